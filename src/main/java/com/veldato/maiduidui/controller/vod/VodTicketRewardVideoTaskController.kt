/*
 * Runs rewarded-video ads for the ad-watching tasks of a video play screen. prepareRewardVideo
 * initialises the ad platform once and builds the processor. addTaskModel then registers one
 * holder per ad seat. playRewardVideo either shows a ready ad or starts a load with a 10-second
 * loading dialog and an auto-play flag. Ad events come back through the nested
 * RewardVideoListener, which finds tasks by ad seat, passes play start, reward and unmet-condition
 * events to the activity's vodTicketAdTaskController, and stores show details in the controller's
 * fields. An application lifecycle callback reports how long the ad was on screen, and onDestroy
 * releases the processor and the close-button hooks.
 */
package com.veldato.maiduidui.controller.vod

import ad.reward.BaseRewardVideoCallback
import com.veldato.maiduidui.log.LogManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory
import com.veldato.maiduidui.core.modules.third_business_ad.RewardVideoCloseInjector
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdStatus
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoParamBean
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoPlatform
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.http.model.TaskItemModel
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.AppOptionConfig
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.RewardVideoAdCustomCloseView
import app.common.DebugLog2
import app.common.ShareAppChecker
import app.event.RefreshEvent
import app.account.LifecycleListener
import app.util5.DeviceInfo
import app.util5.LegacySpUtil

/**
 * [任务栏中的看广告任务] 激励广告相关的业务控制
 */
class VodTicketRewardVideoTaskController(val hostActivity: BaseVideoPlayActivity) : LifecycleListener {

    // 是否已开始初始化广告平台
    private var initStarted = false

    // 激励广告的处理
    private var adProcessor: RewardVideoAdProcessor? = null

    // 激励广告回调
    private var listener: RewardVideoListener? = null

    // 广告数据
    data class RewardVideoTaskModel(
        val missionUuid: Long,
        val adSeatUuid: String,
        val rewardVideoHolder: RewardVideoHolder,
        val taskItemModel: TaskItemModel
    )

    // 任务模型列表
    private val taskModels = ArrayList<RewardVideoTaskModel>()

    companion object {
        private val TAG = "VodTicketRewardVideoTaskController"

        /**
         * Exposes the private TAG to code outside the companion; the close-watch lambda in
         * showRewardVideo logs with it.
         */
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * 激励广告[加载完成后是否自动播放]
     */
    private var autoPlayPending = true

    /**
     * 激励广告[上次加载的时间]
     */
    private var lastLoadTimeMillis: Long = 0

    /**
     * 激励广告[展示时的 requestLogId]
     */
    private var requestLogId = "-1"

    /**
     * 是否正在播放[激励广告]
     */
    private var playing = false

    /**
     * 是否播放[激励广告]观看完毕
     */
    private var playEnded = false

    /**
     * 激励广告[开始播放的时间]
     */
    private var showTimeMillis: Long = 0

    /**
     * topon[激励广告广告位]
     */
    private var toponAdSeatUuid = "-1"

    /**
     * 第三方广告 id
     */
    private var mddAdFirmId = "-1"

    /**
     * 第三方广告位 id
     */
    private var adPlacementId = "-1"

    /**
     * 广告 mdd id
     */
    private var adMddId = "-1"
    /**
     * The same scene value goes to the listener's base callback and to both tracking reports in
     * this class.
     */
    private val sceneId = 28 // 激励广告场景

    // 当前的请求来源 id
    private var disableShowTipRequestSourceId = -1

    // 埋点数据
    private var sensorsData: SensorsData? = null

    // 初始化广告组件的外部配置
    private var extConfig: ProcessorExtConfig? = null

    // 广告 holder
    private var rewardVideoHolder: RewardVideoHolder? = null

    // 是否点击过关闭按钮了
    private var closeClicked = false

    /**
     * Nothing is set up here; the ad platform is prepared on demand by prepareRewardVideo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * 播放激励广告
     */
    fun playRewardVideo(mediaData: TaskItemModel) {
        // A mission whose holder was never added through addTaskModel is found as null, and the
        // call then does nothing.
        val targetTaskModel = findTaskModelByMissionUuid(mediaData.missionUuid)
        val holder = targetTaskModel?.rewardVideoHolder ?: return
        // The mission uuid is stored as the holder's dataKey, so the log lines in loadRewardVideo
        // print it.
        holder.dataKey = mediaData.missionUuid.toString()
        // 检查广告状态
        val status = checkRewardVideoStatus(holder) ?: return
        // The status destructures as (isLoading, isReady). A null status means setupAdProcessor
        // has not run, and the method has already returned on the line above.
        val (isLoading, isReady) = status
        // 1. 如果广告已经准备好直接播放
        if (isReady) {
            DebugLog2.printMessage(TAG, "激励广告已经Ready,直接播放 uuid:${mediaData.missionUuid}, adSeatUuid:${holder.adSeatUuid}")
            // showRewardVideo can still refuse with a toast if another ad is playing.
            showRewardVideo(holder)
        } else {
            // 2. 否则就加载广告, 并设置自动播放
            if (!isLoading) {
                DebugLog2.printMessage(TAG, "激励广告未加载,启动加载 uuid:${mediaData.missionUuid}, adSeatUuid:${holder.adSeatUuid}")
                // An ad that is already loading is not reloaded, but the flag and dialog below
                // still apply. For example, with isLoading=true and isReady=false, no new load
                // starts, autoPlayPending becomes true, and the dialog waits up to 10 s for
                // onAdLoaded to play the ad.
                loadRewardVideo(holder)
            }
            // 设置自动播放
            autoPlayPending = true
            // 加载弹窗: 超时后提示无视频并关闭弹窗
            showLoadingWithTimeout(holder)
            DebugLog2.printMessage(
                TAG,
                "激励广告未Ready,启动自动播放功能, uuid:${mediaData.missionUuid}, adSeatUuid:${holder.adSeatUuid}"
            )
        }
    }

    /**
     * 关闭 loading 并取消超时任务
     */
    private fun dismissLoadingAndCancelTimeout() {
        hostActivity.hideLoadingDialog()
        // Removing the timeout Runnable stops onLoadTimeout from firing after the ad has been
        // shown, played on load, or has failed while auto-play was pending.
        hostActivity.removeUiTask(loadingTimeoutTask)
    }

    /**
     * 打开 loading 并开始超时任务
     *
     * 如果 10 秒内没有加载激励广告, 则提示无视频并关闭弹窗
     */
    private fun showLoadingWithTimeout(holder: RewardVideoHolder) {
        // A finishing activity gets neither the dialog nor the timeout.
        if (hostActivity.isFinishing) {
            return
        }
        // The holder is stored so that onLoadTimeout can interrupt the load of this holder.
        rewardVideoHolder = holder
        hostActivity.showLoadingDialog()
        // The same Runnable instance is posted each time, which lets removeUiTask cancel it by
        // identity.
        hostActivity.postUiTask(loadingTimeoutTask, 10_000L)
    }

    /**
     * 激励广告加载超时任务
     */
    private val loadingTimeoutTask = Runnable {
        // Runs only if no dismissLoadingAndCancelTimeout call removed it within the 10 s.
        onLoadTimeout()
    }

    /**
     * Reached 10 s after showLoadingWithTimeout, unless onAdShow, onAdLoaded with auto-play, or
     * onAdFailed with auto-play cancelled the task first.
     */
    private fun onLoadTimeout() {
        // 1. 判断生命周期
        if (hostActivity.isFinishing) {
            return
        }
        // 2. 中止加载
        adProcessor?.interruptLoadAd(rewardVideoHolder)
        // The holder is cleared after the interrupt; showLoadingWithTimeout stores it again on the
        // next attempt.
        this.rewardVideoHolder = null
        // 3. 提示超时
        dismissLoadingAndCancelTimeout()
        // Also hides the dialog through the call above, so the user sees only this toast.
        hostActivity.toastShort(hostActivity, "暂无可观看视频，请稍后重试")
    }

    /**
     * 检查激励广告状态
     */
    private fun checkRewardVideoStatus(holder: RewardVideoHolder): RewardVideoAdStatus? {
        // Returns null while adProcessor is unset, and every caller then returns without doing
        // anything.
        return adProcessor?.checkRewardVideo(holder)
    }

    /**
     * 加载激励广告
     */
    private fun loadRewardVideo(holder: RewardVideoHolder) {
        val status = checkRewardVideoStatus(holder) ?: return
        val (isLoading, isReady) = status
        // Guards against a double load. A holder the processor reports as ready or loading is only
        // logged, and the method returns.
        if (isReady) {
            DebugLog2.printMessage(TAG, "已加载激励广告, uuid:${holder.dataKey}, adSeatUuid:${holder.adSeatUuid}")
            return
        }
        if (isLoading) {
            DebugLog2.printMessage(TAG, "已启动加载激励广告, uuid:${holder.dataKey}, adSeatUuid:${holder.adSeatUuid}")
            return
        }
        DebugLog2.printMessage(TAG, "启动加载激励广告, uuid:${holder.dataKey}, adSeatUuid:${holder.adSeatUuid}")
        // The processor returns a request log id. A null id skips the SDK-send report below but
        // still updates the load time.
        val loadRequestLogId = adProcessor?.loadRewardVideo(holder)
        // RewardVideoListener.getLoadStartTime reads this time back when the load events arrive.
        this.lastLoadTimeMillis = System.currentTimeMillis()
        // 激励广告: SDK 加载广告
        loadRequestLogId?.let {
            // Tracks the load request, tagged with the holder's seat, the request log id returned
            // by the load, the scene, and the current sensors data.
            AdTrackingLogger.reportAdSdkSendDefault(
                "drama_detail_page",
                "-1",
                "-1",
                4,
                "-1",
                -1,
                "-1",
                holder.adSeatUuid,
                loadRequestLogId,
                sceneId, // 激励广告
                sensorsData
            )
        }
    }

    /**
     * 加载激励广告
     */
    fun loadRewardVideoByMissionUuid(
        missionUuid: Long
    ) {
        // The flag is set before the lookup, so onAdLoaded plays the ad as soon as this load
        // succeeds. The flag stays set even when the mission has no task.
        this.autoPlayPending = true
        // Missions without a registered holder are ignored.
        val taskModel = this.findTaskModelByMissionUuid(missionUuid)
        (taskModel?.rewardVideoHolder)?.let { holder ->
            loadRewardVideo(holder)
        }
    }

    /**
     * 在激励广告加载事件的默认回调做埋点处理
     */
    class RewardVideoListener(val controller: VodTicketRewardVideoTaskController) : BaseRewardVideoCallback(controller.sceneId) {

        /**
         * Returns the adMddId stored by the latest prepareRewardVideo call, or "-1" before any
         * call.
         */
        override fun getAdNetwork(): String {
            return controller.adMddId
        }

        /**
         * The same fixed seat string is used in both tracking reports of the controller.
         */
        override fun getSeatId(): String {
            return "drama_detail_page"
        }

        /**
         * The index reported for the ad is the episode number currently playing in the host
         * activity.
         */
        override fun getAdIndex(): Int {
            return controller.hostActivity.currentEpisodeNum
        }

        /**
         * Returns the time set by the latest loadRewardVideo that reached the processor.
         */
        override fun getLoadStartTime(): Long {
            return controller.lastLoadTimeMillis
        }

        override fun getAdProcessor(): RewardVideoAdProcessor? {
            return controller.adProcessor
        }

        /**
         * Maps a seat from the ad events back to the holder registered by addTaskModel.
         */
        override fun getHolder(toponAdSeatUuid: String): RewardVideoHolder? {
            return controller.findTaskModelByAdSeatUuid(toponAdSeatUuid)?.rewardVideoHolder
        }

        override fun getSensorsData(): SensorsData? {
            return controller.sensorsData
        }

        /**
         * Uses the host's vodUuid as the network id.
         */
        override fun getNetworkId(): String {
            return controller.hostActivity.vodUuid
        }

        /**
         * Reset in onAdPlayStart and set in onReward. onAdPlayEnd checks it to tell a play that
         * finished without a reward.
         */
        var rewarded = false

        override fun onAdClosed(param: RewardVideoParamBean, thirdAdInfo: ThirdAdInfo?) {
            // When the close watch in showRewardVideo has already reported the close through
            // reportAdClosed, the base close handling is skipped.
            if (!controller.closeClicked) {
                super.onAdClosed(param, thirdAdInfo)
            }
            // 关闭激励广告时触发
            controller.resetPlayState()
            DebugLog2.printMessage(TAG, "onAdClosed adSeatUuid:${param.adSeatUuid}")
        }

        override fun onAdFailed(param: RewardVideoParamBean, message: String?) {
            super.onAdFailed(param, message)
            // The task is looked up only for the log line; the mission falls back to -1 for an
            // unknown seat.
            val target = controller.findTaskModelByAdSeatUuid(param.adSeatUuid)
            DebugLog2.printMessage(
                TAG,
                "加载激励广告失败, uuid:${target?.missionUuid ?: -1L}, adSeatUuid:${param.adSeatUuid}"
            )
            // [加载广告失败] 通知任务控制器
            controller.hostActivity.vodTicketAdTaskController?.onLoadRewardVideoFail()

            // Only a load that is waiting to auto-play closes the dialog and shows a toast. A
            // failure with the flag already false only notifies the task controller.
            if (controller.autoPlayPending) {
                // Clearing the flag first means a second failure for the same wait does not toast
                // again.
                controller.autoPlayPending = false
                // 加载失败时关闭 loading
                controller.dismissLoadingAndCancelTimeout()
                controller.hostActivity.toastShort(controller.hostActivity, "暂无广告，请稍后重试")
            }
        }

        override fun onAdLoaded(param: RewardVideoParamBean, isSuccess: Boolean) {
            super.onAdLoaded(param, isSuccess)
            val target = controller.findTaskModelByAdSeatUuid(param.adSeatUuid)
            // An unknown seat gives -1, and playByMissionUuid(-1) then finds no task unless one
            // uses -1.
            val missionUuid = target?.missionUuid ?: -1L
            DebugLog2.printMessage(
                TAG,
                "加载激励广告成功, uuid:${missionUuid}, adSeatUuid:${param.adSeatUuid}"
            )
            if (controller.autoPlayPending) {
                DebugLog2.printMessage(
                    TAG,
                    "自动播放激励广告, uuid:${missionUuid}, adSeatUuid:${param.adSeatUuid}"
                )
                controller.autoPlayPending = false
                // The dialog is dismissed even if showRewardVideo refuses because an ad is already
                // playing.
                controller.playByMissionUuid(missionUuid)
                controller.dismissLoadingAndCancelTimeout()
            }
        }

        override fun onAdPlayClicked(param: RewardVideoParamBean, thirdAdInfo: ThirdAdInfo?) {
            // 激励广告点击事件
            super.onAdPlayClicked(param, thirdAdInfo)
            // 点击广告后跳过一次唤醒开屏广告
            if (AppOptionConfig.instance.dramaPageIncentiveSkipSplash) {
                // Sets a one-time skip flag on the application object, read elsewhere, when the
                // config option is on.
                MddApplication.skipOnceWakeupShowAd = true
            }
        }

        override fun onAdPlayEnd(param: RewardVideoParamBean, thirdAdInfo: ThirdAdInfo?) {
            // 播放结束时触发
            super.onAdPlayEnd(param, thirdAdInfo)

            // Read by the duration report in onActivityPostStopped as the "finished" value (1 or
            // 0).
            controller.playEnded = true
            val target = controller.findTaskModelByAdSeatUuid((param.adSeatUuid))
            if (null == target) {
                return
            }
            val targetTaskItemModel = target.taskItemModel
            if (null == targetTaskItemModel) {
                return
            }
            DebugLog2.printMessage(
                TAG,
                "结束播放激励广告, uuid:${targetTaskItemModel.missionUuid}, adSeatUuid:${param.adSeatUuid}"
            )
            // Reaching the end without onReward is handled as a failed play, so the task
            // controller hears that the reward condition was not met.
            if (!rewarded) {
                onAdPlayFailed(param, null, "-1")
            }
        }

        /**
         * Also called from onAdPlayEnd with null ad info and the message "-1".
         */
        override fun onAdPlayFailed(param: RewardVideoParamBean, thirdAdInfo: ThirdAdInfo?, message: String?) {
            // 播放失败时触发
            val target = controller.findTaskModelByAdSeatUuid((param.adSeatUuid))
            if (null == target) {
                return
            }
            val targetTaskItemModel = target.taskItemModel
            if (null == targetTaskItemModel) {
                return
            }
            DebugLog2.printMessage(
                TAG,
                "未达成激励广告的激励条件, uuid:${targetTaskItemModel.missionUuid}, adSeatUuid:${param.adSeatUuid}"
            )
            // Clearing playing lets showRewardVideo accept the next play and stops the duration
            // report for this ad.
            controller.playing = false
            val taskController = controller.hostActivity.vodTicketAdTaskController
            taskController?.onUnReachedRewardCondition(targetTaskItemModel, param.adSeatUuid)
        }

        override fun onAdPlayStart(param: RewardVideoParamBean, thirdAdInfo: ThirdAdInfo?) {
            // 开始播放时触发
            super.onAdPlayStart(param, thirdAdInfo)
            // The flags are reset at every play start, so the values from an earlier ad do not
            // carry over.
            controller.playEnded = false
            // Auto-play is done once an ad starts, so a later load will not show an ad on its own.
            controller.autoPlayPending = false
            this.rewarded = false
            // 通过广告位获取任务模型
            val target = controller.findTaskModelByAdSeatUuid((param.adSeatUuid))
            if (null == target) {
                return
            }
            val targetTaskItemModel = target.taskItemModel
            if (null == targetTaskItemModel) {
                return
            }
            DebugLog2.printMessage(
                TAG,
                "开始播放激励广告, uuid:${targetTaskItemModel.missionUuid}, toponAdSeatUuid:${param.adSeatUuid}"
            )
            // [播放广告] 通知任务控制器
            val taskController = controller.hostActivity.vodTicketAdTaskController
            // Tells the task controller which task's ad started.
            taskController?.onPlayRewardVideoStart(targetTaskItemModel)
        }

        override fun onAdShow(param: RewardVideoParamBean, thirdAdInfo: ThirdAdInfo?) {
            // 记录展示信息, 取消超时任务并隐藏正在加载弹窗
            super.onAdShow(param, thirdAdInfo)
            // playing and showTimeMillis together drive the duration report when another activity
            // stops.
            controller.playing = true
            controller.showTimeMillis = System.currentTimeMillis()
            // Missing fields fall back to "-1", the same defaults that resetPlayState restores.
            val finalRequestLogId = param.requestLogId ?: "-1"
            val finalAdFirmId = thirdAdInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
            val finalAdPlacementId = thirdAdInfo?.adFirmInfo?.adPlacementId ?: "-1"
            controller.requestLogId = finalRequestLogId
            controller.mddAdFirmId = finalAdFirmId // 广告来源
            controller.adPlacementId = finalAdPlacementId // 广告位 id
            // The close-watch lambda in showRewardVideo reports the close with this seat and the
            // ids above.
            controller.toponAdSeatUuid = param.adSeatUuid
            // Showing the ad ends the loading wait and cancels the timeout.
            controller.dismissLoadingAndCancelTimeout()
            DebugLog2.printMessage(
                TAG,
                "展示激励广告, toponAdSeatUuid:${param.adSeatUuid}"
            )
        }

        override fun onReward(param: RewardVideoParamBean, thirdAdInfo: ThirdAdInfo?) {
            // The flag is set before the lookup, so onAdPlayEnd sees the reward even when the seat
            // has no task.
            rewarded = true
            // 通过广告位获取任务模型
            val target = controller.findTaskModelByAdSeatUuid(param.adSeatUuid)
            if (null == target) {
                return
            }
            val targetTaskItemModel = target.taskItemModel
            if (null == targetTaskItemModel) {
                return
            }
            DebugLog2.printMessage(
                TAG,
                "达成激励广告的激励条件,请求获取激励, uuid:${targetTaskItemModel.missionUuid}, adSeatUuid:${param.adSeatUuid}"
            )
            val taskController = controller.hostActivity.vodTicketAdTaskController
            taskController?.onReachedRewardCondition(targetTaskItemModel)
            // Posts a refresh event after the task controller has been told the condition was met.
            RefreshEvent.sender.post()
        }
    }

    /**
     * 激励广告的自定义关闭按钮
     */
    class CustomCloseViewCreator : RewardVideoCloseInjector.CloseViewCreator {
        override fun createCloseView(context: Context): View {
            // setupAdProcessor installs this creator with RewardVideoCloseInjector, and onDestroy
            // clears it.
            return RewardVideoAdCustomCloseView(context)
        }
    }

    /**
     * 查找任务模型 by 激励广告[广告位]
     */
    private fun findTaskModelByAdSeatUuid(adSeatUuid: String?): RewardVideoTaskModel? {
        // TextUtils.equals also compares nulls, so a null seat matches only a null seat. The first
        // match wins, and addTaskModel keeps seats unique.
        return taskModels.firstOrNull { TextUtils.equals(it.adSeatUuid, adSeatUuid) }
    }

    /**
     * 查找任务模型 by 任务[missionUuid]
     */
    private fun findTaskModelByMissionUuid(missionUuid: Long): RewardVideoTaskModel? {
        // Returns the first task with this mission. Two seats may share a mission, and then the
        // one added earlier is used.
        return taskModels.firstOrNull { it.taskItemModel.missionUuid == missionUuid }
    }

    /**
     * 重置播放状态
     */
    private fun resetPlayState() {
        // Puts the show fields back to their 0 and "-1" defaults. With playing false,
        // showRewardVideo accepts the next play.
        playing = false
        showTimeMillis = 0L
        mddAdFirmId = "-1"
        adPlacementId = "-1"
        toponAdSeatUuid = "-1"
    }

    /**
     * 播放激励广告
     */
    private fun playByMissionUuid(missionUuid: Long) {
        val taskModel = this.findTaskModelByMissionUuid(missionUuid)
        val rewardVideoHolder = taskModel?.rewardVideoHolder ?: return
        showRewardVideo(rewardVideoHolder)
    }

    /**
     * 展示激励广告
     */
    private fun showRewardVideo(holder: RewardVideoHolder) {
        // Only one ad plays at a time; a second request gets a toast.
        if (this.playing) {
            hostActivity.toastShort(hostActivity, "正在播放，请稍后重试")
            return
        }
        // Reset for each show, so onAdClosed runs the base handling unless the close watch reports
        // a close.
        closeClicked = false
        // The close watch is started only for ad firms that the A/B strategy marks. It watches the
        // activities listed in the config and receives two handlers.
        if (AbTestStrategy.isAdTypeForceClosed(holder.mddAdFirmId)) {
            // AB 实验: 监听激励广告页面的返回关闭
            RewardVideoCloseInjector.startWatch(
                hostActivity.application, AppOptionConfig.instance.rewardViewAdActivityList,
                {
                    // The first handler marks the close as clicked before reporting it, so the
                    // later onAdClosed skips the base close handling.
                    closeClicked = true
                    DebugLog2.printMessage(getTag(), "点击返回埋堆堆场景的 ad_close_click 埋点, adSeatUuid:${toponAdSeatUuid},requestLogId: $requestLogId, mddAdFirmId:$mddAdFirmId, adPlacementId:$adPlacementId")
                    listener?.reportAdClosed(toponAdSeatUuid, requestLogId, mddAdFirmId, adPlacementId)
                },
                {
                    // The second handler clears the play state through the same reset used by
                    // onAdClosed.
                    resetPlayState()
                }
            )
        }
        // A null processor makes the whole show do nothing.
        adProcessor?.showRewardVideo(hostActivity, holder)
    }

    /**
     * 添加[激励广告]任务模型
     */
    fun addTaskModel(mediaData: TaskItemModel) {
        // 提取广告位 id
        val adSeatUuid = extractAdSeatUuid(mediaData) ?: return
        // A seat is registered only once; a second task with the same seat is ignored.
        if (findTaskModelByAdSeatUuid(adSeatUuid) != null) {
            // 避免重复创建
            return
        }
        // Without a processor no task is added, so prepareRewardVideo must have succeeded first. A
        // missing user uuid is sent as "".
        val holder = adProcessor?.buildRewardVideoHolder(
            UserSession.getUuid() ?: "",
            adSeatUuid
        ) ?: return
        val rewardVideoTaskModel = RewardVideoTaskModel(mediaData.missionUuid, adSeatUuid, holder, mediaData)
        // Both lookups search this list, and onDestroy empties it.
        taskModels.add(rewardVideoTaskModel)
    }

    /**
     * 提取广告位 id
     */
    fun extractAdSeatUuid(mediaData: TaskItemModel): String? {
        // A null at any step of the redirect chain returns null, and addTaskModel then skips the
        // task.
        val redirectInfo = mediaData.redirectInfo ?: return null
        val redirectExtra = redirectInfo.redirectExtra ?: return null
        return redirectExtra.adxdataAdSeatUuid
    }

    /**
     * 设置激励广告组件
     */
    private fun setupAdProcessor(platform: RewardVideoPlatform, requestSourceId: Int) {
        // The config is built once and reused. prepareRewardVideo later updates its request-source
        // list when the source changes.
        if (null == this.extConfig) {
            this.extConfig = ProcessorExtConfig(
                1,
                AbTestStrategy.getTestGroupList(requestSourceId)
            )
        }
        // The config is non-null here because of the block above.
        this.adProcessor = platform.buildAdProcessor(hostActivity, this.extConfig!!)
        // 添加回调监听
        this.listener = RewardVideoListener(this)
        // The listener instance is kept so the close-watch lambda can call reportAdClosed on it.
        this.adProcessor?.registerOnRewardVideoListener(this.listener)
        // Registered here; onActivityDestroyed unregisters it when the host activity is destroyed.
        hostActivity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // 配置关闭 view
        RewardVideoCloseInjector.configCloseViewCreator(CustomCloseViewCreator())
    }

    /**
     * 准备激励广告平台, 初始化成功后回调 success, 失败回调 failed
     */
    fun prepareRewardVideo(
        requestSourceId: Int,
        adMddId: String,
        sensorsData: SensorsData?,
        success: (() -> Unit),
        failed: (() -> Unit)
    ) {
        // After the first call, only the stored values are updated. For example, source 3 followed
        // by source 5 recomputes the list for 5, while a repeated 5 skips the recompute. In both
        // cases success is invoked at once.
        if (this.initStarted) {
            // 更新广告前置判断条件
            if (this.disableShowTipRequestSourceId != requestSourceId) {
                extConfig?.let {
                    it.disableRequestSourceList = AbTestStrategy.getTestGroupList(requestSourceId)
                }
                disableShowTipRequestSourceId = requestSourceId
            }
            this.adMddId = adMddId
            this.sensorsData = sensorsData
            success.invoke()
            return
        }
        this.initStarted = true
        // A null platform resets the start flag so a later call can try again.
        val mediaPlatform = AdFactory.buildRewardVideoPlatform(7)
        if (mediaPlatform == null) {
            this.initStarted = false
            failed.invoke()
            return
        }
        // A platform that is already initialised is set up at once, without a second init.
        if (mediaPlatform.isInit) {
            this.disableShowTipRequestSourceId = requestSourceId
            this.adMddId = adMddId
            this.sensorsData = sensorsData
            setupAdProcessor(mediaPlatform, requestSourceId)
            success.invoke()
            return
        }
        // The switch defaults to true when it was never saved. It goes into AdOption with the
        // device and A/B data below.
        val swiphand = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true)
        val oaid = LogManager.oaid
        val androidId = DeviceInfo.getAndroidIdFor(hostActivity.application)
        val appList = ShareAppChecker.getSavedPackages()
        val channel = DeviceInfo.getTdChannelId(hostActivity)
        val enableAppShake = AppInfoModel.enableShakeAd()
        val abtestParams = AbTestStrategy.getTestParams()
        val testString = AbTestStrategy.getConfigJson()
        val initOption = AdOption(oaid, androidId, appList, swiphand, channel, enableAppShake, abtestParams, testString)
        mediaPlatform.initPlatform(
            hostActivity.application,
            initOption,
            object : AdPlatformInitListener {
                override fun onSDKInitSuccess() {
                    // A destroyed host gets no setup, and neither callback runs.
                    if (hostActivity.isDestroyed) return
                    this@VodTicketRewardVideoTaskController.disableShowTipRequestSourceId = requestSourceId
                    this@VodTicketRewardVideoTaskController.adMddId = adMddId
                    this@VodTicketRewardVideoTaskController.sensorsData = sensorsData
                    setupAdProcessor(mediaPlatform, requestSourceId)
                    success.invoke()
                }

                override fun onSDKInitFailed(code: Int, message: String?) {
                    // Resets the start flag so a later prepareRewardVideo can retry the init.
                    this@VodTicketRewardVideoTaskController.initStarted = false
                    failed.invoke()
                }
            }
        )
    }

    override fun onDestroy() {
        // Resetting the flag and the task list means a reused controller must be prepared and
        // filled with tasks again.
        this.initStarted = false
        this.taskModels.clear()
        this.adProcessor?.unRegisterOnRewardVideoListener()
        this.adProcessor?.destroyReward()
        // The close-view creator and the close watch are global to RewardVideoCloseInjector, so
        // they are cleared here.
        RewardVideoCloseInjector.clearCloseViewCreator()
        RewardVideoCloseInjector.stopWatch()
    }

    // 播放页面[生命周期监听]
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // The callback removes itself once the host is destroyed.
            if (activity == hostActivity) {
                hostActivity.application.unregisterActivityLifecycleCallbacks(this)
            }
        }

        override fun onActivityPostStopped(activity: Activity) {
            // Stops of the host activity are ignored; only other activities trigger the report.
            if (activity == hostActivity) {
                return
            }
            // Reports only while an ad is marked as showing.
            if (playing) {
                // For example, a show at 1,000,000 ms and a stop at 1,015,500 ms give 15,500 ms,
                // sent as 15.5 seconds.
                val duration = System.currentTimeMillis() - showTimeMillis
                val isVip = if (UserSession.isVodVip()) 1 else 0
                // 上报激励广告播放时长
                AdTrackingLogger.reportAdPlayDefault(
                    "drama_detail_page",
                    "-1",
                    "-1",
                    -1,
                    "-1",
                    -1,
                    "-1",
                    "-1",
                    mddAdFirmId,
                    4,
                    1,
                    isVip,
                    duration / 1000.0,
                    if (playEnded) 1 else 0,
                    adPlacementId,
                    toponAdSeatUuid,
                    "-1",
                    0,
                    requestLogId,
                    sceneId,
                    sensorsData
                )
            }
        }
    }
}
