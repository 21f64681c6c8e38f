/*
 * Extends the half-screen pay page with an optional configurable title row that holds an icon, a
 * text and its own close button. initInternal inflates that row from a stub, keeps references to
 * its parts and hides it. showConfigTitle later shows the row, and shows each part only when its
 * input is non-empty.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 半屏页：标题图标与文字可配置
 */
public final class VipPageHalfRouterView extends VipPageHalfView {
    /**
     * Close button inside the config title row; it hides the pay view just as the base close
     * button does.
     */
    @Nullable
    public ImageView closeButton2;
    @Nullable
    public ImageView configIcon;
    @Nullable
    public TextView configTitleText;

    @Nullable
    public View titleLayout;

    public VipPageHalfRouterView(@NotNull Context context) {
        super(context);
    }

    public VipPageHalfRouterView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VipPageHalfRouterView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getPaySceneType() {
        return 7;
    }

    /**
     * Called from the close button's lambda in initInternal; hides the pay view, then reports the
     * click to Sensors analytics.
     */
    @SensorsDataInstrumented
    public static final void onCloseClick(VipPageHalfRouterView routerView, View v) {
        routerView.hidePayView();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * If both inputs are empty, the whole row is hidden. Otherwise the row shows, and the icon and
     * text each appear only when their own input is non-empty. Example: a null icon URL with the
     * text "Join now" gives a visible row with the icon gone and the text shown.
     */
    public final void showConfigTitle(@Nullable String configIconUrl, @Nullable String infoText) {
        if (TextUtils.isEmpty(configIconUrl) && TextUtils.isEmpty(infoText)) {
            View v = this.titleLayout;
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        } else {
            View v = this.titleLayout;
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(configIconUrl)) {
                Context context = getContext();
                SvgaImageCache.getInstance().loadImage(context, configIconUrl, this.configIcon, 20, DisplayUtils.dpToPx(context, 150.0f));
                ImageView imageView = this.configIcon;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView imageView2 = this.configIcon;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(infoText)) {
                TextView textView = this.configTitleText;
                if (textView != null) {
                    textView.setText(infoText);
                }
                View view = this.configTitleText;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                View view2 = this.configTitleText;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs after the parent's setup, which must provide the stub. Child views are looked up on the
     * inflated root, and that root is kept as titleLayout, so showConfigTitle toggles the whole
     * row. The row stays hidden until showConfigTitle is given content.
     */
    @Override
    public void initInternal(@Nullable Context context) {
        super.initInternal(context);

        ViewStub configViewStub = findViewById(R.id.layout_vip_pay_half_config_title);
        View infoTitle = configViewStub.inflate();

        this.configIcon = infoTitle.findViewById(R.id.img_half_config_icon);
        this.configTitleText = infoTitle.findViewById(R.id.text_half_config_title_info);
        ImageView imageView = infoTitle.findViewById(R.id.img_config_close_pay);
        this.closeButton2 = imageView;
        if (imageView != null) {
            imageView.setOnClickListener((v) -> VipPageHalfRouterView.onCloseClick(this, v));
        }

        infoTitle.setVisibility(View.GONE); // 默认不显示
        this.titleLayout = infoTitle;
    }
}
