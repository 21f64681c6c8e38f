/*
 * Manages one in-player plugin overlay, either a vote view or an interactive view, for the video
 * play activity. showPlugin picks or builds a cached view by plugin type, mounts it in the video
 * view's plugin layout and keeps it as the current view; closePlugin resets it and unmounts it.
 * Player-state, ad-tag and orientation callbacks show, hide or close that current view. A click
 * from a logged-out user is saved as LoginBackActionData before login starts; afterwards
 * onLoginEvent asks for landscape, and toResumePluginFromLoginEvent re-shows the same plugin and
 * repeats the click or vote.
 */
package com.veldato.maiduidui.uicase

import com.veldato.maiduidui.log.LogManager
import android.content.res.Configuration
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.entry.VodDetailData
import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel
import com.veldato.maiduidui.libs.repository.model.VodPlayVotePluginOptionModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.vod.VodBaseUIPluginView
import com.veldato.maiduidui.view.vod.VodPlayInteractivePluginView
import com.veldato.maiduidui.view.vod.VodPlayVotePluginView
import app.common.DeviceProfile
import app.common.ImageUrlResolver
import kotlin.math.abs
import app.playback.DurationHelper
import app.util5.DisplayUtils
import app.util5.IoExecutor
class VodPlayerUiPluginUiCase(private val activity: BaseVideoPlayActivity) : LifecycleEventObserver {

    private val TAG: String = VodPlayerUiPluginUiCase::class.java.simpleName

    /**
     * The single mounted plugin view. Null means none is current, and every show, hide and query
     * method reads it.
     */
    private var tagPluginView: VodBaseUIPluginView? = null
    /**
     * Views built by getPluginView, keyed by plugin type, so each type's view is created once and
     * reused. Entries are never removed here.
     */
    private val cachePluginMap: MutableMap<Int, VodBaseUIPluginView> = LinkedHashMap()

    /**
     * Does nothing on any lifecycle event; teardown happens only when onDestroy is called.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    /**
     * Skipped when the activity has no vod data. The labels carry the plugin uuid, vod uuid,
     * episode number, episode uuid and plugin type.
     */
    private fun logPluginShow(model: VodPlayPluginModel) {
        val vodData: VodDetailData = activity.vodData ?: return
        val labelJsonData: LogLabelJsonData = LogFormatter.createLogLabel(activity, 5)
            .putParam0("PARAM_0", model.uuid)
            .putParam1("PARAM_1", vodData.getVodUuid())
            .putParam2("PARAM_2", vodData.getPlayingEpisodeNum())
            .putParam3("PARAM_3", vodData.getCurrentEpisodeUuid())
            .putParam4("PARAM_4", model.pluginType)
        val detailDataJsonData: LogDetailJsonData = LogFormatter.newLogDetail()
            .putDataV1("player_plugin_name", model.name)
        LogManager.recordTyped2(
            "drama_detail_page",
            "player_plugin_show",
            labelJsonData,
            LogFormatter.newLogValue(),
            detailDataJsonData
        )
    }

    /**
     * Builds the same labels as logPluginShow under player_plugin_click. For a vote, PARAM_5 and
     * the option name are added as well.
     */
    private fun logPluginClick(model: VodPlayPluginModel, optionModel: VodPlayVotePluginOptionModel?) {
        val vodData: VodDetailData = activity.vodData ?: return
        val labelJsonData: LogLabelJsonData = LogFormatter.createLogLabel(activity, 6)
            .putParam0("PARAM_0", model.uuid)
            .putParam1("PARAM_1", vodData.getVodUuid())
            .putParam2("PARAM_2", vodData.getPlayingEpisodeNum())
            .putParam3("PARAM_3", vodData.getCurrentEpisodeUuid())
            .putParam4("PARAM_4", model.pluginType)
        val detailDataJsonData: LogDetailJsonData = LogFormatter.newLogDetail()
            .putDataV1("player_plugin_name", model.name)
        if (optionModel != null) {
            labelJsonData.putParam5("PARAM_5", optionModel.uuid)
            detailDataJsonData.putDataV1("player_plugin_option_name", optionModel.optionContent)
        }
        LogManager.recordTyped2(
            "drama_detail_page",
            "player_plugin_click",
            labelJsonData,
            LogFormatter.newLogValue(),
            detailDataJsonData
        )
    }

    /**
     * Snapshot taken when a logged-out user acts, so the action can be replayed after login.
     * process comes from playerProgress, realProcess is mddTsAdSourceProgressMs in seconds, and
     * resumePrecent is the view's untilCloseTimePrecent.
     */
    data class LoginBackActionData(
        val vodUuid: String?,
        val episodeUuid: String?,
        val pluginType: Int,
        val uuid: Long,
        val optionUuid: Long,
        val resumePrecent: Int,
        val process: Int,
        /**真实进度(秒),倒退太多时不允许恢复*/
        val realProcess: Int,
        var switchToHorizontal: Boolean,//是否需要切换屏幕方向
        var tryResumeCount: Int,//尝试复原的次数
    )

    /**
     * Pending replay, set by saveLoginBackData. It is cleared after 8 failed tries, or once
     * toResumePluginFromLoginEvent finds the player ready.
     */
    private var loginBackActionData: LoginBackActionData? = null

    /**
     * Only resets the current view. Cached views and any saved login data are left as they are.
     */
    fun onDestroy() {
        tagPluginView?.reset()
        tagPluginView = null
    }

    /**
     * Does nothing when no plugin is current. States -1, 5 and 7 close it, 3 hides it unless
     * isAdPlayingAt is true for either argument, 4 shows it again, and any other state is ignored.
     */
    fun onPlayerStateChanged(state: Int) {
        val pluginView = tagPluginView ?: return
        val videoView = activity.getVideoView() ?: return
        when (state) {
            -1, 7 -> closePlugin()
            3 -> {
                if (!videoView.isAdPlayingAt(false)
                    && !videoView.isAdPlayingAt(true)
                ) {
                    pluginView.onHide()
                }
            }
            4 -> {
                pluginView.onShow()
            }
            5 -> closePlugin()
        }
    }

    /**
     * Acts only while the plugin is visible. A tag duration that DurationHelper counts as long
     * shows the view; any other duration hides it.
     */
    fun onMddPlayerAdTsTagChange(newTagPosInSec: Int, tagDuration: Int) {
        if (!isPluginShow()) {
            return
        }
        if (DurationHelper.companion.isLongVideo(tagDuration)) {
            tagPluginView?.onShow()
        } else {
            tagPluginView?.onHide()
        }
    }

    private val pluginActionListener: VodBaseUIPluginView.Listener =
        object : VodBaseUIPluginView.Listener {
            // Missing values fall back to -1, and realProcess falls back to 0; for example, 83500
            // ms is stored as 83. switchToHorizontal starts true so onLoginEvent requests
            // landscape once, and tryResumeCount starts at 0.
            private fun saveLoginBackData(
                view: VodBaseUIPluginView,
                model: VodPlayPluginModel,
                optionModel: VodPlayVotePluginOptionModel?
            ) {
                val vodData: VodDetailData = activity.vodData ?: return
                val lastVodUuid: String? = vodData.getVodUuid()
                val lastEpisodeUuid: String? = vodData.getCurrentEpisodeUuid()
                val pluginType = model.pluginType ?: -1
                val uuid = model.uuid ?: -1L
                val optionUuid = optionModel?.uuid ?: -1L
                val untilCloseTimePrecent = view.untilCloseTimePrecent
                val process: Int = activity.videoView?.playerProgress ?: -1
                val realProcess: Int = (activity.videoView?.mddTsAdSourceProgressMs ?: 0) / 1000
                loginBackActionData = LoginBackActionData(
                    lastVodUuid,
                    lastEpisodeUuid,
                    pluginType,
                    uuid,
                    optionUuid,
                    untilCloseTimePrecent,
                    process,
                    realProcess,
                    true,
                    0,
                )
            }

            // When the user is logged in, the plugin is requested and marked joined. Later clicks
            // with joinStatus 1 do nothing, so the click is reported only once.
            override fun onPluginClick(plugin: VodBaseUIPluginView, pluginModel: VodPlayPluginModel) {
                if (!UserSession.isLoggedIn()) {
                    saveLoginBackData(plugin, pluginModel, null)
                    activity.toLogin()
                    return
                }
                val joinStatus = pluginModel.joinStatus
                if ((joinStatus == null || joinStatus != 1)) {
                    activity.playerUiPluginController.requestInteractivePlugin(pluginModel)
                    pluginModel.joinStatus = 1
                    //上报点击
                    logPluginClick(pluginModel, null)
                }
            }

            // Unlike onPluginClick, this has no joinStatus guard, so every call sends a vote
            // request. The chosen option is marked locally and its count raised (9 becomes 10),
            // then proportions are recomputed and a vote view is refreshed.
            override fun onOptionClick(
                plugin: VodBaseUIPluginView, pluginModel: VodPlayPluginModel,
                optionModel: VodPlayVotePluginOptionModel
            ) {
                if (!UserSession.isLoggedIn()) {
                    saveLoginBackData(plugin, pluginModel, optionModel)
                    activity.toLogin()
                    return
                }
                activity.playerUiPluginController.requestVotingPlugin(pluginModel, optionModel)

                pluginModel.joinStatus = 1
                val votingOptionList = pluginModel.votingOptionList
                if (votingOptionList != null) {
                    for (model in votingOptionList) {
                        if (model.uuid == optionModel.uuid) {
                            model.chooseStatus = 1
                            model.votingNum = model.votingNum + 1
                        }
                    }
                }
                pluginModel.refreshOptionProportion()
                (plugin as? VodPlayVotePluginView)?.refreshModel(pluginModel)
                //上报点击
                logPluginClick(pluginModel, optionModel)
            }

            // fromUser is not used; every close goes through closePlugin.
            override fun onPluginClose(plugin: VodBaseUIPluginView, fromUser: Boolean) {
                closePlugin()
            }
        }

    /**
     * Treats streamSwitchParam1/streamSwitchParam2 as a width-to-height ratio. Example: 4 and 3 in
     * a 1920x1080 view gives 1.33 < 1.78, so margin = (1920 - 1440) / 2 = 240. When the stream
     * ratio is wider than the view, or any value is 0, the margin stays 0.
     */
    private fun getVideoHorizontalMargin(): Int {
        var margin = 0
        val mediaPlayer = activity.videoView.mediaPlayer ?: return margin
        val p0: Int = mediaPlayer.streamSwitchParam1
        val o0: Int = mediaPlayer.streamSwitchParam2
        val height: Int = activity.videoView.height
        val width: Int = activity.videoView.width
        if (o0 != 0 && p0 != 0 && height != 0 && width != 0) {
            val wd: Float = p0 * 1.0f / o0
            if (wd > width * 1.0f / height) {
            } else {
                margin += (width - (wd * height).toInt()) / 2
            }
        }
        return margin
    }

    /**
     * Type 0 builds a vote view and type 1 an interactive view. Any other type returns null and
     * nothing is cached.
     */
    private fun getPluginView(pluginType: Int): VodBaseUIPluginView? {
        var view = cachePluginMap[pluginType]
        if (view == null) {
            when (pluginType) {
                0 -> {
                    view = VodPlayVotePluginView(activity)
                }
                1 -> {
                    view = VodPlayInteractivePluginView(activity)
                }
            }
            view?.let {
                cachePluginMap[pluginType] = it
            }
        }
        return view
    }

    /**
     * @return 负数表示不加载,正数表示加载
     */
    fun showPlugin(
        item: VodPlayPluginModel,
        pluginCacheUtil: ImageUrlResolver,
        startCloseProcess: Int
    ): Int {
        //横屏下才有插件
        if (DisplayUtils.isPortrait(activity)) {
            // Return codes: -1 for portrait, -2 when the same uuid is already current, -3 for no
            // video view, -4 for no type, -5 for an unsupported type, and 1 when shown.
            return -1
        }
        //同一插件已显示时不重复加载
        if (isPluginShowByUuid(item.uuid ?: 0)) {
            // A null uuid is checked as 0.
            return -2
        }
        //先关闭掉旧的插件
        closePlugin()
        // Any previous plugin is already closed at this point, so an early return below leaves no
        // plugin showing.
        val videoView = activity.videoView ?: return -3
        val pluginType = item.pluginType
        if (pluginType == null) {
            return -4
        }
        val container = videoView.getPluginLayout(true)
        val view: VodBaseUIPluginView = getPluginView(pluginType) ?: return -5
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = lp
        // The container is emptied before adding, so it holds only this view.
        container.removeAllViews()
        container.addView(view)
        tagPluginView = view
        view.setListener(pluginActionListener)
        tagPluginView?.setPluginCacheUtil(pluginCacheUtil)
        tagPluginView?.setStartCloseProcess(startCloseProcess)
        // The same margin is applied to both sides, which keeps the overlay inside the picture
        // area computed by getVideoHorizontalMargin.
        val videoHorizontalMargin = getVideoHorizontalMargin()
        view.setVodMarginRight(videoHorizontalMargin)
        view.setVodMarginLeft(videoHorizontalMargin)
        view.bindModel(item)
        view.onShow()

        //上报展示
        if (startCloseProcess == 100) {
            // Only a start value of 100 is reported. A resume from login passes the saved
            // percentage, which is reported only when it equals 100.
            logPluginShow(item)
        }
        return 1
    }

    /**
     * The current reference is cleared before the container lookup, so the state still ends up
     * closed when the video view is missing.
     */
    fun closePlugin() {
        val pluginView = tagPluginView ?: return
        pluginView.reset()
        tagPluginView = null
        val videoView = activity.videoView ?: return
        val container = videoView.getPluginLayout(false)
        container?.removeAllViews()
    }

    /**
     * The isNarrowScreen result is discarded. Any switch to portrait closes the plugin, matching
     * showPlugin's refusal in portrait.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        DeviceProfile.getInstance().isNarrowScreen(activity)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            closePlugin()
        }
    }

    /**
     * False when no plugin is current; otherwise the view decides whether the uuid matches.
     */
    fun isPluginShowByUuid(showUuid: Long): Boolean {
        return tagPluginView?.matchesPluginUuid(showUuid) ?: false
    }

    /**
     * False when no plugin is current; otherwise it follows the view's own visibility check.
     */
    fun isPluginShow(): Boolean {
        return tagPluginView?.isVisibleToUser() ?: false
    }

    fun isPluginPause(): Boolean {
        return tagPluginView?.isPaused() ?: false
    }

    /**
     * Acts only when data is pending. If the screen is still portrait after 1000 ms on the main
     * thread, auto orientation is enabled. The flag is cleared so this happens once per saved
     * action.
     */
    fun onLoginEvent() {
        val actionData = loginBackActionData
        actionData ?: return
        if (actionData.switchToHorizontal && DisplayUtils.isPortrait(activity)) {
            IoExecutor.getInstance().postToMainDelayed({
                if (DisplayUtils.isPortrait(activity)) {
                    DisplayUtils.setAutoOrientation(activity)
                }
            }, 1000)
        }
        actionData.switchToHorizontal = false
    }

    /**
     * Returns 1 when nothing blocks. Otherwise it returns the first blocker in this order: end
     * dialog -1, ad due within the next 10 s -2, L-shape ad -3, H5 view -4, suspended ad -5.
     */
    private fun canResumePlugin(): Int {
        var result = 1
        val videoView = activity.videoView
        val currentTs = (videoView?.mddTsAdSourceProgressMs ?: 0) / 1000
        if (videoView?.isEndDialogShowing() == true) {
            result = -1
        } else if (activity.videoPlayController?.shouldShowAd(
                currentTs,
                currentTs + 10
            ) == true
        ) {
            result = -2
        } else if (activity.videoLShapeAdUiCase?.isAdShowing() == true) {
            result = -3
        } else if (activity.videoSusAdUiCase?.isH5Visible() == true) {
            result = -4
        } else if (activity.videoSusAdUiCase?.isAdVisible() == true) {
            result = -5
        }
        return result
    }

    /**
     * Matches when the current progress is within 4 of the saved playerProgress; for example, a
     * saved 120 matches 116 to 124.
     */
    fun hasResumePluginData(progress: Int): Boolean {
        return loginBackActionData != null && abs(progress - (loginBackActionData?.process ?: 0)) < 5
    }

    /**
     * Meant to be called repeatedly. It returns at once with no saved data or an empty list.
     */
    fun toResumePluginFromLoginEvent(datas: List<VodPlayPluginModel>, cacheUtil: ImageUrlResolver) {
        val backActionData = loginBackActionData ?: return
        if (datas.isEmpty()) {
            return
        }
        val realProcess = activity.videoView.mddTsAdSourceProgressMs / 1000

        // Until the player is ready, logged in and past 0 s, each call counts one try, and the 8th
        // failure drops the data. Once these hold, the data is cleared before the checks below, so
        // a resume is attempted at most once.
        if (activity.videoView.isPlayerReady()
            && UserSession.isLoggedIn()
            && realProcess > 0
        ) {
            loginBackActionData = null
        } else {
            backActionData.tryResumeCount++
            if (backActionData.tryResumeCount >= 8) {
                /*尝试恢复8次仍失败,则不再尝试*/
                loginBackActionData = null
            }
            return
        }
        //竖屏下不恢复
        if (DisplayUtils.isPortrait(activity)) {
            // The saved data is already cleared, so a portrait screen here cancels the replay for
            // good.
            return
        }

        // 如果不是详情相关的不恢复
        val vodData = activity.vodData
        // The replay happens only when both the vod and the episode are the ones saved.
        if (vodData != null && TextUtils.equals(vodData.getVodUuid(), backActionData.vodUuid)
            && TextUtils.equals(vodData.getCurrentEpisodeUuid(), backActionData.episodeUuid)
        ) {
            // 如果模型改变了,不恢复
            var resolveModel: VodPlayPluginModel? = null
            // If more than one entry has the saved uuid, the last one wins.
            for (it in datas) {
                if (it.uuid != null && it.uuid == backActionData.uuid) {
                    resolveModel = it
                }
            }
            if (resolveModel == null) {
                return
            }
            //真实进度没有相差太多,才能模拟点击
            if (abs(backActionData.realProcess - realProcess) * 1000 > 4000) {
                return
            }

            // Skipped when canResumePlugin reports a blocker. The show is posted first, and the
            // repeated click runs 600 ms later on the same view queue, after the plugin is mounted
            // and bound.
            val action = Runnable {
                if (canResumePlugin() < 0) {
                    return@Runnable
                }
                activity.videoView?.post {
                    showPlugin(resolveModel, cacheUtil, backActionData.resumePrecent)
                }
                activity.videoView?.postDelayed({
                    val pluginView: VodBaseUIPluginView? = tagPluginView
                    if (pluginView is VodPlayInteractivePluginView) {
                        // The interactive view repeats its image click; a vote view selects the
                        // saved option uuid instead.
                        pluginView.clickImgAction()
                    } else if (pluginView is VodPlayVotePluginView) {
                        pluginView.selectOptionByUuid(backActionData.optionUuid)
                    }
                }, 600)
            }
            // Portrait is checked again here; if the screen has turned portrait, the action never
            // runs.
            if (!DisplayUtils.isPortrait(activity)) {
                action.run()
            }
        }
    }
}
