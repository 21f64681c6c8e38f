/*
 * Shows the live room's VIP purchase view over the stream and keeps its dimmed background, scroll
 * lock and purchase notices in step. showPayViewAfterCheck turns away restricted users, asks for
 * permission if it is missing, and 300 ms later calls showPayView on the main thread. On its first
 * call showPayView inflates the stub, wires the background, close and pay listeners and places the
 * view; on every call it refreshes the view, shows it and locks scrolling. Closing the view
 * unlocks scrolling and hides the background, and pay events go to payListener, whose default
 * reports to the activity.
 */
package app.ui.widgets

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import app.common.ConnectionHelper
import app.common.LiveSessionManager
import app.util5.ClickThrottle
import app.common2.DensityUtils
import app.image.placeholder.Toaster
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.LiveRoomActivity
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.VipPayView
import app.pay.PayManager

/**
 * 直播间 VIP 选择弹窗逻辑，负责 VipPayView 的可见性、背景动画以及与播控器的交互。
 * 使用说明：
 * 1. 需在 [LiveRoomActivity] 中创建实例并调用 [showPayViewAfterCheck] 展示界面，内部会处理权限及遮罩。
 * 2. [hideIfVisible] 在支付界面可见时将其隐藏并返回 true。
 * 3. [payListener] 会分发滚动锁定、支付结果及支付界面就绪事件。
 */
class VipPayManager(val activity: LiveRoomActivity) {

    /**
     * Replaceable hooks; the default object below implements all five.
     */
    interface VipPayListener {
        fun onPayViewReady(payView: VipPayView?)
        fun lockScroll()
        fun unlockScroll()
        fun onPayCancelled()
        fun onPayResult(type: Int, status: Int)
    }

    /**
     * Created lazily by getPayDialog and handed to the VipPayView.
     */
    private var payDialog: PayManager? = null
    /**
     * Bound to the main looper, so the delayed showPayView runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    var vipPayView: VipPayView? = null
        private set
    private var payBackground: View? = null
    /**
     * Setting this to null silences every hook, including the scroll unlock on close.
     */
    var payListener: VipPayListener? = object : VipPayListener {
        override fun onPayViewReady(payView: VipPayView?) {
            payView?.setLogPageName("live_page")
            if (payView != null) {
                val trackId: String = LiveSessionManager.getInstance().getLiveUuid3().toString()
                payView.reportTrackEvent(trackId, 4, -1)
            }
        }

        override fun lockScroll() {
           activity.layoutMain?.setLimitScroll(true)
        }

        override fun unlockScroll() {
            activity.layoutMain?.setLimitScroll(false)
        }

        override fun onPayCancelled() {
            activity.paySuccessNotify(0)
        }

        override fun onPayResult(type: Int, status: Int) {
            // Only status 1 notifies the activity; a cancel sends 0 through the same call.
            if (status == 1) { //支付成功
                activity.paySuccessNotify(1)
            }
        }
    }

    /**
     * Built and initialised once, with the activity as both first arguments, then reused.
     */
    fun getPayDialog(): PayManager {
        if (payDialog == null) {
            val payController: PayManager = PayManager()
            payController.init(activity, activity, 0)
            payDialog = payController
        }
        return payDialog!!
    }

    fun showPayView() {
        // Setup runs only on the first call; later calls go straight to refresh and show.
        if (vipPayView == null) {
            val viewStub = activity.findViewById<View?>(R.id.live_vip_pay_viewstub)
            val root = (viewStub as ViewStub).inflate()
            vipPayView = root.findViewById(R.id.live_vip_pay_view)
            payBackground = root.findViewById(R.id.live_pay_view_bg)
            // Background taps are throttled, then hide both the view and the background.
            payBackground?.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                fun onBackgroundClick() {
                    if (!ClickThrottle.isAllowed()) {
                        return
                    }
                    vipPayView?.hidePayView()
                    hideBackground()
                }

                override fun onClick(view: View?) {
                    onBackgroundClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
            vipPayView?.setPayManager(getPayDialog())
            vipPayView?.attachActivity(activity)

            (vipPayView?.layoutParams as FrameLayout.LayoutParams).let { layoutParams ->
                val location = IntArray(2)
                activity.rootView.getLocationInWindow(location)
                // Tablet or landscape puts the view at the root's window y plus 100 dp from
                // dp2pxTop; phone portrait puts it right under the push layout, e.g. top margin
                // 300 + height 600 = 900.
                if (ConnectionHelper.getInstance()
                        .isPadOrLandscape(activity) == true
                ) { //平板或者横屏
                    layoutParams.topMargin =
                        location[1] + DensityUtils.dp2pxTop(
                            activity, (100 + 0).toFloat()
                        )
                } else { // 手机竖屏
                    val pushLayoutParams = activity.calculatePushLayoutParamsForLandscapeStyle()
                    layoutParams.topMargin = pushLayoutParams.topMargin + pushLayoutParams.height
                }
                vipPayView?.layoutParams = layoutParams
            }

            vipPayView?.setClosePayViewListener(object : VipPayView.ClosePayViewListener {
                override fun onOpen() {
                    showBackground()
                }

                // Scrolling is unlocked before the null check, so it is released even when the
                // view is gone.
                override fun onClose(cleared: Boolean) {
                    payListener?.unlockScroll()
                    if (vipPayView == null) {
                        return
                    }
                    if (cleared && vipPayView!!.paySuccess) {
                        payListener?.onPayCancelled()
                    }
                    hideBackground()
                }
            })

            vipPayView?.setPaySubscribeListener(object : PayManager.PaySubscribeListener {
                // Results are forwarded as type 12 and state changes as type 11, each passing
                // goods as the second argument, so the default listener acts only when goods is 1.
                override fun onPayResult(goods: Int, goodsUuid: String) {
                    payListener?.onPayResult(12, goods)
                }

                override fun onPayStateChanged(goods: Int, goodsUuid: String) {
                    payListener?.onPayResult(11, goods)
                }
            })
        }
        // Runs on every call, so tracking and a refresh after 600 happen each time the view opens.
        payListener?.onPayViewReady(vipPayView)
        vipPayView?.refreshPayDataDelayed(600)
        vipPayView?.showPayView()
        payListener?.lockScroll()

    }

    fun showPayViewAfterCheck() {
        // Restricted users only get a toast; a permission request does not hold back the delayed
        // show, which is posted either way.
        if (UserSession.isRestrictedMode()) {
            Toaster.showShortToast(activity, UserSession.getPurchaseDisabledText())
            return
        }
        if (!DensityUtils.hasPermission(activity)) {
            DensityUtils.requestPermission(activity)
        }
        mainHandler.postDelayed({ showPayView() }, 300)
    }

    /**
     * Returns true only when the view existed, was visible and has now been hidden.
     */
    fun hideIfVisible(): Boolean {
        val view: VipPayView = vipPayView ?: return false
        if (view.visibility == View.VISIBLE) {
            view.hidePayView()
            hideBackground()
            return true
        }
        return false
    }

    fun showBackground() {
        // Both background methods return early until showPayView has inflated the stub; each one
        // clears any running fade before starting a 500 ms fade the other way.
        if (payBackground == null) {
            return
        }
        payBackground!!.clearAnimation()
        val animation = AlphaAnimation(0f, 1f)
        animation.setDuration(500)
        payBackground!!.visibility = View.VISIBLE
        payBackground!!.startAnimation(animation)
    }

    fun hideBackground() {
        if (payBackground == null) {
            return
        }
        payBackground!!.clearAnimation()
        val animation = AlphaAnimation(1f, 0f)
        animation.setDuration(500)
        payBackground!!.startAnimation(animation)
        payBackground!!.visibility = View.GONE
    }
}
