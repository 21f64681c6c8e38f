/*
 * Draws the current SVGA frame into a reusable off-screen bitmap sized to the bounds, then copies
 * that bitmap onto the target canvas at the bounds' offset. releaseBuffer frees the bitmap, and
 * the next draw recreates it.
 */
package svga.text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity

/**
 * A Drawable that displays an SVGA animation frame.
 */
class SvgaDrawable: SVGADrawable {

    private var buffer: FrameBuffer? = null

    private class FrameBuffer(
        val bitmap: Bitmap,
        val canvas: Canvas,
        val width: Int,
        val height: Int,
    )

    constructor(videoItem: SVGAVideoEntity): super(videoItem) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    constructor(videoItem: SVGAVideoEntity, dynamicItem: SVGADynamicEntity): super(videoItem, dynamicItem) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    override fun draw(canvas: Canvas) {
        if (cleared) return
        val rect = bounds
        // Empty bounds leave no size for a bitmap, so drawing falls back to the inherited path.
        if (rect.width() <= 0 || rect.height() <= 0) {
            super.draw(canvas)
            return
        }
        val w = rect.width()
        val h = rect.height()

        // Lazy-init buffer, only recreate on size change
        var buf = buffer
        // E.g. bounds of 100x50 give a 100*50*4 = 20000 byte bitmap, kept until either dimension
        // changes; the old one is recycled first.
        if (buf == null || buf.width != w || buf.height != h) {
            buf?.bitmap?.recycle()
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            buf = FrameBuffer(bmp, Canvas(bmp), w, h)
            buffer = buf
        }

        // Cleared each frame so pixels from the previous frame do not show through transparent
        // areas.
        buf.bitmap.eraseColor(Color.TRANSPARENT)
        drawer.drawFrame(buf.canvas, currentFrame, scaleType)

        // Draw to output canvas at bounds offset
        canvas.save()
        // The buffer was drawn from its own origin, so bounds starting at (10, 20) place it at 10,
        // 20.
        canvas.translate(rect.left.toFloat(), rect.top.toFloat())
        canvas.drawBitmap(buf.bitmap, 0f, 0f, null)
        canvas.restore()
    }

    /**
     * Release cached bitmap buffer.
     */
    internal fun releaseBuffer() {
        buffer?.bitmap?.recycle()
        buffer = null
    }
}
