/*
 * Shows a half-screen VIP purchase sheet over a background that fades in. launch throttles repeat
 * calls, blocks youth-mode logins with a toast, and picks the pad or phone activity with four
 * extras. onCreate binds and positions the pay view and shows it, then applies the extras. Goods
 * load shortly afterwards. A background tap, the back key and the view's close listener each hide
 * the sheet and run the reverse fade, whose end calls finish(). finish() then broadcasts whether
 * the user took a payment action.
 */
package com.veldato.maiduidui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegate

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.VipPageHalfRouterView
import com.veldato.maiduidui.view.VipPayView

import app.event2.LoginEvent
import app.event.SwitchEvent

import app.util5.ClickThrottle
import app.util5.DisplayUtils

import app.common.DeviceProfile
import app.common.toast.ToastUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipHalfPayActivity : BaseActivity() {
    companion object {

        fun launch(context: Context, isSelectFirstYearCard: Boolean, mFilterYearCardGoods: Boolean, icon: String?, title: String?) {
            // Calls that the throttle rejects within its 600 ms window are dropped with no
            // feedback.
            if (!ClickThrottle.isActionAllowed("", 600)) {
                return
            }
            if (UserSession.isYouthModeLoggedIn()) {
                ToastUtils.showShortMessage(context, UserSession.getPurchaseDisabledText())
                return
            }
            // Pads get VipPayForPadActivity instead, with the same four extras.
            val intent = if(AppInfoModel.isPad()) {
                Intent(context, VipPayForPadActivity::class.java)
            } else {
                Intent(context, VipHalfPayActivity::class.java)
            }
            intent.apply {
                putExtra("isSelectYearCard", isSelectFirstYearCard)
                putExtra("filterYearCardGoods", mFilterYearCardGoods)
                putExtra("icon", icon)
                putExtra("title", title)
            }
            context.startActivity(intent)
        }
    }

    private var vipPayView: VipPayView? = null
    private var viewPayBg: View? = null
    private val animTime = 300L
    /**
     * Stays false unless the pay view's close listener reports an action; finish() posts whatever
     * value it holds.
     */
    private var hasUserPayActionResult = false

    /**
     * Runs on the main thread for each delivered LoginEvent, so the sheet drops any selection made
     * before login and fetches goods if it has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginEvent(event: LoginEvent?) {
        vipPayView?.clearPaySelection()
        vipPayView?.loadGoodsIfEmpty()
    }

    /**
     * Assumes the view's parent is a FrameLayout, since the unchecked cast throws otherwise. For a
     * window height of 2000 px the top margin is 600, halved to 300 on a narrow screen.
     */
    private fun changeVipPayViewParam(payView: VipPayView?) {
        payView ?: return
        val layoutParams = payView.layoutParams
        val flParams: FrameLayout.LayoutParams = layoutParams as FrameLayout.LayoutParams
        flParams.topMargin = (DisplayUtils.getWindowHeight(this@VipHalfPayActivity) * 0.3f).toInt()
        if (DeviceProfile.getInstance().isNarrowScreen(context)) {
            flParams.topMargin = flParams.topMargin / 2
        }
        payView.layoutParams = flParams
    }

    /**
     * Called after initView so vipPayView is already bound; missing extras fall back to false and
     * empty strings, and only the router subtype receives the icon and title.
     */
    private fun readParam() {
        val intent = intent
                ?: return
        val isSelectYearCard = intent.getBooleanExtra("isSelectYearCard", false)
        val filterGoods = intent.getBooleanExtra("filterYearCardGoods", false)
        val icon = intent.getStringExtra("icon") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        vipPayView?.setSelectFirstYearCard(isSelectYearCard)
        vipPayView?.setFilterYearCardGoods(filterGoods)
        if (vipPayView is VipPageHalfRouterView) {
            val vipPayView = vipPayView as VipPageHalfRouterView
            vipPayView.showConfigTitle(icon, title)
        }
    }

    /**
     * Runs for animTime + 20 = 320 ms. With isFinish, finish() runs at the end, and Android also
     * reports an end after a cancel, so a cancelled fade still closes the page.
     */
    private fun startBgAlphaAnim(startOrClose: Boolean, isFinish: Boolean = false) {
        val valueAnimator = if (startOrClose) {
            ValueAnimator.ofFloat(0f, 1f)
        } else {
            ValueAnimator.ofFloat(1f, 0f)
        }
        valueAnimator.duration = animTime + 20
        valueAnimator.addUpdateListener {
            viewPayBg?.run {
                alpha = it.animatedValue as Float
            }
        }
        if (isFinish) {
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    finish()
                }
            })
        }
        valueAnimator.start()
    }

    override fun getDefLocalNightModel(): Int {
        return AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun setTheme(resid: Int) {
        // Ignores the requested resource and always applies SearchTheme.
        super.setTheme(R.style.SearchTheme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_pay_for_half_view)
        initView()
        readParam()
    }

    private fun toLoadGoodList() {
        vipPayView?.loadGoodsIfEmpty()
    }

    fun initView() {
        vipPayView = findViewById(R.id.vip_pay_view)
        vipPayView?.attachActivity(this)
        ClickThrottle.isFastClickAllowed()
        viewPayBg = findViewById(R.id.view_pay_bg)
        viewPayBg?.setOnClickListener {
            // Taps within 1000 ms of the last allowed click are still tracked but do not close the
            // sheet.
            if (!ClickThrottle.isClickAllowed(1000)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            vipPayView?.hidePayView()
            startBgAlphaAnim(false, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        changeVipPayViewParam(vipPayView)
        vipPayView?.run {
            attachActivity(this@VipHalfPayActivity)
            showPayView()
            setClosePayViewListener(object : VipPayView.ClosePayViewListener {
                override fun onPayViewClosed(hasUserPayAction: Boolean) {
                    hasUserPayActionResult = hasUserPayAction
                    startBgAlphaAnim(false, true)
                }

                override fun onPayViewRefresh() {
                }

            })
            // Goods are requested animTime (300 ms) later through the view's message queue rather
            // than inside onCreate.
            postDelayed({
                toLoadGoodList()
            }, animTime)
        }
        // 设置背景透明度
        startBgAlphaAnim(true)
    }

    override fun onBackPressed() {
        // Once the sheet is no longer visible, back skips the fade and falls through to the
        // default finish.
        if (vipPayView?.visibility == View.VISIBLE) {
            vipPayView?.hidePayView()
            startBgAlphaAnim(false, true)
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Posted on every finish, including plain back presses, so listeners always learn the
        // outcome, false by default.
        SwitchEvent.sender.post(hasUserPayActionResult)
    }

    override fun onResume() {
        super.onResume()
        // Pay config and pay type are re-checked on every resume, not only the first one.
        vipPayView?.refreshPayConfig()
        vipPayView?.checkMddPayType()
    }

    override fun onDestroy() {
        super.onDestroy()
        vipPayView?.releaseAndClose()
    }
}
