/*
 * A loading overlay with an animation and a text line. setLoadingVisible debounces show and hide
 * through a Handler so only the last request within the delay takes effect. The setVisibility
 * override starts or stops the animation, clears seeking, and restores the default text after a
 * network warning. It also keeps two small trackers: a repeated-tap counter driven by setTargetIds
 * and isRepeatedTap, and the last reported progress.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.videoplayer.R;

import app.util5.LegacySpUtil;

public class VodLoadingView extends FrameLayout {

    public TextView infoText;
    public VideoLoadingAnimView animView;
    public boolean shown = false;

    /**
     * Default debounce in milliseconds before a requested visibility change is applied.
     */
    public int delayMs=600;
    public int targetTag;
    public int targetType;

    public final Handler handler = new Handler();

    /**
     * While true, setLoadingVisible waits 300 ms instead of delayMs. Any hide through
     * setVisibility resets it.
     */
    public boolean seeking = false;

    public void setSeek(boolean seek) {
        this.seeking = seek;
    }

    public VodLoadingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VodLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VodLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.video_controller_loading, this);

        animView = (VideoLoadingAnimView) findViewById(R.id.load_frame_anim_view);
        infoText = rootView.findViewById(R.id.text_loading_info);
    }

    public void setTargetIds(int tag, int type) {
        this.targetTag = tag;
        this.targetType = type;
    }

    /**
     * Counts only calls with the same type and a tag exactly one above targetTag. The second such
     * call returns true and resets the count. Example: with target (5, 2), calls (6, 2) then (6,
     * 2) return false, then true. Other tags do not reset the count, and neither does
     * setTargetIds.
     */
    public boolean isRepeatedTap(int tag, int type) {
        if (type != this.targetType) return false;
        if (tag == this.targetTag) return false;
        if (tag == this.targetTag + 1) {
            matchCount++;
            if (matchCount >= 2) {
                matchCount = 0;
                return true;
            }
        }
        return false;
    }

    public int matchCount = 0;


    /**
     * The wanted state is recorded at once, and any earlier pending change is cancelled. Showing
     * and then hiding within 600 ms ends GONE, with no flash.
     */
    public void setLoadingVisible(boolean show) {
        this.shown = show;
        handler.removeCallbacks(visibilityRunnable);
        int delay = seeking ? 300 : delayMs;
        handler.postDelayed(visibilityRunnable, delay);
    }

    /**
     * Applies whatever shown holds when it fires, not the value when it was posted.
     */
    public Runnable visibilityRunnable = new Runnable() {
        public void run() {
            handler.removeCallbacks(visibilityRunnable);
            if (shown) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        }
    };
    /**
     * Set by showNetworkBad so that the next hide puts the normal loading text back.
     */
    public boolean networkBad = false;

    public void showLoading() {
        this.infoText.setVisibility(View.VISIBLE);
        this.animView.setVisibility(View.VISIBLE);
        updateLoadingText();
    }

    /**
     * Loading requests take the delayed path, where any value other than VISIBLE means hide. Other
     * requests apply immediately.
     */
    public void applyVisibility(int visibility, boolean isLoading) {
        if (isLoading) {
            setLoadingVisible(visibility == View.VISIBLE);
        } else {
            setVisibility(visibility);
        }
    }

    /**
     * A non-empty stored VOD_LOADING_AD_DESC text takes precedence over the default string.
     * Resetting networkBad marks the warning as cleared.
     */
    public void updateLoadingText() {
        String loadingAdDesc = LegacySpUtil.getStringOrDefault("VOD_LOADING_AD_DESC", "");
        if (TextUtils.isEmpty(loadingAdDesc)) {
            loadingAdDesc = getContext().getString(R.string.mdd_loadig);
        }
        infoText.setText(loadingAdDesc);
        networkBad = false;
    }

    /**
     * Ignored while the overlay is not visible, so a warning cannot be shown hidden and then
     * appear later.
     */
    public void showNetworkBad() {
        if (getVisibility() == View.VISIBLE && null != infoText) {
            networkBad = true;
            infoText.setText(R.string.mdd_player_network_bad);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            shown = true;
            if (animView.getVisibility() == View.VISIBLE) {
                animView.startAnim();
            }
        } else {
            seeking = false;
            shown = false;
            if (animView.getVisibility() == View.VISIBLE) {
                animView.stopAnim();
            }
            if (networkBad) {
                updateLoadingText();
            }
        }
    }

    public void startAnim() {
        if (animView != null) {
            animView.startAnim();
        }
    }

    /**
     * The last playback progress reported through updateProgress, -1 before the first report.
     */
    public int lastProgress = -1;

    /**
     * False before the first updateProgress call; total is not used. With lastProgress 10,
     * progress 10 gives false and 11 gives true.
     */
    public boolean isProgressChanged(int progress, int total) {
        return lastProgress >= 0 && progress != lastProgress;
    }

    public void updateProgress(int progress, int total) {
        this.lastProgress = progress;
    }

    /**
     * Clears the animation and cancels a pending delayed show or hide, but leaves the current
     * visibility as it is.
     */
    public void stopLoading() {
        if (animView != null) {
            animView.clearAnim();
        }
        if (handler != null) {
            handler.removeCallbacks(visibilityRunnable);
        }
    }

}
