/*
 * Hosts a pause-time ad inside a frame inflated from a layout, and forwards activity lifecycle
 * events to a PauseAdController while the view is visible. When its context is an
 * AppCompatActivity it registers itself as a lifecycle observer; otherwise no events arrive.
 * Visibility changes are reported to an optional listener, and several empty methods act as hooks
 * for subclasses.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.veldato.maiduidui.videoplayer.R;

import app.callback2.PauseAdController;

public class VideoBasePauseAdView extends FrameLayout implements LifecycleObserver {

    private final String TAG = VideoBasePauseAdView.class.getSimpleName();
    private PauseAdController pauseCenterAdListener;

    /**
     * Called after each setVisibility with the value just applied.
     */
    public interface VisibilityChangeListener {
        void onVisibilityChanged(int visibility);
    }
    private VisibilityChangeListener viewVisibilityChangeListener;

    // 是否隐藏广告
    private boolean isHideAd = false;

    /**
     * Container taken from the inflated layout and exposed through getLayoutPauseAd; it is set
     * during construction.
     */
    private FrameLayout layoutPauseAd;

    public VideoBasePauseAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoBasePauseAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoBasePauseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Contexts that are not an AppCompatActivity, such as a wrapped context, get no lifecycle
        // callbacks. changeNextTips is called here during construction, so a subclass override
        // runs before that subclass's own field initializers.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
        LayoutInflater.from(context).inflate(R.layout.view_vod_pause_ad, this);
        layoutPauseAd = findViewById(R.id.layout_parent_ad);
        changeNextTips();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Both the controller teardown and the observer removal happen only if the view is visible
        // when the activity is destroyed.
        if (getVisibility() != VISIBLE) return;
        if (pauseCenterAdListener != null) {
            pauseCenterAdListener.onDestroy();
        }
        if (getContext() instanceof AppCompatActivity) {
            ((AppCompatActivity) getContext()).getLifecycle().removeObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // A hidden view neither pauses nor resumes the controller, so a view hidden at pause time
        // and shown later gets a resume with no earlier pause.
        if (getVisibility() != VISIBLE) return;
        if (pauseCenterAdListener != null) {
            pauseCenterAdListener.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (getVisibility() != VISIBLE) return;
        if (pauseCenterAdListener != null) {
            pauseCenterAdListener.onResume();
        }
    }

    public void setPauseCenterAdListener(PauseAdController pauseCenterAdListener) {
        this.pauseCenterAdListener = pauseCenterAdListener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The listener is told after the visibility is applied, on every call, even when the value
        // did not change.
        super.setVisibility(visibility);
        if (viewVisibilityChangeListener != null) {
            viewVisibilityChangeListener.onVisibilityChanged(visibility);
        }
    }

    public void setViewVisibilityChangeListener(VisibilityChangeListener viewVisibilityChangeListener) {
        this.viewVisibilityChangeListener = viewVisibilityChangeListener;
    }

    public FrameLayout getLayoutPauseAd() {
        return layoutPauseAd;
    }

    public void hideText(){

    }

    public void changeNextTips(){

    }

    public void updateLandscapeView(){

    }

    public void updatePortraitView(){

    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public boolean isHideAd() {
        return isHideAd;
    }

    public void setHideAd(boolean hideAd) {
        isHideAd = hideAd;
    }
}
