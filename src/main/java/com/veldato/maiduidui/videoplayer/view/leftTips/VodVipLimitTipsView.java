/*
 * A left-side tip shown when playback is limited by membership. setLimitInfo stores the message
 * and membership values, and show builds the title and button texts from them and from the action
 * listener's login state. A tap calls the listener's onHide, and onShow is called only when the
 * stored message differs from the one seen on the last show. Its type value of 0 is the lowest
 * among these tips.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.callback2.BitrateListener;

import com.veldato.maiduidui.videoplayer.R;

import org.jetbrains.annotations.Nullable;

public final class VodVipLimitTipsView extends VodLeftItemTipsBaseView {


    public  @Nullable String limitMessage;
    public int vipLevel;
    public int subType;
    public int paidStatus;
    /**
     * Message recorded when onShow was last sent; show compares it with limitMessage to avoid
     * repeat notices.
     */
    public @Nullable String lastShownMessage;

    public VodVipLimitTipsView(@Nullable Context context) {
        super(context);
    }

    public VodVipLimitTipsView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VodVipLimitTipsView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getTipsType() {
        return 0;
    }

    @Override
    public void performAction() {
        // The tap is reported to the owner through onHide; this view does not hide itself here.
        BitrateListener listener = getActionListener();
        if (listener != null) {
            listener.onHide();
        }
    }

    @Override
    public void hide(boolean isAction) {
        if (isAction) {
            fadeOut();
        }
        setVisibility(View.GONE);
    }

    @Override
    public void show(boolean isAction) {
        if (isAction) {
            fadeIn();
        }
        // Text is rebuilt on each show, so login state or limit info changed since the last show
        // takes effect.
        updateTipText();
        // Visible before the listener is told; TextUtils.equals treats two nulls as equal, so a
        // tip whose message was never set never sends onShow.
        setVisibility(View.VISIBLE);
        // Notify only once per distinct limit message.
        if (!TextUtils.equals(lastShownMessage, limitMessage)) {
            lastShownMessage = limitMessage;
            BitrateListener listener = getActionListener();
            if (listener != null) {
                listener.onShow();
            }
        }
    }

    /**
     * Only stores values; nothing on screen changes until the next show calls updateTipText.
     */
    public final void setLimitInfo(@Nullable String message, int vipLevel, int subType, int paidStatus) {
        limitMessage = message;
        this.vipLevel = vipLevel;
        this.subType = subType;
        this.paidStatus = paidStatus;
    }

    public final void updateTipText() {
        // With no action listener the user is treated as logged out.
        boolean islogin = getActionListener() != null && getActionListener().isLogin();
        // Logged in: vipLevel 1 and 3 get their own texts and any other level gets the login tips
        // with the buy-VIP button; paidStatus is not checked on this side.
        if (islogin) {
            if (vipLevel == 1) {
                TextView titleText = getTextTitleTipsView();
                if (titleText != null) {
                    titleText.setText(R.string.player_trial_vip_tips);
                }
                TextView action = getTextTipsActionButton();
                if (action != null) {
                    action.setText(R.string.player_trial_action_buy_vip);
                }
            } else if (vipLevel == 3) {
                TextView titleText = getTextTitleTipsView();
                if (titleText != null) {
                    titleText.setText(R.string.player_trial_svip_tips);
                }
                TextView action = getTextTipsActionButton();
                if (action != null) {
                    action.setText(R.string.player_trial_action_buy_svip);
                }
            } else {
                TextView titleText = getTextTitleTipsView();
                if (titleText != null) {
                    titleText.setText(R.string.player_trial_login_tips);
                }
                TextView action = getTextTipsActionButton();
                if (action != null) {
                    action.setText(R.string.player_trial_action_buy_vip);
                }
            }
        } else {
            // Logged out: the member texts also need paidStatus 0, so vipLevel 1 with paidStatus 1
            // falls to the last branch and shows the login tips with the login-now button.
            if (vipLevel == 1 && paidStatus == 0) {
                TextView titleText = getTextTitleTipsView();
                if (titleText != null) {
                    titleText.setText(R.string.player_trial_vip_tips);
                }
                TextView action = getTextTipsActionButton();
                if (action != null) {
                    action.setText(R.string.player_trial_action_buy_vip);
                }
            } else if (vipLevel == 3 && paidStatus == 0) {
                TextView titleText = getTextTitleTipsView();
                if (titleText != null) {
                    titleText.setText(R.string.player_trial_svip_tips);
                }
                TextView action = getTextTipsActionButton();
                if (action != null) {
                    action.setText(R.string.player_trial_action_buy_svip);
                }
            } else {
                TextView titleText = getTextTitleTipsView();
                if (titleText != null) {
                    titleText.setText(R.string.player_trial_login_tips);
                }
                TextView action = getTextTipsActionButton();
                if (action != null) {
                    action.setText(R.string.login_now);
                }
            }
        }
    }
}
