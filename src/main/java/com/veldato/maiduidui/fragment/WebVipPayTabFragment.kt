/*
 * Shows a web page under a colored header strip inside a frame with rounded top corners, draws a
 * thin progress bar while pages load, and can show an in-page back button. initView sizes the
 * header and the frame from the status bar height, adds the back button and installs a page
 * listener. That listener's start and finish events create, run and then schedule removal of the
 * progress bar. Loading callbacks from the base class re-check the back button, and lifecycle and
 * visibility changes all go to one method that resumes or pauses the web view.
 */
package com.veldato.maiduidui.fragment

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioFrameLayout
import com.veldato.maiduidui.common.view.indicator.CoolIndicator
import quicklogin.WebViewController

import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.ViewStyleUtils

class WebVipPayTabFragment : WebBaseTabFragment() {
    /**
     * lazy keeps the first lookup result, including null, so this must first be read after
     * rootView has been set.
     */
    private val layoutRate: FastRatioFrameLayout? by lazy {
        rootView?.findViewById(R.id.layout_rate)
    }

    private val viewTopColorBg: View? by lazy {
        rootView?.findViewById(R.id.view_top_color_bg)
    }

    /**
     * Built on first access and starts INVISIBLE until refreshCloseBtn decides; a click steps the
     * web view back through onBackPressed.
     */
    private val backActionView by lazy {
        TextView(getContext()).also {
            it.setTextColor(Color.WHITE)
            it.text = getString(R.string.vip_tab_back_page_tips)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            it.minHeight = DisplayUtils.dpToPxCompat(it.context, 24f).toInt()
            it.minWidth = DisplayUtils.dpToPxCompat(it.context, 68f).toInt()
            it.gravity = Gravity.CENTER
            val paddingLR = DisplayUtils.dpToPxCompat(it.context, 4f).toInt()
            val paddingTB = DisplayUtils.dpToPxCompat(it.context, 2f).toInt()
            it.setPadding(paddingLR, paddingTB, paddingLR, paddingTB)
            // Replaces the white set above, so the final text color is translucent white.
            it.setTextColor(Color.parseColor("#CCFFFFFF"))
            val drawable = DrawableUtils.DrawableBuilder(it.context).apply {
                setCornerRadii(DisplayUtils.dpToPxCompat(it.context, 4f).toFloat())
                setColors(Color.parseColor("#80000000"))
            }.build()
            DrawableUtils.applyBackground(it, drawable)
            // Z of 1 lifts the button above the web content, and the progress bar uses 2 so it
            // draws above the button.
            it.translationZ = 1f
            it.visibility = View.INVISIBLE
            it.setOnClickListener {
                this.onBackPressed()
            }
        }
    }

    /**
     * Returns true only when the web view had history and went back one step; false tells the
     * caller to handle the back press itself.
     */
    fun onBackPressed(): Boolean {
        val webView = this.webView
        if (webView?.canGoBack() == true) {
            webView.goBack()
            return true
        }
        return false
    }

    private fun getTabBgColor(): Int {
        // A missing argument bundle, a missing key or an unparsable string all end up as white.
        return arguments?.getString("bg_color")?.let { ViewStyleUtils.parseColorOrDefault(it, Color.WHITE) } ?: Color.WHITE
    }

    override fun isConsecutiveStatusImpl(): Boolean {
        // With no web view this reports true; otherwise it follows whether the web view is
        // over-scrolled.
        val webView = this.webView ?: return true
        return webView.isOverScrolled()
    }

    private var mIndicator: CoolIndicator? = null
    /**
     * Holds the delayed removal posted by removeIndicator(true), so that a new page start can
     * cancel it.
     */
    private var mPendingIndicatorRemoval: Runnable? = null
    private fun initIndicator() {
        // Cancelling first keeps the one-second removal from the previous page from detaching the
        // bar during the next load.
        mPendingIndicatorRemoval?.let { layoutRate?.removeCallbacks(it) }
        mPendingIndicatorRemoval = null
        // An existing bar is reused, so repeated page starts never stack extra views.
        if (mIndicator == null) {
            mIndicator = LayoutInflater.from(context).inflate(R.layout.view_top_webview_index, null) as CoolIndicator
            // Full-width bar, 3dp tall.
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxCompat(context, 3f).toInt())
            mIndicator?.translationZ = 2F
            mIndicator?.progressDrawable = AppCompatResources.getDrawable(context, R.color.theme_color)
            layoutRate?.addView(mIndicator, layoutParams)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_tab_web
    }

    override fun initView(root: View) {
        super.initView(root)

        // For example, 48dp at density 3 is 144px, plus a 72px status bar gives 216px; this one
        // value sets both the header height and the frame's top margin, so the frame begins
        // exactly where the strip ends.
        val closeBtnEndY = DisplayUtils.dpToPxCompat(getContext(), 48f).toInt() + DisplayUtils.getStatusBarHeight(getContext())

        viewTopColorBg?.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = closeBtnEndY
            this.layoutParams = layoutParams
            this.setBackgroundColor(getTabBgColor())
        }

        scrollLayout?.setScrollEnable(false)

        layoutRate?.apply {
            this.setRoundColor(getTabBgColor())
            this.setRoundWidth(DisplayUtils.dpToPxCompat(this@WebVipPayTabFragment.context, 8f).toInt())
            this.setRoundHeight(DisplayUtils.dpToPxCompat(this@WebVipPayTabFragment.context, 8f).toInt())
            // Only the two top corners are rounded, 8dp, filled with the tab background color so
            // they blend into the header.
            this.setToDrawLeftUp(true)
            this.setToDrawRightUp(true)
            this.setToDrawLeftDown(false)
            this.setToDrawRightDown(false)
            this.setRatioType(0)
            // The cast requires layoutRate's parent to be a FrameLayout; any other parent throws
            // ClassCastException.
            val layoutParams = this.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = closeBtnEndY
            this.layoutParams = layoutParams
        }

        layoutRate?.addView(backActionView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            this.topMargin = DisplayUtils.dpToPxCompat(context, 14f).toInt()
            this.leftMargin = DisplayUtils.dpToPxCompat(context, 14f).toInt()
        })

        // Only page start and page finish do work here; the other callbacks are left empty.
        subWebControllerCb = (object : WebViewController.Listener {
            override fun onPageStarted2() {
                initIndicator()
                mIndicator?.start()
            }

            override fun onPageFinished2() {
                mIndicator?.complete()
                // The finished bar stays visible for one second before removeIndicator detaches
                // it.
                removeIndicator(true)
            }

            override fun onPageUrlChanged(url: String?) {

            }

            override fun onRefresh() {

            }

            override fun onLoginSuccess() {

            }

            override fun onPayDone() {
            }
        })
    }

    /**
     * Matched as a plain substring anywhere in tagUrl.
     */
    private val openBackBtnFlag = "returnlastpage=1"

    private fun refreshCloseBtn() {
        if (tagUrl?.contains(openBackBtnFlag) == true) {
            // A null web view counts as having no history, so the button is GONE.
            backActionView.visibility = if (webView?.canGoBack() != true) View.GONE else View.VISIBLE
        } else {
            backActionView.visibility = View.GONE
        }
    }

    override fun webViewCallbackStartLoading() {
        super.webViewCallbackStartLoading()
        // Re-checking at both start and stop keeps the button in step with the history as
        // navigation goes on.
        refreshCloseBtn()
    }

    override fun webViewCallbackStopLoading() {
        super.webViewCallbackStopLoading()
        refreshCloseBtn()
    }

    private fun resumeOrPauseWebView(byPassSelf: Boolean) {
        // The web view resumes only when the fragment is both visible and resumed; any other
        // combination pauses it.
        val isToResume = isFragmentVisible() && isResumed
        // 如果需要初始化的话不处理
        if (!isInitData) return
        if (webView == null) return
        if (isToResume) {
            webView?.onResume()
        } else {
            webView?.onPause()
        }
        // The controller receives the same visibility flag that was just applied to the web view.
        mWebViewController?.setPageVisible(isToResume)
    }

    override fun onPause() {
        super.onPause()
        resumeOrPauseWebView(true)
    }

    override fun onResume() {
        super.onResume()
        resumeOrPauseWebView(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs at once, since the view hierarchy is going away and a delayed post would outlive
        // it.
        removeIndicator(false)
    }

    /**
     * true posts the removal 1000 ms later on layoutRate and records it in
     * mPendingIndicatorRemoval; false removes it at once.
     */
    private fun removeIndicator(default: Boolean) {
        val runnable = Runnable {
            // The guard makes a late or repeated run harmless once the bar is already gone.
            if (layoutRate == null || mIndicator == null) return@Runnable
            layoutRate?.removeView(mIndicator)
            mIndicator = null
        }
        if (default) {
            mPendingIndicatorRemoval = runnable
            layoutRate?.postDelayed(runnable, 1000L)
        } else
            runnable.run()
    }

    override fun toInitData(): Boolean {
        val result = super.toInitData()
        // The bar starts only when the base class reports that initialization took place, which
        // covers the first load.
        if (result) {
            initIndicator()
            mIndicator?.start()
        }
        return result
    }

    override fun setFragmentVisible(isVisible: Boolean) {
        super.setFragmentVisible(isVisible)
        // Showing or hiding the tab re-runs the same resume or pause decision as the lifecycle
        // callbacks.
        resumeOrPauseWebView(false)
    }

    companion object {
        /**
         * The bgColor string is handed to buildArguments, and getTabBgColor later reads the color
         * from the "bg_color" argument.
         */
        fun newInstance(url: String, bgColor: String?) = WebVipPayTabFragment().apply {
            arguments = WebBaseTabFragment.buildArguments(url, bgColor)
        }
    }
}
