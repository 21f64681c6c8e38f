/*
 * Provides a Youzan mall tab for the video play screen. Its pull-to-refresh web view is wrapped in
 * a ConsecutiveScrollerLayout, so the web view and the content around it scroll together. The web
 * view's layout params call isConsecutiveStatusImpl on every query, which reports linked scrolling
 * while the activity's head layout is expanded or the web view is over-scrolled. The tab also
 * stores an ad model through the WebTabController getter and setter.
 */
package com.veldato.maiduidui.fragment

import android.view.ViewGroup
import android.widget.FrameLayout

import ad.reward.WebTabController
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.common.view.FastRatioFrameLayout
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout
import com.veldato.maiduidui.http.model.VodWebTabAdModel
import com.veldato.maiduidui.view.vod.PullRefreshNestYouZanWebView
import com.youzan.androidsdkx5.YouzanBrowser

class YouZanMallVodTabFragment : YouzanMallTabFragment(), WebTabController {

    /**
     * These three fields stay null until addWebViewToLayout runs.
     */
    var layoutParam: ConsecutiveScrollerLayout.LayoutParams? = null
    var webView: PullRefreshNestYouZanWebView? = null
    var scrollLayout: ConsecutiveScrollerLayout? = null

    override fun isYouZanMallTab(): Boolean {
        return true
    }

    override fun addWebViewToLayout(layout: FastRatioFrameLayout?, youzan: YouzanBrowser) {
        // The cast relies on the browser coming from createYouZanWebView, which always builds a
        // PullRefreshNestYouZanWebView.
        webView = youzan as PullRefreshNestYouZanWebView
        // -1 is MATCH_PARENT for both sizes; isConsecutive starts false and is recomputed and
        // stored on each query.
        layoutParam = object : ConsecutiveScrollerLayout.LayoutParams(-1, -1) {
            override fun isConsecutiveEnabled(): Boolean {
                isConsecutive = isConsecutiveStatusImpl()
                return isConsecutive
            }
        }.also { it.isConsecutive = false }

        scrollLayout = ConsecutiveScrollerLayout(context)
        layout?.addView(scrollLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        scrollLayout?.addView(webView, layoutParam)
    }

    /**
     * Returns false unless the activity is a VideoPlayActivity whose headLayout is non-null and
     * reports that it is expanded.
     */
    private fun isHeadExpend(): Boolean {
        var isExpend = false
        activity?.let {
            if (it is VideoPlayActivity) {
                val headLayout = it.headLayout ?: return@let
                isExpend = headLayout.isLayoutExpanded()
            }
        }
        return isExpend
    }

    fun isConsecutiveStatusImpl(): Boolean {
        // A null web view makes `!= false` true, so with no web view the tab counts as
        // consecutive.
        return isHeadExpend() || webView?.isOverScrolled() != false
    }


    override fun initView() {
        super.initView()
        vStatusBarMock?.apply {
            val layoutParams = this.layoutParams
            // Collapses the status-bar placeholder to zero height.
            layoutParams.height = 0
            this.layoutParams = layoutParams
        }
    }

    override fun setFirstTab() {
        // Only sets the flag; no page load starts here.
        isInitData = true
    }

    override fun wantToInitData(): Boolean {
        return toInitData()
    }

    override fun createYouZanWebView(): YouzanBrowser {
        return PullRefreshNestYouZanWebView(context)
    }

    var mWebTabAdModel: VodWebTabAdModel? = null
    override fun getWebTabAdModel(): VodWebTabAdModel? {
        return mWebTabAdModel
    }

    override fun setWebTabAdModel(model: VodWebTabAdModel?) {
        mWebTabAdModel = model
    }

    companion object {
        fun newInstance(url: String, tabId: String?): YouZanMallVodTabFragment {
            val nFragment = YouZanMallVodTabFragment()
            val bundle = WebBaseTabFragment.buildArguments(url, tabId)
            nFragment.arguments = bundle
            return nFragment
        }
    }
}
