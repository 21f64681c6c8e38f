/*
 * Opens the URL passed in the WEB_URL intent extra in a full-screen Tencent X5 WebView, with its
 * own back button and progress indicator. The page's title is shown in tvName, and the indicator
 * starts and completes with each page load. Back presses move through the WebView's history first
 * and close the activity only when there is no earlier page. Links whose scheme is not http or
 * https are handed to other apps through an ACTION_VIEW intent instead of being loaded.
 */
package com.veldato.maiduidui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.common.toast.ToastUtils
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.databinding.ActivityWebPureBinding

class PureWebActivity : BaseActivity() {

    companion object {
        private const val TAG = "PureWebActivity"
    }

    private val viewBinding: ActivityWebPureBinding by lazy {
        ActivityWebPureBinding.inflate(layoutInflater)
    }

    /**
     * Keeps this screen in light mode whatever night mode the base activity would otherwise pick.
     */
    override fun getDefLocalNightModel(): Int {
        return AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun onBackPressed() {
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        // Becomes null when the extra is missing, and is passed to loadUrl as it is.
        val linkUrl = intent?.getStringExtra("WEB_URL")

        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        viewBinding.webView.apply {
            setSkipUrlReplaceAndWhitListCheck(true)
            setBackgroundColor(Color.TRANSPARENT)
            // Turns on JavaScript and DOM storage for the page, blocks file access, and makes
            // every load skip the cache.
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptCanOpenWindowsAutomatically = true
            }
            webChromeClient = object : WebChromeClient() {
                // p1 is the page title. It replaces the header text each time a page reports one.
                override fun onReceivedTitle(webView: WebView?, p1: String?) {
                    super.onReceivedTitle(webView, p1)
                    viewBinding.tvName.text = p1
                }
            }
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) {
                    super.onPageStarted(p0, p1, p2)
                    viewBinding.indicator.start()
                }

                override fun onPageFinished(p0: WebView?, p1: String?) {
                    super.onPageFinished(p0, p1)
                    viewBinding.indicator.complete()
                }

                /**
                 * 部分页面可能会出现跳转到三方应用的操作,这种情况需要额外处理下跳转规则
                 */
                override fun shouldOverrideUrlLoading(p0: WebView?, p1: String?): Boolean {
                    // A URL beginning with "http" in any letter case, which also covers "https",
                    // falls through to the default handling. So does a blank URL or a null one.
                    // Any other scheme, for example "tel:123", is opened by an outside app.
                    // Returning true in every such case, including failure, keeps the WebView from
                    // trying to load a scheme it cannot show.
                    p1?.apply {
                        if (!isBlank() && !startsWith("http", true) && !startsWith("https", true)) {
                            return try {
                                val uri = Uri.parse(this)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                // When no installed app can handle the URI, a toast says the app
                                // is not installed instead of starting the intent.
                                if(intent.resolveActivity(packageManager) != null) {
                                    startActivity(intent)
                                }
                                else {
                                    ToastUtils.showShortMessage(this@PureWebActivity,"应用未安装, 打开失败")
                                }
                                true
                            }  catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtils.showShortMessage(this@PureWebActivity,"Scheme跳转失败")
                                true
                            }
                        }
                    }
                    return super.shouldOverrideUrlLoading(p0, p1)
                }
            }
            // Zoom is turned off. The page is laid out at the viewport width and scaled to fit the
            // screen, in a single column.
            settings.apply {
                setSupportZoom(false)

                //隐藏放大缩小按钮
                builtInZoomControls = false

                setDisplayZoomControls(false)
                setUseWideViewPort(true)
                setLoadWithOverviewMode(true)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            }
        }

        // Loads only after both clients are set, so the first page load already updates the
        // progress indicator and the title.
        viewBinding.webView.apply {
            loadUrl(linkUrl)
            JSHookAop.loadUrl(this,linkUrl)
        }

    }


}
