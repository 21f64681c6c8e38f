/*
 * Shows why playback is limited and what to buy or do next. A caller passes the limit data through
 * setLimitInfo. show then picks the title and button strings from login state, limitType and
 * freeTimes, and notifies actionListener once for each new tipsText value. Tapping the tip asks
 * actionListener to hide.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.veldato.maiduidui.videoplayer.R

class VodVipLimitTipsView : VodLeftItemTipsBaseView {
    override fun getTipsType(): Int {
        return 0
    }
    
    /**
     * tipsText is never displayed. show only compares it with shownTipsText to decide whether to
     * report onShow.
     */
    private var tipsText: String? = null
    private var limitType: Int = 0
    private var limitCode: Int = 0
    private var freeTimes: Int = 0
    private var shownTipsText: String? = null

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    override fun onActionClick() {
        actionListener?.onHide()
    }

    override fun show(animate: Boolean) {
        if (animate) fadeIn()
        updateTipsText()
        
        visibility = View.VISIBLE
        
        // onShow fires only when the text differs from the last reported one. Because both
        // start null, a first show with null text reports nothing.
        if (!TextUtils.equals(shownTipsText, this.tipsText)) {
            shownTipsText = this.tipsText
            actionListener?.onShow()
        }
    }

    override fun dismiss(animate: Boolean) {
        if (animate) fadeOut()
        visibility = View.GONE
    }
    
    fun setLimitInfo(text: String?, type: Int, code: Int, times: Int) {
        tipsText = text
        limitType = type
        limitCode = code
        freeTimes = times
    }
    
    /**
     * Login state comes from actionListener; with no listener, the user counts as logged out.
     */
    fun updateTipsText() {
        val isLogin = actionListener?.isLogin ?: false
        if (isLogin) {
            // When logged in, types 1 and 3 get their VIP or SVIP texts, and any other type gets
            // the login-tip title with the VIP buy button.
            when (limitType) {
                1 -> {
                    // VIP专享
                    textTitleTipsView?.setText(R.string.player_trial_vip_tips)
                    textTipsActionButton?.setText(R.string.player_trial_action_buy_vip)
                }
                3 -> {
                    // SVIP专享
                    textTitleTipsView?.setText(R.string.player_trial_svip_tips)
                    textTipsActionButton?.setText(R.string.player_trial_action_buy_svip)
                }
                else -> {
                    // 其他登录后才能播放
                    textTitleTipsView?.setText(R.string.player_trial_login_tips)
                    textTipsActionButton?.setText(R.string.player_trial_action_buy_vip)
                }
            }
        } else {
            // When logged out, the VIP or SVIP texts appear only when freeTimes is 0. For example,
            // type 1 with freeTimes 2 falls through to the login prompt with a login button.
            if (limitType == 1 && freeTimes == 0) {
                // VIP专享
                textTitleTipsView?.setText(R.string.player_trial_vip_tips)
                textTipsActionButton?.setText(R.string.player_trial_action_buy_vip)
            } else if (limitType == 3 && freeTimes == 0) {
                // SVIP专享
                textTitleTipsView?.setText(R.string.player_trial_svip_tips)
                textTipsActionButton?.setText(R.string.player_trial_action_buy_svip)
            } else {
                // 其他登录后才能播放
                textTitleTipsView?.setText(R.string.player_trial_login_tips)
                textTipsActionButton?.setText(R.string.login_now)
            }
        }
    }
}
