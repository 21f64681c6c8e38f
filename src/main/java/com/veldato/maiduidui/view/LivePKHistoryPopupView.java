/*
 * Slide-up popup that hosts the PK history fragment and hides itself when its blank area or its
 * close button is tapped. initViews runs from every constructor. It inflates the layout, wires
 * both taps to one listener, and loads the two slide animations with a shared end listener. show
 * makes the view visible at once while it slides in. hide only starts the slide-out, and the end
 * listener sets GONE when it finishes, so isShowing stays true while the popup slides out.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.fragment.LivePKHistoryFragment;
import com.veldato.maiduidui.view.live.PKUserGroupView;

/**
 * 这是PK过的主播的历史弹窗
 */
public class LivePKHistoryPopupView extends FrameLayout {
    /**
     * Null when the context is not a FragmentActivity or when no fragment with that id is in its
     * support fragment manager; setOnPKUserClickListener then does nothing.
     */
    public LivePKHistoryFragment historyFragment;
    public View spaceView;
    public ImageView closeButton;
    public Animation showAnimation;
    public Animation hideAnimation;
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The popup is hidden first, then the tap is passed to the analytics click tracker.
            hide();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Animations are told apart by identity, so these fields must hold the same objects
            // that were started.
            if (animation == hideAnimation) {
                setVisibility(GONE);
            } else if (animation == showAnimation) {
                setVisibility(VISIBLE);
            }

            // Detaches the finished animation from the view, so the next startAnimation begins
            // from a clear state.
            clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public LivePKHistoryPopupView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public void hide() {
        // The slide-out starts only from VISIBLE, so a second tap, or a hide on a view that is
        // already gone, does not replay it.
        if (getVisibility() == VISIBLE) {
            startAnimation(hideAnimation);
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_pk_history_popup_view, this);
        spaceView = findViewById(R.id.space_view);
        spaceView.setOnClickListener(clickListener);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(clickListener);
        if (getContext() instanceof FragmentActivity) {
            historyFragment = (LivePKHistoryFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.live_pk_history_fragment);
        }
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom_short_time);
        showAnimation.setAnimationListener(animationListener);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom_short_time);
        hideAnimation.setAnimationListener(animationListener);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        // Stops any slide-out still running before the slide-in starts; setVisibility(VISIBLE)
        // comes after both, so the view ends up visible even if the stopped animation's end
        // callback set GONE.
        clearAnimation();
        startAnimation(showAnimation);
        setVisibility(VISIBLE);
    }


    public LivePKHistoryPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LivePKHistoryPopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setOnPKUserClickListener(PKUserGroupView.PKUserClickListener listener) {
        // Without a found fragment the listener is dropped, not kept for later.
        if (historyFragment != null) {
            historyFragment.setOnPKUserClickListener(listener);
        }
    }
}
