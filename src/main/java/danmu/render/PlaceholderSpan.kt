/*
 * Draws a fixed fallback string in place of whatever characters the span covers. The span's width
 * is that string's width in the current paint.
 */
package danmu.render

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class PlaceholderSpan(private val placeHolderText: String): ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val saveCount = canvas.save()
        // Moving to x through the canvas lets the text draw at 0 on baseline y, and restoring the
        // canvas undoes the translation for later draws.
        canvas.translate(x, 0f)
        try {
            canvas.drawText(placeHolderText, 0, placeHolderText.length, 0f, y.toFloat(), paint)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left untouched, so line height follows the surrounding text.
        return paint.measureText(placeHolderText).toInt()
    }
}
