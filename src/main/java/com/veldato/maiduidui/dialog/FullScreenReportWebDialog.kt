/*
 * Shows a right-side dialog, 270dp wide, that hosts an X5WebView and loads a URL only if
 * WebActivity.isWhiteUrl accepts it. showWithUrl stores the url and title in the arguments.
 * onCreate reads them along with the current configuration, and bindView wires the back button,
 * loading animation, WebViewController and title before loading. The controller receives activity
 * results and is destroyed with the view. A JS close request, the back button with no history
 * left, an orientation change or a rejected URL each dismiss the dialog.
 */
package com.veldato.maiduidui.dialog

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.WebActivity
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.callback.JsBridge
import com.veldato.maiduidui.common.dialog.BaseRightDialog
import com.veldato.maiduidui.common.view.X5WebView
import quicklogin.WebViewController
import app.util5.DisplayUtils
import app.util5.SvgaImageCache

/**
 * @描述 右侧网页弹窗，只加载白名单内的链接
 */
class FullScreenReportWebDialog : BaseRightDialog() {

    private var layoutWebParent: View? = null
    private var webView: X5WebView? = null
    private var mWebViewController = WebViewController()
    private var svgaImageView: SVGAImageView? = null
    /**
     * A copy of the configuration taken in onCreate. onConfigurationChanged compares its
     * orientation with the new one.
     */
    private var initConfig: Configuration? = null
    /**
     * Both stay empty when the arguments are missing. An empty url fails or passes the whitelist
     * check like any other string.
     */
    private var url: String = ""
    private var title: String = ""
    private var titleView: TextView? = null
    override fun getLayoutRes(): Int {
        return R.layout.layout_right_web_dialog
    }

    override fun getWidth(): Int {
        // Converts 270dp to pixels for the current screen density.
        return DisplayUtils.dpToPxCompat(context, 270f)
    }

    override fun bindView(view: View?) {
        layoutWebParent = view?.findViewById(R.id.layout_web_parent)
        view?.findViewById<View>(R.id.back)?.setOnClickListener {
            // Steps back through the page history first and closes the dialog only when there is
            // nothing left to go back to.
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                dismiss()
            }
        }
        titleView = view?.findViewById(R.id.title)
        titleView?.text = title
        //loading
        svgaImageView = view?.findViewById(R.id.loading_imageview)
        // The loading animation stays visible until the controller's onRefresh callback hides it.
        svgaImageView?.visibility = View.VISIBLE
        SvgaImageCache.getInstance()
                .loadSvgaSimple(context, svgaImageView, "refresh_loading.svga")
        webView = view?.findViewById(R.id.webView)
        webView?.setBackgroundColor(resources.getColor(R.color.translucent));
        // The controller is set up before the whitelist check, so it exists for onDestroyView even
        // when the URL is rejected.
        mWebViewController.init(activity as BaseActivity?, this, webView, null, object : WebViewController.Listener {
            override fun onPageStarted2() {}
            override fun onLoginSuccess() {}
            override fun onPageFinished2() {}
            override fun onPayDone() {}
            override fun onPageUrlChanged(pageBgUrl: String?) {
            }

            override fun onRefresh() {
                svgaImageView?.C()
                svgaImageView?.visibility = View.GONE
            }
        })
        // onFinishWebCallback is a property initialised at construction, so it is already non-null
        // when bindView runs here.
        mWebViewController.setOnFinishWebCallback(onFinishWebCallback)
        mWebViewController.onCreate(null)
        mWebViewController.setChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, receivedTitle: String?) {
                super.onReceivedTitle(webView, receivedTitle)
                // The page title replaces the header only when no title argument was given. For
                // example, with title "" the received page title is shown, and with title "Report"
                // it is ignored.
                if (title.isBlank()) {
                    titleView?.text = receivedTitle
                }
            }
        })
        //检查url是否合法
        if (!WebActivity.isWhiteUrl(context, url)) {
            dismiss()
            return
        }
        // The also block runs only when webView is non-null and passes the same url to
        // JSHookAop.loadUrl after loading.
        webView?.loadUrl(url)?.also { JSHookAop.loadUrl(webView, url) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the controller after the default handling.
        mWebViewController.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Tears down the controller before the base class destroys the view that holds the
        // WebView.
        mWebViewController.onDestroy()
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Dismisses unless a configuration was captured and its orientation matches. For example,
        // opening in portrait and rotating to landscape closes the dialog, while a change that
        // keeps the orientation leaves it open.
        if (!(initConfig != null && initConfig!!.orientation == newConfig.orientation)) {
            dismiss()
        }
    }

    /**
     * 处理js调用关闭页面，关闭弹窗
     */
    private val onFinishWebCallback: JsBridge.FinishWebCallBack = object : JsBridge.FinishWebCallBack {
        override fun onFinishWeb() {
            // Lets the page close the dialog through the JsBridge finish call.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString(KEY_URL, "") ?: ""
        title = arguments?.getString(KEY_TITLE, "") ?: ""
        initConfig = Configuration(resources.configuration)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // Lets a tap outside the panel close it.
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    @JvmOverloads
    fun showWithUrl(manager: FragmentManager, url: String?, title: String? = null) {
        super.show(manager)
        val bundle: Bundle = Bundle()
        // Uses the same keys that onCreate reads. A null title reads back as an empty string,
        // which lets the page title show.
        bundle.putString("KEY_URL", url)
        bundle.putString("KEY_TITLE", title)
        this.arguments = bundle
    }

    companion object {
        /**
         * Argument keys shared by showWithUrl and onCreate.
         */
        private const val KEY_URL = "KEY_URL"
        private const val KEY_TITLE = "KEY_TITLE"
    }

}
