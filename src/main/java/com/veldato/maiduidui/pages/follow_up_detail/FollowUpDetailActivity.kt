/*
 * Shows a check-in detail screen for one module: it loads the module's ladder missions, shows them
 * in a seven-column grid split into tabs of thirty, and drives a bottom button that either opens
 * the day's practice video or opens the reward-claim flow. `loadFollowUpDetail` feeds
 * `handleFollowUpDetailResult`, which fills the shared mission lists and the day's status fields.
 * `handleBottomContent` turns those fields into `currentMissionStatus` and a snapshot of the
 * claimable ladder, and `handleBottomContentClick` reads them back. Bus events for login, claim
 * success and task-finish toasts patch the same lists and fields in place and then redraw.
 * `initData` must run before `initView`, and both before loading, because listeners and result
 * handling use the controllers and lazily found views they set up.
 */
package com.veldato.maiduidui.pages.follow_up_detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.model.bean.FollowUpMissionBean
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.FollowUpItemView
import com.veldato.maiduidui.view.PlaceholderDrawable2
import app.event2.LoginEvent
import app.event.ModuleEvent
import app.event.ToastInfoEvent
import app.event.ToggleEvent
import app.followup.FollowUpDetailBean
import app.followup.FollowUpTracker
import app.login.LoginRouter
import app.navigation.MddRouter
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.EventBusHelper
import app.util5.ScreenUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.home.RemindDialogController

class FollowUpDetailActivity : BaseActivity() {
    //region 集成
    companion object {
        /**
         * Column count of the mission grid, so one tab of 30 missions fills four full rows plus
         * two cells.
         */
        private const val SPAN_COUNT = 7

        fun startActivity(context: Context, moduleUuid: String) {
            Intent(context, FollowUpDetailActivity::class.java).apply {
                // `initData` reads this extra back and falls back to an empty string when it is
                // absent.
                putExtra("moduleUuid", moduleUuid)
            }.let {
                context.startActivity(it)
            }
        }
    }
    //endregion

    //region 事件总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLoginEvent(event: LoginEvent) {
        // Reloads the whole page after login so statuses tied to the user replace the signed-out
        // data; each call starts another collector.
        loadFollowUpDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFollowUpModuleClaimRewardSuccessEvent(event: ModuleEvent) {
        // `handleClaimRewardSuccess` posts with `context.hashCode()` as its second argument; an
        // event whose `moduleType` equals this screen's hash is dropped here, otherwise the same
        // local update runs.
        if (context.hashCode() == event.moduleType) return
        handleClaimRewardSuccess()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveTaskFinishToastEvent(event: ToastInfoEvent) {
        // Only toasts with `sourceType` 1 are handled; a null `toastInfo` gives a null source type
        // and is ignored too.
        if (event.toastInfo?.sourceType != 1) return
        handleTaskFinishToastEvent(event)
    }
    //endregion

    //region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow_up_detail)
        // Controllers are built before views are wired, because the remind switch listener in
        // `initView` calls into `claimRewardUiCase`.
        initData()
        initView()
        loadFollowUpDetail()

        // Paired with the unregister in `onDestroy`, so events stop reaching this screen once it
        // is destroyed.
        EventBusHelper.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Null-safe: before `initData` has created the controller this does nothing.
        remindUiCase?.checkPermissionOnResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }
    //endregion

    //region 重写BaseActivity
    override fun isSupportedSkin(): Boolean {
        return false
    }

    override fun getDefLocalNightModel(): Int {
        return 2
    }

    override fun shouldMakeNavigationBarTransparent(): Boolean {
        return true
    }
    //endregion

    //region 初始化
    private fun configTabLayout() {
    }

    private fun initData() {
        // A missing extra becomes an empty string, which is then sent as-is to the detail and
        // redemption calls.
        moduleUuid = intent.getStringExtra("moduleUuid").orEmpty()

        // The first callback calls the server to turn the remind setting on or off, then updates
        // the flag, icon and `ToggleEvent`. The second only syncs local state, on the UI thread,
        // and also informs the claim case. The third shows a toast.
        val remindDialogController = RemindDialogController(
            this,
            supportFragmentManager,
            { _, enabled ->
                if (enabled) {
                    openRemindSetting()
                } else {
                    closeRemindSetting()
                }
                isOpenRemind = enabled
                changeRemindSwitchImageResource()
                ToggleEvent.sender.post(enabled)
            },
            { enabled ->
                postUiTask {
                    isOpenRemind = enabled
                    changeRemindSwitchImageResource()
                    // Keeps the claim flow's copy of the switch in step; the first callback does
                    // not do this.
                    claimRewardUiCase?.applyRemindSwitch(enabled)
                    ToggleEvent.sender.post(enabled)
                }
            },
            { message ->
                toastShort(message)
            }
        )
        remindUiCase = remindDialogController

        // The claim case sends switch changes back through `handleRemindSwitchChange` to the
        // remind controller and reports a successful claim to `handleClaimRewardSuccess`.
        val claimRewardCase = FollowUpClaimRewardUiCase(
            this,
            this,
            supportFragmentManager,
            { _, enabled ->
                handleRemindSwitchChange(enabled)
            },
            {
                handleClaimRewardSuccess()
            }
        )
        claimRewardUiCase = claimRewardCase
        // Must follow creation so the claim case has its view model before
        // `handleBottomContentClick` can call `init` on it.
        claimRewardCase.initViewModel()
    }

    private fun initView() {
        // Resizes the fake status bar to the real status bar height; reassigning `layoutParams`
        // makes the view request a new layout with that height.
        vMockStatusBar.layoutParams?.apply {
            height = DisplayUtils.getStatusBarHeight(this@FollowUpDetailActivity)
            vMockStatusBar.layoutParams = this
        }
        // One drawable instance is built and set as the background of all three top buttons.
        val shadowBackgroundDrawable = DrawableUtils.DrawableBuilder(this@FollowUpDetailActivity)
            .setColors(Color.parseColor("#66000000"))
            .setStrokeColorRes(R.color.white)
            .setStrokeWidth(1f)
            .setCornerRadiusDp(10f)
            .build()
        ivBack.background = shadowBackgroundDrawable
        tvExchange.background = shadowBackgroundDrawable
        tvRules.background = shadowBackgroundDrawable
        ivBack.setOnClickListener {
            finish()
        }

        // 限制主题横幅的最大高度
        ivThemeBanner.maxHeight = ScreenUtil.getScreenHeight(this@FollowUpDetailActivity) / 2

        // 兑换与规则入口
        tvExchange.setOnClickListener {
            // `torveTiaUuid` stays -1 until a detail load succeeds, so a tap before that passes
            // -1.
            activityLog.logGoActivityPrizePageClick(data)
            MddRouter.getService().activityRedemption(torveTiaUuid)
        }
        tvRules.setOnClickListener {
            // Does nothing before data loads or when the rules URL is null or empty.
            if (data?.rulesPageUrl.isNullOrEmpty()) return@setOnClickListener
            MddRouter.getService().web(data?.rulesPageUrl.orEmpty())
        }


        // 打卡按钮点击事件
        ivBottomContent.setOnClickListener {
            handleBottomContentClick()
        }

        // 提醒开关点击事件
        vRemindSwitch.setOnClickListener {
            // The flag and icon flip right away; the remind controller and the claim case are then
            // told the new value.
            isOpenRemind = !isOpenRemind
            changeRemindSwitchImageResource()
            activityLog.logSignRemindClick(isOpenRemind)
            handleRemindSwitchChange(isOpenRemind)
            claimRewardUiCase?.applyRemindSwitch(isOpenRemind)
        }

        // The adapter keeps a reference to `adapterDataList`, so each tab switch refills that same
        // list and notifies, rather than making a new adapter.
        adapter = Adapter(adapterDataList)
        rvMissionList.adapter = adapter
        rvMissionList.layoutManager = GridLayoutManager(this@FollowUpDetailActivity, SPAN_COUNT)

        // Each tab handler swaps the grid contents for its own slice, scrolls to the top, and
        // restyles all three tabs so that only the tapped one has the selected background and
        // black text.
        flFirstTab.setOnClickListener {
            if(adapterDataList.isNotEmpty()) {
                adapterDataList.clear()
                adapter?.notifyDataSetChanged()
            }
            adapterDataList.clear()
            adapterDataList.addAll(firstTabMissionList)
            adapter?.notifyDataSetChanged()
            rvMissionList.scrollToPosition(0)
            vFirstTabBg.setBackgroundResource(R.drawable.ic_follow_up_detail_tab_selected_bg)
            vSecondTabBg.setBackgroundResource(R.drawable.ic_follow_up_detail_tab_bg)
            vThirdTabBg.setBackgroundResource(R.drawable.ic_follow_up_detail_tab_bg)
            tvFirstTab.setTextColor(Color.parseColor("#FF000000"))
            tvSecondTab.setTextColor(Color.parseColor("#FFFFFFFF"))
            tvThirdTab.setTextColor(Color.parseColor("#FFFFFFFF"))
        }

        flSecondTab.setOnClickListener {
            if(adapterDataList.isNotEmpty()) {
                adapterDataList.clear()
                adapter?.notifyDataSetChanged()
            }
            adapterDataList.clear()
            adapterDataList.addAll(secondTabMissionList)
            adapter?.notifyDataSetChanged()
            rvMissionList.scrollToPosition(0)
            vFirstTabBg.setBackgroundResource(R.drawable.ic_follow_up_detail_tab_bg)
            vSecondTabBg.setBackgroundResource(R.drawable.ic_follow_up_detail_tab_selected_bg)
            vThirdTabBg.setBackgroundResource(R.drawable.ic_follow_up_detail_tab_bg)
            tvFirstTab.setTextColor(Color.parseColor("#FFFFFFFF"))
            tvSecondTab.setTextColor(Color.parseColor("#FF000000"))
            tvThirdTab.setTextColor(Color.parseColor("#FFFFFFFF"))
        }

        flThirdTab.setOnClickListener {
            if(adapterDataList.isNotEmpty()) {
                adapterDataList.clear()
                adapter?.notifyDataSetChanged()
            }
            adapterDataList.clear()
            adapterDataList.addAll(thirdTabMissionList)
            adapter?.notifyDataSetChanged()
            rvMissionList.scrollToPosition(0)
            vFirstTabBg.setBackgroundResource(R.drawable.ic_follow_up_detail_tab_bg)
            vSecondTabBg.setBackgroundResource(R.drawable.ic_follow_up_detail_tab_bg)
            vThirdTabBg.setBackgroundResource(R.drawable.ic_follow_up_detail_tab_selected_bg)
            tvFirstTab.setTextColor(Color.parseColor("#FFFFFFFF"))
            tvSecondTab.setTextColor(Color.parseColor("#FFFFFFFF"))
            tvThirdTab.setTextColor(Color.parseColor("#FF000000"))
        }
        configTabLayout()
    }
    //endregion

    //region 加载跟进记详情
    private fun loadFollowUpDetail() {
        // The dialog is hidden by the first emission whose status is not LOADING, whether it
        // succeeded or not.
        showLoadingDialog()
        val followUpDetail = viewModel.getFollowUpDetail(moduleUuid)
        lifecycleScope.launch {
            followUpDetail.collect {
                if (it.status != Status.LOADING) hideLoadingDialog()
                // Only SUCCESS with non-null data changes the page; a failed load leaves the
                // previous content shown.
                if (it.status == Status.SUCCESS) {
                    it.data?.let { data ->
                        handleFollowUpDetailResult(data)
                    }
                }
            }
        }
    }

    private fun handleFollowUpDetailResult(data: FollowUpDetailBean) {
        this@FollowUpDetailActivity.data = data

        // A pool uuid of -1 hides the exchange entry; any other value shows it.
        tvExchange.visibility = if (data.poolUuid != -1L) View.VISIBLE else View.GONE

        ImageLoaderHelper.getInstance().loadImageWithOption(
            this@FollowUpDetailActivity,
            ivThemeBanner,
            data.themeBanner,
            ImageLoaderOption.Companion.asBitmap()
                .fitCenter()
                .withPlaceholder(PlaceholderDrawable2.createDefault(this)),
        )
        // 背景色解析失败时使用白色
        clRoot.setBackgroundColor(
            try {
                // A malformed or missing colour string throws, and the catch turns the background
                // white.
                Color.parseColor(data.checkInBackgroundColor)
            } catch (e: Exception) {
                Color.WHITE
            }
        )

        // 提醒开关
        isOpenRemind = data.module.cantonesePracticeRemind == 1
        // 今日打卡任务
        toDayMissionStatus = data.module.toDayMissionStatus ?: 0
        // 兑换按钮
        torveTiaUuid = data.poolUuid
        // 今日打卡进度的阶梯uuid
        var water = data.module.toDayProgress?.ladderUuid ?: -1L
        // 清空旧的数据源
        if (adapterDataList.isNotEmpty()) {
            adapterDataList.clear()
            adapter?.notifyDataSetChanged()
        }
        // 创建新的列表
        adapterDataList.clear()
        // 遍历阶梯任务列表
        val mList = data.module.ladderMissionList ?: emptyList()
        // The day's mission is the ladder matching the saved progress uuid, or, when there is no
        // progress, the first mission with status 0; it may be null. Example: progress uuid 34
        // picks the mission whose ladder uuid is 34.
        toDayMission = if (water == -1L) {
            /*
            用户没有打卡进度，取第一个未完成的任务
            */
            mList.firstOrNull { it.ladderInfo?.missionStatus == 0 }
        } else {
            // 获取最新打卡的任务
            mList.firstOrNull { it.ladderInfo?.ladderUuid == water }
        }
        // All four lists are rebuilt from scratch on every successful load, so data from a reload
        // never mixes with earlier entries.
        firstTabMissionList.clear()
        secondTabMissionList.clear()
        thirdTabMissionList.clear()
        allDataList.clear()
        mList.forEachIndexed { index, item ->
            val missionUuid = item.missionUuid ?: -1L
            val missionType = item.type ?: -1
            val ladderUuid = item.ladderInfo?.ladderUuid ?: -1L
            val ladderName = item.ladderInfo?.ladderName.orEmpty()
            val ladderTargetValue = item.ladderInfo?.targetValue ?: -1
            val missionStatus = item.ladderInfo?.missionStatus ?: 0
            val missionIcon = item.ladderInfo?.missionIcon.orEmpty()
            val uuid = item.ladderInfo?.ladderUuid ?: -1L
            val awardUuids = item.ladderInfo?.awards ?: emptyList()
            // Each mission is copied into a bean; the same bean instance goes into one tab list
            // and into `allDataList`, so later status edits through `allDataList` show in
            // whichever tab displays it.
            val newItem = FollowUpMissionBean(
                missionUuid,
                missionType,
                ladderUuid,
                ladderName,
                ladderTargetValue,
                missionStatus,
                missionIcon,
                uuid,
                awardUuids,
            )
            // Index 0–29 goes to the first tab, 30–59 to the second and 60 onward to the third.
            // Example: 45 missions give 30 and 15 entries, with the third list empty.
            if (index < 30) {
                firstTabMissionList.add(newItem)
            }
            else if(30 <= index && index < 60){
                secondTabMissionList.add(newItem)
            }
            else {
                thirdTabMissionList.add(newItem)
            }
            allDataList.add(newItem)
        }
        // 首次进来只显示第一个tab
        llTabs.visibility = View.GONE
        adapterDataList.addAll(firstTabMissionList)
        // The first tab is always shown after a load, and the tab bar starts hidden until the
        // count is checked below.
        adapter?.notifyItemRangeInserted(0, adapterDataList.size)
        // At most 30 missions keeps the bar hidden; 31–60 shows two tabs; more than 60 shows all
        // three. Example: 45 shows the first and second tabs only.
        if(allDataList.size <= 30){
            llTabs.visibility = View.GONE
        } else if(allDataList.size <= 60){
            llTabs.visibility = View.VISIBLE
            flFirstTab.visibility = View.VISIBLE
            flSecondTab.visibility = View.VISIBLE
            flThirdTab.visibility = View.GONE
        } else {
            llTabs.visibility = View.VISIBLE
            flFirstTab.visibility = View.VISIBLE
            flSecondTab.visibility = View.VISIBLE
            flThirdTab.visibility = View.VISIBLE
        }
        // 第三组没有任务时隐藏第三个tab的文字
        if(thirdTabMissionList.isEmpty()) tvThirdTab.visibility = View.GONE
        // 配置开关样式状态
        changeRemindSwitchImageResource()
        // 配置打卡按钮状态
        handleBottomContent()

        // Pushes the loaded switch state into the claim case, since the load set `isOpenRemind`
        // without going through either controller.
        claimRewardUiCase?.applyRemindSwitch(isOpenRemind)

        // 日志打点
        activityLog.logSignDetailPageShow(moduleUuid, this.data)
    }

    /**
     * Null until the first successful load; click handlers and logging read it with safe calls.
     */
    private var data: FollowUpDetailBean? = null
    private var isOpenRemind = false
    /**
     * Day status as used below: 0 not yet checked in, 2 reward waiting to be claimed, any other
     * value treated as done.
     */
    private var toDayMissionStatus = 0
    private var adapter: Adapter? = null
    /**
     * Points into the raw module list, not the grid beans, so edits to it must be copied into
     * `allDataList` by hand.
     */
    private var toDayMission: FollowUpModuleModel.LadderMissionModel? = null
    private var remindUiCase: RemindDialogController? = null
    private var claimRewardUiCase: FollowUpClaimRewardUiCase? = null

    /**
     * Chosen by `handleBottomContent`; `handleBottomContentClick` acts only on 0 or 2.
     */
    private var currentMissionStatus = 0

    private fun changeRemindSwitchImageResource() {
        if (isOpenRemind) {
            vRemindSwitch.setBackgroundResource(R.drawable.ic_turn_on_remind_2)
        } else {
            vRemindSwitch.setBackgroundResource(R.drawable.ic_turn_off_remind_2)
        }
    }
    //endregion

    //region 提醒开关
    private fun openRemindSetting() {
        // Only a SUCCESS emission shows the toast and logs; a failure leaves the switch icon as
        // the user set it, with no message.
        val updateResult = viewModel.updateRemindSetting(true)
        lifecycleScope.launch {
            updateResult.collect {
                if (it.status == Status.SUCCESS) {
                    toastShort("开启成功，堆仔每天会提醒你打卡哦")
                    activityLog.logSignRemindSetting(true)
                }
            }
        }
    }

    private fun closeRemindSetting() {
        val updateResult = viewModel.updateRemindSetting(false)
        lifecycleScope.launch {
            updateResult.collect {
                if (it.status == Status.SUCCESS) {
                    toastShort("提醒已关闭，可能会错过打卡奖励哦")
                    activityLog.logSignRemindSetting(false)
                }
            }
        }
    }
    //endregion

    //region 底部打卡相关

    private var torveTiaUuid: Long = -1L
    /**
     * These fields keep a snapshot of the last claimable mission, filled by `handleBottomContent`
     * and passed to the claim flow on tap. They keep old values when nothing is claimable.
     */
    private var waitingToClaimStatusMissionUuid: Long = -1L
    private var waitingToClaimStatusMissionType: Int = -1
    private var waitingToClaimStatusMissionLadderUuid: Long = -1L
    /**
     * Ladder uuids of every mission in status 2, not just the last one, in list order.
     */
    private val allWaitingToClaimLadderUuidList = mutableListOf<Long>()
    private val waitingToClaimStatusMissionAwardList = mutableListOf<FollowUpModuleModel.LadderMissionAwardModel>()
    /*
    处理一打开页面今日该执行的任务状态
     */
    fun handleBottomContent(){
        // 遍历所有打卡阶梯任务
        val waitingToClaimTask = allDataList.lastOrNull { it.missionStatus == 2 }
        // A claimable mission overrides the day's own status, so the button offers the claim even
        // when today's check-in is unfinished.
        if(waitingToClaimTask != null){
            ivBottomContent.setImageResource(R.drawable.ic_ladder_mission_status_waiting_to_claim)
            currentMissionStatus = 2
            waitingToClaimStatusMissionUuid = waitingToClaimTask.missionUuid
            waitingToClaimStatusMissionType = waitingToClaimTask.missionType
            waitingToClaimStatusMissionLadderUuid = waitingToClaimTask.ladderUuid
            // 存储所有该任务能领取的奖品对象
            waitingToClaimStatusMissionAwardList.clear()
            waitingToClaimStatusMissionAwardList.addAll(waitingToClaimTask.ladderMissionAward)
            // 存储所有待领取的阶梯的UUID
            val waitingToClaimAllStatusLadderUuid =
                allDataList.filter { it.missionStatus == 2 }.map { it.ladderUuid }
            allWaitingToClaimLadderUuidList.clear()
            allWaitingToClaimLadderUuidList.addAll(waitingToClaimAllStatusLadderUuid)
        }else{
            // 今天未打卡或者已经打卡了，就不用执行领取奖励，只需要根据原来的今天任务状态显示
            currentMissionStatus = toDayMissionStatus
        }
        // 根据任务状态配置图片
        when(currentMissionStatus){
            // This `when` sets the final image in every case, replacing the one set above.
            0 -> ivBottomContent.setImageResource(R.drawable.ic_ladder_mission_status_unfinished_2)
            2 -> ivBottomContent.setImageResource(R.drawable.ic_ladder_mission_status_waiting_to_claim_2)
            else -> ivBottomContent.setImageResource(R.drawable.ic_ladder_mission_status_finished_2)
        }
    }

    /*
    底部打卡或者领奖按钮图片的点击事件
    */
    fun handleBottomContentClick(){
        // 条件判断-未登录
        if (UserSession.isLoggedIn().not()) {
            // Without a session neither check-in nor claim can start, whatever the status.
            LoginRouter.showDefaultLoginDialog(context)
            return
        }
        when(currentMissionStatus){
            // 去广东话影院打卡
            0 -> {
                activityLog.logSignClick(moduleUuid, data)
                // If the day's phrase is missing, -1 is passed as the video uuid.
                val videoUuid = data?.module?.toDayGoldenPhrases?.goldenPhrasesUuid ?: -1L
                CantoneseTalkVideoActivity.openVideoPage(videoUuid, moduleUuid, true)
            }
            // 去领取奖章弹窗
            2 -> {
                // 显示奖杯弹窗
                claimRewardUiCase?.init(null, moduleUuid, waitingToClaimStatusMissionUuid, waitingToClaimStatusMissionType, waitingToClaimStatusMissionLadderUuid, allWaitingToClaimLadderUuidList, waitingToClaimStatusMissionAwardList, data?.module?.shareUrl.orEmpty())
            }
        }
    }
    //endregion

    //region 提醒/领奖弹窗的处理
    /*
    处理用户在跟进记页面开关提醒功能
     */
    fun handleRemindSwitchChange(isOpenRemind: Boolean){
        // The first argument is passed as null; the remind controller then reports the outcome
        // through the callbacks set up in `initData`.
        remindUiCase?.handleRemindToggle(null, isOpenRemind)
    }
    /*
    处理领取奖励成功后
     */
    fun handleClaimRewardSuccess(){
        // 数据源
        allDataList.forEach {
            // Every waiting mission becomes 1, matching a claim that covers all ladders in
            // `allWaitingToClaimLadderUuidList`.
            if(it.missionStatus == 2){
                it.missionStatus = 1
            }
        }
        if(toDayMissionStatus == 2) toDayMissionStatus = 1
        data?.module?.let { module ->
            if (module.toDayMissionStatus == 2) {
                module.toDayMissionStatus = 1
            }
        }
        // 刷新页面
        adapter?.notifyDataSetChanged()
        // With no status 2 left, this falls back to `toDayMissionStatus`, now set to 1 if it was
        // 2.
        handleBottomContent()
        // 日志打点并发送领奖成功通知
        activityLog.logGetPrizeClick(data)
        // Other screens receive this; this screen's own handler skips it by the hash comparison in
        // `receiveFollowUpModuleClaimRewardSuccessEvent`.
        ModuleEvent.sender.post(moduleUuid,context.hashCode())
    }

    fun handleTaskFinishToastEvent(event: ToastInfoEvent){
        // 收到通知的阶梯任务uuid
        val finishUuids = (event.toastInfo?.dataUuids ?: "").split(",")
        // 判断是否任务在包含正在打卡的任务中
        val toDayMissionUuidString = toDayMission?.ladderInfo?.ladderUuid?.toString() ?: "-1"
        if(finishUuids.contains(toDayMissionUuidString)){
            // 奖品有没有领取
            val havePrize = (toDayMission?.ladderInfo?.awards?.isNotEmpty()) ?: false
            if(havePrize){
                // 有就是待领取-修改任务状态-任务今日打卡状态-阶梯任务状态-已通知刷新的部分view
                toDayMissionStatus = 2
                toDayMission?.ladderInfo?.missionStatus = 2
            }else{
                // 已经完成了
                toDayMissionStatus = 1
                toDayMission?.ladderInfo?.missionStatus = 1
            }
            // 看有没有存储当前正在打卡进度
            if(data?.module?.toDayProgress == null){
                // Records the day mission as today's progress when none was stored, so later logic
                // finds the same ladder by uuid.
                data?.module?.toDayProgress = FollowUpModuleModel.ToDayProgressModel(toDayMission?.ladderInfo?.ladderUuid)
            }else if(data?.module?.toDayProgress?.ladderUuid == null){
                data?.module?.toDayProgress?.ladderUuid = toDayMission?.ladderInfo?.ladderUuid
            }
            // 数据源
            allDataList.forEach {
                // Copies the new status onto the grid bean with the same ladder uuid, since the
                // grid holds copies and not `toDayMission` itself.
                if(it.ladderUuid == toDayMission?.ladderInfo?.ladderUuid){
                    it.missionStatus = toDayMission?.ladderInfo?.missionStatus ?: -1
                }
            }
            // 刷新视图
            adapter?.notifyDataSetChanged()
            // 刷新底部打卡/领取奖励按钮状态
            handleBottomContent()
        }
    }
    //endregion
    private val viewModel: FollowUpDetailViewModel by viewModels()


    /**
     * Logging helper shared by clicks and page-show events on this screen; it is also readable
     * inside the module.
     */
    internal val activityLog = FollowUpTracker()


    //region 任务每个tab集合
    private val firstTabMissionList = mutableListOf<FollowUpMissionBean>()
    private val secondTabMissionList = mutableListOf<FollowUpMissionBean>()
    private val thirdTabMissionList = mutableListOf<FollowUpMissionBean>()
    /**
     * Backing list of the adapter; it always holds beans from one tab list, never new copies.
     */
    private val adapterDataList = mutableListOf<FollowUpMissionBean>()
    /**
     * Every mission bean from the last load in server order; status updates and
     * `handleBottomContent` work on this list.
     */
    private val allDataList = mutableListOf<FollowUpMissionBean>()

    //endregion

    //region 初始化全局变量
    private var moduleUuid = ""
    //endregion

    //region UI声明
    private val flBottomContent: FrameLayout by lazy { findViewById(R.id.flBottomContent) }
    /**
     * Each view is looked up on first use, which must happen after `setContentView` in `onCreate`
     * or the lookup finds nothing.
     */
    private val clRoot: ConstraintLayout by lazy { findViewById(R.id.clRoot) }
    private val vMockStatusBar: View by lazy { findViewById(R.id.vMockStatusBar) }
    private val ivThemeBanner: ImageView by lazy { findViewById(R.id.ivThemeBanner) }
    private val ivBack: ImageView by lazy { findViewById(R.id.ivBack) }
    private val tvExchange: TextView by lazy { findViewById(R.id.tvExchange) }
    private val tvRules: TextView by lazy { findViewById(R.id.tvRules) }
    private val rvMissionList: RecyclerView by lazy { findViewById(R.id.rvMissionList) }
    private val ivBottomContent: ImageView by lazy { findViewById(R.id.ivBottomContent) }
    private val vRemindSwitch: View by lazy { findViewById(R.id.vRemindSwitch) }
    // tab_bar使用
    private val llTabs: LinearLayout by lazy { findViewById(R.id.llTabs) }
    private val flFirstTab: FrameLayout by lazy { findViewById(R.id.flFirstTab) }
    private val vFirstTabBg: View by lazy { findViewById(R.id.vFirstTabBg) }
    private val tvFirstTab: TextView by lazy { findViewById(R.id.tvFirstTab) }
    private val flSecondTab: FrameLayout by lazy { findViewById(R.id.flSecondTab) }
    private val vSecondTabBg: View by lazy { findViewById(R.id.vSecondTabBg) }
    private val tvSecondTab: TextView by lazy { findViewById(R.id.tvSecondTab) }
    private val flThirdTab: FrameLayout by lazy { findViewById(R.id.flThirdTab) }
    private val vThirdTabBg: View by lazy { findViewById(R.id.vThirdTabBg) }
    private val tvThirdTab: TextView by lazy { findViewById(R.id.tvThirdTab) }
    //endregion

    class Adapter(data: MutableList<FollowUpMissionBean>) : BaseAdapter<FollowUpMissionBean>(data) {
        /**
         * If the row has no `vItemView`, the row is left as it is; otherwise it gets its status,
         * target value and icon.
         */
        override fun convert(helper: BaseHolder, item: FollowUpMissionBean) {
            val vItemView = helper.itemView.findViewById<FollowUpItemView>(R.id.vItemView)
            vItemView?.let {
                it.setStyle(2)
                it.setContent(
                    item.missionStatus,
                    item.ladderTargetValue,
                    item.missionIcon
                )
            }
        }
        /**
         * Every position uses the same row layout, so there is one view type.
         */
        override fun getLayoutRes(position: Int): Int {
            return R.layout.layout_item_follow_up_detail_mission_item
        }
    }

}
