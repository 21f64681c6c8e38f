/*
 * Shows a one-shot SVGA animation centred on a touch point, fading it in and out and hiding it
 * again. showAt positions the square animation view and starts loading the style's file through
 * SvgaImageCache with a single loop, while a short fade-in begins at once. When playback finishes,
 * svgaCallback starts a delayed fade-out. When that fade ends at low alpha, animatorListener calls
 * hide. Only one fade exists at a time, held in lastAlphaAnim, and every new fade cancels the
 * previous one first.
 */
package com.veldato.maiduidui.videoplayer.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import model.VodTouchStyle
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback

class VodTouchAnimView :FrameLayout{

    constructor(context: Context?) :super(context!!){
        addSvgaView()
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs){
        addSvgaView()
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr){
        addSvgaView()
    }

    /**
     * Must carry a non-null file or showAt and loadSvga return without doing anything; its url is
     * passed on to the cache.
     */
    var vodTouchStyle: VodTouchStyle? = null;
    /**
     * The running fade, if any; kept so a new fade, hide or detach can cancel it before another
     * animator touches alpha.
     */
    var lastAlphaAnim: ObjectAnimator? = null
    var touchDownX = 0f
    var touchDownY = 0f
    /**
     * Side of the square animation view in dp, converted to pixels once in addSvgaView.
     */
    val SVGA_SIVE = 120f
    private val animDuration = 300L
    val svgaAnimView : SVGAImageView by lazy {
        SVGAImageView(getContext())
    }

    fun cancelAlphaAnim() {
        lastAlphaAnim?.cancel()
        lastAlphaAnim = null
    }

    /**
     * Stops and clears the animation, hides both views and drops any pending fade; reached on load
     * failure, fade-out end, detach and some orientations.
     */
    fun hide() {
        svgaAnimView.stopAnimation(true)
        svgaAnimView.visibility = GONE
        visibility = GONE
        cancelAlphaAnim()
    }

    private val animatorListener = object : Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // 检测透明度
            lastAlphaAnim?.let {
                // The last value reached tells which fade ended: fade-in stops at 1 and changes
                // nothing, fade-out stops at 0 and hides the view.
                val alpha = it.animatedValue as Float
                if ( alpha <= 0.1f) {
                    hide();
                }
            }
            lastAlphaAnim = null
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private val svgaCallback = object :SVGACallback{
        override fun onStep(frame: Int, percentage: Double) {}
        override fun onRepeat() {}
        // Runs after the single loop, so the animation stays fully visible for another
        // animDuration before it fades out.
        override fun onFinished() {
            animateAlpha(false)
        }
        override fun onPause() {}
    };

    fun addSvgaView(){
        //svga
        addView(svgaAnimView,LayoutParams(DisplayUtils.dpToPx(context,SVGA_SIVE),
            DisplayUtils.dpToPx(context,SVGA_SIVE)))
    }

    fun loadSvga() {
        // Without a file there is nothing to reload, so the cached entry is left alone.
        vodTouchStyle?.file ?: return
        SvgaImageCache.clearMemoryCache(vodTouchStyle?.url)
    }

    /**
     * Fade-in takes 150 ms from 0 to 1; fade-out waits 300 ms, then takes 300 ms from 1 to 0.
     */
    fun animateAlpha(alphaIn: Boolean) {
        cancelAlphaAnim()
        if (alphaIn) {
            // 淡入
            lastAlphaAnim = ObjectAnimator.ofFloat(svgaAnimView, "alpha", 0f, 1f).apply {
                duration = animDuration /2
                addListener(animatorListener)
                start()
            }
        } else {
            // 淡出
            lastAlphaAnim = ObjectAnimator.ofFloat(svgaAnimView, "alpha", 1f, 0f).apply {
                duration = animDuration
                startDelay = animDuration
                addListener(animatorListener)
                start()
            }
        }
    }

    private val loadCallback = object :SvgaImageCache.SvgaLoadListener{
        override fun onSuccess(
            drawable: Drawable?,
            videoItemWidth: Double,
            videoItemHeight: Double
        ) {
        }

        // A failed load leaves nothing to show, so the view is hidden at once.
        override fun onFailure() {
            hide()
        }
    }


    fun showAt(eventX: Float, eventY: Float) {
        vodTouchStyle?.let {
            val touchFile = it.file ?: return
            cancelAlphaAnim()
            touchDownX = eventX
            touchDownY = eventY

            // 坐标尺寸变化
            visibility = View.VISIBLE
            svgaAnimView.visibility = View.VISIBLE
            svgaAnimView.run {
                (svgaAnimView.layoutParams as FrameLayout.LayoutParams).apply {
                    // width and height here are the layout params' own 120 dp sizes in pixels, so
                    // at density 2 a touch at x=500 gives leftMargin 500 - 120 = 380, centring the
                    // view on the finger.
                    leftMargin = touchDownX.toInt() - width / 2
                    topMargin = touchDownY.toInt() - height / 2
                }
                this@VodTouchAnimView.layoutParams.let {
                    it.width = LayoutParams.MATCH_PARENT
                    it.width = LayoutParams.MATCH_PARENT
                }
                // Relayout so the new margins take effect for this touch.
                this@VodTouchAnimView.requestLayout()
                loops = 1
                callback = svgaCallback
                // Alpha starts at 0 so the fade-in begins from invisible; keeping frames after
                // stop leaves the last frame on screen during the fade-out.
                alpha = 0f
                clearsAfterStop = false
                SvgaImageCache.getInstance().loadSvgaFromFile(
                    this@VodTouchAnimView.context,
                    touchFile,
                    it.url,
                    this,
                    loadCallback,
                    true,
                    1,
                    false,
                    -1
                )
            }
            // Fade-in starts at once, while the file is still loading.
            animateAlpha(true)
        }


    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hide()
    }

    fun setVideoOrientation(orientation: Int){
        // Only orientations 0 and 3 hide the view; any other value leaves it as it is.
        when(orientation){
            0 -> hide()
            3 -> hide()
        }
    }
}
