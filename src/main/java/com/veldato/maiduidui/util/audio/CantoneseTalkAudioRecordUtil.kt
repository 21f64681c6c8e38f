/*
 * Records microphone audio for 1 to 100 seconds into a new timestamped file with the mp3
 * extension, in a cache subdirectory, and reports start, progress, stop, finish, cancel and error
 * events through RecordCallback. startRecording checks its preconditions, then hands capture to
 * AudioRecorder on IoExecutor. A RecordCountDownTimer started on the main thread drives progress
 * reports and the automatic stop. The recorder's listener feeds per-frame VAD results and volume
 * readings into status, and the quiet and voice ratios are computed from status at stop.
 * stopRecording leaves outputFile and callback set, while cancelRecording and release clear them.
 */
package com.veldato.maiduidui.util.audio

import android.Manifest
import android.content.Context
import android.os.CountDownTimer
import android.os.StatFs
import androidx.annotation.Keep
import app.util5.Logger2
import app.common2.PermissionHelper
import app.util5.IoExecutor
import com.renronor.vad.webrtc.Vad
import com.renronor.vad.webrtc.VadWebRTC
import com.renronor.vad.webrtc.config.FrameSize
import com.renronor.vad.webrtc.config.Mode
import com.renronor.vad.webrtc.config.SampleRate
import recorder.AudioRecorder
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 粤语对话录音工具类
 *
 * 功能：
 * - 支持MP3格式录音
 * - 可配置的录音时长（1-100秒）
 * - 缓存目录自动管理
 * - 线程安全的录音控制
 * - 录音进度回调
 * - 回调形式提供录音状态反馈
 */
class CantoneseTalkAudioRecordUtil(private val context: Context) {

    companion object {
        private const val LOG_TAG = "CantoneseTalkAudioRecord"
        /** 最大录音时长：100 秒（毫秒） */
        private const val MAX_DURATION_MS = 100000L
    }

    /**
     * 录音错误类型
     */
    @Keep
    enum class RecordingError {
        PERMISSION_DENIED,              // 权限拒绝
        NO_AUDIO_INPUT_DEVICE,          // 没有麦克风
        INITIALIZATION_FAILED,          // 初始化失败
        IO_ERROR,                       // IO 错误
        STORAGE_FULL,                   // 存储空间不足
        RECORDING_INTERRUPTED,          // 录音被中断
        INVALID_DURATION,               // 录音时长无效
        RECORDING_ALREADY_IN_PROGRESS   // 已在录音中
    }

    /**
     * 富事件回调
     */
    interface RecordCallback {
        /**
         * 录音开始
         * @param durationMs 录音时长（毫秒）
         */
        fun onRecordingStarted(durationMs: Long) {}

        /**
         * 录音进行中
         * @param elapsedMs 已录音时长（毫秒）
         * @param currentFile 当前已录制的音频文件路径
         */
        fun onRecordingProgress(elapsedMs: Long, currentFile: String, volume: Double, hasVoice: Boolean) {}

        /**
         * 录音时长到达，录音完成
         * @param filePath 录制的音频文件路径
         * @param durationMs 实际录音时长（毫秒）
         */
        fun onRecordingFinished(filePath: String, durationMs: Long, quietRatio: Float, voiceRatio: Float) {}

        /**
         * 录音停止
         * @param filePath 录制的音频文件路径
         * @param durationMs 实际录音时长（毫秒）
         */
        fun onRecordingStopped(filePath: String, durationMs: Long, quietRatio: Float, voiceRatio: Float) {}

        /**
         * 录音取消
         */
        fun onRecordingCancelled() {}

        /**
         * 录音错误
         * @param errorCode 错误类型
         * @param message 错误信息
         */
        fun onRecordingError(errorCode: RecordingError, message: String) {}
    }

    // 配置参数
    private val fileType = "mp3"
    /**
     * Applied only when a new AudioRecorder is built. The WebRTC detector is also configured for
     * 16 kHz.
     */
    private val sampleRate = 16000
    // 定时器间隔：250 毫秒
    private val timerIntervalMs = 250L
    // 缓存目录名（缓存目录：context.cacheDir/CantoneseTalkAudio/）
    private val fileNamePrefix = "CantoneseTalkAudio"
    /**
     * Lazy, so nothing touches the disk until the first use. createOutputFile creates the
     * directory if it is missing.
     */
    private val recordDir: File by lazy {
        File(context.cacheDir, fileNamePrefix)
    }

    // 录音状态
    private var recorder: AudioRecorder? = null
    /**
     * Assigned at each start, even to null when file creation fails. It stays set after
     * stopRecording, so the timer can still report the path, and it is cleared by cancelRecording,
     * release and start failures.
     */
    var outputFile: File? = null
    /**
     * Reset to 0 at start, advanced by the timer on each tick, and set to the full duration when
     * the timer finishes.
     */
    var recordedMs: Long = 0L
    private var countDownTimer: CountDownTimer? = null
    /**
     * Public because RecordCountDownTimer reads it to deliver progress and finish events.
     */
    var callback: RecordCallback? = null

    /**
     * Accumulates two independent counters per session. VAD results count frames, and volume
     * readings count samples of loudness, so the two ratios use different denominators.
     */
    data class RecordStatus(val minVolume: Int, val speechVolume: Int) {
        // 累计收到的 PCM 帧数
        var totalFrames: Long = 0L
        // WebRTC VAD 判定为有人声的帧数
        var voiceFrameCount: Long = 0L

        // 累计收到的音量回调次数
        var totalTime: Long = 0L
        // 音量不高于 minVolume 的次数
        var quietTime: Int = 0

        // 最后一次的音量
        var lastVolume: Double = 0.0

        // 有没有声音
        var hasVoice: Boolean = false

        /**
         * Example: volumes 40, 60 and 45 give quietTime 2 and totalTime 3, so the ratio is about
         * 0.667. With no readings it is 0 and never a division by zero.
         */
        fun getQuietRatio(): Float =
            if (totalTime > 0) (quietTime.toDouble() / totalTime).toFloat() else 0f

        /**
         * Example: 30 voiced frames out of 120 gives 0.25. With no frames it is 0.
         */
        fun getVoiceRatio(): Float =
            if (totalFrames > 0) (voiceFrameCount.toDouble() / totalFrames).toFloat() else 0f


        /**
         * 设置音量
         */
        fun addVolume(volume: Double) {
            totalTime++
            lastVolume = volume
            // The threshold is inclusive, so a reading exactly equal to minVolume counts as quiet.
            if (volume <= minVolume) {
                quietTime++
            }
        }


        /**
         * 设置有没有声音
         */
        fun addVoice(hasVoice: Boolean) {
            totalFrames++
            this.hasVoice = hasVoice
            if (hasVoice) {
                voiceFrameCount++
            }
        }

        /**
         * 全部重置
         */
        fun reset() {
            hasVoice = false
            lastVolume = 0.0
            totalFrames = 0
            voiceFrameCount = 0
            totalTime = 0
            quietTime = 0
        }
    }

    /**
     * Shared across sessions with a quiet threshold of 45. It is reset on every successful start,
     * after onRecordingStarted and before audio capture begins.
     */
    val status : RecordStatus = RecordStatus(45, 50)

    /**
     * When false, no detector is built, every buffer counts as non-voice, and new recorders get a
     * buffer size of 0.
     */
    private var vadEnabled: Boolean = true
    private var voiceDetector: VoiceDetector? = null


    /**
     * 检查录音权限
     *
     * @return 是否有录音权限
     */
    fun hasRecordPermission(): Boolean {
        val permissionStatus = PermissionHelper.resolvePermissionState(
            context,
            arrayOf(Manifest.permission.RECORD_AUDIO)
        )
        // Only a state value of exactly 1 counts as permitted. Any other value makes
        // startRecording report PERMISSION_DENIED.
        return permissionStatus == 1
    }

    /**
     * 启动录音倒计时定时器
     * @param durationMs 录音时长（毫秒）
     */
    private fun scheduleTimer(durationMs: Long) {
        // 启动录音进度的定时器
        countDownTimer?.cancel()
        // Replacing the field first lets the delayed start below recognise a timer that has been
        // superseded.
        val timer = RecordCountDownTimer(durationMs, this, timerIntervalMs)
        countDownTimer = timer
        IoExecutor.getInstance().postToMainDelayed({
            synchronized(this@CantoneseTalkAudioRecordUtil) {
                // The start runs 150 ms later on the main thread, under the same lock as the
                // synchronized methods. If stop, cancel or a newer start has replaced or nulled
                // countDownTimer in the meantime, this timer never starts.
                if (countDownTimer === timer) {
                    timer.start()
                }
            }
        }, 150)
    }

    @Synchronized
    fun startRecording(durationMs: Long, callback: RecordCallback): Boolean {
        // Accepts 1000 to 100000 ms inclusive. For example, 999 and 100001 are rejected, while
        // 1000 and 100000 pass.
        if (durationMs !in 1000..<MAX_DURATION_MS + 1) {
            callback.onRecordingError(
                RecordingError.INVALID_DURATION,
                "录音时长无效：$durationMs 豪秒（有效范围：1-300 秒）"
            )
            return false
        }

        if (recorder?.recording == true) {
            callback.onRecordingError(
                RecordingError.RECORDING_ALREADY_IN_PROGRESS,
                "录音正在进行中"
            )
            return false
        }

        // 检查录音权限
        if (!hasRecordPermission()) {
            callback.onRecordingError(
                RecordingError.PERMISSION_DENIED,
                "没有录音权限"
            )
            return false
        }

        // 检查存储空间（至少 10MB）
        if (!hasEnoughStorage()) {
            callback.onRecordingError(
                RecordingError.STORAGE_FULL,
                "存储空间不足（需要至少 10MB）"
            )
            return false
        }

        try {
            // outputFile is overwritten before the null check, so a failed creation leaves it
            // null.
            val file = createOutputFile(fileType)
            outputFile = file
            if (file == null) {
                callback.onRecordingError(
                    RecordingError.IO_ERROR,
                    "创建文件/目录失败"
                )
                return false
            }

            // A fresh detector is built on every start. The recorder's onStop closes it.
            if (vadEnabled) {
                val detector = WebRtcVoiceDetector()
                voiceDetector = detector
                detector.create(context)
            }

            // stopRecording and cancelRecording both null the recorder, so a new session normally
            // builds a new one. Its buffer size is the detector's frame size, which makes each
            // onAudioBuffer call carry one VAD frame.
            if (recorder == null) {
                recorder = AudioRecorder()
                recorder?.sampleRate = sampleRate
                recorder?.bufferSize = voiceDetector?.getFrameSize() ?: 0
                recorder?.debug = false
            }

            recordedMs = 0L
            this.callback = callback
            // The callback is stored before the timer is scheduled, because the timer's ticks read
            // it from this instance.
            scheduleTimer(durationMs)

            Logger2.info(LOG_TAG, "录音开始：${file.absolutePath}, 时长：$durationMs 秒")
            callback.onRecordingStarted(durationMs)

            status.reset()

            // Capture starts asynchronously, so this method returns true before the recorder
            // actually begins. outputFile is read only when the task runs.
            IoExecutor.getInstance().execute {
                recorder?.startRecording(outputFile?.absolutePath ?: "", recorderCallback)
            }
            return true

        } catch (e: IOException) {
            Logger2.error(LOG_TAG, "开始录音失败（IO错误）", e)
            // resetState clears the stored callback, so the error is reported through the
            // parameter instead.
            resetState()
            callback.onRecordingError(
                RecordingError.IO_ERROR,
                "录音IO错误：${e.message}"
            )
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "开始录音失败", e)
            resetState()
            callback.onRecordingError(
                RecordingError.INITIALIZATION_FAILED,
                e.message ?: "录音初始化失败"
            )
        }
        return false
    }

    /**
     * VAD每帧数据回调 + 音量回调
     */
    private val recorderCallback = object : AudioRecorder.RecordListener {
        override fun onStart() {
        }

        override fun onStop() {
            voiceDetector?.destroy()
        }

        override fun onError(code: Int, msg: String) {
        }

        // Without a detector each frame counts as silent, which keeps the voice ratio at 0.
        override fun onAudioBuffer(data: ShortArray, sampleRateHz: Int) {
            val hasVoice = voiceDetector?.isSpeech(data) ?: false
            status.addVoice(hasVoice)
        }

        override fun onAudioVolume(decibel: Double) {
            // Volume readings drive the quiet ratio and lastVolume, which the timer reports as
            // progress.
            status.addVolume(decibel)
        }
    }

    /**
     * 停止录音
     *
     * @return 是否成功执行
     */
    @Synchronized
    fun stopRecording(): Boolean {
        // Returns false when nothing is recording, so a second stop (for example a manual stop
        // followed by the timer's) does nothing.
        if (recorder?.recording != true) {
            return false
        }
        try {
            // 取消定时器
            countDownTimer?.cancel()
            countDownTimer = null

            // 停止 AudioRecorder
            recorder?.stopRecording()

            // 获取输出文件信息
            val finalOutputPath = outputFile?.absolutePath
            // This is the elapsed time as of the last tick, or the full duration when
            // RecordCountDownTimer.onFinish set it before calling here.
            val finalRecordedDuration = recordedMs

            // 创建局部变量以避免智能转换问题
            val file = outputFile
            if (file != null) {
                Logger2.info(LOG_TAG, "录音停止：${file.absolutePath}, 时长：$finalRecordedDuration 毫秒")
                // On a timer expiry the callback receives this stop event and then
                // onRecordingFinished from the timer.
                callback?.onRecordingStopped(file.absolutePath, finalRecordedDuration, status.getQuietRatio(), status.getVoiceRatio())
            }


            return true

        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "停止录音失败", e)
            releaseRecorder()
            return false
        } finally {
            // This nulls only the recorder. outputFile and callback survive for
            // RecordCountDownTimer.onFinish.
            releaseRecorder()
        }
    }

    /**
     * 取消录音（删除已录制文件）
     */
    @Synchronized
    fun cancelRecording() {
        // Does nothing when nothing is recording, so no file is deleted and no callback fires.
        if (recorder?.recording != true) {
            return
        }
        try {
            countDownTimer?.cancel()
            countDownTimer = null
            recorder?.stopRecording()
            val file = outputFile
            if (file != null && file.exists()) {
                val deleted = file.delete()
                Logger2.info(LOG_TAG, "删除录音文件：${file.absolutePath}, 结果：$deleted")
            }
            Logger2.info(LOG_TAG, "录音取消")
            callback?.onRecordingCancelled()
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "取消录音失败", e)
        } finally {
            // Runs even when deletion or the callback throws, leaving no recorder, file reference
            // or callback behind.
            resetState()
        }
    }


    /**
     * 释放 AudioRecorder
     */
    private fun releaseRecorder() {
        try {
            recorder?.stopRecording()
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "释放 MediaRecorder 失败", e)
        }
        // Nulled even when stopRecording throws, so the next start always builds a new recorder.
        recorder = null
    }

    /**
     * 重置录音状态
     */
    private fun resetState() {
        outputFile = null
        callback = null
        releaseRecorder()
    }

    /**
     * 创建输出文件
     */
    private fun createOutputFile(fileType: String): File? {
        return try {
            if (!recordDir.exists()) {
                recordDir.mkdirs()
            }

            val fileName = generateFileName()
            val extension = fileType
            var file = File(recordDir, "$fileName.$extension")

            // Names have one-second resolution. Two recordings started within the same second
            // get a numeric suffix, so an existing file is never reused.
            var index = 1
            while (!file.createNewFile()) {
                file = File(recordDir, "${fileName}_$index.$extension")
                index++
            }
            file
        } catch (e: Exception) {
            // Any failure, including a failed mkdirs that makes createNewFile throw, returns null,
            // and startRecording reports that as IO_ERROR.
            Logger2.error(LOG_TAG, "创建缓存文件失败", e)
            null
        }
    }

    /**
     * 生成唯一文件名
     *
     * 占位符解释：
     * - {timestamp}: 时间戳，格式：yyyyMMdd_HHmmss
     */
    private fun generateFileName(): String {
        val timeFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val currentTime = timeFormat.format(System.currentTimeMillis())
        return "yue_talk_$currentTime"
    }

    /**
     * 检查是否有足够存储空间
     */
    private fun hasEnoughStorage(): Boolean {
        return try {
            val stat = StatFs(context.cacheDir.path)
            val availableBytes = stat.availableBlocksLong * stat.blockSizeLong
            // The threshold is 10 × 1024 × 1024 = 10,485,760 bytes of free cache space.
            availableBytes >= 10 * 1024 * 1024 // 10MB
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "检查存储空间失败", e)
            // A failed check does not block recording.
            true // 假设空间足够，继续录音
        }
    }

    /**
     * 清理缓存目录（异步）
     */
    fun clearCacheAsync() {
        IoExecutor.getInstance().execute {
            try {
                // Only plain files are deleted and subdirectories are left alone. A missing
                // directory gives null, so nothing happens.
                recordDir.listFiles()?.forEach { file ->
                    if (file.isFile) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                // 清理失败不影响录音功能
            }
        }
    }

    /** 获取当前录音输出路径 */
    fun getOutputPath(): String? = outputFile?.absolutePath

    /** 是否正在录音 */
    fun isRecording(): Boolean = recorder?.recording ?: false

    /**
     * 释放所有资源
     */
    fun release() {
        try {
            if (recorder?.recording == true) {
                // This runs cancelRecording first, so an active recording's file is deleted and
                // onRecordingCancelled fires.
                cancelRecording()
            }

            countDownTimer?.cancel()
            countDownTimer = null

            // Clears outputFile and callback even when nothing was recording.
            resetState()

            Logger2.info(LOG_TAG, "资源释放")
        } catch (e: Exception) {
            Logger2.error(LOG_TAG, "释放资源失败", e)
        }
    }

    // 人声检测封装
    interface VoiceDetector {
        /**
         * Called once per session, before any isSpeech call.
         */
        fun create(context: Context)          // 创建
        /**
         * Receives one frame of the recorder's buffer size, as returned by getFrameSize.
         */
        fun isSpeech(data: ShortArray): Boolean   // 每帧数据
        fun getFrameSize(): Int
        fun destroy()                // 释放
    }

    /**
     * Configures WebRTC VAD for 16 kHz audio, 480-sample frames and very aggressive mode, with 300
     * ms silence and 50 ms speech durations.
     */
    class WebRtcVoiceDetector : VoiceDetector {
        private val sampleRate = SampleRate.SAMPLE_RATE_16K
        private val frameSize = FrameSize.FRAME_SIZE_480
        private val mode = Mode.VERY_AGGRESSIVE
        private val silenceDurationMs = 300
        private val speechDurationMs = 50

        private var vad: VadWebRTC? = null

        override fun create(context: Context) {
            vad = Vad.builder()
                .setSampleRate(sampleRate)
                .setFrameSize(frameSize)
                .setMode(mode)
                .setSilenceDurationMs(silenceDurationMs)
                .setSpeechDurationMs(speechDurationMs)
                .build()
        }

        override fun isSpeech(data: ShortArray): Boolean {
            // Returns false before create or after destroy, because vad is null then.
            return vad?.isSpeech(data) ?: false
        }

        override fun getFrameSize(): Int  = frameSize.value

        override fun destroy() {
            // Nulling vad afterwards makes later isSpeech calls return false instead of using a
            // closed instance.
            vad?.close()
            vad = null
        }
    }

}
