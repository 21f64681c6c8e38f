/*
 * Callback with a success hook and an error hook whose message may be null.
 */
package ad.sdk

interface InitCallback {
    fun onInitSuccess()
    fun onInitError(error: String?)
}
