/*
 * Runs the practice video page: it reads the practice id, module id and task flag from the
 * launching intent into one CantoneseDetailData instance and passes that same instance to a
 * controller, a page UI helper, a player UI helper and a logger, so all of them read and write
 * shared state. The activity forwards lifecycle callbacks and view listener events to these
 * helpers, and they call back into its public methods (renderData, updateSubtitle, the recording
 * callbacks, onRecordResultShow) to update the views. Views must be bound in initViews before
 * setupListeners runs and before any helper callback touches them. A main-thread EventBus handler
 * turns task toast events into mission status updates and a claim-reward banner that slides in
 * from the right edge.
 */
package com.veldato.maiduidui.activity

import android.Manifest
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.controller.cantoneseTalk.CantoneseTalkVideoController
import com.veldato.maiduidui.libs.repository.model.CantoneseGoldenPhrasesSentence
import com.veldato.maiduidui.libs.repository.model.CantonesePracticeModel
import com.veldato.maiduidui.libs.repository.model.CantoneseSlang
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel
import com.veldato.maiduidui.libs.repository.model.QueryCantonesePracticeScoreModel
import com.veldato.maiduidui.log.CantoneseTalkVideoLog
import com.veldato.maiduidui.model.bean.CantoneseDetailData
import com.veldato.maiduidui.pages.follow_up_detail.FollowUpClaimRewardUiCase
import com.veldato.maiduidui.uicase.CantoneseTalkFirstTipsUiCase
import com.veldato.maiduidui.uicase.CantoneseTalkVideoPageUiCase
import com.veldato.maiduidui.uicase.CantoneseTalkVideoPlayUiCase
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkPracticeSubtitleView
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkRecordButtonView
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkTeachSubtitleView
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkTopBarView
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkWordCardView
import app.navigation.MddRouter
import app.event.ModuleEvent
import app.event.ToastInfoEvent
import app.util5.DisplayUtils
import app.util5.JsonUtils2
import app.util5.SvgaImageCache
import app.common.AudioMediaUtil
import app.common.DeviceProfile
import app.common.toast.ToastUtils
import app.login.LoginRouter
import app.permission.PermissionHelper
import app.dialog2.SvgaLoadingDialog
import plugins.PluginRegistry
import application.RxjavaApplication
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 广东话口语详情播放页
 *
 * 负责页面布局、点击事件分发和各模块的组装。
 * 复杂业务拆分到以下缓存类中：
 * - [CantoneseTalkVideoPlayUiCase] 播放、语速、静音
 * - [CantoneseTalkVideoPageUiCase] 页面状态、字幕缓存、标帜弹层
 * - [CantoneseTalkVideoLog] 埋点上报
 * - [CantoneseDetailData] 数据模型
 */
class CantoneseTalkVideoActivity : BaseActivity() {

    // ========== 缓存类 ==========

    private val vodData = CantoneseDetailData()

    /**
     * Each helper is built on first use with this activity and the shared vodData. The player
     * helper is first touched inside initViews, before the intent extras are copied into vodData.
     * The controller is first touched in onCreate.
     */
    private val controller by lazy { CantoneseTalkVideoController(this, vodData) }
    private val pageUiCache by lazy { CantoneseTalkVideoPageUiCase(this, vodData) }
    private val playerUiCache by lazy { CantoneseTalkVideoPlayUiCase(this, vodData) }
    /**
     * The logger is public so that collaborators can report events through the activity.
     */
    val log by lazy { CantoneseTalkVideoLog(this, vodData) }
    internal val tipsUiCase:CantoneseTalkFirstTipsUiCase by lazy { CantoneseTalkFirstTipsUiCase(this) }

    // ========== 视图引用 ==========

    private lateinit var statusBarHeightView: View
    /**
     * Internal rather than private, so other classes in the module can reach the result image
     * view.
     */
    internal lateinit var imgResult: ImageView
    private lateinit var topBar: CantoneseTalkTopBarView
    private lateinit var teachSubtitleView: CantoneseTalkTeachSubtitleView
    private lateinit var practiceSubtitleView: CantoneseTalkPracticeSubtitleView
    private lateinit var recordButton: CantoneseTalkRecordButtonView
    private lateinit var tvThemeTitle: TextView

    // ========== 其他字段 ==========

    private val claimRewardTipsView: SVGAImageView by lazy { SVGAImageView(context) }
    /**
     * This stays null until initFollowUpClaimRewardUiCase runs near the end of onCreate. The
     * banner click handler uses a safe call on it.
     */
    private var claimRewardUiCase: FollowUpClaimRewardUiCase? = null

    // ========== 生命周期方法 ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        // This hook runs before super.onCreate, so it sees the activity before the base class has
        // set it up.
        RxjavaApplication.instance.onActivityPreCreate(this)
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initViews looks up views, and views must exist before
        // setupListeners assigns callbacks to them.
        setContentView(R.layout.activity_cantonese_talk_video)
        initViews()
        setupListeners()

        keepScreenOn(true)
        PluginRegistry.loadProxyCacheSdk()
        // A missing extra becomes -1, and that value is passed to loadData unchanged.
        vodData.goldenPhrasesUuid = intent.getLongExtra(KEY_VOD_ID, -1)
        vodData.moduleUuid = intent.getStringExtra(KEY_MODULE_UUID)
        vodData.isTaskRouter = intent.getBooleanExtra(KEY_IS_TASK, false)
        // The controller's onCreate is called before loadData, so whatever it sets up exists when
        // loading starts.
        controller.onCreate(null)
        controller.loadData(vodData.goldenPhrasesUuid)
        initFollowUpClaimRewardUiCase()
        // The entry tips are anchored to the record start button, so the button must already be
        // bound by initViews.
        pageUiCache.showEnterTips(recordButton.getRecordStartBtn())
    }

    override fun onResume() {
        super.onResume()
        playerUiCache.playIfNotRecording()
    }

    override fun onPause() {
        super.onPause()
        // On pause, voice and controls are disabled and controller playback is stopped. onStop
        // then also cancels any active recording.
        playerUiCache.disableVoiceAndControls()
        controller.stopPlayback()
    }

    override fun onStop() {
        super.onStop()
        playerUiCache.onPlayerPaused()
        controller.cancelRecordingIfActive()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The record button is returned to its waiting state before the controller is torn down.
        recordButton.setWaitStatus()
        controller.onDestroy()
        pageUiCache.resetPracticeState()
        playerUiCache.release()
        tipsUiCase.dismiss()
    }

    override fun finish() {
        // This runs before super.finish. Clearing the PermissionHelper callback drops the callback
        // registered by requestRecordPermission, so a late permission result does not reach this
        // finishing page.
        playerUiCache.onPlayerResumed()
        PermissionHelper.getInstance().clearCallback()
        super.finish()
    }

    override fun onBackPressed() {
        // 录音进行中时拦截返回键，仅关闭提示弹层
        if (recordButton.isInRecording()) {
            if (tipsUiCase.isShowing()) {
                tipsUiCase.dismiss()
            }
            return
        }
        super.onBackPressed()
    }

    override fun initLoadDialog() {
        // The loading dialog is created only once, the first time it is needed, and later calls
        // reuse it. It is cancelable, and the base hook gets a chance to configure it.
        if (loadingDialog == null) {
            loadingDialog = SvgaLoadingDialog(this)
            loadingDialog!!.setCancelable(true)
            afterCreateLoadDialog(loadingDialog)
        }
    }

    override fun isStatusBarDarkFont() = false
    /**
     * Night mode is forced for this page, paired with light status-bar text from
     * isStatusBarDarkFont.
     */
    override fun getDefLocalNightModel() = AppCompatDelegate.MODE_NIGHT_YES

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded to PermissionHelper so that the onGranted or onDenied callback
        // from requestRecordPermission fires.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting defers the resize until the views have been laid out under the new
        // configuration, so the size calculations see the new dimensions. The same steps that
        // initViews runs at startup are repeated here, followed by repositioning the tips.
        topBar.post {
            playerUiCache.updateLayoutSize()
            teachSubtitleView.updateLayoutHeight()
            practiceSubtitleView.refreshLayout()
            refreshRecordButtonLayout()
            refreshMainLayout()
            tipsUiCase.scheduleUpdatePosition()
        }
    }

    // ========== 视图初始化 ==========

    private fun initViews() {
        imgResult = findViewById(R.id.img_result)
        statusBarHeightView= findViewById(R.id.status_bar_view)
        topBar = findViewById(R.id.top_bar)
        teachSubtitleView=findViewById(R.id.teach_subtitle_view)
        practiceSubtitleView = findViewById(R.id.practice_subtitle_view)
        recordButton = findViewById(R.id.record_button)
        tvThemeTitle = findViewById(R.id.tv_theme_title)

        // Applies the screen-size rules once at startup. onConfigurationChanged re-runs the same
        // set.
        teachSubtitleView.updateLayoutHeight()
        practiceSubtitleView.refreshLayout()
        playerUiCache.updateLayoutSize()
        refreshRecordButtonLayout()
        refreshMainLayout()
    }

    private fun refreshMainLayout(){
        // On a small screen the top bar is 48dp and the status-bar spacer gets half the status bar
        // height, for example 24px becomes 12px. Otherwise the top bar is 52dp and the spacer gets
        // the full height.
        var isSmallScreen = isSmallScreen()
        val params=topBar.layoutParams
        if(isSmallScreen){
            params!!.height= DisplayUtils.dpToPxCompat(context, 48f)
        } else {
            params!!.height= DisplayUtils.dpToPxCompat(context, 52f)
        }
        topBar.setLayoutParams(params)

        val statusParams = statusBarHeightView.layoutParams
        if (statusParams != null) {
            statusParams.height = if (isSmallScreen) getStatusBarHeight() / 2 else getStatusBarHeight()
        }
    }

    private fun refreshRecordButtonLayout() {
        val params = recordButton.layoutParams
        // The narrow-screen check comes first and gives 130dp. A small screen gives 124dp and any
        // other screen gives 153dp. isSmallScreen already excludes narrow screens, so the first
        // two branches never overlap.
        if (DeviceProfile.getInstance().isNarrowScreen(context)) {
            params.height = DisplayUtils.dpToPxCompat(context, 130f)
        } else if (isSmallScreen()) {
            params.height = DisplayUtils.dpToPxCompat(context, 124f)
        } else {
            params.height = DisplayUtils.dpToPxCompat(context, 153f)
        }
        recordButton.layoutParams = params
    }

    // ========== 事件监听 ==========

    private fun setupListeners() {
        topBar.onBackClickListener = { onBackPressed() }

        topBar.onTeachClickListener = {
            if (pageUiCache.toggleTeachMode()) {
                playerUiCache.resetTeachSegment()
            }
        }

        // One listener object is shared by both subtitle views, so word-card actions behave the
        // same in teach mode and in practice mode.
        val cb = object : CantoneseTalkWordCardView.SlangCardListener {
            override fun onCardCoverClick(slang: CantoneseSlang?): Boolean {
                // Returning false while recording refuses the click. Returning true means the
                // click opened the slang video and was reported.
                if (controller.isRecording2()) return false
                controller.openSlangVod(slang)
                log.reportVodClick(slang)
                return true
            }

            override fun canPlay(slang: CantoneseSlang?): Boolean {
                if (controller.isRecording2()) return false
                // Returns true only when the controller actually toggled the slang audio. In that
                // case the click is logged and voice is turned back on.
                if (controller.toggleSlangAudio(slang)) {
                    log.reportSlangPlayClick(slang)
                    playerUiCache.setVoiceEnabled(true)
                    return true
                }
                return false
            }

            override fun getPlayer(): AudioMediaUtil = controller.getPlayer()

            override fun onCollectClick(slang: CantoneseSlang?) {
                // Collecting requires login. A null slang or a uuid of 0 or less is ignored. The
                // log records the target state, which is the opposite of the current state.
                if (!UserSession.isLoggedIn()) {
                    LoginRouter.showDefaultLoginDialog(context)
                    return
                }
                val uuid = slang?.uuid ?: 0L
                if (uuid <= 0) return
                val currentCollected = slang?.isCollection() ?: false
                log.reportSlangCollect(slang, !currentCollected)
                // On success, the local flag flips between 1 and 0, the collect icon is
                // re-rendered and a toast is shown. On failure, nothing changes and no toast is
                // shown.
                controller.toggleSlangCollection(uuid, currentCollected) { success ->
                    if (success) {
                        slang?.isCollected = if (!currentCollected) 1 else 0
                        practiceSubtitleView.renderCollectStatus(!currentCollected)
                        ToastUtils.showShortMessage(
                            context,
                            if (!currentCollected) "已收藏到知识卡" else "已取消收藏"
                        )
                    }
                }
            }
        }

        practiceSubtitleView.cb = cb
        teachSubtitleView.cb = cb

        recordButton.onRecordActionListener = object : CantoneseTalkRecordButtonView.RecordActionListener {
            override fun canRecord(): Boolean {
                // Three gates are checked in order: login, then microphone permission (which
                // starts a permission request and refuses this attempt), then a record duration
                // from dateModel. A null dateModel counts as 0, which refuses the attempt.
                if (!UserSession.isLoggedIn()) {
                    LoginRouter.showDefaultLoginDialog(context)
                    return false
                }
                if (!controller.hasRecordPermission()) {
                    requestRecordPermission()
                    return false
                }
                return (vodData.dateModel?.findRecordDuration() ?: 0L) > 0
            }

            override fun onPlayAudio() {
                // The user-audio playback state is marked first, then practice playback is
                // restarted, and only then is the recorded file played and the click reported.
                vodData.startPlayUserAudioCacheCb()
                playerUiCache.restartPractice()
                controller.playRecordedFile()
                log.reportPlaybackClick()
            }

            override fun onRecordStart() {
                // Video voice is disabled while recording, so the speaker does not play into the
                // microphone.
                playerUiCache.disableVoice()
                controller.scheduleStopRecording(200L)
            }

            override fun onRecordStop() {
                controller.tryFinishRecording()
            }

            override fun onRecordReset() {
                // A reset only cancels a pending stop. It does not cancel an active recording.
                controller.cancelPendingStop()
            }
        }

        recordButton.onPracticeModelChangeListener = object : CantoneseTalkRecordButtonView.PracticeModelChangeListener {
            override fun onPracticeModeChanged(isPractice: Boolean) {
                // A repeated event for the mode already active returns early.
                if (vodData.isPracticeMode == isPractice) return
                // enterPracticeMode runs only when the switch is accepted. The record tip is shown
                // whenever vodData ends up in practice mode after the call.
                val switched = pageUiCache.switchPracticeMode(isPractice)
                if (switched) {
                    playerUiCache.enterPracticeMode()
                }
                if (vodData.isPracticeMode) {
                    pageUiCache.showRecordAudioTips(recordButton.getAudioRecordBtn())
                }
            }
        }

        recordButton.onSpeedChangeListener = object : CantoneseTalkRecordButtonView.SpeedChangeListener {
            override fun onSpeedChanged(speedRate: Float) {
                // This comparison runs before applySpeedRate, so getSpeedRate still returns the
                // old rate, and only a real change is logged.
                if (controller.getSpeedRate() != speedRate) {
                    log.reportPlaySpeedClick(speedRate, 0)
                }
                controller.applySpeedRate(speedRate)
                // The video's speed is changed only while the user's own recording is not playing.
                if (!vodData.isPlayUserAudioCache) {
                    playerUiCache.setPlaybackSpeed(speedRate)
                }
            }
        }
    }

    // ========== 公共方法（供缓存类调用） ==========

    fun renderData(practiceModel: CantonesePracticeModel?, videoUrl: String?) {
        // A null practice model clears the theme title. The same model is then passed on to the
        // player, to page state and to the controller durations.
        tvThemeTitle.text = practiceModel?.theme
        playerUiCache.setupPlayer(practiceModel, videoUrl)
        pageUiCache.readMemberLevel(practiceModel)
        controller.updateDurations(practiceModel)
    }

    fun updateSubtitle(sentence: CantoneseGoldenPhrasesSentence?, forceShow: Boolean) {
        // The teach view is updated when it is visible or when forceShow is set.
        if (teachSubtitleView.visibility == View.VISIBLE||forceShow) {
            teachSubtitleView.setSubtitle(sentence)
        }
        if (practiceSubtitleView.visibility == View.VISIBLE) {
            // The practice view is updated only while it is visible. Every call with a sentence
            // that carries slang reports a card show and a video show, so repeated calls for the
            // same sentence report again.
            practiceSubtitleView.setSubtitle(sentence)
            if(sentence!=null) {
                val slangModel = sentence!!.cantoneseSlang
                if(slangModel!=null) {
                    log.reportSlangCardShow(slangModel)
                    log.reportVodShow(slangModel)
                }
            }

        }
    }

    /**
     * This overload takes a playback position and lets the page helper choose the sentence.
     */
    fun updateSubtitle(currentPositionMs: Long) {
        pageUiCache.updateSubtitleAt(currentPositionMs)
    }

    fun updatePracticeSubtitle() {
        pageUiCache.markPracticeSentence()
    }

    fun startMutedVideoPlayback() {
        playerUiCache.seekToPracticeSentence()
    }

    fun pauseVideo(enableVoice: Boolean) {
        playerUiCache.setVoiceEnabled(enableVoice)
    }

    fun getAudioMediaUtil(): AudioMediaUtil = controller.getPlayer()

    fun pauseAudio() {
        controller.stopMediaPlayer()
    }

    fun requestRecordPermission() {
        // Requests only RECORD_AUDIO. If granted, the controller is notified. If denied, a
        // permission tip is shown. The callback is cleared again in finish.
        PermissionHelper.getInstance().requestPermission(this, arrayOf(Manifest.permission.RECORD_AUDIO),
            object : PermissionHelper.PermissionCallback {
                override fun onGranted() { controller.onRecordPermissionGranted() }
                override fun onDenied() { pageUiCache.showRecordPermissionTip() }
            })
    }

    fun reLoadData() {
        // Reloads using the id that onCreate read from the intent.
        controller.loadData(vodData.goldenPhrasesUuid)
    }

    // ========== 录音相关公共方法 ==========

    fun isRecording(): Boolean = controller.isRecording2()

    fun onRecordingStarted(maxDurationMs: Long) {
        recordButton.startProgress(maxDurationMs)
    }

    fun onRecordingStopped(filePath: String, durationMs: Long) {
        // A stopped recording and a completed recording are handled identically. Both restore
        // voice and put the button in its stopped state.
        playerUiCache.enableVoice()
        recordButton.setStopStatus()
    }

    fun onRecordingCompleted(filePath: String, durationMs: Long) {
        playerUiCache.enableVoice()
        recordButton.setStopStatus()
    }

    fun onRecordingError() {
        playerUiCache.enableVoice()
        // An error restores voice but returns the button to its waiting state rather than its
        // stopped state.
        recordButton.setWaitStatus()
    }

    // ========== 录音日志方法 ==========

    fun appendRecordLog(log: String) {
        // The message is posted to the button's message queue, so it is applied on the main thread
        // after the current work finishes.
        recordButton.post { recordButton.logInfo(log) }
    }

    fun showRecordLog(log: String, type: Int) {
        recordButton.logEvent(log, type)
    }

    fun showPracticeError(msg: String, log: String) {
        recordButton.showErrorTip(msg)
    }

    fun showRecordProcessLog(progress: Long, progressRatio: Double, isNearEnd: Boolean) {
    }

    fun changeSubTitleStyle(isPracticeMode: Boolean) {
        // The previous score image and its scale animation are cleared before switching, so a
        // result from the other mode does not stay on screen.
        imgResult.setVisibility(View.INVISIBLE)
        imgResult.setImageResource(0)
        pageUiCache.cancelScaleAnimation()
        if (isPracticeMode) {
            // Only one subtitle view is visible at a time. Each refresh is posted so that it
            // measures the view after the visibility change has been laid out.
            practiceSubtitleView.show()
            teachSubtitleView.hide()
            recordButton.showReadAlongHint()
            practiceSubtitleView.post {
                practiceSubtitleView.refreshLayout()
            }
        } else {
            practiceSubtitleView.hide()
            teachSubtitleView.show()
            teachSubtitleView.post {
                teachSubtitleView.updateLayoutHeight()
            }
        }
    }

    fun onRecordResultShow(score: QueryCantonesePracticeScoreModel?) {
        // Results are shown only while the practice subtitle is visible. A null score or a missing
        // level image gives an empty URL.
        if(practiceSubtitleView.visibility==View.VISIBLE){
            imgResult.setVisibility(View.VISIBLE)
            imgResult.setImageResource(0)
            practiceSubtitleView.onRecordResultShow(score)
            val url = score?.levelImg?:""
            // After the result image is shown, the speed tip appears only when the score level is
            // exactly 3 and the speed is exactly 1f.
            pageUiCache.showResultImage(url) {
                if (score != null && score.level == 3 && recordButton.getSpeedValue() == 1f) {
                    pageUiCache.showQueryScopeTips(recordButton.getSpeedBtn())
                }
            }
        }
    }

    // ========== 工具方法 ==========

    fun getLastRecordSpeed(): Float = controller.getLastSpeedRate()

    fun getPlaybackSpeed(): Float = controller.getSpeedRate()

    /**
     * The setter mirrors every value, including null, onto the top bar bubble.
     */
    var tipBubble: String? = null
        set(text) {
            field = text
            topBar.setTipBubble(text)
        }

    fun changeTopBarTeachVisibility(isShow: Boolean) {
        topBar.setBubbleVisible(isShow)
    }
    fun wantToCancelTalkRecording(){
        recordButton.resetToIdle()
    }
    fun isSmallScreen():Boolean{
        // A screen counts as small when it is not narrow and its aspect ratio is below 16/9, which
        // is about 1.778. For example, a ratio of 1.5 is small and a ratio of 2.0 is not.
        val ratio = DeviceProfile.getAspectRatio(context)
        val isSmallScreen = (!DeviceProfile.getInstance().isNarrowScreen(context) && ratio < 16f / 9f)
        return isSmallScreen
    }

    private fun handleClaimRewardSuccess() {
        // Does nothing when the module id is null or empty. Otherwise it posts the id tagged with
        // this context's hash code.
        if (vodData.moduleUuid.isNullOrEmpty()) return
        ModuleEvent.sender.post(vodData.moduleUuid ?: "", context.hashCode())
    }

    /**
     * 处理任务流程中的 toast 事件。
     */
    private fun handleTaskFinishToastEvent(event: ToastInfoEvent) {
        // If the task data or the ladder list is missing, the event is ignored. When today's
        // progress has no ladder uuid (the -1 fallback), the current ladder is the first ladder
        // with missionStatus 0. Otherwise it is the ladder whose uuid matches.
        val moduleModel = vodData.taskData ?: return
        val ladderMissionList = moduleModel.module.ladderMissionList ?: return
        val ladderUuid = moduleModel.module.toDayProgress?.ladderUuid ?: -1L
        val currentLadder = if (ladderUuid == -1L) {
            ladderMissionList.firstOrNull { it.ladderInfo?.missionStatus == 0 }
        } else {
            ladderMissionList.firstOrNull { it.ladderInfo?.ladderUuid == ladderUuid }
        } ?: return

        // The event's comma-separated ids must contain the current ladder's uuid as text, with
        // "-1" used when that uuid is null. For example, "5,7" matches ladder 7 and "5" does not.
        val dataUuidList = event.toastInfo?.dataUuids?.split(",") ?: emptyList()
        if (!dataUuidList.contains(currentLadder.ladderInfo?.ladderUuid?.toString() ?: "-1")) return

        val hasAwards = currentLadder.ladderInfo?.awards?.isNotEmpty() ?: false
        // A ladder with awards moves to status 2 and shows the claim banner. A ladder without
        // awards moves to status 1.
        if (hasAwards) {
            vodData.toDayMissionStatus = 2
            currentLadder.ladderInfo?.missionStatus = 2
        } else {
            vodData.toDayMissionStatus = 1
            currentLadder.ladderInfo?.missionStatus = 1
        }

        // Makes sure today's progress records this ladder, either by creating the progress or by
        // filling in a missing uuid. An existing uuid is never overwritten.
        val toDayProgress = moduleModel.module.toDayProgress
        if (toDayProgress == null) {
            moduleModel.module.toDayProgress =
                FollowUpModuleModel.ToDayProgressModel(currentLadder.ladderInfo?.ladderUuid)
        } else if (toDayProgress.ladderUuid == null) {
            moduleModel.module.toDayProgress?.ladderUuid = currentLadder.ladderInfo?.ladderUuid
        }
        vodData.toDayMission = currentLadder
        if (hasAwards) showTaskClaimRewardTips()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveTaskFinishToastEvent(event: ToastInfoEvent) {
        JsonUtils2.toJson4(event)
        // Only sourceType 1 is handled. A missing type defaults to -1 and is ignored.
        when (event.toastInfo?.sourceType ?: -1) {
            1 -> handleTaskFinishToastEvent(event)
        }
    }

    private fun showTaskClaimRewardTips() {
        // A view can have only one parent, so any earlier banner is detached before it is added
        // again.
        if (claimRewardTipsView.parent != null) (claimRewardTipsView.parent as ViewGroup).removeView(claimRewardTipsView)
        SvgaImageCache.getInstance().loadSvgaSimple(context, claimRewardTipsView, "cantonese_task_success.svga")
        claimRewardTipsView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER)
        val activity = rootView as ViewGroup
        val layoutParams = FrameLayout.LayoutParams(
            DisplayUtils.dpToPx(context, 160f),
            DisplayUtils.dpToPx(context, 110f))
        // The banner is pinned to the top end, below the status-bar spacer (or 20dp if the spacer
        // has no layout params), and starts fully off-screen because its right margin equals minus
        // its width.
        layoutParams.gravity = Gravity.END or Gravity.TOP
        layoutParams.rightMargin = -layoutParams.width
        layoutParams.topMargin = statusBarHeightView.layoutParams?.height ?:DisplayUtils.dpToPx(context, 20f)
        activity.addView(claimRewardTipsView, layoutParams)
        // After layout, the margin is recomputed from the measured width and animated to 0 over
        // 300ms, which slides the banner in.
        claimRewardTipsView.post {
            val params = claimRewardTipsView.layoutParams as FrameLayout.LayoutParams
            params.rightMargin = -claimRewardTipsView.width
            claimRewardTipsView.layoutParams = params
            android.animation.ValueAnimator.ofInt(params.rightMargin, 0).apply {
                duration = 300; addUpdateListener {
                    (claimRewardTipsView.layoutParams as FrameLayout.LayoutParams).rightMargin = it.animatedValue as Int
                    claimRewardTipsView.layoutParams = claimRewardTipsView.layoutParams
                }
            }.start()
        }
        claimRewardTipsView.setOnClickListener {
            hideTaskClaimRewardTips()
            // The click first hides the banner. It then claims the last ladder with status 2 and
            // sends the uuids of all status-2 ladders. Missing mission ids, types and uuids become
            // -1.
            val moduleModel = vodData.taskData ?: return@setOnClickListener
            val ladderMissionList = moduleModel.module.ladderMissionList ?: return@setOnClickListener
            val moduleId = vodData.moduleUuid ?: ""
            val lastLadder = ladderMissionList.lastOrNull { it.ladderInfo?.missionStatus == 2 } ?: return@setOnClickListener
            val missionUuid = lastLadder.missionUuid ?: -1L
            val type = lastLadder.type ?: -1
            val ladderUuid = lastLadder.ladderInfo?.ladderUuid ?: -1L
            val awardList = lastLadder.ladderInfo?.awards ?: emptyList()
            val ladderUuidList = ladderMissionList.filter { it.ladderInfo?.missionStatus == 2 }
                .mapNotNull { it.ladderInfo?.ladderUuid }
            val smsContent = moduleModel.module.shareUrl ?: ""
            log.reportGetPrizeClick(missionUuid, type, ladderUuidList)
            claimRewardUiCase?.init(null, moduleId, missionUuid, type, ladderUuid, ladderUuidList.toMutableList(), awardList.toMutableList(), smsContent)
        }
    }

    private fun hideTaskClaimRewardTips() {
        // If the layout params are not FrameLayout params, nothing happens. Otherwise the right
        // margin is animated from 0 to minus the width, and the view is detached when the
        // animation ends.
        val layoutParams = when (val params = claimRewardTipsView.layoutParams) { is FrameLayout.LayoutParams -> params; else -> return }
        val anim = android.animation.ValueAnimator.ofInt(0, -claimRewardTipsView.width)
        anim.duration = 300
        anim.addUpdateListener {
            layoutParams.rightMargin = it.animatedValue as Int
            claimRewardTipsView.layoutParams = layoutParams
        }
        anim.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                (claimRewardTipsView.parent as? ViewGroup)?.removeView(claimRewardTipsView)
            }
        })
        anim.start()
    }

    private fun initFollowUpClaimRewardUiCase() {
        // The first callback ignores its arguments. The second callback runs
        // handleClaimRewardSuccess. The view model is initialized immediately after construction.
        claimRewardUiCase =FollowUpClaimRewardUiCase(
            this,
            this,
            supportFragmentManager,
            { _, _ -> },
            { handleClaimRewardSuccess() }
        ).also { it.initViewModel() }
    }

    companion object {
        /**
         * These keys name the intent extras that onCreate reads.
         */
        private const val KEY_VOD_ID = "goldenPhrasesUuid"
        private const val KEY_IS_TASK = "isTask"
        private const val KEY_MODULE_UUID = "moduleUuid"

        /**
         * 打开广东话口语详情页。
         *
         * @param goldenPhrasesUuid 广东话口语练习唯一id
         * @param isTask            是否为任务路由
         */
        fun openVideoPage(goldenPhrasesUuid: Long, taskId: String?, isTask: Boolean = false) {
            // Delegates to the router service, passing the id, the task id and the task flag
            // unchanged.
            MddRouter.getService().cantoneseTalkVideoPage(goldenPhrasesUuid, taskId, isTask);
        }
    }
}
