/*
 * Shows the membership purchase screen. A launcher picks the tablet or phone activity, and
 * initData requests a tab configuration. The result decides whether the pager holds only the
 * native purchase fragment or that fragment plus a second web or mall tab. The second tab's
 * colours come from the configuration through lazy properties, so they read doubleTabConfig when
 * first used. A page-change listener recolours the indicator and back icon, starts the selected
 * tab's deferred loading and tells each BaseFragment whether it is visible, while the web tab
 * reaches the first fragment's pay controller through a SessionHolder.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.common.JumpRouter
import app.common.toast.ToastUtils
import app.callback.SessionHolder
import app.login.LoginRouter
import app.navigation.MddRouter
import app.pay.PayManager
import app.util5.DisplayUtils
import app.util5.ViewStyleUtils
import app.vip.pay.VipBuyPageLogger
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout
import com.veldato.maiduidui.fragment.WebBaseTabFragment
import com.veldato.maiduidui.fragment.WebVipPayTabFragment
import com.veldato.maiduidui.fragment.YouzanMallTabFragment
import com.veldato.maiduidui.fragment.vip.VipPayAppFullFragment
import com.veldato.maiduidui.http.model.VipTabConfigModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.router.model.RouteLogInfo
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.PushModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.PayViewModel

/**
 * 购买会员页
 *
 */
class VipPayActivity : VipPayBaseActivity() {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            isSelectYearCard: Boolean = false,
            filterYearCardGoods: Boolean = false
        ) {
            // Youth or visitor mode may not buy: a toast shows the disabled text and no activity
            // is started.
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getPurchaseDisabledText())
                return
            }
            // Tablets get VipPayForPadActivity; both targets receive the same two boolean extras.
            val intent = if (AppInfoModel.isPad()) {
                Intent(context, VipPayForPadActivity::class.java)
            } else {
                Intent(context, VipPayActivity::class.java)
            }
            intent.putExtra("isSelectYearCard", isSelectYearCard)
            intent.putExtra("filterYearCardGoods", filterYearCardGoods)
            context.startActivity(intent)
        }
    }

    private val tabTextDefSelectColor: Int = Color.parseColor("#FFFFEBC7")
    private val tabTextDefUnSelectColor: Int = Color.parseColor("#B3FFFFFF")

    /**
     * Lazy, so the colour is fixed on first read, and a read before doubleTabConfig is set keeps
     * the default. An unparsable titleSelectedColor also gives the default.
     */
    private val configTabSelectColor by lazy {
        // 开启后台二级tab
        doubleTabConfig?.let {
            ViewStyleUtils.parseColorOrDefault(it.titleSelectedColor, tabTextDefSelectColor)
        } ?: tabTextDefSelectColor
    }

    private val configTabUnSelectColor by lazy {
        // 开启后台二级tab
        doubleTabConfig?.let {
            // Alpha 179 is the same as the B3 alpha of the default unselected colour, so the
            // configured selected colour is dimmed in the same way. White is the base when parsing
            // fails.
            ColorUtils.setAlphaComponent(ViewStyleUtils.parseColorOrDefault(it.titleSelectedColor, Color.WHITE), 179)
        } ?: tabTextDefSelectColor
    }

    private val defIndicatorColor: Int = Color.parseColor("#FFFFEBC7")

    // 二级tab配置
    private var doubleTabConfig: VipTabConfigModel.DoubleTabConfig? = null
    /**
     * Route info of the second tab, kept for the click log sent when page 1 is selected.
     */
    private var tabRouteLogInfo: RouteLogInfo? = null

    private val ivBack: ImageView by lazy<ImageView> {
        findViewById(R.id.iv_back)
    }

    private val payViewModel by lazy {
        ViewStyleUtils.getViewModelProvider(this).get(PayViewModel::class.java)
    }

    private fun createDebug(): VipTabConfigModel.DoubleTabConfig? {
        return null
    }

    /**
     * Lets the web tab reach the payment controller of the first page. It returns null when
     * fragmentList is empty or its first entry is not a VipPayAppFullFragment.
     */
    private val mWebMddPayProvider = object : SessionHolder {
        override fun getSession(): PayManager? {

            if (fragmentList.isEmpty()) {
                return null
            }

            val firstFragment: VipPayAppFullFragment? = fragmentList[0]
                .let {
                    if (it is VipPayAppFullFragment) {
                        it
                    } else {
                        null
                    }
                }

            if (firstFragment == null) {
                return null
            }

            return firstFragment.getPayController()
        }
    }

    /**
     * Builds the pages once the tab config result arrives. A config is kept only when
     * openDoubleTab is 1, so any other value, or null, gives a single-page pager.
     */
    private fun lazyInitViewPager(doubleTabConfig: VipTabConfigModel.DoubleTabConfig?) {
        if (doubleTabConfig != null && doubleTabConfig.openDoubleTab == 1) {
            this.doubleTabConfig = doubleTabConfig
        }

        var tabFragment: Fragment? = null
        // Titles grow in step with fragments: the second title is added only where a tab fragment
        // is made, which keeps the title indexes aligned with fragmentList for the adapter.
        val fragmentTitles = mutableListOf("开通会员")

        this.doubleTabConfig?.let {
            // With no routeUrl, a URL is built from redirectType and redirectValue, and a missing
            // redirectType becomes -1.
            val url = if (TextUtils.isEmpty(it.routeUrl)) {
                val pushModel = PushModel<Any>()
                pushModel.redirectType = it.redirectType ?: -1
                pushModel.dataUuid = it.redirectValue
                JumpRouter.buildMddUrl(pushModel)
            } else {
                it.routeUrl
            }
            val routeInfo = MddRouter.buildLogInfo(url, null, null)
            tabRouteLogInfo = routeInfo
            // Only route id 1013 (a web tab, and only if the URL passes the whitelist check) and
            // route id 1035 (a mall tab) produce a second tab. Any other id leaves one page.
            when (routeInfo.routeId) {
                "1013" -> {
                    // url白名单判断
                    if (WebActivity.isWhiteUrl(context, routeInfo.logValue)) {
                        fragmentTitles.add(it.title ?: " ")
                        val webTabFragment: WebBaseTabFragment = WebVipPayTabFragment.newInstance(routeInfo.logValue, it.tabBackgroundColor)
                        // Hands the web tab the holder that resolves the first page's pay
                        // controller.
                        webTabFragment.webMddPayProvider = mWebMddPayProvider
                        tabFragment = webTabFragment
                    }
                }
                "1035" -> {
                    fragmentTitles.add(it.title ?: " ")
                    tabFragment = YouzanMallTabFragment.newInstance(routeInfo.logValue, it.tabBackgroundColor)
                }
            }
        }

        // The purchase fragment is always page 0. It is flagged as one of several tabs only when a
        // second tab was built.
        fragmentList.add(VipPayAppFullFragment().apply {
            // 支持二级tab标识
            isMultiTab = tabFragment != null
        })

        tabFragment?.let {
            fragmentList.add(it)
        }

        adapter = CommontFragmentPagerAdapter(
            supportFragmentManager,
            fragmentList,
            fragmentTitles
        )
        viewPager.setNoScroll(true)
        viewPager.adapter = adapter

        // Tab styling, the ViewPager link and the status-bar margin of the tab bar are set up only
        // when there are two pages.
        if (fragmentList.size > 1) {

            // 处理tab样式
            tabLayout.setSkipSetTabPadding(true)
            tabLayout.setTabSpaceEqual(true)
            tabLayout.setClickTabAminDuration(50)
            tabLayout.setOnTabLayoutListener(object : SlidingTabLayout.OnTabLayoutListener() {
                override fun onTabSelected(position: Int) {

                }

                override fun onTabStyleUpdated(v: View?, position: Int, selectedPos: Int) {
                    val tvTabTitle = v?.findViewById<TextView>(R.id.tv_tab_title)
                    // Page 0 always uses the fixed default colours, and page 1 uses the colours
                    // derived from the config.
                    if (selectedPos == position) {
                        if (position == 0) {
                            tvTabTitle?.setTextColor(tabTextDefSelectColor)
                        } else {
                            tvTabTitle?.setTextColor(configTabSelectColor)
                        }
                    } else {
                        if (position == 0) {
                            tvTabTitle?.setTextColor(tabTextDefUnSelectColor)
                        } else {
                            tvTabTitle?.setTextColor(configTabUnSelectColor)
                        }
                    }
                }

                override fun createTabView2(position: Int): View? {
                    return View.inflate(context, R.layout.layout_tab, null)
                }
            })

            tabLayout.setViewPager(viewPager)

            // 处理标题栏的topMargin
            tabLayout.layoutParams = (tabLayout.layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin = DisplayUtils.getStatusBarHeight(context)
            }
        }

        // 处理标题栏的topMargin
        ivBack.layoutParams = (ivBack.layoutParams as ConstraintLayout.LayoutParams).also {
            it.topMargin = DisplayUtils.getStatusBarHeight(context)
        }

        // INVISIBLE rather than GONE keeps the tab bar's space in the layout when there is a
        // single page.
        tabLayout.visibility = if (fragmentList.size == 1) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // A limit equal to the page count keeps every page alive off screen instead of destroying
        // it.
        viewPager.offscreenPageLimit = fragmentList.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i1: Int, v: Float, i2: Int) {
                // 修改下划线颜色
                if (tabLayout.visibility == View.VISIBLE) {
                    // Position plus offset gives the scroll point. For example, dragging from page
                    // 0 to offset 0.6 gives 0.6, which is over 0.5, so the indicator takes the
                    // config colour; it switches back once the drag returns past halfway.
                    if (i1 + v <= 0.5f) {
                        tabLayout.setIndicatorColor(defIndicatorColor)
                    } else {
                        tabLayout.setIndicatorColor(configTabSelectColor)
                    }
                }
            }

            override fun onPageSelected(i: Int) {
                if (i == 0) {
                    // The back icon keeps its own colours on page 0 and is tinted with the config
                    // colour on the second tab.
                    ivBack.clearColorFilter()
                } else {
                    ivBack.setColorFilter(configTabSelectColor)
                }

                // Leaves the listener early if the current item has no fragment in fragmentList.
                val tagFragment: Fragment? = findTagFragment()?.let {
                    it
                } ?: run {
                    return
                }

                // 延迟一下再初始化
                if (tagFragment is WebVipPayTabFragment) {
                    // The web tab starts loading 150 ms after it is selected rather than at once.
                    viewPager.postDelayed({ (tagFragment as WebVipPayTabFragment).toInitData() }, 150L)
                } else if (tagFragment is YouzanMallTabFragment) {
                    // When toInitData returns false and the mall tab needs a login check, the
                    // default login dialog opens.
                    if (!(tagFragment as YouzanMallTabFragment).toInitData()) {
                        // 未初始化且需要校验登录状态时拉起登录
                        if ((tagFragment as YouzanMallTabFragment).isNeedCheckLoginState()) {
                            LoginRouter.showDefaultLoginDialog(context)
                        }
                    }
                }

                if (i == 1) {
                    // 切到二级tab时上报埋点
                    VipBuyPageLogger.logVipBuyTabClick(tabRouteLogInfo)
                }

                // Only the selected page is marked visible; fragments that do not extend
                // BaseFragment are skipped.
                fragmentList.forEachIndexed { index, fragment ->
                    if (fragment is BaseFragment) {
                        fragment.setFragmentVisible(index == i)
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    override fun initView() {
    }

    override fun initData() {
        super.initData()

        // LOADING emissions are ignored. Any other status, success or not, builds the pager, and
        // missing data or a missing doubleTabConfig gives a single page.
        payViewModel.vipTabConfigResult.observe(this) {

            if (it.status == Status.LOADING) {
                return@observe
            }

            // Replaces state 1, which was set while the request was pending.
            stateLayout.setState(0)

            lazyInitViewPager(it.data?.doubleTabConfig)
        }
        payViewModel.getVipTabConfig()
        stateLayout.setState(1)
    }

    override fun initViewPager() {
        // 在initData中初始化
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 转发给当前fragment
        findTagFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 转发给当前fragment
        findTagFragment()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Moves the pager back to page 0, the native purchase fragment.
     */
    fun switchVipTab() {
        viewPager.currentItem = 0
    }

}
