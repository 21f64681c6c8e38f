/*
 * Shows a panel of up to five playback-speed choices that slides in from the right and slides out
 * again, with a space for an ad that an outside listener fills. A tap on a speed item reads a
 * number from the view's tag, highlights the matching item, reports the speed to itemClickListener
 * and then hides the panel. show() and onRateSelected() both hand the same scrollHelper to
 * optionListener. scrollHelper exposes the scroll view, the container and the count of visible
 * speed items. Visibility is settled in onAnimationEnd, so the panel only becomes GONE once the
 * slide-out finishes.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.playback.BitrateAdHost;
import app.common2.DensityUtils;

import com.veldato.maiduidui.videoplayer.R;

import java.util.ArrayList;
import java.util.List;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import app.callback2.SpeedChangeListener;
import app.callback2.IndexListener;
import app.callback2.BitrateOptionListener;

public class PlayRateOptionView extends FrameLayout implements Animation.AnimationListener {

    public FrameLayout containerLayout;
    public LinearLayout rateListLayout;
    public NestedScrollView scrollView;
    public TextView rateView1, rateView2, rateView3, rateView4, rateView5;
    public FrameLayout adContainer;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public int videoOrientation;
    /**
     * Filled by initViews in the order rateView1 to rateView5; highlightRate walks this list, so
     * it does nothing before initViews has run.
     */
    public List<TextView> rateViews = null;
    public BitrateOptionListener optionListener;
    // 点击列表监听
    public SpeedChangeListener itemClickListener;
    // 广告回调
    public final IndexListener rateChangeCallback = new IndexListener() {
        @Override
        public void onIndexChanged(int position) {
            onRateSelected(position);
        }
    };

    // 点击事件
    public View.OnClickListener rateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is read as a percentage, with 100 as the default. For example, a tag of
            // "150" gives a rate of 1.5f, which is highlighted and sent with false before the
            // panel hides.
            int tag = NumberUtils2.parseIntOrDefault(String.valueOf(view.getTag()), 100);
            float rate = tag / 100F;
            highlightRate(rate);
            if (itemClickListener != null) {
                itemClickListener.onSpeedChanged(rate, false);
            }
            hide();
        }
    };

    /**
     * Built in a field initializer, which runs after super(context) has set the context. The
     * getters return scrollView and containerLayout, which stay null until initViews assigns them.
     */
    public final BitrateAdHost scrollHelper = new BitrateAdHost(getContext()) {
        @Override
        public View getScrollTarget() {
            return scrollView;
        }

        @Override
        public View getContainerTarget() {
            return containerLayout;
        }

        @Override
        public int countVisibleRates() {
            // Only VISIBLE children count, so the rateView5 that show() sets to GONE for non-VIP
            // users is left out of the total.
            int visible = 0;
            for (int index = 0; index < rateListLayout.getChildCount(); index++) {
                if (rateListLayout.getChildAt(index).getVisibility() == View.VISIBLE) {
                    visible++;
                }
            }
            return visible;
        }
    };

    public PlayRateOptionView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public PlayRateOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PlayRateOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_rate_option_view, this);
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_right);
        slideInAnimation.setAnimationListener(this);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_right);
        slideOutAnimation.setAnimationListener(this);
        containerLayout = (FrameLayout) findViewById(R.id.container_layout);
        adContainer = (FrameLayout) findViewById(R.id.flAdContainer);
        scrollView = (NestedScrollView) findViewById(R.id.vScrollView);
        rateListLayout = (LinearLayout) findViewById(R.id.llRateList);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        rateViews = new ArrayList<>();
        rateView1 = (TextView) findViewById(R.id.play_rate_view_1);
        rateView1.setOnClickListener(rateClickListener);
        rateView2 = (TextView) findViewById(R.id.play_rate_view_2);
        rateView2.setOnClickListener(rateClickListener);
        rateView3 = (TextView) findViewById(R.id.play_rate_view_3);
        rateView3.setOnClickListener(rateClickListener);
        rateView4 = (TextView) findViewById(R.id.play_rate_view_4);
        rateView4.setOnClickListener(rateClickListener);
        rateView5 = (TextView) findViewById(R.id.play_rate_view_5);
        rateView5.setOnClickListener(rateClickListener);
        rateViews.add(rateView1);
        rateViews.add(rateView2);
        rateViews.add(rateView3);
        rateViews.add(rateView4);
        rateViews.add(rateView5);
    }

    /**
     * Resets the helper before handing it to the option listener, with the same 4 that
     * onRateSelected passes to onRegionChange.
     */
    private void hideWithAd() {
        scrollHelper.reset();
        if (optionListener != null) {
            optionListener.onAdContainerReady(4, adContainer, scrollHelper, rateChangeCallback);
        }
    }

    /**
     * 显示
     */
    public void show(boolean isMyVip) {
        // Drops any running slide-out first so that slide-in starts from a clean state.
        clearAnimation();
        setVisibility(View.VISIBLE);
        // The fifth speed item is shown only when isMyVip is true, and this is re-evaluated on
        // every show.
        rateView5.setVisibility(isMyVip ? View.VISIBLE : View.GONE);
        startAnimation(slideInAnimation);
        // Posting runs the ad hand-off after show() returns and the visibility change has been
        // queued, instead of during this call.
        post(() -> hideWithAd());
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Goes through the same throttle as the ad callback, so a hide can return without any
        // effect when that check refuses.
        onRateSelected(1);
    }

    /**
     * 广告回调
     */
    public void onRateSelected(int rate) {
        // The throttle key is the class name, not this instance, and the window passed is 500 ms.
        if (!ClickThrottle.isActionAllowed(getClass().getName(), 500L)) {
            return;
        }
        // The panel slides out only while it is VISIBLE, but optionListener below is told about
        // the region change either way.
        if (getVisibility() == View.VISIBLE) {
            clearAnimation();
            startAnimation(slideOutAnimation);
        }
        if (optionListener != null) {
            optionListener.onRegionChange(4, rate, scrollHelper);
        }
    }

    /**
     * 高亮
     */
    public void highlightRate(float rate) {
        if (rateViews == null || rateViews.isEmpty()) return;
        for (TextView view : rateViews) {
            int tag = NumberUtils2.parseIntOrDefault(String.valueOf(view.getTag()), 100);
            // Compares the int tag with the float rate times 100. For example, a tag of 125
            // matches rate 1.25f because 1.25f * 100 == 125.0f; every other item gets the plain
            // colour and no background.
            if (tag == rate * 100) {
                view.setTextColor(Color.parseColor("#FF00A9FF"));
                view.setBackgroundResource(R.drawable.ic_select_rate_option_bg);
            } else {
                view.setTextColor(Color.parseColor("#FFE5E9F1"));
                view.setBackgroundResource(0);
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding is finished here rather than in hide(), so the view stays VISIBLE while the
        // slide-out plays.
        if (animation == slideOutAnimation) {
            setVisibility(View.GONE);
        } else if (animation == slideInAnimation) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void setVideoOrientation(int videoOrientation) {
        this.videoOrientation = videoOrientation;
        int leftPadding = 10;
        int rightPadding = 10;
        // Portrait gives a 349dp-wide container with item margins of 0dp left and 38dp right.
        // Every other value gives a 150dp-wide container with 10dp on both sides.
        if (videoOrientation == Configuration.ORIENTATION_PORTRAIT) {
            containerLayout.getLayoutParams().width = DensityUtils.dpToPx(getContext(), 349.0F);
            containerLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            leftPadding = 0;
            rightPadding = 38;
        } else {
            containerLayout.getLayoutParams().width = DensityUtils.dpToPx(getContext(), 150.0F);
            containerLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        for (int index = 0; index < rateListLayout.getChildCount(); index++) {
            View childView = rateListLayout.getChildAt(index);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
            // Margins are rewritten on every child of rateListLayout on each call, so calling
            // again with another orientation fully replaces the previous values.
            layoutParams.leftMargin = DisplayUtils.dpToPx(getContext(), leftPadding);
            layoutParams.rightMargin = DisplayUtils.dpToPx(getContext(), rightPadding);
            childView.setLayoutParams(layoutParams);
        }
    }

    public int getVideoOrientation() {
        return videoOrientation;
    }

    public void setOnPlayRateItemClickListener(SpeedChangeListener listener) {
        this.itemClickListener = listener;
    }

    public void setVideoOptionViewListener(BitrateOptionListener videoOptionViewListener) {
        this.optionListener = videoOptionViewListener;
    }

}
