/*
 * A full-screen overlay panel that slides in over the video, with a portrait and a landscape
 * style. It starts GONE, and init() inflates a layout that holds three views: a backdrop
 * (vSpaceBg), a content frame (flContainer) and a background behind that frame (vContainerBg).
 * init() also builds the fade and slide animations and asks the subclass for the frame's content.
 * open() picks the style from the current orientation, shows the view, fades in both backgrounds
 * and slides the frame in. close() fades and slides everything out, and the view is hidden and
 * onHidden fires only when the slide-out ends. A click on the overlay itself calls close().
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.videoplayer.R;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

/**
 * 覆盖视频界面之上的子功能面板View
 * 支持横竖屏两种风格
 */
public abstract class LiveOptionView extends ConstraintLayout implements Animation.AnimationListener {

    /**
     * Backdrop that fills the space the frame leaves free: left of the frame in landscape, above
     * it in portrait.
     */
    private View vSpaceBg = null;
    private FrameLayout flContainer = null;
    private View vContainerBg = null;

    /**
     * The same fade instance is started on both background views at once, and neither fade has a
     * listener.
     */
    private Animation showBgAnim = null;
    private Animation hideBgAnim = null;

    /**
     * These point at one of the two slide pairs chosen by configToLandscapeStyle or
     * configToPortraitStyle. They stay null until a style is set, which open() always does first.
     */
    private Animation containerInAnim = null;
    private Animation containerOutAnim = null;

    /**
     * Landscape pair, sliding from and to the right edge. Its listener is this view.
     */
    private Animation slideInAnim;
    private Animation slideOutAnim;

    /**
     * Portrait pair, sliding from and to the bottom edge. Its listener is this view.
     */
    private Animation slideInAnimPort;
    private Animation slideOutAnimPort;

    /**
     * Each set is built on first use and then reused on every later open().
     */
    private ConstraintSet portraitStyleConstraintSet = null;
    private ConstraintSet landscapeStyleConstraintSet = null;

    /**
     * Every constructor calls init(), which calls createContentView. A subclass's override
     * therefore runs before that subclass's own field initializers have run.
     */
    public LiveOptionView(@NonNull Context context) {
        super(context);
        init();
    }

    public LiveOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //子클래스에서 구현하여 UI contents를 Dynamic하게 생성한다.
    public abstract View createContentView(ViewGroup parent);

    /**
     * A size of 0 means MATCH_CONSTRAINT, and 0 as a target is the parent. The frame wraps its
     * width at the right edge at full height. The backdrop stretches from the left edge to the
     * frame's start, and vContainerBg copies the frame's bounds.
     */
    private ConstraintSet buildLandscapeStyleConstraintSet() {
        ConstraintSet cs = new ConstraintSet();
        //spance bg
        cs.constrainWidth(R.id.vSpaceBg, 0);
        cs.constrainHeight(R.id.vSpaceBg, 0);
        cs.connect(R.id.vSpaceBg, ConstraintSet.TOP, 0, ConstraintSet.TOP);
        cs.connect(R.id.vSpaceBg, ConstraintSet.START, 0, ConstraintSet.START);
        cs.connect(R.id.vSpaceBg, ConstraintSet.END, R.id.flContainer, ConstraintSet.START);
        cs.connect(R.id.vSpaceBg, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);

        cs.constrainWidth(R.id.flContainer, ConstraintSet.WRAP_CONTENT);
        cs.constrainHeight(R.id.flContainer, ConstraintSet.MATCH_CONSTRAINT);
        cs.connect(R.id.flContainer, ConstraintSet.TOP, 0, ConstraintSet.TOP);
        cs.connect(R.id.flContainer, ConstraintSet.END, 0, ConstraintSet.END);
        cs.connect(R.id.flContainer, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);

        cs.constrainWidth(R.id.vContainerBg, ConstraintSet.MATCH_CONSTRAINT);
        cs.constrainHeight(R.id.vContainerBg, ConstraintSet.MATCH_CONSTRAINT);
        cs.connect(R.id.vContainerBg, ConstraintSet.TOP, R.id.flContainer, ConstraintSet.TOP);
        cs.connect(R.id.vContainerBg, ConstraintSet.START, R.id.flContainer, ConstraintSet.START);
        cs.connect(R.id.vContainerBg, ConstraintSet.END, R.id.flContainer, ConstraintSet.END);
        cs.connect(R.id.vContainerBg, ConstraintSet.BOTTOM, R.id.flContainer, ConstraintSet.BOTTOM);
        return cs;
    }

    /**
     * The frame spans the full width at the bottom and wraps its height. The backdrop fills from
     * the top down to the frame, and vContainerBg copies the frame's bounds.
     */
    private ConstraintSet buildPortraitStyleConstraintSet() {
        ConstraintSet cs = new ConstraintSet();
        //spance bg
        cs.constrainWidth(R.id.vSpaceBg, 0);
        cs.constrainHeight(R.id.vSpaceBg, 0);
        cs.connect(R.id.vSpaceBg, ConstraintSet.TOP, 0, ConstraintSet.TOP);
        cs.connect(R.id.vSpaceBg, ConstraintSet.BOTTOM, R.id.flContainer, ConstraintSet.TOP);
        cs.connect(R.id.vSpaceBg, ConstraintSet.START, 0, ConstraintSet.START);
        cs.connect(R.id.vSpaceBg, ConstraintSet.END, 0, ConstraintSet.END);

        cs.constrainWidth(R.id.flContainer, ConstraintSet.MATCH_CONSTRAINT);
        cs.constrainHeight(R.id.flContainer, ConstraintSet.WRAP_CONTENT);
        cs.connect(R.id.flContainer, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        cs.connect(R.id.flContainer, ConstraintSet.START, 0, ConstraintSet.START);
        cs.connect(R.id.flContainer, ConstraintSet.END, 0, ConstraintSet.END);

        cs.constrainWidth(R.id.vContainerBg, ConstraintSet.MATCH_CONSTRAINT);
        cs.constrainHeight(R.id.vContainerBg, ConstraintSet.MATCH_CONSTRAINT);
        cs.connect(R.id.vContainerBg, ConstraintSet.TOP, R.id.flContainer, ConstraintSet.TOP);
        cs.connect(R.id.vContainerBg, ConstraintSet.BOTTOM, R.id.flContainer, ConstraintSet.BOTTOM);
        cs.connect(R.id.vContainerBg, ConstraintSet.START, R.id.flContainer, ConstraintSet.START);
        cs.connect(R.id.vContainerBg, ConstraintSet.END, R.id.flContainer, ConstraintSet.END);
        return cs;
    }

    /**
     * When ClickThrottle refuses this class name within a 500 ms window, the call does nothing.
     * The key is the class name, so every instance of one subclass shares it.
     */
    public void close() {
        if (!ClickThrottle.isActionAllowed(getClass().getName(), 500L))
            return;

        // Any fade or slide still running from open() is cancelled, so the hide animations start
        // fresh.
        vSpaceBg.clearAnimation();
        vContainerBg.clearAnimation();
        flContainer.clearAnimation();

        // The view stays VISIBLE during the fades. Only the end of containerOutAnim, in
        // onAnimationEnd, sets it GONE.
        vSpaceBg.startAnimation(hideBgAnim);
        vContainerBg.startAnimation(hideBgAnim);
        flContainer.startAnimation(containerOutAnim);
    }

    /**
     * Overrides must call super; otherwise the slide pair, the backgrounds and the constraints
     * stay in their previous style.
     */
    @CallSuper
    public void configToLandscapeStyle() {
        containerInAnim = slideInAnim;
        containerOutAnim = slideOutAnim;
        vSpaceBg.setBackgroundResource(R.drawable.shape_live_option_landscape_style_mask_shape);
        vContainerBg.setBackgroundColor(Color.parseColor("#e601040b"));
        flContainer.setBackgroundColor(Color.TRANSPARENT);

        // The set is built once and then reused.
        if (landscapeStyleConstraintSet == null) {
            landscapeStyleConstraintSet = buildLandscapeStyleConstraintSet();
        }

        // applyTo rewrites the constraints of the children whose ids appear in the set, so the
        // same three views change places on every style switch.
        landscapeStyleConstraintSet.applyTo(this);
    }

    @CallSuper
    public void configToPortraitStyle() {
        containerInAnim = slideInAnimPort;
        containerOutAnim = slideOutAnimPort;
        vSpaceBg.setBackgroundColor(Color.TRANSPARENT);
        vContainerBg.setBackgroundColor(Color.TRANSPARENT);
        flContainer.setBackgroundResource(R.drawable.shape_live_option_portrait_style_container_bg);

        if (portraitStyleConstraintSet == null) {
            portraitStyleConstraintSet = buildPortraitStyleConstraintSet();
        }

        portraitStyleConstraintSet.applyTo(this);
    }

    /**
     * Starts hidden. The layout must be inflated before findViewById, and the views must be found
     * before createContentView gets flContainer.
     */
    public void init() {
        setVisibility(GONE);//初始为隐藏

        //layout 삽입
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_option_view, this);

        //애니메이션 초기화
        showBgAnim = new AlphaAnimation(0f, 1f);
        // Both fades last 400 ms, from 0 to 1 alpha on show and from 1 to 0 on hide.
        showBgAnim.setDuration(400);
        hideBgAnim = new AlphaAnimation(1.0f, 0.0f);
        hideBgAnim.setDuration(400);

        // All four slides report to this view, and onAnimationEnd tells them apart by identity.
        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_right);
        slideInAnim.setAnimationListener(this);

        slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_right);
        slideOutAnim.setAnimationListener(this);

        slideInAnimPort = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_bottom);
        slideInAnimPort.setAnimationListener(this);

        slideOutAnimPort = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_bottom);
        slideOutAnimPort.setAnimationListener(this);

        //get View pointers
        vSpaceBg = findViewById(R.id.vSpaceBg);
        // These ids must exist in layout_live_option_view, because the constraint sets and the
        // animations use them without null checks.
        flContainer = findViewById(R.id.flContainer);
        vContainerBg = findViewById(R.id.vContainerBg);
        //Container Content는 子클래스에서 생성하게 한다.
        View container = createContentView(flContainer);
        // A null return is allowed and leaves the frame empty.
        if (container != null) {
            flContainer.addView(container);
        }

        //동적으로 생성한 ConstraintSet는 제일 나중에 사용할때 계산하여 사용한다.

        setOnClickListener(v -> {
            // Clicks reach here only when no child has consumed them, for example on the backdrop.
            // The analytics call follows the close.
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding and onHidden wait for the slide-out to finish. The fades have no listener and
        // never reach here. A slide-out cut short by open() ends with the slide-in already in its
        // place, and then hides nothing.
        if ((animation == slideOutAnim || animation == slideOutAnimPort) && flContainer.getAnimation() != containerInAnim) {
            setVisibility(GONE);
            if (liveViewShowHideListener != null) {
                liveViewShowHideListener.onHidden();
            }
        } else if (animation == slideInAnim || animation == slideInAnimPort) {
            // open() already set VISIBLE; this sets it again when the slide-in finishes.
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * The style is chosen on every call, so a rotation between two opens picks up the new layout.
     * onShown fires at once, before the slide-in ends, while onHidden waits for the slide-out.
     */
    public void open() {
        boolean isPort = DisplayUtils.isPortrait(getContext());
        if (isPort) { //当前是竖屏
            configToPortraitStyle();
        } else {    //当前是横屏
            configToLandscapeStyle();
        }

        // The view must be visible before animating, because a GONE view draws no animation.
        setVisibility(VISIBLE);

        // Cancels a close() still in flight, so its fades and slide-out do not run on top of the
        // show.
        vSpaceBg.clearAnimation();
        vContainerBg.clearAnimation();
        flContainer.clearAnimation();

        vSpaceBg.startAnimation(showBgAnim);
        vContainerBg.startAnimation(showBgAnim);
        flContainer.startAnimation(containerInAnim);

        if (liveViewShowHideListener != null) {
            liveViewShowHideListener.onShown();
        }
    }

    /**
     * Callbacks for open() and for the end of the close slide-out.
     */
    public interface LiveViewShowHideListener {
        void onShown();

        void onHidden();
    }

    /**
     * The field is public as well as settable; null means no callbacks.
     */
    public LiveViewShowHideListener liveViewShowHideListener;

    public void setLiveViewShowHideListener(LiveViewShowHideListener listener) {
        liveViewShowHideListener = listener;
    }
}
