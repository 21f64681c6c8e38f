/*
 * Callback pair for a classify request: success, or failure with an optional code and message.
 */
package app.callback

interface ClassifyResultListener {
    fun onClassIfyResult()
    fun onClassIfyResultFail(code:Int?, msg:String?)
}
