/*
 * An overlay panel that lets the user tune four danmu options (alpha, display, speed and text
 * size) with seek bars and shows a row count for the danmu area. Construction reads danmu_type,
 * inflates the layout, loads the slide and fade animations and binds each seek bar to a listener
 * tied to one DanmuSeekBarOption. While dragging, the value text follows the snapped value. On
 * release, the bar snaps, the option is updated and DanmuChangeListener is told. show() and hide()
 * pick the slide direction from videoOrientation, and onAnimationEnd sets the final visibility.
 */
package com.veldato.maiduidui.videoplayer.danmu

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

import app.common2.DensityUtils

import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.bean.DanmuSeekBarOption
import com.veldato.maiduidui.videoplayer.bean.DanmuSeekBarOptions
import com.veldato.maiduidui.videoplayer.view.DanmuSettingSeekBar

import app.util5.ClickThrottle

/**
 * 弹幕设置视图
 */
open class DanmuSettingView : FrameLayout, View.OnClickListener, Animation.AnimationListener,
    DanmuMainView.DanmuHeightListener {

    /**
     * Lazy because it depends on danmuType, which readAttributes sets at the start of init; the
     * first access comes later in init, so the options use the XML type. Changing danmuType
     * afterwards does not rebuild them.
     */
    private val danmuSeekBarOptions: DanmuSeekBarOptions by lazy {
        DanmuSeekBarOptions(danmuType)
    }
    private var settingScrollView: ScrollView? = null
    private var alphaSeekBar: DanmuSettingSeekBar? = null
    private var displaySeekBar: DanmuSettingSeekBar? = null
    private var speedSeekBar: DanmuSettingSeekBar? = null
    private var textSizeSeekBar: DanmuSettingSeekBar? = null
    private var alphaValueView: TextView? = null
    private var displayValueView: TextView? = null
    private var speedValueView: TextView? = null
    private var textSizeValueView: TextView? = null
    private var resetButton: TextView? = null

    private var slideInFromRightAnim: Animation? = null
    private var slideOutToRightAnim: Animation? = null
    private var slideInFromBottomAnim: Animation? = null
    private var slideOutToBottomAnim: Animation? = null
    private var fadeInAnim: Animation? = null
    private var fadeOutAnim: Animation? = null

    private var containerLayout: LinearLayout? = null
    var tvDisplay: TextView? = null
    private var leftMask: View? = null
    private var danmuSettingBg: View? = null
    private var danmuChangeListener: DanmuChangeListener? = null
    /**
     * Set through onHeightChanged from DanmuMainView and fed to computeRowCount in updateAreaText.
     */
    var danmuViewHeigth: Int = 0

    override fun onHeightChanged(height: Int) {
        danmuViewHeigth = height
        updateAreaText()
    }

    /**
     * Landscape gives a full-width panel 350dp tall that slides from the bottom; any other value
     * gives a full-height panel 350dp wide that slides from the right. The setter only edits the
     * existing layoutParams, so it has no effect before init has found containerLayout.
     */
    var videoOrientation: Int = 0
        set(orientation) {
            field = orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                containerLayout?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                containerLayout?.layoutParams?.height = DensityUtils.dpToPx(context, 350f)
            } else {
                containerLayout?.layoutParams?.width = DensityUtils.dpToPx(context, 350f)
                containerLayout?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

    var danmuType: Int = 0

    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DanmuSettingView)
        // Falls back to 0 when the attribute is absent, including the one-argument constructor,
        // which passes null attrs.
        this.danmuType = typedArray.getInt(R.styleable.DanmuSettingView_danmu_type, 0)
        typedArray.recycle()
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        readAttributes(attrs)
        // Inflating into this view must come before every findViewById below, or they would all
        // return null.
        LayoutInflater.from(context).inflate(R.layout.danmu_setting_view, this)

        // All four slide animations report to this view, so onAnimationEnd can tell them apart by
        // reference.
        slideInFromRightAnim =
            AnimationUtils.loadAnimation(context, R.anim.player_slide_in_from_right).apply {
                setAnimationListener(this@DanmuSettingView)
            }
        slideOutToRightAnim =
            AnimationUtils.loadAnimation(context, R.anim.player_slide_out_to_right).apply {
                setAnimationListener(this@DanmuSettingView)
            }

        slideInFromBottomAnim =
            AnimationUtils.loadAnimation(context, R.anim.player_slide_in_from_bottom).apply {
                setAnimationListener(this@DanmuSettingView)
            }
        slideOutToBottomAnim =
            AnimationUtils.loadAnimation(context, R.anim.player_slide_out_to_bottom).apply {
                setAnimationListener(this@DanmuSettingView)
            }

        // The fades have no listener, so they never reach onAnimationEnd; they only fade the mask
        // and background over 400 ms.
        fadeInAnim = AlphaAnimation(0f, 1f).apply { duration = 400 }
        fadeOutAnim = AlphaAnimation(1f, 0f).apply { duration = 400 }
        // A click that lands on this view rather than on a child closes the panel.
        this.setOnClickListener { hide() }

        danmuSettingBg = findViewById(R.id.danmu_setting_bg)
        leftMask = findViewById(R.id.left_mask)
        leftMask?.visibility = View.INVISIBLE
        danmuSettingBg?.visibility = View.INVISIBLE
        containerLayout = findViewById<View>(R.id.container_layout) as LinearLayout
        settingScrollView = findViewById<View>(R.id.danmu_setting_layout) as ScrollView
        resetButton = findViewById<View>(R.id.reset_button) as TextView
        // Restores the option defaults and pushes each default progress back into its bar. No
        // per-option callback is sent here; listeners learn of the reset only through onReset.
        resetButton!!.setOnClickListener {
            danmuSeekBarOptions.reset()
            alphaSeekBar!!.setProgress(danmuSeekBarOptions.danmuAlphaOption.progress)
            displaySeekBar!!.progress = danmuSeekBarOptions.danmuDisplayOption.progress
            speedSeekBar!!.setProgress(danmuSeekBarOptions.danmuSpeedOption.progress)
            textSizeSeekBar!!.setProgress(danmuSeekBarOptions.danmuFontSizeOption.progress)
            if (danmuChangeListener != null) {
                danmuChangeListener!!.onReset()
            }
        }
        tvDisplay = findViewById(R.id.tv_display)

        alphaSeekBar = findViewById(R.id.alpha_seekbar)
        alphaValueView = findViewById(R.id.alpha_value_view)
        // The listener is registered before setupSeekBar sets the starting progress, so that first
        // progress change can reach it.
        alphaSeekBar?.setOnSeekBarChangeListener(
            createSeekBarListener(
                danmuSeekBarOptions.danmuAlphaOption,
                alphaValueView
            )
        )
        setupSeekBar(alphaSeekBar, danmuSeekBarOptions.danmuAlphaOption)


        displaySeekBar = findViewById(R.id.display_seekbar)
        displayValueView = findViewById<View>(R.id.display_value_view) as TextView
        displaySeekBar?.setOnSeekBarChangeListener(
            createSeekBarListener(
                danmuSeekBarOptions.danmuDisplayOption,
                displayValueView
            )
        )
        setupSeekBar(displaySeekBar, danmuSeekBarOptions.danmuDisplayOption)

        speedSeekBar = findViewById(R.id.speed_seekbar)
        speedValueView = findViewById(R.id.speed_value_view)
        speedSeekBar?.setOnSeekBarChangeListener(
            createSeekBarListener(
                danmuSeekBarOptions.danmuSpeedOption,
                speedValueView
            )
        )
        setupSeekBar(speedSeekBar, danmuSeekBarOptions.danmuSpeedOption)


        textSizeSeekBar = findViewById(R.id.text_size_seekbar)
        textSizeValueView = findViewById(R.id.text_size_value_view)
        textSizeSeekBar?.setOnSeekBarChangeListener(
            createSeekBarListener(
                danmuSeekBarOptions.danmuFontSizeOption,
                textSizeValueView
            )
        )
        setupSeekBar(textSizeSeekBar, danmuSeekBarOptions.danmuFontSizeOption)
    }

    open fun show() {
        settingScrollView!!.visibility = View.VISIBLE
        this.visibility = View.VISIBLE
        // A finished slide-out leaves the container at alpha 0, so it must be made opaque again
        // before sliding in.
        containerLayout?.setAlpha(1f)
        if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            containerLayout?.startAnimation(slideInFromBottomAnim)
        } else {
            containerLayout?.startAnimation(slideInFromRightAnim)
        }
        leftMask?.visibility = View.VISIBLE
        danmuSettingBg?.visibility = View.VISIBLE

        // Clearing first drops any fade-out still running from a recent hide before the fade-in
        // starts.
        leftMask?.clearAnimation()
        leftMask?.startAnimation(fadeInAnim)

        danmuSettingBg?.clearAnimation()
        danmuSettingBg?.startAnimation(fadeInAnim)

        // Refreshes the row count in case the height changed while the panel was hidden.
        updateAreaText()
    }

    open fun hide() {
        // 如果短时间内频繁点击，只会响应一次点击事件
        if (!ClickThrottle.isActionAllowed(this.javaClass.name, 800L)) return
        // The panel slides out only when it is visible; becoming GONE waits for onAnimationEnd.
        // The mask and background fade and go INVISIBLE either way.
        if (this.visibility == View.VISIBLE) {
            if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                containerLayout?.startAnimation(slideOutToBottomAnim)
            } else {
                containerLayout?.startAnimation(slideOutToRightAnim)

            }
        }
        leftMask?.clearAnimation()
        danmuSettingBg?.clearAnimation()

        leftMask?.startAnimation(fadeOutAnim)
        leftMask?.visibility = View.INVISIBLE

        danmuSettingBg?.startAnimation(fadeOutAnim)
        danmuSettingBg?.visibility = View.INVISIBLE
    }

    private fun setupSeekBar(seekBar: DanmuSettingSeekBar?, option: DanmuSeekBarOption) {
        // The bar works in offsets from miniValue. For example, miniValue 10 and maxValue 100 give
        // max 90, and progress 0 stands for 10.
        seekBar!!.max = option.maxValue - option.miniValue
        seekBar.progress = option.progress

        // With labels, section is the number of gaps between them; for example, five labels give
        // 4. Without labels it is 1.
        seekBar.section = if (option.desc != null) option.desc!!.size - 1 else 1
    }

    private fun createSeekBarListener(
        option: DanmuSeekBarOption,
        valueView: TextView?
    ): SeekBar.OnSeekBarChangeListener {
        return DanmuSettingSeekBarListener(option, valueView)
    }

    fun setOnDanmuChangeListener(listener: DanmuChangeListener?) {
        this.danmuChangeListener = listener
    }


    /**
     * Only the four slide animations arrive here. Slide-out hides the whole view and leaves alpha
     * at 0, which show() undoes. Slide-in confirms VISIBLE.
     */
    override fun onAnimationEnd(animation: Animation) {
        containerLayout?.clearAnimation()
        if (slideOutToRightAnim === animation || slideOutToBottomAnim === animation) {
            containerLayout?.alpha = 0f
            this.visibility = View.GONE
        } else if (slideInFromRightAnim === animation || slideInFromBottomAnim === animation) {
            this.visibility = View.VISIBLE
        }
    }

    /**
     * The text depends only on danmuType and the last reported height. It is refreshed on show, on
     * height changes and after display or text-size changes.
     */
    open fun updateAreaText() {
        tvDisplay?.text = context.getString(
            R.string.player_danmu_show_area,
            DanmuConfig.computeRowCount(danmuType, danmuViewHeigth).toString()
        )

    }

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onClick(v: View) {}

    interface DanmuChangeListener {
        fun onReset()

        fun onSpeedChanged(speed: Int)

        fun onDisplayChanged(display: Int)

        fun onFontSizeChanged(fontSize: Int)

        fun onAlphaChanged(alpha: Int)
    }

    /**
     * Inner so it can compare against this view's option set and reach danmuChangeListener.
     */
    inner class DanmuSettingSeekBarListener(val option: DanmuSeekBarOption, val valueView: TextView?) :
        SeekBar.OnSeekBarChangeListener {
        /**
         * Runs on every progress change, including programmatic ones. The text shows the label of
         * the snapped value even though the bar is not moved until release.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // 更新进度值，同时跟随更新UI
            valueView?.text = option.getDescByProgress(
                getSnappedValue(
                    seekBar
                )
            )
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        /**
         * The bar is first moved to the snapped offset. The second getSnappedValue call reads that
         * new progress and returns the same value. Which callback fires depends on which of the
         * four options this listener was built with.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            //设置吸附效果，取整
            seekBar.progress = getSnappedValue(seekBar) - option.miniValue

            // 更新选项对象，取值为吸附后的值
            option.updateCurrentValue(getSnappedValue(seekBar))
            if (option == danmuSeekBarOptions.danmuAlphaOption) {
                danmuChangeListener?.onAlphaChanged(option.currentValue)
            } else if (option == danmuSeekBarOptions.danmuDisplayOption) {
                danmuChangeListener?.onDisplayChanged(option.currentValue)
                updateAreaText()
            } else if (option == danmuSeekBarOptions.danmuSpeedOption) {
                danmuChangeListener?.onSpeedChanged(option.currentValue)
            } else if (option == danmuSeekBarOptions.danmuFontSizeOption) {
                danmuChangeListener?.onFontSizeChanged(option.currentValue)
                updateAreaText()
            }
        }

        /**
         * Integer division floors the offset to a multiple of step, then adds miniValue back. For
         * example, progress 37, step 10 and miniValue 5 give 3 * 10 + 5 = 35, and
         * onStopTrackingTouch sets progress to 30. Step must be nonzero.
         */
        fun getSnappedValue(seekBar: SeekBar): Int {
            val snappedValue =
                seekBar.progress / option.step * option.step + option.miniValue
            return snappedValue
        }
    }

}
