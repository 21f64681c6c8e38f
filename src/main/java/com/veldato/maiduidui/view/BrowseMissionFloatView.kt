/*
 * Shows a countdown for a browse mission: a text with the remaining time in bold and a progress
 * bar, updated once a second by posting itself as a Runnable on the view's handler. start sets the
 * duration and begins ticking; cancelCountDown pauses, restart resumes from the remaining value,
 * and reset hides the view and drops the listeners. When the count reaches zero, the done text
 * appears and the OnCompleteListener fires once.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.veldato.maiduidui.R
import com.veldato.maiduidui.databinding.ViewMissionFloatViewBinding
import kotlin.math.roundToInt

class BrowseMissionFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Runnable {

    private val binding = ViewMissionFloatViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var totalSeconds = 0
    private var remainingSeconds = 0
    private val spannableBuilder = SpannableStringBuilder()
    private val boldSpan = StyleSpan(Typeface.BOLD)
    private var onCompleteListener: OnCompleteListener? = null

    init {
        // Only the layout preview shows the finished text, so the design tools have something to
        // render.
        if (isInEditMode) {
            binding.tvCountTips.text = context.getString(R.string.browse_mission_done)
        }
    }

    /**
     * Totals above 180 seconds are shown as mm:ss and shorter ones as plain seconds; for example,
     * total 200 with 125 left gives "02:05", and total 60 with 42 left gives "42s". The same
     * builder and bold span are reused on every call, so the returned object is overwritten by the
     * next call. The span covers the first place where the time text appears in the formatted
     * string.
     */
    fun buildCountDownText(totalSeconds: Int, lastSecond: Int): SpannableStringBuilder {
        val m = lastSecond / 60
        val n = lastSecond % 60
        val timeText = if (totalSeconds > 180) {
            "${m.toString().padStart(2, '0')}:${n.toString().padStart(2, '0')}"
        } else {
            "${lastSecond}s"
        }

        val text = context.getString(R.string.browse_mission_count_down_tips, timeText)
        spannableBuilder.clear()
        spannableBuilder.append(text)

        val start = text.indexOf(timeText)
        val end = start + timeText.length
        spannableBuilder.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableBuilder
    }

    /**
     * totalSeconds is left as it is; the view stays stopped and hidden until the next start.
     */
    fun reset() {
        remainingSeconds = 0
        visibility = GONE
        binding.pbCountDown.progress = 0
        onCompleteListener = null
        setOnClickListener(null)
        removeCallbacks(this)
    }

    /**
     * Does not reset remainingSeconds, so after cancelCountDown the countdown resumes where it
     * stopped.
     */
    fun restart() {
        removeCallbacks(this)
        post(this)
    }

    fun start(seconds: Int) {
        totalSeconds = seconds
        remainingSeconds = seconds
        visibility = VISIBLE
        // Removing pending callbacks first keeps two tick chains from running at once when start
        // is called again.
        removeCallbacks(this)
        post(this)
    }

    /**
     * The next tick is scheduled before the UI is updated, and remainingSeconds drops after it is
     * displayed. With start(10), the first run shows 10 with progress 0, a run with 3 left shows
     * progress 70, and the eleventh run, about ten seconds in, reaches the done branch. start(0)
     * goes straight to done and never divides by zero.
     */
    override fun run() {
        if (remainingSeconds > 0) {
            postDelayed(this, 1000L)
            binding.tvCountTips.text = buildCountDownText(totalSeconds, remainingSeconds)
            binding.pbCountDown.progress =
                ((totalSeconds - remainingSeconds).toFloat() / totalSeconds * 100).roundToInt()
            remainingSeconds--
        } else {
            binding.pbCountDown.progress = 100
            binding.tvCountTips.text = context.getString(R.string.browse_mission_done)
            onCompleteListener?.onComplete()
        }
    }

    fun cancelCountDown() {
        removeCallbacks(this)
    }

    fun setOnCompleteListener(listener: OnCompleteListener) {
        this.onCompleteListener = listener
    }

    fun interface OnCompleteListener {
        fun onComplete()
    }

}
