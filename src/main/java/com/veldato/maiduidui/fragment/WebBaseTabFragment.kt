/*
 * Shows a web page for a tab inside a consecutive-scroll layout, taking its URL from the fragment
 * arguments. onCreateView runs initView and initData, then loads at once only if setFirstTab was
 * called first; other tabs load later through toInitData. startLoad builds the web view lazily,
 * then a WebViewController whose listener forwards each page event to subWebControllerCb and then
 * to the overridable hook methods. onDestroyView destroys the controller, detaches the view and
 * clears isLoadWebUrl, so a recreated view loads again.
 */
package com.veldato.maiduidui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.SessionHolder
import playback.NetworkUtils
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.sdk.WebChromeClient
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerWebView
import quicklogin.WebViewController

/**
 * 可滚动的 webFragment
 */
abstract class WebBaseTabFragment : BaseFragment() {
    var webView: ConsecutiveScrollerWebView? = null
    var rootView: View? = null
    var scrollLayout: ConsecutiveScrollerLayout? = null
    var tagUrl: String? = null
    /**
     * Set early by setFirstTab for an immediate load, or by toInitData after its first attempt;
     * once true, toInitData does nothing more.
     */
    var isInitData = false
    /**
     * Stops startLoad from loading twice for the same view.
     */
    var isLoadWebUrl = false
    var mWebViewController: WebViewController? = null
    /**
     * Optional extra listener; it receives each controller event before the fragment's own hooks
     * run.
     */
    var subWebControllerCb: WebViewController.Listener? = null
    var layoutParam: ConsecutiveScrollerLayout.LayoutParams? = null
    val TAG: String = WebBaseTabFragment::class.java.simpleName
    /**
     * The provider and the external-pay flag below are read only when the controller is built, so
     * they must be set before the first load.
     */
    var webMddPayProvider: SessionHolder? = null
    var requireExternalPayController = false
    private fun createWebView() {
        // Repeated calls keep the existing view.
        if (webView != null) return
        webView = ConsecutiveScrollerWebView(context)
        webView?.isVerticalScrollBarEnabled = false
        webView?.isHorizontalScrollBarEnabled = false
        webView?.overScrollMode = View.OVER_SCROLL_NEVER
        layoutParam = object: ConsecutiveScrollerLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

            // 禁用之后滑动动作就可以由父view 自行进行处理了
            override fun isConsecutiveEnabled(): Boolean {
                // Recomputed from the subclass on every query, so the scroll behaviour can change
                // after creation.
                isConsecutive = isConsecutiveStatusImpl()
                return isConsecutive
            }
        }
        layoutParam?.isConsecutive = false
        // If initView has not set scrollLayout yet, the view is created but never attached.
        scrollLayout?.addView(webView, layoutParam)
        webView?.let {
            onWebViewCreated(it)
        }
    }

    abstract fun isConsecutiveStatusImpl(): Boolean

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    open fun onWebViewCreated(webView: ConsecutiveScrollerWebView) {

    }

    private fun initWebView() {
        // One controller per view lifetime; onDestroyView nulls it so the next view gets a new
        // one.
        if (mWebViewController != null) return
        mWebViewController = WebViewController()
        mWebViewController?.let {
            onWebViewControllerCreated(it)
        }
        // Needs the host activity to be a BaseActivity, and needs webView to exist already, which
        // startLoad ensures by calling createWebView first.
        mWebViewController?.init(activity as BaseActivity,
            this, webView, null,
            object : WebViewController.Listener {
                // A page start fires the page-started hook and then the start-loading hook; a
                // login success fires only start-loading.
                override fun onPageStarted2() {
                    subWebControllerCb?.onPageStarted2()
                    webViewCallbackPageStarted()
                    webViewCallbackStartLoading()
                }

                override fun onLoginSuccess() {
                    subWebControllerCb?.onLoginSuccess()
                    webViewCallbackStartLoading()
                }

                override fun onPageFinished2() {
                    subWebControllerCb?.onPageFinished2()
                    webViewCallbackStopLoading()
                }

                // A controller refresh is reported to subclasses as the page being ready.
                override fun onRefresh() {
                    subWebControllerCb?.onRefresh()
                    webViewCallbackPageReady()
                }

                override fun onPageUrlChanged(pageUrl: String?) {
                    subWebControllerCb?.onPageUrlChanged(pageUrl)
                }

                override fun onPayDone() {
                    subWebControllerCb?.onPayDone()
                }
            })
        // Chrome client, data provider and pay mode are applied after onCreate, using the field
        // values at this moment.
        mWebViewController?.onCreate(null)
        mWebViewController?.setChromeClient(PlainWebChromeClient())
        mWebViewController?.setDataProvider(webMddPayProvider)
        mWebViewController?.setExternalPay(requireExternalPayController)
    }

    open fun onWebViewControllerCreated(controller: WebViewController) {

    }

    open fun webViewCallbackPageStarted() {

    }

    open fun webViewCallbackStartLoading() {

    }

    open fun webViewCallbackStopLoading() {

    }

    open fun webViewCallbackPageReady() {

    }

    class PlainWebChromeClient: WebChromeClient() {

    }

    open fun initData() {
        arguments?.let {
            tagUrl = it.getString(URL_KEY)
        }
    }

    open fun initView(rootView: View) {
        this.rootView = rootView
        scrollLayout = rootView.findViewById(R.id.scroll_layout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        initView(view)
        initData()
        // Only a tab marked by setFirstTab loads during view creation.
        if (isInitData) {
            startLoad()
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the controller can handle results of activities it started.
        mWebViewController?.onActivityResult(requestCode, resultCode, data)
    }

    fun setFirstTab() {
        isInitData = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mWebViewController?.onPermissionsResult(requestCode, permissions, grantResults)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Download tasks are cleared before the controller is destroyed.
        mWebViewController?.let {
            it.clearDownloadTask()
            it.onDestroy()
            mWebViewController = null
        }
        // This detaches the view from the layout and clears the field, so the next view loads again.
        webView?.let {
            scrollLayout?.removeView(it)
        }
        webView = null
        isLoadWebUrl = false
    }

    open fun startLoad(): Boolean {
        if (isLoadWebUrl) return false
        // A missing or empty URL returns false and creates nothing.
        if (TextUtils.isEmpty(tagUrl)) return false
        createWebView()
        webView?.let {
            initWebView()
            val url = tagUrl
            it.loadUrl(url)
            JSHookAop.loadUrl(it, url)
            isLoadWebUrl = true
        }
        // Returns true once both guards pass.
        return true
    }

    open fun getLayoutId(): Int {
        return R.layout.fragment_video_web
    }

    open fun toInitData(): Boolean {
        // Offline before the first attempt: returns false and leaves isInitData false, so a later
        // call retries.
        if (!isInitData && !NetworkUtils.isNetworkConnected(context)) return false
        return if (!isInitData) {
            val loaded = startLoad()
            // Marked done even when startLoad returned false, for example on an empty URL, so this
            // method will not try again.
            isInitData = true
            loaded
        } else false
    }


    companion object UrlArgsFactory {

        const val URL_KEY = "url"
        const val BG_COLOR_KEY = "bg_color"

        /**
         * The colour is stored only when non-empty, so a missing BG_COLOR_KEY means no colour was
         * given.
         */
        fun buildArguments(url: String, bgColor: String? = null): Bundle {
            val bundle = Bundle()
            bundle.putString(URL_KEY, url)
            if (!TextUtils.isEmpty(bgColor)) {
                bundle.putString(BG_COLOR_KEY, bgColor)
            }
            return bundle
        }
    }
}
