/*
 * Acts as a process-wide singleton that forwards each DlnaPlayer call to a delegate player
 * obtained from a DlnaConnectionFinder set through setProvider. Until a delegate exists, actions
 * do nothing and getters return fixed defaults. The manager keeps its own copies of the play and
 * play-error callbacks. switchToLeLink and switchToCling use them to stop the current delegate,
 * fetch the other SDK's player, register the same callbacks on it and initialize it.
 */
package com.veldato.maiduidui.core.sdks.baseDlna

import android.content.Context
import app.dlna.DeviceInfo
import app.dlna.callback.DlnaConnectionFinder
import app.dlna.callback.DlnaErrorListener
import app.dlna.callback.DlnaEventListener
import app.dlna.callback.DlnaUrlListener
import app.dlna.player.DlnaPlayer
import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType

class MddDlnaManager : DlnaPlayer {

    private var delegate: DlnaPlayer? = null
    private var provider: DlnaConnectionFinder? = null

    /**
     * These lists mirror the callbacks registered through this manager and are replayed onto each
     * new delegate. Being lists, they keep duplicates.
     */
    private val playErrorCallBacks = mutableListOf<DlnaEventListener>()
    private val playCallBacks = mutableListOf<DlnaUrlListener>()

    fun hasDelegate(): Boolean = delegate != null

    override fun changeStatus(statusCode: Int) {
        delegate?.changeStatus(statusCode)
    }

    override fun getConnectDeviceType(): Int = delegate?.connectDeviceType ?: 0

    override fun getCurrentConnectErrorCode(): Int = delegate?.currentConnectErrorCode ?: -1

    override fun getDevices(): List<DeviceInfo> = delegate?.devices ?: emptyList()

    override fun getErrorErrorExtra(): Int = delegate?.errorErrorExtra ?: 0

    override fun getExtData(): Any? = delegate?.extData

    override fun getMaxTagProgress(): Int = delegate?.maxTagProgress ?: 0

    override fun getPreviousDevice(): String? = delegate?.previousDevice

    override fun getSelectedDevice(): DeviceInfo? = delegate?.selectedDevice

    override fun getStartTime(): Long = delegate?.startTime ?: 0

    override fun getStatusCN(): String? = delegate?.statusCN

    override fun getTagProgress(): Int = delegate?.tagProgress ?: 0

    override fun getTitle(): String? = delegate?.title

    /**
     * With no delegate this reports CAST_SDK_LE_LINK. The switch methods compare the delegate's
     * own type instead, so switchToLeLink still switches when no delegate exists.
     */
    override fun getType(): DlnaDeviceType = delegate?.type ?: DlnaDeviceType.CAST_SDK_LE_LINK

    /**
     * The provider is asked only while no delegate is set. Later calls reuse the current delegate
     * and just re-run its init. Without a provider the delegate stays null and every forwarded
     * call becomes a no-op.
     */
    override fun init(context: Context?) {
        delegate ?: let {
            delegate = provider?.findForContext(context)
        }
        delegate?.init(context)
    }

    // Switches the delegate to the LeLink SDK and re-registers the callbacks; false if already in use
    fun switchToLeLink(context: Context?): Boolean {

        // A null delegate has a null type, so this check fails and the switch goes ahead.
        if (delegate?.type == DlnaDeviceType.CAST_SDK_LE_LINK) return false

        delegate?.stopSearch()
        delegate?.stopDLNAService()
        // Removing callbacks from the old player keeps them off it. The stored lists are
        // untouched, which lets the loops below re-add them.
        delegate?.removeAllCallBack()

        // If the provider is unset or returns null, the callback loops and init are skipped, but
        // true is still returned.
        this.delegate = provider?.findForDevice(DlnaDeviceType.CAST_SDK_LE_LINK)

        playCallBacks.forEach {
            delegate?.setPlayCallBack(it)
        }
        playErrorCallBacks.forEach {
            delegate?.setPlayErrorCallBack(it)
        }
        delegate?.init(context)

        return true
    }

    // Switches the delegate to the Cling SDK and re-registers the callbacks; false if already in use
    fun switchToCling(context: Context?): Boolean {

        // This follows the same steps as switchToLeLink, with the Cling type as target.
        if (delegate?.type == DlnaDeviceType.CAST_SDK_CLING) return false

        delegate?.stopSearch()
        delegate?.stopDLNAService()
        delegate?.removeAllCallBack()

        delegate = provider?.findForDevice(DlnaDeviceType.CAST_SDK_CLING)

        playCallBacks.forEach {
            delegate?.setPlayCallBack(it)
        }
        playErrorCallBacks.forEach {
            delegate?.setPlayErrorCallBack(it)
        }
        delegate?.init(context)

        return true
    }

    override fun isConnect(): Boolean = delegate?.isConnect ?: false

    override fun isInit(): Boolean = delegate?.isInit ?: false

    override fun isPaused(): Boolean = delegate?.isPaused ?: false

    override fun isPlaying(): Boolean = delegate?.isPlaying ?: false

    override fun isSuccess(): Boolean = delegate?.isSuccess ?: false

    override fun networkChange() {
        delegate?.networkChange()
    }

    override fun playNext() {
        delegate?.playNext()
    }

    override fun removeAllCallBack() {
        // Clearing the stored lists means a later switch re-registers nothing.
        playErrorCallBacks.clear()
        playCallBacks.clear()

        delegate?.removeAllCallBack()
    }

    override fun removePlayCallBack(playCallBack: DlnaUrlListener?) {
        // A null listener is not stored but is still forwarded. List.remove drops only the first
        // matching entry.
        playCallBack?.let {
            playCallBacks.remove(it)
        }
        delegate?.removePlayCallBack(playCallBack)
    }

    override fun removePlayErrorCallBack(playErrorCallBack: DlnaEventListener?) {
        playErrorCallBack?.let {
            playErrorCallBacks.remove(it)
        }
        delegate?.removePlayErrorCallBack(playErrorCallBack)
    }

    override fun resetStartTime() {
        delegate?.resetStartTime()
    }

    override fun searchDevice() {
        delegate?.searchDevice()
    }

    override fun secToTime(time: Int): String? = delegate?.secToTime(time)

    override fun seekTo(pos: Int) {
        delegate?.seekTo(pos)
    }

    override fun setPlayCallBack(playCallBack: DlnaUrlListener?) {
        // A null listener is not stored but is still forwarded. Adding the same listener twice
        // stores it twice, so a later switch registers it twice.
        playCallBack?.let {
            playCallBacks.add(it)
        }
        delegate?.setPlayCallBack(playCallBack)
    }

    override fun setPlayErrorCallBack(playErrorCallBack: DlnaEventListener?) {
        playErrorCallBack?.let {
            playErrorCallBacks.add(it)
        }
        delegate?.setPlayErrorCallBack(playErrorCallBack)
    }

    override fun setSelectedDevice(device: DeviceInfo?) {
        delegate?.setSelectedDevice(device)
    }

    override fun setUpLogResultListener(listener: DlnaErrorListener?) {
        delegate?.setUpLogResultListener(listener)
    }

    override fun startDLNA(
        url: String?,
        time: Int,
        type: Int,
        extData: Any?,
        title: String?
    ) {
        delegate?.startDLNA(url, time, type, extData, title)
    }

    override fun startPlay(url: String?) {
        delegate?.startPlay(url)
    }

    override fun stopDLNAService() {
        delegate?.stopDLNAService()
    }

    override fun stopPlay() {
        delegate?.stopPlay()
    }

    override fun stopSearch() {
        delegate?.stopSearch()
    }

    override fun taggerClick() {
        delegate?.taggerClick()
    }

    override fun upLinkLog() {
        delegate?.upLinkLog()
    }

    override fun addVolume() {
        delegate?.addVolume()
    }

    override fun subVolume() {
        delegate?.subVolume()
    }

    override fun hasDLNADevice(): Boolean = delegate?.hasDLNADevice() ?: false

    companion object {
        val TAG = "MddDlnaManager"

        /**
         * Kotlin's lazy is synchronized by default, so only one instance is created even across
         * threads.
         */
        private val instance = lazy { MddDlnaManager() }

        @JvmStatic
        fun getInstance() = instance.value

        @JvmStatic
        fun setProvider(provider: DlnaConnectionFinder) {
            // Reading instance.value creates the singleton if needed. The provider only affects
            // delegate lookups made after this call, in init or a switch.
            instance.value.provider = provider
        }

        @JvmStatic
        fun typeName(type: DlnaDeviceType): String {
            // Any other device type falls to the unknown label.
            return when (type) {
                DlnaDeviceType.CAST_SDK_CLING -> "cling"
                DlnaDeviceType.CAST_SDK_LE_LINK -> "乐播"
                else -> "未知"
            }
        }

        @JvmStatic
        fun notifyNetworkChange() {
            // This has the same effect as getInstance().networkChange().
            getInstance().delegate?.networkChange()
        }
    }

}
