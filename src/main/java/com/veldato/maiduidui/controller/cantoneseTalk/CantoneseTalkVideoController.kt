/*
 * Runs one Cantonese speaking-practice screen: it loads the practice model, records the learner
 * while the reference video plays muted, screens each take for speech, uploads it, submits the
 * uploaded URL for scoring and polls until a score or a stop condition arrives. Recorder events
 * come through recordListener, are posted to the main thread and reach handleRecordingFinished,
 * which leads to uploadAudio, then submitAudioUrl, then repeated startQueryPracticeScore calls
 * driven by queryScore and mainHandler. updateDurations, and optionally applySpeedRate, must run
 * before a take, because stopRecording refuses caps outside 1000 to 100000 ms. It also plays slang
 * audio, toggles slang collection and releases the recorder, player, timers and uploader in
 * onDestroy.
 */
package com.veldato.maiduidui.controller.cantoneseTalk

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import app.account.LifecycleListener
import app.common.AudioPlayer
import app.common.AudioMediaUtil
import app.common.toast.ToastUtils
import app.playback.AudioFocusHelper
import app.util5.ClickThrottle
import app.util5.JsonUtils2
import app.util5.Logger2
import app.util5.IoExecutor
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity
import com.veldato.maiduidui.activity.NewAutoPlayActivity
import com.veldato.maiduidui.libs.repository.model.CantonesePracticeModel
import com.veldato.maiduidui.libs.repository.model.CantoneseSlang
import com.veldato.maiduidui.libs.repository.model.MemberAntonesePractice
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.CantonesePracticeParam
import com.veldato.maiduidui.libs.repository.remote.param.CantoneseSlangCollectionParam
import com.veldato.maiduidui.libs.repository.remote.param.QueryCantonesePracticeScoreParam
import com.veldato.maiduidui.libs.repository.remote.param.SubmitCantonesePracticeAudioParam
import com.veldato.maiduidui.model.AppOptionConfig
import com.veldato.maiduidui.model.bean.CantoneseDetailData
import com.veldato.maiduidui.pages.follow_up_detail.FollowUpDetailViewModel
import com.veldato.maiduidui.util.MddMediaUtil
import com.veldato.maiduidui.util.audio.CantoneseTalkAudioRecordUtil
import com.veldato.maiduidui.viewmodel.CantoneseTalkViewModel
import kotlinx.coroutines.launch

/**
 * Writes shared state back onto vodData (dateModel, taskData). onCreate must run so that audio
 * focus loss reaches audioFocusListener.
 */
class CantoneseTalkVideoController(
    val activity: CantoneseTalkVideoActivity,
    val vodData: CantoneseDetailData
) : LifecycleListener {


    private val logTag = "CantoneseTalkTag-controller"

    /**
     * Obtained from the activity's ViewModel scope, so it is the same instance the activity gets
     * for CantoneseTalkViewModel.
     */
    private val dataViewModel by lazy {
        ViewModelProviders.of(activity).get(CantoneseTalkViewModel::class.java)
    }
    private val followUpViewModel by lazy { activity.viewModels<FollowUpDetailViewModel>().value }


    private val mainHandler = Handler(Looper.getMainLooper())

    private val recordDefErrorTips by lazy { activity.getString(R.string.cantonese_record_def_error) }

    private val noSpeechDataErrorTips by lazy { activity.getString(R.string.cantonese_record_no_speech_error) }

    /**
     * Chosen once, on first access: a player type of 2 in the app config selects AudioPlayer, and
     * any other value selects MddMediaUtil. Later config changes do not switch the player.
     */
    private val mediaUtil: AudioMediaUtil by lazy {
        if (AppOptionConfig.instance.androidAudioPlayerType == 2) {
            AudioPlayer.getInstance()
        } else {
            MddMediaUtil.instance
        }
    }

    /**
     * Focus is requested in stopRecording before a take. Focus changes reach audioFocusListener
     * once onCreate has attached it.
     */
    private val audioFocusChangeUtil by lazy {
        AudioFocusHelper(activity.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    }

    private val audioRecordUtil = CantoneseTalkAudioRecordUtil(activity.applicationContext)

    /**
     * Cap in ms passed to the recorder: the practice duration, scaled by speed in applySpeedRate,
     * plus the extension. For example, 7000 + 3000 = 10000.
     */
    private var maxRecordDuration: Long = 0

    private var practiceDuration = 0L

    private var extendDurationMs = 0L

    /**
     * Built on the first upload and reused after that, so its callback is bound only once.
     */
    private var audioUploader: Mp3UploadTask? = null

    fun getPlayer() = mediaUtil

    /**
     * Null when the recorder has no output file yet.
     */
    fun getRecordedFilePath() = audioRecordUtil.outputFile?.absolutePath

    fun stopPlayback() {
        this.stopMediaPlayer()
    }

    fun setSpeedRate(speed: Float) {
        speedRate = speed
    }

    fun getSpeedRate(): Float = speedRate

    fun getLastSpeedRate(): Float = lastSpeedRate

    /**
     * Leaves the actual cancel flow to the activity, which decides how to tear the take down.
     */
    fun cancelRecordingIfActive() {
        if (this.isRecording2()) {
            this.activity.wantToCancelTalkRecording()
        }
    }

    fun restartRecording(): Boolean {
        return this.startRecording()
    }

    fun stopMediaPlayer() {
        this.mediaUtil.stop()
    }

    /**
     * Returns true only when playback was started. A missing or non-http URL returns false, and
     * pressing again while the same URL plays stops it and returns false. A different URL simply
     * replaces what is playing.
     */
    fun toggleSlangAudio(item: CantoneseSlang?): Boolean {
        val str = item?.slangPronunciationAudio
        if (str == null || TextUtils.isEmpty(str) || !str.startsWith("http")) {
            return false
        }
        if (mediaUtil.isPlaying && TextUtils.equals(this.mediaUtil.getSource(), str)) {
            this.mediaUtil.stop()
            return false
        }
        mediaUtil.play(str)
        return true
    }

    fun openSlangVod(item: CantoneseSlang?) {
        val uuid = item?.slangAnalysisVod?.uuid ?: return
        NewAutoPlayActivity.startVodAutoPlay(activity, uuid)
    }

    fun isRecording2(): Boolean {
        return this.audioRecordUtil.isRecording()
    }


    /**
     * The scoring job currently being polled. It is null when no poll is active, and
     * startQueryPracticeScore does nothing while it is null.
     */
    private var queryScore: QueryScoreBean? = null

    fun playRecordedFile() {
        audioRecordUtil.outputFile?.absolutePath?.let { mediaUtil.play(it) }
    }

    /**
     * Passes maxRecordDuration as the recorder's cap. It checks neither the range nor permission.
     * On success the video starts muted so the learner can follow along; on failure the activity
     * is told.
     */
    fun startRecording(): Boolean {
        val started =
            this.audioRecordUtil.startRecording(this.maxRecordDuration, this.recordListener)
        if (started) {
            activity.startMutedVideoPlayback()
        }
        if (!started) {
            Logger2.i(this.logTag, "启动录音失败")
            activity.onRecordingError()
        }
        return started
    }

    private var pendingStopTask: Runnable? = null

    /**
     * Only the latest task handle is kept, and cancelPendingStop and onDestroy remove that one.
     * When it fires it runs stopRecording, which starts a new take.
     */
    fun scheduleStopRecording(delayMs: Long) {
        val stopTask = Runnable {
            stopRecording()
        }
        mainHandler.postDelayed(stopTask, delayMs)

        pendingStopTask = stopTask
    }

    /**
     * Returns the cap in ms when a take starts, or 0 when the range check, the permission check or
     * the recorder start fails.
     */
    fun stopRecording(): Long {
        pendingStopTask = null


        // Records the speed in force for this take so getLastSpeedRate can report it later.
        lastSpeedRate = speedRate
        audioFocusChangeUtil.requestFocus()


        stopPlayerSafely()
        // Accepts 1000 to 100000 ms inclusive. For example, a cap of 500 or 120000 is reported as
        // a recording error and returns 0.
        if (this.maxRecordDuration !in 1000L..<100001L) {
            activity.onRecordingError()
            return 0
        }
        // After permission is granted, onRecordPermissionGranted does not restart the take.
        if (!this.hasRecordPermission()) {
            activity.requestRecordPermission()
            return 0
        }

        return (if (this.startRecording()) this.maxRecordDuration else 0)
    }

    fun hasRecordPermission(): Boolean {
        return this.audioRecordUtil.hasRecordPermission()
    }

    /**
     * The take that asked for the permission was already refused, so none is started here; the
     * next press of the record button records.
     */
    fun onRecordPermissionGranted() {
        Logger2.i(this.logTag, "录音权限已授予")
    }

    private fun stopPlayerSafely() {
        this.mediaUtil.stop()
    }

    /**

     显示加载弹窗，调用后端的上传音频获得音频地址
     */
    fun uploadAudio(filePath: String) {
        // Any upload still running is cancelled before the shared uploader starts again.
        audioUploader?.cancel()
        if (null == audioUploader) {
            audioUploader = Mp3UploadTask.Builder().setCallback(object : Mp3UploadTask.UploadCallback {
                override fun onStart() {
                    activity.showLoadingDialog()
                }

                // The loading dialog stays up on success. submitAudioUrl and the polling that
                // follows hide it when they fail or finish.
                override fun onSuccess(uuid: String, accessUrl: String) {
                    this@CantoneseTalkVideoController.submitAudioUrl(accessUrl)
                }

                override fun onError(message: String) {
                    activity.hideLoadingDialog()
                    activity.showPracticeError(recordDefErrorTips, message)
                }

                override fun onCancelled() {
                    activity.hideLoadingDialog()
                }
            }).build()
        }
        audioUploader?.startUpload(filePath)
    }

    /**
     * A single Runnable instance, so rescheduleTask and onDestroy can remove pending copies of it
     * by identity.
     */
    private val queryScoreTask = Runnable { startQueryPracticeScore() }

    /**

     根据uuid、音频地址，提交音频，得到评分任务id，准备一个延时任务，用于调用后端查询评分任务。
     */
    fun submitAudioUrl(mediaUrl: String) {
        // A missing sentence segment is sent as uuid -1.
        val curSentenceGroup = vodData.findPracticeSentenceSegment()
        val req = SubmitCantonesePracticeAudioParam(
            this.vodData.goldenPhrasesUuid,
            curSentenceGroup?.uuid ?: -1L,
            mediaUrl,
            this.vodData.moduleUuid
        )

        val submitDataFlow = dataViewModel.submitCantonesePracticeAudio(req)
        // Collected in the activity's lifecycleScope, so collection stops when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            submitDataFlow.collect { resDataRes ->
                // do nothing while loading
                when (resDataRes.status) {
                    Status.SUCCESS -> {
                        val resData = resDataRes.data
                        val uuid = resData?.uuid ?: 0L//返回任务id，保存起来用于查询task的评分数据
                        // A missing or non-positive job id ends the flow here and hides the
                        // dialog.
                        if (uuid <= 0) {
                            activity.showPracticeError(recordDefErrorTips, "无效任务ID")
                            activity.hideLoadingDialog()
                            return@collect
                        }

                        // The interval is floored at 500 ms, so a server value of 200 or null
                        // becomes 500. A null times becomes 0, and then the limit is reached after
                        // the first query.
                        queryScore = QueryScoreBean(
                            uuid,
                            Math.max(resData?.frequency ?: 0L, 500L),
                            resData?.times ?: 0
                        )

                        // The first query runs immediately. Only the retries wait for the
                        // interval.
                        startQueryPracticeScore()
                    }

                    Status.ERROR -> {
                        activity.showPracticeError(recordDefErrorTips, "提交音频失败")
                        activity.hideLoadingDialog()
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**

     调用后端查询评分
     */
    fun startQueryPracticeScore() {
        val score = queryScore ?: return
        val queryScoreDataFlow = dataViewModel.queryCantonesePracticeScore(
            QueryCantonesePracticeScoreParam(score.jobId)
        )
        activity.lifecycleScope.launch {
            queryScoreDataFlow.collect { stringResData ->
                if (stringResData.status == Status.LOADING) {
                } else {
                    // A missing status counts as 1, which is the only value that keeps polling.
                    // This includes error responses whose data is null.
                    val score2 = stringResData.data?.scoreTaskStatus ?: 1
                    val resultShown = when (stringResData.status) {
                        Status.SUCCESS -> {
                            val stringResData1 = stringResData.data?.levelImg ?: ""
                            // A result counts as shown only when levelImg is non-empty. The level
                            // is then saved to dateModel, displayed, and reported, using -99 if
                            // the level is absent.
                            val score3 = if (stringResData1.length > 0) {
                                vodData.dateModel?.memberCantonesePractice = MemberAntonesePractice(
                                    stringResData.data?.level ?: 0,
                                    stringResData.data?.levelImg,
                                )

                                activity.onRecordResultShow(stringResData.data)
                                activity.log
                                    .reportVoiceClick(stringResData.data?.level ?: -99)

                                1

                            } else {
                                0
                            }

                            score3

                        }

                        else -> {
                            0
                        }
                    }
                    // Counted after every non-loading response, errors included.
                    score.queryCount = score.queryCount + 1

                    // Polling stops once a result is shown, the count reaches maxQueryCount, or
                    // the status is not 1. For example, with times 5 and a frequency of 800, up to
                    // 5 queries run 800 ms apart.
                    if (resultShown != 0 || score.isQueryLimitReached() || score2 != 1) {
                        queryScore = null
                        // The failure message and the -99 report appear only when polling ended
                        // without a result.
                        if (resultShown == 0) {
                            activity
                                .showPracticeError(recordDefErrorTips, "查询评分失败")
                            activity.log
                                .reportVoiceClick(-99)
                        }
                        activity.hideLoadingDialog()


                    } else {
                        rescheduleTask(queryScoreTask, score.queryScoreFrequency)
                    }
                }
            }
        }
    }

    /**
     * The extension is configured in seconds. A value of 3 with a model duration of 7000 gives a
     * cap of 10000. Any earlier speed scaling is discarded here.
     */
    fun updateDurations(model: CantonesePracticeModel?) {
        val config = AppOptionConfig.instance
        this.extendDurationMs = config.cantoneseAudioExtendDuration * 1000L
        this.practiceDuration = model?.findRecordDuration() ?: 0
        this.maxRecordDuration = this.practiceDuration + this.extendDurationMs
    }


    private var speedRate: Float = 1.0f
    private var lastSpeedRate: Float = 1.0f

    /**
     * Slower speeds give longer caps. For example, 7000 at speed 0.5 gives 14000, plus a 3000
     * extension, for 17000. A speed of 0 or less leaves the duration unscaled, and lastSpeedRate
     * is not changed.
     */
    fun applySpeedRate(speed: Float) {
        speedRate = speed
        val base = if (speed > 0f) (this.practiceDuration / speed).toLong() else this.practiceDuration
        this.maxRecordDuration = base + this.extendDurationMs
    }

    /**
     * Clears the scheduled stop task and discards any active take without triggering the finished
     * path.
     */
    fun cancelPendingStop() {
        pendingStopTask?.let {
            mainHandler.removeCallbacks(it)
            pendingStopTask = null
        }
        if (audioRecordUtil.isRecording()) {
            audioRecordUtil.cancelRecording()
        }
    }

    private val speechRatioThreshold: Float = 0.5f
    private val speechLevelThreshold: Float = 0.5f




    /**
     * Returns the recorder's stop result. The finished callback then drives
     * handleRecordingFinished.
     */
    fun tryFinishRecording(): Boolean {
        return if (this.audioRecordUtil.isRecording()) {
            this.audioRecordUtil.stopRecording()
        } else {
            Logger2.e(this.logTag, "没有正在进行的录音")
            false
        }
    }


    /**
     * Both onRecordingStopped and onRecordingFinished call this method. The 1000 ms throttle on a
     * fixed key lets only one of them proceed within a second.
     */
    private fun handleRecordingFinished(filePath: String, durationMs: Long) {
        if (ClickThrottle.isActionAllowed("checkAndStartUploadMp3Task", 1000)) {
            // Both ratios are read from the recorder status, not from the callback arguments.
            var rate = this.audioRecordUtil.status.getVoiceRatio()
            var lvl = this.audioRecordUtil.status.getQuietRatio()
            val excludeRecordDuration: Long = vodData.dateModel?.findRecordDuration() ?: 0L
            val speechDuration = (durationMs * rate).toLong()
            val silenceDuration = (durationMs * lvl).toLong()
            // When the take is at least the expected length, non-speech time is measured against
            // that expected window. For example, a 10000 ms take with ratio 0.6 has 4000 ms of
            // non-speech; against an expected 8000 the ratio becomes (8000-4000)/8000 = 0.5. If
            // non-speech is 8000 or more, the ratio becomes 0.
            if (excludeRecordDuration > 0 && durationMs >= excludeRecordDuration) {
                if (durationMs - speechDuration >= excludeRecordDuration) {
                    rate = 0f
                } else {
                    rate = (excludeRecordDuration - (durationMs - speechDuration)) / 1.0f / excludeRecordDuration
                }
            }
            if (excludeRecordDuration > 0 && durationMs >= excludeRecordDuration) {
                // For example, a quiet ratio of 0.3 over 10000 ms is 3000 ms, and 3000/8000 gives
                // 0.375.
                lvl = silenceDuration / 1.0f / excludeRecordDuration
            }
            val hasNoSpeechData = isNoSpeech(rate, lvl)
            // The take is rejected when isNoSpeech is true, or when the ratio is above 0.5 and the
            // level below 0.5. With 0.5 and 0.375, neither check holds, so the take goes on.
            if (hasNoSpeechData || (rate > speechRatioThreshold && lvl < speechLevelThreshold)) {
                activity.showPracticeError(noSpeechDataErrorTips, "没检查到人声")
                activity.log
                    .reportVoiceClick(-9)
            } else {
                // Takes shorter than 1000 ms are rejected before any upload.
                if (durationMs < 1000) {
                    activity.log
                        .reportVoiceClick(-9)
                        activity.showPracticeError(noSpeechDataErrorTips, "录音时长过短")
                } else {
                    // Starts in parallel with the upload and is not awaited.
                    getTaskInfo()
                    this.uploadAudio(filePath)
                }
            }
        }
    }

    /**
     * Fetches at most once per vodData, because an existing taskData skips the call. It runs only
     * for task-routed data with a non-empty moduleUuid. Failures are ignored.
     */
    private fun getTaskInfo() {
        if (vodData.taskData != null) {
            return
        }
        val taskUuid = if (vodData.isTaskRouter) vodData.moduleUuid else null
        if (TextUtils.isEmpty(taskUuid)) {
            return
        }
        val taskDataFlow = this.followUpViewModel.getFollowUpDetail(taskUuid ?: "")
        activity.lifecycleScope.launch {
            taskDataFlow.collect { second ->
                when (second.status) {
                    Status.SUCCESS -> {
                        val taskData = second.data ?: return@collect
                        JsonUtils2.toJson4(taskData)
                        vodData.taskData = taskData
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The task is removed first, so at most one copy stays pending on the handler.
     */
    private fun rescheduleTask(task: Runnable, delay: Long) {
        this.mainHandler.removeCallbacks(task)
        this.mainHandler.postDelayed(task, delay)
    }

    /**
     * For example, a ratio of 0.9 with a level of 0.5 is no speech, and any level below 0.2 is no
     * speech whatever the ratio. A ratio of 0.5 with a level of 0.4 passes.
     */
    private fun isNoSpeech(speechRatio: Float, silenceLevel: Float): Boolean {
        if (speechRatio >= 0.85f && silenceLevel < 0.6f) {
            return true
        }
        return silenceLevel < 0.2
    }

    fun toggleSlangCollection(
        cantoneseSlangId: Long,
        isCurCollected: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        // A call made while a request is pending is dropped, and its onResult is never invoked.
        if (togglePending) {
            return
        }
        this.togglePending = true
        val param = CantoneseSlangCollectionParam(cantoneseSlangId)
        val flow = if (isCurCollected) this.dataViewModel.deleteCantoneseSlangCollection(param)
        else this.dataViewModel.addCantoneseSlangCollection(param)
        activity.lifecycleScope.launch {
            flow.collect { resource ->
                if (resource.status == Status.LOADING) {
                    return@collect
                }
                // The flag clears on the first non-loading emission. On failure a toast shows the
                // server message or a fallback.
                this@CantoneseTalkVideoController.togglePending = false
                if (resource.status == Status.SUCCESS) {
                    onResult(true)
                } else {
                    ToastUtils.showShortMessage(activity, (resource.message ?: "操作失败"))
                    onResult(false)
                }
            }
        }
    }

    private var togglePending = false


    /**
     * Loading emissions are ignored. Success stores the model on vodData before rendering, and an
     * error renders null with the message.
     */
    fun loadData(id: Long) {
        val flow =
            this.dataViewModel.getCantonesePractice(CantonesePracticeParam(id))
        activity.lifecycleScope.launch {
            flow.collect { second ->
                val st = second.status
                if (st == Status.SUCCESS) {
                    vodData.dateModel = second.data
                    activity.renderData(vodData.dateModel, null)
                } else if (st == Status.ERROR) {
                    activity.renderData(null, second.message)
                }
            }
        }
    }

    //////////////===================录音
    private val recordListener = object : CantoneseTalkAudioRecordUtil.RecordCallback {
        // Every callback moves to the main thread through IoExecutor before touching the activity.
        override fun onRecordingStarted(maxDurationMs: Long) {
            IoExecutor.getInstance().postToMain {
                activity.onRecordingStarted(maxDurationMs)
            }
        }


        override fun onRecordingStopped(
            filePath: String,
            durationMs: Long,
            speechRatio: Float,
            silenceLevel: Float
        ) {
            IoExecutor.getInstance().postToMain {
                activity.onRecordingStopped(filePath, durationMs)
                handleRecordingFinished(filePath, durationMs)
            }
        }


        override fun onRecordingProgress(
            durationMs: Long,
            currentFile: String,
            intensityIndex: Double,
            decibelHigh: Boolean
        ) {
            IoExecutor.getInstance().postToMain {
                activity.showRecordProcessLog(durationMs, intensityIndex, decibelHigh)
            }
        }


        // Does nothing. Callers that cancel, such as cancelPendingStop and onDestroy, handle the
        // follow-up themselves.
        override fun onRecordingCancelled() {
        }

        override fun onRecordingError(errorCode: CantoneseTalkAudioRecordUtil.RecordingError, message: String) {
            IoExecutor.getInstance().postToMain {
                activity.onRecordingError()
            }
        }

        override fun onRecordingFinished(
            filePath: String,
            durationMs: Long,
            speechRatio: Float,
            silenceLevel: Float
        ) {
            IoExecutor.getInstance().postToMain {
                activity.onRecordingCompleted(filePath, durationMs)
                handleRecordingFinished(filePath, durationMs)
            }
        }


    }


    private val audioFocusListener = object : AudioFocusHelper.AudioFocusListener {
        override fun pause() {
        }

        override fun resume() {

        }

        // Only a permanent focus loss acts, and only while the activity reports recording.
        // Transient losses are ignored.
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS -> {
                    if (activity.isRecording()) {
                        ToastUtils.showShortMessage(activity, "被其他应用中断")
                        activity.wantToCancelTalkRecording()
                    }
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        audioFocusChangeUtil.setListener(audioFocusListener)
    }

    /**
     * Pending poll and stop tasks are removed first so neither fires after teardown. Recording is
     * cancelled before the recorder is released, and the player is stopped before it is destroyed.
     */
    override fun onDestroy() {
        this.mainHandler.removeCallbacks(this.queryScoreTask)

        pendingStopTask?.let {
            this.mainHandler.removeCallbacks(it)
            pendingStopTask = null
        }

        if (this.audioRecordUtil.isRecording()) {
            this.audioRecordUtil.cancelRecording()
        }
        this.audioRecordUtil.release()
        this.audioRecordUtil.clearCacheAsync()

        this.audioUploader?.cancel()

        this.togglePending = false

        this.mediaUtil.stop()
        this.mediaUtil.destroy()
    }


    /**
     * The mutable scoring job: queryCount grows with each answered query until isQueryLimitReached
     * stops polling.
     */
    data class QueryScoreBean(
        var jobId: Long,//查询任务id
        var queryScoreFrequency: Long,//每次查询的间隔时间，单位：毫秒
        var maxQueryCount: Int,//最大的查询次数，如果请求一直没出结果就不请求了
        var queryCount: Int = 0,
    ) {
        /**
         * For example, with maxQueryCount 3 this becomes true after the third answered query, and
         * with 0 it becomes true after the first.
         */
        fun isQueryLimitReached(): Boolean = queryCount >= maxQueryCount
    }

}
