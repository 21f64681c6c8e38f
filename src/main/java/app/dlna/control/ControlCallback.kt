/*
 * Receives a control action's typed result or a failure message.
 */
package app.dlna.control

/**
 * 控制回调接口
 */
interface ControlCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(error: String)
}
