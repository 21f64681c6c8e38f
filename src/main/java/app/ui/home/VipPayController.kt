/*
 * Shows the VIP purchase panel over a live room and relays its events back to the activity. The
 * first showPayView inflates the panel lazily from a ViewStub, and later calls reuse it, together
 * with a tap-to-dismiss background that fades on each hide and refresh. Panel callbacks become
 * VipPayListener calls. The default listener tags log fields, locks and unlocks the room's
 * scrolling, and reports payments through paySuccessNotify. showWithLoginCheck is the guarded
 * entry point, and release tears everything down once, leaving listener and views null.
 */
package app.ui.home

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import app.common.DeviceProfile
import app.common.LiveSessionManager
import app.common.toast.ToastUtils
import app.pay.PayManager
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.LiveRoomActivity
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.VipPayView

class VipPayController(val activity: LiveRoomActivity) {

    var payView: VipPayView? = null
    private var payFragment: PayManager? = null
    var payBackground: View? = null
    /**
     * Set by release so that a second call returns at once.
     */
    var released: Boolean = false
    /**
     * The only work posted to this main-thread handler is the delayed show, so release can cancel
     * it with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    var listener: VipPayListener? = object : VipPayListener {
        override fun onPayViewReady(payView: VipPayView?) {
            payView?.setLogPageName("live_page")
            payView?.setLogSource("" + LiveSessionManager.instance.liveUuid3, 4, -1)
        }

        override fun onPayViewOpened() {
            activity.layoutMain?.limitScroll = true
        }

        override fun onPayCancelled() {
            activity.paySuccessNotify(0)
        }

        // Only a value of 1 here leads to a success notice. The panel callbacks below pass their
        // PayManager type in this slot.
        override fun onPayResult(type: Int, result: Int) {
            if (result == 1) {
                activity.paySuccessNotify(1)
            }
        }

        override fun onPayViewClosed() {
            activity.layoutMain?.limitScroll = false
        }
    }

    /**
     * Creates and initialises the PayManager on first use and reuses it afterwards. release
     * destroys it, and a later call would build a new one.
     */
    fun getPayFragment(): PayManager {
        if (payFragment == null) {
            payFragment = PayManager().also {
                it.init(activity, activity, 0)
            }
        }
        return payFragment!!
    }

    fun fadeOutBackground() {
        payBackground?.clearAnimation()
        val animation = AlphaAnimation(1.0f, 0.0f).apply { duration = 500L }
        payBackground?.startAnimation(animation)
        // Visibility switches to GONE at once, while the 500 ms fade has only just started on the
        // view.
        payBackground?.visibility = View.GONE
    }

    /**
     * Returns true only when the panel was visible and has now been hidden, so the caller can tell
     * whether anything was dismissed.
     */
    fun dismissIfShowing(): Boolean {
        val view = payView ?: return false
        if (view.visibility == View.VISIBLE) {
            view.hidePayView()
            fadeOutBackground()
            return true
        }
        return false
    }

    fun release() {
        if (released) return
        released = true
        // Cancels a pending delayed show before clearing references, and detaches listeners so
        // panel callbacks no longer reach this controller.
        handler.removeCallbacksAndMessages(null)
        payBackground?.clearAnimation()
        payBackground?.setOnClickListener(null)
        payView?.setClosePayViewListener(null)
        payView?.release(false)
        payView = null
        payBackground = null
        listener = null
        payFragment?.destroy()
        payFragment = null
    }

    fun showPayView() {
        if (payView == null) {
            val stub = activity.findViewById<ViewStub>(R.id.live_vip_pay_viewstub)
            val root = stub!!.inflate()
            payView = root.findViewById(R.id.live_vip_pay_view)
            payBackground = root.findViewById(R.id.live_pay_view_bg)
            // ClickThrottle filters background taps; a tap it allows hides the panel and fades the
            // background out.
            payBackground?.setOnClickListener {
                if (!ClickThrottle.isClickAllowed()) {
                    return@setOnClickListener
                }
                payView?.hidePayView()
                fadeOutBackground()
            }
            payView?.setPayController(getPayFragment())
            payView?.attachActivity(activity)

            val params = payView?.layoutParams as FrameLayout.LayoutParams
            val location = IntArray(2)
            activity.rootView.getLocationInWindow(location)

            // On narrow screens the panel sits 100 dp below the root view's top in window
            // coordinates. Otherwise it starts right under the push layout, at that layout's top
            // margin plus its height.
            if (DeviceProfile.instance.isNarrowScreen(activity)) {
                params.topMargin = location[1] + DisplayUtils.dpToPxCompat(activity, 100.0f)
            } else {
                val pushParam = activity.calculatePushLayoutParamsForLandscapeStyle()
                params.topMargin = pushParam.topMargin + pushParam.height
            }
            payView?.layoutParams = params

            payView?.setClosePayViewListener(object : VipPayView.ClosePayViewListener {
                override fun onPayViewClosed(hasViewClosed: Boolean) {
                    // The listener hears of every close first, which restores scrolling. The rest
                    // is skipped once release has cleared payView.
                    listener?.onPayViewClosed()
                    if (payView == null) return
                    if (hasViewClosed && payView?.isPaySuccess == true) {
                        listener?.onPayCancelled()
                    }
                    fadeOutBackground()
                }

                override fun onPayViewRefresh() {
                    fadeInBackground()
                }
            })

            // Both purchase callbacks become onPayResult, with code 12 for a result and 11 for a
            // state change, and the PayManager type passed as the second argument.
            payView?.setPaySubscribeListener(object : PayManager.PaySubscribeListener {
                override fun onPayResult(type: Int, goodsUuid: String) {
                    listener?.onPayResult(12, type)
                }

                override fun onPayStateChanged(type: Int, goodsUuid: String) {
                    listener?.onPayResult(11, type)
                }
            })
        }

        // The log fields are set before the panel shows, and scrolling is limited only after
        // showPayView has been called.
        listener?.onPayViewReady(payView)
        payView?.loadGoodsDelayed(600)
        payView?.showPayView()
        listener?.onPayViewOpened()
    }

    fun fadeInBackground() {
        payBackground?.clearAnimation()
        val animation = AlphaAnimation(0.0f, 1.0f).apply { duration = 500L }
        payBackground?.visibility = View.VISIBLE
        payBackground?.startAnimation(animation)
    }

    fun showWithLoginCheck() {
        // Youth and visitor modes get a toast and no panel.
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(activity, UserSession.getPurchaseDisabledText())
            return
        }
        // In landscape, orientation is first switched to automatic. The show then runs 300 ms
        // later on the main looper, and release cancels it if it has not yet run.
        if (!DisplayUtils.isPortrait(activity)) {
            DisplayUtils.setAutoOrientation(activity)
        }
        handler.postDelayed({ showPayView() }, 300L)
    }

    /**
     * Lists the events the controller raises towards its owner; codes and types are passed through
     * as received.
     */
    interface VipPayListener {
        fun onPayViewReady(payView: VipPayView?)
        fun onPayViewOpened()
        fun onPayViewClosed()
        fun onPayCancelled()
        fun onPayResult(type: Int, result: Int)
    }
}
