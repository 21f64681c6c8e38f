/*
 * Runs rewarded-video ads for task items on a task center screen. initPlatform builds the ad
 * processor, bindTaskHolder maps each task to a holder shared per ad seat, and preloadReward
 * starts loading. rebindTaskHolder then plays at once, or shows a loading dialog and autoplays if
 * the ad loads within ten seconds. The nested RewardListener gets processor callbacks, finds the
 * task attached to the ad seat and calls back into the host activity; the controller's mutable
 * fields carry play state from show through reward, end and close. initPlatform must succeed
 * before binding, because holders are only built once adProcessor exists.
 */
package com.veldato.maiduidui.controller

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.activity.TaskCenterActivity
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
import com.veldato.maiduidui.http.model.TaskItemModel
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.AppOptionConfig
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.RewardVideoAdCustomCloseView
import com.veldato.maiduidui.log.AdTrackingLogger

import ad.reward.BaseRewardVideoCallback

import app.account.LifecycleListener
import com.veldato.maiduidui.log.LogManager
import app.common.DebugLog2
import app.common.ShareAppChecker
import app.util5.DeviceInfo
import app.util5.LegacySpUtil

/**
 * Description: 激励广告逻辑控件
 */
class RewardVideoTaskController(val hostActivity: TaskCenterActivity, private val debugMode: Boolean = false) : LifecycleListener {
    companion object {
        val TAG = "RewardVideoTaskController"
    }

    /**
     * Ad seat uuid to holder. Tasks that share a seat share one holder, so a second task with seat
     * "A" reuses the holder built for the first.
     */
    private val holderMap by lazy { HashMap<String, RewardVideoHolder>() }

    /**
     * Ad seat uuid to the task last attached by rebindTaskHolder. The callbacks use it to turn a
     * seat from the processor back into a task. Because only the latest rebind is kept, a seat
     * resolves to the most recently tapped task.
     */
    private val taskItemMap = LinkedHashMap<String, TaskItemModel>()

    /**
     * Mission uuid to holder, filled by bindTaskHolder. Several missions may point at the same
     * holder.
     */
    private val taskWithHolderMap by lazy { HashMap<Long, RewardVideoHolder>() }

    private var adProcessor: RewardVideoAdProcessor? = null
    private var rewardListener: RewardListener? = null
    /**
     * Set by rebindTaskHolder when the ad is not ready. Cleared by the timeout, by a matching load
     * or fail callback, and at play start.
     */
    private var autoPlay = false //根据uuid自动播放广告
    private var loadStartTime = 0L
    /**
     * True from onAdShow until resetPlayState or onAdPlayFailed. While true, showAd refuses to
     * start another ad.
     */
    private var playing = false
    /**
     * Reset at play start and set at play end. The background play report sends it as 1 or 0.
     */
    private var rewardReached = false
    /**
     * Filled in onAdShow. resetPlayState leaves it as is, so it keeps the last shown ad's id.
     */
    private var requestLogId = "-1"
    private var adSeatUuid = "-1"
    private var mddAdFirmId = "-1"
    private var adPlacementId = "-1"
    private var showTimeMillis = 0L
    /**
     * The holder the loading dialog waits on. Load callbacks only autoplay when their seat matches
     * this holder's seat.
     */
    private var loadingHolder: RewardVideoHolder? = null
    /**
     * Set by the close watcher in showAd so that onAdClosed skips the base close handling, which
     * would otherwise fire a second close for the same ad.
     */
    private var closeHandled = false

    /**
     * Ad seat uuid to ad type: 29 for redirect type 59, else 12. Used both to pick the failure tip
     * and as the ad type in tracking reports, with -1 when the seat is unknown.
     */
    private val redirectTypeMap = LinkedHashMap<String, Int>()

    /**
     * Timeout posted by waitForLoad for ten seconds. If no load callback has dismissed the dialog
     * by then, it stops the pending load, cancels autoplay and shows a tip.
     */
    private var hideLoadingTask = Runnable {
        //检查hostActivity状态，是否存活
        if (hostActivity.isFinishing) {
            return@Runnable
        }
        adProcessor?.interruptLoadAd(loadingHolder)
        autoPlay = false
        var tip = "暂无可观看视频，请稍后重试"
        loadingHolder?.let {
            val redirectType = redirectTypeMap[it.adSeatUuid]
            // For example, a seat recorded as 29 shows the mall tip instead of the default tip.
            if (redirectType != null && redirectType == 29) {
                tip = "商城火爆，请稍后重试"
            }
        }
        // Cleared so that a load that finishes late no longer matches and cannot autoplay behind
        // the toast.
        loadingHolder = null
        hideLoading()
        hostActivity.toastShort(hostActivity, tip)
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, p1: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        // Registered on the whole application, so it sees every activity. When any activity other
        // than the host stops while an ad is playing, it reports elapsed seconds. For example, a
        // show at 1000 ms and a stop at 16500 ms reports 15.5.
        override fun onActivityPostStopped(activity: Activity) {
            if (activity != hostActivity) {
                if (playing) {
                    val time = System.currentTimeMillis() - showTimeMillis
                    AdTrackingLogger.reportAdPlayDefault("task_page", "-1", "-1", -1, "-1", -1, "-1", "-1", mddAdFirmId, 4, 1,
                        if (UserSession.isVodVip()) 1 else 0, time / 1000.0, if (rewardReached) 1 else 0, adPlacementId, adSeatUuid,
                        "-1", 0, requestLogId, redirectTypeMap[adSeatUuid] ?: -1, null)
                }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity == hostActivity) {
                // The callbacks unregister themselves once the host is gone. initAdProcessor
                // registers them only once because of its early return.
                hostActivity.application.unregisterActivityLifecycleCallbacks(this)
            }
        }
    }

    /**
     * Clears the values onAdShow filled in. requestLogId and rewardReached are kept.
     */
    private fun resetPlayState() {
        playing = false
        showTimeMillis = 0L
        mddAdFirmId = "-1"
        adPlacementId = "-1"
        adSeatUuid = "-1"
    }

    /**
     * Dismisses the dialog and also cancels the pending timeout, so a successful load is not
     * followed by a "no video" toast.
     */
    private fun hideLoading() {
        hostActivity.hideLoadingDialog()
        hostActivity.removeUiTask(hideLoadingTask)
    }

    /**
     * Tasks with no ad seat uuid are skipped. The redirect type is still recorded for an already
     * bound task, so a changed redirect type updates the seat's ad type. A holder is only created
     * when adProcessor exists; before initPlatform succeeds, nothing is bound.
     */
    fun bindTaskHolder(model: TaskItemModel) {
        val adSeatUuid = resolveAdSeatUuid(model) ?: return
        //判断此任务的跳转类型
        recordRedirectType(model)
        if (taskWithHolderMap.containsKey(model.missionUuid)) {
            DebugLog2.printMessage(TAG, "Task已经匹配了一个Holder," + "则直接返回, uuid:${model.missionUuid}, adSeatUuid:$adSeatUuid")
        } else {
            val holder = holderMap[adSeatUuid]
            if (holder != null) {
                DebugLog2.printMessage(TAG, "TopOn的广告位置ID已经匹配了一个激励广告Holder, uuid:${model.missionUuid}, adSeatUuid:$adSeatUuid")
                taskWithHolderMap[model.missionUuid] = holder
            } else {
                //创建一个激励广告Holder
                adProcessor?.let { adProcessor ->
                    adProcessor.buildRewardVideoHolder(UserSession.getUuid() ?: "", adSeatUuid)?.let { newHolder ->
                        DebugLog2.printMessage(TAG, "创建一个新的激励广告Holder, uuid:${model.missionUuid}, AdSeatUuid:$adSeatUuid")
                        holderMap[adSeatUuid] = newHolder
                        taskWithHolderMap[model.missionUuid] = newHolder
                    }
                }
            }
        }
    }

    /**
     * The early return keeps a second platform init from replacing the processor or registering
     * the listener and lifecycle callbacks twice.
     */
    fun initAdProcessor(adPlatform: RewardVideoPlatform) {
        if (adProcessor != null) return
        adProcessor = adPlatform.buildAdProcessor(hostActivity, ProcessorExtConfig(1, emptyList()))
        rewardListener = RewardListener(this)
        // rewardListener was assigned on the previous line, so the non-null assertion holds.
        adProcessor?.registerOnRewardVideoListener(rewardListener!!)
        hostActivity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        //设置自定义的激励广告关闭View
        RewardVideoCloseInjector.configCloseViewCreator(CloseViewFactory())
    }

    /**
     * Supplies the custom close view that initAdProcessor hands to RewardVideoCloseInjector and
     * onDestroy clears again.
     */
    class CloseViewFactory : RewardVideoCloseInjector.CloseViewCreator {
        override fun createCloseView(context: Context): View {
            return RewardVideoAdCustomCloseView(context)
        }

    }

    /**
     * Only bindTaskHolder calls this, after it has checked that the seat uuid is not null.
     */
    private fun recordRedirectType(task: TaskItemModel) {
        val adSeatUuid = resolveAdSeatUuid(task) ?: ""
        val redirectInfo = task.redirectInfo

        //跳转类型为59的任务为商城广告
        if (redirectInfo?.redirectType != null && redirectInfo.redirectType == 59) {
            //商城广告
            redirectTypeMap[adSeatUuid] = 29
        } else {
            //激励广告
            redirectTypeMap[adSeatUuid] = 12
        }
    }

    /**
     * Exactly one of the callbacks runs, except when the host is destroyed before an async init
     * finishes; then neither runs. If the SDK is already initialised, success runs synchronously
     * before this method returns.
     */
    fun initPlatform(success: () -> Unit, failed: () -> Unit) {
        val adPlatform = AdFactory.buildRewardVideoPlatform(7)
        if (adPlatform == null) {
            failed.invoke()
            return
        }
        if (adPlatform.isInit) {
            //SDK已初始化
            initAdProcessor(adPlatform)
            success.invoke()
        } else {
            // Read from the legacy preferences with a default of true, then passed into AdOption
            // together with device and A/B test data.
            val enableRecommendSwitch = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true)
            //SDK初始化
            adPlatform.initPlatform(hostActivity.application, AdOption(LogManager.oaid, DeviceInfo.getAndroidIdFor(hostActivity.application), ShareAppChecker.getSavedPackages(), enableRecommendSwitch, DeviceInfo.getTdChannelId(hostActivity), AppInfoModel.enableShakeAd(), AbTestStrategy.getTestParams(), AbTestStrategy.getConfigJson()), object : AdPlatformInitListener {
                override fun onSDKInitSuccess() {
                    // The host can be gone by the time the SDK answers. No processor is built for
                    // a dead activity, and success is not reported.
                    if (hostActivity.isDestroyed) return
                    initAdProcessor(adPlatform)
                    success.invoke()
                }

                override fun onSDKInitFailed(code: Int, msg: String?) {
                    failed.invoke()
                }
            })
        }
    }

    /**
     * Starts a load only when the holder is neither ready nor loading, so repeated preloads are
     * harmless. A null status, meaning no processor, returns quietly.
     */
    private fun startLoad(holder: RewardVideoHolder) {
        val adStatus = checkAdStatus(holder) ?: return
        val (isLoading, isReady) = adStatus

        when {
            isReady -> {
                DebugLog2.printMessage(TAG, "已加载激励广告, uuid:${holder.dataKey}, adSeatUuid:${holder.adSeatUuid}")
            }
            isLoading -> {
                DebugLog2.printMessage(TAG, "已启动加载激励广告, uuid:${holder.dataKey}, adSeatUuid:${holder.adSeatUuid}")
            }
            else -> {
                DebugLog2.printMessage(TAG, "启动加载激励广告, uuid:${holder.dataKey}, adSeatUuid:${holder.adSeatUuid}")
                // This local shadows the requestLogId field, which only onAdShow updates.
                val requestLogId = adProcessor?.loadRewardVideo(holder)
                // Stamped even when the load call returns null. RewardListener reads it through
                // getLoadStartTime.
                loadStartTime = System.currentTimeMillis()
                if (requestLogId != null) {
                    AdTrackingLogger.reportAdSdkSendDefault("task_page", "-1", "-1", 4, "-1", -1, "-1", holder.adSeatUuid, requestLogId,
                        redirectTypeMap[holder.adSeatUuid] ?: -1, null)
                }
            }
        }
    }

    /**
     * Called ahead of a tap so that rebindTaskHolder can often show at once. Unbound missions are
     * only logged, and only in debug mode.
     */
    fun preloadReward(missionUuid: Long) {
        val holder = taskWithHolderMap[missionUuid]
        if (holder != null) {
            DebugLog2.printMessage(TAG, "预加载激励广告, uuid:$missionUuid, adSeatUuid:${holder.adSeatUuid}")
            startLoad(holder)
        } else if (debugMode) {
            DebugLog2.printMessage(TAG, "未找到Key:${missionUuid}所对应的Holder")
        }
    }

    /**
     * 根据任务获取广告位置ID
     * @param model 任务
     * @return 广告位置ID
     */
    fun resolveAdSeatUuid(model: TaskItemModel): String? {
        // Redirect type 59 reads the tobid seat field. Any other value, including a missing
        // redirectInfo, reads the adxdata field. Either lookup yields null when the extra data is
        // absent.
        return if (model.redirectInfo?.redirectType == 59) {
            //TOBID的广告位置ID
            model.redirectInfo?.redirectExtra?.tobidAdSeatUuid
        } else {
            //ADxData的广告位置ID
            model.redirectInfo?.redirectExtra?.adxdataAdSeatUuid
        }
    }

    /**
     * 重新绑定Task Holder
     * @param model 任务
     */
    fun rebindTaskHolder(model: TaskItemModel) {
        // Main entry for playing a task's ad. It first re-points the shared holder at this task
        // through dataKey and taskItemMap, so that every later callback for the seat reaches this
        // task.
        val holder = taskWithHolderMap[model.missionUuid]
        if (holder != null) {
            //TopOn的广告位置ID原来映射的任务
            val oldTask = taskItemMap[holder.adSeatUuid]
            oldTask?.let { DebugLog2.printMessage(TAG, "清理taskWithHolderMap中旧任务, uuid:${it.missionUuid}, adSeatUuid:${holder.adSeatUuid} , name: ${it.missionName}") }
            //变更Holder的dataKey
            holder.dataKey = model.missionUuid.toString()
            //TopOn的广告位置ID映射到当前任务
            taskItemMap[holder.adSeatUuid] = model

            // A null status means no processor. No dialog or autoplay is set up in that case.
            val adStatus = checkAdStatus(holder) ?: return
            val (isLoading, isReady) = adStatus
            // Ready plays now and returns. Not loading starts a load. Already loading just falls
            // through. Both non-ready cases end up waiting with autoplay on.
            when {
                isReady -> {
                    DebugLog2.printMessage(TAG, "激励广告已经Ready,直接播放 uuid:${model.missionUuid}, adSeatUuid:${holder.adSeatUuid}")
                    showAd(holder)
                    return
                }
                !isLoading -> {
                    DebugLog2.printMessage(TAG, "激励广告未加载,启动加载 uuid:${model.missionUuid}, adSeatUuid:${holder.adSeatUuid}")
                    startLoad(holder)
                }
            }
            //启动自动播放功能
            autoPlay = true
            waitForLoad(holder)
            DebugLog2.printMessage(TAG, "激励广告未Ready,启动自动播放功能, uuid:${model.missionUuid}, adSeatUuid:${holder.adSeatUuid}")
        }
        // Runs only when no holder was found, because the holder branch above always returns or
        // finishes first.
        if (holder == null && debugMode) {
            DebugLog2.printMessage(TAG, "未找到Key:${model.missionUuid}所对应的Holder")
            Toast.makeText(hostActivity, "未找到Key:${model.missionUuid}所对应的Holder", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 根据missionUuid播放广告
     * @param missionUuid 任务UUID
     */
    private fun playByMissionUuid(missionUuid: Long) {
        // onAdLoaded reaches this with the uuid from taskItemMap, or with -1, which matches no
        // mission.
        val holder = taskWithHolderMap[missionUuid]
        if (holder != null) {
            showAd(holder)
        } else if (debugMode) {
            DebugLog2.printMessage(TAG, "未找到Key:${missionUuid}所对应的Holder")
            Toast.makeText(hostActivity, "未找到Key:${missionUuid}所对应的Holder", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 播放广告
     */
    private fun showAd(holder: RewardVideoHolder) {
        // One ad at a time. Because playing is set only in onAdShow, two calls before the first
        // show both get through.
        if (playing) {
            hostActivity.toastShort(hostActivity, "正在播放，请稍后重试")
            return
        }
        // Reset for every show, so one ad's watched close does not suppress the next ad's close
        // handling.
        closeHandled = false
        //启动对系统返回页面类型的监听
        if (AbTestStrategy.isAdTypeForceClosed(holder.mddAdFirmId)) {
            RewardVideoCloseInjector.startWatch(hostActivity.application, AppOptionConfig.instance.rewardViewAdActivityList, {
                closeHandled = true
                DebugLog2.printMessage(TAG, "点击返回示例应用场景的 ad_close_click 埋点, adSeatUuid:$adSeatUuid,requestLogId: $requestLogId, mddAdFirmId:$mddAdFirmId, adPlacementId:$adPlacementId")
                rewardListener?.reportAdClosed(adSeatUuid, requestLogId, mddAdFirmId, adPlacementId)
            }, { resetPlayState() })
        }

        adProcessor?.showRewardVideo(hostActivity, holder)
    }

    /**
     * Not started on a finishing activity, so no dialog or timeout is left behind.
     */
    private fun waitForLoad(holder: RewardVideoHolder) {
        if (hostActivity.isFinishing) return
        loadingHolder = holder
        hostActivity.showLoadingDialog()
        hostActivity.postUiTask(hideLoadingTask, 10 * 1000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Lifecycle callbacks are not removed here; onActivityDestroyed removes them.
     */
    override fun onDestroy() {
        adProcessor?.unRegisterOnRewardVideoListener()
        //调用SDK方法清除广告信息
        adProcessor?.destroyReward()
        RewardVideoCloseInjector.clearCloseViewCreator()
        //停止对系统返回页面类型的监听
        RewardVideoCloseInjector.stopWatch()
    }

    /**
     * Returns null when no processor exists. Every caller treats null as "do nothing".
     */
    private fun checkAdStatus(holder: RewardVideoHolder): RewardVideoAdStatus? {
        return adProcessor?.checkRewardVideo(holder)
    }

    /**
     * Turns processor callbacks into controller state and host activity calls. Each callback finds
     * its task through taskItemMap by ad seat, so seats never rebound by rebindTaskHolder reach no
     * task.
     */
    class RewardListener(val controller: RewardVideoTaskController) : BaseRewardVideoCallback() {
        /**
         * Set by onReward, reset at play start and checked at play end. This lets a play that ends
         * without a reward be treated as a failure.
         */
        private var rewardGranted = false

        override fun getSeatId(): String {
            return "task_page"
        }

        override fun getAdType(adSeatAd: String): Int {
            return controller.redirectTypeMap[adSeatAd] ?: -1
        }

        override fun getLoadStartTime(): Long {
            return controller.loadStartTime
        }

        override fun onAdLoaded(params: RewardVideoParamBean, isTimeout: Boolean) {
            super.onAdLoaded(params, isTimeout)
            // Resolves to -1 when the seat has not been rebound to any task.
            val uuid = controller.taskItemMap[params.adSeatUuid]?.missionUuid ?: -1L
            DebugLog2.printMessage(TAG, "加载激励广告成功, uuid:$uuid, adSeatUuid:${params.adSeatUuid}")
            // Only the seat the dialog waits on autoplays. A preload of seat B that finishes while
            // the dialog waits on seat A does not play.
            if (controller.autoPlay && params.adSeatUuid == controller.loadingHolder?.adSeatUuid) {
                DebugLog2.printMessage(TAG, "自动播放激励广告, uuid:$uuid, adSeatUuid:${params.adSeatUuid}")
                controller.autoPlay = false
                controller.playByMissionUuid(uuid)
                controller.hideLoading()
            }
        }

        override fun onAdFailed(params: RewardVideoParamBean, code: String?) {
            super.onAdFailed(params, code)
            val uuid = controller.taskItemMap[params.adSeatUuid]?.missionUuid ?: -1L
            DebugLog2.printMessage(TAG, "加载激励广告失败, uuid:$uuid, adSeatUuid:${params.adSeatUuid}")
            // Same outcome as the timeout, but triggered by the SDK's failure. loadingHolder stays
            // set and interruptLoadAd is not called.
            if (controller.autoPlay && params.adSeatUuid == controller.loadingHolder?.adSeatUuid) {
                controller.autoPlay = false
                controller.hideLoading()
                var tip = "暂无可观看视频，请稍后重试"
                controller.redirectTypeMap[params.adSeatUuid]?.let { redirectType ->
                    if (redirectType == 29) {
                        tip = "商城火爆，请稍后重试"
                    }
                }
                controller.hostActivity.toastShort(controller.hostActivity, tip)
            }
        }

        override fun onAdShow(params: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdShow(params, adInfo)
            // Stores the values that the background play report, the close watcher and
            // resetPlayState rely on.
            controller.playing = true
            controller.showTimeMillis = System.currentTimeMillis()
            controller.requestLogId = params.requestLogId ?: "-1"
            controller.mddAdFirmId = adInfo?.adFirmInfo?.mddDotAdFinalFirmId ?: "-1"
            controller.adPlacementId = adInfo?.adFirmInfo?.adPlacementId ?: "-1"
            controller.adSeatUuid = params.adSeatUuid
            // Dismisses the dialog and the timeout in case the show came through a direct showAd.
            controller.hideLoading()
            DebugLog2.printMessage(TAG, "展示激励广告, toponAdSeatUuid:${params.adSeatUuid}")
        }

        override fun onAdPlayStart(params: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdPlayStart(params, adInfo)
            controller.rewardReached = false
            //激励广告展示成功后取消自动播放功能
            controller.autoPlay = false
            // Cleared for each new play, so a reward from an earlier ad does not count for this
            // one.
            rewardGranted = false
            controller.taskItemMap[params.adSeatUuid]?.let { task ->
                DebugLog2.printMessage(TAG, "开始播放激励广告, uuid:${task.missionUuid}, toponAdSeatUuid:${params.adSeatUuid}")
                //判断此任务的跳转类型
                if (task.redirectInfo?.redirectType == 59) {
                    controller.hostActivity.onPlayCsjMallStart(task)
                } else {
                    controller.hostActivity.onPlayRewardVideoStart(task)
                }
            }
        }

        override fun onReward(params: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            // Set even when the seat has no task, so onAdPlayEnd will not also report failure.
            rewardGranted = true
            controller.taskItemMap[params.adSeatUuid]?.let { task ->
                DebugLog2.printMessage(TAG, "达成激励广告的激励条件,请求获取激励, uuid:${task.missionUuid}, adSeatUuid:${params.adSeatUuid}")
                //判断此任务的跳转类型
                if (task.redirectInfo?.redirectType == 59) {
                    controller.hostActivity.onReachedCsjMallCondition(task)
                } else {
                    controller.hostActivity.onReachedRewardCondition(task)
                }
            }
        }

        override fun onAdPlayEnd(params: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdPlayEnd(params, adInfo)
            // Set when playback ends, whether or not a reward came. The background report uses it.
            controller.rewardReached = true
            //结束播放激励广告的判断，以播放完成为依据，并非奖励回调
            controller.taskItemMap[params.adSeatUuid]?.let { task ->
                DebugLog2.printMessage(TAG, "结束播放激励广告, uuid:${task.missionUuid}, adSeatUuid:${params.adSeatUuid}")
                //没有获取到奖励的时候手动触发判断
                if (!rewardGranted) {
                    // Playback ended without onReward, so it goes through the same failure path
                    // with no ad info and message "-1".
                    onAdPlayFailed(params, null, "-1")
                }
            }
        }

        override fun onAdPlayFailed(params: RewardVideoParamBean, adInfo: ThirdAdInfo?, msg: String?) {
            controller.taskItemMap[params.adSeatUuid]?.let { task ->
                DebugLog2.printMessage(TAG, "未达成激励广告的激励条件, uuid:${task.missionUuid}, adSeatUuid:${params.adSeatUuid}")
                // Clears playing only when the seat maps to a task. Otherwise it stays set until
                // onAdClosed resets it.
                controller.playing = false
                //未达成激励广告的激励条件的播放,做失败处理
                controller.hostActivity.onUnReachedRewardCondition(task, params.adSeatUuid)
            }
        }

        override fun onAdClosed(params: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            //控制下，有关闭监听到时候就不触发了
            if (!controller.closeHandled) {
                // When the close watcher has already reported this close, base handling is skipped
                // to avoid reporting it twice.
                super.onAdClosed(params, adInfo)
            }
            // Play state is reset on every close, watched or not.
            controller.resetPlayState()
        }

        override fun onAdPlayClicked(params: RewardVideoParamBean, adInfo: ThirdAdInfo?) {
            super.onAdPlayClicked(params, adInfo)
            if (AppOptionConfig.instance.taskPageIncentiveSkipSplash) {
                // Raises the application flag only when the task-page option is on. This code
                // never lowers it.
                MddApplication.skipOnceWakeupShowAd = true
            }
        }

        override fun getAdProcessor(): RewardVideoAdProcessor? {
            return controller.adProcessor
        }

        /**
         * Looks up by ad seat uuid in holderMap, the same key bindTaskHolder used to store the
         * holder.
         */
        override fun getHolder(toponAdSeatUuid: String): RewardVideoHolder? {
            return controller.holderMap[toponAdSeatUuid]
        }
    }
}
