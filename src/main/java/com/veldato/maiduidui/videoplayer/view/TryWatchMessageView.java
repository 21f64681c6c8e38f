/*
 * Renders the overlay shown when playback is blocked by a trial limit, a login prompt, a VIP or
 * SVIP paywall, or an ad-ticket condition, and routes its button taps to the player callbacks.
 * Callers set vodBuyable, experienceTips and the callbacks through setters, then call updateState.
 * updateState stores the state code, resets the shared buttons to a baseline, and then applies
 * per-state text, button visibility and background. The stored state is read later by onClick, the
 * log-type helpers, the text color and setVideoOrientation, so all of them follow the last state
 * shown. Each click forwards a numeric action or log code to the player callback and is reported
 * to the auto-track helper.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.lib.ui.button.MddButton;
import com.veldato.maiduidui.videoplayer.R;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import app.callback2.VideoPlayerCallbackAdapter;
import app.callback2.VideoLogCallback;

public class TryWatchMessageView extends FrameLayout implements View.OnClickListener {
    /**
     * Several state constants share values: 1 with STATE_VIP_TIPS and 2 with STATE_SVIP_TIPS. Code
     * comparing against either name of a pair matches both.
     */
    public static final int STATE_TRIAL_END_VIP_BUYABLE = 1;
    public static final int STATE_TRIAL_END_VIP = 2;

    public static final int STATE_NONE = 0;

    public static final int STATE_VIP_TIPS = 1;

    public static final int STATE_SVIP_TIPS = 2;
    // 非试看vip剧集提示
    public static final int STATE_NO_TRIAL_VIP = 3;
    public static final int STATE_NO_TRIAL_VIP_BUYABLE = 4;
    // 登陆提示
    public static final int STATE_LOGIN_TIPS = 5;
    public static final int STATE_TRIAL_END_LOGIN_BTN = 6;
    public static final int STATE_NO_TRIAL_SVIP_TIPS = 7;
    public static final int STATE_SVIP_BUYABLE = 8;
    public static final int STATE_SVIP_EXCLUSIVE = 9;
    /**
     * 以STATE_AD_TICKET开头的状态是处理广告券相关逻辑
     */
    public static final int STATE_AD_TICKET_OUT = 10;
    public static final int STATE_AD_TICKET_OUT_SVIP = 11;
    public static final int STATE_AD_TICKET_EXPIRED = 12;
    public static final int STATE_AD_TICKET_EXPIRED_SVIP = 13;

    /**
     * Written only by updateState; onClick, getVipBtnLogType, getSVipBtnLogType,
     * updateSVipTextColor and setVideoOrientation all read it, so they act on the last state
     * shown.
     */
    public int state = STATE_NONE;

    public ImageView bgImageView;
    public TextView vipTipsTextView, noLoginButton, mainTextView;
    public View loginButton;
    public TextView openVipButton, buySvipButton;
    public MddButton buyVodButton, watchTicketAdButton;
    public TryWatchTicketLimitTipsView ticketLimitTipsView;
    public View buyGroupLayout;
    public LinearLayout vipBtnLayout, topLayout;
    public ImageView backButton;
    public TextView titleView;
    /**
     * Cached text for STATE_NO_TRIAL_SVIP_TIPS and STATE_TRIAL_END_LOGIN_BTN. updateState fills it
     * only while it is empty, so once filled it keeps that text even if vodBuyable later changes,
     * until setExperienceTips replaces it.
     */
    public String experienceTips;
    public VideoPlayerCallbackAdapter videoViewCallback;
    public VideoLogCallback videoLogCallback;
    /**
     * Must be set through setIsVodBuyable before updateState, since it decides whether the
     * single-purchase button shows and which text variant each state uses.
     */
    public boolean vodBuyable;
    public int orientation = 0;

    public TryWatchMessageView(Context context) {
        super(context);
        initView();
    }

    public TryWatchMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TryWatchMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Type 1 is used by the VIP states and 2 by the SVIP states. Any other value, such as the 0
     * passed for the login prompt, falls back to the default tips background.
     */
    public void updateBackground(int backType) {
        if (backType == 1) {
            bgImageView.setImageResource(R.drawable.bg_video_player_vip_tips);
        } else if (backType == 2) {
            bgImageView.setImageResource(R.drawable.bg_switch_year_vip_bitrate);
        } else {
            bgImageView.setImageResource(R.drawable.bg_video_player_tips);
        }
    }

    /**
     * Relies on the state field already being updated. getSVipBtnLogType is positive only for
     * states 8, 9, 11 and 13, which get the alternative tint; every other state, including
     * STATE_NONE, gets the default one.
     */
    public final void updateSVipTextColor() {
        if (mainTextView == null) return;
        if (getSVipBtnLogType() > 0) {
            mainTextView.setTextColor(Color.parseColor("#E6D0C1FF"));
        } else {
            mainTextView.setTextColor(Color.parseColor("#E6FFFFFF"));
        }
    }

    /**
     * The ad-ticket states are exactly 10 through 13; updateState uses this to hide the purchase
     * button and decide the ad button instead.
     */
    public static boolean isAdTicketState(int state) {
        return (state == TryWatchMessageView.STATE_AD_TICKET_OUT || state == TryWatchMessageView.STATE_AD_TICKET_OUT_SVIP ||
                state == TryWatchMessageView.STATE_AD_TICKET_EXPIRED || state == TryWatchMessageView.STATE_AD_TICKET_EXPIRED_SVIP);
    }

    /**
     * Only touches the button when single-episode purchase is allowed. The two SVIP paywall states
     * (8 and 9) get style 2 and every other state gets style 1381. It reads the state parameter,
     * not the field.
     */
    public final void updateButtonStyle(int state) {
        if (vodBuyable) {
            if (buyVodButton != null) {
                if (state == STATE_SVIP_EXCLUSIVE || state == STATE_SVIP_BUYABLE) {
                    buyVodButton.changeStyle(2);
                } else {
                    buyVodButton.changeStyle(1381);
                }
            }
        }
    }

    /**
     * Called from every constructor, so all view fields are set before any public method can run.
     * Each clickable child registers this view as its listener, so onClick can dispatch by id.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.try_watch_message_view, this);
        bgImageView = findViewById(R.id.img_try_watch_bg);
        vipBtnLayout = findViewById(R.id.layout_try_watch_vip_btn);
        topLayout = findViewById(R.id.landscape_top_layout);
        backButton = findViewById(R.id.landscape_top_back_button);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.landscape_top_video_title);
        vipTipsTextView = findViewById(R.id.text_try_watch_vip_tips);
        // 8 dp converted to pixels fills the first and third pairs of the eight-entry radius
        // array, leaving the other two pairs at zero, for the gradient badge behind the tips text.
        int cornerRadius = DisplayUtils.dpToPx(getContext(), 8.0F);
        DrawableUtils.applyBackground(vipTipsTextView, DrawableUtils.radiiGradientContext(getContext(),
                Color.parseColor("#FFD100FF"),
                Color.parseColor("#FF7400FF"),
                new float[]{cornerRadius, cornerRadius, 0, 0, cornerRadius, cornerRadius, 0, 0},
                GradientDrawable.Orientation.BL_TR
        ));
        noLoginButton = findViewById(R.id.try_watch_no_login_btn);
        mainTextView = findViewById(R.id.try_watch_text_view);
        loginButton = findViewById(R.id.try_watch_login_button);
        loginButton.setOnClickListener(this);
        // Translucent solid fill with stroke width 0. In the radius array the 5 dp value takes the
        // fifth and sixth entries and the 20 dp value takes the other six.
        int cornerRadiusLeft = DisplayUtils.dpToPx(getContext(), 20.0F);
        int cornerRadiusRight = DisplayUtils.dpToPx(getContext(), 5.0F);
        DrawableUtils.applyBackground(loginButton, DrawableUtils.strokedSolidRadii(
                getContext(),
                Color.parseColor("#59000000"),
                0, 0.0F,
                new float[]{cornerRadiusLeft, cornerRadiusLeft, cornerRadiusLeft, cornerRadiusLeft,
                        cornerRadiusRight, cornerRadiusRight, cornerRadiusLeft, cornerRadiusLeft}
        ));
        noLoginButton.setOnClickListener(this);
        openVipButton = findViewById(R.id.to_open_vip_button);
        openVipButton.setOnClickListener(this);
        buyVodButton = findViewById(R.id.to_buy_vod_button);
        buyVodButton.setOnClickListener(this);
        buySvipButton = findViewById(R.id.text_to_buy_svip_btn);
        buySvipButton.setOnClickListener(this);
        watchTicketAdButton = findViewById(R.id.to_watch_ticket_ad_button);
        watchTicketAdButton.setOnClickListener(this);
        ticketLimitTipsView = findViewById(R.id.try_watch_ticket_limit_tips_view);
        buyGroupLayout = findViewById(R.id.layout_to_buy_group_btn);
    }

    /**
     * updateState with an ad-ticket state calls showWatchAdTips, which hides these tips again, so
     * call this after updateState for the tips to stay visible.
     */
    public void showTicketLimitTips(String text) {
        ticketLimitTipsView.showTips(text);
        ticketLimitTipsView.postWidthSync(watchTicketAdButton, buyGroupLayout);
    }

    /**
     * Empty or null text hides the badge rather than showing an empty one; updateState applies the
     * same rule to its wordTips argument.
     */
    public void setVipTips(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            vipTipsTextView.setVisibility(VISIBLE);
            vipTipsTextView.setText(tips);
        } else {
            vipTipsTextView.setVisibility(GONE);
        }
    }

    /**
     * Resets the ad button to its default color and label and hides any limit tips, undoing an
     * earlier showTicketLimitTips.
     */
    public void showWatchAdTips() {
        ticketLimitTipsView.hideTips();
        watchTicketAdButton.setTextColor(getContext().getResources().getColor(R.color.def_p1_g1_end));
        watchTicketAdButton.setText("看广告解锁免费看");
    }

    /**
     * Works in three passes. The first picks the purchase or ad button from the ad-ticket state
     * and vodBuyable. The second resets the shared views: overlay and open-VIP button visible,
     * no-login and SVIP buttons hidden. The final chain then overrides that baseline per state,
     * and states with no branch, such as STATE_NONE, keep only the baseline. Example: state 10
     * with vodBuyable true hides the purchase button, shows the ad button, then shows the
     * ad-ticket text with the VIP row still visible.
     */
    public void updateState(int state, String wordTips) {
        if (isAdTicketState(state)) {
            showWatchAdTips();
            buyVodButton.setVisibility(GONE);
            // The ad button appears only for the "out" states 10 and 11; the expired states 12 and
            // 13 leave it hidden.
            watchTicketAdButton.setVisibility(isAdTicketNeedWatch(state) ? VISIBLE : GONE);
        } else {
            if (vodBuyable) {
                // The show event is logged on every call that shows the purchase button, not only
                // when it first appears.
                if (videoLogCallback != null) {
                    videoLogCallback.onVodBuyShow();
                }
                buyVodButton.setVisibility(VISIBLE);
                watchTicketAdButton.setVisibility(GONE);
            } else {
                buyVodButton.setVisibility(GONE);
                watchTicketAdButton.setVisibility(GONE);
            }
        }

        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(wordTips)) {
            vipTipsTextView.setVisibility(VISIBLE);
            vipTipsTextView.setText(wordTips);
        } else {
            vipTipsTextView.setVisibility(GONE);
        }
        openVipButton.setVisibility(VISIBLE);
        // Must be stored before updateSVipTextColor below, which reads the field rather than the
        // parameter.
        this.state = state;
        noLoginButton.setVisibility(GONE);
        vipBtnLayout.setVisibility(VISIBLE);
        buySvipButton.setVisibility(GONE);
        updateButtonStyle(state);
        updateSVipTextColor();
        // Also reached by STATE_VIP_TIPS, which has the same value 1. The toggle code 11 matches
        // what getVipBtnLogType returns for this state.
        if (state == STATE_TRIAL_END_VIP_BUYABLE || state == STATE_TRIAL_END_VIP_BUYABLE) {
            if (videoViewCallback != null) {
                videoViewCallback.onDanmuToggle(11);
            }
            //支持单点购买
            if (vodBuyable) {
                mainTextView.setText(R.string.player_trial_end_buy_vip_vod_tips);
            } else {
                mainTextView.setText(R.string.player_trial_end_buy_vip_tips);
            }
            loginButton.setVisibility(GONE);
            updateBackground(1);
        } else if (state == STATE_NO_TRIAL_SVIP_TIPS) {
            if (videoViewCallback != null) {
                videoViewCallback.onDanmuToggle(11);
            }
            // Falls back to the trial-end text only when no experience text was set. The fallback
            // is stored in the field, so later calls reuse it.
            if (TextUtils.isEmpty(experienceTips)) {
                //支持单点购买
                if (vodBuyable) {
                    experienceTips = getContext().getString(R.string.player_trial_end_buy_vip_vod_tips);
                } else {
                    experienceTips = getContext().getString(R.string.player_trial_end_buy_vip_tips);
                }
            }
            mainTextView.setText(experienceTips);
            loginButton.setVisibility(GONE);
            updateBackground(1);
        } else if (state == STATE_SVIP_TIPS) {
            if (videoViewCallback != null) {
                videoViewCallback.onDanmuToggle(11);
            }
            //支持单点购买
            if (vodBuyable) {
                mainTextView.setText(R.string.player_trial_end_buy_vip_vod_tips);
            } else {
                mainTextView.setText(R.string.player_trial_end_buy_vip_tips);
            }
            // Also reached by STATE_TRIAL_END_VIP, which shares value 2. Like
            // STATE_NO_TRIAL_VIP_BUYABLE, this branch keeps the login button visible.
            loginButton.setVisibility(VISIBLE);
            updateBackground(1);
        } else if (state == STATE_NO_TRIAL_VIP) {
            if (videoViewCallback != null) {
                videoViewCallback.onDanmuToggle(9);
            }
            //支持单点购买
            if (vodBuyable) {
                mainTextView.setText(R.string.player_no_trial_exclusive_vip_tips_buyable);
            } else {
                mainTextView.setText(R.string.player_no_trial_exclusive_vip_tips);
            }
            loginButton.setVisibility(GONE);
            updateBackground(1);
        } else if (state == STATE_NO_TRIAL_VIP_BUYABLE) {
            if (videoViewCallback != null) {
                videoViewCallback.onDanmuToggle(9);
            }
            //支持单点购买
            if (vodBuyable) {
                mainTextView.setText(R.string.player_no_trial_exclusive_vip_tips_buyable);
            } else {
                mainTextView.setText(R.string.player_no_trial_exclusive_vip_tips);
            }
            loginButton.setVisibility(VISIBLE);
            updateBackground(1);
        } else if (state == STATE_LOGIN_TIPS) {
            // The login prompt hides the whole VIP button row, shows only the no-login button, and
            // makes no onDanmuToggle call.
            mainTextView.setText(R.string.player_trial_end_login_tips);
            loginButton.setVisibility(GONE);
            noLoginButton.setVisibility(VISIBLE);
            vipBtnLayout.setVisibility(GONE);
            updateBackground(0);
        } else if (state == STATE_TRIAL_END_LOGIN_BTN) {
            if (videoViewCallback != null) {
                videoViewCallback.onDanmuToggle(9);
            }
            // Same caching as the STATE_NO_TRIAL_SVIP_TIPS branch, but with the no-trial exclusive
            // text as the fallback.
            if (TextUtils.isEmpty(experienceTips)) {
                //支持单点购买
                if (vodBuyable) {
                    experienceTips = getContext().getString(R.string.player_no_trial_exclusive_vip_tips_buyable);
                } else {
                    experienceTips = getContext().getString(R.string.player_no_trial_exclusive_vip_tips);
                }
            }
            mainTextView.setText(experienceTips);
            loginButton.setVisibility(GONE);
            updateBackground(1);
        } else if (state == STATE_SVIP_BUYABLE) {
            if (videoViewCallback != null) {
                videoViewCallback.onDanmuToggle(33);
            }
            //支持单点购买
            if (vodBuyable) {
                mainTextView.setText(R.string.player_trial_end_buy_svip_tips_buyable);
            } else {
                mainTextView.setText(R.string.player_trial_end_buy_svip_tips);
            }
            // SVIP branches swap the open-VIP button and tips badge for the SVIP purchase button
            // and use background type 2.
            buySvipButton.setBackgroundResource(R.drawable.ic_vod_buy_episode_svip);
            loginButton.setVisibility(GONE);
            vipTipsTextView.setVisibility(GONE);
            openVipButton.setVisibility(GONE);
            buySvipButton.setVisibility(VISIBLE);
            updateBackground(2);
        } else if (state == STATE_SVIP_EXCLUSIVE) {
            if (videoViewCallback != null) {
                videoViewCallback.onDanmuToggle(35);
            }
            //支持单点购买
            if (vodBuyable) {
                mainTextView.setText(R.string.player_no_trial_exclusive_svip_tips_buyable);
            } else {
                mainTextView.setText(R.string.player_no_trial_exclusive_svip_tips);
            }
            buySvipButton.setBackgroundResource(R.drawable.ic_vod_buy_episode_svip);
            loginButton.setVisibility(GONE);
            vipTipsTextView.setVisibility(GONE);
            openVipButton.setVisibility(GONE);
            buySvipButton.setVisibility(VISIBLE);
            updateBackground(2);
        } else if (state == STATE_AD_TICKET_OUT || state == STATE_AD_TICKET_EXPIRED) {
            if (videoViewCallback != null) {
                videoViewCallback.onDanmuToggle(41);
            }
            // Puts the ad-ticket time text and the VIP paywall text on separate lines. Newlines
            // inside the paywall text become full-width commas, so that part stays on one line. No
            // vodBuyable variant is used here.
            CharSequence showTips = getAdTicketOutTimeTips() + "\n" + getContext().getString(R.string.player_no_trial_exclusive_vip_tips).replace("\n", "，");
            mainTextView.setText(showTips);
            loginButton.setVisibility(GONE);
            updateBackground(1);
        } else if (state == STATE_AD_TICKET_OUT_SVIP || state == STATE_AD_TICKET_EXPIRED_SVIP) {
            if (videoViewCallback != null) {
                videoViewCallback.onDanmuToggle(42);
            }
            // Same text layout with the SVIP paywall text, plus the SVIP button swap used by the
            // other SVIP states.
            CharSequence showTips = getAdTicketOutTimeTips() + "\n" + getContext().getString(R.string.player_no_trial_exclusive_svip_tips).replace("\n", "，");
            mainTextView.setText(showTips);
            buySvipButton.setBackgroundResource(R.drawable.ic_vod_buy_episode_svip);
            loginButton.setVisibility(GONE);
            vipTipsTextView.setVisibility(GONE);
            openVipButton.setVisibility(GONE);
            buySvipButton.setVisibility(VISIBLE);
            updateBackground(2);
        }
    }

    // SVIP按钮的日志类型，非SVIP状态返回-1
    private int getSVipBtnLogType() {
        // onClick passes this value to onProgressSeek unchanged, so a tap on the SVIP button in a
        // non-SVIP state sends -1.
        switch (state) {
            case STATE_SVIP_BUYABLE:
                return 33;
            case STATE_SVIP_EXCLUSIVE:
                return 35;
            case STATE_AD_TICKET_OUT_SVIP:
            case STATE_AD_TICKET_EXPIRED_SVIP:
                return 42;
            default:
                return -1;
        }
    }

    private int getVipBtnLogType() {
        // Every state not listed returns 9, including STATE_NONE and the SVIP states. onClick
        // sends this value to onProgressSeek when the open-VIP button is tapped.
        switch (state) {
            case STATE_TRIAL_END_VIP_BUYABLE:
            case STATE_NO_TRIAL_SVIP_TIPS:
                return 11;
            case STATE_AD_TICKET_OUT:
            case STATE_AD_TICKET_EXPIRED:
                return 41;
            default:
                return 9;
        }
    }

    /**
     * True for the four paywall states that have no trial: 3, 4, 6 and 9.
     */
    public static boolean isNoTrialExclusiveState(int state) {
        return (state == STATE_NO_TRIAL_VIP || state == STATE_NO_TRIAL_VIP_BUYABLE ||
                state == STATE_TRIAL_END_LOGIN_BTN || state == STATE_SVIP_EXCLUSIVE);
    }

    /**
     * Compares against numeric codes rather than state constants; 33, 35 and 42 are values that
     * getSVipBtnLogType returns.
     */
    public static boolean isSVipExclusiveState(int state) {
        return (state == 32 || state == 33 ||
                state == 35 || state == 42);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Only the "out" ad-ticket states offer an ad to watch.
     */
    public boolean isAdTicketNeedWatch(int state) {
        return state == STATE_AD_TICKET_OUT || state == STATE_AD_TICKET_OUT_SVIP;
    }

    public String getExperienceTips() {
        return experienceTips;
    }

    /**
     * Reflects only this view's own visibility flag, not whether its parents are shown.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both login buttons call onPrepared, but only the no-login button also reports
        // onLoginClick.
        if (v.getId() == R.id.try_watch_login_button) {
            if (videoViewCallback != null) {
                videoViewCallback.onPrepared();
            }
        } else if (v.getId() == R.id.to_open_vip_button) {
            // Every early return reports the click to the auto-track helper first, so each tap is
            // tracked exactly once on every path.
            if (videoViewCallback == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            videoViewCallback.onProgressSeek(getVipBtnLogType());
        } else if (v.getId() == R.id.to_buy_vod_button) {
            if (videoViewCallback == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // States 1 and 7 send action 12; every other state, including the ad-ticket and SVIP
            // ones, sends 10.
            if (state == STATE_TRIAL_END_VIP_BUYABLE || state == STATE_NO_TRIAL_SVIP_TIPS) {
                videoViewCallback.onSeekAction(12);
            } else {
                videoViewCallback.onSeekAction(10);
            }
            if (videoLogCallback != null) {
                videoLogCallback.onVodBuyClick();
            }
        } else if (v.getId() == R.id.landscape_top_back_button) {
            if (videoViewCallback != null) {
                videoViewCallback.onBufferEnd();
            }
        } else if (v.getId() == R.id.try_watch_no_login_btn) {
            if (videoViewCallback != null) {
                videoViewCallback.onPrepared();
            }
            if (videoLogCallback != null) {
                videoLogCallback.onLoginClick();
            }
        } else if (v.getId() == R.id.text_to_buy_svip_btn) {
            if (videoViewCallback == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            videoViewCallback.onProgressSeek(getSVipBtnLogType());
        } else if (v.getId() == R.id.to_watch_ticket_ad_button) {
            if (videoViewCallback != null) {
                videoViewCallback.onSubtitleHide();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private String getAdTicketOutTimeTips() {
        return getContext().getString(R.string.player_trial_end_ad_ticket_out_time_tips);
    }

    public void setOnVideoViewCallback(VideoPlayerCallbackAdapter videoViewCallback) {
        this.videoViewCallback = videoViewCallback;
    }

    public void setOnVideoLogCallback(VideoLogCallback videoLogCallback) {
        this.videoLogCallback = videoLogCallback;
    }

    public void setTitle(String title) {
        // Empty or null titles are ignored, so the previous title stays.
        if (TextUtils.isEmpty(title)) return;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setVideoOrientation(int orientation) {
        this.orientation = orientation;
        // 0 hides the landscape top bar holding the back button and title; any other value shows
        // it.
        if (orientation == 0) {
            topLayout.setVisibility(GONE);
        } else {
            topLayout.setVisibility(VISIBLE);
        }
        // Re-applies the trial-end text for state 1, the same text updateState chose for it.
        if (state == STATE_TRIAL_END_VIP_BUYABLE) {
            if (vodBuyable) {
                mainTextView.setText(R.string.player_trial_end_buy_vip_vod_tips);
            } else {
                mainTextView.setText(R.string.player_trial_end_buy_vip_tips);
            }
        }
    }

    public void setExperienceTips(String experienceTips) {
        this.experienceTips = experienceTips;
    }

    public void setIsVodBuyable(boolean buyable) {
        // Takes effect at the next updateState; views already shown are not changed.
        this.vodBuyable = buyable;
    }
}
