/*
 * Shows tips in the lower-left of the player: a trial group with a tip text and an action button,
 * and a separate mobile-data notice in netTipsView. The two exclude each other. showNetTips hides
 * the trial group, remembers whether it was showing and schedules autoHideRunnable. After 3
 * seconds that runnable fades the notice and calls showTips again with the saved trial type, style
 * and login status. Taps on the trial group reach the video callback as a login or purchase
 * action. Exposure and click events go to tryWatchTipsListener.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback2.TryWatchTipsListener;
import app.callback2.VideoPlayerCallbackAdapter;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.utils.VodIconControllerStyle;

/**
 * 视频左下角播放状态提示
 */
public class LeftButtonLimitTipsView extends FrameLayout implements View.OnClickListener {
    /**
     * Key passed to ClickThrottle in hideTips, so repeated hides within 300ms share one limit.
     */
    public final String tag = LeftButtonLimitTipsView.class.getSimpleName();
    public TextView vipTipsView;   // 提示view
    public TextView actionButton;  // 操作button
    public View vipGroupLayout;    // 提示和button 视图组
    public TextView netTipsView;   // 流量播放提示
    /**
     * Set by showNetTips. autoHideRunnable reads it to decide whether the trial group comes back
     * after the notice.
     */
    public boolean vipGroupWasVisible = false;     // 提示和按钮视图组，在弹出流量播放之前出于显示状态

    public VideoPlayerCallbackAdapter videoCallback;
    public TryWatchTipsListener tryWatchTipsListener;          // 限免提示日志收集的监听

    public int videoOrientation = 0;     // 视频当前的转向
    public int trialType;              // 试看类型
    public int tipsMode;               // 试看时的视图风格
    public int loginStatus;            // 登录类型

    public Handler handler = new Handler();
    /**
     * showTips makes the whole view visible only while this is true; otherwise it keeps the
     * container GONE.
     */
    public boolean canShowButtonView = false;
    public VodIconControllerStyle.PhoneRate screenRate;       // 屏幕的分辨率

    // 竖屏时左边距，单位dp
    public float leftMarginDp = 56;

    public LeftButtonLimitTipsView(Context context) {
        super(context);
        initView();
    }

    public LeftButtonLimitTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LeftButtonLimitTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.open_vip_button_view, this);
        vipTipsView = findViewById(R.id.open_vip_tips_view);
        actionButton = findViewById(R.id.to_open_action_button);
        vipGroupLayout = findViewById(R.id.layout_open_vip_group);
        netTipsView = findViewById(R.id.text_video_net_tips);

        vipGroupLayout.setOnClickListener(this);
        int radius = DisplayUtils.dpToPx(getContext(), 20);
        int btnRadius = DisplayUtils.dpToPx(getContext(), 5);
        // 仅右侧两个角为圆角
        float[] radii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};

        // Both backgrounds use the same translucent black at the start and end, so each gradient
        // is a flat fill with the right corners rounded by radii.
        DrawableUtils.applyBackground(vipGroupLayout, DrawableUtils.radiiGradientContext(getContext(),
                Color.parseColor("#55000000"),
                Color.parseColor("#55000000"),
                radii,
                GradientDrawable.Orientation.TOP_BOTTOM
        ));

        DrawableUtils.applyBackground(netTipsView, DrawableUtils.radiiGradientContext(getContext(),
                Color.parseColor("#55000000"),
                Color.parseColor("#55000000"),
                radii,
                GradientDrawable.Orientation.TOP_BOTTOM
        ));
    }

    // 隐藏所有提示
    public void hideTips() {
        // A pending auto-hide is cancelled first so it cannot bring the trial group back after
        // everything was hidden.
        removeCallbacks(autoHideRunnable);
        netTipsView.setVisibility(View.GONE);
        vipGroupLayout.setVisibility(View.GONE);
        if (getVisibility() == View.GONE) {
            return;
        }
        // The children are hidden at once, but the container itself goes GONE at most once per
        // 300ms for this tag. A throttled call leaves the container visible with both children
        // hidden.
        if (!ClickThrottle.isActionAllowed(tag, 300L)) {
            return;
        }
        setVisibility(View.GONE);
    }

    // 更新按钮视图的文案
    public final void updateButtonText() {
        // Logged-in users always get the buy-VIP button, and only the tip text depends on
        // trialType 1. Logged-out users get the buy-VIP pair only for trialType 1 with loginStatus
        // 0, and the login pair otherwise.
        if (videoCallback != null && videoCallback.isLogin()) {
            if (trialType == 1) {
                vipTipsView.setText(R.string.player_trial_vip_tips);
            } else {
                vipTipsView.setText(R.string.player_trial_login_tips);
            }
            actionButton.setText(R.string.player_trial_action_buy_vip);
        } else {
            if (trialType == 1 && loginStatus == 0) {
                vipTipsView.setText(R.string.player_trial_vip_tips);
                actionButton.setText(R.string.player_trial_action_buy_vip);
            } else {
                //未登录 显示登录提示
                vipTipsView.setText(R.string.player_trial_login_tips);
                actionButton.setText(R.string.login_now);
            }
        }
    }

    /**
     * 左下角显示试看提示
     *
     * @param trialType 试看类型
     * @param tipsMode  试看时的视图风格
     * @param loginType 登录类型
     */
    public void showTips(int trialType, int tipsMode, int loginType) {
        this.tipsMode = tipsMode;
        this.trialType = trialType;
        this.loginStatus = loginType;
        // While the data notice is up, the new values are saved but the group stays hidden.
        // autoHideRunnable replays them later if the group had been visible.
        if (netTipsView.getVisibility() == View.VISIBLE) {
            return;
        }

        vipGroupLayout.setVisibility(View.VISIBLE);

        if (canShowButtonView) {
            // Exposure is reported only on a change from GONE to visible, so repeated calls while
            // shown log nothing. A null videoCallback counts as logged in and reports a buy
            // exposure.
            boolean shouldUpdateLog = getVisibility() == View.GONE; // 当前未显示时才上报曝光
            if (shouldUpdateLog) {
                // 如果当前未登陆的话，调用登录曝光回调
                if (videoCallback != null && !videoCallback.isLogin()) {
                    if (tryWatchTipsListener != null) {
                        // 登陆曝光
                        tryWatchTipsListener.onLoginTipsShow();
                    }
                } else {
                    if (tryWatchTipsListener != null) {
                        // 付费曝光
                        tryWatchTipsListener.onBuyTipsShow();
                    }
                }
            }
            updateButtonText();
            setVisibility(VISIBLE);
        } else {
            // vipGroupLayout was made visible above even on this branch, so only the container
            // hides it here.
            setVisibility(View.GONE);
        }
    }

    public void setTryWatchTipsLogListener(TryWatchTipsListener tryWatchTipsListener) {
        this.tryWatchTipsListener = tryWatchTipsListener;
    }

    // 流量播放黑色浮层提示
    public void showNetTips(boolean needShowAnim) {
        // A second call while the notice shows does nothing. The 3s timer is not restarted, and
        // vipGroupWasVisible keeps its first saved value.
        if (netTipsView.getVisibility() == View.VISIBLE) {
            return;
        }
        // This must be read before the next line hides the group; otherwise the runnable could
        // never restore it.
        this.vipGroupWasVisible = vipGroupLayout.getVisibility() == View.VISIBLE;
        vipGroupLayout.setVisibility(View.GONE);
        netTipsView.setVisibility(View.VISIBLE);
        if (needShowAnim) {
            //设置流量播放提示显示
            netTipsView.clearAnimation();
            Animation animation = new AlphaAnimation(0f, 1.0f);
            animation.setDuration(500);
            netTipsView.startAnimation(animation);
        }

        // Removing before posting keeps at most one auto-hide pending.
        removeCallbacks(autoHideRunnable);
        this.setVisibility(VISIBLE);
        postDelayed(autoHideRunnable, 3000);
    }

    public boolean isNetTipsShown() {
        return netTipsView.getVisibility() == VISIBLE;
    }

    public final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the notice and starts a 500ms alpha animation on it from full to zero.
            if (netTipsView.getVisibility() == View.VISIBLE) {
                netTipsView.setVisibility(GONE);
                netTipsView.clearAnimation();
                Animation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(500);
                netTipsView.startAnimation(animation);
            }

            // showTips reapplies canShowButtonView and the exposure check, so a restore can log a
            // new exposure if the container was GONE.
            if (vipGroupWasVisible) {
                showTips(trialType, tipsMode, loginStatus);
            }
        }
    };

    public void updateMargins(int bottomDp, boolean needSetBottomMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vipGroupLayout.getLayoutParams();
        FrameLayout.LayoutParams netLayoutParams = (FrameLayout.LayoutParams) netTipsView.getLayoutParams();
        // When needSetBottomMargin is true, bottomDp is used as a pixel value as given. Otherwise
        // it is replaced by 23dp converted to pixels. The same value also goes to the data notice
        // below.
        if (needSetBottomMargin) {
            layoutParams.bottomMargin = bottomDp;
        } else {
            bottomDp = DisplayUtils.dpToPx(getContext(), 23);
            layoutParams.bottomMargin = bottomDp;
        }

        // Orientations 1 and 2 get the 56dp left margin unless screenRate is null or reports a
        // small phone, in which case the old margin is kept. Any other orientation resets it to 0.
        // Only the trial group gets a left margin.
        if ((videoOrientation == 1) || (videoOrientation == 2)) {
            if (screenRate != null && !screenRate.isSmallPhone()) {
                layoutParams.leftMargin = DisplayUtils.dpToPx(getContext(), leftMarginDp);
            }

        } else {
            layoutParams.leftMargin = 0;
        }
        vipGroupLayout.setLayoutParams(layoutParams);

        netLayoutParams.bottomMargin = bottomDp;
        netTipsView.setLayoutParams(netLayoutParams);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // When videoCallback is set and not logged in, trialType 1 with loginStatus 0 calls
        // onProgressSeek(1), the same call as buying. Other logged-out cases call onPrepared as
        // the login action and log a login click. Logged-in users call onProgressSeek(1).
        if (view.getId() == R.id.layout_open_vip_group) {
            // 渐变浮层，登陆或者试看购买
            if (videoCallback != null && !videoCallback.isLogin()) {
                if (trialType == 1 && loginStatus == 0) {
                    videoCallback.onProgressSeek(1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // 登录
                videoCallback.onPrepared();
                // 点击登陆日志
                if (tryWatchTipsListener != null) {
                    tryWatchTipsListener.onLoginClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // 购买
            if (videoCallback != null) {
                videoCallback.onProgressSeek(1);
            }
        }
        // Each path ends with exactly one trackViewOnClick call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 设置视频方向
     *
     * @param videoOrientation 视频方向
     */
    public void setVideoOrientation(int videoOrientation) {
        // Read only by updateMargins, so a new orientation takes effect on the next updateMargins
        // call.
        this.videoOrientation = videoOrientation;
    }

    public void setOnVideoViewCallback(VideoPlayerCallbackAdapter callback) {
        videoCallback = callback;
    }

    public void setCanShowButtonView(boolean canShowButtonView) {
        this.canShowButtonView = canShowButtonView;
    }

    public void setScreenRate(VodIconControllerStyle.PhoneRate rate) {
        this.screenRate = rate;
    }

}
