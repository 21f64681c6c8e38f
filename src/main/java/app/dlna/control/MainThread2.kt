/*
 * Runs or queues work on the Android main thread through one shared handler bound to the main
 * looper.
 */
package app.dlna.control

import android.os.Handler
import android.os.Looper

internal object MainThread2 {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMainThread(runnable: Runnable) {
        // On the main thread the runnable runs synchronously before this returns; on any other
        // thread it is only queued.
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            runnable.run()
        } else {
            postToMainThread(runnable)
        }
    }

    fun postToMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /**
     * Returns the result of Handler.post, or false if posting throws a RuntimeException.
     */
    fun tryPostToMainThread(runnable: Runnable): Boolean {
        return try {
            mainHandler.post(runnable)
        } catch (_: RuntimeException) {
            false
        }
    }
}
