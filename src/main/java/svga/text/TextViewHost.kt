package svga.text

import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * Host that delegates to a [TextView], held through a WeakReference.
 */
internal class TextViewHost(textView: TextView) : SvgaHost {
    /**
     * Held weakly so a span does not keep the TextView alive; once it is collected, every call
     * does nothing.
     */
    private val viewRef = WeakReference(textView)

    /**
     * postInvalidate, unlike invalidate, can be called from any thread.
     */
    override fun invalidate() { viewRef.get()?.postInvalidate() }
    // Re-setting the text makes the TextView measure its spans again
    override fun requestLayout() { viewRef.get()?.let { it.text = it.text } }
    override fun post(runnable: Runnable) { viewRef.get()?.post(runnable) }
    override fun postDelayed(runnable: Runnable, delayMillis: Long) {
        viewRef.get()?.postDelayed(runnable, delayMillis)
    }
    override fun removeCallback(runnable: Runnable) { viewRef.get()?.removeCallbacks(runnable) }
    override fun release() { viewRef.clear() }
}
