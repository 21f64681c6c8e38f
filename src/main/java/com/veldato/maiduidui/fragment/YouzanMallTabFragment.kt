/*
 * Shows a web mall page as a tab inside a host activity. initView styles the top area with the
 * tab's background colour, rounds the top corners of flContainer and overlays a small back button.
 * refreshCloseBtn shows that button only when the url carries openBackBtnFlag and vYouzan can go
 * back. toInitData starts the first load at most once. On resume, if a login check is needed and
 * the user is logged out, the host activity is asked to switch tabs.
 */
package com.veldato.maiduidui.fragment

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.activity.VipPayActivity
import com.veldato.maiduidui.util.UserSession

import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.ViewStyleUtils

/**
 * 用于 tab 的有赞商城
 */
open class YouzanMallTabFragment : YouzanMallBaseFragment() {
    // 是否初始化过 Data
    var isInitData = false

    // 有赞跳转的链接：带上该标识，会显示返回按钮
    private val openBackBtnFlag = "returnlastpage=1"

    // 返回按钮的前往上一页
    private val backActionView: TextView by lazy {
        TextView(context).also {
            it.setTextColor(Color.WHITE)
            it.text = getString(R.string.vip_tab_back_page_tips)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            it.minHeight = DisplayUtils.dpToPxCompat(it.context, 24f)
            it.minWidth = DisplayUtils.dpToPxCompat(it.context, 68f)
            it.gravity = Gravity.CENTER
            it.setPadding(
                DisplayUtils.dpToPxCompat(it.context, 4f),
                DisplayUtils.dpToPxCompat(it.context, 2f),
                DisplayUtils.dpToPxCompat(it.context, 4f),
                DisplayUtils.dpToPxCompat(it.context, 2f)
            )
            it.setTextColor(Color.parseColor("#CCFFFFFF"))
            DrawableUtils.applyBackground(
                it,
                DrawableUtils.DrawableBuilder(it.context)
                    .setCornerRadii(DisplayUtils.dpToPxCompat(it.context, 4f).toFloat())
                    .setColors(Color.parseColor("#80000000")).build()
            )
            // A raised Z keeps the button drawn above the other children of flContainer.
            it.setTranslationZ(1f)
            it.visibility = View.INVISIBLE
            it.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Both lazy lookups run once, so mRoot must already be set when they are first read in
     * initView.
     */
    private val topBarContainer: View? by lazy {
        mRoot?.findViewById<View>(R.id.topbar_container)
    }

    private val topBarHolder: View? by lazy {
        mRoot?.findViewById<View>(R.id.topbar_holder)
    }

    companion object {
        fun newInstance(url: String, bgStr: String?) = YouzanMallTabFragment().apply {
            arguments = WebBaseTabFragment.buildArguments(url, bgStr)
        }
    }

    /**
     * 当前 tab 背景色
     */
    private fun getTabBgColor(): Int {
        // A null arguments bundle or a missing "bg_color" falls back to white. An unparseable
        // value goes to parseColorOrDefault with white as its default.
        return arguments?.getString("bg_color")
            ?.let { ViewStyleUtils.parseColorOrDefault(it, Color.WHITE) }
            ?: Color.WHITE
    }

    override fun initView() {
        super.initView()


        // tab 样式
        mRoot?.findViewById<View>(R.id.topbar_separate_line_view)?.visibility = View.GONE

        // The height is a 48dp bar plus the status bar. For example, at density 3 with a 72px
        // status bar, the height is 144 + 72 = 216px.
        val mockStatusHeight =
            DisplayUtils.dpToPxCompat(context, 48f) + DisplayUtils.getStatusBarHeight(context)
        vStatusBarMock?.visibility = View.VISIBLE
        vStatusBarMock?.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = mockStatusHeight
            it.layoutParams = layoutParams
        }
        vStatusBarMock?.setBackgroundColor(getTabBgColor())

        flContainer?.apply {
            roundColor = getTabBgColor()
            roundWidth = DisplayUtils.dpToPxCompat(context, 8f)
            roundHeight = DisplayUtils.dpToPxCompat(context, 8f)
            setToDrawLeftUp(true)
            setToDrawRightUp(true)
            setToDrawLeftDown(false)
            setToDrawRightDown(false)
            ratioType = 0
        }
        topBarContainer?.visibility = View.VISIBLE
        topBarHolder?.visibility = View.GONE
        skinPage?.applyBackgroundSkin(lpRoot, 0)
        // Runs after applyBackgroundSkin so lpRoot is left with a white background.
        lpRoot?.setBackgroundColor(Color.WHITE)

        // Both -2 values are WRAP_CONTENT. The margins pin the button 14dp from the top-left
        // corner of the container.
        flContainer?.addView(backActionView, FrameLayout.LayoutParams(-2, -2)
            .also {
                it.topMargin = DisplayUtils.dpToPxCompat(context, 14f)
                it.leftMargin = DisplayUtils.dpToPxCompat(context, 14f)
            })
    }

    /**
     * This check matches isNeedCheckLoginState. Any other host activity is left unchanged.
     */
    override fun onFragmentResumeImpl() {
        // 检查是否已经登录
        if (needCheckLoginState && !UserSession.isLoggedIn()) {
            if (activity is VipPayActivity) {
                (activity as VipPayActivity).switchVipTab()
            } else if (activity is VideoPlayActivity) {
                (activity as VideoPlayActivity).switchFirstTab()
            }
        }
    }

    override fun readUrlParam(): String {
        // A missing url argument yields an empty string rather than null.
        return arguments?.getString("url") ?: ""
    }

    override fun setTopBarTitle(str: String?) {
        // 无外层标题，不处理
    }

    /**
     * For example, a url containing "returnlastpage=1" on its first page hides the button, because
     * vYouzan cannot go back yet. After one navigation, the button shows.
     */
    override fun refreshCloseBtn() {
        super.refreshCloseBtn()
        // 在链接中添加了 ${openBackBtnFlag} , 才能显示返回按钮
        if (url?.contains(openBackBtnFlag) == true) {
            backActionView.visibility = if (vYouzan?.canGoBack() == true) View.VISIBLE else View.GONE
        } else {
            backActionView.visibility = View.GONE
        }
    }

    /**
     * 首次数据，UI 设置好后，加载
     */
    fun toInitData(): Boolean {
        // Once a load has started, later calls return false without reloading.
        if (isInitData) {
            return false
        }
        // If startLoadYouzan returns false, isInitData stays false, so a later call tries again.
        isInitData = startLoadYouzan()
        return isInitData
    }

    override fun onPageBackPressed() {
        // 不使用外层处理
    }

    override fun finishPage() {
    }

    /**
     * 需要检查登录状态，且当前未登录
     */
    fun isNeedCheckLoginState(): Boolean {
        return needCheckLoginState && !UserSession.isLoggedIn()
    }

    /**
     * Always false, so this tab is never reported as finished.
     */
    override fun isPageFinished(): Boolean {
        return false
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

}
