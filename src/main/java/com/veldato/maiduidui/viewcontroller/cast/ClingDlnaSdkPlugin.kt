/*
 * Adapts a CastController to the BaseDlnaPlayer contract as a lazily created singleton. Discovery
 * events from the controller rebuild deviceList and notify the DeviceBridge, while connect and
 * error events fan out to the registered play and error callbacks. startDLNA stores the title,
 * start position and duration, then startPlay hands the media to the controller. A main-looper
 * handler then polls the position about once a second and moves to the next video when the end is
 * reached. init must run before searchDevice does anything, and until init creates the controller
 * every controller call is a no-op.
 */
package com.veldato.maiduidui.viewcontroller.cast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.config3.DeviceBridge
import app.dlna.callback.DlnaErrorListener
import app.dlna.callback.DlnaEventListener
import app.dlna.callback.DlnaUrlListener
import com.android.cast.dlna.core.CastLogEvent
import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import app.dlna.control.ControlCallback
import app.dlna.DeviceInfo
import app.cast.discovery.DlnaServerResolver
import casterror.CastControlError
import dlna.DlnaDeviceWrapper
import org.jupnp.model.meta.Device
import org.jupnp.support.model.PositionInfo
import org.jupnp.support.model.TransportState
import app.dlna.player.BaseDlnaPlayer
import app.util5.ClickThrottle
import app.util5.IoExecutor
import util.toIntSafe

class ClingDlnaSdkPlugin : BaseDlnaPlayer() {

    /**
     * Created once in init. Every use goes through ?., so calls made before init silently do
     * nothing.
     */
    private var castController: CastController? = null

    /**
     * Message code that marks position polls. scheduleProgress clears pending messages with this
     * code, so at most one poll is ever queued.
     */
    private val progressWhat = 1110

    // Polls the playback position on the main thread while casting
    private val progressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == progressWhat) {
                queryPosition()
            }
        }
    }

    /**
     * Receives controller events. Every callback ends in logging, list updates or listener fan-out
     * and never touches the controller directly.
     */
    private val castListener = object : CastController.CastEventListener {
        override fun onDevicesChanged(devices: List<Device<*, *, *>>) {
            deviceList.clear()
            // With provider value 1 every device is kept and known servers are sorted to the end,
            // because false orders before true. Any other value drops known servers entirely.
            val list = if (getProviderValue() == 1) {
                devices.sortedWith(compareBy {
                    DlnaServerResolver.isKnownServer(it)
                })
            } else {
                devices.filter {
                    !DlnaServerResolver.isKnownServer(it)
                }
            }
            val wrappers = list.map { device ->
                DlnaDeviceWrapper(device)
            }
            deviceList.addAll(wrappers)
            // The bridge is told after deviceList has been refilled, so readers see the new list.
            DeviceBridge.getBridge2()?.onDeviceChange()
        }

        override fun onDeviceConnected(device: Device<*, *, *>, url: String) {
            castLog(TAG, "onCastStarted url=$url device=$device")
            // When ClickThrottle refuses the key within its 3000 ms window, the event is dropped
            // and neither onStart nor the status change happens.
            if (!ClickThrottle.isActionAllowed("onCastStarted", 3000L)){
                return
            }

            playCallbacks.forEach { listener ->
                listener.onStart()
            }
            // Status 2 is what isSuccess checks for.
            changeStatus(2)
        }

        override fun onDeviceDisconnected(device: Device<*, *, *>?, reason: String) {
            castLog(TAG, "onCastDisconnected $device")
        }

        override fun onControlError(error: CastControlError) {
            if (!ClickThrottle.isActionAllowed("onCastError", 10000L)){
                return
            }
            val shortMsg: String = error.message
            // Builds "type_code_message" with tabs and newlines stripped, then truncated. For
            // example, type NET, code 5 and message "a\tb" give "NET_5_ab".
            val msg = "${error.errorType}_${error.errorCode}_${shortMsg}".takeIf {
                it.isNotEmpty()
            }?.replace("\t", "")?.replace("\n", "")?.let { truncate(it) } ?: ""
            castLog(TAG, "onCastError $shortMsg")

            // Each error listener gets a fixed first argument of 1 together with the formatted
            // text.
            errorCallbacks.forEach { listener ->
                listener.onError(1, msg)
            }
        }

        override fun onTransportStateUpdated(state: TransportState) {
            castLog(TAG, "onCastStateChanged 状态变化 $state")
        }

        override fun onStatusChanged(message: String) {
        }

        override fun onLogEntry(event: CastLogEvent) {
            super.onLogEntry(event)
            castLog(TAG, "onCastLog $event")
        }

    }

    /**
     * Idempotent through isInitialized. Only the application context is kept, and the cast service
     * starts only when a context was given.
     */
    override fun init(context: Context?) {
        if (isInitialized) {
            return
        }
        if (castController == null) {
            castController = CastController(castListener)
        }

        CastController.setAutoReconnect(true)
        CastController.setVolumeLevel(20)

        isInitialized = true
        this.context = context?.applicationContext
        val ctx = this.context
        if (ctx != null) {
            castController?.startCastService(ctx)
        }
    }

    companion object {
        val TAG = "ClingDlnaSdkPlugin"

        /**
         * Kotlin's default lazy is synchronized, so concurrent callers share one instance.
         */
        private val mInstance = lazy { ClingDlnaSdkPlugin() }

        @JvmStatic
        fun getInstance(): ClingDlnaSdkPlugin = requireInstance()

        fun requireInstance(): ClingDlnaSdkPlugin = mInstance.value
        fun castLog(tag: String?, msg: String?) {
            if (ClingCastLogUtil.isEnabled){
                ClingCastLogUtil.logIfEnabled(tag,msg)
            }
        }
        var provider: ValueProvider? = null

        /**
         * Returns 0 when no provider is set, which selects the filtering branch in
         * onDevicesChanged.
         */
        fun getProviderValue() = provider?.getValue() ?: 0

        interface ValueProvider {
            fun getValue(): Int
        }

    }

    /**
     * Asks the device for its position. trackDuration goes into tagProgress and relTime into
     * errorExtra, which getTagProgress reports.
     */
    private fun queryPosition() {
        if (!isConnected) {
            return
        }
        castController?.fetchPositionInfo(object : ControlCallback<PositionInfo> {
            override fun onSuccess(result: PositionInfo) {
                if (isConnected) {
                    tagProgress = parseDuration(result.trackDuration)
                    errorExtra = parseDuration(result.relTime)
                    // The poll is rescheduled only while connected, so polling ends on its own
                    // after a disconnect.
                    scheduleProgress(1000)
                }
                // isConnect stays false until the first poll reports a position above zero.
                if (searchResult == null && errorExtra > 0) {
                    searchResult = true
                }
                // Once the position reaches the known duration, playNext resets both counters so
                // this check does not fire again on the next poll.
                if (tagProgressValue > 0 && errorExtra >= tagProgressValue) {
                    playNext()
                }
            }

            // A failed query keeps polling instead of ending the session.
            override fun onFailure(msg: String) {
                if (isConnected) {
                    scheduleProgress(1000)
                }
            }
        })
    }

    /**
     * The seek value is kept in connectErrorCode, which startPlay later passes to the controller
     * as the start position.
     */
    fun initPlayback(deviceInfo: DeviceInfo?, seek: Int, duration: Int) {
        selectedDeviceRef = deviceInfo
        connectErrorCode = seek
        maxTagProgress = duration
        errorExtra = 0
        tagProgress = 0
    }

    // Converts "h:mm:ss" or "mm:ss" into seconds
    fun parseDuration(value: String?): Int {
        // Examples: "1:02:03" gives 3723 and "02:03" gives 123. A single number such as "45", or
        // any other part count, gives 0.
        if (TextUtils.isEmpty(value)) {
            return 0
        }
        val parts = value?.split(":") ?: return 0
        return when (parts.size) {
            3 -> {
                val hour = parts[0].toIntSafe()
                val minute = parts[1].toIntSafe()
                val second = parts[2].toIntSafe()
                hour * 3600 + minute * 60 + second
            }

            2 -> {
                val minute = parts[0].toIntSafe()
                val second = parts[1].toIntSafe()
                minute * 60 + second
            }

            else -> 0
        }
    }

    /**
     * Removing first means repeated calls replace the pending poll instead of stacking polls.
     */
    private fun scheduleProgress(delayMillis: Long) {
        progressHandler.removeMessages(progressWhat)
        progressHandler.sendEmptyMessageDelayed(progressWhat, delayMillis)
    }

    override fun addVolume() {

    }

    override fun getConnectDeviceType(): Int = -1

    override fun getCurrentConnectErrorCode(): Int = -1

    override fun getErrorErrorExtra(): Int = -1

    /**
     * When no maximum has been set, the fixed 2672 is stored and returned. Otherwise a non-zero
     * tagProgressValue takes precedence over maxTagProgressValue.
     */
    override fun getMaxTagProgress(): Int {
        if (maxTagProgressValue == 0) {
            setMaxTagProgress(2672)
            return 2672
        }
        return if (tagProgressValue == 0) maxTagProgressValue else tagProgressValue
    }

    override fun getStartTime(): Long = startTimeMillis

    override fun getTagProgress(): Int = errorExtra

    /**
     * The url field holds the title stored by startDLNA through setUrl. An empty one is replaced
     * by a placeholder that is stored as well.
     */
    override fun getTitle(): String? {
        if (TextUtils.isEmpty(url)) {
            setUrl("视频")
        }
        return url
    }

    override fun getType(): DlnaDeviceType = DlnaDeviceType.CAST_SDK_CLING

    override fun hasDLNADevice(): Boolean = selectedDevice != null

    /**
     * searchResult is reset to null by startPlay and set true by the first positive poll, so null
     * reads as not connected.
     */
    override fun isConnect(): Boolean = searchResult ?: false

    override fun isInit(): Boolean = isInitialized

    override fun isPaused(): Boolean = isPausedState

    override fun isPlaying(): Boolean = isConnected

    override fun isSuccess(): Boolean = 2 == status

    /**
     * The bridge is notified right away with the cleared list, and the controller refills it
     * through onDevicesChanged.
     */
    override fun networkChange() {
        deviceList.clear()
        castController?.onNetworkChanged()
        DeviceBridge.getBridge2()?.onDeviceChange()
    }

    override fun playNext() {
        DeviceBridge.getBridge2()?.onPlayNextShareVideo()
        tagProgress = 0
        errorExtra = 0
    }

    override fun removeAllCallBack() {
        playCallbacks.clear()
        errorCallbacks.clear()
    }

    override fun removePlayCallBack(listener: DlnaUrlListener?) {
        if (listener == null) {
            return
        }
        playCallbacks.remove(listener)
    }

    override fun removePlayErrorCallBack(listener: DlnaEventListener?) {
        if (listener == null) {
            return
        }
        errorCallbacks.remove(listener)
    }

    override fun resetStartTime() {
        startTime = 0L
    }

    /**
     * This needs init first and is throttled to once a second. The bridge is notified again after
     * one second so devices found in that window are picked up.
     */
    override fun searchDevice() {
        if (!isInitialized) {
            return
        }
        if (!ClickThrottle.isActionAllowed("searchDLNADevice", 1000L)) {
            return
        }
        castLog(TAG, "searchDevice")
        errorCallbacks.forEach { listener ->
            listener.onFinish()
        }
        castController?.refreshSearch()
        IoExecutor.getInstance().postToMainDelayed({
            DeviceBridge.getBridge2()?.onDeviceChange()
        }, 1000L)
    }

    /**
     * errorExtra is set before the call so getTagProgress reports the target at once. Both
     * outcomes resume polling.
     */
    override fun seekTo(position: Int) {
        errorExtra = position
        val ctrl = castController ?: return
        ctrl.seekTo(position, object : ControlCallback<Unit> {
            override fun onSuccess(result: Unit) {
                scheduleProgress(1000)
                setConnected(true)
                paused = false
                castLog(TAG, "seek成功:$position")
            }

            override fun onFailure(msg: String) {
                scheduleProgress(1000)
                castLog(TAG, "seek失败:$position")
            }
        })
    }

    /**
     * A listener already registered is not added twice.
     */
    override fun setPlayCallBack(listener: DlnaUrlListener?) {
        if (listener == null) {
            return
        }
        if (!playCallbacks.contains(listener)) {
            playCallbacks.add(listener)
        }
    }

    /**
     * Switching to a different device stops the current playback first. Only DlnaDeviceWrapper
     * instances reach the controller, so a null or other DeviceInfo leaves the controller's
     * selection unchanged.
     */
    override fun setSelectedDevice(deviceInfo: DeviceInfo?) {
        if (selectedDeviceRef != null && deviceInfo != null && deviceInfo != selectedDeviceRef) {
            stopPlay()
        }
        super.setSelectedDevice(deviceInfo)
        if (deviceInfo is DlnaDeviceWrapper) {
            castController?.selectDevice(deviceInfo.device)
        }
    }

    override fun setPlayErrorCallBack(listener: DlnaEventListener?) {
        if (listener == null) {
            return
        }
        errorCallbacks.add(listener)
    }

    override fun setUpLogResultListener(listener: DlnaErrorListener?) {

    }

    /**
     * Play listeners get the URL before the device check. Without a selected device the status
     * goes 1 and then -1 and nothing plays.
     */
    override fun startDLNA(url: String?, seek: Int, duration: Int, extData: Any?, title: String?) {
        playCallbacks.forEach { listener ->
            listener.onUrlResolved(url)
        }
        castLog(TAG, "startDLNA seek=$seek duration=$duration title=$title url=$url")
        changeStatus(1)
        if (selectedDevice == null) {
            changeStatus(-1)
            return
        }
        this.extData = extData
        setUrl(title)
        maxTagProgress = duration
        val deviceName = selectedDevice?.name
        castLog(TAG, "开始投屏:$url  $title 设备=$deviceName")
        // selectedDevice is copied into selectedDeviceRef here, which startPlay requires.
        initPlayback(selectedDevice, seek, duration)
        startTimeMillis = System.currentTimeMillis()
        startPlay(url)
        // The first poll waits 3 s, and later polls run at 1 s.
        scheduleProgress(3000)
    }

    /**
     * The controller gets the media URL, the stored title (this.url), the start position and the
     * episode when extData is a VideoEpisode.
     */
    override fun startPlay(url: String?) {
        selectedDeviceRef ?: return
        setTitle(url)
        setConnected(true)
        searchResult = null
        url ?: return
        if (this.extData is VideoEpisode) {
            castController?.playEpisode(url, this.url, connectErrorCode, this.extData as VideoEpisode)
        } else {
            castController?.playEpisode(url, this.url, connectErrorCode, null)
        }
        castLog(TAG, "startPlay: $url")
    }

    /**
     * Full teardown: playback stops, the selection and extras are cleared, and the pending poll is
     * cancelled.
     */
    override fun stopDLNAService() {
        castLog(TAG, "stopDLNAService")
        castController?.stopPlayback()
        setConnected(false)
        setSelectedDevice(null)
        selectedDeviceRef = null
        extData = null
        progressHandler.removeMessages(progressWhat)
    }

    /**
     * The pending poll is not cancelled here, but queryPosition returns early once isConnected is
     * false. Status 3 marks the stop.
     */
    override fun stopPlay() {
        setConnected(false)
        castController?.setPlaybackListener(null)
        changeStatus(3)
        selectedDeviceRef = null
        castLog(TAG, "stopPlay")
    }

    override fun stopSearch() {
        castLog(TAG, "stopSearch")
        castController?.stopPlayback()
    }

    override fun subVolume() {

    }

    /**
     * Acts as a play/pause toggle driven by the isConnected and isPausedState flags. When neither
     * branch applies, playback restarts from titleText through startPlay.
     */
    override fun taggerClick() {
        if (castController != null){

            selectedDeviceRef ?: return
            if (TextUtils.isEmpty(titleText)){
                return
            }
            if (isConnected && castController?.isPlaying == true){
                castController?.playOrResume(object :ControlCallback<Unit>{
                    override fun onSuccess(result: Unit) {
                        TAG
                    }

                    override fun onFailure(msg: String) {
                        TAG
                    }

                })
                // The flags are updated at once, without waiting for the controller's callback.
                paused = true
                setConnected(false)
                return
            }
            if (isPausedState){
                castController?.playOrResume(object :ControlCallback<Unit>{
                    override fun onSuccess(result: Unit) {
                        TAG
                        // Polling restarts only after the controller confirms the resume.
                        scheduleProgress(1000)
                    }

                    override fun onFailure(msg: String) {
                        TAG
                    }

                })
                paused = false
                setConnected(true)
                return
            }
            startPlay(titleText)
        }
    }

    override fun upLinkLog() {

    }

}
