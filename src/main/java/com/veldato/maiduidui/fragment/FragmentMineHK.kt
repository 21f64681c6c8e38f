/*
 * Runs the "mine" tab: a profile header, a horizontal viewing-history strip, a grid menu, an
 * in-feed ad inside the scroll content, policy links and a settings row. onCreateView first binds
 * the views, then creates the interstitial ad controller, the menu and history presenters, the
 * in-feed ad case and the user ViewModel observer, and finally calls initData(false); initView
 * must come before initMiddleAdCase, and the history listener must be set before the first history
 * load. Presenter callbacks rebuild the two RecyclerViews, and user-info results go through
 * infoObserver into UserSession and setUser. Scroll events fade the title bar, post ModeEvent and
 * reposition the ad, while lifecycle and visibility callbacks drive ad playback through
 * scrollableListPlayUtil.
 */
package com.veldato.maiduidui.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ActionCodes
import com.veldato.maiduidui.log.LogManager
import app.common.DebugLog2
import app.common.ListAutoPlayController
import app.common.ListAutoPlayController.ViewGroupListController
import app.util5.ViewStyleUtils
import app.event.LoginOutEvent
import event.LoginSuccessEvent
import app.event.ModeEvent
import app.event.StickyFlagEvent
import app.dlna2.MineAdController
import app.dlna2.MineMenuPresenter
import app.login.LoginRouter
import app.navigation.MddRouter
import app.network.Resource
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.EventBusHelper
import app.util5.LegacySpUtil
import app.util5.SvgaImageCache
import ad.reward.TabChangeListener
import ad.reward.VideoListPageListener
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.HKViewingHistoryActivity
import com.veldato.maiduidui.activity.MemberInfoActivity
import com.veldato.maiduidui.activity.SettingActivity
import com.veldato.maiduidui.adapter.MineGridMenuAdapter
import com.veldato.maiduidui.adapter.MineGridMenuAdapter.MenuItem2
import com.veldato.maiduidui.adapter.MineHkHistoryAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.base.MddApplication
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil
import com.veldato.maiduidui.common.view.VipCircleImageView
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.params.GetMemberInfoParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.User
import com.veldato.maiduidui.uicase.MineFragmentInfoFlowAdUiCase
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView2
import com.veldato.maiduidui.viewcontroller.FragmentMIneHKHistoryController
import com.veldato.maiduidui.viewcontroller.FragmentMIneHKHistoryController.HistoryItem
import com.veldato.maiduidui.viewcontroller.FragmentMIneHKHistoryController.OnMineHistoryDataChangeListener
import com.veldato.maiduidui.viewmodel.UserCenterViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * Through TabChangeListener it refreshes the in-feed ad when its own tab is selected, and through
 * VideoListPageListener it forwards page show and hide to the list playback controller.
 */
class FragmentMineHK : BaseFragment(), TabChangeListener, VideoListPageListener {
    private var editInfo: View? = null
    private var rlHistoryRecord: View? = null
    private var recycleHistory: androidx.recyclerview.widget.RecyclerView? = null
    private var layoutMenu: QMUILinearLayout? = null
    private var recycleMenu: androidx.recyclerview.widget.RecyclerView? = null


    private var mMineGridMenuAdapterCenter: MineGridMenuAdapter? = null
    private var mScrollView: ConsecutiveScrollerLayout? = null


    private var vMiddleMenuInfoFlowAd: InfoFlowAdComprehensiveView2? = null
    private var flMiddleMenuInfoFlowAdLayout: FrameLayout? = null
    private var flMiddleMenuInfoFlowAdContentLayout: QMUIFrameLayout? = null



    /**
     * The history adapter is built on this same list instance, so the list is only cleared and
     * refilled, never replaced, and each change is made inside a posted Runnable followed by a
     * notify call.
     */
    private val viewingHistoryBeanList: MutableList<HistoryItem> = ArrayList()
    private var mMineHkHistoryAdapter: MineHkHistoryAdapter? = null

    private var txName: TextView? = null
    private var tvNameStatus: TextView? = null
    private var tvVisitorName: TextView? = null
    private var ivAvatar: VipCircleImageView? = null
    private var tvTitleBarName: TextView? = null

    private var infoFlowAdUiCase: MineFragmentInfoFlowAdUiCase? = null
    private var scrollableListPlayUtil: ViewGroupListController? = null

    /**
     * Both animators are created in initView and used by the scroll listener, so they must not be
     * touched before initView runs.
     */
    private lateinit var titleBarShowAnim: ObjectAnimator
    private lateinit var titleBarHideAnim: ObjectAnimator

    /**
     * These are reused buffers for getLocationInWindow on every scroll event; index 1 holds the
     * window y coordinate.
     */
    private val titleBarLocation = IntArray(2)
    private val nickNameLocation = IntArray(2)

    private var controllerInterstitialAd:MineAdController? = null




    private var userCenterViewModel: UserCenterViewModel? = null
    /**
     * Only SUCCESS with non-null data and TOKEN_EXPIRED are acted on; loading, error and other
     * statuses fall into the empty else branch.
     */
    private val infoObserver = Observer<Resource<User>> { resource ->
        when (resource!!.status) {
            Status.SUCCESS -> {
                if (resource.data != null) {
                    val data: User = resource.data as User
                    // The stored token is compared with the one just returned, and an
                    // "apptoken_expire" event is logged whenever they differ, including when
                    // nothing was stored before.
                    val oldToken = LegacySpUtil.getStringOrDefault("TOKEN", "")
                    val newToken = data.getAppToken()
                    if (oldToken != newToken) {
                        LogManager.onEvent2Ext(context, "-1", "apptoken_expire", "-1,-1", "")
                    }
                    // onClick reads this stored UUID and opens MemberInfoActivity only when it is
                    // non-empty.
                    LegacySpUtil.putString("UUID", data.getUuid())
                    UserSession.getInstance().setUser(data)
                    DebugLog2.printMessage("FragmentMineHK", "个人信息。。。$data")
                    UserSession.saveUser(data)
                    setUser(data)
                }
            }
            Status.TOKEN_EXPIRED ->{
                // Token expiry is handled only when the host is MainHomeActivity; any other host
                // makes the lambda return without doing anything.
                val activity = activity as? MainHomeActivity ?: return@Observer
                activity.handleTokenExpired()
            }
            else->{}
        }
    }

    /**
     * Does nothing without a ViewModel or a logged-in session, and at most once per 1000 ms under
     * the "fetchMemberInfo" throttle key. Setting the param is the only request sent from here;
     * responses are handled by infoObserver, which onCreateView registers on getInfoResults.
     */
    private fun fetchMemberInfo() {
        if (userCenterViewModel == null || !UserSession.isLoggedIn()) {
            return
        }
        if (!ClickThrottle.isActionAllowed("fetchMemberInfo", 1000)) {
            return
        }
        userCenterViewModel?.setInfoParam(GetMemberInfoParam(1))
    }

    /**
     * Adds the tab bar height, the cached navigation bar height (only when tagActivity is set) and
     * 16dp. For example, a 150 px tab bar plus a 126 px nav bar plus 16dp at density 3 (48 px)
     * gives 324 px. The result becomes the settings row's bottom margin so the row sits above both
     * bars.
     */
    private fun getBottomSpaceHeight(): Int {
        return resources.getDimensionPixelOffset(R.dimen.bottom_tabbar_height) + (if (tagActivity != null) NavigationBarUtil.getCachedNavBarHeight() else 0) + DisplayUtils.dpToPxCompat(tagActivity, 16f)
    }

    /**
     * Registers the presenter listener that keeps viewingHistoryBeanList and the adapter in step;
     * it must run before showHistoryRecord's first load.
     */
    private fun initHistoryRecord() {
        mFragmentMIneHKHistoryController.onCreate(null)
        mFragmentMIneHKHistoryController.setOnMineHistoryDataChangeListener(object : OnMineHistoryDataChangeListener {
            override fun onHistoryListLoaded(list: MutableList<HistoryItem>) {
                // Posting moves the list change onto the main thread through the view's queue, so
                // the clear, refill and notify all happen together.
                recycleHistory?.post(Runnable {
                    viewingHistoryBeanList.clear()
                    // An empty result hides the strip and leaves the list cleared; the notify
                    // below still runs, so an existing adapter shows zero items.
                    if (list.isEmpty()) {
                        recycleHistory?.visibility = View.GONE
                    } else {
                        recycleHistory?.visibility = View.VISIBLE
                        viewingHistoryBeanList.addAll(list)

                        // The layout manager, decoration, adapter and scroll listener are set up
                        // once per view, on the first non-empty list; later lists only refill
                        // viewingHistoryBeanList and notify.
                        if (mMineHkHistoryAdapter == null || recycleHistory?.adapter == null) {
                            val sharedPool = RecyclerView.RecycledViewPool()
                            sharedPool.setMaxRecycledViews(3, 20)
                            recycleHistory?.setRecycledViewPool(sharedPool)

                            val layoutManager = LinearLayoutManager(activity)
                            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                            recycleHistory?.layoutManager = layoutManager
                            // The decoration is added only on this one-time path, since adding it
                            // again would stack a second set of offsets on each item.
                            recycleHistory?.addItemDecoration(HoDividerItemDecoration())
                            mMineHkHistoryAdapter = MineHkHistoryAdapter(context, viewingHistoryBeanList)
                            recycleHistory?.adapter = mMineHkHistoryAdapter
                            recycleHistory?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    // Exposure logging runs again on each scroll; uuidLogList
                                    // keeps an item from being logged twice.
                                    saveItemShowLog()
                                }
                            })

                        }
                    }
                    // Runs on both the empty and the non-empty path, so the adapter always matches
                    // the list after a load.
                    mMineHkHistoryAdapter?.notifyDataSetChanged()
                })
            }

            override fun onItemInserted(index: Int, position: HistoryItem) {
                // An index equal to the size appends to the end; a larger index is dropped. The
                // check reads the list before the post runs.
                if (index > viewingHistoryBeanList.size)return
                recycleHistory?.post(Runnable {
                    viewingHistoryBeanList.add(index, position)
                    mMineHkHistoryAdapter?.notifyItemInserted(index)
                    // Offsets depend on which item is last (see HoDividerItemDecoration), so an
                    // insert or removal must recompute them for every item.
                    recycleHistory?.invalidateItemDecorations()
                })
            }

            override fun onItemRemoved(index: Int, position: HistoryItem) {
                recycleHistory?.post(Runnable {
                    // The index must be inside the list when the Runnable runs, because removeAt
                    // throws otherwise.
                    viewingHistoryBeanList.removeAt(index)
                    mMineHkHistoryAdapter?.notifyItemRemoved(index)
                    recycleHistory?.invalidateItemDecorations()
                })
            }
        })
    }

    /**
     * Any earlier ad case and playback controller are released first, so calling this again leaves
     * no old players running. It uses the three ad views with !!, so initView must already have
     * bound them.
     */
    private fun initMiddleAdCase() {
        infoFlowAdUiCase?.releaseAd()
        scrollableListPlayUtil?.release()
        val matcher = PlayTypeMatcher()
        // The scroll layout is passed as both arguments, and PlayTypeMatcher turns its raw
        // scroll-state ints into idle, dragging and settling.
        val util = ViewGroupListController(mScrollView, mScrollView, matcher)
        scrollableListPlayUtil = util
        util.setStartAtEnd(false)
        util.setHideAdListener(object :ListAutoPlayController.HideAdListener{
            // For each non-empty id that equals the current ad config's sdRequestId2, an AD_PLAY
            // event is reported. A null list or a missing config reports nothing, and a repeated
            // matching id is reported once per repetition.
            override fun onHideAdIds(hideAdReqIds: List<String?>?) {
                if (hideAdReqIds == null)return
                val adConfig = infoFlowAdUiCase?.getCurrentAdConfig()?:return
                val sdRequestId = adConfig.sdRequestId2
                for (requestId in hideAdReqIds) {
                    if (TextUtils.isEmpty(requestId))continue
                    if (!TextUtils.equals(requestId, sdRequestId))continue
                    infoFlowAdUiCase?.reportAdEvent(TopAdEventType.AD_PLAY,requestId!!)
                }
            }
        })
        // The case is built after the controller so it receives the controller; the case from any
        // earlier call was released at the top of this method.
        infoFlowAdUiCase = MineFragmentInfoFlowAdUiCase(this,util,vMiddleMenuInfoFlowAd!!,flMiddleMenuInfoFlowAdLayout!!,flMiddleMenuInfoFlowAdContentLayout!!)
        infoFlowAdUiCase?.initInfoFlowAd()
    }




    /**
     * Binds every view, routes all clickable rows to onClick, sizes the title bar, builds the fade
     * animators and attaches the scroll listener. The settings row must sit in a FrameLayout,
     * because its layout params are cast to FrameLayout.LayoutParams.
     */
    private fun initView(contentView: View) {
        ivAvatar = contentView.findViewById(R.id.iv_avatar)
        if (ivAvatar != null) {
            ivAvatar?.setOnClickListener(this)
        }
        txName = contentView.findViewById(R.id.tx_name)
        tvNameStatus = contentView.findViewById(R.id.tv_name_status)
        tvVisitorName = contentView.findViewById(R.id.tvVisitorName)
        txName?.setOnClickListener(this)
        tvVisitorName?.setOnClickListener(this)
        editInfo = contentView.findViewById(R.id.edit_info)
        rlHistoryRecord = contentView.findViewById(R.id.rl_history_record)
        recycleHistory = contentView.findViewById(R.id.recycle_history)
        layoutMenu = contentView.findViewById(R.id.layout_menu)
        recycleMenu = contentView.findViewById(R.id.recycle_menu)
        editInfo?.setOnClickListener(this)
        rlHistoryRecord?.setOnClickListener(this)
        contentView.findViewById<View>(R.id.layout_policy_privacy).setOnClickListener(this)
        contentView.findViewById<View>(R.id.layout_policy_privacy_abstract).setOnClickListener(this)
        contentView.findViewById<View>(R.id.layout_policy_personal_data).setOnClickListener(this)
        contentView.findViewById<View>(R.id.layout_policy_terms_service).setOnClickListener(this)
        val layoutSetting = contentView.findViewById<QMUILinearLayout>(R.id.layout_setting)
        layoutSetting.setOnClickListener(this)
        val layoutParams = layoutSetting.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = getBottomSpaceHeight()
        val bg = contentView.findViewById<ImageView>(R.id.v_bg) //背景的图片


        SvgaImageCache.getInstance().loadResourceImage(context, bg, R.drawable.tab_mine_not_vip_bg, true)
        val titleBar = contentView.findViewById<FrameLayout>(R.id.title_bar)
        val statusBarHeight = DisplayUtils.getStatusBarHeight(context)
        // Title bar height is the status bar height plus 44dp; for example, a 72 px status bar
        // plus 132 px (44dp at density 3) gives 204 px.
        ViewStyleUtils.setViewHeight(titleBar, statusBarHeight + DisplayUtils.dpToPxCompat(
            context, 44f))
        val anim = ObjectAnimator.ofFloat(titleBar, "alpha", 0f, 1f)
        anim.setDuration(200)
        titleBarShowAnim = anim
        val anim2 = ObjectAnimator.ofFloat(titleBar, "alpha", 1f, 0f)
        anim2.setDuration(200)
        titleBarHideAnim = anim2


        val bgView = contentView.findViewById<ImageView>(R.id.img_title_top_bg)
        SvgaImageCache.getInstance().loadResourceImage(context, bgView, R.drawable.tab_mine_not_vip_bg, true)
        mScrollView = contentView.findViewById(R.id.nested_scrollview)

        if (activity != null) {
            // The scroll listener is attached only when the fragment has an activity at this
            // point.
            mScrollView?.setOnVerticalScrollChangeListener(ConsecutiveScrollerLayout.OnVerticalScrollChangeListener { nestedScrollView, scrollY, oldScrollY, scrollState ->
                titleBar.getLocationInWindow(titleBarLocation)
                txName?.getLocationInWindow(nickNameLocation)
                // Compares bottom edges: the title bar fades in once the nickname's bottom rises
                // above the title bar's bottom. For example, a title bar at 0 with height 204 ends
                // at 204; a name at y 150 with height 60 ends at 210, so it stays hidden. After
                // scrolling 20 px the name ends at 190, so 204 > 190 and it fades in.
                if (titleBarLocation[1] + titleBar.height > nickNameLocation[1] + (txName?.height ?: 0)) {
                    // The alpha check and the isRunning check keep each scroll event from
                    // restarting an animation already in progress, and cancelling the opposite
                    // animator first stops the two from fighting over alpha.
                    if (titleBar.alpha < 1) {
                        if (!titleBarShowAnim.isRunning) {
                            titleBarHideAnim.cancel()
                            titleBarShowAnim.start()
                        }
                    }
                } else {
                    if (titleBar.alpha > 0) {
                        if (!titleBarHideAnim.isRunning) {
                            titleBarShowAnim.cancel()
                            titleBarHideAnim.start()
                        }
                    }
                }
                // Only states 0 and 1 post a ModeEvent carrying that same value; state 2, which
                // PlayTypeMatcher treats as settling, posts nothing.
                when (scrollState) {
                    0 -> {
                        EventBus.getDefault().post(ModeEvent(0))
                    }
                    1 -> {
                        EventBus.getDefault().post(ModeEvent(1))
                    }
                }
                // The ad case gets every scroll event with the current scrollY and the scroll
                // state, so it can decide on display and offset.
                infoFlowAdUiCase?.showAdInGroup(mScrollView,0,scrollY)

                infoFlowAdUiCase?.setAdOffset(scrollState)
            })
        }
        tvTitleBarName = contentView.findViewById(R.id.tv_title_bar_name)
        tvTitleBarName?.setOnClickListener(this)

        flMiddleMenuInfoFlowAdLayout = contentView.findViewById(R.id.flMiddleMenuInfoFlowAdLayout)
        flMiddleMenuInfoFlowAdContentLayout = contentView.findViewById(R.id.flMiddleMenuInfoFlowAdContentLayout)
        vMiddleMenuInfoFlowAd = contentView.findViewById(R.id.vMiddleMenuInfoFlowAd)
    }


    /** 记录曝光历史数据 */
    private val uuidLogList = ArrayList<String>()
    /**
     * Walks the visible range of the history strip and logs one exposure for each visible item
     * whose vodUuid has not been logged yet. Child i of the layout manager is taken to be adapter
     * position first + i. Items fully clipped (getLocalVisibleRect false) are skipped, and a
     * position past the list ends the whole pass.
     */
    internal fun saveItemShowLog() {
        recycleHistory?.let {
            if (it.layoutManager != null) {
                val layoutManager = it.layoutManager as LinearLayoutManager?
                val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
                    if (viewingHistoryBeanList!!.isEmpty()) return
                    //遍历可见的item
                    val rect = Rect()
                    for (i in 0..lastVisibleItemPosition - firstVisibleItemPosition) {//对当前可见的项遍历
                        val position = firstVisibleItemPosition + i
                        val view = layoutManager.getChildAt(i)
                        if (view == null) {
                            continue
                        }
                        val local = view.getLocalVisibleRect(rect)
                        if (!local) {
                            continue
                        }
                        if(position >= viewingHistoryBeanList.size)return
                        val playHistory = viewingHistoryBeanList[position]!!.playHistory
                        if (playHistory == null || android.text.TextUtils.isEmpty(playHistory.vodUuid)) continue
                        // Items are only ever added to uuidLogList in this class, so each vodUuid
                        // is logged at most once for this fragment instance, however often it
                        // scrolls into view.
                        if (uuidLogList.contains(playHistory.vodUuid)) continue
                        uuidLogList.add(playHistory.vodUuid)
                        //记录曝光的点位信息
                        val vod = LogVodShowClickLabelData.createDef(context, playHistory.vodUuid, playHistory.vodType).setVodNum(playHistory.num)
                        // The sequence number is one-based: position 0 is logged as seq 1.
                        val logValue = LogFormatter.createLogValue(context).setSeq(position + 1).setStyle(ActionCodes.CODE_STATUS_20)
                        val logDetail = LogFormatter.createLogDetail(context)
                        // Each new item records two entries under "setting_page": a base
                        // "exposure" log and a typed "vod_show" log, both with the same data.
                        LogManager.recordBaseLog("setting_page", "exposure", vod, logValue, logDetail)
                        LogManager.recordTyped2("setting_page", "vod_show", vod, logValue, logDetail)
                    }
                }
            }
        }
    }


    /**
     * Fills the header from a user. The name falls back to realName and then to an empty string. A
     * visitor sees that name in tvVisitorName while txName shows a login prompt; a full user sees
     * the name in txName. The approval list then sets the avatar cover and the name-status badge.
     */
    private fun setUser(data: User) {
        ImageLoaderHelper.getInstance().loadImageWithOption(activity, ivAvatar, data.getHeadimgurl(),
                ImageLoaderOption().withPlaceholderRes(R.drawable.ic_default_logo))
        ivAvatar?.setVip(false)
        ivAvatar?.setCover(false)
        var name = data.getNickName()
        if (name.isNullOrEmpty()) {
            name = data.realName ?: ""
        }
        if (UserSession.isVisitorLogin()) {
            tvVisitorName?.visibility = View.VISIBLE
            tvVisitorName?.text = name
            txName?.text = resources.getString(R.string.mine_login_or_register1)
        } else {
            tvVisitorName?.visibility = View.GONE
            txName?.text = name
        }
        // The colour is reset here because the logged-out branch of initData switches txName to
        // the theme colour.
        txName?.setTextColor(ContextCompat.getColor(context, R.color.def_t1_text_color))
        tvTitleBarName?.text = name
        // With a null approval list, the cover stays off (as set above) and tvNameStatus keeps
        // whatever visibility it already had.
        if (data.getMemberInfoApproves() != null) {
            if (data.getMemberInfoApproves().isEmpty()) {
                ivAvatar?.setCover(false)
                tvNameStatus?.visibility = View.GONE
            } else {
                var item = false
                var item2 = false
                for (memberInfoApproves in data.getMemberInfoApproves()) {
                    if (memberInfoApproves.getType() == 0) {
                        item = true
                        if (memberInfoApproves.getStatus() == 0) {
                            ivAvatar?.setCover(true)
                        } else {
                            ivAvatar?.setCover(false)
                        }
                    }
                    if (memberInfoApproves.getType() == 1) {
                        item2 = true
                        if (memberInfoApproves.getStatus() == 0) {
                            tvNameStatus?.visibility = View.VISIBLE
                        } else {
                            tvNameStatus?.visibility = View.GONE
                        }
                    }
                }
                ivAvatar?.setCover(item)
                // If no type-1 approval entry exists, the name-status badge is hidden no matter
                // what was shown before.
                if (!item2) {
                    tvNameStatus?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns early when logged out; fetchMemberInfo applies the same login check again, along
     * with its own throttle.
     */
    private fun updateInfo() {
        if (!UserSession.isLoggedIn()) {
            return
        }
        fetchMemberInfo()
    }

    /**
     * Both presenters are created lazily with this fragment on first access. onCreateView reaches
     * them first, and onDestroy tears them down.
     */
    private val mFragmentMineHKMenuController : MineMenuPresenter by lazy {
        MineMenuPresenter(this)
    }

    private val mFragmentMIneHKHistoryController  :FragmentMIneHKHistoryController by lazy {
        FragmentMIneHKHistoryController(this)
    }

    /**
     * Returns until initView has set mScrollView, and at most once per 300 ms under the
     * "initData_mine" key. A refresh reloads only history and the ad, and only after a long gap; a
     * full load also refreshes the VIP config and fetches member info. The header and edit button
     * are updated in both cases.
     */
    fun initData(isRefresh: Boolean) {
        if (mScrollView == null)return
        if(!ClickThrottle.isActionAllowed("initData_mine",300)) return
        if (isRefresh) {
            val lastWX = LegacySpUtil.getLong("WAKE_UP_APP_TIME", 0L)
            val currentTime = System.currentTimeMillis()
            // Reloads when more than 30 minutes (1,800,000 ms) have passed since WAKE_UP_APP_TIME.
            // For example, 31 minutes gives 1,860,000 ms, so it reloads; a missing value reads as
            // 0, so it always reloads.
            if (currentTime - lastWX > 30 * 60 * 1000) {
                showHistoryRecord()
                showMiddleMenuInfoFlowAd()
            }
        } else {
            showHistoryRecord()
            showMiddleMenuInfoFlowAd()
            mFragmentMineHKMenuController.refreshVipConfig()
            updateInfo()
        }

        if (UserSession.isLoggedIn()) {
            val data = UserSession.getInstance().user
            // A logged-in session is expected to hold a user, because it is read with !!.
            setUser(data!!)
        } else {
            ivAvatar?.setVip(false)
            ivAvatar?.setCover(false)
            ivAvatar?.setImageResource(R.drawable.ic_default_logo)
            txName?.text = resources.getString(R.string.mine_login_or_register)
            txName?.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
            tvTitleBarName?.text = resources.getString(R.string.mine_login_or_register)
        }
        // The edit button shows only for a full login; visitors and logged-out users also lose the
        // name-status badge.
        if (!UserSession.isVisitorLogin() && UserSession.isLoggedIn()) {
            editInfo?.visibility = View.VISIBLE
        } else {
            editInfo?.visibility = View.GONE
            tvNameStatus?.visibility = View.GONE
        }
    }

    /**
     * Shares the "initData_mine" throttle key with initData; apart from that check, the method
     * does nothing whether the check passes or not.
     */
    fun limitClickRefresh(isSwitchTab: Boolean) {
        if (isSwitchTab) {
            if (!ClickThrottle.isActionAllowed("initData_mine", 300)) {
                return
            }
        }
    }


    /**
     * Delivered on the main thread; it is skipped while the fragment has no view, before
     * onCreateView or after the view is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginSuccessEvent?) {
        if (view != null) {
            initData(false)
        }
    }

    /**
     * History and the ad are requested again after initData, so they reload even when the throttle
     * made initData return early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOutEvent(event: LoginOutEvent?) {
        if (view != null) {
            initData(false)
            showHistoryRecord()
            showMiddleMenuInfoFlowAd()
        }
    }

    /**
     * Profile targets open MemberInfoActivity only for a full login with a stored UUID; otherwise
     * they show the login dialog. The personal-data link also requires a full login, while the
     * other policy links open in the web route for anyone.
     */
    override fun onClick(view: View?) {
        val v = view
        if (v?.id == R.id.tv_title_bar_name || v?.id == R.id.iv_avatar || v?.id == R.id.tx_name || v?.id == R.id.tvVisitorName || v?.id == R.id.edit_info) {
            if (UserSession.isVisitorLogin() || !UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(activity)
            } else {
                if (TextUtils.isEmpty(LegacySpUtil.getStringOrDefault("UUID", ""))) {
                    LoginRouter.showDefaultLoginDialog(activity)
                    return
                }
                startActivity(Intent(activity, MemberInfoActivity::class.java))
            }
        } else if (v?.id == R.id.rl_history_record) {//观看历史更多
            startActivity(Intent(activity, HKViewingHistoryActivity::class.java))
        } else if (v?.id == R.id.layout_policy_privacy) {//隐私協議
            MddRouter.getService().web(AppInfoModel.getPrivacyAgreementUrl(context))
        } else if (v?.id == R.id.layout_policy_privacy_abstract) {
            MddRouter.getService().web(AppInfoModel.getPrivacyPolicySummaryUrl())
        } else if (v?.id == R.id.layout_policy_personal_data) {
            if (UserSession.isLoggedIn() && !UserSession.isVisitorLogin()) {
                MddRouter.getService().web(AppInfoModel.getPrivacyInformationUrl())
            } else {
                LoginRouter.showDefaultLoginDialog(activity)
            }
        } else if (v?.id == R.id.layout_policy_terms_service) {
            MddRouter.getService().web(AppInfoModel.getUserAgreementUrl(context))
        } else if (v?.id == R.id.layout_setting) {//跳到设置
            val intent = Intent(activity, SettingActivity::class.java)
            activity?.startActivity(intent)
        }
    }
    /**
     * Registers for events, binds the views, then builds the controllers in the order the overview
     * requires, and ends with a full initData load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EventBusHelper.register(this)
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_mine_h_k, container, false)
        initView(view)

        //插页广告
        controllerInterstitialAd = MineAdController((this.activity) as BaseActivity, this)
        controllerInterstitialAd?.onCreate(savedInstanceState)
        mFragmentMineHKMenuController.onCreate(null)
        mFragmentMineHKMenuController.setListener(object :MineMenuPresenter.MenuListener{
            override fun onMenuChanged(menu: List<MenuItem2>) {

                // An empty menu hides both the container and the grid; the adapter is left as it
                // is.
                if (menu.isEmpty()) {
                    layoutMenu?.visibility = View.GONE
                    recycleMenu?.visibility = View.GONE
                } else {
                    layoutMenu?.visibility = View.VISIBLE
                    recycleMenu?.visibility = View.VISIBLE
                    if (mMineGridMenuAdapterCenter == null || recycleMenu?.adapter == null) {
                        val sharedPool = RecyclerView.RecycledViewPool()
                        sharedPool.setMaxRecycledViews(0, 100)

                        // The adapter is built once per view, from the first menu; later menus go
                        // through setData.
                        mMineGridMenuAdapterCenter = object : MineGridMenuAdapter(menu) {
                            override fun goToLogin() {
                                LoginRouter.showDefaultLoginDialog(this@FragmentMineHK.context)
                            }
                        }
                        // The grid has 4 columns and both scroll directions are turned off, so the
                        // outer ConsecutiveScrollerLayout does all the scrolling.
                        recycleMenu?.setLayoutManager(object : GridLayoutManager(activity, 4) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }

                            override fun canScrollHorizontally(): Boolean {
                                return false
                            }
                        })
                        recycleMenu?.setRecycledViewPool(sharedPool)
                        recycleMenu?.setAdapter(mMineGridMenuAdapterCenter)
                        recycleMenu?.isNestedScrollingEnabled = false
                    } else {
                        mMineGridMenuAdapterCenter?.setData(menu)
                    }
                    // Runs after both the first build and a setData update, so the grid always
                    // redraws with the latest menu.
                    mMineGridMenuAdapterCenter?.notifyDataSetChanged()
                }

            }
        })
        // The history listener and the ad case must exist before initData below, which asks both
        // of them to load.
        initHistoryRecord()
        initMiddleAdCase()

        // The ViewModel is scoped to the fragment, and the null check keeps the same instance if
        // the view is created again.
        if (userCenterViewModel == null) {
            userCenterViewModel = ViewModelProviders.of(this).get<UserCenterViewModel>(UserCenterViewModel::class.java)
        }
        // The view lifecycle owner removes this observer when the view is destroyed, so observing
        // again for a new view does not stack observers.
        userCenterViewModel?.getInfoResults()?.observe(getViewLifecycleOwner(), infoObserver)
        initData(false)
        return view
    }

    /**
     * Tears down the objects that live as long as the fragment: the event subscription, both
     * presenters, the ad case and the playback controller.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mFragmentMineHKMenuController.onDestroy()
        mFragmentMIneHKHistoryController.onDestroy()
        infoFlowAdUiCase?.releaseAd()
        scrollableListPlayUtil?.release()
    }

    /**
     * The interstitial controller is created per view in onCreateView, so it is destroyed with the
     * view rather than in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        controllerInterstitialAd?.onDestroy()
    }

    /**
     * An interstitial is tried only when the fragment becomes visible because of a visibility
     * change.
     */
    override fun onFragmentVisibleToUserChange(isFragmentVisibleToUser: Boolean, fromVisibleChange: Boolean) {
        if (isFragmentVisibleToUser && fromVisibleChange) {
            showInterstitialAd()
        }
        super.onFragmentVisibleToUserChange(isFragmentVisibleToUser, fromVisibleChange)
    }

    override fun onPause() {
        super.onPause()
        videoListPageHide()
        controllerInterstitialAd?.pauseAd()
    }

    /**
     * Playback resumes only when the fragment is visible and has a view. On the current tab, the
     * header is redrawn if the session user was created less than 3 s ago.
     */
    override fun onResume() {
        super.onResume()
        if (isFragmentVisible && view != null) {
            videoListPageShow()
            StickyFlagEvent.post(false)
        }
        val activity = activity as? MainHomeActivity
        if (activity?.getCurrentFragment() == this && UserSession.isLoggedIn()) {
            val user = UserSession.getInstance().user
            if (user != null
            ) {
                val curr = System.currentTimeMillis()
                // The check is strict at the lower end. For example, with a user created at t, now
                // = t + 2000 redraws; t + 3001 does not, and now = t does not.
                if (curr > user.createTimestamp && curr - user.createTimestamp <= 3 * 1000) {
                    setUser(user)
                }
            }
        }
    }

    /**
     * markPageVisible runs even without a view; page show and hide are forwarded only while a view
     * exists.
     */
    override fun setFragmentVisible(isVisible: Boolean) {
        super.setFragmentVisible(isVisible)
        if (isVisible) {
            scrollableListPlayUtil?.markPageVisible()
        }
        if (view != null) {
            if (isVisible) {
                videoListPageShow()
            } else {
                videoListPageHide()
            }
        }
    }

    private fun showHistoryRecord() {
        mFragmentMIneHKHistoryController.loadHistoryData()
    }

    private fun showInterstitialAd() {
        controllerInterstitialAd?.tryShowInterstitialAd()
    }

    private fun showMiddleMenuInfoFlowAd() {
        infoFlowAdUiCase?.scheduleRefresh()
    }

    /**
     * The ad is refreshed only when the newly selected position is this fragment's own tab index.
     */
    override fun onTabChange(visible: Boolean, previousPosition: Int, position: Int, tabIndex: Int) {
        if (position == tabIndex) {
            showMiddleMenuInfoFlowAd()
        }
    }

    override fun scrollToTop() {
    }

    override fun videoListPageHide() {
        scrollableListPlayUtil?.onPageHide()
    }

    override fun videoListPageShow() {
        scrollableListPlayUtil?.onPageShow()
    }

    /**
     * Hands out the same observer instance, so another LiveData of Resource<User> can drive the
     * same header update.
     */
    fun getInfoObserver(): Observer<Resource<User>> {
        return infoObserver
    }

    /**
     * Every history item gets 3.5dp on its left and right, and the last item gets 14dp on its
     * right instead. At density 2 that is a 14 px gap between neighbours (7 + 7) and 28 px after
     * the last one.
     */
    class HoDividerItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Both sizes are computed once per decoration instance, using the application context.
         */
        private val lrMargin = DisplayUtils.dpToPxCompat(MddApplication.getApp(), 14f)

        private val padding = DisplayUtils.dpToPxCompat(MddApplication.getApp(), 3.5f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // With no adapter, lastIndex is -1, which equals RecyclerView.NO_POSITION, so an
            // unbound view would get the last-item offsets.
            val lastIndex = (parent.adapter?.itemCount ?: 0) - 1
            if (parent.getChildAdapterPosition(view) == lastIndex) {
                outRect.left = padding
                outRect.top = 0
                outRect.right = lrMargin
                outRect.bottom = 0
            } else {
                outRect.left = padding
                outRect.top = 0
                outRect.right = padding
                outRect.bottom = 0
            }
        }

    }
    /**
     * Maps the scroll-state ints from ConsecutiveScrollerLayout onto playback states: 0 idle, 1
     * dragging, 2 settling. These are the same values the scroll listener in initView checks for
     * ModeEvent.
     */
    class PlayTypeMatcher : ListAutoPlayController.ViewGroupListController.PlayStateProvider {
        override fun isDragging(scrollState: Int): Boolean {
            return scrollState == 1
        }

        override fun isSettling(scrollState: Int): Boolean {
            return scrollState == 2
        }

        override fun isIdle(scrollState: Int): Boolean {
            return scrollState == 0
        }
    }


}
