/*
 * Blocks WebView navigations and resource loads whose URLs QuickAppLimitHelper reports as blocked,
 * across the app's activity windows and dialogs. init decides once per process whether the feature
 * is on, using a random bucket and a configured percentage. Only when it is on does it refresh the
 * block list and register lifecycle callbacks and a dialog listener. These hand root views to
 * WebViewLayoutObserver, which walks each view tree and replaces every eligible WebView's client
 * with a GuardedWebViewClient wrapping the previous client. That client asks UrlBlocker before
 * forwarding to the original, and the counters and hash sets it relies on live in these objects
 * for the life of the process.
 */
package com.veldato.maiduidui.util.adHookWebView

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.common.view.PullRefreshNestX5WebView
import com.veldato.maiduidui.common.view.X5WebView
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerWebView
import com.veldato.maiduidui.common.view.vebview.NativeWebView
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData
import com.veldato.maiduidui.model.AppOptionConfig
import com.veldato.maiduidui.util.QuickAppLimitHelper
import com.veldato.maiduidui.view.X5RichWebView
import com.veldato.maiduidui.view.vod.PullRefreshNestYouZanWebView
import com.youzan.androidsdkx5.YouzanBrowser

import com.veldato.maiduidui.log.LogManager
import app.common.Logger

import java.lang.reflect.Field

import kotlin.random.Random

object WebViewUrlHookInterceptor {
    /**
     * Stays false until init runs and passes the bucket check; callers read it through isEnabled.
     */
    private var enabled = false
    private var initialized = false
    private var randomBucket = 0
    /**
     * Incremented by installClient for each WebView that passes the class and parent checks,
     * including ones already guarded. The current value goes into each block log.
     */
    private var webViewCount = 0
    /**
     * Running total of blocked URLs. UrlBlocker increments it under its own lock and logs it with
     * each block.
     */
    private var blockCount = 0

    private val logTag = " "

    /**
     * One timestamp shared by every observed root. A layout in one root within
     * layoutDebounceMillis of a rescan triggered by another root is skipped.
     */
    private var lastLayoutTimeMillis = 0L

    /**
     * Milliseconds, compared with the difference of two System.currentTimeMillis readings.
     */
    const val layoutDebounceMillis = 500

    /**
     * JvmStatic lets Java callers use isEnabled as a static method on the object.
     */
    @JvmStatic
    fun isEnabled(): Boolean {
        return enabled
    }

    fun placeholder(): String {
        return ""
    }

    fun init(application: Application) {
        if (initialized) {
            return
        }
        val randomConfig = AppOptionConfig.instance.quickAppBlockRandomConfig
        // The bucket is 0..99. With a config of 30, blocking is on when the bucket is below 30,
        // and off for buckets 30..99.
        randomBucket = Random.nextInt(100)
        // The config is the percentage of users for whom blocking is active.
        enabled = when {
            // Values outside 1..99 bypass the bucket. 0 or below turns blocking off everywhere,
            // and 100 or above turns it on everywhere. For example, a config of 30 with bucket 12
            // gives 30 > 12, so blocking is enabled.
            randomConfig <= 0 -> false
            randomConfig >= 100 -> true
            else -> randomConfig > randomBucket
        }
        // When disabled, init returns here, so no list refresh, listener or lifecycle callback is
        // installed and no WebView is ever wrapped.
        if (!enabled) {
            return
        }

        // The block list is refreshed before any hook is installed.
        QuickAppLimitHelper.refreshBlockList()
        // Dialog roots reported by DialogViewHook go to the same observer as activity decor views.
        DialogViewHook.listener = object : DialogViewHook.DialogViewListener {
            override fun onDialogView(dialogRoot: View) {
                WebViewLayoutObserver.instance.observeView(dialogRoot, 1)
            }
        }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // On creation, the decor view is scanned and watched, and the window callback is
            // wrapped so that later focus changes re-run dialog hooking.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (WebViewLayoutObserver.instance.isWhitelistedActivity(activity)) {
                    return
                }
                WebViewLayoutObserver.instance.observeView(activity.window?.decorView, 0)
                WebViewLayoutObserver.instance.wrapWindowCallback(activity)
            }

            // Each resume rescans the activity's windows for dialogs. Whitelisted activities are
            // skipped here just as in onActivityCreated.
            override fun onActivityResumed(activity: Activity) {
                if (WebViewLayoutObserver.instance.isWhitelistedActivity(activity)) {
                    return
                }
                DialogViewHook.hookWindowViews(activity)
            }

            // The remaining lifecycle events need no work.
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    internal object UrlBlocker {
        /**
         * Every GuardedWebViewClient override uses this check. A null URL returns false without
         * touching the counters, and only blocked URLs are counted and logged.
         */
        fun shouldBlock(url: String?): Boolean {
            if (url == null) {
                return false
            }
            val blocked = QuickAppLimitHelper.isBlockedUrl(url)
            if (blocked) {
                synchronized(this) { blockCount++ }
                logBlocked(url)
            }
            return blocked
        }

        private fun logBlocked(url: String) {
            // The label carries the current webViewCount, the blockCount just incremented and the
            // blocked URL.
            val label: LogLabelJsonData = LogFormatter.createLogLabel(MddApplication.app, 3)
                .putParam0("PARAM_0", webViewCount)
                .putParam1("PARAM_1", blockCount)
                .putParam2("PARAM_2", url)
            val detail: LogDetailJsonData = LogFormatter.newLogDetail()
            LogManager.recordEvent("-1", "web_quick_app_block", label, LogFormatter.newLogValue(), detail)
        }
    }

    class WebViewLayoutObserver {
        companion object {
            /**
             * A lazy singleton, so the lifecycle callbacks and the dialog listener share one pair
             * of hash sets.
             */
            val instance: WebViewLayoutObserver by lazy { WebViewLayoutObserver() }
        }

        /**
         * Container class names compared by exact match. wrapViewTree does not descend into these
         * containers, and findWhitelistedParentClass leaves any WebView nested inside one
         * unwrapped.
         */
        val x5ViewClassNames = arrayOf(
            YouzanBrowser::class.java.name,
            X5WebView::class.java.name,
            PullRefreshNestX5WebView::class.java.name,
            ConsecutiveScrollerWebView::class.java.name,
            X5RichWebView::class.java.name,
            PullRefreshNestYouZanWebView::class.java.name,
        )

        /**
         * WebView classes matched exactly by name, which installClient never wraps.
         */
        val nativeViewClassNames = arrayOf(
            NativeWebView::class.java.name,
        )

        /**
         * Keyed by hashCode. Once a WebView's hash is added it is never examined again, even if
         * its client is replaced later.
         */
        private val wrappedWebViewHashes = HashSet<Int>()
        /**
         * Roots currently being watched. Detaching removes the entry, so a root that is attached
         * again gets scanned and gets listeners again.
         */
        private val observedViewHashes = HashSet<Int>()

        /**
         * Scans the existing tree right away, then relies on the layout listener to catch WebViews
         * added later.
         */
        fun observeView(root: View?, count: Int) {
            if (root == null) {
                return
            }
            val rootHash = root.hashCode()
            if (observedViewHashes.contains(rootHash)) {
                return
            }
            observedViewHashes.add(rootHash)
            wrapViewTree(root, 0)
            root.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) {
                    observedViewHashes.remove(v.hashCode())
                }
            })
        }

        fun isWhitelistedActivity(activity: Activity): Boolean {
            // Comma-separated class-name prefixes. Empty entries are skipped because
            // startsWith("") would match every activity. For example, an entry of com.a.Foo
            // matches com.a.FooActivity.
            val activityWhiteNames = AppOptionConfig.instance.quickAppActivityWhiteClassConfig?.takeIf { it.isNotEmpty() }
            val isActivityWhite = if (activityWhiteNames != null) {
                activityWhiteNames.split(",").any { it.isNotEmpty() && activity.javaClass.name.startsWith(it) }
            } else {
                false
            }
            return isActivityWhite
        }

        /**
         * Every call is forwarded to the callback that was installed before. Only
         * onWindowFocusChanged adds work: after forwarding, it rescans windows so dialogs shown
         * over the activity get hooked.
         */
        fun wrapWindowCallback(activity: Activity) {
            val window = activity.window ?: return
            // Captured before replacement, so each override below delegates to the earlier
            // callback rather than to itself.
            val originCallback = window.callback
            window.callback = object : Window.Callback {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    originCallback.onWindowFocusChanged(hasFocus)
                    DialogViewHook.hookWindowViews(activity)
                }

                override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
                    return originCallback.dispatchKeyEvent(event)
                }

                override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
                    return originCallback.dispatchKeyShortcutEvent(event)
                }

                override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
                    return originCallback.dispatchTouchEvent(event)
                }

                override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
                    return originCallback.dispatchTrackballEvent(event)
                }

                override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
                    return originCallback.dispatchGenericMotionEvent(event)
                }

                override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
                    return originCallback.dispatchPopulateAccessibilityEvent(event)
                }

                override fun onCreatePanelView(featureId: Int): View? {
                    return originCallback.onCreatePanelView(featureId)
                }

                override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
                    return originCallback.onCreatePanelMenu(featureId, menu)
                }

                override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
                    return originCallback.onPreparePanel(featureId, view, menu)
                }

                override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
                    return originCallback.onMenuOpened(featureId, menu)
                }

                override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
                    return originCallback.onMenuItemSelected(featureId, item)
                }

                override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
                    originCallback.onWindowAttributesChanged(attrs)
                }

                override fun onContentChanged() {
                    originCallback.onContentChanged()
                }

                override fun onPanelClosed(featureId: Int, menu: Menu) {
                    originCallback.onPanelClosed(featureId, menu)
                }

                override fun onSearchRequested(): Boolean {
                    return originCallback.onSearchRequested()
                }

                override fun onSearchRequested(searchEvent: SearchEvent?): Boolean {
                    return originCallback.onSearchRequested(searchEvent)
                }

                override fun onWindowStartingActionMode(callback: android.view.ActionMode.Callback?): android.view.ActionMode? {
                    return originCallback.onWindowStartingActionMode(callback)
                }

                override fun onWindowStartingActionMode(
                    callback: android.view.ActionMode.Callback?,
                    type: Int,
                ): android.view.ActionMode? {
                    return originCallback.onWindowStartingActionMode(callback, type)
                }

                override fun onDetachedFromWindow() {
                    originCallback.onDetachedFromWindow()
                }

                override fun onAttachedToWindow() {
                    originCallback.onAttachedToWindow()
                }

                override fun onActionModeStarted(callback: android.view.ActionMode?) {
                    originCallback.onActionModeStarted(callback)
                }

                override fun onActionModeFinished(callback: android.view.ActionMode?) {
                    originCallback.onActionModeFinished(callback)
                }
            }
        }

        /**
         * Depth-first walk that stops at each WebView, because a WebView's own children are never
         * scanned.
         */
        private fun wrapViewTree(view: View, count: Int) {
            if (view is WebView) {
                wrapWebView(view)
                return
            }
            if (view is ViewGroup) {
                // Listed containers are not entered, so WebViews inside them are not reached from
                // this walk.
                if (x5ViewClassNames.any { it == view.javaClass.name }) {
                    return
                }
                for (i in 0 until view.childCount) {
                    wrapViewTree(view.getChildAt(i), count + 1)
                }
            }
        }

        /**
         * Deduplicates by hashCode before any checks, so a WebView skipped by a whitelist is also
         * never rechecked.
         */
        private fun wrapWebView(webView: WebView) {
            val hash = webView.hashCode()
            if (wrappedWebViewHashes.contains(hash)) {
                return
            }
            wrappedWebViewHashes.add(hash)
            installClient(webView)
        }

        /**
         * Checks run in order: own class whitelist, then ancestor container, then the count
         * increment, then the already-guarded test. That last test prevents guards from nesting on
         * a client that is already a GuardedWebViewClient.
         */
        private fun installClient(webView: WebView) {
            if (matchWebViewClassName(webView) != null) {
                return
            }
            if (findWhitelistedParentClass(webView) != null) {
                return
            }
            webViewCount++
            val viewClient = getViewClient(webView)
            if (viewClient is GuardedWebViewClient) {
                return
            }
            // The previous client, possibly null, becomes the delegate, so page and error
            // callbacks still reach it.
            webView.webViewClient = GuardedWebViewClient(viewClient)
        }

        private fun onLayoutChanged(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // With a 500 ms window, a layout at t=1000 rescans, one at 1300 is skipped, and one at
            // 1500 rescans because 1500 − 1000 is not below 500.
            val now = System.currentTimeMillis()
            if (now - lastLayoutTimeMillis < layoutDebounceMillis) {
                return
            }
            lastLayoutTimeMillis = now
            // The view here is the observed root the listener was added to, so the whole tree is
            // rescanned.
            wrapViewTree(view, 0)
        }

        private fun matchWebViewClassName(webView: WebView): String? {
            for (name in nativeViewClassNames) {
                if (webView.javaClass.name == name) {
                    return name
                }
            }
            // Configured names must match exactly, unlike the activity prefixes. A null or empty
            // config leaves only nativeViewClassNames as exemptions.
            val whiteNames = AppOptionConfig.instance.quickAppWebViewWhiteClassConfig?.takeIf { it.isNotEmpty() }
            if (whiteNames != null) {
                for (name in whiteNames.split(",")) {
                    if (webView.javaClass.name == name) {
                        return name
                    }
                }
            }
            return null
        }

        /**
         * Walks up the parent chain until it reaches null and returns the first listed container
         * found.
         */
        private fun findWhitelistedParentClass(webView: WebView): String? {
            var parent: ViewParent? = webView.parent
            while (parent != null) {
                for (name in x5ViewClassNames) {
                    if (parent.javaClass.name == name) {
                        return name
                    }
                }
                parent = parent.parent
            }
            return null
        }
    }

    class GuardedWebViewClient(private val delegate: WebViewClient?) : WebViewClient() {
        /**
         * A per-thread flag, so a guarded call on one thread does not divert calls made on another
         * thread.
         */
        private val inProgress = ThreadLocal<Boolean>()

        // Guards against re-entrant calls when the delegate calls back into this client.
        private inline fun <T> runGuarded(block: () -> T, fallback: () -> T): T {
            if (inProgress.get() == true) {
                return fallback()
            }
            inProgress.set(true)
            return try {
                block()
            } finally {
                // The flag is removed in finally, so an exception thrown by the delegate still
                // clears it for the next call on this thread.
                inProgress.remove()
            }
        }

        /**
         * Returning true cancels the navigation. If this runs re-entrantly, the fallback returns
         * false and the WebView loads the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Logger.log(logTag, "shouldOverrideUrlLoading: $url")
            if (url != null && UrlBlocker.shouldBlock(url)) {
                Logger.log(logTag, "Blocked url: $url")
                return true
            }
            return runGuarded({
                delegate?.shouldOverrideUrlLoading(view, url) ?: false
            }, {
                false
            })
        }

        /**
         * Blocking applies at every API level, but the delegate's request overload is called only
         * from N onward. Below N, this returns false.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            if (url != null && UrlBlocker.shouldBlock(url)) {
                return true
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return runGuarded({
                    delegate?.shouldOverrideUrlLoading(view, request) ?: false
                }, {
                    false
                })
            }
            return false
        }

        /**
         * A blocked resource gets a text/plain response with no data stream instead of reaching
         * the network. The delegate is not consulted for it.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val url = request?.url?.toString()
            if (url != null && UrlBlocker.shouldBlock(url)) {
                return WebResourceResponse("text/plain", "utf-8", null)
            }
            return runGuarded({
                delegate?.shouldInterceptRequest(view, request)
            }, {
                null
            })
        }

        /**
         * Page lifecycle callbacks go to the delegate when one exists and otherwise to the default
         * WebViewClient behaviour.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (delegate != null) {
                delegate.onPageStarted(view, url, favicon)
            } else {
                super.onPageStarted(view, url, favicon)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (delegate != null) {
                delegate.onPageFinished(view, url)
            } else {
                super.onPageFinished(view, url)
            }
        }

        @Suppress("DEPRECATION")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            if (delegate != null) {
                delegate.onReceivedError(view, errorCode, description, failingUrl)
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // The delegate receives this overload only on M and above. Otherwise super handles it,
            // and the delegate still receives the deprecated overload above.
            if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                delegate.onReceivedError(view, request, error)
            } else {
                super.onReceivedError(view, request, error)
            }
        }

        /**
         * SSL errors are not checked against the block list. They go to the delegate unchanged, or
         * to the default handling when there is none.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (delegate != null) {
                delegate.onReceivedSslError(view, handler, error)
            } else {
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    /**
     * Uses the public getter on O and above. Otherwise it reads the field reflectively. Any
     * Throwable yields null, and installClient then wraps a null delegate.
     */
    private fun getViewClient(webView: WebView): WebViewClient? {
        return try {
            val viewClient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.webViewClient
            } else {
                null
            }
            if (viewClient != null) {
                return viewClient
            }
            // Fall back to the hidden field when no public getter yields a client.
            val field: Field = WebView::class.java.getDeclaredField("mWebViewClient")
            field.isAccessible = true
            // The safe cast yields null if the field holds something other than a WebViewClient.
            field.get(webView) as? WebViewClient
        } catch (t: Throwable) {
            null
        }
    }
}
