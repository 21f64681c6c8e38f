/*
 * Shows one danmaku through a DanmuSimpleRenderView, followed by an "x" and a count, and adds to
 * that count when the same item arrives again instead of showing it twice. tryShowDanmaku either
 * merges into the shown item, turns away a different item while visible, or replaces the content,
 * and then calls startCountAnimation. That method steps currentCount up to totalCount on an
 * animator's repeat callbacks. When counting is done, hideRunnable is posted after hideDelay and
 * fades the layout out. Through HideOnAnimationEnd it then calls hide, which resets state, sets
 * GONE and notifies listener. pause and resume stop and restart this chain.
 */
package com.veldato.maiduidui.videoplayer.danmu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import com.veldato.maiduidui.videoplayer.bean.DanmuModel

import app.util5.DisplayUtils
import app.util5.DrawableUtils

import master.flame.danmaku.danmaku.model.AlphaValue
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext

/**
 * 重复弹幕合并布局
 * 显示单条弹幕 + 重复次数计数动画
 */
class DanmuDuplicateMergingLayoutView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Target the counter climbs to; each merge of the same item adds its count here.
     */
    private var totalCount = 1
    /**
     * Value shown in numberText; it rises by one per animator repeat and is set back to 1 only by
     * reset and by tryShowDanmaku for a new item.
     */
    private var currentCount = 1
    private var renderView: DanmuSimpleRenderView? = null
    private var numberText: TextView? = null
    private var multiplyText: TextView? = null
    /**
     * scheduleHide does nothing while this is null, so the animator-driven hide path only runs
     * after a count run has created it.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * While true, startCountAnimation neither starts counting nor posts a hide.
     */
    private var paused = false
    /**
     * Both alpha fields are derived from the render view's transparency in updateAlpha.
     */
    var numBaseAlpha = 0
    var numChangeAnimAlpha = 0
    var listener: OnHideListener? = null
    private var hideDelay = 1000L
    private var fadeDuration = 500L
    private var mergeDuration = 150L
    /**
     * Extra factor multiplied into the layout's own alpha by updateAlpha and
     * setDanmakuTransparency.
     */
    var animateAlphaDanmakuValue = 1.0f

    init {
        orientation = HORIZONTAL
        renderView = DanmuSimpleRenderView(context, null)
        addView(renderView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_VERTICAL })
        
        numberText = TextView(context).apply {
            text = "1"
            gravity = Gravity.CENTER
        }
        multiplyText = TextView(context).apply {
            text = "x"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            val typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
            setTypeface(typeface)
            // Also set here so the number and the x share the same bold italic face.
            numberText?.typeface = typeface
            setPadding(
                DisplayUtils.dpToPx(context, 0f),
                0,
                DisplayUtils.dpToPx(context, 0f),
                0
            )
        }
        addView(multiplyText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = DisplayUtils.dpToPx(context, 12f)
        })
        addView(numberText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
            rightMargin = DisplayUtils.dpToPx(context, 4f)
            // The negative left margin pulls the number back against the x.
            leftMargin = -DisplayUtils.dpToPx(context, 4f)
        })
    }

    /**
     * A visible view showing the same item only grows totalCount, and the counter keeps climbing
     * from where it is. For example, a shown count of 2 plus a merge of 3 counts on to 5.
     */
    fun tryShowDanmaku(item: BaseDanmaku, count: Int): Boolean {
        if (visibility == VISIBLE && renderView?.isSame(item) == true) {
            totalCount += count
            updateTextSize()
            startCountAnimation(0)
            return true
        }
        // Returns false while a different danmaku is still visible, leaving the current content
        // untouched.
        if (visibility == VISIBLE && renderView?.hasDanmuData() == true) return false
        
        renderView?.reset()
        renderView?.addDanmaku(item)
        
        var color = Color.WHITE
        val tag = item.tag
        if (tag is DanmuModel) {
            // The last configured colour tints the x and the number; if the tag is not a
            // DanmuModel or has no colours, they stay white.
            val colors = tag.getColorIntArray()!!
            if (colors.isNotEmpty()) color = colors.last()
        }
        
        // The counter restarts at 1 and animates up to count, so a new item with count 1 shows "1"
        // with no counting.
        totalCount = count
        currentCount = 1
        numberText?.text = currentCount.toString()
        numberText?.setTextColor(color)
        multiplyText?.setTextColor(color)
        
        updateTextSize()
        updateStyle()
        visibility = VISIBLE
        startCountAnimation(0)
        return true
    }

    fun updateAlpha() {
        val alpha = renderView?.transparencyConfig ?: AlphaValue.MAX
        // For example, alpha 200 gives numChangeAnimAlpha 100. If 200 + 100 reaches MAX,
        // numBaseAlpha becomes MAX - 100, otherwise it stays 200.
        numChangeAnimAlpha = (alpha * 0.5f).toInt()
        numBaseAlpha = if (alpha + numChangeAnimAlpha >= AlphaValue.MAX) AlphaValue.MAX - numChangeAnimAlpha else alpha
        numberText?.alpha = alpha * 1.0f / AlphaValue.MAX
        multiplyText?.alpha = alpha * 1.0f / AlphaValue.MAX
        this.setAlpha(animateAlphaDanmakuValue * (alpha * 1.0f / AlphaValue.MAX))
    }

    fun scheduleHide() {
        // The animator is cancelled and dropped first, so a later call returns at once until a new
        // count run starts.
        if (animatorSet == null) return
        animatorSet?.cancel()
        animatorSet = null
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, hideDelay)
    }

    /**
     * Fades the whole layout from opaque to clear over fadeDuration; HideOnAnimationEnd then calls
     * hide.
     */
    private val hideRunnable: Runnable = Runnable {
        clearAnimation()
        val animation: Animation = AlphaAnimation(1f, 0f)
        animation.duration = fadeDuration
        animation.setAnimationListener(HideOnAnimationEnd(this@DanmuDuplicateMergingLayoutView))
        startAnimation(animation)
    }

    fun isShowingDanmu(item: DanmuModel?): Boolean {
        // False for a null item; otherwise compares by equality with the render view's tag.
        return item != null && renderView?.tagDanmu?.let { item == it } == true
    }

    fun notifyConfigureChanged() {
        renderView?.notifyConfigureChanged()
        updateTextSize()
        updateStyle()
    }

    fun pause() {
        paused = true
        animatorSet?.pause()
        renderView?.pause()
        // Drops any pending fade, so a paused view stays on screen until resume.
        removeCallbacks(hideRunnable)
    }

    fun updateStyle() {
        val padding = DisplayUtils.dpToPx(context, 0f) + (renderView?.danmuPadding ?: 0)
        setPadding(DisplayUtils.dpToPx(context, 4f), padding, DisplayUtils.dpToPx(context, 4f), padding)
        DrawableUtils.applyBackground(this, DrawableUtils.strokedRoundedColored(context, Color.parseColor("#4C000000"), 0, DisplayUtils.dpToPx(context, 0f).toFloat(), DisplayUtils.dpToPx(context, 30f).toFloat()))
        // Returns early if the x has no layout params yet. A rich danmaku gets a 6 dp gap before
        // the x instead of 12 dp.
        val lp = (multiplyText?.layoutParams ?: return) as LayoutParams
        lp.leftMargin = if (renderView?.isRichDanmu() == true) DisplayUtils.dpToPx(context, 6f) else DisplayUtils.dpToPx(context, 12f)
        multiplyText?.layoutParams = lp
    }

    fun updateTextSize() {
        val view = renderView ?: return
        val textSize = view.danmuTextSize * (view.mDanmakuContext?.scaleTextSize ?: 1f)
        numberText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        multiplyText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        val paint = numberText?.paint
        // Width is measured for the final totalCount plus a space. While counting from 1 to 12,
        // the number keeps the width of "12 ", so the layout does not jump as digits are added.
        val width = paint?.measureText("$totalCount ")?.toInt() ?: 0
        numberText?.minWidth = width
        numberText?.requestLayout()
        numberText?.invalidate()
        
        this.requestLayout()
    }

    fun hide() {
        // Clears counters, the animator and pending hides, then the render view, before going GONE
        // and notifying listener.
        reset()
        renderView?.reset()
        this.visibility = GONE
        listener?.onHide()
    }

    fun resume() {
        paused = false
        animatorSet?.resume()
        renderView?.resume()
        // Either restarts counting from currentCount or, if counting is done, posts the hide again
        // after the full hideDelay.
        startCountAnimation(0)
    }

    fun startCountAnimation(delay: Int) {
        if (paused) return
        // Counting is finished, so a visible view only restarts its hide timer.
        if (totalCount <= currentCount) {
            if (visibility == VISIBLE) {
                removeCallbacks(hideRunnable)
                postDelayed(hideRunnable, hideDelay)
            }
            return
        }
        if (animatorSet?.isRunning == true) animatorSet?.cancel()
        // Stops any running fade-out, so a merge during fading brings the view back.
        clearAnimation()
        visibility = VISIBLE
        removeCallbacks(hideRunnable)
        
        // The animator runs repeatCount + 1 cycles of mergeDuration but fires onAnimationRepeat
        // only repeatCount times. For example, going from 1 to 4 gives 3 repeats, each adding one,
        // so 4 is reached and onAnimationEnd comes after 4 × 150 ms.
        val repeatCount = totalCount - currentCount
        animatorSet = AnimatorSet()
        animatorSet?.duration = mergeDuration
        
        // The animator changes nothing visible; each repeat advances the counter by one
        val scaleY = ObjectAnimator.ofFloat(numberText, "scaleY", 1f, 1f)
        scaleY.repeatCount = repeatCount
        
        animatorSet?.play(scaleY)
        animatorSet?.startDelay = delay.toLong()
        animatorSet?.start()
        
        // On end, scheduleHide starts the hide delay and clears animatorSet.
        scaleY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(anim: Animator) {
                super.onAnimationEnd(anim)
                scheduleHide()
            }
            override fun onAnimationRepeat(anim: Animator) {
                super.onAnimationRepeat(anim)
                currentCount++
                numberText?.text = currentCount.toString()
                if (currentCount > totalCount) {
                    scheduleHide()
                }
            }
        })
        
        updateAlpha()
    }

    fun setDanmakuTransparency(alpha: Float) {
        updateAlpha()
        // Runs after updateAlpha so this alpha wins for the layout, while the labels keep the
        // alpha updateAlpha gave them.
        setAlpha(alpha * animateAlphaDanmakuValue)
    }

    fun reset() {
        // Resets counting and stops the render view's animation, but leaves visibility and the
        // render view's content to the caller; hide also clears them.
        animatorSet?.cancel()
        animatorSet = null
        totalCount = 1
        currentCount = 1
        renderView?.stopAnim()
        removeCallbacks(hideRunnable)
    }

    fun getTagDanmu(): DanmuModel? = renderView?.tagDanmu

    fun attachDanmuContext(context: DanmakuContext?, provider: DanmuAnimCacheManager2) {
        renderView?.attachDanmuContext(context, provider)
    }

    interface OnHideListener { fun onHide() }
}
