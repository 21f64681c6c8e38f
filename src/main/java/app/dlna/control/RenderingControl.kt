/*
 * Volume and mute contract; setters may skip the callback, getters deliver values through it.
 */
package app.dlna.control

interface RenderingControl {
    fun setVolume(volume: Int, callback: ControlCallback<Unit>? = null)
    fun getVolume(callback: ControlCallback<Int>?)
    fun setMute(mute: Boolean, callback: ControlCallback<Unit>? = null)
    fun getMute(callback: ControlCallback<Boolean>?)
}
