/*
 * Sizes and positions the host's player view inside the anchor view by editing its margin layout
 * params, treating the anchor's width and height as the available surface. The wanted height comes
 * from getCurrentPosition(), which is 50dp in pixels times getCurrentVolume(). setLayoutMode
 * places the view under a margin the caller gives, while release chooses between a collapsed
 * full-height layout under a 32dp offset and a vertically centred one. release writes the shared
 * topMargin and collapsed fields, which convertDp, getNavigationBarHeight and the getters read
 * back; they stay 0 and false until release or the setters run.
 */
package app.player

import android.content.Context
import android.util.Size
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common2.DensityUtils
import app.player3.PlayerViewHost

abstract class AdViewLayout(private val context: Context) : PlayerViewHost {
    private var collapsed = false
    /**
     * Converted to pixels once, at construction; release treats a wanted height within this
     * distance of the surface height as too tall to centre.
     */
    private val threshold = DensityUtils.dpToPx(context, 40f)
    /**
     * The margin last chosen by release or setTopMargin; setLayoutMode writes only the view's
     * params and leaves this field unchanged.
     */
    private var topMargin = 0

    /**
     * Does nothing when there is no player view, no anchor, or an unmeasured anchor of zero size.
     * The height is clamped so margin plus height stays within the surface: with a 1000px surface
     * and a 100px margin, a wanted 950 becomes 900, while a wanted 800 stays 800.
     */
    override fun setLayoutMode(topMargin: Int) {
        val playerView = getPlayerView() ?: return
        val surfaceSize = getSurfaceSize() ?: return
        if (surfaceSize.width <= 0 || surfaceSize.height <= 0) {
            return
        }
        // The player view's params must be MarginLayoutParams, or this cast throws.
        val layoutParams = playerView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        val currentPosition = getCurrentPosition()
        if (currentPosition + topMargin > surfaceSize.height) {
            layoutParams.height = surfaceSize.height - topMargin
        } else {
            layoutParams.height = currentPosition
        }
        // Assigning the params back, rather than only mutating them, is what makes the view lay
        // itself out again.
        playerView.layoutParams = layoutParams
    }

    /**
     * Returns null only when there is no player view; callers index the result by position, as
     * getBufferedPercent does with index 0.
     */
    override fun getViewLocation(): IntArray? {
        val playerView = getPlayerView() ?: return null
        val layoutParams = playerView.layoutParams as ViewGroup.MarginLayoutParams
        // return = topMargin、bottomMargin、leftMargin、rightMargin
        return intArrayOf(layoutParams.topMargin, layoutParams.bottomMargin, layoutParams.leftMargin, layoutParams.rightMargin)
    }

    override fun release() {
        val playerView = getPlayerView() ?: return
        // release needs the narrower FrameLayout.LayoutParams. Gravity is set to TOP before the
        // size checks, so it is kept even when the method returns early.
        val layoutParams = playerView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.TOP
        val surfaceSize = getSurfaceSize() ?: return
        if (surfaceSize.width <= 0 || surfaceSize.height <= 0) {
            return
        }
        val currentPosition = getCurrentPosition()
        // Example with a 120px threshold and a 96px offset on a 1000px surface: a wanted 900 gives
        // 1020 ≥ 1000, so the view collapses with margin 96 and height 904. A wanted 600 is
        // centred with margin (1000−600)/2 = 200 and height 600.
        if (currentPosition + threshold >= surfaceSize.height) {
            collapsed = true
            topMargin = getStatusBarHeight()
            layoutParams.topMargin = topMargin
            layoutParams.height = surfaceSize.height - topMargin
        } else {
            collapsed = false
            topMargin = (surfaceSize.height - currentPosition) / 2
            layoutParams.topMargin = topMargin
            layoutParams.height = currentPosition
        }
        playerView.layoutParams = layoutParams
    }

    override fun getSurfaceSize(): Size? {
        val view: View = getAnchorView() ?: return null
        return Size(view.width, view.height)
    }

    /**
     * The stored topMargin minus the params' current top margin; returns 0 when there is no player
     * view.
     */
    override fun getBufferedPercent(): Int {
        val viewLocation = getViewLocation() ?: return 0
        // viewLocation[0] = topMargin
        return getNavigationBarHeight() - viewLocation[0]
    }

    override fun getCurrentPosition(): Int {
        return getDuration() * getCurrentVolume()
    }

    override fun getDuration(): Int {
        return DensityUtils.dpToPx(context, 50f)
    }

    /**
     * Subtracts the stored margin from the given total, so it returns the input unchanged until a
     * margin has been set.
     */
    override fun convertDp(adViewTotalHeight: Int): Int {
        return adViewTotalHeight - topMargin
    }

    override fun getStatusBarHeight(): Int {
        return DensityUtils.dpToPx(context, 32f)
    }

    /**
     * Returns the stored margin, not a measured bar height.
     */
    override fun getNavigationBarHeight(): Int {
        return topMargin
    }

    fun getContext(): Context {
        return context
    }

    fun getCurrentTopMargin(): Int {
        return topMargin
    }

    fun isCollapsed(): Boolean {
        return collapsed
    }

    fun setTopMargin(topMargin: Int) {
        this.topMargin = topMargin
    }

    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
    }
}
