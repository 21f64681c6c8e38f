/*
 * Runs the listener's onTimeout once on the main thread after delayMillis; schedule restarts the
 * countdown and cancel drops it.
 */
package app.display

import android.os.Handler
import android.os.Looper

/**
 * 延时回调
 *
 * @see PollingWatcher
 */
class DelayedCallback {
    interface Listener {
        fun onTimeout()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val task = Runnable { listener?.onTimeout() }
    var listener: Listener? = null
    var delayMillis = 5000L

    fun setDelaySeconds(second: Int) {
        delayMillis = (second * 1000).toLong()
    }

    fun cancel() {
        // Clears every pending message on this handler, not just the timeout task.
        handler.removeCallbacksAndMessages(null)
    }

    fun schedule() {
        // A delay of zero turns scheduling off completely.
        if (delayMillis == 0L) {
            return
        }
        handler.removeCallbacks(task)
        handler.postDelayed(task, delayMillis)
    }
}
