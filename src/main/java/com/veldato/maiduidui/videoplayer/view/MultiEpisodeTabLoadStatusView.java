/*
 * Shows either a spinning loading indicator or an error panel with a retry button inside one
 * frame, and builds each panel only the first time it is needed. showLoading and showError swap
 * which panel is visible and record the choice in errorShown. The overridden setVisibility reads
 * that flag to decide whether becoming visible should start the spin. Hiding the view, detaching
 * it or switching to the error panel stops the rotation. Skin images and colors are applied when
 * views are created and can be reapplied through refreshSkin, while retry taps go to the listener
 * and then to SensorsData click tracking.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.lib.ui.drawable.MddGradientBorderDrawable;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.videoplayer.R;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分集面板 Tab 加载态与加载失败态。
 */
public class MultiEpisodeTabLoadStatusView extends FrameLayout {

    /**
     * Optional; when it is null, a retry tap only records the tracking event.
     */
    @Nullable
    public OnRetryListener retryListener;

    @Nullable
    public ImageView loadingIcon;

    @Nullable
    public TextView loadingText;

    @Nullable
    public ImageView errorIcon;

    @Nullable
    public TextView retryButton;

    /**
     * Created lazily by getOrCreateLoadingContainer and null until the first showLoading call, so
     * every use must null-check it.
     */
    @Nullable
    public LinearLayout loadingContainer;

    /**
     * Likewise created by getOrCreateErrorContainer on the first showError call and null before
     * that.
     */
    @Nullable
    public LinearLayout errorContainer;

    /**
     * True while the error panel is the current state; setVisibility reads it so that becoming
     * visible does not restart the spinner hidden behind the error panel.
     */
    public boolean errorShown;

    public interface OnRetryListener {
        void onRetry();
    }

    public MultiEpisodeTabLoadStatusView(@NotNull Context context) {
        super(context);
    }

    public MultiEpisodeTabLoadStatusView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiEpisodeTabLoadStatusView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setOnRetryListener(@Nullable OnRetryListener listener) {
        retryListener = listener;
    }

    @Nullable
    public final OnRetryListener getOnRetryListener() {
        return retryListener;
    }

    @Nullable
    public final ImageView getLoadingIcon() {
        return loadingIcon;
    }

    @Nullable
    public final TextView getLoadingText() {
        return loadingText;
    }

    @Nullable
    public final ImageView getErrorIcon() {
        return errorIcon;
    }

    @Nullable
    public final TextView getRetryButton() {
        return retryButton;
    }

    /**
     * Goes through SkinPage so the icon and its tint follow the active skin; refreshSkin calls
     * this again on the existing icon.
     */
    public void applyLoadingIconSkin(@NotNull ImageView loadingIcon) {
        SkinPage.Companion.setImageRes(loadingIcon, R.drawable.ic_video_multi_short_vod_loading);
        SkinPage.Companion.setImageTint(loadingIcon, R.color.def_t1_text_color);
    }

    public void applyLoadingTextSkin(@NotNull TextView loadingText) {
        SkinPage.Companion.setTextColorRes(loadingText, R.color.def_t1_text_color);
    }

    public void applyErrorIconSkin(@NotNull ImageView errorIcon) {
        SkinPage.Companion.setImageRes(errorIcon, R.drawable.ic_video_multi_short_vod_error);
    }

    /**
     * Uses the same gradient border drawable values (1dp, 30dp and the two colors) as the selected
     * tab in MultiEpisodeTabViewGroup.updateTabStyle, so the button matches a selected tab; a new
     * drawable is built on each call.
     */
    public void applyRetryButtonStyle(@NotNull TextView retryButton) {
        SkinPage.Companion.setTextColorRes(retryButton, R.color.def_sliding_cursor_select_color);
        MddGradientBorderDrawable background = new MddGradientBorderDrawable(
                DisplayUtils.dpToPx(getContext(), 1),
                DisplayUtils.dpToPx(getContext(), 30),
                Color.parseColor("#FF7DCEFF"),
                Color.parseColor("#FF00A9FF")
        );
        DrawableUtils.applyBackground(retryButton, background);
    }

    /**
     * Reapplies skin only to views that already exist; before the first showLoading or showError
     * these views are null and are skipped, and they receive their skin when they are created.
     */
    public final void refreshSkin() {
        if (loadingIcon != null) {
            applyLoadingIconSkin(loadingIcon);
        }
        if (loadingText != null) {
            applyLoadingTextSkin(loadingText);
        }
        if (errorIcon != null) {
            applyErrorIconSkin(errorIcon);
        }
        if (retryButton != null) {
            applyRetryButtonStyle(retryButton);
        }
    }

    public final void showLoading() {
        // Cleared before setVisibility(VISIBLE) below so the override starts the spin; the
        // explicit startLoadingAnimation call afterwards clears that animation and starts it once
        // more.
        errorShown = false;
        if (errorContainer != null) {
            errorContainer.setVisibility(GONE);
        }
        // The first call builds and attaches the loading panel; later calls reuse it.
        getOrCreateLoadingContainer().setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        startLoadingAnimation();
    }

    public final void showError() {
        // Set before setVisibility(VISIBLE) so the override skips starting the spinner while the
        // error panel shows.
        errorShown = true;
        stopLoadingAnimation();
        if (loadingContainer != null) {
            loadingContainer.setVisibility(GONE);
        }
        getOrCreateErrorContainer().setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Goes through the overridden setVisibility, which also stops the spin.
     */
    public final void hide() {
        setVisibility(GONE);
    }

    /**
     * Stops the infinitely repeating rotation once the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoadingAnimation();
    }

    /**
     * Keeps the animation in step with every visibility change: VISIBLE starts it only in the
     * loading state, while INVISIBLE or GONE stop it. Before the loading icon exists, both start
     * and stop do nothing.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (!errorShown) {
                startLoadingAnimation();
            }
        } else {
            stopLoadingAnimation();
        }
    }

    // 重试按钮点击：回调监听并上报点击事件
    @SensorsDataInstrumented
    public static final void onRetryClick(MultiEpisodeTabLoadStatusView statusView, View view) {
        if (statusView.retryListener != null) {
            statusView.retryListener.onRetry();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NotNull
    private LinearLayout getOrCreateLoadingContainer() {
        // Returns the cached panel so repeated showLoading calls never attach a second panel.
        if (loadingContainer != null) {
            return loadingContainer;
        }
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);

        // Stored in the field before being added, so startLoadingAnimation can find the icon right
        // after this method returns.
        loadingIcon = new ImageView(getContext());
        applyLoadingIconSkin(loadingIcon);
        container.addView(loadingIcon, new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(container.getContext(), 24),
                DisplayUtils.dpToPx(container.getContext(), 24)
        ));

        loadingText = new TextView(getContext());
        loadingText.setText(loadingText.getResources().getString(R.string.multi_episode_tab_status_loading));
        loadingText.setTextSize(12);
        applyLoadingTextSkin(loadingText);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textParams.topMargin = DisplayUtils.dpToPx(container.getContext(), 4);
        container.addView(loadingText, textParams);

        // Cached, then attached centered in the frame at wrap-content size.
        loadingContainer = container;
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        addView(container, params);
        return container;
    }

    @NotNull
    private LinearLayout getOrCreateErrorContainer() {
        if (errorContainer != null) {
            return errorContainer;
        }
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);

        errorIcon = new ImageView(getContext());
        applyErrorIconSkin(errorIcon);
        container.addView(errorIcon, new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(container.getContext(), 80),
                DisplayUtils.dpToPx(container.getContext(), 80)
        ));

        retryButton = new TextView(getContext());
        retryButton.setText(retryButton.getResources().getString(R.string.multi_episode_tab_status_reload));
        retryButton.setTextSize(12);
        retryButton.setGravity(Gravity.CENTER);
        // Minimum size of 112dp by 34dp, while the layout params below request 68dp by 24dp.
        retryButton.setMinWidth(DisplayUtils.dpToPx(retryButton.getContext(), 112));
        retryButton.setMinHeight(DisplayUtils.dpToPx(retryButton.getContext(), 34));
        applyRetryButtonStyle(retryButton);
        retryButton.setOnClickListener(view -> onRetryClick(this, view));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(container.getContext(), 68),
                DisplayUtils.dpToPx(container.getContext(), 24)
        );
        // A negative 7dp top margin pulls the button up so it overlaps the bottom of the 80dp
        // icon.
        buttonParams.topMargin = -DisplayUtils.dpToPx(container.getContext(), 7);
        container.addView(retryButton, buttonParams);

        errorContainer = container;
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        addView(container, params);
        return container;
    }

    /**
     * Clears any running animation first, so repeated calls replace the rotation rather than stack
     * it. The rotation goes from 0 to 360 degrees around the icon's center (pivot 0.5, 0.5
     * relative to itself), one full turn every 900 ms at constant speed, and repeats until
     * cleared.
     */
    public final void startLoadingAnimation() {
        if (loadingIcon == null) {
            return;
        }
        loadingIcon.clearAnimation();
        android.view.animation.RotateAnimation rotateAnimation = new android.view.animation.RotateAnimation(
                0f,
                360f,
                android.view.animation.Animation.RELATIVE_TO_SELF,
                0.5f,
                android.view.animation.Animation.RELATIVE_TO_SELF,
                0.5f
        );
        rotateAnimation.setDuration(900);
        rotateAnimation.setRepeatCount(android.view.animation.Animation.INFINITE);
        rotateAnimation.setInterpolator(new android.view.animation.LinearInterpolator());
        loadingIcon.startAnimation(rotateAnimation);
    }

    /**
     * Does nothing before the loading panel has been built.
     */
    public final void stopLoadingAnimation() {
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
        }
    }
}
