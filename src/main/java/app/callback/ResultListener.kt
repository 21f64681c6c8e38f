/*
 * Callback pair that reports a selected index on success, or a nullable failure code and message.
 */
package app.callback

interface ResultListener {
    fun onResult(index:Int)
    fun onFail(code:Int?, msg:String?)
}
