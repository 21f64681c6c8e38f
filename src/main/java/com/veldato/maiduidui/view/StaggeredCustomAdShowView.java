/*
 * Hosts a feed ad inside a waterfall list. bindMediaView clears the view, inflates the ad item
 * layout into it and moves the ad's media view into the content frame. bindAdInfo then fills the
 * title, source, close button and shake tip inside that inflated layout, so it must follow
 * bindMediaView with non-null data; otherwise its lookups find nothing and it changes nothing. The
 * close button reports to the AdCloseListener set through setOnAdCloseListener. The $default
 * statics take a bit mask in which bit 1 replaces the data argument with null before delegating.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt;
import com.veldato.maiduidui.model.AppInfoModel;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StaggeredCustomAdShowView extends FrameLayout {

    @Nullable
    public AdCloseListener adCloseListener;

    @JvmOverloads
    public StaggeredCustomAdShowView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public StaggeredCustomAdShowView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public StaggeredCustomAdShowView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void bindMediaView$default(
            StaggeredCustomAdShowView view,
            BaseInfoFlowAdData data,
            int mask, Object marker
    ) {
        if ((mask & 1) != 0) {
            data = null;
        }

        view.bindMediaView(data);
    }

    public final void bindMediaView(@Nullable BaseInfoFlowAdData data) {
        // Clearing first means each bind starts from a fresh copy of the layout. With null data
        // the view is simply left empty.
        this.removeAllViews();
        if (data != null) {
            View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_waterfall_custom_ad_item, this);
            FrameLayout contentLayout = view != null ? (FrameLayout) view.findViewById(R.id.layout_ad_staggered_content) : null;
            View mediaView = data.getMediaView();
            if (mediaView != null) {
                if (contentLayout != null) {
                    contentLayout.removeAllViews();
                }

                if (contentLayout != null) {
                    // A view can have only one parent, so the media view is detached from any
                    // earlier container before addView; otherwise addView throws
                    // IllegalStateException.
                    if (mediaView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                    }
                    contentLayout.addView(mediaView);
                }
            }
        }

    }

    public static void bindAdInfo$default(
            StaggeredCustomAdShowView view,
            BaseInfoFlowAdData data,
            int mask, Object marker
    ) {
        if ((mask & 1) != 0) {
            data = null;
        }

        view.bindAdInfo(data);
    }

    @SensorsDataInstrumented
    public static final void onCloseClicked(StaggeredCustomAdShowView adShowView, View v) {
        // Notifies the listener, if one is set, then passes the click to the Sensors Data
        // auto-track helper.
        StaggeredCustomAdShowView.AdCloseListener listener = adShowView.adCloseListener;
        if (listener != null) {
            listener.onClose();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void bindAdInfo(@Nullable BaseInfoFlowAdData data) {
        if (data != null) {
            View closeView = this.findViewById(R.id.icon_ad_close);
            TextView adTitle = (TextView) this.findViewById(R.id.text_ad_title);
            TextView adSource = (TextView) this.findViewById(R.id.text_ad_source);
            CharSequence descriptionText = data.getDescriptionText();
            boolean noDescription;
            // A non-empty description is shown in the title field instead of the title. An absent
            // title becomes an empty string.
            if (descriptionText != null && descriptionText.length() != 0) {
                noDescription = false;
            } else {
                noDescription = true;
            }

            if (noDescription) {
                if (adTitle != null) {
                    adTitle.setText(data.getTitle() == null ? "" : data.getTitle());
                }
            } else if (adTitle != null) {
                adTitle.setText(data.getDescriptionText());
            }

            if (adSource != null) {
                adSource.setText(data.getAdSourceInfo());
            }

            if (closeView != null) {
                closeView.setOnClickListener(v -> onCloseClicked(StaggeredCustomAdShowView.this, v));
            }

            // When shake ads are enabled, the stub is inflated on the first bind of a layout.
            // ViewStub.inflate replaces the stub in the hierarchy, so a later call on the same
            // layout finds no stub and just makes the tips view visible.
            if (AppInfoModel.enableShakeAd()) {
                ViewStub shakeTipStub = (ViewStub) this.findViewById(R.id.vsShakeTip);
                if (shakeTipStub != null) {
                    View shakeTipLayout = shakeTipStub.inflate();
                    View shakeTipsView = shakeTipLayout.findViewById(R.id.vShakeTipsView);
                    // Scale the tips view to the width of the inflated stub layout
                    float scale = shakeTipLayout.getLayoutParams().width * 1.0F / shakeTipsView.getLayoutParams().width;
                    // Example: a stub width of 120 and a tips width of 240 give a scale of 0.5.
                    // The 0,0 pivots keep the shrunken tips at the top-left corner, and the whole
                    // layout is then lifted 28 dp.
                    shakeTipsView.setScaleX(scale);
                    shakeTipsView.setScaleY(scale);
                    shakeTipsView.setPivotX(0.0F);
                    shakeTipsView.setPivotY(0.0F);
                    shakeTipLayout.setTranslationY(-1 * MddButtonStylesKt.dpToPx(28));
                } else {
                    View shakeTipsView = this.findViewById(R.id.vShakeTipsView);
                    if (shakeTipsView != null) {
                        shakeTipsView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                View shakeTipsView = this.findViewById(R.id.vShakeTipsView);
                if (shakeTipsView != null) {
                    shakeTipsView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Replaces any earlier listener; null stops close notifications.
     */
    public final void setOnAdCloseListener(@Nullable StaggeredCustomAdShowView.AdCloseListener listener) {
        this.adCloseListener = listener;
    }

    public interface AdCloseListener {
        void onClose();
    }
}
