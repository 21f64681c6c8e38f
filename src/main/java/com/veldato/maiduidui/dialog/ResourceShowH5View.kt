/*
 * A FrameLayout that inflates an ad layout holding an X5WebView, loads an ad resource page through
 * a WebViewController and can show a spinning loading tip over it. setAdInfo builds showUrl. init
 * inflates the layout, and initView wires the controller to the web view and loads that URL.
 * initView hands the controller the callback properties as they stand at that moment, so the
 * callbacks and setAdInfo must be set before init. A ShowHandler on the main looper posts delayed
 * K (hide tip) and L (show tip) messages, each cancelled before it is re-posted. reset and destroy
 * drop the callbacks and the children, so init is needed again before reuse.
 */
package com.veldato.maiduidui.dialog

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.callback.JsBridge
import com.veldato.maiduidui.common.view.X5WebView
import com.veldato.maiduidui.uicase.VideoSusAdUiCase

import app.callback.SessionHolder
import app.common2.DensityUtils
import quicklogin.WebViewController

import java.lang.ref.SoftReference

/**
 * 广告resource h5 webview展示
 */
class ResourceShowH5View : FrameLayout {

    /**
     * Runs on the main looper, so tip changes happen on the UI thread whichever thread posts; a
     * message whose view has been collected does nothing.
     */
    class ShowHandler : Handler {
        // 持有软引用,避免Handler泄漏View
        val host: SoftReference<ResourceShowH5View>

        constructor(host: ResourceShowH5View) : super(Looper.getMainLooper()) {
            this.host = SoftReference(host)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                K -> {
                    host.get()?.hideLoadingTip()
                }
                L -> {
                    host.get()?.showLoadingTip()
                }
                else -> {
                    super.handleMessage(msg)
                }
            }

        }
    }

    companion object {
        /**
         * By their use here, M is the 5000 ms auto-hide delay, J is the tipType value that turns
         * on tip sizing and margin, and K and L are the handler message codes.
         */
        const val M = 5000L
        const val J = "1"
        const val K = 1000
        const val L = 2000
    }

    private val handler = ShowHandler(this)

    /**
     * Stays -1 unless set; it is applied as the tip's top margin only when tipType equals J, and
     * only if set before init.
     */
    var loadingTipTopMargin = -1
    var tipType = ""

    // 广告信息
    private var showIconParams: VideoSusAdUiCase.ShowIconParams? = null
    private var showUrl: String? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // 刷新支付状态
    fun refreshPayAndShow() {
        if (null != webController) {
            webController?.refreshPayState()
            webController?.setPageVisible(true)
        }


    }

    /**
     * Changes only a fixed positive pixel width; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are
     * left as they are. For example, a width of 600 with delta 40 becomes 560.
     */
    fun shrinkWebWidth(delta: Int) {
        (webView?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            val origin = it.width
            if (origin > 0) {
                it.width = origin - delta
                webView?.layoutParams = it
            }
        }
    }

    /**
     * Removing any pending K first restarts the 5-second countdown instead of stacking several
     * hides.
     */
    fun scheduleTipHide() {
        if (loadingTipLayout?.visibility == View.VISIBLE) {
            // 5秒后自动消失
            handler.removeMessages(K)
            handler.sendEmptyMessageDelayed(K, M)
        }
    }

    /**
     * While a refresh is under way, it cancels both pending messages and hides the icon instead of
     * scheduling; otherwise it replaces any pending show with one after delay ms.
     */
    fun scheduleLoadingShow(delay: Long) {
        if (visibility != View.VISIBLE) {
            return
        }
        if (refreshing) {
            loadingTipIcon?.clearAnimation()
            loadingTipIcon?.visibility = View.GONE
            handler.removeMessages(K)
            handler.removeMessages(L)
        } else {
            handler.removeMessages(L)
            handler.sendEmptyMessageDelayed(L, delay)
        }
    }

    /**
     * The view parameters are joined with "&" if the URL already has a query, else with "?". For
     * example, "a/b" becomes "a/b?setPageInfo=1&bc=transparent" and "a/b?x=1" becomes
     * "a/b?x=1&setPageInfo=1&bc=transparent"; a null URL leaves showUrl null.
     */
    fun setAdInfo(adParams: VideoSusAdUiCase.ShowIconParams?, type: String?) {
        tipType = type ?: ""
        showIconParams = adParams
        val url = adParams?.url
        if (url == null) {
            showUrl = null
        } else if (url.contains("?")) {
            showUrl = url + "&setPageInfo=1&bc=transparent"
        }else{
            showUrl = url + "?setPageInfo=1&bc=transparent"
        }
    }

    fun show() {
        visibility = VISIBLE
        onH5ShowAdCallBack?.onShow()
    }

    /**
     * For tipType J, it applies the top margin and sizes the icon to 35 dp.
     */
    private fun bindLoadingTip(view: View?) {
        loadingTipLayout = view?.findViewById(R.id.llLoadingTip)
        loadingTipIcon = view?.findViewById(R.id.ivLoadingTip)
        if (tipType == J) {
            loadingTipLayout?.visibility = VISIBLE
            (loadingTipLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = loadingTipTopMargin
            }
            loadingTipIcon?.apply {
                val pa = layoutParams
                pa?.also {
                    it.width = DensityUtils.dip2px(context, 35f)
                    it.height = DensityUtils.dip2px(context, 35f)
                }
            }
        }

        // Whatever the branch above did, the tip layout ends hidden here; only showLoadingTip
        // makes it visible.
        loadingTipLayout?.visibility = View.GONE
    }


    // 设置H5地址
    private fun initView(view: View?) {
        // These one-shot flags are cleared so that the first URL change and the first page finish
        // of each init are reported.
        stopLoadingPage = false
        loadPageBgBack = false
        // A tap on the outer layout closes the view, but only while the activity is valid.
        if (DensityUtils.isActivityValid(baseActivity) && null != view) {
            view.findViewById<View?>(R.id.layout_main)?.setOnClickListener { hide() }
        }
        layoutWebParent = view?.findViewById(R.id.layout_web_parent)
        bindLoadingTip(view)
        webView = view?.findViewById(R.id.webView)

        if (null != webView?.layoutParams) {
            (webView?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // -1 means the height from the XML layout is kept.
                if (webViewHeight != -1) {
                    it.height = webViewHeight
                    webView?.layoutParams = it
                }
            }
        }

        view?.findViewById<TextView?>(R.id.img_close)?.setOnClickListener {
            hide()
        }
        webView?.setBackgroundColor(resources.getColor(R.color.translucent))
        // The controller is reused across repeated init calls.
        if (null == webController) {
            webController = WebViewController()
        }
        webController?.init(baseActivity, baseActivity, webView, null,
            object : WebViewController.Listener {
                override fun onPageUrlChanged(url: String?) {
                    // Only the first URL change after init reaches the load callback.
                    if (loadPageBgBack) {
                        return
                    }
                    loadPageBgBack = true
                    onH5LoadPageCallBack?.onUrlChanged(url)
                }

                override fun onPageFinished2() {
                    // Only the first finish is forwarded; the video is then muted once.
                    if (stopLoadingPage) {
                        return
                    }
                    // 页面加载完成后静音
                    onH5LoadPageCallBack?.onFinish()
                    stopLoadingPage = true
                    webController?.setVideoMute("1")
                }

                override fun onPageStarted2() {
                }

                override fun onPayDone() {
                }

                override fun onLoginSuccess() {
                    // After login, the ad URL is loaded again only when needReload is set.
                    if (needReload) {
                        webView?.loadUrl(showUrl)
                    }
                }

                override fun onRefresh() {
                    // 网页刷新时不再显示加载提示
                    refreshing = true
                    hideLoadingTip()
                }
            })
        // These values are passed once; changing the properties after init does not reach the
        // controller until init runs again.
        webController?.setDataProvider(webMddPayProvider)
        webController?.setOnH5RewardCallback(onH5GetRewordCallBack)
        webController?.setOnScreenDirectionCallback(onScreenDirectionCallBack)
        webController?.setResourceListener(onH5ShowAdCallBack)
        webController?.setOnFinishWebCallback(finishWebCallback)
        webController?.onCreate(null)
        webView?.loadUrl(showUrl)
    }

    /**
     * Cancels pending tip messages, detaches every callback from the view and the controller,
     * releases the web view and removes the inflated layout, then hides the view and clears
     * refreshing.
     */
    fun reset() {
        layoutWebParent?.visibility = View.GONE
        loadingTipIcon?.clearAnimation()
        handler.removeMessages(K)
        handler.removeMessages(L)
        onH5GetRewordCallBack = null
        onH5ShowAdCallBack = null
        onScreenDirectionCallBack = null
        webMddPayProvider = null
        webController?.setOnH5RewardCallback(null)
        webController?.setOnScreenDirectionCallback(null)
        webController?.setResourceListener(null)
        webController?.setDataProvider(null)
        webController?.releaseWebView()
        // 释放所有子view
        removeAllViews()
        visibility = View.GONE
        refreshing = false
    }

    /**
     * The controller is reset first and then receives onDestroy.
     */
    fun destroy() {
        reset()
        webController?.onDestroy()
    }

    /**
     * onClose is sent only on a visible-to-gone change, so a close tap followed by a finish
     * request reports one close.
     */
    fun hide() {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            onH5ShowAdCallBack?.onClose(true, showIconParams)
        }
    }

    private fun hideLoadingTip() {
        loadingTipLayout?.visibility = View.GONE
        loadingTipIcon?.clearAnimation()
        handler.removeMessages(K)
        handler.removeMessages(L)
    }

    private var refreshing = false

    /**
     * Runs from an L message and is ignored while the view is hidden. It spins the icon in a
     * 1-second linear loop about its centre, shows the layout and starts the auto-hide countdown.
     */
    private fun showLoadingTip() {
        if (visibility != View.VISIBLE) {
            return
        }
        if (refreshing) {
            loadingTipIcon?.clearAnimation()
            loadingTipIcon?.visibility = View.GONE
            handler.removeMessages(K)
            handler.removeMessages(L)
        } else {
            loadingTipIcon?.apply {
                clearAnimation()
                val rotateAnim: Animation = RotateAnimation(
                    0F, 360F, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotateAnim.fillAfter = true
                rotateAnim.duration = 1000
                rotateAnim.repeatCount = Animation.INFINITE
                rotateAnim.interpolator = LinearInterpolator()
                startAnimation(rotateAnim)
            }
            loadingTipLayout?.visibility = View.VISIBLE
            scheduleTipHide()
        }
    }

    // 初始化广告H5参数
    fun init(context: Context) {
        // The context must be a BaseActivity, or the cast throws ClassCastException. Old children
        // are removed so repeated calls do not stack layouts, and the inflated layout is attached
        // to this view.
        baseActivity = context as BaseActivity
        removeAllViews()
        initView(LayoutInflater.from(context).inflate(R.layout.resource_show_h5_dialog_layout, this))
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        webController?.onPermissionsResult(requestCode, permissions, grantResults)
    }

    fun setPageInvisible() {
        webController?.setPageVisible(false)
    }

    /**
     * Uses the current showUrl, so a later setAdInfo takes effect here without a new init.
     */
    fun reloadUrl() {
        webView?.loadUrl(showUrl)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        webController?.onActivityResult(requestCode, resultCode, data)
    }

    fun muteVideo() {
        webController?.setVideoMute("1")
    }

    var layoutWebParent: View? = null
    private var webView: X5WebView? = null
    private var webController: WebViewController? = null
    private var loadingTipLayout: LinearLayout? = null
    private var loadingTipIcon: ImageView? = null
    /**
     * Read when a login succeeds to decide whether to load the ad URL again.
     */
    var needReload = false
    var webMddPayProvider: SessionHolder? = null
    private var baseActivity: BaseActivity? = null
    var onH5GetRewordCallBack: JsBridge.H5RewardCallBack? = null
    var onScreenDirectionCallBack: JsBridge.ScreenDirectionCallBack? = null
    var onH5ShowAdCallBack: ResourceShowListener? = null
    private var onH5LoadPageCallBack: LoadPageCallback? = null
    var stopLoadingPage = false
    var loadPageBgBack = false

    fun setOnH5LoadPageCallBack(callBack: LoadPageCallback?) {
        onH5LoadPageCallBack = callBack
    }

    /**
     * A page request to end the web view is handled as a close through hide.
     */
    private val finishWebCallback = object : JsBridge.FinishWebCallBack {
        override fun onFinishWeb() {
            hide()
        }
    }

    // webview
    var webViewHeight = -1

    interface LoadPageCallback {
        fun onFinish()
        fun onUrlChanged(url: String?)
    }

    /**
     * This view calls onShow from show and onClose from hide, and also passes the listener to the
     * controller as its resource listener.
     */
    interface ResourceShowListener {
        // 关闭弹窗
        fun onClose(
            close: Boolean,
            // 广告信息
                    showIconParams: VideoSusAdUiCase.ShowIconParams?
        )

        fun onStatus(status: Int)
        fun onBack()
        fun onPaySuccess()
        fun onShow()
    }
}
