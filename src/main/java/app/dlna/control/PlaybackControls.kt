package app.dlna.control

import org.jupnp.support.model.MediaInfo
import org.jupnp.support.model.PositionInfo
import org.jupnp.support.model.TransportInfo

/** 播放控制接口。 */
interface PlaybackControls {
    /**
     * Speed is passed as a string, as in the UPnP AVTransport Play action; "1" means normal speed.
     */
    fun play(speed: String = "1", callback: ControlCallback<Unit>? = null)
    fun pause(callback: ControlCallback<Unit>? = null)
    fun stop(callback: ControlCallback<Unit>? = null)
    fun next(callback: ControlCallback<Unit>? = null)
    fun previous(callback: ControlCallback<Unit>? = null)

    /**
     * 跳转到指定位置。
     * @param position 目标位置值
     * @param callback 控制回调
     */
    fun seek(position: Long, callback: ControlCallback<Unit>? = null)

    /**
     * 设置 AV Transport URI。
     * @param uri 媒体 URI
     * @param title 媒体标题
     * @param callback 控制回调
     */
    fun setAVTransportURI(uri: String, title: String, callback: ControlCallback<Unit>? = null)

    /**
     * 设置下一首 AV Transport URI。
     * @param uri 媒体 URI
     * @param title 媒体标题
     * @param callback 控制回调
     */
    fun setNextAVTransportURI(uri: String, title: String, callback: ControlCallback<Unit>? = null)

    /**
     * 获取播放传输信息。
     */
    fun getTransportInfo(callback: ControlCallback<TransportInfo>?)

    /**
     * 获取播放位置信息。
     */
    fun getPositionInfo(callback: ControlCallback<PositionInfo>?)

    /**
     * 获取当前媒体信息。
     */
    fun getMediaInfo(callback: ControlCallback<MediaInfo>?)

    /**
     * 查询当前是否支持切换到上一首。
     * 默认返回 false，表示不支持。
     */
    fun canPrevious(callback: ControlCallback<Boolean>? = null) {
        // The default answers false right away on the calling thread. With a null callback there
        // is no answer at all.
        callback?.onSuccess(false)
    }

    /**
     * 查询当前是否支持切换到下一首。
     * 默认返回 false，表示不支持。
     */
    fun canNext(callback: ControlCallback<Boolean>? = null) {
        // Same as canPrevious: an immediate false, or nothing when the callback is null.
        callback?.onSuccess(false)
    }
}
