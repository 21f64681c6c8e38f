/*
 * Adapts the shared video view for the Cantonese talk screen. Each constructor runs setupViews,
 * which hands the seek bar to a SegmentProgressDrawer and restyles the centre play button. The
 * drawer paints the track, the buffered part and gradient segments given as percentages. A
 * hideLoadingView flag suppresses the loading state and is copied to a
 * CantoneseVideoControllerView; play raises it for non-http sources, setHideLoadingView2 can set
 * it, and stopPlay drops it. Error text goes to that controller when there is text, otherwise to
 * the default error view, and the button setters only record state or forward to the parent.
 */
package com.veldato.maiduidui.view.cantonesetalk

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.view.VodPlayerSeekBar
import app.util5.DisplayUtils

class MddCantoneseTalkVideoView : MddVideoView {

    /**
     * Draws the whole seek bar track through the custom draw hook. On each draw it recomputes a
     * centred strip from the bar's size and padding, then layers background, buffered progress and
     * segments in that order, so segments sit on top.
     */
    class SegmentProgressDrawer(
        private val seekBar: VodPlayerSeekBar
    ) : VodPlayerSeekBar.CustomProDrawListener {

        // 添加绘制区域和画笔
        val segments = mutableListOf<SeekBarSegment>()

        private val bounds = RectF()  // 用于存储进度条的绘制区域
        private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#4DE5E9F1")
        }
        //已缓冲进度条
        private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#4DE5E9F1")
        }
        private val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        /**
         * Both sizes are converted to pixels once, at construction, from the bar's display
         * density.
         */
        private var cornerRadius = DisplayUtils.dpToPx(seekBar.context, 6f).toFloat()  // 圆角半径
        private var trackHeight = DisplayUtils.dpToPx(seekBar.context, 2f).toFloat()   // 进度条高度

        // 提供一个方法来添加分段
        fun addSegment(start: Float, end: Float) {
            // Every segment added here gets the same two fixed colours; the bar is not
            // invalidated, so the segment appears on its next draw.
            segments.add(
                SeekBarSegment(
                    start,
                    end,
                    Color.parseColor("#FF3553"),
                    Color.parseColor("#FFBC76")
                )
            )
        }

        // 设置绘制区域
        private fun updateBounds() {
            val paddingLeft = seekBar.paddingLeft
            val paddingRight = seekBar.paddingRight
            val paddingTop = seekBar.paddingTop
            val paddingBottom = seekBar.paddingBottom

            // 计算绘制高度和居中位置
            val availableHeight = seekBar.height - paddingTop - paddingBottom
            // Example: height 40, top and bottom padding 4 and a 6 px track give 32 available and
            // an offset of 13, so the strip runs from 17 to 23.
            val centerOffset = (availableHeight - trackHeight) / 2f
            val top = paddingTop + centerOffset
            val bottom = top + trackHeight

            // 设置绘制区域
            bounds.set(
                paddingLeft.toFloat(),
                top.toFloat(),
                (seekBar.width - paddingRight).toFloat(),
                bottom.toFloat()
            )
        }

        fun clearSegments() {
            segments.clear()
            // 触发重绘
            seekBar.invalidate()
        }

        override fun drawCustom(seekBar: VodPlayerSeekBar, canvas: Canvas) {
            // 在每次绘制前更新绘制区域
            updateBounds()

            // 绘制背景
            drawBackground(canvas)

            // 绘制已缓冲进度
            drawSecondaryProgress(canvas)

            // 绘制分段
            drawSegments(canvas)
        }

        private fun drawBackground(canvas: Canvas) {
            // 使用创建的 bounds 来绘制背景
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)
        }

        private fun drawSecondaryProgress(canvas: Canvas) {
            val secondaryProgress = seekBar.secondaryProgress
            val max = seekBar.max

            // Returns before dividing when max is zero or negative, leaving only the background.
            if (max <= 0) return

            // Example: secondaryProgress 30 of max 120 on a 400 px track fills the leftmost 100
            // px.
            val progressRatio = secondaryProgress.toFloat() / max
            val progressWidth = bounds.width() * progressRatio

            // Nothing buffered means nothing to draw over the background.
            if (progressWidth <= 0) return

            val progressBounds = RectF(
                bounds.left,
                bounds.top,
                bounds.left + progressWidth,
                bounds.bottom
            )

            canvas.drawRoundRect(progressBounds, cornerRadius, cornerRadius, secondaryPaint)
        }

        private fun drawSegments(canvas: Canvas) {
            if (segments.isEmpty()) return

            val totalWidth = bounds.width()

            segments.forEach { segment ->
                // 计算分段的像素位置
                val startLeft = bounds.left + (segment.start / 100f) * totalWidth
                val endRight = bounds.left + (segment.end / 100f) * totalWidth

                val segmentBounds = RectF(
                    startLeft,
                    bounds.top,
                    endRight,
                    bounds.bottom
                )

                // 更新渐变
                segmentPaint.shader = LinearGradient(
                    segmentBounds.left, segmentBounds.centerY(),
                    segmentBounds.right, segmentBounds.centerY(),
                    segment.startColor,
                    segment.endColor,
                    Shader.TileMode.CLAMP
                )

                // 绘制分段
                canvas.drawRoundRect(segmentBounds, cornerRadius, cornerRadius, segmentPaint)
            }
        }

        // 数据类用于存储分段信息
        data class SeekBarSegment(
            val start: Float,  // 起始百分比 (0-100)
            val end: Float,   // 结束百分比 (0-100)
            val startColor: Int,  // 渐变起始颜色
            val endColor: Int    // 渐变结束颜色
        )

        // 提供一个方法来批量设置分段
        fun setSegments(newSegments: List<SeekBarSegment>) {
            /**
             * The given segments are copied into this list, so later changes to newSegments do not
             * reach the drawer.
             */
            segments.clear()
            segments.addAll(newSegments)
            // 触发重绘
            seekBar.invalidate()
        }
    }

    /**
     * Set in play for non-http sources, or through setHideLoadingView2. Cleared only in
     * stopPlay.
     */
    private var hideLoadingView = false

    /**
     * Stays null when the controller has no seek bar; addProgressSegment and clearProgressSegments
     * then do nothing.
     */
    private var progressDrawer: SegmentProgressDrawer ?=null

    /** Where the centre play button sits, as a fraction of the view height; setupViews sets 0.3. */
    var centerPlayCoordinate: Float = 0.5f

    /** 非 http 地址或已隐藏加载视图时不显示加载视图 */
    override fun showLoadingState(canReleaseOnFirstFrame: Boolean) {
        // Example: an http URL with the flag false shows the loading state, while a non-http
        // source or a raised flag skips it entirely.
        if(!isNotHttpUrl() && !hideLoadingView ){
            super.showLoadingState(canReleaseOnFirstFrame)
        }
    }

    override fun play() {
        super.play()
        // The flag is only raised here and never lowered, so a true value set through
        // setHideLoadingView2 survives. The controller receives the current value after each play.
        if(isNotHttpUrl()){
            hideLoadingView = true
        }
        (videoControllerView as? CantoneseVideoControllerView)?.hideLoadingView = hideLoadingView
    }

    constructor(context: Context, isLimitScreenSize: Boolean) : super(context, isLimitScreenSize) {
        setupViews()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        setupViews()
    }

    constructor(context: Context, attributeSet: AttributeSet, index: Int) : super(context, attributeSet, index) {
        setupViews()
    }


    fun setupViews(){

        // Runs from every constructor after the parent has built videoControllerView. The seek bar
        // gets the Cantonese progress drawable, and this view's drawer becomes its custom draw
        // hook.
        videoControllerView.playerSeekBar?.let { seekBar ->
            progressDrawer = SegmentProgressDrawer(seekBar)
            // 设置进度条自定义绘制
            seekBar.progressDrawable = AppCompatResources.getDrawable(context, R.drawable.media_progressbar_change_for_cantonese)
            seekBar.customProDrawListener = progressDrawer
        }

        // 设置中心播放按钮样式
        val playButton = videoControllerView.findViewById<View>(R.id.center_play_button) as ImageView
        playButton.setImageResource(R.drawable.ic_video_play_cantonese)
        val params = playButton.layoutParams
        params.width = DisplayUtils.dpToPx(context, 44f)
        params.height = DisplayUtils.dpToPx(context, 44f)
        playButton.layoutParams = params

        centerPlayCoordinate = 0.3f
    }

    fun showCoverView() {
        // 不执行任何操作
    }

    fun showCenterPlayButton() {
        // 不执行任何操作
    }

    fun resetVideoControllerView() {
        // Hides the controls, keeps the button view from showing and asks for a new layout;
        // onConfigurationChanged repeats these steps after a configuration change.
        videoControllerView.hideController()

        // 不显示按钮视图
        videoControllerView.setCanShowButtonView(false)

        // 重新布局视图
        requestLayout()
    }

    override fun stopPlay() {
        // The controller is reset before the player stops.
        videoControllerView.reset()
        super.stopPlay()
        // Cleared after stopping, so the next play decides again from the new URL.
        hideLoadingView = false
    }

    /***
     * 有错误信息时由 CantoneseVideoControllerView 显示,
     * 否则显示默认错误视图
     * **/
    fun showCustomTip(errorInfo :String?){
        val controllerView = videoControllerView
        // A controller of any other type also falls back to the default error view, even when
        // there is text.
        if (!TextUtils.isEmpty(errorInfo) && controllerView is CantoneseVideoControllerView) {
            controllerView.showErrorMessage(errorInfo)
        } else {
            controllerView.showErrorView(1)
        }
    }


    override fun onPlayerPrepared() {
        // The watermark is hidden before the parent's prepared handling runs.
        waterLogoView?.visibility = GONE
        super.onPlayerPrepared()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // 这里可以处理横屏和竖屏时的特殊逻辑
        requestLayout()
        videoControllerView.hideController()
        videoControllerView.setCanShowButtonView(false) // 在横竖屏切换时不显示按钮视图
    }

    override fun onConfigurationSizeChanged() {
        // 使用 requestLayout() 触发重新测量和布局
        requestLayout()
    }

    fun isNotHttpUrl(): Boolean {
        // Examples: a path such as /sdcard/a.mp4 gives true, a URL starting with https gives
        // false, and a null or empty URL gives false. The prefix check is case-sensitive, so an
        // upper-case HTTP prefix counts as not http.
        return if(!TextUtils.isEmpty(mediaPlayer.openUrl)){
            val url = mediaPlayer.openUrl
            return if (url.startsWith("http", false)) {
                false
            }else{
                true
            }
        }else{
            false
        }
    }

     override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
     }

    override fun onPlaybackProgress(currentPosition: Int) {
        requestLayout()
    }

    /** 添加进度条的分段 */
    fun addProgressSegment(start: Float, end: Float) {
        // Does nothing if no drawer was created; otherwise the segment shows on the seek bar's
        // next redraw.
        progressDrawer?.addSegment(start,end)
    }

    fun setHideLoadingView2(hide: Boolean){
        hideLoadingView = hide
    }

    fun clearProgressSegments() {
        progressDrawer?.clearSegments()
    }

    /** 是否禁止进度条 拖拽 */
    fun setSeekBarEnabled(enabled: Boolean) {
        // Has no effect when the controller has no seek bar.
        videoControllerView.playerSeekBar?.isEnabled = enabled
    }

    /**
     * Called by the play ui case after the controller reset. The seek bar drawer and the play
     * button are bound in setupViews and the player callbacks in setOnVideoViewCallback, so there is
     * nothing more to bind here.
     */
    fun initViewListeners() {
    }

    // Button states the page sets; this view draws none of these buttons itself.
    private var voiceBtnEnabled = true
    private var audioSwitchEnabled = true
    private var recordBtnEnabled = true
    private var reciteBtnEnabled = true
    private var toggleVisible = true
    private var toggleAnimated = true

    fun setVoiceBtnEnabled(enabled: Boolean) {
        voiceBtnEnabled = enabled
    }

    fun setToggleVisibility(visible: Boolean, animated: Boolean) {
        toggleVisible = visible
        toggleAnimated = animated
    }

    fun setAudioSwitchEnabled(enabled: Boolean) {
        audioSwitchEnabled = enabled
    }

    fun setRecordBtnEnabled(enabled: Boolean) {
        recordBtnEnabled = enabled
    }

    fun setReciteBtnEnabled(enabled: Boolean) {
        reciteBtnEnabled = enabled
    }

    fun setDanmakuBtnEnabled(enabled: Boolean) {
        // Maps the enabled flag onto the danmu switch's visibility, so false hides the switch.
        setDanmuSwitchVisible(enabled)
    }

    fun setSpeedBtnEnabled(enabled: Boolean) {
        // Maps the enabled flag onto whether the speed button is shown.
        setShowSpeedButton(enabled)
    }

    override fun shouldInterceptGesture(playState: Int): Boolean {
        // Volume and brightness swipes (modes 2 and 3) are stopped without consulting super.
        if(playState == 2 || playState == 3){
            return true
        }
        return super.shouldInterceptGesture(playState)
    }

}
