/*
 * Drives casting of the live room's stream to an external device and the status panel shown while
 * it plays. start builds the CastController around an inner Host that supplies the activity, the
 * free height below the push layout and an overlay check, and that reports when a cast starts or
 * must be retried. onStartShareScreen picks a pull URL from LiveSessionManager and hands it to the
 * controller. It then inflates the panel once from the stub, sizes it over pushLayout and sets
 * sharing, which stopShareScreen and stopIfSharing clear again. start must run before any other
 * method, since each of them reads the lateinit controller.
 */
package app.ui.widgets

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import app.common.LiveSessionManager
import app.common2.DensityUtils
import app.common2.DrawableUtil
import app.image.placeholder.Toaster
import app.live.track.LivePageTracker
import app.listener.OnItemLongClickListener
import app.mine.CastController
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.LiveRoomActivity
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.core.sdks.lelink.LelinkManager
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent

/**
 * 直播间投屏功能面板：负责 DLNA/乐播 的初始化、提示面板布局以及设备/生命周期回调。
 */
class ScreenSharePanel(
    private val hostActivity: LiveRoomActivity,
    private val pushLayout: View,
    private val shareStub: ViewStub,
) {

    /**
     * Assigned only in start; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dlnaController: CastController
    /**
     * Null until inflatePanel runs, and every view field below is looked up from it, so label
     * updates made before the first share do nothing.
     */
    private var panelView: ViewGroup? = null
    private var shareContentPanel: ViewGroup? = null
    private var targetDeviceText: TextView? = null
    private var statusText: TextView? = null
    private var stopButton: TextView? = null
    private var changeDeviceButton: TextView? = null
    /**
     * Set true only after a URL was accepted and the panel shown; read by stopIfSharing and
     * isSharing.
     */
    private var sharing: Boolean = false
    var callback: OnItemLongClickListener? = null

    private val dlnaListener = object : CastController.Host {
        override fun getActivity(): BaseActivity = hostActivity
        // Free space under the push layout is layoutMain's measured height minus the push layout's
        // top margin and height, e.g. 2000 − 200 − 600 = 1200; it is 0 when layoutMain is null.
        override fun getContentHeight(): Int {
            val layoutMain = hostActivity.layoutMain
            val params = hostActivity.calculatePushLayoutParamsForLandscapeStyle()
            return layoutMain?.let { it.measuredHeight - params.topMargin - params.height } ?: 0
        }

        // Posted to the UI thread because it touches the panel's text views; the labels change
        // only when a device is selected, but the activity is notified either way.
        override fun onCastStarted() {
            hostActivity.runOnUiThread {
                LelinkManager.getInstance().getSelectedDevice()?.let {
                    targetDeviceText?.text = it.getName()
                    statusText?.text = LelinkManager.getInstance().getStatusCN()
                }
                hostActivity.notifyConnectDeviceAndStartShare()
            }
        }

        // Allows the overlay only while the activity is not finishing and the live video fragment
        // exists, is added and is visible.
        override fun canShowOverlay(): Boolean {
            if (this.activity.isFinishing) return false
            val fragmentLiveVideo = hostActivity.fragmentLiveVideo ?: return false
            if (!fragmentLiveVideo.isAdded) return false
            if (!fragmentLiveVideo.isVisible) return false
            return true
        }

        // A retry repeats the whole start path, re-reading the URL and showing the panel again.
        override fun onCastRetry() {
            onDlnaStartShare()
        }
    }

    fun start() {
        dlnaController = CastController(dlnaListener)
        dlnaController.onCreate(null)
    }

    /**
     * Does nothing when not sharing; otherwise it logs an abnormal quit and stops with
     * stopCasting(false) rather than stopCastingWithReport, and it does not notify the activity.
     */
    fun stopIfSharing() {
        if (sharing) {
            LivePageTracker.reportTvQuitAbnormal()
            sharing = false
            dlnaController.stopCasting(false)
            panelView?.visibility = View.GONE
        }
    }

    fun onStartShareScreen() {
        val model = LiveSessionManager.getInstance().liveResult
        if (model == null) {
            Toaster.showShortToast(hostActivity, "未获取投屏数据，请稍后重试～")
            return
        }
        // 有推流信息时只取其地址，否则取直播信息中的地址
        val url = model.streamInfo?.let { it.pullFlvUrl ?: "" } ?: model.liveInfo.pullFlvUrl ?: ""
        // The same toast covers an empty URL, e.g. streamInfo present with a null pullFlvUrl gives
        // "" without liveInfo being consulted.
        if (url.isEmpty()) {
            Toaster.showShortToast(hostActivity, "未获取投屏数据，请稍后重试～")
            return
        }
        dlnaController.startDlna(url, 0, 0, "", model.anchorInfo?.title ?: "")

        // This guard keeps the ViewStub from being inflated twice, because a stub can't inflate
        // again once it has replaced itself.
        if (panelView == null) {
            inflatePanel()
        }
        // Runs on every start so the content panel follows the push layout's current size and
        // position.
        adjustLayoutParams()
        panelView?.visibility = View.VISIBLE

        LelinkManager.getInstance().getSelectedDevice()?.let {
            targetDeviceText?.text = it.getName()
            statusText?.text = LelinkManager.getInstance().getStatusCN()
        }
        sharing = true
        hostActivity.notifyStartShareScreen()
    }

    fun onDlnaStartShare() {
        onStartShareScreen()
    }

    fun onToggleShareScreenClick() {
        // Starts a device search only when the known list is null or empty; casting is requested
        // right away either way.
        if (LelinkManager.getInstance().getDevices() == null || LelinkManager.getInstance().getDevices().size == 0) {
            LelinkManager.getInstance().searchDevice()
        }
        dlnaController.startCasting(true)
        LivePageTracker.reportTvBtnClick()
    }

    fun isSharing(): Boolean {
        return sharing
    }

    fun stopShareScreen() {
        sharing = false
        dlnaController.stopCastingWithReport()
        panelView?.visibility = View.GONE
        hostActivity.notifyStopShareScreen()
    }

    fun changeShareDevice() {
        dlnaController.startCasting(true)
    }


    /**
     * Changes nothing when pushLayout's params are not FrameLayout params; otherwise the outer
     * panel spans the full width and the content panel copies the push layout's width, height and
     * top margin, so it covers the stream area.
     */
    fun adjustLayoutParams() {
        val layoutParams = pushLayout.layoutParams as? FrameLayout.LayoutParams ?: return
        (panelView?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            panelView?.layoutParams = this
        }
        (shareContentPanel?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = layoutParams.width
            height = layoutParams.height
            topMargin = layoutParams.topMargin
            shareContentPanel?.layoutParams = this
        }
    }

    fun inflatePanel() {
        // A stub root that is not a ViewGroup leaves every view field null.
        val inflated = shareStub.inflate()
        panelView = inflated as? ViewGroup
        shareContentPanel = panelView?.findViewById(R.id.flShareContentPanel)
        targetDeviceText = panelView?.findViewById(R.id.tvTargetShareDevice)
        statusText = panelView?.findViewById(R.id.tvShareScreenStatus)
        stopButton = panelView?.findViewById(R.id.tvStopShareScreen)
        changeDeviceButton = panelView?.findViewById(R.id.tvChangeShareDevice)

        (targetDeviceText?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Fixed dp offsets for the two labels, converted to pixels for the label's context.
            it.topMargin = DensityUtils.dp2px(targetDeviceText!!.context, 27f)
        }
        (statusText?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = DensityUtils.dp2px(statusText!!.context, 56f)
        }

        run {
            // The two radius arrays put r on complementary index pairs (0,1,6,7 for the change
            // button, 2,3,4,5 for the stop button), and both drawables use the same color for
            // stroke and fill.
            val r: Int = DensityUtils.dp2pxRound(hostActivity, 100f)
            val strokeColor = Color.parseColor("#30FFFFFF")
            DrawableUtil.setBackground(
                changeDeviceButton,
                DrawableUtil.createStrokedSolidRadii(
                    hostActivity,
                    strokeColor,
                    strokeColor,
                    0f,
                    floatArrayOf(r.toFloat(), r.toFloat(), 0f, 0f, 0f, 0f, r.toFloat(), r.toFloat())
                )
            )
            DrawableUtil.setBackground(
                stopButton,
                DrawableUtil.createStrokedSolidRadii(
                    hostActivity, strokeColor, strokeColor, 0f,
                    floatArrayOf(0f, 0f, r.toFloat(), r.toFloat(), r.toFloat(), r.toFloat(), 0f, 0f)
                )
            )

            val width = DensityUtils.dp2px(hostActivity, 100f)
            val height = DensityUtils.dp2px(hostActivity, 32f)
            // Both buttons get 100×32 dp; a button with null layout params keeps its size.
            for (v in listOf(stopButton, changeDeviceButton)) {
                val params = v?.layoutParams
                if (params != null) {
                    params.width = width
                    params.height = height
                }
            }
        }

        stopButton?.setOnClickListener { stopShareScreen() }
        changeDeviceButton?.setOnClickListener { changeShareDevice() }
    }

    /**
     * Null events are dropped; all others go straight to the controller.
     */
    fun onDeviceChanged(event: DeviceChangeEvent?) {
        if (event != null) {
            dlnaController.onDeviceChanged(event)
        }
    }

    fun destroy() {
        dlnaController.onDestroy()
    }
}
