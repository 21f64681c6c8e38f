package com.veldato.maiduidui.util

import android.content.Context
import android.text.TextUtils
import com.veldato.maiduidui.log.LogManager
import app.dlna.callback.DlnaConnectionFinder
import app.dlna.player.DlnaPlayer
import app.util2.SpHelper
import app.util5.JsonUtils2
import app.util5.IoExecutor
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager
import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType
import com.veldato.maiduidui.core.sdks.lelink.LelinkManager
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.AppOptionConfig
import com.veldato.maiduidui.viewcontroller.cast.CastController
import com.veldato.maiduidui.viewcontroller.cast.ClingCastLogUtil
import com.veldato.maiduidui.viewcontroller.cast.ClingDlnaSdkPlugin
import java.io.File
import java.util.ArrayList
import java.util.Objects

class MddDlnaManagerProviderImpl : DlnaConnectionFinder {
    /**
     * Find a media transport for the given device type.
     *
     * @param type target device type identifier
     * @return the matching DlnaPlayer, or null if none
     */
    override fun findForDevice(type: DlnaDeviceType): DlnaPlayer? {
        // The current config is reapplied on every lookup, so changes take effect at the next
        // lookup before the SDK is resolved.
        applyDlnaConfig()
        return resolveDevice(type)
    }

    /**
     * Find a media transport for the configured device type.
     * Automatically selects the appropriate device type based on the current configuration.
     *
     * @param context not used
     * @return the matching DlnaPlayer, or null if none
     */
    override fun findForContext(context: Context?): DlnaPlayer? {
        // Initialize the DLNA logging system at start.
        ClingCastLogUtil.getInstance().init(MddApplication.getApp())

        // Auto-select device type based on configuration.
        val type = chooseDeviceType()
        // The context argument is never used. The type is recomputed on every call, so the result
        // can change between calls.
        return findForDevice(type)
    }

    companion object {
        private val TAG: String = MddDlnaManagerProviderImpl::class.java.simpleName

        // Log upload utility, lazy-loaded on first use.
        private val logUploadUtilLazy = lazy {
            // Built once, on the first upload. The observers are registered forever on this single
            // instance, so creating it again would stack more observers.
            MddNetLogUploadUtil().apply {
                // Observe the zip file creation result.
                zipFileLiveData.observeForever { result ->
                }
                // Observe the upload progress.
                uploadProgressLiveData.observeForever { progress ->
                }
                // Archives produced by this instance use the "slog" extension.
                fileExtension = "slog"
            }
        }

        // Cling config provider lazy-loaded for deferred initialization.
        private val clingConfigProviderLazy = lazy {
            // Only this provider object is cached. getValue reads dlnaLeLinkDeviceDisplayType
            // again on each call, so config changes are still seen.
            object : ClingDlnaSdkPlugin.Companion.ValueProvider {
                override fun getValue(): Int {
                    val typeKey: Int = AppOptionConfig.instance.dlnaLeLinkDeviceDisplayType
                    return typeKey
                }
            }
        }

        private fun getLogUploadUtil(): MddNetLogUploadUtil {
            return logUploadUtilLazy.value
        }

        private fun getClingConfigProvider(): ClingDlnaSdkPlugin.Companion.ValueProvider {
            return clingConfigProviderLazy.value
        }

        /**
         * Apply the current DLNA configuration.
         */
        @JvmStatic
        fun applyDlnaConfig() {
            // Load configuration from the AppOptionConfig.
            CastController.setDeviceName(
                AppOptionConfig.instance.dlnaReliabilityConfig
            )
            // Refresh the cast controller state.
            CastController.isBusy()
            CastController.isVolumeControl()
            CastController.isPlayerReady()
            CastController.isRepeatEnabled()
            CastController.isAutoReconnect()
            CastController.isMuteEnabled()
            CastController.isSeekSupported()
            CastController.isAutoConnect()
            // Cling log output is turned on only when isRendererOnline returns true.
            val enableLog = CastController.isRendererOnline()
            ClingCastLogUtil.setLoggingEnabled(enableLog)
        }

        private fun resolveDevice(type: DlnaDeviceType): DlnaPlayer? {
            // This when is exhaustive over DlnaDeviceType, so adding a type needs a branch here
            // and in startSdk.
            return when (type) {
                DlnaDeviceType.CAST_SDK_CLING -> {
                    // Return the Cling instance, ensure it is initialized.
                    ClingDlnaSdkPlugin.provider = getClingConfigProvider()
                    return ClingDlnaSdkPlugin.getInstance()
                }

                DlnaDeviceType.CAST_SDK_LE_LINK -> {
                    // Return the LeLink instance.
                    LelinkManager.getInstance()
                }
            }
        }

        /**
         * Determine which connection method to use based on Live configuration and other factors.
         * Priority:
         * 1. If the Live config was updated recently (within 10s), use LeLink.
         * 2. If Android config update time > configuration, use the stored Android-side choice.
         * 3. If current device is in the blacklist, force LeLink.
         * 4. Otherwise use the value from the config.
         *
         * @return the chosen connection method identifier
         */
        private fun chooseDeviceType(): DlnaDeviceType {
            // If the Live config update time is recent (within 10 seconds), use LeLink.
            if (isLiveConfigFresh()) {
                // Order matters. A fresh Live timestamp overrides the Android choice, the
                // blacklist and the server type.
                return DlnaDeviceType.CAST_SDK_LE_LINK
            }
            // The Android choice is stored by saveDlnaEnableType. If the flag is absent it
            // defaults to false, which means LeLink.
            if (isAndroidConfigFresh()) {
                // The Android-side config is newer than the current configuration; prefer Android-side.
                return if (SpHelper.getBoolean(
                        "MDD_DLNA_ENABLE_TYPE",
                        false
                    )
                ) DlnaDeviceType.CAST_SDK_CLING else DlnaDeviceType.CAST_SDK_LE_LINK
            }
            // Determine the type.
            val mddDLNACastBlacklist: String? =
                AppOptionConfig.instance.mddDLNACastBlacklist
            // The blacklist is checked only when both strings are non-empty. The check is a plain
            // substring match on the raw blacklist string.
            val uuid: String? = UserSession.getUuid()
            // If a blacklist is configured along with a device UUID, verify whether the
            // current device is in the blacklist.
            if (!TextUtils.isEmpty(mddDLNACastBlacklist) && !TextUtils.isEmpty(uuid)) {
                // Check whether the device UUID is in the blacklist.
                val isInBlacklist: Boolean =
                    mddDLNACastBlacklist != null && mddDLNACastBlacklist.contains(uuid!!)
                if (isInBlacklist) {
                    // When the current device is in the blacklist, force the type to LeLink.
                    return DlnaDeviceType.CAST_SDK_LE_LINK
                }
            }
            // Determine the type via cached config.
            val newType: Int = AppOptionConfig.instance.miracastSdkType
            // Mapping of the server type: 0 gives LeLink, 1 gives Cling, 2 defers to the local
            // int, and any other value gives LeLink.
            var type = false
            return when (newType) {
                0 -> DlnaDeviceType.CAST_SDK_LE_LINK
                1 -> DlnaDeviceType.CAST_SDK_CLING
                2 -> {
                    // Pick the mode based on the Android-side configuration.
                    type = SpHelper.getInt("mddDlnaEnableAndroid", -1) > 0
                    // 0/less than 0 => LeLink, greater than 0 => Cling.
                    if (type) DlnaDeviceType.CAST_SDK_CLING else DlnaDeviceType.CAST_SDK_LE_LINK
                }

                else -> DlnaDeviceType.CAST_SDK_LE_LINK
            }
        }

        /**
         * Check whether the Live configuration is still valid (within 10 seconds).
         *
         * @return true if the Live configuration is still valid
         */
        private fun isLiveConfigFresh(): Boolean {
            // Read the Live config update time; if it is still within 10 seconds, continue
            // using it.
            val liveConfigUpdateTime: Long = SpHelper.getLong(
                "MDD_LIVE_DLNA_CONFIG_UPDATE_TIME",
                0L
            )
            val currentTime: Long = System.currentTimeMillis()
            // The window is symmetric. A stored time up to 9999 ms in the future also counts as
            // fresh. A missing key reads as 0, which is never within the window.
            val isWithinRange: Boolean = Math.abs(liveConfigUpdateTime - currentTime) < 10 * 1000
            if (isWithinRange) {
                // The config is still valid.
                return true
            }
            return false
        }

        /**
         * Check whether the Android-side config is current.
         *
         * @return true when the Android-side config is current
         */
        private fun isAndroidConfigFresh(): Boolean {
            // Check whether androidUpdateTime > updateTime; if yes, use the Android-side config.
            val androidUpdateTime: Long = SpHelper.getLong(
                "MDD_DLNA_CONFIG_UPDATE_TIME_FOR_ANDROID",
                0L
            )
            val configUpdateTime: Long = AppOptionConfig.instance.miracastSdkUpdateTime
            // The comparison is strict, so equal timestamps keep the server config. A missing key
            // reads as 0 and never wins unless the config time is negative.
            if (androidUpdateTime > configUpdateTime) {
                // The Android-side config is newer than the current configuration; prefer Android-side.
                return true
            }
            return false
        }

        fun startSdk(context: Context?) {
            // Without a delegate this does nothing and no SDK switch happens.
            if (!MddDlnaManager.getInstance().hasDelegate()) {
                return
            }

            // Select the connection method by config.
            val deviceType: DlnaDeviceType = chooseDeviceType()
            // Uses the same selection rules as findForContext, so both paths agree on the SDK.
            when (deviceType) {
                DlnaDeviceType.CAST_SDK_CLING -> {
                    // Use the Cling method.
                    MddDlnaManager.getInstance().switchToCling(context)
                }

                DlnaDeviceType.CAST_SDK_LE_LINK -> {
                    // Use the LeLink method.
                    MddDlnaManager.getInstance().switchToLeLink(context)
                }
            }
        }

        /**
         * Persist the connection method chosen by the user and update the configuration timestamp.
         *
         * @param type user-selected connection method identifier
         */
        fun saveDlnaEnableType(type: Boolean) {
            // The timestamp is what lets isAndroidConfigFresh prefer this flag over the server
            // config.
            SpHelper.putLong2("MDD_DLNA_CONFIG_UPDATE_TIME_FOR_ANDROID", System.currentTimeMillis())
            SpHelper.putBoolean2("MDD_DLNA_ENABLE_TYPE", type)
        }

        /**
         * Update the Live configuration timestamp. Set true when the Live configuration exists,
         * false otherwise.
         *
         * @param update whether to refresh the Live configuration timestamp
         */
        fun updateLiveConfigTime(update: Boolean) {
            // Passing false removes the key, so isLiveConfigFresh reads the default 0 and returns
            // false.
            if (update) {
                SpHelper.putLong2(
                    "MDD_LIVE_DLNA_CONFIG_UPDATE_TIME",
                    System.currentTimeMillis()
                )
            } else {
                // Remove the Live config timestamp.
                SpHelper.remove2("MDD_LIVE_DLNA_CONFIG_UPDATE_TIME")
            }
        }

        /**
         * Start uploading log files.
         *
         * @param logFiles files being submitted for archival and transfer
         * @param reportId diagnostic report identifier, or null
         */
        private fun startLogUpload(
            logFiles: List<File?>,
            reportId: String?
        ) {
            Objects.toString(logFiles)

            // The archive and upload are started from the main thread.
            IoExecutor.getInstance().postToMain(Runnable {
                uploadLogFilesAsync(
                    logFiles, reportId
                )
            })
        }

        /**
         * Archive and upload the log files.
         *
         * @param logFiles files being submitted for archival and transfer
         * @param reportId diagnostic report identifier, or null
         */
        private fun uploadLogFilesAsync(
            logFiles: List<File?>,
            reportId: String?
        ) {
            getLogUploadUtil().zipFiles(logFiles.filterNotNull(), true) { result ->
                UserSession.getUuid()
                JsonUtils2.toJson4(result)
                // Any stage other than UPLOAD_SUCCEEDED ends here, with no report and no deletion.
                if (result.stage != MddNetLogUploadUtil.ArchiveStage.UPLOAD_SUCCEEDED) {
                    // Upload did not succeed
                    return@zipFiles
                }
                // reportId is null when diagnostic collection failed.
                if (reportId != null) {
                    // Pass the report id on to the cast controller
                    CastController.isLogEnabled(reportId)
                }
                uploadLogFile(result.file)
            }
        }

        /**
         * Collect diagnostic bundles for the cast SDK and start log upload.
         */
        @JvmStatic
        fun uploadLogFiles() {
            // If there is no Cling log file, nothing is collected or uploaded.
            val logFile: File?
            if (!ClingCastLogUtil.logFileExists(MddApplication.getApp())) return
            // Exists: get the file and collect diagnostics from the cast SDK via it
            logFile = ClingCastLogUtil.getLogFile(MddApplication.getApp())
            // Call the cast SDK to collect diagnostics, returning local files; then upload
            val files: MutableList<File?> = ArrayList()
            // The Cling log is always first in the list. The diagnostic file is appended only on
            // success.
            files.add(logFile)
            CastController.collectDiagnostics(
                MddApplication.getApp(),
                object : CastController.FileResultListener {
                    override fun onFileReady(reportId: String, file: File) {
                        // Collect files
                        files.add(file)
                        // Start upload and pass the report id
                        startLogUpload(files, reportId)
                    }

                    override fun onFailure(errorCode: String, message: String) {
                        // On failure, only the Cling log is uploaded and no report id is passed.
                        startLogUpload(files, null)
                    }
                })
        }

        /**
         * Report the uploaded log file and delete the local file afterward.
         *
         * @param file uploaded log file
         */
        private fun uploadLogFile(file: File) {
            // Report the upload event with the real filename
            val logParams: String = LogFormatter.joinObjects4(
                1,
                "-1",
                file.name,
                1
            )
            // The event carries the stored archive's name. Afterwards the Cling log file is
            // deleted.
            LogManager.logEventType7(
                MddApplication.getApp(),
                "setting_page", "tv_upload_logfile", logParams,
                LogFormatter.emptyLogRecord(), null
            )
            // Delete the local file
            ClingCastLogUtil.deleteLogFile(MddApplication.getApp())
        }

        /**
         * This reruns the full selection, including the 10 s Live window, so it can flip right
         * after updateLiveConfigTime.
         */
        fun isCastSdkCling(): Boolean {
            val type = chooseDeviceType()
            return type == DlnaDeviceType.CAST_SDK_CLING
        }
    }
}
