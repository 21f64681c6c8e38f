/*
 * Adjusts a video player's controller views to one of four integer layout modes (0–3). It sets
 * icon sizes, operation-row and title padding, the margins of the two side icon columns, and icon
 * alpha, and `applyLayoutMode` runs these steps in that order. Views are looked up lazily from
 * `rootView` on first use, so they must already be in its hierarchy by then. The margin picked by
 * `updateMargins` is stored in `currentMargin` and sent to registered `MarginListener`s.
 * `getPhoneRate` classes the screen by aspect ratio and can override the per-mode padding and
 * margins, and `setControllerStyle` pushes colors and thumb art into both seek bars.
 */
package com.veldato.maiduidui.videoplayer.utils

import model.VodTouchStyle
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import style.ControllerStyle
import style.VideoStyleListener
import app.util5.DisplayUtils
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.view.VodPlayerSeekBar

class VodIconControllerStyle(val rootView: View) {
    private var stateCallback: VideoStyleListener? = null
    /**
     * Last margin applied by `updateMargins` or given to `setCurrentMargin`; starts at 0 and is
     * the value a newly added listener receives.
     */
    private var currentMargin = 0
    /**
     * Every listener here is called on each `updateMargins`; `release` empties the list.
     */
    private val listeners = ArrayList<MarginListener>()

    // Colors
    private var colorStyle: ControllerStyle? = null

    /**
     * The touch effect the controller plays where the screen is tapped; null for none.
     */
    var touchStyle: VodTouchStyle? = null

    // Icon Sizes
    private val smallIconSize = DisplayUtils.dpToPx(rootView.context, 22f)  // 22dp
    private val largeIconSize = DisplayUtils.dpToPx(rootView.context, 28f)  // 28dp
    
    // Padding values
    private val baseSize = 48f
    private val horizontalPadding = DisplayUtils.dpToPx(rootView.context, baseSize)  // 48dp
    private val smallPadding = DisplayUtils.dpToPx(rootView.context, baseSize)  // 48dp
    /**
     * Used by `updateTitlePadding` only for near-square screens in modes 1 and 2.
     */
    private val minPadding = DisplayUtils.dpToPx(rootView.context, baseSize - 10f) // 38dp

    // Margins
    private val maxMargin = DisplayUtils.dpToPx(rootView.context, baseSize + 18f)  // 66dp
    /**
     * Margin for modes 0 and 3, and for every mode on a screen classed as small.
     */
    private val defaultMargin = DisplayUtils.dpToPx(rootView.context, 20f)

    /**
     * Returns the views in the same order as the ids given.
     */
    private fun findViewsByIds(ids: IntArray): ArrayList<View> {
        val result = ArrayList<View>()
        for (id in ids) {
            result.add(rootView.findViewById(id))
        }
        return result
    }

    // Views for different groups
    private val phoneButtonViews by lazy {
        // Only these two controls are resized by `updateIconSizes`, though they also take part in
        // the alpha changes below.
        findViewsOf(this, intArrayOf(
            R.id.player_pause,
            R.id.video_full_screen
        ))
    }

    private val screenshotButton by lazy {
        rootView.findViewById<ImageView>(R.id.screenshot_button)
    }

    /**
     * All of these receive the same alpha in `setIconsAlpha`.
     */
    private val alphaPlayViews by lazy {
        findViewsOf(this, intArrayOf(
            R.id.player_back_button,
            R.id.danmu_toggle_button,
            R.id.to_enter_pic_in_pic,
            R.id.to_share_screen_button,
            R.id.to_player_setting_button,
            R.id.player_pause,
            R.id.video_full_screen
        ))
    }

    /**
     * Padded left and right by `updateHorizontalPadding`.
     */
    private val operationLayoutViews by lazy {
        findViewsOf(this, intArrayOf(
            R.id.player_progress_bar_fullscreen_container,
            R.id.player_operation_layout
        ))
    }

    private val topTitleViews by lazy {
        findViewsOf(this, intArrayOf(
            R.id.video_controller_title
        ))
    }

    private val rightIconLayout by lazy {
        rootView.findViewById<ViewGroup>(R.id.player_center_right_icon_layout)
    }

    private val leftIconLayout by lazy {
        rootView.findViewById<ViewGroup>(R.id.player_center_left_icon_layout)
    }

    // Alpha values
    private val normalAlpha = 0.9f
    private val fullAlpha = 1.0f

    // SeekBar
    private val smallSeekBar by lazy {
        rootView.findViewById<VodPlayerSeekBar>(R.id.player_seek_bar)
    }

    private val fullSeekBar by lazy {
        rootView.findViewById<VodPlayerSeekBar>(R.id.player_seek_bar_fullscreen)
    }

    // Data class for phone characteristics
    data class PhoneRate(
        val isSmallPhone: Boolean,
        val isMultiPhone: Boolean
    )

    // Interface for margin changes
    interface MarginListener {
        /**
         * Receives the margin in pixels, once at registration and again after each
         * `updateMargins`.
         */
        fun onMarginChanged(margin: Int)
    }

    companion object {
        // Helper functions
        private fun findViewsOf(style: VodIconControllerStyle, ids: IntArray): ArrayList<View> {
            return style.findViewsByIds(ids)
        }

        /**
         * Sets the full-screen seek bar to 40dp high. `setControllerStyle` calls this through
         * `post`, so it runs on a later main-thread pass, not during the style call.
         */
        private fun adjustSeekBarHeight(style: VodIconControllerStyle) {
            style.fullSeekBar.layoutParams.height = DisplayUtils.dpToPx(style.rootView.context, 40f)
            style.fullSeekBar.requestLayout()
        }
    }

    // Public accessor for current margin
    fun getCurrentMargin() = currentMargin

    fun setCurrentMargin(margin: Int) {
        currentMargin = margin
    }

    // Listener management
    fun addMarginListener(listener: MarginListener?) {
        // A null listener is ignored. A non-null one is called at once with `currentMargin`, so it
        // does not have to wait for a mode change. Duplicates are not filtered, so a listener
        // added twice is notified twice.
        listener?.let {
            listeners.add(it)
            it.onMarginChanged(currentMargin)
        }
    }

    /**
     * Tears down both seek bars and drops every listener; the views stay attached to the layout.
     */
    fun release() {
        fullSeekBar.onDestroy()
        smallSeekBar.onDestroy()
        listeners.clear()
    }

    fun reset() {
    }

    // UI adjustments
    fun attachToLeftLayout() {
        // The button is detached from its current parent first, because `ViewGroup.addView` throws
        // if the child already has a parent.
        if (screenshotButton.parent != null) {
            (screenshotButton.parent as ViewGroup).removeView(screenshotButton)
        }
        (screenshotButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Gives a 20dp top gap in the left column; `attachToRightLayout` sets it to 0.
            topMargin = DisplayUtils.dpToPx(screenshotButton.context, 20f)
            screenshotButton.layoutParams = this
        }
        leftIconLayout.addView(screenshotButton)
        leftIconLayout.requestLayout()
    }

    fun attachToRightLayout() {
        if (screenshotButton.parent != null) {
            (screenshotButton.parent as ViewGroup).removeView(screenshotButton)
        }
        (screenshotButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = DisplayUtils.dpToPx(screenshotButton.context, 0f)
            screenshotButton.layoutParams = this
        }
        rightIconLayout.addView(screenshotButton)
        rightIconLayout.requestLayout()
    }

    fun setIconsAlpha(alpha: Float) {
        alphaPlayViews.forEach { it.alpha = alpha }
    }

    // Size updates
    fun updateIconSizes(mode: Int) {
        // Modes 1 and 2 use the 28dp size, and modes 0, 3 and any other value use 22dp.
        val iconSize = when(mode) {
            0 -> smallIconSize
            1 -> largeIconSize
            2 -> largeIconSize
            3 -> smallIconSize
            else -> smallIconSize
        }

        phoneButtonViews.forEach { view ->
            view.layoutParams.width = iconSize
            view.layoutParams.height = iconSize
            view.requestLayout()
        }
    }

    fun updateHorizontalPadding(mode: Int) {
        // Only mode 1 pads the operation row, by 48dp on each side.
        var padding = when(mode) {
            0, 2, 3 -> 0
            1 -> horizontalPadding
            else -> 0
        }

        // Small screens drop this padding in every mode.
        if (getPhoneRate().isSmallPhone) {
            padding = 0
        }

        operationLayoutViews.forEach { view ->
            view.setPadding(padding, 0, padding, 0)
        }
    }

    fun updateTitlePadding(mode: Int) {
        var padding = when(mode) {
            0, 2, 3 -> 0
            1 -> smallPadding
            else -> 0
        }

        val phoneRate = getPhoneRate()
        if (phoneRate.isSmallPhone) {
            padding = 0
        }

        // This is checked after the small-screen rule, and a near-square screen is always also
        // small. Such a screen therefore ends with 38dp in modes 1 and 2 instead of 0. Example: a
        // 1200x1600 screen has ratio 1.33, giving PhoneRate(true, true), so padding goes to 0 and
        // then to `minPadding`.
        if (phoneRate.isMultiPhone && (mode == 2 || mode == 1)) {
            padding = minPadding
        }

        topTitleViews.forEach { view ->
            view.setPadding(padding, 0, padding, 0)
        }
    }

    fun updateMargins(mode: Int) {
        // Mode 2 uses a third of the 66dp pixel value with integer division, e.g. 198 px at 3x
        // density gives 66 px. Unknown modes get 0.
        var margin = when(mode) {
            3 -> defaultMargin
            0 -> defaultMargin
            2 -> maxMargin / 3
            1 -> maxMargin
            else -> 0
        }

        // This overrides every mode, unknown ones included, so a small screen always gets the 20dp
        // margin.
        if (getPhoneRate().isSmallPhone) {
            margin = defaultMargin
        }

        // Apply margins to layouts
        (leftIconLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            leftMargin = margin
            leftIconLayout.layoutParams = this
        }

        (rightIconLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            // The right column gets the margin on both sides, while the left column gets it only
            // on its left.
            rightMargin = margin
            leftMargin = margin
            rightIconLayout.layoutParams = this
        }

        // Notify listeners
        listeners.forEach { it.onMarginChanged(margin) }
        currentMargin = margin
    }

    // Main update function
    fun applyLayoutMode(mode: Int) {
        updateIconSizes(mode)
        updateHorizontalPadding(mode)
        updateTitlePadding(mode)
        // Margins run last, so listeners are notified after sizes and paddings are already
        // applied.
        updateMargins(mode)

        // A mode outside 0–3 still runs the four update steps but leaves icon alpha unchanged.
        when(mode) {
            2 -> setIconsAlpha(fullAlpha)
            1 -> setIconsAlpha(fullAlpha)
            0 -> setIconsAlpha(normalAlpha)
            3 -> setIconsAlpha(normalAlpha)
        }
    }

    // Utility functions
    fun getPhoneRate(): PhoneRate {
        // The context is cast to `Activity`, so `rootView` must carry an Activity context or this
        // throws `ClassCastException`.
        val screenSize = DisplayUtils.getRealScreenSize(rootView.context as Activity)

        if (screenSize[0] > 0 && screenSize[1] > 0) {
            // Ratio of the longer screen side to the shorter one
            val ratio = Math.max(screenSize[0], screenSize[1]) * 1.0f / Math.min(screenSize[0], screenSize[1])

            // Examples: 1080x1920 gives 1.777, which is at most 1.78, so the screen is small but
            // not near-square. 1080x2340 gives 2.17, so neither. 1536x2048 gives 1.33, so both.
            return when {
                ratio < 1.5 -> PhoneRate(true, true)
                ratio <= 1.78 -> PhoneRate(true, false)
                else -> PhoneRate(false, false)
            }
        }

        // If either reported dimension is not positive, the screen is treated as small and not
        // near-square.
        return PhoneRate(true, false)
    }

    fun setControllerStyle(style: ControllerStyle?) {
        // The style is stored even when it is null, but a null style leaves both seek bars
        // untouched.
        colorStyle = style
        style ?: return

        fullSeekBar.changeDrawThumbSize(DisplayUtils.dpToPx(rootView.context, 30f))
        fullSeekBar.colorsProgress = style.progressColors
        smallSeekBar.colorsProgress = style.progressColors
        smallSeekBar.changeThumbBitmap(style.thumbBitmap)
        fullSeekBar.changeThumbBitmap(style.thumbBitmap)
        // With a thumb bitmap present, both seek bars get the `player_seekbar_thumb_shape_none`
        // drawable as their thumb. The full-screen bar's height is set to 40dp after layout.
        style.thumbBitmap?.let {
            smallSeekBar.setThumb(rootView.context.getDrawable(R.drawable.player_seekbar_thumb_shape_none))
            fullSeekBar.setThumb(rootView.context.getDrawable(R.drawable.player_seekbar_thumb_shape_none))
            fullSeekBar.post {
                adjustSeekBarHeight(this)
            }
        }
        fullSeekBar.changeColor()
        smallSeekBar.changeColor()
    }

    /**
     * setStyleListener and updateStateCallback both just replace the stored callback.
     */
    fun setStyleListener(callback: VideoStyleListener?) {
        stateCallback = callback
    }

    fun updateStateCallback(callback: VideoStyleListener?) {
        stateCallback = callback
    }

    fun getStateCallback(): VideoStyleListener? {
        return stateCallback
    }
}
