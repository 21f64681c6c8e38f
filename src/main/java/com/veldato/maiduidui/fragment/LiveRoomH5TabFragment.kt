/*
 * Hosts one web tab of a live room inside a pull-to-refresh layout and keeps its web view
 * transparent until the page looks ready. Readiness comes from polling a DOM script every 50 ms,
 * from the page-ready callback, or from a 1.5 s fallback that starts when loading stops, whichever
 * comes first. Each page start bumps pageGeneration, and the generation is written into the
 * injected video bridge script. Video reports from the page are parsed, filtered by source and
 * generation, and passed to the Listener. The flow is webViewCallbackPageStarted, then
 * webViewCallbackStopLoading (scripts and fallback), then revealFirstFrame, and onDestroyView
 * clears all timers and state.
 */
package com.veldato.maiduidui.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerWebView
import quicklogin.WebViewController
import com.veldato.maiduidui.view.refresh.MddRefreshHeader
import java.math.BigDecimal
import model.VideoStateEvent
import org.json.JSONObject
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import app.util5.KeyboardUtil

class LiveRoomH5TabFragment : WebBaseTabFragment() {
    /**
     * Callbacks carry the tab id from the arguments and the page generation current when the event
     * was built, so a receiver can tell which load an event belongs to.
     */
    interface Listener {
        fun onPageStarted(tabId: String, generation: Long)
        fun onPageFinished(tabId: String) = Unit
        fun onVideoStateChanged(tabId: String, generation: Long, state: String, playingCount: Int)
    }

    /**
     * All first-frame polling, the reveal timeout and the pause timeout run on this main-thread
     * handler; onDestroyView clears every pending message on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: Listener? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Incremented on every page start; 0 means no page has started yet, and injectVideoStateBridge
     * does nothing in that case.
     */
    private var pageGeneration: Long = 0
    /**
     * Generation for which an explicit video report has arrived; DOM reports of that same
     * generation are then dropped. Reset to null on page start and on view destruction.
     */
    private var explicitBridgeGeneration: Long? = null
    /**
     * Once true it stays true until onDestroyView, so later reloads of the same view are not
     * hidden again.
     */
    private var firstFramePresented = false
    /**
     * Guards against posting the first poll twice; cleared by cancelFirstFrameChecks so a later
     * page can start a new check.
     */
    private var firstFrameCheckStarted = false
    /**
     * True while a readiness script is awaiting its result, so a second poll does not evaluate the
     * script again.
     */
    private var firstFrameCheckInFlight = false
    private val firstFrameCheckRunnable = Runnable {
        checkFirstFrameReadiness()
    }
    private val firstFrameTimeoutRunnable = Runnable {
        revealFirstFrame("timeout")
    }

    /**
     * Does not touch firstFramePresented, so callers decide separately whether the view stays
     * hidden.
     */
    private fun cancelFirstFrameChecks() {
        mainHandler.removeCallbacks(firstFrameCheckRunnable)
        mainHandler.removeCallbacks(firstFrameTimeoutRunnable)
        firstFrameCheckStarted = false
        firstFrameCheckInFlight = false
    }

    /**
     * Starts polling only when the frame is still hidden, no check is running, and a web view
     * exists.
     */
    private fun startFirstFrameReadinessCheck() {
        if (!firstFramePresented && !firstFrameCheckStarted && webView != null) {
            firstFrameCheckStarted = true
            mainHandler.post(firstFrameCheckRunnable)
        }
    }

    /**
     * The web view is captured before the call and compared by identity in the callback, so a
     * result arriving for a replaced view is ignored.
     */
    private fun checkFirstFrameReadiness() {
        val currentWebView = webView ?: return
        if (firstFramePresented || firstFrameCheckInFlight) return

        firstFrameCheckInFlight = true
        // evaluateJavascript delivers the result JSON-encoded: boolean true arrives as "true", and
        // the quoted form is accepted as well. Any other result schedules another poll 50 ms
        // later, with no limit on the count; the timeout runnable is what ends waiting.
        currentWebView.evaluateJavascript(FIRST_FRAME_READY_SCRIPT) { result ->
            firstFrameCheckInFlight = false
            if (webView !== currentWebView || firstFramePresented) return@evaluateJavascript
            if (result == "true" || result == "\"true\"") {
                revealFirstFrame("dom-ready")
            } else {
                mainHandler.postDelayed(
                    firstFrameCheckRunnable,
                    FIRST_FRAME_POLL_INTERVAL_MS
                )
            }
        }
    }

    /**
     * Each call restarts the timer. For example, if loading stops at t=0 and the poll never
     * reports ready, the view is revealed at t=1500 ms.
     */
    private fun scheduleFirstFrameFallback() {
        if (firstFramePresented) return
        mainHandler.removeCallbacks(firstFrameTimeoutRunnable)
        mainHandler.postDelayed(
            firstFrameTimeoutRunnable,
            FIRST_FRAME_MAX_WAIT_MS
        )
    }

    /**
     * Idempotent: the first caller makes the view opaque and stops both the poll and the timeout.
     */
    private fun revealFirstFrame(reason: String) {
        if (firstFramePresented) return
        firstFramePresented = true
        cancelFirstFrameChecks()
        webView?.alpha = 1f
    }

    /**
     * Colors the header text, applies the "bc" URL color to the refresh layout, disables
     * load-more, and allows pull-to-refresh only when the web content sits at its top.
     */
    override fun initView(root: View) {
        super.initView(root)
        root.findViewById<MddRefreshHeader>(R.id.vRefreshHeader).headerText.setTextColor(
            ContextCompat.getColor(
                root.context,
                R.color.biz_alpha_90_ffffff
            )
        )
        val refresh = root.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val initialBackgroundColor = parseBackgroundColor(
            arguments?.getString("url")
        )
        if (initialBackgroundColor != null) {
            refresh.setBackgroundColor(initialBackgroundColor)
        }
        refresh.setEnableLoadMore(false)
        refresh.setEnableAutoLoadMore(false)
        refresh.setOnRefreshListener { refreshPage() }
        refresh.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canLoadMore(content: View): Boolean = false

            // Without a web view refreshing is allowed; otherwise it is allowed only when the view
            // reports over-scroll or its scroll offset is 0.
            override fun canRefresh(content: View): Boolean {
                val currentWebView = webView ?: return true
                return currentWebView.isOverScrolled() || currentWebView.getWebScrollY() == 0
            }
        })
        refreshLayout = refresh
    }

    /**
     * Callbacks are removed before the fields are cleared, so no queued poll or timeout runs
     * against a dead view. firstFramePresented is reset so the next view starts hidden.
     */
    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        listener = null
        refreshLayout = null
        explicitBridgeGeneration = null
        firstFramePresented = false
        cancelFirstFrameChecks()
        super.onDestroyView()
        webView = null
        scrollLayout = null
        rootView = null
        isLoadWebUrl = false
    }

    override fun getLayoutId(): Int = R.layout.fragment_live_room_h5_tab

    /**
     * With no web view this reports true.
     */
    override fun isConsecutiveStatusImpl(): Boolean = webView?.isOverScrolled() ?: true

    /**
     * JSON from the live room video listener goes to handleVideoState, and the other listener's
     * event is reported as onPageFinished.
     */
    override fun onWebViewControllerCreated(controller: WebViewController) {
        controller.setLiveRoomVideoListener { json ->
            handleVideoState(json)
        }
        controller.setVideoStateListener {
            listener?.onPageFinished(getTabId())
        }
    }

    /**
     * A new web view starts fully transparent unless a frame has already been revealed.
     */
    override fun onWebViewCreated(webView: ConsecutiveScrollerWebView) {
        if (!firstFramePresented) {
            webView.alpha = 0f
        }
    }

    /**
     * With no web view the callback runs at once. Without a callback the script is fired and not
     * awaited. With a callback, it runs once, on the script result or after 300 ms, whichever
     * comes first; the completed flag blocks the second path. timeout is lateinit because
     * complete() refers to it before it is built.
     */
    fun pauseAllVideos(onCompleted: (() -> Unit)? = null) {
        val targetWebView = webView
        if (targetWebView == null) {
            onCompleted?.invoke()
            return
        }

        if (onCompleted == null) {
            targetWebView.evaluateJavascript(PAUSE_ALL_VIDEO_SCRIPT, null)
            return
        }

        var completed = false
        lateinit var timeout: Runnable
        fun complete() {
            if (completed) return
            completed = true
            mainHandler.removeCallbacks(timeout)
            onCompleted()
        }
        timeout = Runnable { complete() }
        mainHandler.postDelayed(timeout, VIDEO_PAUSE_CALLBACK_TIMEOUT_MS)
        targetWebView.evaluateJavascript(PAUSE_ALL_VIDEO_SCRIPT) {
            complete()
        }
    }

    /**
     * With no web view, refreshing is handed to toInitData, and the spinner is stopped when that
     * returns false. Otherwise videos are paused first and the same view is reloaded. The spinner
     * is then finished by webViewCallbackStopLoading, or here if the view changed meanwhile.
     */
    internal fun refreshPage() {
        val targetWebView = webView
        if (targetWebView == null) {
            if (!toInitData()) {
                refreshLayout?.finishRefresh()
            }
            return
        }

        pauseAllVideos {
            if (webView === targetWebView) {
                targetWebView.reload()
            } else {
                refreshLayout?.finishRefresh()
            }
        }
    }

    /**
     * Showing resumes the web view and re-injects the bridge, which reports the current video
     * state. Hiding blurs the focused editor, hides the keyboard, pauses videos without waiting
     * and pauses the view. onComplete then runs synchronously, before the pause script returns.
     */
    fun setPageVisible(visible: Boolean, onComplete: (() -> Unit)? = null) {
        mWebViewController?.setPageVisible(visible)
        if (visible) {
            webView?.onResume()
            injectVideoStateBridge()
        } else {
            webView?.let { targetWebView ->
                // Blur the focused editor and hide the soft keyboard before the page goes away.
                targetWebView.evaluateJavascript(
                    """
        (function() {
          var editor = document.activeElement;
          if (editor && typeof editor.blur === 'function') editor.blur();
        })();
    """, null
                )
                targetWebView.clearFocus()
                context?.let { KeyboardUtil.hideKeyboardView(it, targetWebView) }
            }
            pauseAllVideos()
            webView?.onPause()
            onComplete?.invoke()
        }
    }

    /**
     * The new generation lets events from the previous load be told apart. Before the first
     * reveal, any running check is reset and the view is hidden again so the new page gets its own
     * readiness check.
     */
    override fun webViewCallbackPageStarted() {
        pageGeneration += 1
        explicitBridgeGeneration = null
        if (!firstFramePresented) {
            cancelFirstFrameChecks()
            webView?.alpha = 0f
        }
        listener?.onPageStarted(getTabId(), pageGeneration)
        startFirstFrameReadinessCheck()
    }

    /**
     * Ends the refresh spinner and installs, once per window through a flag, a script that keeps a
     * focused text editor visible. That script batches focus and viewport events into one
     * animation frame and scrolls the editor to the center when it comes within 16 px of the
     * visual viewport edge. For example, with viewport top 0 and height 600, an editor bottom
     * above 584 triggers a scroll. The video bridge, the readiness poll and the fallback timer
     * start after that.
     */
    override fun webViewCallbackStopLoading() {
        refreshLayout?.finishRefresh()
        webView?.evaluateJavascript(
            """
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
    """, null
        )
        injectVideoStateBridge()
        startFirstFrameReadinessCheck()
        scheduleFirstFrameFallback()
    }

    /**
     * The page's ready signal reveals the view at once, ahead of polling or the timeout.
     */
    override fun webViewCallbackPageReady() {
        revealFirstFrame("bridge-ready")
    }

    /**
     * Blank input or the current tagUrl returns false and changes nothing. Otherwise it stores the
     * URL in tagUrl and the arguments, recolors the refresh layout when the URL has a valid "bc",
     * and loads it if a web view exists. It returns true even when no view exists yet.
     */
    internal fun bindConfigUrl(targetUrl: String): Boolean {
        if (targetUrl.isBlank() || targetUrl == tagUrl) {
            return false
        }
        tagUrl = targetUrl
        arguments?.putString(
            "url",
            targetUrl
        )

        parseBackgroundColor(targetUrl)?.let { backgroundColor ->
            refreshLayout?.setBackgroundColor(backgroundColor)
        }

        webView?.also { webView ->
            webView.loadUrl(targetUrl)
            JSHookAop.loadUrl(webView, targetUrl)
        }
        return true
    }

    /**
     * Skipped until a page has started, because the script embeds the current generation.
     */
    private fun injectVideoStateBridge() {
        if (webView == null || pageGeneration <= 0) return
        webView?.evaluateJavascript(
            buildVideoStateBridgeScript(pageGeneration),
            null
        )
    }

    /**
     * Payloads without a generation take the current pageGeneration. For example, after an
     * explicit report for generation 3, a DOM report for 3 is dropped while a DOM report for 4
     * passes. Legacy reports pass without changing explicitBridgeGeneration.
     */
    internal fun handleVideoState(json: String?) {
        val event = parseVideoState(json, pageGeneration) ?: return
        // An explicit bridge report takes precedence over DOM reports of the same generation.
        if (event.source == SOURCE_DOM &&
            explicitBridgeGeneration == event.generation
        ) return
        if (event.source == SOURCE_EXPLICIT) {
            explicitBridgeGeneration = event.generation
        }
        listener?.onVideoStateChanged(
            getTabId(),
            event.generation,
            event.state,
            event.playingCount
        )
    }

    /**
     * Empty string when the tab id argument is missing.
     */
    private fun getTabId(): String = arguments?.getString(ARG_TAB_ID).orEmpty()

    /**
     * Embeds the generation as a number literal and binds event listeners to every video, once per
     * element through a marker property. Later-added videos are bound through one MutationObserver
     * per window. Each listener reports the generation of the injection that first bound its
     * video. The script redefines the pause and report helpers on every injection and reports the
     * current state immediately.
     */
    internal fun buildVideoStateBridgeScript(generation: Long): String {
        return """
            (function() {
              var generation = $generation;
              function videos() { return Array.prototype.slice.call(document.querySelectorAll('video')); }
              function playingCount() {
                return videos().filter(function(video) { return !video.paused && !video.ended; }).length;
              }
              function report(state) {
                if (window.app && window.app.mddLiveRoomVideoState) {
                  window.app.mddLiveRoomVideoState(JSON.stringify({
                    state: state,
                    playingCount: playingCount(),
                    generation: generation,
                    source: 'dom'
                  }));
                }
              }
              function bind(video) {
                if (video.__mddLiveRoomVideoBound) return;
                video.__mddLiveRoomVideoBound = true;
                video.addEventListener('playing', function() { report('playing'); });
                video.addEventListener('pause', function() { report('paused'); });
                video.addEventListener('ended', function() { report('ended'); });
                video.addEventListener('abort', function() { report('error'); });
                video.addEventListener('error', function() { report('error'); });
              }
              function bindAll(root) {
                if (!root) return;
                if (root.tagName === 'VIDEO') bind(root);
                if (root.querySelectorAll) {
                  Array.prototype.forEach.call(root.querySelectorAll('video'), bind);
                }
              }
              bindAll(document);
              if (!window.__mddLiveRoomVideoObserver && document.documentElement) {
                window.__mddLiveRoomVideoObserver = new MutationObserver(function(mutations) {
                  mutations.forEach(function(mutation) {
                    Array.prototype.forEach.call(mutation.addedNodes || [], bindAll);
                  });
                });
                window.__mddLiveRoomVideoObserver.observe(document.documentElement, {
                  childList: true,
                  subtree: true
                });
              }
              window.__mddLiveRoomPauseAllVideos = function() {
                videos().forEach(function(video) { video.pause(); });
                report('paused');
              };
              window.__mddLiveRoomReportVideoState = function() {
                report(playingCount() > 0 ? 'playing' : 'paused');
              };
              window.__mddLiveRoomReportVideoState();
            })();
        """.trimIndent()
    }

    fun currentPageGeneration(): Long = pageGeneration

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    companion object {
        /**
         * Bundle key added on top of the base fragment's arguments by newInstance.
         */
        private const val ARG_TAB_ID = "live_room_h5_tab_id"
        private const val STATE_PLAYING = "playing"
        private const val KEY_STATE = "state"
        private const val KEY_PLAYING_COUNT = "playingCount"
        private const val KEY_GENERATION = "generation"
        private const val KEY_SOURCE = "source"
        /**
         * Reports that carry no "source" field are treated as explicit by parseVideoState.
         */
        const val SOURCE_EXPLICIT = "explicit"
        const val SOURCE_DOM = "dom"
        const val SOURCE_LEGACY = "legacy"

        // Upper bound for waiting on the pause script's callback.
        private const val VIDEO_PAUSE_CALLBACK_TIMEOUT_MS = 300L
        /**
         * Delay between readiness polls while the page is not yet ready.
         */
        private const val FIRST_FRAME_POLL_INTERVAL_MS = 50L
        /**
         * Measured from the most recent scheduleFirstFrameFallback call, not from page start.
         */
        private const val FIRST_FRAME_MAX_WAIT_MS = 1_500L

        /**
         * Ready when the document has finished loading and the element with id loadingBg is either
         * absent or hidden by display, visibility or opacity "0".
         */
        internal const val FIRST_FRAME_READY_SCRIPT = """
            (function() {
              if (document.readyState !== 'complete') return false;
              var loading = document.getElementById('loadingBg');
              if (!loading) return true;
              var style = window.getComputedStyle(loading);
              return style.display === 'none' ||
                style.visibility === 'hidden' ||
                style.opacity === '0';
            })();
        """

        /**
         * Compared after trimming and lowercasing, so " Paused " is accepted.
         */
        private val SUPPORTED_STATES = setOf(
            STATE_PLAYING,
            "paused",
            "ended",
            "error"
        )

        private val SUPPORTED_SOURCES = setOf(
            SOURCE_DOM,
            SOURCE_EXPLICIT,
            SOURCE_LEGACY
        )

        /**
         * Prefers the bridge's pause function, which also reports "paused". If no bridge is
         * installed, it pauses every video directly and sends no report.
         */
        private const val PAUSE_ALL_VIDEO_SCRIPT = """
            (function() {
              if (window.__mddLiveRoomPauseAllVideos) {
                window.__mddLiveRoomPauseAllVideos();
                return;
              }
              Array.prototype.forEach.call(document.querySelectorAll('video'), function(video) {
                video.pause();
              });
            })();
        """

        /**
         * Copies the base arguments built from the URL and adds the tab id under ARG_TAB_ID.
         */
        fun newInstance(tabId: String, url: String): LiveRoomH5TabFragment {
            return LiveRoomH5TabFragment().apply {
                arguments = Bundle(
                    WebBaseTabFragment.buildArguments(url)
                ).apply {
                    putString(ARG_TAB_ID, tabId)
                }
            }
        }

        /**
         * For example, {"state":" Playing ","playingCount":2} with fallbackGeneration 5 yields
         * state "playing", source explicit, count 2 and generation 5. Any invalid field gives
         * null: an unknown or missing state, a blank or unknown source, a count of -1, 2.5 or "2",
         * or a missing generation with a negative fallback.
         */
        internal fun parseVideoState(
            json: String?,
            fallbackGeneration: Long
        ): VideoStateEvent? {
            // Null or malformed JSON ends up as an empty or unparsable string, whose parse
            // exception is caught into null.
            val payload = runCatching { JSONObject(json.orEmpty()) }.getOrNull() ?: return null
            val state = (payload.opt(KEY_STATE) as? String)
                ?.trim()
                ?.lowercase()
                ?: return null
            if (state !in SUPPORTED_STATES) return null
            val source = when {
                !payload.has(KEY_SOURCE) -> SOURCE_EXPLICIT
                else -> {
                    val value = (payload.opt(KEY_SOURCE) as? String)?.trim()?.lowercase()
                    if (value.isNullOrBlank()) return null
                    value
                }
            }
            if (source !in SUPPORTED_SOURCES) return null
            val playingCount = payload.opt(KEY_PLAYING_COUNT).toNonNegativeInt()
                ?: return null
            val generation = when {
                !payload.has(KEY_GENERATION) -> fallbackGeneration.takeIf { it >= 0L }
                else -> payload.opt(KEY_GENERATION).toNonNegativeLong()
            } ?: return null
            return VideoStateEvent(generation, state, playingCount, source)
        }

        /**
         * intValueExact throws when the value exceeds Int range, and that case becomes null.
         */
        private fun Any?.toNonNegativeInt(): Int? =
            toNonNegativeDecimal()?.runCatching { intValueExact() }?.getOrNull()

        private fun Any?.toNonNegativeLong(): Long? =
            toNonNegativeDecimal()?.runCatching { longValueExact() }?.getOrNull()

        /**
         * Converting through toString avoids binary floating-point expansion, so 3.0 becomes 3.0,
         * which stripTrailingZeros gives scale 0 and is accepted. 3.5 has scale 1 and is rejected,
         * as are negatives and non-Number values such as strings.
         */
        private fun Any?.toNonNegativeDecimal(): BigDecimal? {
            val number = this as? Number ?: return null
            val decimal = runCatching { BigDecimal(number.toString()) }.getOrNull()
                ?: return null
            if (decimal.signum() < 0 || decimal.stripTrailingZeros().scale() > 0) return null
            return decimal
        }

        /**
         * Reads the "bc" query parameter, drops one leading "#", and requires 6 or 8 hex digits
         * before calling Color.parseColor. For example, ?bc=%23FF0000 decodes to "FF0000" and
         * gives opaque red. An unescaped "#" would start the URI fragment, so "bc" would not
         * contain it.
         */
        internal fun parseBackgroundColor(url: String?): Int? {
            val normalized = runCatching {
                Uri.parse(url.orEmpty()).getQueryParameter("bc")
            }.getOrNull()
                ?.trim()
                ?.removePrefix("#")
                ?: return null
            if (normalized.length != 6 && normalized.length != 8) return null
            if (normalized.any { it.isDigit().not() && it.lowercaseChar() !in 'a'..'f' }) return null
            return runCatching { Color.parseColor("#$normalized") }.getOrNull()
        }
    }
}
