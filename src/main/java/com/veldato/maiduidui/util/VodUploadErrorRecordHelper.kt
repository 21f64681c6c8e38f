/*
 * Collects stall and error statistics for the current VOD playback, keyed by sactionUuid, and
 * uploads them through CommonViewModel. One pendingParam gathers counts from reportError,
 * reportStuck and checkPlayerStuck. checkAndUpload adds a last stuck check, sends the record if it
 * holds any stall or error, and then clears it. Every public entry point does nothing unless the
 * stored config enables uploading, and that config is read once per process.
 */
package com.veldato.maiduidui.util

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.veldato.maiduidui.http.params.UploadErrorRecordParam
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.viewmodel.CommonViewModel

import app.util5.JsonUtils2
import app.util2.SpHelper

class VodUploadErrorRecordHelper private constructor() {
    companion object {
        val TAG = VodUploadErrorRecordHelper::class.simpleName

        @JvmStatic
        val instance: VodUploadErrorRecordHelper by lazy { VodUploadErrorRecordHelper() }

        /**
         * Parsed lazily on first access, so later changes to the stored JSON are not seen while
         * the process lives; an empty stored value yields null.
         */
        private val config: VodPlayErrorConfig? by lazy { loadConfig() }

        /**
         * Enabled only when OPEN_UPLOAD_VOD_PLAY_ERROR is exactly 1; a null config disables every
         * entry point.
         */
        val isOpen: Boolean by lazy { config?.openUploadVodPlayError == 1 }

        /**
         * The 5000 ms fallback applies only when no config could be loaded.
         */
        val MIN_STUCK_TIME: Int by lazy { config?.stuckTimeThreshold ?: 5000 }

        @JvmStatic
        fun reportError(
            sactionUuid: String, playUrl: String?, pcdnType: Int, errorCount: Int,
            stuckTime: Long
        ) {
            // Each call counts as one error and adds stuckTime, while stuckCount is passed as 0.
            if (isOpen) instance.recordError(
                sactionUuid,
                playUrl,
                pcdnType,
                0,
                stuckTime
            )
        }

        @JvmStatic
        fun reportStuck(
            sactionUuid: String?, playUrl: String?, pcdnType: Int, stuckCount: Int,
            stuckTime: Long
        ) {
            if (isOpen) instance.recordStuck(
                sactionUuid,
                playUrl,
                pcdnType,
                stuckCount,
                stuckTime
            )
        }

        @JvmStatic
        fun checkAndUpload(view: MddVideoView?) {
            if (isOpen) instance.uploadIfNeeded(view)
        }

        @JvmStatic
        fun checkPlayerStuck(view: MddVideoView?) {
            if (isOpen) instance.checkStuck(view)
        }

        private fun loadConfig(): VodPlayErrorConfig? {
            val json: String = SpHelper.getString("CONFIG_UPLOAD_VOD_PLAY_ERROR", "")
            if (TextUtils.isEmpty(json)) return null
            val configResponse = JsonUtils2.fromJson3(ConfigResponse::class.java, json)
            return configResponse?.androidConfig
        }
    }

    private val commonViewModel: CommonViewModel by lazy { CommonViewModel() }
    /**
     * Start time of the last stall already counted, so a stall is recorded once even when
     * checkStuck runs repeatedly during it.
     */
    private var lastProgressTime: Long = 0
    /**
     * Record for the current sactionUuid; it is null after an upload.
     */
    private var pendingParam: UploadErrorRecordParam? = null

    init {
        // The upload result is not used.
        commonViewModel.uploadErrorRecordResult.observeForever { }
    }

    fun checkStuck(view: MddVideoView?) {
        if (view == null) return
        // Only a player that is not currently playing is treated as stalled.
        if (view.isVideoPlay()) return
        val showMedia = view.mediaPlayer ?: return
        // Players in state -1 or 7 are not checked
        if (showMedia.state == -1 || showMedia.state == 7) return

        val startTime = showMedia.startTime

        if (startTime <= 0) {
            return
        }

        if (lastProgressTime == startTime) {
            return
        }
        lastProgressTime = startTime

        // The stall is measured from the player's start time to now. For example, a startTime 8000
        // ms ago gives 8000, which passes the default 5000 threshold and records one stall of 8000
        // ms.
        var stucktime = System.currentTimeMillis() - startTime
        stucktime = Math.abs(stucktime)

        if (stucktime < MIN_STUCK_TIME) {
            return
        }

        val videoEpisode = view.videoEpisode ?: return
        recordStuck(
            videoEpisode.uuid,
            view.videoPlayUrl,
            showMedia.getPcdnStatus(videoEpisode.uuid),
            1,
            stucktime
        )
    }

    private fun createParam(
        sactionUuid: String?,
        playUrl: String?,
        pcdnType: Int
    ): UploadErrorRecordParam {
        val param = UploadErrorRecordParam()
        param.sactionUuid = sactionUuid
        param.playUrl = playUrl
        param.pcdnType = pcdnType
        return param
    }

    private fun recordError(
        sactionUuid: String?,
        playUrl: String?,
        pcdnType: Int,
        stuckCount: Int,
        stuckTime: Long
    ) {
        // Calls without a positive pcdnType are dropped here, and uploadIfNeeded would refuse them
        // anyway.
        if (pcdnType <= 0) return

        // A different sactionUuid replaces the record and discards any counts not yet uploaded.
        // For example, a 3000 ms stall on A and then an error on A with 2000 ms give errorCount 1,
        // stuckCount 1 and stuckTime 5000, and a later stall on B starts from zero.
        if (pendingParam == null || !TextUtils.equals(
                sactionUuid,
                pendingParam!!.sactionUuid
            )
        ) {
            pendingParam = createParam(sactionUuid, playUrl, pcdnType)
        }

        pendingParam?.apply {
            errorCount++
            this.stuckCount += stuckCount
            this.stuckTime += stuckTime
        }
    }

    private fun recordStuck(
        sactionUuid: String?,
        playUrl: String?,
        pcdnType: Int,
        stuckCount: Int,
        stuckTime: Long
    ) {
        if (pcdnType <= 0) return

        if (pendingParam == null || !TextUtils.equals(
                sactionUuid,
                pendingParam!!.sactionUuid
            )
        ) {
            pendingParam = createParam(sactionUuid, playUrl, pcdnType)
        }

        pendingParam?.apply {
            this.stuckTime += stuckTime
            this.stuckCount += stuckCount
        }
    }

    private fun uploadIfNeeded(view: MddVideoView?) {
        // Runs a stuck check first so that a stall still in progress is included in this upload.
        checkStuck(view)

        if (pendingParam == null) return
        if (pendingParam!!.pcdnType <= 0) return
        // An upload needs a positive pcdnType, a uuid and a play URL.
        if (TextUtils.isEmpty(pendingParam!!.sactionUuid)
            || TextUtils.isEmpty(pendingParam!!.playUrl)
        ) return

        //判断是否有错误
        if ((pendingParam?.stuckCount ?: 0) <= 0 && (pendingParam?.errorCount ?: 0) <= 0) return
        // The record is cleared right after uploadErrorRecord is called, so the next playback
        // starts empty.
        commonViewModel.uploadErrorRecord(pendingParam!!)

        //清空数据
        pendingParam = null
    }

    /**
     * The stored JSON keeps these settings under ANDROID_CONFIG.
     */
    private class ConfigResponse {
        @SerializedName("ANDROID_CONFIG")
        val androidConfig: VodPlayErrorConfig? = null
    }

    private class VodPlayErrorConfig {
        @SerializedName("OPEN_UPLOAD_VOD_PLAY_ERROR")
        var openUploadVodPlayError: Int = 0

        @SerializedName("STUCK_TIME_THRESHOLD")
        var stuckTimeThreshold: Int = -1
    }
}
