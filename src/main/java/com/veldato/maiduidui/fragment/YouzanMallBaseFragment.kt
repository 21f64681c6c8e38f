/*
 * Hosts the store's H5 pages in a Youzan browser inside a fragment, leaving URL, title, back and
 * close behaviour to subclasses. onCreateView wires the top bar and ViewModel observer, then
 * startLoadYouzan initializes the SDK and polls isReady on the main thread until openMallUrl can
 * build the browser and load the URL. Login runs in one direction: syncLogin gets a token from the
 * SDK, the token is sent through UserCenterViewModel to the server, and a successful reply syncs
 * it into the browser. isViewLifecycleDestroyed and isPageFinished guard every delayed or callback
 * path.
 */
package com.veldato.maiduidui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.view.FastRatioFrameLayout
import com.veldato.maiduidui.http.params.SynYouzanLoginInfoParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.ShareInfo
import com.veldato.maiduidui.model.ShareResult
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.UserCenterViewModel
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.YzLoginCallback
import com.youzan.androidsdk.event.AbsAuthEvent
import com.youzan.androidsdk.event.AbsChooserEvent
import com.youzan.androidsdk.event.AbsShareEvent
import com.youzan.androidsdk.event.AbsStateEvent
import com.youzan.androidsdk.model.goods.GoodsShareModel
import com.youzan.androidsdkx5.YouZanSDKX5Adapter
import com.youzan.androidsdkx5.YouzanBrowser
import app.event2.LoginEvent
import app.dialog2.CommonDialog
import app.login.LoginRouter
import app.common.ShareManager
import app.common.DebugLog2
import app.common.ImageSaver
import app.common.toast.ToastUtils
import app.util5.DisplayUtils
import app.util5.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 有赞商城H5页面Fragment
 */
abstract class YouzanMallBaseFragment : BaseFragment() {

    /**
     * These lazy lookups resolve against mRoot once, on first access, and keep that result, so
     * none may be read before onCreateView has inflated mRoot.
     */
    val lpRoot by lazy { mRoot?.findViewById<LinearLayout>(R.id.cl_root) }
    val flContainer by lazy { mRoot?.findViewById<FastRatioFrameLayout>(R.id.flContainer) }
    val vTitle by lazy { mRoot?.findViewById<TextView>(R.id.topbar_title_textview) }
    val vStatusBarMock by lazy { mRoot?.findViewById<View>(R.id.status_bar_view) }
    val vCloseBtn by lazy { mRoot?.findViewById<View>(R.id.topbar_close_imageview) }
    val vDivider by lazy { mRoot?.findViewById<View>(R.id.divider) }

    /** 是否已被销毁 */
    private var isViewLifecycleDestroyed = false

    /** Fragment主布局 */
    var mRoot: View? = null
    /**
     * 是否需要在Resume时检测登录状态（弹出登录框后置为true，Resume时仍未登录则回退页面）
     */
    var needCheckLoginState = false

    /**
     * Kept after a token arrives so that each ERROR retry resends the same parameters.
     */
    var synLoginParam : SynYouzanLoginInfoParam? = null

    /** 有赞商城视图 */
    var vYouzan: YouzanBrowser? = null
    /** 有赞Token */
    var youzanToken: YouzanToken? = null
    /**
     * Set from readUrlParam in onCreateView and loaded by every openMallUrl call.
     */
    var url = ""

    /** ViewModel */
    val viewModel: UserCenterViewModel by lazy {
        ViewModelProviders.of(this).get(UserCenterViewModel::class.java)
    }

    /**
     * Remaining server-sync retries, reset to MAX_RETRY_COUNT for each new token. Starting at 3,
     * errors drop it to 2, 1 and 0 with a resend each time, and the fourth error logs the SDK out.
     */
    var retryCount = MAX_RETRY_COUNT

    /** 检测有赞SDK完成初始化的最大次数 */
    private val checkReadyLoopMaxCount = 10
    /** 检测有赞SDK完成初始化的间隔时间 */
    private val checkReadyDelayTime = 500L
    /** 目前检测有赞SDK完成初始化的次数（Loop Main Thread，所以不需要保证原子性） */
    private var checkReadyLoopCount = 1



    companion object {
        /** 最大重试次数 */
        private const val MAX_RETRY_COUNT = 3

        /**
         * The SDK-initialized flag below lives in the companion, so its value is shared by every
         * instance in the process.
         */
        private val TAG = YouzanMallBaseFragment::class.java.simpleName
        /** 标记是否已经初始化有赞SDK */
        private var isInitializedYouzanSDK = false

        /**
         * Returns false without touching the SDK when no client id is configured. Otherwise it
         * starts the SDK with the application context, turns debug off and returns true. Readiness
         * is not awaited here: callers poll YouzanSDK.isReady afterwards.
         */
        private fun initSdk(context: Context): Boolean {
            val clientId = AppInfoModel.getYouzanClientId()
            if (clientId.isNullOrEmpty()) {
                DebugLog2.printMessage(TAG, "有赞SDK: 初始化失败, clientId 为 空字符串或Null")
                return false
            }

            val t0 = System.currentTimeMillis()
            // 初始化有赞容器
            YouzanSDK.init(context.applicationContext, clientId,
                "YOUR_YOUZAN_CLIENT_SECRET",
                YouZanSDKX5Adapter()
            )
            // 关闭调试模式
            YouzanSDK.isDebug(false)
            DebugLog2.printMessage(TAG, "有赞SDK: 完成初始化, 耗时：${System.currentTimeMillis() - t0}ms")
            return true
        }

        /**
         * 需要时才初始化
         */
        fun initSdkIfNeeded(context: Context) {
            // Initializes only when the SDK does not already report ready, and records the result
            // in the shared flag that startLoadYouzan checks.
            if (!YouzanSDK.isReady()) {
                isInitializedYouzanSDK = initSdk(context)
            }
        }
    }


    /**
     * 是否已被销毁
     */
    abstract fun isPageFinished(): Boolean


    /**
     * A null or empty result makes onCreateView show an error toast, finish the page and skip
     * loading.
     */
    abstract fun readUrlParam(): String?
    abstract fun finishPage()
    abstract fun onPageBackPressed()
    /**
     * 是否是懒加载（为true时onCreateView中不自动开始加载有赞页面）
     */
    abstract fun isLazyLoad(): Boolean

    /**
     * Called with the browser's title whenever the SDK reports that a page has finished loading.
     */
    abstract fun setTopBarTitle(title: String?)


    /**
     * 是否需要处理当前接口请求 - 同步登录
     */
    internal fun shouldHandleYouzanAuthRequest(isAutoSynLogin: Boolean, isLoggedIn: Boolean = UserSession.isLoggedIn()): Boolean {
        // A request from the page is acted on when the app user is logged in, or when the SDK
        // passes true even though nobody is logged in. A false flag with no logged-in user is
        // ignored.
        return isLoggedIn || isAutoSynLogin
    }


    private fun requestYouzanToken(youzanToken: YouzanToken) {
        synLoginParam = SynYouzanLoginInfoParam().also {
            it.yzOpenId = youzanToken.yzOpenId
            it.cookieKey = youzanToken.cookieKey
            it.cookieValue = youzanToken.cookieValue
        }

        // A fresh token restarts the retry budget, so earlier failures do not shorten the retries
        // for this sync.
        retryCount = MAX_RETRY_COUNT

        // Posting the parameters starts the server sync. Its result arrives through the observer
        // registered in initViewModel.
        viewModel.setSynYouzanLoginInfoParam(synLoginParam)
    }


    fun initViewModel() {
        // Bound to viewLifecycleOwner, so results are delivered only while the view exists.
        viewModel.synYouzanLoginInfoResult.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    DebugLog2.printMessage(TAG, "同步登录信息成功")
                    if (!isPageFinished()) {
                        // The token reaches the browser only after the server has accepted it, and
                        // not once the page is closing.
                        youzanToken?.let { vYouzan?.sync(it) }
                    }
                }
                Status.TOKEN_EXPIRED -> {
                    // An expired session ends the page right after handleTokenExpired.
                    handleTokenExpired()
                    finishPage()
                }
                Status.ERROR -> {
                    if (retryCount > 0) {
                        retryCount--
                        DebugLog2.printMessage(TAG,"向服务器同步有赞登录信息失败，进行重试，剩余重试次数: $retryCount")
                        viewModel.setSynYouzanLoginInfoParam(synLoginParam)
                    } else {
                        DebugLog2.printMessage(TAG,"向服务器同步有赞登录信息失败，已进行三次重试")
                        // Once retries are exhausted, the SDK session is dropped so the browser
                        // does not keep a login the server never received.
                        YouzanSDK.userLogout(context)
                        toastShort(activity, "同步登录失败,请稍后重试")
                    }
                }
                Status.LOADING -> {}
            }
        })
    }


    internal open fun retryLoadYouzan(): Boolean {
        // Drops any pending poll and resets the counter so the new attempt gets the full number of
        // checks, then forces the SDK to initialize again.
        cancelReadyCheck()
        checkReadyLoopCount = 1
        return startLoadYouzan(true)
    }


    open fun onYouzanPageStarted(url: String?) {}
    open fun onYouzanPageFinished(url: String?) {
    }

    open fun onYouzanBrowserCreated(webView: YouzanBrowser) {
    }

    open fun onYouzanLoadFailed() {
        // Default failure handling closes the page. Both failure branches of the loader call this.
        finishPage()
    }

    /**
     * 将webView添加到布局中
     */
    open fun addWebViewToLayout(parentView: FastRatioFrameLayout?, webView: YouzanBrowser) {
        // The browser fills its container in both directions.
        parentView?.addView(webView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ))
    }


    open fun createYouZanWebView(): YouzanBrowser {
        return YouzanBrowser(context)
    }

    internal open fun createYouzanWebChromeClient(): WebChromeClient {
        // The page's title is mirrored into the top bar. Any custom view, such as full-screen
        // video, is dismissed as soon as it is shown.
        return object : WebChromeClient() {
            // 监听得到标题
            override fun onReceivedTitle(webView: WebView?, s: String?) {
                super.onReceivedTitle(webView, s)
                vTitle?.text = s
            }

            // 监听到自定义视图（如视频全屏）时，立即结束自定义视图
            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                callback?.onCustomViewHidden()
            }
        }
    }

    /**
     * Runs on the main thread. A login event on a page that is still alive resyncs the session,
     * which shows the login dialog again if the user is still logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        DebugLog2.printMessage(TAG, "接受到登录事件")
        event?.takeIf { !isPageFinished() }?.also {
            syncLogin()
        }
    }

    /**
     * Offers to save the image under the finger when the long-pressed element is an image or image
     * link. With no browser or hit result the type falls back to 0 and nothing happens. Returning
     * false leaves the long click unconsumed.
     */
    private val longClickSaveImgListener = View.OnLongClickListener {
        val hitTestResult = vYouzan?.hitTestResult
        val hitType = hitTestResult?.type ?: 0
        when (hitType) {
            WebView.HitTestResult.IMAGE_TYPE,
            WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                // 弹出保存图片确认框
                CommonDialog(context).also {
                    it.show()
                    it.setMessageText("保存图片")
                    it.setOK { _ ->
                        ImageSaver(activity).download(hitTestResult?.extra)
                        it.dismiss()
                    }
                }
            }

        }
        false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns results from chooser activities, started by the AbsChooserEvent handler with the
        // SDK's request code, to the browser.
        vYouzan?.receiveFile(requestCode, data)
    }

    open fun initView() {
        // Sets the default title, which the page title replaces once it is received.
        vTitle?.text = "埋堆堆商城"

        vStatusBarMock?.visibility = View.GONE
        val vSeparateLine = mRoot?.findViewById<View>(R.id.topbar_separate_line_view)
        vSeparateLine?.visibility = View.VISIBLE
        mRoot?.findViewById<View>(R.id.topbar_back_imageview)?.let {
            it.setOnClickListener { v ->
                onPageBackPressed()
                // Tracking is reported after the navigation call for both buttons.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        mRoot?.findViewById<View>(R.id.topbar_close_imageview)?.setOnClickListener { v ->
            finishPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resets the destroyed flag and poll counter so a recreated view can load again after
        // onDestroyView set the flag.
        isViewLifecycleDestroyed = false
        checkReadyLoopCount = 1
        // Inflation must come before initView and any access to the lazy view properties.
        mRoot = inflater.inflate(R.layout.fragment_youzan_mall, container, false)
        // Registered here and unregistered only in onDestroy, so login events are still received
        // between onDestroyView and onDestroy.
        EventBusHelper.register(this)
        initView()
        initViewModel()

        readUrlParam().orEmpty().also {
            if (it.isEmpty()) {
                toastShort(activity, context.getString(R.string.web_redirect_error_url))
                finishPage()
                // The inflated view is still returned so the fragment has a view while it
                // finishes.
                return mRoot
            } else {
                url = it
            }
        }
        
        // Lazy subclasses must call startLoadYouzan themselves.
        if (!isLazyLoad()) {
            startLoadYouzan()
        }


        return mRoot
    }


    /**
     * 是否需要登出SDK
     *
     * 该方法控制是否要在onDestroy中主动调用YouzanSDK.userLogout()
     */
    internal open fun shouldLogoutYouzanOnDestroy(): Boolean {
        // Subclasses return false to keep the SDK session alive after this fragment is destroyed.
        return true
    }

    override fun onDestroy() {
        // Setting the flag first makes any poll or openMallUrl call that is still queued return
        // without acting.
        isViewLifecycleDestroyed = true
        cancelReadyCheck()
        hideLoadingDialog()
        // Turns off the browser's loading indicator before teardown.
        if (vYouzan != null) vYouzan!!.needLoading(false)
        // Logout is attempted only when the SDK is ready.
        if (shouldLogoutYouzanOnDestroy() && YouzanSDK.isReady()) {
            YouzanSDK.userLogout(context)
        }
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        isViewLifecycleDestroyed = true
        cancelReadyCheck()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        onFragmentResumeImpl()
    }




    /** 取消检测有赞SDK是否初始化完成 */
    private fun cancelReadyCheck() {
        // Removes any poll still queued on lpRoot's message queue.
        lpRoot?.removeCallbacks(checkReadyRunnable)
        vYouzan?.removeCallbacks(checkReadyRunnable)
    }

    open fun onFragmentResumeImpl() {
        // Set by syncLogin when it shows the login dialog. If the user is still logged out on the
        // next resume, the page backs out. The flag is cleared on every resume so the check runs
        // once.
        if (needCheckLoginState && !UserSession.isLoggedIn()) {
            this.onPageBackPressed()
        }
        needCheckLoginState = false
    }


    /**
     * 检测有赞SDK完成初始化，等完成初始化再加载有赞URL
     */
    private val checkReadyRunnable = object : Runnable {
        override fun run() {
            // Checks run on the main thread every 500 ms. The counter starts at 1, and each miss
            // raises it and posts again while it stays below 10. The ninth miss brings it to 10,
            // at about 4.5 s, and reports failure.
            if (isViewLifecycleDestroyed || this@YouzanMallBaseFragment.isPageFinished()) {
                return
            }
            if (YouzanSDK.isReady()) {
                hideLoadingDialog()
                openMallUrl()
            } else {
                checkReadyLoopCount++
                if (checkReadyLoopCount < checkReadyLoopMaxCount) {
                    DebugLog2.printMessage(TAG,"有赞SDK 还未初始化好，第 $checkReadyLoopCount 次延迟加载URL")
                    // Reposts itself on lpRoot, so cancelReadyCheck can remove it there.
                    lpRoot?.postDelayed(this, checkReadyDelayTime)
                } else {
                    hideLoadingDialog()
                    ToastUtils.showShortMessage(context,"网络连接失败")
                    this@YouzanMallBaseFragment.onYouzanLoadFailed()
                }
            }
        }
    }



    /**
     * 网页回退，返回是否已回退
     */
    fun onBackPressed(): Boolean {
        // Returns whether the browser moved back in its history, or false when no browser exists,
        // so the caller can fall back to closing.
        return if (vYouzan != null) {
            vYouzan!!.pageGoBack()
        } else false
    }

    /**
     * 开始加载有赞Url
     * @return 是否开始加载
     */
    fun startLoadYouzan(forceInitSDK: Boolean = false): Boolean {
        // Returns false without loading once the view or page is gone.
        if (isViewLifecycleDestroyed || this.isPageFinished()) {
            return false
        }
        if (YouzanSDK.isReady()) {
            openMallUrl()
            return true
        }
        // Re-initializes when forced or when no earlier attempt succeeded. Otherwise a previous
        // successful init is trusted and only polled.
        if (forceInitSDK || !isInitializedYouzanSDK) {
            DebugLog2.printToConsole(TAG, "埋堆堆商城 onCreate 时进行SDK初始化")
            isInitializedYouzanSDK = initSdk(context)
        }
        if (isInitializedYouzanSDK) {
            // 休眠检测有赞SDK初始化是否ok，不ok则延迟后重试
            lpRoot?.postDelayed(checkReadyRunnable, checkReadyDelayTime)
            showLoadingDialog()
            DebugLog2.printMessage(TAG, "有赞SDK 还未初始化好，第 $checkReadyLoopCount 次延迟加载URL")
            return true
        } else {
            // A missing client id ends here, and onYouzanLoadFailed closes the page by default.
            ToastUtils.showShortMessage(context,"初始化数据失败")
            this.onYouzanLoadFailed()
            return false
        }
    }


    /**
     * "埋堆堆商城"登录
     *
     * @param isAutoLoginBySdk 为true时，未登录则直接返回，不弹出登录框
     */
    open fun syncLogin(isAutoLoginBySdk: Boolean = false) {
        // Logged in: asks the SDK to log in. Logged out with isAutoLoginBySdk false: shows the
        // login dialog and arms the resume check. Logged out with it true: does nothing.
        if (UserSession.isLoggedIn() || !isAutoLoginBySdk) {
            if (!UserSession.isLoggedIn()) {
                needCheckLoginState = true
                LoginRouter.showDefaultLoginDialog(activity)
                return
            }
            YouzanSDK.yzlogin(UserSession.getUuid(), UserSession.getHeadUrl(), "",
                UserSession.getNickName(),
                UserSession.getInstance().getUser().sexEnum.toString(),
                object : YzLoginCallback {
                    override fun onFail(s: String?, i: Int) {
                        DebugLog2.printMessage(TAG, "有赞页面同步登录失败[$s, $i]")
                        // Callbacks post through vYouzan to reach the main thread, so nothing runs
                        // if the browser has gone.
                        vYouzan?.post {
                            toastShort(activity, "埋堆堆商城登录失败")
                        }
                    }

                    override fun onSuccess(youzanToken: YouzanToken) {
                        DebugLog2.printMessage(TAG, "有赞页面同步登录成功")
                        DebugLog2.printMessage(TAG, "有赞 token: yzOpenId=${youzanToken.getYzOpenId()}")
                        DebugLog2.printMessage(TAG, "有赞 token: cookieKey=${youzanToken.getCookieKey()}")
                        vYouzan?.post {
                            // The token is stored before the server sync so the SUCCESS branch of
                            // the observer can pass it to the browser.
                            this@YouzanMallBaseFragment.youzanToken = youzanToken
                            requestYouzanToken(youzanToken)
                        }
                    }
                })
        }
    }

    /**
     * 创建有赞浏览器（尚未创建时）并加载商城URL
     */
    fun openMallUrl() {
        // Can run from a delayed poll, so it checks again that the page is still alive.
        if (isViewLifecycleDestroyed || this.isPageFinished()) {
            return
        }

        // 避免重复初始化YouzanBrowser Widget！
        if (vYouzan == null) {
            DebugLog2.printMessage(TAG, "有赞SDK 创建 YouzanBrowser控件")
            // Event subscriptions, click handlers and clients are attached once, when the browser
            // is first built. Later calls only reload the URL.
            vYouzan = createYouZanWebView().also { youzanWeb ->
                youzanWeb.needLoading(true)
                youzanWeb.setLoadingImage(R.drawable.mall_loading)
                youzanWeb.subscribe(AuthMobileCheckEvent())
                //有赞页面请求同步登录信息
                youzanWeb.subscribe(object : AbsAuthEvent() {
                    override fun call(context: Context, TOBECONTINUE: Boolean) {
                        DebugLog2.printMessage(TAG, "有赞页面请求同步登录信息")
                        if (shouldHandleYouzanAuthRequest(TOBECONTINUE)) {
                            syncLogin()
                        }
                    }
                })
                youzanWeb.subscribe(AuthMobileCheckEventSecond())
                // 有赞页面加载完成
                youzanWeb.subscribe(object : AbsStateEvent() {
                    override fun call(context: Context) {
                        DebugLog2.printMessage(TAG, "有赞页面加载完成")
                        // The title is read from the browser at load time. It goes to
                        // setTopBarTitle, while the chrome client writes received titles straight
                        // into vTitle.
                        setTopBarTitle(vYouzan?.title)
                    }
                })

                // 分享事件回调
                youzanWeb.subscribe(object : AbsShareEvent() {
                    override fun call(context: Context, shareModel: GoodsShareModel) {
                        val shareInfo = ShareInfo()
                        shareInfo.title = shareModel.title
                        shareInfo.description = shareModel.desc
                        shareInfo.subTitle = shareModel.title
                        shareInfo.setIcon(shareModel.imgUrl)
                        shareInfo.shareURL = shareModel.link
                        // Maps the SDK share model to the app's share info. A success toast
                        // appears only when the result code is 0.
                        ShareManager.getInstance().shareWithCallback(activity, shareInfo) { result: ShareResult ->
                            if (result.resultCode == 0) {
                                ToastUtils.showShortMessage(this@YouzanMallBaseFragment.context, "分享成功")
                            }
                        }
                    }
                })

                // 调起选择器时的回调
                youzanWeb.subscribe(object : AbsChooserEvent() {
                    override fun call(context: Context?, chooseIntent: Intent?, requestCode: Int) {
                        if (chooseIntent != null) {
                            // A null intent is ignored. The result comes back through
                            // onActivityResult.
                            startActivityForResult(chooseIntent, requestCode)
                        }
                    }
                })
                youzanWeb.setOnLongClickListener(longClickSaveImgListener)
                youzanWeb.webChromeClient = createYouzanWebChromeClient()
                youzanWeb.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(webView: WebView?, s: String?) {
                        super.onPageFinished(webView, s)
                        // Refreshes the close button at both the start and the end of each page
                        // load, since the back history can change at either point.
                        refreshCloseBtn()
                        onYouzanPageFinished(s)
                    }

                    override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                        super.onPageStarted(webView, s, bitmap)
                        refreshCloseBtn()
                        onYouzanPageStarted(s)
                    }
                }
                // Added only after every client and subscription is set, and then the subclass
                // hook receives the finished browser.
                addWebViewToLayout(flContainer, youzanWeb)
                onYouzanBrowserCreated(youzanWeb)
            }
        }

        vYouzan?.let {
            it.loadUrl(url)
            // The URL is also passed to the analytics JS bridge hook.
            JSHookAop.loadUrl(it, url)
        }

        // 已登录时同步登录信息（未登录时不弹出登录框）
        syncLogin(true)
    }


    /**
     * 刷新回退（关闭）按钮显隐性
     */
    open fun refreshCloseBtn() {
        // The close button and divider appear only when the browser has history to go back
        // through.
        vCloseBtn?.visibility = if (vYouzan?.canGoBack() == true) View.VISIBLE else View.GONE
        vDivider?.visibility = if (vYouzan?.canGoBack() == true) View.VISIBLE else View.GONE
        // 根据关闭按钮是否显示调整标题边距
        vTitle?.run {
            // The cast requires the title to sit inside a ConstraintLayout.
            val lp = layoutParams as ConstraintLayout.LayoutParams
            if (vYouzan?.canGoBack() == true) {
                // With the close button shown, the title drops its 8 dp start margin and takes a
                // 24 dp end margin. Without it, the margins are the reverse.
                lp.marginStart = 0
                lp.marginEnd = DisplayUtils.dpToPx(activity, 24f)
            } else {
                lp.marginStart = DisplayUtils.dpToPx(activity, 8f)
                lp.marginEnd = 0
            }
            // Assigning the params back requests a new layout so the margins take effect.
            layoutParams = lp
        }
    }


}
