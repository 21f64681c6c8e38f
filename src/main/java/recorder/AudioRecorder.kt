/*
 * Captures 16-bit mono microphone PCM with AudioRecord on the calling thread, hands each buffer to
 * an optional RecordListener, and appends the bytes returned by a LameBuilder-built object to the
 * file at outputPath. startRecording raises the volatile recording flag and then blocks inside
 * startRecordingInternal's read loop. stopRecording, called from another thread, clears the flag
 * so the loop ends. After that the trailing bytes are written and the file, recorder and encoder
 * are released.
 */
package recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Looper
import android.text.TextUtils
import com.naman14.androidlame.LameBuilder
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.log10

/**
 * Records audio and encodes it in mp3.
 */
class AudioRecorder {

    /**
     * 录音进度回调接口
     */
    interface RecordListener {
        /** 音量大小回调（分贝值），仅在 volumeEnabled=true 时触发 */
        fun onAudioVolume(db: Double)
        /** 每帧 PCM 音频数据回调（ShortArray 16bit/单声道） */
        fun onAudioBuffer(buffer: ShortArray, size: Int)
        /** 录音异常 */
        fun onError(error: Int, info: String)
        /** 录音开始 */
        fun onStart()
        /** 录音停止 */
        fun onStop()
    }

    var outputPath: String? = null
    /**
     * When positive, this is the read size in 16-bit samples, and twice it is the minimum byte
     * size requested from AudioRecord.
     */
    var bufferSize: Int = 0
    var debug = false
    var bitrate = 128
    var sampleRate = 16000

    companion object {
        const val STATE_IDLE = 1
        const val STATE_PREPARED = 2
        const val STATE_RECORDING = 3
        const val STATE_PAUSED = 4
        const val STATE_STOPPED = 5
    }

    /**
     * Volatile because the recording thread polls it while stopRecording writes it from another
     * thread.
     */
    @Volatile
    var recording = false
        private set
    var volumeEnabled = true        // 是否启用音量回调
    var volumeIntervalMs = 100      // 音量回调间隔（毫秒）

    /** 根据 PCM 数据计算音量大小（分贝值） */
    fun computeVolumeDb(buffer: ShortArray, readSize: Int): Double {
        if (readSize <= 0) return 0.0
        // Each squared sample is below 2^31, so a Long sum cannot overflow for any realistic
        // buffer.
        var sum = 0L
        for (i in 0 until readSize) {
            val s = buffer[i].toLong()
            sum += s * s
        }
        // This is the mean square, and the result is 10·log10 of it: samples 100 and -100 give
        // 20000/2 = 10000, so 40.0 dB. All-zero input returns 0.0 instead of negative infinity.
        val rms = sum.toDouble() / readSize
        return if (rms == 0.0) 0.0 else 10.0 * log10(rms)
    }

    /**
     * @param filePath Output file path
     * @return if recording is correctly initialized and started.
     */
    fun startRecording(filePath: String, listener: RecordListener? = null): Boolean {

        if (TextUtils.isEmpty(filePath))
            return false
        // A second call while the flag is set is rejected without changing outputPath.
        if (recording) {
            return false
        } else {
            this.outputPath = filePath
            // The flag is raised before the blocking call so stopRecording can end the loop, and
            // every early failure path below resets it.
            this.recording = true
            return startRecordingInternal(listener)
        }

    }

    /**
     * Blocks until recording becomes false, then returns true unless a write to the output file
     * threw.
     */
    fun startRecordingInternal(listener: RecordListener?): Boolean {

        // Refuse to record on the main thread
        if (isOnMainThread()) {
            this.recording = false
            return false
        }

        listener?.onStart()

        val minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT)

        // Use at least twice the configured buffer size
        val safeBuffer = maxOf(minBuffer, bufferSize * 2)

        val audioRecorder = AudioRecord(
                MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, safeBuffer)

        // Make sure the recorder is initialised before proceeding
        if (audioRecorder.state != AudioRecord.STATE_INITIALIZED) {
            listener?.onError(
                3,
                "录音初始化失败 (STATE_UNINITIALIZED). 请检查录音权限或麦克风是否被占用。"
            )
            audioRecorder.release()
            this.recording = false
            return false
        }

        // With bufferSize 1024, reads take 1024 samples and the output buffer is
        // (1.25·1024·2).toInt()+7200 = 9760 bytes. With bufferSize 0 the read size falls back to
        // safeBuffer.
        var actualreadBufferSize = if (bufferSize > 0) bufferSize else safeBuffer
        // Encoding buffer size should be enough to hold complete buffer
        val encodingBufferSize = (1.25 * actualreadBufferSize * 2.0).toInt() + 7200

        var pcmData = ShortArray(actualreadBufferSize)
        var mp3Data = ByteArray(encodingBufferSize)

        var fos: FileOutputStream? = null
        var writeFailed = false
        try {
            fos = FileOutputStream(File(outputPath))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        val androidLame = LameBuilder()
                .E(sampleRate)
                .J(1)
                .I(bitrate)
                .K(sampleRate)
                .a()

        audioRecorder.startRecording()

        // Starting at 0 means the first buffer that has data always gets a volume check.
        var lastVolumeCallbackTime = 0L

        while (recording) {

            val readSize = audioRecorder.read(pcmData, 0, actualreadBufferSize)
            if (readSize > 0) {
                listener?.onAudioBuffer(pcmData, readSize)

                // 音量回调：按 volumeIntervalMs 间隔计算分贝值
                if (volumeEnabled && listener != null) {
                    val now = System.currentTimeMillis()
                    if (now - lastVolumeCallbackTime >= volumeIntervalMs) {
                        lastVolumeCallbackTime = now
                        val db = computeVolumeDb(pcmData, readSize)
                        // Only positive values are reported, so a silent buffer triggers no volume
                        // callback.
                        if (db > 0) {
                            listener.onAudioVolume(db)
                        }
                    }
                }

                val encodedSize = androidLame.b(pcmData, pcmData, readSize, mp3Data)
                if (encodedSize > 0) {
                    try {
                        fos?.write(mp3Data, 0, encodedSize)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // A failed write ends the loop, skips the final write below and makes the
                        // method return false.
                        writeFailed = true
                        this.recording = false
                    }

                }
            }
        }

        // Called once after the loop and reuses mp3Data. A positive return is treated as the
        // number of bytes to append.
        val finalBytes = androidLame.d(mp3Data)
        if (finalBytes > 0 && !writeFailed) {
            try {
                fos?.write(mp3Data, 0, finalBytes)
            } catch (e: IOException) {
                e.printStackTrace()
                writeFailed = true
            }

        }
        try {
            fos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The recorder and encoder are released after the file is closed, and onStop fires last,
        // once recording is already false.
        audioRecorder.stop()
        audioRecorder.release()
        androidLame.a()
        this.recording = false
        listener?.onStop()
        return !writeFailed
    }

    /**
     * Compares the main Looper's thread with the caller's, because the read loop blocks whichever
     * thread runs it.
     */
    fun isOnMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * Stops recording audio
     */
    fun stopRecording() {
        // Only clears the flag. The recording thread sees it after its current read returns and
        // does all cleanup itself.
        this.recording = false
    }
}
