/*
 * Repaints the edit text in a loop: each draw posts a delayed main-thread message whose handler
 * calls invalidate, which brings the next draw.
 */
package com.veldato.maiduidui.view.vod

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class DanmuGifRichEditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {
    private val REFRESH_GIF = 1128
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == REFRESH_GIF) {
                invalidate()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Clearing the pending message first leaves at most one queued, so extra draws don't stack
        // refreshes.
        handler.removeMessages(REFRESH_GIF)
        handler.sendEmptyMessageDelayed(REFRESH_GIF, 33)
    }
}
