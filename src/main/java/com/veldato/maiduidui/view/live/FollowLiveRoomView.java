/*
 * Shows a follow card with a room name, a logo and a follow button, plus a secondary layout that
 * can be faded in or out. A click on the main layout slides the card up into place or down by 110
 * dp, depending on whether the card is visible. A click on the follow button notifies the
 * listener, then slides the card out. When the slide-out ends, both the card and this whole view
 * become GONE. Toggle clicks are rate-limited per action key to one per 500 ms. tryHide lets a
 * back press dismiss the view, and every click is reported to the Sensors Data tracker.
 */
package com.veldato.maiduidui.view.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

public class FollowLiveRoomView extends FrameLayout implements View.OnClickListener {

    public QMUILinearLayout followLayout;
    public TextView nameText;
    public ImageView logoImage;
    public View followButton;
    public View mainLayout;
    public View otherLayout;
    /**
     * When it is null, the follow button does nothing, and the card does not slide out either.
     */
    public FollowListener listener;

    public FollowLiveRoomView(Context context) {
        super(context);
        initView(context);
    }

    public FollowLiveRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowLiveRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_follow_live_room, this);
        followLayout = findViewById(R.id.layout_follow);
        nameText =  findViewById(R.id.text_follow_layout_name);
        logoImage = findViewById(R.id.img_follow_layout_logo);
        followButton = findViewById(R.id.layout_follow_btn);
        followButton.setOnClickListener(this);

        mainLayout = findViewById(R.id.layout_follow_main);
        otherLayout = findViewById(R.id.layout_follow_other);

        // Gives the card a corner radius of 20 with zero shadow elevation and zero shadow alpha.
        followLayout.setRadiusAndShadow(20,0,0);
        // 点击视图隐藏/显示其他视图
        mainLayout.setOnClickListener(this);
    }

    public void setFollowInfo(String logoUrl, String name) {
        nameText.setText(name);
        // The logo is loaded through the shared image cache helper into logoImage.
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), logoImage, logoUrl);
    }

    /**
     * @param x 屏幕 x 坐标
     * @param y 屏幕 y 坐标
     * @return 某个点是不是在视图里
     */
    public boolean isTouchInside(int x, int y) {
        // The check fails when the card is missing, not visible, or not yet laid out with a
        // positive size.
        if (followLayout == null) {
            return false;
        }

        if(followLayout.getVisibility() != VISIBLE) {
            return false;
        }

        if (followLayout.getWidth() <= 0 || followLayout.getHeight() <= 0) {
            return false;
        }

        int[] location = new int[2];
        // Bounds are in screen coordinates and half-open; for a card at left 100 with width 200, x
        // 100 counts as inside and x 300 does not.
        followLayout.getLocationOnScreen(location);
        if (x < location[0] || x >= location[0] + followLayout.getWidth()) {
            return false;
        }
        if (y < location[1] || y >= location[1] + followLayout.getHeight()) {
            return false;
        }
        return true;
    }

    /**
     *
     * 返回 true 表示消费返回事件，false 表示没消费
     */
    public boolean tryHide() {
        // Only this view's own visibility is checked, not the card's, before the back press is
        // consumed.
        if (getVisibility() == View.VISIBLE) {
            slideOutFollowLayout();
            return true;
        }
        return false;
    }

    public final void slideOutFollowLayout() {
        // The card is made visible first, so the slide is seen even if it was gone.
        followLayout.setVisibility(VISIBLE);
        AnimatorSet moveDown = new AnimatorSet();
        moveDown.setDuration(300);
        // Animates translationY from 0 to 110 dp, pushing the card down out of its resting spot.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(followLayout, "translationY",
                0, DisplayUtils.dpToPx(getContext(), 110f)
        );
        moveUp.start();

        // The listener is attached right after start; it still fires because the animation ends
        // later.
        moveUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After sliding down, both the card and the whole view are hidden.
                followLayout.setVisibility(View.GONE);
                hideSelf();
            }
        });
    }


    public void hideSelf() {
        this.setVisibility(View.GONE);
    }

    public void showOtherLayout() {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        otherLayout.startAnimation(alphaAnimation);

        // Visibility is set after the fade starts, and the alpha animation runs from fully
        // transparent to opaque over 300 ms.
        otherLayout.setVisibility(VISIBLE);
    }

    public final void hideOtherLayout() {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        otherLayout.startAnimation(alphaAnimation);

        // The layout goes GONE right after its 300 ms fade-out is started.
        otherLayout.setVisibility(GONE);
    }

    public void slideInFollowLayout() {
        // Uses its own throttle key, separate from the one used for main-layout clicks, so the two
        // limits are tracked independently.
        if (!ClickThrottle.isActionAllowed("showFollowAnim", 500)) {
            return;
        }

        AnimatorSet moveDown = new AnimatorSet();
        moveDown.setDuration(300);
        // Reverses the slide-out, moving the card from 110 dp below its spot back to 0.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(followLayout, "translationY",
                DisplayUtils.dpToPx(getContext(), 110f),0
        );
        moveUp.start();

        followLayout.setVisibility(View.VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The card's current visibility decides whether this click slides it out or in.
        if (v == mainLayout) {
            if (!ClickThrottle.isActionAllowed("hideFollowAnim", 500)) {
                // A throttled click is still reported to the tracker before returning early.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (followLayout.getVisibility() == VISIBLE) {
                slideOutFollowLayout();
            } else {
                slideInFollowLayout();
            }
        } else if (v == followButton) {
            // Both the callback and the slide-out depend on a listener being set.
            if (listener != null) {
                listener.onFollowClick();
                slideOutFollowLayout();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    /**
     * Callback fired when the follow button is tapped and a listener has been set.
     */
    public interface FollowListener {
        void onFollowClick();
    }
}
