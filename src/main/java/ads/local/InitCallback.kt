/*
 * Callback with one success hook and one error hook that receives a possibly null message.
 */
package ads.local

// 初始化回调
interface InitCallback {
    fun onInitSuccess()
    fun onError(error: String?)
}
