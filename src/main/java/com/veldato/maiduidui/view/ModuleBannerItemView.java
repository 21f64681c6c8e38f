/*
 * Renders one banner card: a rounded cover image and, for content of type 12, a strip with the
 * live title, a formatted hot value and an animated living flag. bindData stores the model and
 * either loads the cover at once or posts the load to the image view's message queue. It keeps the
 * posted Runnable so a rebind or recycle can drop a load that has not run yet. loadLivingFlag and
 * startLivingFlag both read the stored model, so they act only after bindData has stored a type-12
 * item.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.LiveBannerModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import app.common.LiveUtils;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

/**
 * 通用 banner 卡片
 */
public class ModuleBannerItemView extends FrameLayout {

    public ImageView adImageView;
    public QMUIConstraintLayout contentLayout;

    /**
     * Last model given to bindData; it stays null until then, and while it is null the living-flag
     * methods return early.
     */
    public VideoContentModel data;

    public View liveInfoBgView;
    public TextView fentaRaNameView;
    public LinearLayout anchorInfoLayout;
    public VipCircleImageView anchorImageView;
    public TextView anchorNameView;
    public TextView hotValueView;
    public ImageView hotIconView;
    public SVGAImageView livingFlagView;

    /**
     * The cover load posted by the latest lazy bindData call, kept so it can be removed before it
     * runs.
     */
    public Runnable pendingRunnable = null;

    public ModuleBannerItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ModuleBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ModuleBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Removes a pending cover load before clearing the image, so a load queued for the old model
     * cannot fill the view after it is reused.
     */
    public void recycle() {
        if (pendingRunnable != null) {
            adImageView.removeCallbacks(pendingRunnable);
        }
        adImageView.setImageDrawable(null);
    }

    public final void bindViews() {
        liveInfoBgView = findViewById(R.id.live_info_bg_view);
        fentaRaNameView = findViewById(R.id.tv_top_vod_name);
        anchorInfoLayout = findViewById(R.id.anchor_info_layout);
        anchorImageView = findViewById(R.id.anchor_image_view);
        anchorNameView = findViewById(R.id.anchor_name_view);
        hotValueView = findViewById(R.id.hot_value_view);
        hotIconView = findViewById(R.id.hot_icon_view);
        livingFlagView = findViewById(R.id.living_flag_view);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_module_activity_banner_item, this);
        adImageView = findViewById(R.id.iv_common_ad);

        contentLayout = findViewById(R.id.group_content);
        // Gives the card a 4dp corner radius; the zero arguments leave it without a shadow.
        contentLayout.setRadiusAndShadow(DisplayUtils.dpToPx(getContext(), 4.0F), 0, 0.0F);

        bindViews();
    }

    /**
     * Issues two loads into the same view: first through the cache's circle loader, then through
     * ImageLoaderHelper with a grayscale, download-only bitmap option whose placeholder is the
     * dark drawable chosen by skinChanged.
     */
    public final void loadCover(Context context, ImageView imageView, String coverImage, boolean skinChanged) {
        // 封面
        SvgaImageCache.getInstance().loadImageCircle(context, imageView, coverImage);
        // 占位图
        ImageLoaderOption option = new ImageLoaderOption();
        option.grayscale();
        option.downloadOnly();
        option.asBitmap();
        option.noAnimate();
        option.setFitCenter(true);
        option.setPlaceholderDrawable(PlaceholderDrawable2.createDark(context, skinChanged));
        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, coverImage, option);
    }

    public void bindData(VideoContentModel data, boolean canLazyLoadSkin, final boolean skinChanged) {
        // A null model leaves the previous binding and all views untouched.
        if (data == null) {
            return;
        }
        this.data = data;

        if (canLazyLoadSkin) {
            // Drop an earlier posted load first, so quick rebinds run only the latest one.
            if (pendingRunnable != null) {
                adImageView.removeCallbacks(pendingRunnable);
            }
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // data here is the parameter captured at bind time, not the field, so each
                    // posted load uses the model it was created for.
                    if (null == adImageView || null == data) return;
                    loadCover(getContext(), adImageView, data.getCoverImage(), skinChanged);
                }
            };
            // post defers the load to a later pass of the UI thread's queue instead of running it
            // during binding.
            adImageView.post(pendingRunnable);

        } else {
            loadCover(getContext(), adImageView, data.getCoverImage(), skinChanged);
        }

        // 12 为直播类型
        if (data.getContentType() == 12) {
            liveInfoBgView.setVisibility(View.VISIBLE);
            anchorInfoLayout.setVisibility(View.VISIBLE);
            LiveBannerModel liveModel = data.getLiveAnchorVO();
            // Without a live model the hot icon and value are hidden and the title cleared, so a
            // reused card shows no text from an earlier item.
            if (liveModel != null) {
                hotIconView.setVisibility(View.VISIBLE);
                hotValueView.setVisibility(View.VISIBLE);
                hotValueView.setText(LiveUtils.formatCountDefault(liveModel.getHotValue()));
                fentaRaNameView.setText(liveModel.getLiveTitle());
            } else {
                hotIconView.setVisibility(View.GONE);
                hotValueView.setVisibility(View.GONE);
                fentaRaNameView.setText("");
            }
            loadLivingFlag();
        } else {
            // Non-live items hide both live areas and skip loading the flag.
            liveInfoBgView.setVisibility(View.GONE);
            anchorInfoLayout.setVisibility(View.GONE);
        }
    }

    public void loadLivingFlag() {
        if (data == null) {
            return;
        }
        if (data.getContentType() != 12) {
            return;
        }
        // The same guards as startLivingFlag apply, so the asset is loaded only for a stored
        // type-12 model.
        SvgaImageCache.getInstance().loadSvgaSimple(getContext(), livingFlagView, "living_flag.svga");
    }

    public void startLivingFlag() {
        if (data == null) {
            return;
        }
        if (data.getContentType() != 12) {
            return;
        }
        // D(true) is called only for a stored type-12 model and a bound flag view.
        if (null != livingFlagView) {
            livingFlagView.D(true);
        }
    }
}
