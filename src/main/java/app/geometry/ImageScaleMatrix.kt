/*
 * Works out the scale and translation that place an image of a given size inside a view for each
 * ImageView.ScaleType, and stores them in public mutable fields rather than in an android Matrix.
 * applyScaleType first resets every field to identity and then overwrites only the fields the
 * chosen case needs, so any field it leaves alone still reads as identity. scaleX and scaleY hold
 * the factor for each axis, scale holds the single factor for the case, and fitWidth says whether
 * width was the fitting axis. Translations are in view pixels and apply after scaling.
 */
package app.geometry

import android.widget.ImageView
import kotlin.math.max

class ImageScaleMatrix {
    var translateX: Float = 0f
    var translateY: Float = 0f
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var scale: Float = 1f
    var fitWidth: Boolean = false

    fun applyScaleType(
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        // A zero in any size returns before reset, so the fields keep whatever the previous call
        // left. This also keeps the divisions below from producing infinity or NaN.
        if (viewWidth == 0f || viewHeight == 0f || imageWidth == 0f || imageHeight == 0f) {
            return
        }

        reset()

        // These offsets centre the image at its natural size, and only the unscaled cases use
        // them. For example, a 100x100 view and a 40x20 image give dx 30 and dy 40.
        val dx = (viewWidth - imageWidth) / 2f
        val dy = (viewHeight - imageHeight) / 2f
        // Comparing aspect ratios picks the fitting axis: an image that is relatively wider than
        // the view has imageAspect > viewAspect.
        val imageAspect = imageWidth / imageHeight
        val viewAspect = viewWidth / viewHeight
        val scaleByHeight = viewHeight / imageHeight
        val scaleByWidth = viewWidth / imageWidth

        when (scaleType) {
            ImageView.ScaleType.CENTER -> {
                translateX = dx
                translateY = dy
            }

            ImageView.ScaleType.CENTER_CROP -> {
                // Crop fills the view, so a relatively wider image is scaled to the view height
                // and overflows sideways. For example, a 100x100 view and a 200x100 image give
                // scale 1 and translateX (100 - 200) / 2 = -50, which crops 50 px on each side.
                if (imageAspect > viewAspect) {
                    scale = scaleByHeight
                    fitWidth = false
                    scaleX = scaleByHeight
                    scaleY = scaleByHeight
                    translateX = (viewWidth - imageWidth * scaleByHeight) / 2f
                } else {
                    scale = scaleByWidth
                    fitWidth = true
                    scaleX = scaleByWidth
                    scaleY = scaleByWidth
                    translateY = (viewHeight - imageHeight * scaleByWidth) / 2f
                }
            }

            ImageView.ScaleType.CENTER_INSIDE -> {
                // Only an image smaller than the view in both dimensions stays unscaled and
                // centred. An image equal to the view in one dimension falls through to the
                // fitting branches, which then scale by 1 or less, as FIT_CENTER does.
                if (imageWidth < viewWidth && imageHeight < viewHeight) {
                    translateX = dx
                    translateY = dy
                } else if (imageAspect > viewAspect) {
                    scale = scaleByWidth
                    fitWidth = true
                    scaleX = scaleByWidth
                    scaleY = scaleByWidth
                    translateY = (viewHeight - imageHeight * scaleByWidth) / 2f
                } else {
                    scale = scaleByHeight
                    fitWidth = false
                    scaleX = scaleByHeight
                    scaleY = scaleByHeight
                    translateX = (viewWidth - imageWidth * scaleByHeight) / 2f
                }
            }

            ImageView.ScaleType.FIT_CENTER -> {
                // Fit keeps the whole image visible, so a relatively wider image is scaled to the
                // view width and centred vertically. For example, a 100x100 view and a 200x100
                // image give scale 0.5 and translateY (100 - 50) / 2 = 25.
                if (imageAspect > viewAspect) {
                    scale = scaleByWidth
                    fitWidth = true
                    scaleX = scaleByWidth
                    scaleY = scaleByWidth
                    translateY = (viewHeight - imageHeight * scaleByWidth) / 2f
                } else {
                    scale = scaleByHeight
                    fitWidth = false
                    scaleX = scaleByHeight
                    scaleY = scaleByHeight
                    translateX = (viewWidth - imageWidth * scaleByHeight) / 2f
                }
            }

            // Uses the same scale as FIT_CENTER but no translation, which leaves the image at the
            // top-left.
            ImageView.ScaleType.FIT_START -> {
                if (imageAspect > viewAspect) {
                    scale = scaleByWidth
                    fitWidth = true
                    scaleX = scaleByWidth
                    scaleY = scaleByWidth
                } else {
                    scale = scaleByHeight
                    fitWidth = false
                    scaleX = scaleByHeight
                    scaleY = scaleByHeight
                }
            }

            ImageView.ScaleType.FIT_END -> {
                if (imageAspect > viewAspect) {
                    scale = scaleByWidth
                    fitWidth = true
                    scaleX = scaleByWidth
                    scaleY = scaleByWidth
                    // Shifts the image by the whole leftover space so that it ends at the bottom
                    // edge, or at the right edge in the else branch.
                    translateY = viewHeight - imageHeight * scaleByWidth
                } else {
                    scale = scaleByHeight
                    fitWidth = false
                    scaleX = scaleByHeight
                    scaleY = scaleByHeight
                    translateX = viewWidth - imageWidth * scaleByHeight
                }
            }

            ImageView.ScaleType.FIT_XY -> {
                // Stretches each axis on its own; scale reports the larger of the two factors, and
                // fitWidth is true when the width factor was the larger one.
                scale = max(scaleByWidth, scaleByHeight)
                fitWidth = scaleByWidth > scaleByHeight
                scaleX = scaleByWidth
                scaleY = scaleByHeight
            }

            else -> {
                // Any other type, such as MATRIX, falls back to scaling by width with no
                // translation.
                scale = scaleByWidth
                fitWidth = true
                scaleX = scaleByWidth
                scaleY = scaleByWidth
            }
        }
    }

    /**
     * Restores identity: no translation, unit scale on both axes and fitWidth false.
     */
    fun reset() {
        translateX = 0f
        translateY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        fitWidth = false
    }
}
