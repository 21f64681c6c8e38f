/*
 * Connects the mine fragment to its view models, the user session and the routers. It observes
 * member-info, page-guide and small-banner results, and it turns the fragment's taps into
 * navigation. onCreate registers the three observers with the fragment as lifecycle owner, and
 * onDestroy removes the same instances. The request methods push parameters or calls into the view
 * models. When a member-info result succeeds, it refreshes the cached user, the session and the
 * fragment UI. The cached user and guide list are shared by the open methods, which fall back to
 * login prompts when the session or user is missing.
 */
package com.veldato.maiduidui.viewcontroller

import ad.shortvideo.pendant.SmallBannerAdBean
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.account.LifecycleListener
import app.common.MemberMissionManager
import app.common.ThemeManager
import app.common.toast.ToastUtils
import app.config13.AppConfigManager
import app.login.LoginRouter
import app.navigation.MddRouter
import app.network.Resource
import app.util5.ClickThrottle
import app.util5.LegacySpUtil
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.activity.FansListActivity
import com.veldato.maiduidui.activity.MemberPageActivity
import com.veldato.maiduidui.activity.MyCommentActivity
import com.veldato.maiduidui.activity.MyFollowActivity
import com.veldato.maiduidui.fragment.FragmentMineV2
import com.veldato.maiduidui.http.model.AppGuideItemModel
import com.veldato.maiduidui.http.model.PageGuide
import com.veldato.maiduidui.http.params.GetMemberInfoParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam
import com.veldato.maiduidui.log.LogManager
import com.veldato.maiduidui.model.AppUrlConfig
import com.veldato.maiduidui.model.ThemeConfigModel
import com.veldato.maiduidui.model.User
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.CommonViewModel
import com.veldato.maiduidui.viewmodel.MainHomeViewModel
import com.veldato.maiduidui.viewmodel.UserCenterViewModel

/**
 * Mine页面数据控制器
 * 管理用户数据、配置数据和业务操作
 */
class FragmentMineDataController(private val hostFragment: FragmentMineV2) : LifecycleListener {

    // 用户数据
    private var user: User? = null
    
    // 引导列表
    private var guideList: List<AppGuideItemModel>? = null

    // 小横幅Banner缓存
    val bannerCache = HashMap<String, Int>()

    // ViewModel
    private val userCenterViewModel: UserCenterViewModel by lazy {
        // Created on first use and scoped to the host fragment, so onCreate's observers and the
        // request methods share one instance.
        ViewModelProviders.of(hostFragment).get(UserCenterViewModel::class.java)
    }

    private val commonViewModel: CommonViewModel by lazy {
        ViewModelProviders.of(hostFragment).get(CommonViewModel::class.java)
    }
    
    // 主页面ViewModel
    val mainHomeViewModel: MainHomeViewModel by lazy {
        // Scoped to the hosting activity, so its state is shared beyond this fragment; the cast
        // throws if the fragment is not attached to a MainHomeActivity.
        ViewModelProviders.of(hostFragment.activity as MainHomeActivity).get(MainHomeViewModel::class.java)
    }

    /**
     * 用户信息观察者
     * 用于监听VIP状态变化，并触发主题刷新
     */
    private val infoObserver = object : Observer<Resource<User>> {
        // Baselines are taken when the controller is built, so the first successful result
        // refreshes the theme only if VIP state changed since construction.
        private var lastVipStatus: Boolean = UserSession.isVodVip()
        private var lastYearCardVipStatus: Boolean = UserSession.isYearCardVip()
        
        override fun onChanged(resource: Resource<User>?) {
            var loginUser: User? = null
            if (resource?.data != null) {
                loginUser = resource.data
            }
            // Only a success that carries data changes anything; a success with null data or an
            // ERROR leaves the cached user and UI as they were.
            if (resource?.status == Status.SUCCESS && loginUser != null) {
                    this@FragmentMineDataController.user = loginUser as User?
                    UserSession.getInstance().setUser(loginUser)
                    UserSession.saveUser(loginUser)
                    // 调用Fragment的setInfo方法更新UI
                    hostFragment.setInfo(loginUser)
                    
                            // 检查VIP状态是否发生变化
                    if (UserSession.isVodVip() != lastVipStatus || UserSession.isYearCardVip() != lastYearCardVipStatus) {
                        // VIP状态发生变化，立即触发主题更新
                        hostFragment.changeThemeStyle()
                        
                        // 同时刷新底部导航样式
                        hostFragment.refreshMainTabStyle()
                    }
                    
                            // 更新最后的VIP状态
                    lastVipStatus = UserSession.isVodVip()
                    // The baselines are refreshed after every success, so a change fires once.
                    // Example: non-VIP to VIP makes true differ from false and triggers the
                    // refresh; the next result compares true with true and does not.
                    lastYearCardVipStatus = UserSession.isYearCardVip()
                    } else if (resource?.status == Status.TOKEN_EXPIRED) {
                            // Token expiry is handed to the activity only when it is a
                            // MainHomeActivity; otherwise the result is ignored.
                            if (hostFragment.activity is MainHomeActivity) {
                                (hostFragment.activity as MainHomeActivity).handleTokenExpired()
                            }
                    }
        }
    }

    private val myPageGuideObserver = Observer<Resource<PageGuide?>> { resource ->
        cachePageGuide(resource)
    }
    
    // 小横幅广告列表Observer
    private val smallBannerObserver = Observer<Resource<List<SmallBannerAdBean>?>> { resource ->
        onSmallBannerResult(resource)
    }

    private fun cachePageGuide(response: Resource<PageGuide?>) {
        val status = response.status
        val pageGuide = response.data
        // A failed or empty guide result leaves the guide already held by MemberMissionManager
        // unchanged.
        if (status == Status.SUCCESS && pageGuide != null) {
            MemberMissionManager.getInstance().setPageGuide(pageGuide)
        }
    }
    
    /**
     * 小横幅广告Banner结果处理 - 委托给Fragment处理
     * 
     * @param resource 小横幅广告Banner数据响应
     */
    private fun onSmallBannerResult(resource: Resource<List<SmallBannerAdBean>?>?) {
        if (resource == null) {
            return
        }
        when (resource.status) {
            Status.SUCCESS -> {
                // The list may be null even on success and is passed through as is, after
                // bannerCache is emptied so it keeps nothing from the previous list.
                val bannerList = resource.data
                
                // 清除缓存
                bannerCache.clear()
                
                // 委托给Fragment渲染
                hostFragment.renderSmallBanner(bannerList)
            }
            Status.ERROR -> {
                // 报错时隐藏banner
                hostFragment.renderSmallBanner(null)
                // On error the banner is hidden first, then the resource message is shown as a
                // toast.
                ToastUtils.showShortMessage(hostFragment.activity, resource.message)
            }
            else -> {
                // 其他状态不处理
            }
        }
    }

    /**
     * 获取我的引导页数据
     */
    fun requestMyPageGuide() {
        // When logged out nothing is requested, so no new guide result is produced.
        if (UserSession.isLoggedIn()) {
            userCenterViewModel.setMyPageGuideParam(NoneParam())
        }
    }

    /**
     * 获取用户信息
     */
    fun requestInfoUpdate() {
        // Calls that ClickThrottle rejects for the updateInfo key with a 1000 ms window return
        // without requesting.
        if (!ClickThrottle.isActionAllowed("updateInfo", 1000L)) {
            return
        }
        if (!UserSession.isLoggedIn()) {
            return
        }
        userCenterViewModel.setInfoParam(GetMemberInfoParam(1))
    }

    /**
     * 打开用户页面
     */
    fun openMemberPage() {
        if (!UserSession.isLoggedIn()) {
            hostFragment.goLogin()
            return
        }
        // Logged in but with no cached user, either because no info result has succeeded yet or
        // because clearUser ran, is handled as a token timeout.
        if (user == null) {
            // 用户信息为空时按token超时处理并跳转登录
            hostFragment.tokenTimeout()
            hostFragment.goLogin()
            return
        }
        // The UUID comes from legacy storage rather than from the cached user; if it is empty, the
        // user is sent to login.
        val uuid = LegacySpUtil.getStringOrDefault("UUID", "")
        if (TextUtils.isEmpty(uuid)) {
            hostFragment.goLogin()
            return
        }
        hostFragment.log.trackMemberClick(uuid)
        MemberPageActivity.startIntent(hostFragment.activity, uuid)
    }

    /**
     * 任务中心点击
     */
    fun openTaskCenter() {
        hostFragment.log.trackTaskClick()
        MddRouter.getService().taskCenter()
    }

    fun openFollowList() {
        // The click is tracked before the login check, so taps made while logged out are also
        // logged.
        hostFragment.log.trackMyFollow()
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(hostFragment.activity)
            return
        }
        MyFollowActivity.startActivity(
            hostFragment.activity,
            LegacySpUtil.getString("USERNAME"),
            LegacySpUtil.getString("UUID"),
            true
        )
    }

    /**
     * 执行类型为4的引导项的路由跳转
     */
    fun openGuideRoute() {
        // Returns silently when no guide list has been set or it holds no item of type 4.
        val item = findGuideItem(4) ?: return
        hostFragment.log.trackGuideClick(item)
        MddRouter.getInstance().createRequest(item.routeUrl).navigate()
    }

    /**
     * 通用：通过 GuideType 查找引导项
     */
    fun findGuideItem(guideType: Int): AppGuideItemModel? {
        // A linear scan where the first match wins if types repeat; a null list gives null.
        val list = guideList ?: return null
        for (item in list) {
            if (item.guideType == guideType) return item
        }
        return null
    }

    /**
     * 获取当前配置的"个人中心"配置
     */
    fun getMineConfig(): ThemeConfigModel.MineConfig? {
        // 未登录状态直接返回null，使用默认颜色
        if (!UserSession.isLoggedIn()) {
            return null
        }
        
        // Priority is year-card config, then VIP config, then default. Example: a user who is a
        // year-card VIP and also a vod VIP, with no yearVip entry, gets the vip entry.
        val themeConfig = ThemeManager.getCurrentConfig()
        if (themeConfig != null) {
            val mineConfig = themeConfig.mine
            if (UserSession.isLoggedIn() && UserSession.isYearCardVip() && mineConfig.yearVip != null) {
                return mineConfig.yearVip
            }
            if (UserSession.isLoggedIn() && UserSession.isVodVip() && mineConfig.vip != null) {
                return mineConfig.vip
            }
            if (mineConfig._default != null) {
                return mineConfig._default
            }
        }
        return null
    }

    /**
     * Call once per lifecycle; observing with the fragment as owner ties delivery to the
     * fragment's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 观察ViewModel
        userCenterViewModel.infoResults.observe(hostFragment, infoObserver)
        userCenterViewModel.myPageGuideResults.observe(hostFragment, myPageGuideObserver)
        // 观察小横幅广告列表
        commonViewModel.smallBannerAdListResult.observe(hostFragment, smallBannerObserver)
    }

    /**
     * Removes exactly the instances registered in onCreate, so the observer fields must not be
     * replaced in between.
     */
    override fun onDestroy() {
        // 清理观察者
        userCenterViewModel.infoResults.removeObserver(infoObserver)
        userCenterViewModel.myPageGuideResults.removeObserver(myPageGuideObserver)
        // 清理小横幅广告listener
        commonViewModel.smallBannerAdListResult.removeObserver(smallBannerObserver)
    }
    
    /**
     * 请求小横幅广告Banner数据
     */
    fun requestSmallBannerAds() {
        commonViewModel.getAdSmallBannerList(5)
    }
    
    /**
     * 获取VIP入口的H5跳转链接（直接从本地存储读取）
     * 根据本地存储的跳转用户类型和用户VIP状态决定是否跳转
     * 
     * @return 跳转链接，如果不符合条件返回null
     */
    private fun getVipTransferUrl(): String? {
        if (!UserSession.isLoggedIn()) {
            return null
        }
        
        // 从本地存储直接读取 locationTransferUserType
        val locationTransferType = LegacySpUtil.getStringOrDefault(
            "LOCATION_TRANSFER_USER_TYPE",
            "0"
        )
        
        // 根据 locationTransferUserType 和用户VIP状态决定是否跳转
        val shouldTransfer = when (locationTransferType) {
            "0" -> UserSession.isVodVip() && !UserSession.isYearCardVip() // 普通VIP（非年卡）：跳转
            "1" -> true // 全部类型：跳转
            "2" -> UserSession.isYearCardVip() // 年卡VIP：跳转
            "3" -> UserSession.isVodVip() || UserSession.isYearCardVip() // 普通VIP或年卡VIP：跳转
            else -> false
        }
        
        // Example: with stored type 0, a user who is both a vod VIP and a year-card VIP gets
        // false, so null is returned and native payment follows; type 3 would transfer. A missing
        // key is read as 0.
        if (!shouldTransfer) {
            return null
        }
        
        // 返回H5链接
        val url = AppUrlConfig.getInstance().mineVipEntryTransferH5Url
        TextUtils.isEmpty(url)
        // The URL may be empty or null; onVipBuyClick treats both as no transfer.
        return url
    }
    
    /**
     * 获取VIP配置
     */
    fun requestVipConfig() {
        // Ignored when ClickThrottle rejects the getVipConfig key within 800 ms.
        if (ClickThrottle.isActionAllowed("getVipConfig", 800)) {
            AppConfigManager.getInstance().fetchTraditionalMinePage()
        }
    }
    
    /**
     * 从SP中读取会员H5页面地址并打开
     */
    fun openMembershipH5() {
        // Only logged-in vod or year-card VIPs proceed, and an empty stored URL opens nothing.
        if (UserSession.isLoggedIn() && 
            (UserSession.isVodVip() || UserSession.isYearCardVip())) {

            val memberUrl = LegacySpUtil.getStringOrDefault("MEMBERSHIP_H5_URL", "")
            
            if (!TextUtils.isEmpty(memberUrl)) {
                MddRouter.getService().web(memberUrl)
            }
        }
    }
    
    /**
     * VIP购买按钮点击处理
     * 检查是否需要跳转到H5，如果不需要则执行原生支付流程
     */
    fun onVipBuyClick() {
        // Tracked before the route is chosen, so both the H5 path and the native path are logged.
        trackAction("vip_buy_btn_click")
        
        // 检查是否需要跳转到H5
        val transferUrl = getVipTransferUrl()
        // A non-empty transfer URL takes precedence; otherwise vipPay gets 1 for a year-card VIP
        // and 0 for everyone else, with a second argument of 0.
        if (!TextUtils.isEmpty(transferUrl)) {
            MddRouter.getService().web(transferUrl)
        } else {
            // 执行原有的支付流程
            MddRouter.getService().vipPay(when (UserSession.isYearCardVip()) {
                true -> 1
                else -> 0
            },0)
        }
    }
    
    /**
     * 设置引导列表
     */
    fun setGuideList(list: List<AppGuideItemModel>?) {
        // The reference is stored, not copied; findGuideItem and openGuideRoute read whatever list
        // was set last.
        this.guideList = list
    }
    
    /**
     * 获取用户信息
     */
    fun getUser(): User? = user

    fun trackAction(action: String) {
        // The cached user is passed as is and can be null before the first successful info result.
        hostFragment.log.trackVipEvent(action, user)
    }
    
    /**
     * 打开我的评论页面
     */
    fun openMyComments() {
        // 检查登录状态
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(hostFragment.activity)
            return
        }
        
        hostFragment.log.trackMySpeech()
        // Logs an extra setting_page event alongside the fragment's own tracking.
        LogManager.logEvent(hostFragment.activity, "setting_page")
        
        val intent = Intent(hostFragment.activity, MyCommentActivity::class.java)
        hostFragment.activity?.startActivity(intent)
    }
    
    /**
     * 打开粉丝列表页面
     */
    fun openFansList() {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(hostFragment.activity)
            return
        }
        
        // Unlike openMemberPage, a missing cached user returns silently with no login redirect.
        if (user == null) {
            return
        }
        
        FansListActivity.startActivityFromMine(
            hostFragment.activity,
            user?.uuid,
            user?.nickName,
            true
        )
    }

    fun setUser(user: User) {
        this.user = user
    }
    
    /**
     * 清空用户信息（登录状态变化时使用）
     */
    fun clearUser() {
        // Afterwards openMemberPage treats the state as a token timeout and openFansList does
        // nothing until setUser runs or an info result succeeds.
        this.user = null
    }
}
