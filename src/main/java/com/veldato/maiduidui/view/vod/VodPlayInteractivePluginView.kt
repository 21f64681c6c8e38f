/*
 * Shows an interactive overlay on a video: an action icon with a caption, a countdown bar that
 * closes the overlay, a feedback title, and hearts that float up when the icon is tapped. Taps on
 * the icon, its caption or the centre area all go through the icon's click handler. That handler
 * spawns a heart, pulses the icon's scale, shows the title, pauses the countdown for a second, and
 * reports the click when ClickThrottle allows it. When the countdown ends, or the bar is tapped,
 * the icon, caption and bar fade out. The close is reported only once they are gone and no hearts
 * remain. onShow and onHide pause and resume the overlay, onDismiss restarts the whole cycle, and
 * reset tears it down.
 */
package com.veldato.maiduidui.view.vod

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.image2.ImageTargetAdapter
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.ViewStyleUtils

import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel
import com.veldato.maiduidui.view.like.BaseHeartAnimator
import com.veldato.maiduidui.view.like.HeartLayout
import com.veldato.maiduidui.view.like.TCHeartView

import java.util.Random
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps several animators and a main-thread handler as shared state. A new run of an animator
 * cancels the previous one first, and reset and onDismiss restore every flag.
 */
class VodPlayInteractivePluginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VodBaseUIPluginView(context, attrs) {

    private val tag = "[playerPluginTag] VodPlayInteractivePluginView"
    /**
     * Last scale applied to the icon, so a new pulse starts from where an interrupted one stopped
     * instead of jumping back to 1.
     */
    private var currentScale = 1f
    /**
     * The pulse runs from currentScale to minScale, then to maxScale, then to 1.
     */
    private val minScale = 0.8f
    private val maxScale = 1.2f
    /**
     * Set when the icon image finishes loading and used as the image of each heart. addHeart skips
     * it if it has been recycled.
     */
    private var heartBitmap: Bitmap? = null
    /**
     * Stays null until the first size change, so taps before layout start no heart animation.
     */
    private var heartAnimator: HeartPathAnimator? = null
    /**
     * Null whenever no countdown is running, because the cancel and end listeners clear it.
     * getUntilCloseTimePrecent then reports 100.
     */
    private var closeAnimator: ValueAnimator? = null
    private val autoHideDelay = 5000L
    private var scaleAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null
    private var fadeInAnimator: ValueAnimator? = null
    private var spareOffset = 0
    /**
     * Measured size last handled by onSizeChanged, so the heart setup only reruns when the size
     * really changes.
     */
    private var lastWidth = 0
    private var lastHeight = 0
    /**
     * Set by startCloseFade and cleared by onDismiss and reset. notifyIfHidden reports a close
     * only while it is true.
     */
    private var closing = false


    private val closeBarLazy: VodClosePluginBar by lazy {
        findViewById(R.id.view_plugin_close_process)
    }
    private val closePluginViewLazy: View by lazy {
        findViewById(R.id.view_close_plugin)
    }
    private val imgActionLazy: ImageView by lazy {
        findViewById(R.id.img_action)
    }

    private val textActionTitleLazy: TextView by lazy {
        findViewById(R.id.text_action_title)
    }
    private val layoutInteractiveAnimLazy: ViewGroup by lazy {
        findViewById(R.id.layout_interactive_anim)
    }
    private val clickCenterLazy: View by lazy {
        findViewById(R.id.view_interactive_click_center)
    }
    private val titleContentLazy: View by lazy {
        findViewById(R.id.layout_interactive_title_content)
    }

    private val tvTitleTextLazy: TextView by lazy {
        findViewById(R.id.tv_interactive_title_text)
    }
    private val imgTitleIconLazy: ImageView by lazy {
        findViewById(R.id.img_interactive_title_icon)
    }
    private val defaultFontColor = Color.WHITE
    private val defaultStrokeColor = Color.parseColor("#8F00A9FF")
    /**
     * Runs resumeTask and hideTitleTask. Both are removed in onShow, onDismiss and reset so that
     * no stale callback fires.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lets the feedback title appear only once per cycle. showTitleContent clears it, and
     * onDismiss and reset set it again.
     */
    private var canShowTitle = true

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_vod_play_interactive_plugin, this)
        // The centre area and the caption forward to the icon, so every tap runs the same checks.
        clickCenterLazy.setOnClickListener {
            imgActionLazy.performClick()
        }
        textActionTitleLazy.setOnClickListener {
            imgActionLazy.performClick()
        }
        imgActionLazy.setOnClickListener {
            // Taps do nothing while no model is bound or while the plugin is paused by onShow.
            if (pluginModel == null) {
                return@setOnClickListener
            }
            if (isPausePlugin()) {
                return@setOnClickListener
            }
            addHeart()
            startScaleAnimation()
            showTitleContent()
            // Each tap pushes the countdown's resume to one second after the latest tap, because
            // the pending resume is removed before it is posted again.
            if (null != closeAnimator && closeAnimator!!.isRunning) {
                closeAnimator?.pause()
                handler.removeCallbacks(resumeTask)
                handler.postDelayed(resumeTask, 1000)
            }
            if (ClickThrottle.isClickAllowed(1000)) {
                listener?.onPluginClick(this@VodPlayInteractivePluginView, pluginModel!!)
            }
        }
        // The close area forwards to the bar, so both follow the same pause check.
        closePluginViewLazy.setOnClickListener {
           closeBarLazy.performClick()
        }
        // A max of 1000 gives the countdown fine steps, and the bar starts full.
        closeBarLazy.max = 1000
        closeBarLazy.progress = closeBarLazy.max
        closeBarLazy.setOnClickListener {
            if (isPausePlugin()) {
                return@setOnClickListener
            }
            // isUserClickClose reads this flag later, and it is passed to onPluginClose once the
            // fade has finished.
            userClickClose = true
            startCloseFade()
        }

    }

    override fun getUntilCloseTimePrecent(): Int {
            // A null animator means the countdown has not started, has finished, or was cancelled.
            if (closeAnimator == null) {
                return 100
            }
            closeAnimator?.apply {
                // Remaining countdown time as a percentage of closePluginDuration, not of this
                // animator's own duration. If startCloseProcess is 50 and a quarter of
                // closePluginDuration has played, 25 is returned.
                val currentTime = duration - currentPlayTime
                return (currentTime * 100 / closePluginDuration).toInt()
            }
            return 100
        }
    /**
     * Posted by showTitleContent and onHide to hide the title after autoHideDelay.
     */
    private val hideTitleTask = Runnable {
        hideTitleContent()
    }
    /**
     * Posted one second after a tap to continue the countdown that the tap paused.
     */
    private val resumeTask = Runnable {
        resumeCloseAnimation()
    }

    /**
     * Heart animator for this view. It keeps the parent, whose width places the end of each path,
     * and the plugin view, which it notifies whenever a heart is removed.
     */
    class HeartPathAnimator(
        val config2: BaseHeartAnimator.HeartConfig,
        val parentView: View, val pluginView: VodPlayInteractivePluginView
    ) : HeartLayout(config2) {

        override fun defaultPathCount(): Int {
            return 30
        }

        override fun createHeartPath(
            view: AtomicInteger?,
            heart: View?,
            count: Int
        ): Path {
            return buildPath(view, heart, count)
        }

        /**
         * Clears the bitmap before the view goes back to the cache, so a pooled heart holds no
         * reference to the shared image.
         */
        override fun recycleView(view: ImageView?) {
            if (view != null) {
                view.setImageBitmap(null)
            }
            super.recycleView(view)
        }

        override fun randomRotation(): Float {
            // An even number gives -1. A null random gives 0, so the direction is -1 and baseAngle
            // is 0, and the result is 0. Otherwise the result lies strictly between -180 and 180.
            val direction = if ((random?.nextInt(10) ?: 0) % 2 == 0) -1 else 1
            val baseAngle = random?.nextFloat()?.times(180f) ?: 0f
            return direction * baseAngle
        }

        /**
         * Lets a pending close fire once the last heart is gone, since notifyIfHidden needs zero
         * children.
         */
        override fun onHeartRemoved() {
            super.onHeartRemoved()
            pluginView.notifyIfHidden()
        }

        // Curve from the action icon towards a random point near the top centre of the parent.
        fun buildPath(view: AtomicInteger?, heart: View?, count: Int): Path {
            // config.xRand must be positive, because Random.nextInt rejects zero or less.
            val rand = random ?: Random()
            val path = Path()
            val startX = config.initX.toFloat()
            val startY = config.initY.toFloat()
            // The first control point is the start point, so the curve leaves the start heading
            // towards the second control point.
            val bx1 = startX
            val by1 = startY
            // If the parent is 1080 wide, bitmapHeight is 312 and xRand is 300, endX falls between
            // 228 and 527, and endY between -104 and 195. endY uses integer division.
            val endX = parentView.measuredWidth / 2f - config.bitmapHeight + rand.nextInt(config.xRand)
            val endY = -config.bitmapHeight / 3 + rand.nextInt(config.xRand)
            // The second control point lies up to 2*(xRand-1) to the left of and above the start.
            val bx2 = startX - rand.nextInt(config.xRand) * 2
            val by2 = startY - rand.nextInt(config.xRand) * 2
            path.moveTo(startX, startY)
            path.cubicTo(bx1, by1, bx2, by2, endX, endY.toFloat())
            return path
        }
    }


    /**
     * Run through imgActionLazy.post after a size change, so the icon already has its window
     * position. initX is the icon's x in window coordinates. initY is half this view's height
     * minus half bitmapWidth, so a height of 600 and a bitmapWidth of 180 give 210.
     */
    private fun applyHeartConfig() {
        val iconPos = IntArray(2)
        imgActionLazy.getLocationInWindow(iconPos)
        heartAnimator?.let { animator ->
            animator.config2.bitmapWidth = DisplayUtils.dpToPx(context, 60f)
            animator.config2.bitmapHeight = DisplayUtils.dpToPx(context, 104f)
            animator.config2.initX = iconPos[0]
            animator.config2.initY = measuredHeight / 2 - animator.config2.bitmapWidth / 2
            animator.config2.curveOffset = DisplayUtils.dpToPx(context, 1f)
            animator.config2.xRand = DisplayUtils.dpToPx(context, 100f)
            animator.config2.animDuration = 2000
            animator.config2.animLengthRand = DisplayUtils.dpToPx(context, 400f)
            animator.config2.bezierFactor = animator.config2.xRand
        }
    }

    /**
     * Resumes only a paused animator, so a finished or cancelled countdown is never restarted
     * here.
     */
    private fun resumeCloseAnimation() {
        if (closeAnimator != null && closeAnimator!!.isPaused) {
            closeAnimator?.resume()
        }
    }

    /**
     * Stores each value so that a pulse cancelled part-way lets the next one start from the real
     * current scale.
     */
    private fun applyScaleUpdate(animation: ValueAnimator) {
        val scaleValue = animation.animatedValue as Float
        imgActionLazy.scaleX = scaleValue
        imgActionLazy.scaleY = scaleValue
        currentScale = scaleValue
    }

    private fun applyProgressUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        closeBarLazy.progress = progress
    }

    /**
     * The title fades only when it is visible, so an INVISIBLE or GONE title keeps its alpha.
     */
    private fun applyFadeOutAlpha(
        animator: ValueAnimator
    ) {
        closeBarLazy.alpha = animator.animatedValue as Float
        imgActionLazy.alpha = animator.animatedValue as Float
        textActionTitleLazy.alpha = animator.animatedValue as Float
        if (titleContentLazy.visibility == VISIBLE) {
            titleContentLazy.alpha = animator.animatedValue as Float
        }
    }

    /**
     * Unlike the fade-out, the fade-in leaves the title's alpha alone.
     */
    private fun applyFadeInAlpha(
        animator: ValueAnimator
    ) {
        closeBarLazy.alpha = animator.animatedValue as Float
        imgActionLazy.alpha = animator.animatedValue as Float
        textActionTitleLazy.alpha = animator.animatedValue as Float
    }

    /**
     * Skips when this view or an ancestor is not shown. The animator's cached view is reused when
     * it has one; otherwise a new TCHeartView is made.
     */
    fun addHeart() {
        if (isShown.not()) {
            return
        }
        val heartView = heartAnimator?.obtainCachedView() ?: TCHeartView(context)
        heartBitmap?.let {
            if (it.isRecycled.not()) {
                heartView.setImageBitmap(heartBitmap)
            }
        }
        heartAnimator?.startAnimation(heartView, layoutInteractiveAnimLazy)
    }

    /**
     * Clears each heart's bitmap and running animation before the views are removed.
     */
    fun clearHearts() {
        val childCount = layoutInteractiveAnimLazy.childCount
        for (i in 0 until childCount) {
            if (layoutInteractiveAnimLazy.getChildAt(i) is TCHeartView) {
                (layoutInteractiveAnimLazy.getChildAt(i) as TCHeartView).setImageBitmap(null)
            }
            layoutInteractiveAnimLazy.getChildAt(i).clearAnimation()
        }
        layoutInteractiveAnimLazy.removeAllViews()
    }

    /**
     * Returns early when the title is already INVISIBLE or GONE.
     */
    fun hideTitleContent() {
        if (titleContentLazy.visibility != VISIBLE) {
            return
        }
        titleContentLazy.clearAnimation()
        titleContentLazy.visibility = GONE
        val outAnim = AlphaAnimation(1f, 0f)
        outAnim.duration = 500
        titleContentLazy.startAnimation(outAnim)
    }


    /**
     * Called from the end of the fade-out and after each heart is removed. Whichever call comes
     * last, with closing set, no hearts and both icon and bar GONE, reports the close.
     */
    fun notifyIfHidden() {
        if (closing && layoutInteractiveAnimLazy.childCount <= 0 && imgActionLazy.visibility == GONE && closeBarLazy.visibility == GONE) {
            listener?.onPluginClose(this, isUserClickClose())
        }
    }


    /**
     * The icon loads asynchronously. When it arrives, the callback sets heartBitmap and both image
     * views. Until then, taps create hearts without an image.
     */
    fun bindInteractiveContent() {
        ImageLoaderHelper.getInstance().loadBitmapTarget(
            context,
            pluginCacheUtil?.resolveCachePath(pluginModel?.interactiveIcon, true),
            ImageLoaderOption.Companion.asBitmap(),
            object : ImageTargetAdapter<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?) {
                    super.onResourceReady(resource)
                    heartBitmap = resource
                    imgActionLazy.setImageBitmap(resource)
                    imgTitleIconLazy.setImageBitmap(resource)
                }

            }
        )
        // INVISIBLE rather than GONE keeps the title's space in the layout while hidden.
        titleContentLazy.visibility = View.INVISIBLE
        textActionTitleLazy.text = pluginModel?.interactiveIconCopywriting
        tvTitleTextLazy.text = pluginModel?.interactiveFeedbackCopywriting
        textActionTitleLazy.setTextColor(
            ViewStyleUtils.parseColorOrDefault(
                pluginModel?.fontColor,
                defaultFontColor
            )
        )
        // A radius of 10 with zero offset draws the stroke colour as a glow centred behind the
        // text.
        textActionTitleLazy.setShadowLayer(
            10f,
            0f,
            0f,
            ViewStyleUtils.parseColorOrDefault(pluginModel?.fontStrokeColor, defaultStrokeColor)
        )

        tvTitleTextLazy.setTextColor(
            ViewStyleUtils.parseColorOrDefault(
                pluginModel?.fontColor,
                defaultFontColor
            )
        )
        tvTitleTextLazy.setShadowLayer(
            10f,
            0f,
            0f,
            ViewStyleUtils.parseColorOrDefault(pluginModel?.fontStrokeColor, defaultStrokeColor)
        )
        val layoutParams = imgActionLazy.layoutParams as ConstraintLayout.LayoutParams
        // Moves the icon inward from the video's right margin by a further 32dp.
        layoutParams.marginEnd = vodMarginRight + DisplayUtils.dpToPx(context, 32f)
        imgActionLazy.layoutParams = layoutParams
    }

    fun showTitleContent() {
        if (canShowTitle.not()) {
            return
        }
        if (titleContentLazy.visibility == View.VISIBLE) {
            return
        }
        // Cleared before the fade-in starts, so later taps within the same cycle never show the
        // title again.
        canShowTitle = false
        titleContentLazy.clearAnimation()
        titleContentLazy.visibility = View.VISIBLE
        val inAnim = AlphaAnimation(0f, 1f)
        inAnim.duration = 500
        titleContentLazy.startAnimation(inAnim)
        // Replaces any earlier pending hide, so the title hides autoHideDelay after this show.
        handler.removeCallbacks(hideTitleTask)
        handler.postDelayed(hideTitleTask, autoHideDelay)

    }

    fun startScaleAnimation() {
        // Sets the alpha of the whole plugin view, not just the icon.
        alpha = 1f
        // Listeners are removed before the cancel. Otherwise cancelling would run onAnimationEnd
        // and reset currentScale to 1 in the middle of a pulse.
        scaleAnimator?.removeAllListeners()
        scaleAnimator?.cancel()
        scaleAnimator = ValueAnimator.ofFloat(
            currentScale,
            minScale,
            maxScale,
            1f
        ).apply {
            // The linear 500ms run gives each of the three scale segments about 167ms.
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener { applyScaleUpdate(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentScale = 1f
                }
            })

            start()
        }

    }

    fun startCloseAnimation() {
        // Cancelling runs the old listener's onAnimationCancel, which sets closeAnimator to null.
        // The old onAnimationEnd then sees null and returns without starting the fade-out.
        closeAnimator?.cancel()
        // The bar counts down from the share of max given by startCloseProcess. With max 1000 and
        // startCloseProcess 60, it runs from 600 to 0 over 60% of closePluginDuration, so the
        // speed matches a full countdown.
        closeAnimator = ValueAnimator.ofInt(
            closeBarLazy.max * startCloseProcess / 100, 0
        ).apply {
            duration =
                (closePluginDuration * startCloseProcess / 100)
            addUpdateListener { applyProgressUpdate(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    closeAnimator = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Whenever closeAnimator is null here, onAnimationCancel has just run, so a
                    // cancelled countdown never triggers the fade-out.
                    if (pluginModel == null || null == closeAnimator
                        || isPausePlugin()
                    ) {
                        return
                    }
                    startCloseFade()
                    closeAnimator = null
                }
            })
            start()
        }
    }

    /**
     * Content is applied after the base class stores the model, because bindInteractiveContent
     * reads pluginModel.
     */
    override fun bindModel(model: VodPlayPluginModel) {
        super.bindModel(model)
        bindInteractiveContent()
    }

    fun startCloseFade() {
        // Set before the fade, so every later notifyIfHidden call can report the close.
        closing = true
        fadeOutAnimator?.cancel()
        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener { applyFadeOutAlpha(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    fadeOutAnimator = null
                    closeBarLazy.visibility = GONE
                    imgActionLazy.visibility = GONE
                    textActionTitleLazy.visibility = GONE
                    // The views are still hidden without a model, but no close is reported.
                    if (pluginModel == null) {
                        return
                    }
                    notifyIfHidden()
                }
            })
            start()
        }
    }

    fun startFadeInAnimation() {
        // Cancelling a fade-out still runs its end listener, which sets the bar, icon and caption
        // GONE.
        fadeOutAnimator?.cancel()
        fadeInAnimator?.cancel()
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener { applyFadeInAlpha(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    fadeInAnimator = null
                }
            })
            start()
        }
    }

    override fun onShow() {
        // While not paused, this marks the plugin paused, makes it transparent, freezes the
        // countdown and drops pending resume and title-hide callbacks.
        if (isPausePlugin().not()) {
            pausePlugin = true
            alpha = 0f
            closeAnimator?.pause()
            handler.removeCallbacks(resumeTask)
            handler.removeCallbacks(hideTitleTask)
        }

    }

    override fun onHide() {
        if (isPausePlugin()) {
            alpha = 1f
            closeAnimator?.resume()
            // Schedules the title hide again even if the title is not visible. hideTitleContent
            // then returns early.
            handler.postDelayed(hideTitleTask, autoHideDelay)
            pausePlugin = false
        }
    }

    override fun onDismiss() {
        userClickClose = false
        pausePlugin = false
        // closing is cleared before the fade-out is cancelled, so that cancel's end listener
        // cannot report a close. Child visibility is restored after the cancel because that
        // listener sets it to GONE.
        closing = false
        canShowTitle = true
        this@VodPlayInteractivePluginView.visibility = View.VISIBLE
        alpha = 1f
        fadeOutAnimator?.cancel()
        fadeInAnimator?.cancel()
        imgActionLazy.alpha = 1f
        closeBarLazy.alpha = 1f
        textActionTitleLazy.alpha = 1f
        titleContentLazy.alpha = 1f
        imgActionLazy.visibility = View.VISIBLE
        closeBarLazy.visibility = View.VISIBLE
        textActionTitleLazy.visibility = View.VISIBLE
        handler.removeCallbacks(resumeTask)
        handler.removeCallbacks(hideTitleTask)
        // Restarts the countdown from startCloseProcess and fades the icon, caption and bar back
        // in.
        startCloseAnimation()
        startFadeInAnimation()
    }

    override fun reset() {
        // Cancelling already sets closeAnimator to null through its listener. Setting it here as
        // well covers the case where it was never started.
        closeAnimator?.cancel()
        closeAnimator = null
        closing = false
        fadeOutAnimator?.cancel()
        scaleAnimator?.cancel()
        clearHearts()
        fadeOutAnimator = null
        scaleAnimator = null
        pausePlugin = false
        userClickClose = false
        // Hides the whole overlay and drops both image references. super.reset runs last, after
        // this view's state is cleared.
        this@VodPlayInteractivePluginView.visibility = View.GONE
        alpha = 1f
        canShowTitle = true
        handler.removeCallbacks(resumeTask)
        handler.removeCallbacks(hideTitleTask)
        imgActionLazy.setImageBitmap(null)
        imgTitleIconLazy.setImageBitmap(null)
        heartBitmap = null
        titleContentLazy.visibility = View.INVISIBLE
        super.reset()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Compares measured sizes, so repeated calls with an unchanged size do no work.
        if (lastWidth == measuredWidth && lastHeight == measuredHeight) {
            return
        }
        lastWidth = measuredWidth
        lastHeight = measuredHeight
        // The animator is created only once; later size changes only reapply its config.
        if (heartAnimator == null) {
            heartAnimator = HeartPathAnimator(BaseHeartAnimator.HeartConfig(), layoutInteractiveAnimLazy, this)
        }
        imgActionLazy.post {
            applyHeartConfig()
        }
    }
    /**
     * Runs the same path as a real tap on the icon, including the pause and model checks.
     */
    public fun clickImgAction(){
        imgActionLazy.performClick()
    }
}
