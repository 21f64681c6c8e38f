/*
 * Hosts a WebView test screen using the fragment_web_test layout. After the view is created,
 * onViewCreated runs initView and then loads DEFAULT_URL through loadUrl. onDestroyView later
 * blanks, clears and destroys the same webView, then nulls it before the base class tears down the
 * view. Each load goes both to the WebView and to JSHookAop, so the analytics bridge sees what the
 * page gets.
 */
package com.veldato.maiduidui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment

class FragmentWebTest : BaseFragment(R.layout.fragment_web_test) {

    companion object {
        private val DEFAULT_URL by lazy {
            ""
        }
    }

    private var webView: WebView? = null
    /**
     * Looked up from the fragment's view on first read and then cached, so a null from a read with
     * no view is kept too.
     */
    private val btnOpenWebDialog: Button? by lazy { view?.findViewById(R.id.btn_open_web_dialog) }
    private val tvWebInfo: TextView? by lazy { view?.findViewById(R.id.tv_web_info) }

    private fun initView(view: View) =  with(view) {


    }

    private fun initWebViewConfig(view: WebView) = view.run {

    }

    fun loadUrl(url: String) {
        // Does nothing while webView is null.
        webView?.run {
            loadUrl(url)
            JSHookAop.loadUrl(this, url)
        }
    }

    /**
     * 拦截URL
     * @return true 拦截， false 不拦截
     */
    private fun interceptUrl(url: String?, view: WebView?): Boolean{
        return false
    }

    /**
     * 点击打开web弹框
     */
    private fun onOpenWebDialogClick(view: View) {
        openWebDialog()
    }

    /**
     * 打开web弹框
     */
    private fun openWebDialog() {

    }

    /**
     * 销毁弹框中的[WebView]
     */
    private fun destroyDialogWebView(dialog: Dialog, dialogInterface: DialogInterface) {
        (dialog.window?.decorView as? ViewGroup)?.getChildAt(0)?.let { view ->
            if (view is WebView) {
                // Only the decor view's first child is checked, so a WebView nested deeper is not
                // destroyed.
                view.destroy()
            }
        }
    }

    override fun onDestroyView() {
        webView?.run {
            //加载空白页
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            JSHookAop.loadDataWithBaseURL(this, null, "", "text/html", "utf-8", null)
            clearHistory()
            destroy()
        }
        // Dropping the reference makes later loadUrl calls skip the destroyed WebView.
        webView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        loadUrl(DEFAULT_URL)
    }
}
