/*
 * Keeps the current episode's vote and interactive player plugins, fetched through a view model
 * shared with the activity, and decides during playback whether one may be shown. onCreate
 * attaches the observers, and requestPluginList then starts a fetch whose result refills
 * pluginModels and replays any resume-after-login plugin through uiCase. On each playback tick,
 * tryShowPluginAt preloads assets, checks orientation and ad or dialog state, and picks a plugin
 * via findPluginAt and comparePluginPriority. It then asks for a suspended ad covering the next
 * ten units before handing the plugin to uiCase. Vote and interaction replies update the cached
 * model in place, matched by uuid.
 */
package com.veldato.maiduidui.controller.vod

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.account.LifecycleListener
import app.common.ImageUrlResolver
import app.network.Resource
import app.util5.DisplayUtils
import ad.reward.ItemCallback
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.http.params.PlayerPluginInteractiveParam
import com.veldato.maiduidui.http.params.PlayerPluginListParam
import com.veldato.maiduidui.http.params.PlayerPluginVotingParam
import com.veldato.maiduidui.libs.repository.model.PlayerPluginInteractiveModel
import com.veldato.maiduidui.libs.repository.model.PlayerPluginVotingModel
import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel
import com.veldato.maiduidui.libs.repository.model.VodPlayVotePluginOptionModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.uicase.VodPlayerUiPluginUiCase
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.VideoViewViewModel

class VodPlayerUiPluginController(private val activity: BaseVideoPlayActivity, private val uiCase: VodPlayerUiPluginUiCase) :
    LifecycleListener {
    private val tag = VodPlayerUiPluginController::class.java.simpleName
    /**
     * Holds only VOTE and INTERACTIVE plugins from the latest list result. Any non-success status
     * empties it, so a failed reload also removes the previous plugins.
     */
    private val pluginModels = ArrayList<VodPlayPluginModel>()
    private val pluginCacheUtilLazy = lazy { ImageUrlResolver() }
    private val pluginCacheUtil: ImageUrlResolver by pluginCacheUtilLazy
    /**
     * Free text echoed by appendPluginDebugInfo; nothing in this class writes it.
     */
    var debugLog = ""

    private val videoViewModelLazy = lazy {
        ViewModelProviders.of(activity).get(VideoViewViewModel::class.java)
    }
    private val videoViewModel: VideoViewViewModel by videoViewModelLazy
    /**
     * The observers are kept as fields so that onCreate registers these exact instances.
     */
    private val pluginListObserver = Observer<Resource<List<VodPlayPluginModel>?>> {
        onPluginListResult(it)
    }
    private val pluginInteractiveObserver = Observer<Resource<PlayerPluginInteractiveModel?>> {
        onPluginInteractiveResult(it)
    }
    private val pluginVotingObserver = Observer<Resource<PlayerPluginVotingModel?>> {
        onPluginVotingResult(it)
    }

    /**
     * Returns nothing. The reply arrives through pluginInteractiveObserver, and the vod and
     * episode uuids are null when the activity has no vodData.
     */
    fun requestInteractivePlugin(pluginModel: VodPlayPluginModel) {
        videoViewModel.playerPluginInteractive(
            PlayerPluginInteractiveParam(
                activity.vodData?.vodUuid,
                activity.vodData?.currentEpisodeUuid,
                pluginModel.uuid
            )
        )
    }

    fun requestVotingPlugin(pluginModel: VodPlayPluginModel, optionModel: VodPlayVotePluginOptionModel) {
        videoViewModel.playerPluginVoting(
            PlayerPluginVotingParam(
                activity.vodData?.vodUuid,
                activity.vodData?.currentEpisodeUuid,
                pluginModel.uuid,
                optionModel.uuid
            )
        )
    }

    /**
     * On success, copies the returned option list onto the cached plugin with the same uuid and
     * marks it joined. If a reload has already dropped that plugin, the reply is discarded. Other
     * statuses are ignored.
     */
    private fun onPluginVotingResult(res: Resource<PlayerPluginVotingModel?>) {
        when (res.status) {
            Status.SUCCESS -> {
                res.data ?: return
                res.data?.let {
                    val model = findPluginByUuid(it.uuid)
                    model?.votingOptionList = it.votingOptionList
                    model?.joinStatus = 1
                }
            }
            else -> {}
        }
    }

    /**
     * Mirrors onPluginVotingResult, but copies the feedback text instead of the options.
     */
    private fun onPluginInteractiveResult(res: Resource<PlayerPluginInteractiveModel?>) {
        when (res.status) {
            Status.SUCCESS -> {
                res.data ?: return
                res.data?.let {
                    val model = findPluginByUuid(it.uuid)
                    model?.interactiveFeedbackCopywriting = it.interactiveFeedbackCopywriting
                    model?.joinStatus = 1
                }
            }
            else -> {}
        }
    }

    /**
     * Writes one line per cached plugin with uuid, time point and type, or a single notice when
     * the list is empty. debugLog is only appended when plugins exist.
     */
    fun appendPluginDebugInfo(str: StringBuilder) {
        if (pluginModels.isEmpty()) {
            str.append("没有播放器插件数据\n")
            return
        }
        for (model in pluginModels) {
            val uuid = model.uuid
            val time = model.timePoint
            val pluginType = model.pluginType
            str.append("播放器插件：uuid=" + uuid + " 时间点=" + time + " 类型=" + pluginType + "\n")
        }
        str.append("测试日志：" + debugLog + " \n")
    }

    private fun onPluginListResult(res: Resource<List<VodPlayPluginModel>?>) {
        when (res.status) {
            Status.SUCCESS -> {
                // Cleared before refilling so that plugins from the previous episode never linger.
                // A null data payload leaves the list empty, but the resume check still runs.
                pluginModels.clear()
                res.data?.let {
                    for (model in it) {
                        if (model.pluginType == VodPlayPluginModel.VOTE) {
                            pluginModels.add(model)
                        } else if (model.pluginType == VodPlayPluginModel.INTERACTIVE) {
                            pluginModels.add(model)
                        }
                    }
                }
                //请求插件完毕以后检查是否有继续观看需要显示
                uiCase.toResumePluginFromLoginEvent(pluginModels, pluginCacheUtil)
            }
            else -> {
                pluginModels.clear()
            }
        }
    }

    fun requestPluginList(vodUuid: String?, episodeUuid: String?) {
        //是否青少年模式
        if (UserSession.isYouthOrVisitorMode() || UserSession.isYouthModeLoggedIn()) {
            return
        }
        videoViewModel.playerPluginList(
            PlayerPluginListParam(
                vodUuid, episodeUuid
            )
        )
        // Closes whatever plugin is on screen while the new list loads.
        uiCase.closePlugin()
    }

    override fun onCreate(data: Bundle?) {
        // The request methods report only through these observers, so this must run before results
        // are expected.
        videoViewModel.playerPluginListResult().observe(activity, pluginListObserver)
        videoViewModel.playerPluginInteractiveResult().observe(activity, pluginInteractiveObserver)
        videoViewModel.playerPluginVotingResult().observe(activity, pluginVotingObserver)
    }

    override fun onDestroy() {
        uiCase.onDestroy()
    }

    /**
     * A plugin matches when time equals its timePoint, or time is at or after it by less than the
     * playback rate. For example, with timePoint 100 and rate 1.5, times 100 and 101 match but 102
     * does not. With rate 1.0, only 100 matches. A matching unjoined interactive plugin with a
     * ready cache wins at once. Otherwise the first ready vote plugin is kept. When ignore is
     * false, the pick must also pass comparePluginPriority.
     */
    fun findPluginAt(time: Long, ignore: Boolean = true): VodPlayPluginModel? {
        if (pluginModels.isEmpty()) {
            return null
        }

        //获取普通投票弹幕
        var model: VodPlayPluginModel? = null
        // Falls back to 1.0 when there is no player, so the window is then a single time unit.
        val speed = activity.videoView?.mediaPlayer?.playbackRate ?: 1.0f
        for (pluginModel in pluginModels) {
            //当前时间点没到 不处理
            if (time != pluginModel.timePoint && (time < (pluginModel.timePoint ?: 0L) || (time - (pluginModel.timePoint ?: 0L)) >= speed)) {
                continue
            }
            val lastIsInteractive: Boolean = model?.pluginType == VodPlayPluginModel.INTERACTIVE
            if (!lastIsInteractive && pluginModel.pluginType == VodPlayPluginModel.INTERACTIVE && pluginModel.joinStatus == VodPlayPluginModel.PLUGIN_JOIN_STATE_0 && pluginModel.isReadyPreLoadCache) {
                model = pluginModel
                break
            } else if (model == null && pluginModel.pluginType == VodPlayPluginModel.VOTE && pluginModel.isReadyPreLoadCache) {
                model = pluginModel
            }
        }
        if (model == null) {
            return null
        }
        if (ignore) {
            return model
        }
        val priorityResult = comparePluginPriority(model)
        return if (priorityResult >= 0) {
            model
        } else {
            null
        }
    }

    /**
     * Checks other plugins in list order, skipping the model itself and joined interactive
     * plugins. The first peer that decides returns at once, so list order matters. A peer with the
     * same time returns comparePluginTypeTo directly. A peer up to 10 before the model gives -1
     * unless the model's type ranks higher. A peer up to 9 after gives -2 if the model ranks
     * lower. 1 means no conflict.
     */
    private fun comparePluginPriority(model: VodPlayPluginModel): Int {
        for (pluginModel in pluginModels) {
            if (pluginModel.uuid == model.uuid) {
                continue
            }
            if (pluginModel.pluginType == VodPlayPluginModel.INTERACTIVE && pluginModel.joinStatus == VodPlayPluginModel.PLUGIN_JOIN_STATE_1) {
                continue
            }
            val time1 = model.timePoint ?: 0L
            val time2 = pluginModel.timePoint ?: 0L
            // Example for the -1 case: model at 100 and peer at 95 give a delta of 105, which lies
            // in 100..110. A peer at 105 gives 115, which is outside that range, and falls to the
            // -2 check instead.
            val delta = (pluginModel.timePoint ?: 0L) + 10L
            if (time1 == time2) {
                return model.comparePluginTypeTo(pluginModel)
            }
            if (delta in time1..(time1 + 10) && model.comparePluginTypeTo(pluginModel) <= 0) {
                return -1
            }
            if (time2 in time1 until (time1 + 10) && model.comparePluginTypeTo(pluginModel) < 0) {
                return -2
            }
        }
        return 1
    }

    /**
     * Returns false with no plugins, and false for advertType 1 unless showPosition is 0. The
     * positive results come from canTriggerPluginAt, which runs tryShowPluginAt and so may preload
     * and show a plugin as a side effect.
     */
    fun canShowAdAt(
        time: Int, adItem: AdvertModel.AdvertsItemModel?,
        susAdMaterial: AdvertModel.SusAdMaterial?,
    ): Boolean {
        if (pluginModels.isEmpty()) {
            return false
        }
        if (adItem?.advertType == 1 && susAdMaterial?.showPosition != 0) {
            return false
        }
        if (adItem?.advertType == 0 && susAdMaterial?.showPosition != 0) {
            if (canTriggerPluginAt(time)) {
                return true
            }
            var i = time
            // closeTime defaults to 10. The loop is inclusive, so 11 times are probed with ignore
            // = true, and priority is skipped for them.
            val end = time + (susAdMaterial?.closeTime ?: 10)
            while (i <= end) {
                if (findPluginAt(i.toLong(), true) != null) {
                    return true
                }
                i++
            }
            return false
        } else {
            return canTriggerPluginAt(time)
        }
    }

    private fun canTriggerPluginAt(time: Int): Boolean {
        return tryShowPluginAt(time) > 0
    }

    /**
     * Returns 0 when there are no plugins, -1 in portrait and -2 to -10 for each blocking state.
     * It returns 1 once the ad lookup has started, but the plugin appears only if that lookup
     * finds no ad. Preloading runs before every check, even in portrait.
     */
    fun tryShowPluginAt(time: Int): Int {
        if (pluginModels.isEmpty()) {
            return 0
        }
        triggerPluginsAt(time)
        //横屏
        if (!DisplayUtils.isPortrait(activity)) {
            //结束弹窗
            if (activity.videoView?.isEndDialogShowing() == true) {
                return -2
            }
            //播放广告中
            if (activity.videoLShapeAdUiCase?.isAdShowing() == true) {
                return -3
            }
            //H5广告展示中
            if (activity.videoSusAdUiCase?.isH5Visible() == true) {
                return -4
            }
            //有广告展示中
            if (activity.videoSusAdUiCase?.isAdVisible() == true) {
                return -5
            }
            //有广告正在广告播放
            if (activity.videoView!!.isAdPlayingAt(false)) {
                return -9
            }
            //继续观看
            if (uiCase.hasResumePluginData(time)) {
                uiCase.toResumePluginFromLoginEvent(pluginModels, pluginCacheUtil)
                return -10
            }
            //查找覆盖时间点
            val model = findPluginAt(time.toLong(), false) ?: return -7
            //插件在横屏展示中
            if (uiCase.isPluginShowByUuid(model.uuid ?: 0L)) {
                return -6
            }
            if (activity.videoPlayController?.shouldShowAd(time, time + 10) == true) {
                return -8
            }
            // The window is the same ten units as the shouldShowAd check. The plugin is shown only
            // when no suspended ad comes back for it.
            loadSusAdAt(time, time + 10, object : ItemCallback<AdvertModel.AdvertsItemModel?> {
                override fun accept(adModel: AdvertModel.AdvertsItemModel?) {
                    if (adModel != null) {
                        return
                    }
                    uiCase.showPlugin(model, pluginCacheUtil, 100)
                }

            })
            return 1
        } else {
            return -1
        }
    }

    /**
     * With no suspended-ad controller, the callback runs synchronously with null, so the plugin is
     * shown before tryShowPluginAt returns.
     */
    private fun loadSusAdAt(startTime: Int, endTime: Int, callback: ItemCallback<AdvertModel.AdvertsItemModel?>) {
        if (activity.videoSusAdController == null) {
            callback.accept(null)
        } else {
            activity.videoSusAdController?.loadAdvertsRange(startTime, endTime, callback)
        }
    }

    fun findNearestPlugin(
        time: Long,
        speed: Long,
        debugId: String?,
    ): VodPlayPluginModel? {
        return null
    }

    /**
     * Linear scan returning the first plugin with an equal uuid; a null uuid matches nothing.
     */
    fun findPluginByUuid(uuid: Long?): VodPlayPluginModel? {
        uuid ?: return null
        for (pluginModel in pluginModels) {
            if (pluginModel.uuid?.equals(uuid) == true) {
                return pluginModel
            }
        }
        return null
    }

    fun findPluginInRange(time: Long, speed: Long, debugId: String?): VodPlayPluginModel? {
        return null
    }

    /**
     * pluginCacheUtil decides for each plugin from its timePoint (null taken as 0) and the current
     * time whether to preload now.
     */
    fun triggerPluginsAt(time: Int) {
        if (pluginModels.isEmpty()) {
            return
        }
        for (pluginModel in pluginModels) {
            if (pluginCacheUtil.shouldPreload(pluginModel.timePoint ?: 0L, time)) {
                pluginCacheUtil.preload(activity, pluginModel)
            }
        }
    }

    /**
     * Replays the resume handling against the current list without refetching.
     */
    fun resumePluginsFromLogin() {
        uiCase.toResumePluginFromLoginEvent(pluginModels, pluginCacheUtil)
    }
}
