/*
 * Shows a tips panel with login, open-VIP and watch-ad buttons, and passes their taps to a
 * Listener. Every constructor inflates the layout into this frame and registers the view as the
 * click handler for all three buttons. refreshLoginButton shows the panel and asks the listener
 * whether the user is logged in. hide and isVisible set and read the frame's own visibility.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.veldato.maiduidui.videoplayer.R

import app.util5.ClickThrottle

class AdInsertABTestLimitTipsView : FrameLayout, View.OnClickListener {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    var abPlanType: String? = null

    var lastLimitEpisodeNum: Int = -1

    /**
     * These lookups run on first access, so they must come after the inflate in initView; the !!
     * throws if the layout lacks the id.
     */
    private val toWatchAdBtn: TextView by lazy { findViewById(R.id.to_watch_ad_btn)!! }
    private val toOpenVipButton: TextView by lazy { findViewById(R.id.to_open_vip_button)!! }
    private val textTryWatchVipTips: TextView by lazy { findViewById(R.id.text_try_watch_vip_tips)!! }
    private val tryWatchLoginButton: View by lazy { findViewById(R.id.try_watch_login_button)!! }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.ad_insert_abtest_limit_tips, this)

        tryWatchLoginButton.setOnClickListener(this)
        toOpenVipButton.setOnClickListener(this)
        toWatchAdBtn.setOnClickListener(this)
    }

    fun refreshLoginButton() {
        visibility = VISIBLE
        // With no listener set, isLogin() is never called and the result is null, so `!= true`
        // holds and the login button is shown.
        tryWatchLoginButton.visibility = if (listener?.isLogin() != true) VISIBLE else GONE
    }

    fun hide() {
        visibility = GONE
    }

    var listener: Listener? = null

    interface Listener {
        fun onLoginClick()
        fun onOpenVipClick()
        fun onWatchAdClick()
        fun isLogin(): Boolean
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and does nothing.
        when (v?.id) {
            R.id.try_watch_login_button -> {
                listener?.onLoginClick()
            }
            R.id.to_open_vip_button -> {
                listener?.onOpenVipClick()
            }
            R.id.to_watch_ad_btn -> {
                // Ignore repeated taps within one second
                if (ClickThrottle.isActionAllowed("AdInsertABTestLimitTipsView", 1000L)) {
                    listener?.onWatchAdClick()
                }
            }
        }
    }

    fun isVisible(): Boolean {
        return visibility == VISIBLE
    }
}
