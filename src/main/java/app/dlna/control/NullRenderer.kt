/*
 * Provides a Renderer whose operations all do nothing, so it can be passed wherever a Renderer is
 * required without reaching any device. None of its own methods invokes its callback, so a caller
 * waiting for success or failure never hears back. canPrevious and canNext are not overridden and
 * still answer false through the interface defaults.
 */
package app.dlna.control

import org.jupnp.support.model.BrowseFlag
import org.jupnp.support.model.DIDLContent
import org.jupnp.support.model.MediaInfo
import org.jupnp.support.model.PositionInfo
import org.jupnp.support.model.TransportInfo

/**
 * 空渲染器实现。
 *
 * 所有操作方法均为 no-op，不执行任何实际操作；
 * canPrevious/canNext 沿用接口默认实现。
 */
internal object NullRenderer : Renderer {
    // PlaybackControls
    override fun play(speed: String, callback: ControlCallback<Unit>?) {}
    override fun pause(callback: ControlCallback<Unit>?) {}
    override fun stop(callback: ControlCallback<Unit>?) {}
    override fun next(callback: ControlCallback<Unit>?) {}
    override fun previous(callback: ControlCallback<Unit>?) {}
    /**
     * The position is ignored, and no callback is made.
     */
    override fun seek(position: Long, callback: ControlCallback<Unit>?) {}
    /**
     * No URI or title is kept, so setting one leaves later getMediaInfo calls just as silent.
     */
    override fun setAVTransportURI(uri: String, title: String, callback: ControlCallback<Unit>?) {}
    override fun setNextAVTransportURI(uri: String, title: String, callback: ControlCallback<Unit>?) {}
    override fun getTransportInfo(callback: ControlCallback<TransportInfo>?) {
        // No-op: NullRenderer 不执行实际传输信息查询
    }
    override fun getPositionInfo(callback: ControlCallback<PositionInfo>?) {
        // No-op: NullRenderer 不执行实际播放位置查询
    }
    override fun getMediaInfo(callback: ControlCallback<MediaInfo>?) {
        // No-op: NullRenderer 不执行实际媒体信息查询
    }

    // RenderingControl
    override fun setVolume(volume: Int, callback: ControlCallback<Unit>?) {}
    /**
     * The callback never receives a volume, not even a default value such as zero.
     */
    override fun getVolume(callback: ControlCallback<Int>?) {}
    override fun setMute(mute: Boolean, callback: ControlCallback<Unit>?) {}
    override fun getMute(callback: ControlCallback<Boolean>?) {}

    // ContentDirectory
    override fun browse(
        objectId: String,
        flag: BrowseFlag,
        filter: String,
        startIndex: Int,
        maxCount: Int,
        callback: ControlCallback<DIDLContent>?
    ) {}
    /**
     * Nothing is searched and no DIDLContent is delivered, whatever criteria or paging values are
     * passed.
     */
    override fun search(
        containerId: String,
        searchCriteria: String,
        filter: String,
        startIndex: Int,
        maxCount: Int,
        callback: ControlCallback<DIDLContent>?
    ) {}
}
