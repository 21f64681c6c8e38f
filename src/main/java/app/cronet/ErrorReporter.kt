/*
 * Holds a process-wide log level, which defaults to Log.DEBUG, and an optional ErrorListener. init
 * and release do nothing.
 */
package app.cronet

import android.util.Log

object ErrorReporter {
    var level = Log.DEBUG

    @JvmStatic
    fun init() {
    }

    @JvmStatic
    fun release() {
    }

    var listener: ErrorListener? = null

    interface ErrorListener {
        fun onError(message: String, exception: Exception)
    }
}
