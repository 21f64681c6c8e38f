/*
 * Lets the user type danmu text that may hold image spans, and keeps animated (GIF) images moving
 * by redrawing on a timer. A text watcher rescans the spans after each edit and sets a flag; while
 * the flag is set, every draw posts a delayed message whose handler invalidates the view, which
 * leads to another draw and so keeps the loop going. The input connection is wrapped so that a
 * soft-keyboard delete touching an image or placeholder span removes the whole span's text. Text
 * width is read from the last drawn layout.
 */
package com.veldato.maiduidui.videoplayer.danmu

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.InsetDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Layout
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

import androidx.appcompat.widget.AppCompatEditText

import app.common2.DebugLog

import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min

import pl.droidsonroids.gif.GifDrawable

import danmu.render.CenteredImageSpan
import danmu.render.PlaceholderSpan

class DanmuEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * Written only by the text watcher and read by draw to decide whether another refresh frame is
     * scheduled.
     */
    private var hasDanmuAnimSpan = false

    fun getTextWidth(): Int {
        val f = if (text.isNullOrBlank()) {
            if (hint.isNullOrBlank()) {
                return 0
            }
            paint.measureText(hint.toString())
        } else {
            (lastLayout?.getLineWidth(0)) ?: paint.measureText(text.toString())
        }

        return f.toInt()
    }

    /**
     * Set in onDraw, so it stays null until the view has drawn with a layout.
     */
    private var lastLayout: Layout? = null
    /**
     * Runs on the main looper, so invalidate is called on the UI thread.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == REFRESH) {
                this@DanmuEditText.invalidate()
            }
        }
    }

    private val animSwitchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // A null or blank editable clears the flag at once, without scanning spans.
        override fun afterTextChanged(editable: Editable?) {
            if (editable == null || editable.isBlank()) {
                DebugLog.printDebug(TAG, "hasDanmuAnimSpan: false")
                hasDanmuAnimSpan = false
                return
            }

            val imageSpans = editable.getSpans(0, editable.length, CenteredImageSpan::class.java)
            var hasDanmuAnimSpan = false
            imageSpans.forEach {
                val drawable = it.drawable
                // A GIF may be wrapped in an InsetDrawable, so the inner drawable is checked as
                // well as the outer one.
                val drawable1 = if (drawable is InsetDrawable) {
                    drawable.drawable
                } else null
                if (drawable is GifDrawable || drawable1 is GifDrawable) {
                    hasDanmuAnimSpan = true
                    return@forEach
                }
            }

            if (hasDanmuAnimSpan) {
                DebugLog.printDebug(TAG, "hasDanmuAnimSpan: true")
                this@DanmuEditText.hasDanmuAnimSpan = true
            } else {
                DebugLog.printDebug(TAG, "hasDanmuAnimSpan: false")
                this@DanmuEditText.hasDanmuAnimSpan = false
            }
        }
    }

    init {
        addTextChangedListener(animSwitchWatcher)
    }

    /**
     * Keeps the last non-null layout so getTextWidth can still use it if layout later becomes
     * null.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (layout != null) {
            lastLayout = layout
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val baseInputConnection = super.onCreateInputConnection(outAttrs)
        // The base connection may be null; the wrapper is created either way.
        return DanmuInputConnection(baseInputConnection, this)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Keep redrawing while an animated span is present
        if (hasDanmuAnimSpan) {
            handler.removeMessages(REFRESH)
            // Removing pending messages first keeps at most one refresh queued. The delay is 1000
            // / 24 = 41 ms with integer division, giving about 24 frames per second.
            handler.sendEmptyMessageDelayed(REFRESH, 1000L / FRAME_RATE)
        }
    }

    private class DanmuInputConnection(
        connection: InputConnection?,
        private val editText: DanmuEditText
    ) : InputConnectionWrapper(connection, false) {

        // Deletes image and placeholder spans as a whole instead of char by char
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // With no text, true is returned and nothing is deleted.
            val editable = editText.text ?: return true
            val startPosition = editText.selectionStart
            // The range is clamped to the text. For example, with the cursor at 0 and beforeLength
            // 1, start becomes 0.
            var start = (startPosition - beforeLength).coerceAtLeast(0)
            var end = (startPosition + afterLength).coerceAtMost(editable.length)

            val centerImageSpans = editable.getSpans(start, end, CenteredImageSpan::class.java)
            val placeHolderSpans = editable.getSpans(start, end, PlaceholderSpan::class.java)
            var isSpanDeleted = false
            for (span in centerImageSpans.orEmpty()) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                editable.removeSpan(span)
                // The range grows to cover every overlapping span. For example, with the cursor at
                // 5, beforeLength 1 and an image span on 2..5, the range 4..5 widens to 2..5, so
                // the whole image text goes.
                start = min(start, spanStart)
                end = max(end, spanEnd)
                isSpanDeleted = true
            }

            for (span in placeHolderSpans.orEmpty()) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                editable.removeSpan(span)
                start = min(start, spanStart)
                end = max(end, spanEnd)
                isSpanDeleted = true
            }

            // Only when at least one span was found is the widened range deleted here; otherwise
            // the normal delete handles it.
            return if (isSpanDeleted) {
                editable.delete(start, end)
                true
            } else {
                super.deleteSurroundingText(beforeLength, afterLength)
            }

        }
    }

    companion object {
        private const val REFRESH = 10086
        private const val FRAME_RATE = 24L
        private const val TAG = "DanmuEditText"
    }
}
