/*
 * Lays out a tablet video screen inside a FrameLayout: a video area, a right panel with an overlay
 * on top of it, and a bottom panel, all sized from the view's current width. changeLayout is the
 * single place that computes sizes. It is triggered by a one-shot global layout listener until the
 * width is known, by onLayout when the bounds change, and by posted calls from handleConfigChange
 * and requestLayoutChange. When isStartScanAnim is set, or an animation is still running,
 * changeLayout leaves the video size alone. Instead it schedules startScanAnim, which animates the
 * video between its half-screen box and the full view size. Each pass also sets the video rotation
 * and reports it through layoutChangeCallback.
 */
package com.veldato.maiduidui.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.common.DebugLog2
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.videoplayer.MddVideoView

class VideoPadLayoutView : FrameLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    //视频区域
    val fragmentVideo: FrameLayout by lazy {
        // The lookup runs on first access, which is after initView has inflated the layout, and
        // the !! throws if the id is absent; the other region fields below work the same way.
        findViewById(R.id.fragment_video)!!
    }

    //视频
    val videoView: MddVideoView by lazy {
        findViewById(R.id.mdd_player_view)!!
    }

    //右侧区域
    val fragmentRight: FrameLayout by lazy {
        findViewById(R.id.fragment_right)!!
    }

    //右侧覆盖区域
    val fragmentRightOverLayout: FrameLayout by lazy {
        findViewById(R.id.fragment_right_over_layout)!!
    }

    //底部区域
    val fragmentBottom: FrameLayout by lazy {
        findViewById(R.id.fragment_bottom)!!
    }

    //右侧覆盖遮罩
    val rightOverMaskLayout: View by lazy {
        findViewById(R.id.v_right_over_mask_layout)!!
    }

    /**
     * Refreshed on every successful changeLayout; the animation reads it to slide the video's top
     * margin between 0 and this value.
     */
    var statusHeight: Int = 0

    //是否是全屏
    var isFullScreen = false

    /**
     * 开始动画
     */
    var isStartScanAnim = false

    /**
     * These four are copies of the startScanAnim arguments, so the update listener reads the sizes
     * of the current run.
     */
    var startAnimWidth = 0

    var startAnimHeight = 0

    var endAnimWidth = 0

    var endAnimHeight = 0

    /**
     * Non-null while an animation runs; the listener clears it at progress 100, and changeLayout
     * treats a non-null value as "animation in progress".
     */
    var videoAnim: ValueAnimator? = null

    //rotation相关
    interface LayoutChangeCallback {
        //orientation = Surface.ROTATION_0/90/180/270
        fun onLayoutChanged(orientation :Int,isFullScreen: Boolean)
    }

    /**
     * Called at the end of every successful changeLayout with the rotation just applied to the
     * video view.
     */
    var layoutChangeCallback: LayoutChangeCallback? = null

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_layout_video_pad_play, this)
        // Keeps retrying on each global layout until the view has a positive width, then removes
        // itself so later passes rely on onLayout.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (changeLayout()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only relayouts when the bounds actually changed, avoiding work on every layout pass.
        if(changed){
            changeLayout()
        }
    }

    /**
     * 开始动画
     */
    fun startScanAnim(
        startWidth: Int,
        startHeight: Int,
        endWidth: Int,
        endHeight: Int,
    ) {
        // The flag must be set by the caller before the layout change; it is consumed here, so
        // each arming gives exactly one animation.
        if (!this.isStartScanAnim) return
        this.isStartScanAnim = false

        this.startAnimWidth = startWidth
        this.startAnimHeight = startHeight
        this.endAnimWidth = endWidth
        this.endAnimHeight = endHeight

        // Cancels any previous run so two listeners never write the same layout params at once.
        if (this.videoAnim != null) {
            this.videoAnim?.cancel()
            this.videoAnim = null
        }
        // Progress runs over 0..100 in 250 ms and is used as an integer percentage; multiplying
        // before dividing keeps integer precision.
        this.videoAnim = ValueAnimator.ofInt(0, 100)
        this.videoAnim?.duration = 250
        this.videoAnim?.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            //视频区域
            val videoLayoutParams = fragmentVideo.layoutParams as LayoutParams
            //视频View
            val videoViewLayoutParams = videoView.layoutParams as LayoutParams

            //半屏->全屏
            if (endAnimWidth > startAnimWidth) {
                // Half to full: the top margin shrinks from statusHeight to 0 while width and
                // height grow linearly, e.g. 788 to 1194 at progress 50 gives 788 + 406*50/100 =
                // 991.
                videoLayoutParams.topMargin = statusHeight * (100 - progress) / 100

                val realWidth = startAnimWidth + (endAnimWidth - startAnimWidth) * progress / 100
                videoLayoutParams.width = realWidth

                val realHeight = startAnimHeight + (endAnimHeight - startAnimHeight) * progress / 100
                videoLayoutParams.height = realHeight
                //全屏->半屏
            } else {
                // Full to half, including equal widths: the top margin grows from 0 to
                // statusHeight and the size runs from start at progress 0 to end at 100, since
                // (100 - progress) scales the start-end gap.
                videoLayoutParams.topMargin = statusHeight * progress / 100

                val realWidth = endAnimWidth + (startAnimWidth - endAnimWidth) * (100 - progress) / 100
                videoLayoutParams.width = realWidth

                val realHeight = endAnimHeight + (startAnimHeight - endAnimHeight) * (100 - progress) / 100
                videoLayoutParams.height = realHeight
            }

            DebugLog2.printToConsole("startVideoLayoutScanAnim", "动画执行 $progress - ${videoLayoutParams.width} - ${videoLayoutParams.height}")

            //MDDVideoView
            videoViewLayoutParams.width = videoLayoutParams.width
            videoViewLayoutParams.height = videoLayoutParams.height

            fragmentVideo.layoutParams = videoLayoutParams
            videoView.layoutParams = videoViewLayoutParams

            // Clearing the reference here lets the next changeLayout go back to setting sizes
            // directly.
            if (progress >= 100) {
                this.videoAnim = null
            }
        }
        this.videoAnim?.start()
    }

    /**
     * 按当前宽度排布各区域，宽度未就绪时返回false
     */
    fun changeLayout() : Boolean{
        val parentWidth = width
        // Before the first measure the width is 0; returning false keeps the initView listener
        // registered.
        if (parentWidth <= 0) return false

        //状态栏高度
        statusHeight = DisplayUtils.getStatusBarHeight(context)

        val layoutParamsVideoLayout = fragmentVideo.layoutParams as LayoutParams
        val layoutParamsRightLayout = fragmentRight.layoutParams as LayoutParams
        val layoutParamsRightOverLayout = this.fragmentRightOverLayout.layoutParams as LayoutParams
        val layoutParamsBottomLayout = this.fragmentBottom.layoutParams as LayoutParams

        val layoutParamsVideoView = videoView.layoutParams as LayoutParams

        // The video takes 788/1194 of the width with a 16:9 height, e.g. width 1194 gives 788 by
        // 443 (7092/16 rounded down), leaving 406 for the right panel.
        val videoWidth = parentWidth * 788 / 1194
        val videoHeight = videoWidth * 9 / 16

        //右侧区域
        layoutParamsRightLayout.topMargin = this.statusHeight
        layoutParamsRightLayout.width = (parentWidth - videoWidth)
        val rightWidth = layoutParamsRightLayout.width

        //覆盖右侧区域
        layoutParamsRightOverLayout.topMargin = layoutParamsRightLayout.topMargin
        layoutParamsRightOverLayout.width = rightWidth

        //底部区域
        layoutParamsBottomLayout.width = videoWidth
        // Places the bottom panel directly under the half-screen video, whether or not the video
        // is currently full screen.
        layoutParamsBottomLayout.topMargin = this.statusHeight + videoHeight // 视频区域下

        //是否是开始动画
        if (!isStartScanAnim && videoAnim == null) {
            /**
             * 视频区域
             */
            if (isFullScreen) {
                // In full screen the video fills the whole view, covering the status bar area.
                layoutParamsVideoLayout.topMargin = 0
                layoutParamsVideoLayout.width = LayoutParams.MATCH_PARENT
                layoutParamsVideoLayout.height = LayoutParams.MATCH_PARENT
            } else {
                layoutParamsVideoLayout.topMargin = this.statusHeight
                layoutParamsVideoLayout.width = videoWidth
                layoutParamsVideoLayout.height = videoHeight
            }

            /**
             * 视频
             */
            layoutParamsVideoView.width = layoutParamsVideoLayout.width
            layoutParamsVideoView.height = layoutParamsVideoLayout.height

        } else {
            // The 100 ms delay lets the new layout settle before current width/height are read as
            // the full-screen size; startScanAnim still returns at once unless isStartScanAnim is
            // set.
            if (isFullScreen) {
                postDelayed({
                    startScanAnim(
                        videoWidth,
                        videoHeight,
                        width,
                        height
                    )
                }, 100)
            } else {
                postDelayed({
                    startScanAnim(
                        width,
                        height,
                        videoWidth,
                        videoHeight
                    )
                }, 100)
            }
        }

        /**
         * 按横竖屏及是否全屏设置视频方向
         */
        if (DisplayUtils.isPortrait(context , AppInfoModel.isPad())) {
            // Rotation is chosen from orientation and mode: portrait gives 180 full or 0 half,
            // landscape gives 90 full or 270 half.
            if (isFullScreen) {
                videoView.setVideoOrientation(Surface.ROTATION_180)
            } else {
                videoView.setVideoOrientation(Surface.ROTATION_0)
            }
        } else {
            if (isFullScreen) {
                videoView.setVideoOrientation(Surface.ROTATION_90)
            } else {
                videoView.setVideoOrientation(Surface.ROTATION_270)
            }
        }

        //视频区域
        fragmentVideo.layoutParams = layoutParamsVideoLayout
        //右侧区域
        fragmentRight.layoutParams = layoutParamsRightLayout

        //覆盖右侧区域
        fragmentRightOverLayout.layoutParams = layoutParamsRightOverLayout
        //底部区域
        fragmentBottom.layoutParams = layoutParamsBottomLayout
        //MDD Video
        videoView.layoutParams = layoutParamsVideoView

        // Reports the rotation read back from the video view, after the new params have been
        // assigned.
        layoutChangeCallback?.onLayoutChanged(videoView.getVideoOrientation(),isFullScreen)
        return true

    }

    /**
     * 处理Config引起的改变
     */
    fun handleConfigChange(newConfig: Configuration) {
        // Posting defers the relayout until after the configuration's layout pass, so width
        // reflects the new configuration.
        post {
            changeLayout()
        }
    }

    /**
     * 请求改变布局
     * post 的时候View的width/height已经ok
     */
    fun requestLayoutChange() {
        // Same deferral as handleConfigChange; a call made before the width is ready returns false
        // and changes nothing.
        post {
            changeLayout()
        }
    }
}
