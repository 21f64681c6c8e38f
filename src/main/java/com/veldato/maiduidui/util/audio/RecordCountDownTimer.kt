/*
 * Drives a recording session from the main thread, pushing elapsed time, volume and voice state to
 * the util's callback on each tick. When the time runs out it stops the recording and then reports
 * completion with the final ratios.
 */
package com.veldato.maiduidui.util.audio

import android.os.CountDownTimer

/**
 * 定时器,用来回调录音进度并在到时后停止录音
 */
class RecordCountDownTimer(
    private val durationMs: Long,
    private val util: CantoneseTalkAudioRecordUtil,
    interval: Long
) : CountDownTimer(
    durationMs,
    interval
) {

    override fun onFinish() {
        // Set before stopping so that onRecordingStopped also reports the full duration instead of
        // the last tick's value.
        util.recordedMs = durationMs
        util.stopRecording()

        // stopRecording keeps outputFile, so the finish event fires unless no file was ever
        // created.
        val finalPath = util.outputFile?.absolutePath ?: return
        val finalDuration = util.recordedMs

        util.callback?.onRecordingFinished(finalPath, finalDuration, util.status.getQuietRatio(), util.status.getVoiceRatio())
    }

    override fun onTick(millisUntilFinished: Long) {
        // Example: for 10000 ms with 7500 ms remaining, elapsed is 2500 ms.
        util.recordedMs = durationMs - millisUntilFinished
        util.outputFile?.let { file ->
            util.callback?.onRecordingProgress(
                util.recordedMs,
                file.absolutePath,

                util.status.lastVolume,
                util.status.hasVoice
            )
        }
    }
}
