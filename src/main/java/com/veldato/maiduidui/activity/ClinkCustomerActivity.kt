/*
 * Opens a web page inside the WebActivity base screen, adding a JavaScript bridge and WebView
 * settings on top of the base cookie setup. Pages can call close() on the bridge to finish the
 * screen. Each call to start launches a new instance with the page URL under the "WEB_URL" extra.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface

import com.tencent.smtt.sdk.WebSettings

class ClinkCustomerActivity : WebActivity() {

    override fun initCookies() {
        super.initCookies()

        mWebView.fitsSystemWindows = true

        // Page scripts reach JsBridge2 through a global object named tinetWebviewApi.
        mWebView?.addJavascriptInterface(JsBridge2(), CLINK_JS_BRIDGE_NAME)
        mWebView?.settings?.run {
            cacheMode = WebSettings.LOAD_DEFAULT
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // The marker is added after the existing agent string, separated by a space.
            userAgentString = "$userAgentString $CLINK_USER_AGENT"
        }
    }

    inner class JsBridge2 {
        @JavascriptInterface
        fun close() {
            finish()
        }

        @JavascriptInterface
        fun postMessage(content: String?) {

        }
    }

    companion object {
        private const val CLINK_JS_BRIDGE_NAME = "tinetWebviewApi"
        private const val CLINK_USER_AGENT = "native_android"

        fun start(context: Context, url: String) {
            val intent = Intent(context, ClinkCustomerActivity::class.java)
            intent.putExtra("WEB_URL", url)
            context.startActivity(intent)
        }
    }
}
