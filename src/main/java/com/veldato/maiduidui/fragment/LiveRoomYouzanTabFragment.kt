/*
 * Hosts a Youzan shop page as a live-room tab, placing the Youzan browser inside a pull-to-refresh
 * layout whose background takes a color read from the tab URL. bindTab sets the tab and URL, and
 * each tab switch or page start advances a page generation counter that is injected into the page
 * and reported to the TabListener. Video-state custom actions from the SDK are parsed by the
 * companion helpers and forwarded only when their tab ID and generation match the current page. A
 * JavaScript login bridge, syncLogin and the resume hook track a pending login check, which is
 * settled at once or posted to the view. initView must run before addWebViewToLayout, because the
 * web view is added to the scroller that initView creates.
 */
package com.veldato.maiduidui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioFrameLayout
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.refresh.MddRefreshHeader
import com.veldato.maiduidui.view.vod.PullRefreshNestYouZanWebView
import com.youzan.androidsdk.event.AbsCustomEvent
import com.youzan.androidsdkx5.YouzanBrowser
import app.util5.KeyboardUtil
import mj.LegacyLoginBridge
import mj.VideoStateEvent
import org.json.JSONObject
import java.math.BigDecimal
import java.net.URI

internal open class LiveRoomYouzanTabFragment : YouzanMallTabFragment() {

    /**
     * Callbacks to the host, each keyed by the tab ID in effect when it fires;
     * onLoginCheckRequested has an empty default.
     */
    interface TabListener {
        fun onPageVisibilityChanged(tabId: String, visible: Boolean)

        fun onPageGenerationAdvanced(tabId: String, generation: Long)

        fun onLoginCheckRequested(tabId: String) = Unit

        fun onVideoStateChanged(tabId: String, generation: Long, state: String, playingCount: Int)
    }

    private var listener: TabListener? = null

    /**
     * Set by bindTab and preferred over the tab ID argument in the tabId getter.
     */
    private var activeTabId: String? = null
    private var pageVisible = false
    /**
     * Zero means no page has started yet; advancePageGeneration never returns to zero, so only
     * this initial state makes injectVideoBridgeContext skip.
     */
    private var pageGeneration = 0L
    /**
     * Tab for which syncLogin ran while logged out; cleared once a login is confirmed.
     */
    private var pendingLoginTabId: String? = null
    /**
     * The login-return runnable currently posted to the view, kept so a newer dispatch or
     * onDestroyView can cancel it.
     */
    private var pendingLoginReturn: Runnable? = null
    /**
     * Typed references to the views built here; all three are dropped in onDestroyView.
     */
    private var webView: PullRefreshNestYouZanWebView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var scrollLayout: ConsecutiveScrollerLayout? = null

    fun setListener(listener: TabListener?) {
        this.listener = listener
    }

    /**
     * addWebViewToLayout casts the browser back to this type, so the two overrides must stay in
     * step.
     */
    override fun createYouZanWebView(): YouzanBrowser = PullRefreshNestYouZanWebView(context)

    override fun addWebViewToLayout(flcWebViewFrame: FastRatioFrameLayout?, webView: YouzanBrowser) {
        val nestedWebView = webView as PullRefreshNestYouZanWebView
        this.webView = nestedWebView
        // The background is set here at attach time because applyRefreshBackground only reaches
        // the web view once this field holds it.
        nestedWebView.setBackgroundColor(resolveRefreshBackgroundColor(url))
        val params = WebViewLayoutParams(nestedWebView)
        // Starts non-scrollable; WebViewLayoutParams recomputes the flag from the over-scroll
        // state on each query.
        params.scrollable = false
        // Skipped when initView has not yet created the scroller.
        scrollLayout?.addView(nestedWebView, params)
    }

    override fun initView() {
        super.initView()
        // The top bar and status-bar spacer are hidden, and the container's rounded drawing is
        // reduced to a plain fill in the URL color with zero radius and no corners.
        mRoot?.fitsSystemWindows = false
        mRoot?.findViewById<View>(R.id.topbar_container)?.visibility = View.GONE
        vStatusBarMock?.visibility = View.GONE
        flContainer?.apply {
            setRoundColor(resolveRefreshBackgroundColor(url))
            setRoundWidth(0)
            setRoundHeight(0)
            setToDrawLeftUp(false)
            setToDrawRightUp(false)
            setToDrawLeftDown(false)
            setToDrawRightDown(false)
        }
        val refreshLayout = LayoutInflater.from(context)
            .inflate(R.layout.fragment_live_room_h5_tab, flContainer, false) as SmartRefreshLayout
        // Passes the inflated layout explicitly because this.refreshLayout is not assigned until
        // further down.
        applyRefreshBackground(url, refreshLayout)
        refreshLayout.findViewById<MddRefreshHeader>(R.id.vRefreshHeader)
            .headerText
            .setTextColor(ContextCompat.getColor(refreshLayout.context, R.color.biz_alpha_90_ffffff))
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableAutoLoadMore(false)
        // A pull reloads the stored URL; the indicator stops in onYouzanPageFinished or
        // onYouzanLoadFailed.
        refreshLayout.setOnRefreshListener { refreshCurrentConfigUrl() }
        refreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canLoadMore(content: View): Boolean = false

            override fun canRefresh(content: View): Boolean =
                webView?.run { isOverScrolled || webScrollY == 0 } ?: true
        })
        this.refreshLayout = refreshLayout
        scrollLayout = refreshLayout.findViewById<ConsecutiveScrollerLayout>(R.id.scroll_layout)
        // Index 0 makes the refresh layout the first child, drawn beneath any other children of
        // the container.
        flContainer?.addView(refreshLayout, 0, FrameLayout.LayoutParams(-1, -1))
    }

    override fun onYouzanBrowserCreated(webView: YouzanBrowser) {
        webView.needLoading(false)
        webView.addJavascriptInterface(
            LegacyLoginBridge {
                webView.post {
                    // post runs the handler on the view's message queue, and the identity check
                    // drops requests from a browser that is no longer the fragment's current one.
                    if (vYouzan === webView) {
                        handleLegacyLoginRequest(webView.url)
                    }
                }
            },
            LEGACY_LOGIN_BRIDGE_NAME
        )
        webView.subscribe(createVideoStateEvent())
        // A newly created browser is put straight into the state matching the current page
        // visibility.
        if (pageVisible) webView.onResume() else webView.onPause()
    }

    override fun onYouzanPageStarted(url: String?) {
        // Bumping here makes video events still carrying the previous page's generation fail the
        // check in handleCustomAction.
        advancePageGeneration()
    }

    override fun onYouzanPageFinished(url: String?) {
        refreshLayout?.finishRefresh()
        // Installs the editor-visibility script and republishes the tab and generation to the
        // freshly loaded page, since a new page starts without the earlier window globals.
        vYouzan?.evaluateJavascript(INPUT_VISIBILITY_BRIDGE, null)
        injectVideoBridgeContext()
    }

    override fun onYouzanLoadFailed() {
        refreshLayout?.finishRefresh()
    }

    override fun onFragmentResumeImpl() {
        // Each resume settles or schedules the pending login check using the login state at that
        // moment.
        dispatchLoginReturn(UserSession.isLoggedIn())
    }

    override fun syncLogin(loginStatus: Boolean) {
        // A logged-out sync records this tab so shouldRetryPendingLoginAfterSelection can later
        // recognise it.
        if (!loginStatus && !UserSession.isLoggedIn()) {
            pendingLoginTabId = tabId
        }
        super.syncLogin(loginStatus)
    }

    override fun onDestroyView() {
        // Cancels any posted login return and removes the bridge so no callback reaches this
        // fragment after its views are gone; view references and the listener are released before
        // the base class tears down.
        pendingLoginReturn?.let { view?.removeCallbacks(it) }
        pendingLoginReturn = null
        vYouzan?.removeJavascriptInterface(LEGACY_LOGIN_BRIDGE_NAME)
        pageVisible = false
        listener = null
        refreshLayout = null
        scrollLayout = null
        webView = null
        super.onDestroyView()
    }

    override fun shouldLogoutYouzanOnDestroy(): Boolean = false

    /**
     * Resumes or pauses the Youzan web view; when hidden, the focused editor is blurred and
     * the keyboard is hidden first. The listener is told about every change.
     */
    fun setPageVisible(visible: Boolean) {
        // Repeated calls with the same value return here, so the web view is not resumed or paused
        // twice and the listener hears only real changes.
        if (pageVisible == visible) {
            return
        }
        pageVisible = visible
        if (visible) {
            vYouzan?.onResume()
        } else {
            vYouzan?.run {
                evaluateJavascript(INPUT_BLUR_BRIDGE, null)
                clearFocus()
                this@LiveRoomYouzanTabFragment.context?.let { KeyboardUtil.hideKeyboardView(it, this) }
            }
            vYouzan?.onPause()
        }
        listener?.onPageVisibilityChanged(tabId, visible)
    }

    private fun advancePageGeneration() {
        // Wraps from Long.MAX_VALUE to 1 rather than overflowing to a negative value, keeping
        // every generation above zero; for example 4 becomes 5 and Long.MAX_VALUE becomes 1.
        pageGeneration = if (pageGeneration == Long.MAX_VALUE) 1L else pageGeneration + 1L
        listener?.onPageGenerationAdvanced(tabId, pageGeneration)
    }

    internal fun bindTab(tabId: String, targetUrl: String) {
        require(!tabId.isBlank()) { "Youzan tabId must not be blank" }
        require(!targetUrl.isBlank()) { "Youzan URL must not be blank" }
        // Compared against the getter, so the first bind is measured against the tab ID argument.
        val tabChanged = this.tabId != tabId
        val urlChanged = url != targetUrl
        activeTabId = tabId
        if (tabChanged) {
            advancePageGeneration()
        }
        // Same URL but a new tab: the generation has advanced without a reload, so the page
        // context is re-injected. When the URL changed, loading it starts a page, which advances
        // the generation again.
        if (!urlChanged) {
            if (tabChanged) {
                injectVideoBridgeContext()
            }
            return
        }
        url = targetUrl
        applyRefreshBackground(targetUrl)
        // Without a browser only the stored URL and background change.
        vYouzan?.let { browser ->
            browser.loadUrl(targetUrl)
            JSHookAop.loadUrl(browser, targetUrl)
        }
    }

    internal fun consumeLoginReturn(wasLoggedIn: Boolean) {
        // A confirmed login ends the pending check; otherwise the listener is asked to check again
        // only while the check is still needed.
        if (wasLoggedIn) {
            needCheckLoginState = false
            pendingLoginTabId = null
        } else if (needCheckLoginState) {
            listener?.onLoginCheckRequested(tabId)
        }
    }

    fun currentPageGeneration(): Long = pageGeneration

    fun notifyVideoStateFromSdk(state: String, playingCount: Int) {
        // No-op.
    }

    // Forwards custom actions from the Youzan SDK to the video-state handler.
    internal fun createVideoStateEvent(): AbsCustomEvent = object : AbsCustomEvent() {
        override fun callAction(context: Context, action: String, data: String) {
            handleCustomAction(action, data)
        }
    }

    internal fun handleCustomAction(action: String?, data: String?) {
        val event = parseVideoStateEvent(action, data) ?: return
        // Example: with tab "a" at generation 3, an event for tab "a" with generation 2, or for
        // tab "b" with generation 3, is dropped.
        if (event.tabId == tabId && event.generation == pageGeneration) {
            listener?.onVideoStateChanged(tabId, event.generation, event.state, event.playingCount)
        }
    }

    // Starts the Youzan login sync only for Passport kdtunion pages.
    internal fun handleLegacyLoginRequest(url: String?) {
        if (!isPassportKdtUnionUrl(url)) {
            return
        }
        // While logged out with a login check still pending the sync is skipped; it runs when
        // logged in or when no check is pending.
        if (!UserSession.isLoggedIn() && needCheckLoginState) {
            return
        }
        syncLogin()
    }

    private fun injectVideoBridgeContext() {
        // Nothing is published before the first page start or while no tab ID is known.
        if (pageGeneration <= 0L || tabId.isBlank()) {
            return
        }
        // JSONObject.quote turns the tab ID into an escaped JavaScript string literal, and the
        // frozen object's fields cannot be changed in place by page scripts.
        vYouzan?.evaluateJavascript(
            """
            (function() {
              window.__mddLiveRoomYouzanVideoContext = Object.freeze({
                tabId: ${JSONObject.quote(tabId)},
                pageGeneration: $pageGeneration
              });
            })();
        """.trimIndent(),
            null
        )
    }

    /**
     * True only when still logged out, a check is pending, and the recorded pending tab is this
     * tab.
     */
    internal fun shouldRetryPendingLoginAfterSelection(
        isLoggedIn: Boolean = UserSession.isLoggedIn()
    ): Boolean = !isLoggedIn && needCheckLoginState && pendingLoginTabId == tabId

    /**
     * When the user is still logged out and a login check is pending, the check is posted to the
     * fragment's view so it runs later with the then-current login state.
     */
    internal fun dispatchLoginReturn(wasLoggedIn: Boolean) {
        // Any earlier posted return is cancelled first, so at most one is queued.
        pendingLoginReturn?.let { view?.removeCallbacks(it) }
        pendingLoginReturn = null
        if (wasLoggedIn || !needCheckLoginState) {
            consumeLoginReturn(wasLoggedIn)
            return
        }
        // With no view there is nothing to post to and the check stays pending.
        val dispatchView = view ?: return
        val pendingReturn = Runnable {
            pendingLoginReturn = null
            // Rechecks attachment because the view may have been destroyed before the runnable
            // ran.
            if (isAdded && view != null) {
                consumeLoginReturn(UserSession.isLoggedIn())
            }
        }
        pendingLoginReturn = pendingReturn
        dispatchView.post(pendingReturn)
    }

    private fun applyRefreshBackground(
        targetUrl: String?,
        refreshLayout: SmartRefreshLayout? = this.refreshLayout
    ) {
        // One color across root, container, refresh layout and web view keeps the area exposed by
        // a pull matching the page.
        val color = resolveRefreshBackgroundColor(targetUrl)
        lpRoot?.setBackgroundColor(color)
        flContainer?.setRoundColor(color)
        refreshLayout?.setBackgroundColor(color)
        webView?.setBackgroundColor(color)
    }

    internal fun refreshCurrentConfigUrl() {
        val currentWebView = vYouzan
        val currentUrl = url
        if (currentWebView == null || currentUrl.isNullOrBlank()) {
            // Nothing to reload, so stop the refresh indicator.
            refreshLayout?.finishRefresh()
            return
        }
        currentWebView.loadUrl(currentUrl)
        JSHookAop.loadUrl(currentWebView, currentUrl)
    }

    /**
     * Empty when neither bindTab nor the arguments supply a tab ID, which makes
     * injectVideoBridgeContext skip.
     */
    private val tabId: String
        get() = activeTabId ?: arguments?.getString(ARG_TAB_ID).orEmpty()

    /**
     * Background color of the refresh area for the given URL, taken from the live-room H5 tab
     * helper; transparent when none is found.
     */
    private fun resolveRefreshBackgroundColor(targetUrl: String?): Int =
        LiveRoomH5TabFragment.parseBackgroundColor(targetUrl) ?: Color.TRANSPARENT

    /**
     * Reports the web view as scrollable to the outer scroller only while it is over-scrolled,
     * writing the result back into the scrollable field on each query.
     */
    private class WebViewLayoutParams(
        private val webView: PullRefreshNestYouZanWebView
    ) : ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
        override fun isScrollable(): Boolean {
            scrollable = webView.isOverScrolled
            return scrollable
        }
    }

    internal companion object {
        private const val ARG_TAB_ID = "live_room_youzan_tab_id"
        private const val YOUZAN_PASSPORT_HOST = "passport.youzan.com"
        private const val YOUZAN_KDT_UNION_PATH = "/app/kdtunion"
        /**
         * Name the login bridge is registered under in onYouzanBrowserCreated and removed under in
         * onDestroyView.
         */
        const val LEGACY_LOGIN_BRIDGE_NAME = "JSInterface"
        private const val ACTION_VIDEO_STATE = "mddLiveRoomVideoState"
        private const val KEY_ACTION = "action"
        private const val KEY_TAB_ID = "tabId"
        private const val KEY_GENERATION = "generation"
        private const val KEY_PAGE_GENERATION = "pageGeneration"
        private const val KEY_STATE = "state"
        private const val KEY_PLAYING_COUNT = "playingCount"
        /**
         * Only these states pass parseVideoStateEvent.
         */
        private val SUPPORTED_STATES = setOf("playing", "paused", "ended", "error")
        // Scripts that blur the focused editor and keep a focused editor scrolled into view.
        private const val INPUT_BLUR_BRIDGE = """
        (function() {
          var editor = document.activeElement;
          if (editor && typeof editor.blur === 'function') editor.blur();
        })();
    """

        /**
         * Installs once per page through a window flag, coalesces focus and viewport events into
         * one check per animation frame, and centres a focused text editor when it comes within 16
         * pixels of the visible viewport's edge; buttons, checkboxes and other non-text inputs are
         * ignored.
         */
        private const val INPUT_VISIBILITY_BRIDGE = """
        (function() {
          if (window.__mddLiveRoomInputVisibilityInstalled) return;
          window.__mddLiveRoomInputVisibilityInstalled = true;

          var framePending = false;
          var viewportPadding = 16;
          var nonTextInputTypes = {
            button: true, checkbox: true, color: true, file: true, hidden: true,
            image: true, radio: true, range: true, reset: true, submit: true
          };

          function isTextEditor(element) {
            if (!element || !element.tagName) return false;
            var tagName = element.tagName.toLowerCase();
            if (tagName === 'textarea') return true;
            if (element.isContentEditable) return true;
            if (tagName !== 'input') return false;
            return !nonTextInputTypes[(element.getAttribute('type') || 'text').toLowerCase()];
          }

          function keepFocusedEditorVisible() {
            framePending = false;
            var editor = document.activeElement;
            if (!isTextEditor(editor) || !editor.getBoundingClientRect) return;
            var viewport = window.visualViewport;
            var viewportTop = viewport ? viewport.offsetTop : 0;
            var viewportHeight = viewport ? viewport.height : window.innerHeight;
            var viewportBottom = viewportTop + viewportHeight;
            var rect = editor.getBoundingClientRect();
            if (rect.top < viewportTop + viewportPadding ||
                rect.bottom > viewportBottom - viewportPadding) {
              editor.scrollIntoView({ block: 'center', inline: 'nearest', behavior: 'auto' });
            }
          }

          function scheduleVisibilityCheck() {
            if (framePending) return;
            framePending = true;
            window.requestAnimationFrame(keepFocusedEditorVisible);
          }

          document.addEventListener('focusin', scheduleVisibilityCheck, true);
          if (window.visualViewport) {
            window.visualViewport.addEventListener('resize', scheduleVisibilityCheck);
            window.visualViewport.addEventListener('scroll', scheduleVisibilityCheck);
          } else {
            window.addEventListener('resize', scheduleVisibilityCheck);
          }
          scheduleVisibilityCheck();
        })();
    """

        fun newInstance(tabId: String, url: String): LiveRoomYouzanTabFragment {
            val fragment = LiveRoomYouzanTabFragment()
            // Copies the base arguments for the URL into a new bundle before adding the tab ID.
            fragment.arguments = Bundle(WebBaseTabFragment.buildArguments(url)).apply {
                putString(ARG_TAB_ID, tabId)
            }
            return fragment
        }

        internal fun isPassportKdtUnionUrl(rawUrl: String?): Boolean {
            val uri = runCatching { URI(rawUrl.orEmpty()) }.getOrNull() ?: return false
            val path = uri.path?.trimEnd('/')
            return uri.scheme.equals("https", ignoreCase = true) &&
                uri.host.equals(YOUZAN_PASSPORT_HOST, ignoreCase = true) &&
                path == YOUZAN_KDT_UNION_PATH
        }

        internal fun parseVideoStateEvent(action: String?, data: String?): VideoStateEvent? {
            // The action must match both as the SDK action and as the action field inside the
            // JSON; data that is not valid JSON is dropped.
            if (action != ACTION_VIDEO_STATE) return null
            val json = runCatching { JSONObject(data.orEmpty()) }.getOrNull() ?: return null
            if (json.opt(KEY_ACTION) as? String != ACTION_VIDEO_STATE) return null
            val eventTabId = json.opt(KEY_TAB_ID) as? String ?: return null
            if (eventTabId.isBlank()) return null
            val state = json.opt(KEY_STATE) as? String ?: return null
            if (state !in SUPPORTED_STATES) return null
            // Any missing or invalid field rejects the whole event.
            val playingCount = parsePlayingCount(json.opt(KEY_PLAYING_COUNT)) ?: return null
            val generation = parsePageGeneration(json) ?: return null
            return VideoStateEvent(
                tabId = eventTabId,
                generation = generation,
                state = state,
                playingCount = playingCount
            )
        }

        internal fun parsePageGeneration(json: JSONObject): Long? {
            // Either key may carry the generation. Example: pageGeneration 4 with generation 4
            // gives 4, pageGeneration 4 alone gives 4, pageGeneration 4 with generation 5 gives
            // null, and a present key holding a string or JSON null also gives null.
            val hasPageGeneration = json.has(KEY_PAGE_GENERATION)
            val hasGeneration = json.has(KEY_GENERATION)
            if (!hasPageGeneration && !hasGeneration) return null

            val pageGeneration = if (hasPageGeneration) {
                parseGeneration(json.opt(KEY_PAGE_GENERATION) ?: return null) ?: return null
            } else null
            val generation = if (hasGeneration) {
                parseGeneration(json.opt(KEY_GENERATION) ?: return null) ?: return null
            } else null

            if (pageGeneration != null && generation != null && pageGeneration != generation) {
                return null
            }
            return pageGeneration ?: generation
        }

        /**
         * Non-negative whole numbers within Int range only; 3000000000 fails intValueExact and
         * yields null.
         */
        internal fun parsePlayingCount(value: Any?): Int? =
            toExactDecimal(value)?.let { decimal ->
                runCatching { decimal.intValueExact() }.getOrNull()
            }

        /**
         * Same rule over the Long range.
         */
        private fun parseGeneration(value: Any): Long? =
            toExactDecimal(value)?.let { decimal ->
                runCatching { decimal.longValueExact() }.getOrNull()
            }

        private fun toExactDecimal(value: Any?): BigDecimal? {
            if (value is Float || value is Double) {
                // Only non-negative integral values are accepted; floating-point values are rejected.
                return null
            }
            val number = value as? Number ?: return null
            // The number's string form is parsed into BigDecimal so Long values keep every digit.
            // Example: a BigDecimal 2.50 strips to scale 1 and is rejected, 100 is accepted, and
            // -1 fails the sign check.
            val decimal = runCatching { BigDecimal(number.toString()) }.getOrNull() ?: return null
            return decimal.takeIf { it.signum() >= 0 && it.stripTrailingZeros().scale() <= 0 }
        }
    }
}
