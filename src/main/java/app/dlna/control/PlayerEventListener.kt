/*
 * Lets callers receive UPnP state changes and connection lifecycle events, overriding only the
 * methods they need because every method has a default body. Raw evented values enter through
 * onEventChanged, which sorts them by type and forwards three kinds to the typed callbacks. The
 * lifecycle callbacks carry the device and a reason string with a default value.
 */
package app.dlna.control

import org.jupnp.model.meta.Device
import org.jupnp.support.avtransport.lastchange.AVTransportVariable
import org.jupnp.support.lastchange.EventedValue
import org.jupnp.support.model.TransportState
import org.jupnp.support.renderingcontrol.lastchange.EventedValueChannelMute
import org.jupnp.support.renderingcontrol.lastchange.EventedValueChannelVolume

/**
 * DLNA 播放事件监听器。
 *
 * 这里同时提供细粒度 UPnP 事件和连接生命周期事件。
 * 实现者如果只关心一部分回调，可以不覆盖其他方法。
 */
interface PlayerEventListener {
    /**
     * 播放状态变化回调。
     */
    fun onTransportStateChanged(state: TransportState) {}

    /**
     * 音量变化回调。
     */
    fun onVolumeChanged(volume: Int) {}

    /**
     * 静音状态变化回调。
     */
    fun onMuteChanged(mute: Boolean) {}

    /**
     * 订阅降级回调。
     */
    fun onSubscriptionDegraded(device: Device<*, *, *>, reason: String = "subscription_degraded") {}

    /**
     * 投屏连接建立成功。
     */
    fun onConnected(device: Device<*, *, *>) {}

    /**
     * 当前连接已结束或失效。
     */
    fun onDisconnected(device: Device<*, *, *>, reason: String = "disconnected") {}

    /**
     * 统一事件入口。
     *
     * 按变量类型转发到细粒度回调。
     */
    fun onEventChanged(event: EventedValue<*>) {
        // Only the first matching type runs. Events that are not transport state, channel volume
        // or channel mute are dropped without any callback.
        when (event) {
            is AVTransportVariable.TransportState -> onTransportStateChanged(event.value as TransportState)
            is EventedValueChannelVolume -> onVolumeChanged(event.value.volume.toInt())
            is EventedValueChannelMute -> onMuteChanged(event.value.mute)
        }
    }
}
