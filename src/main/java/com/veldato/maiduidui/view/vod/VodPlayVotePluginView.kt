/*
 * Shows a vote overlay on video playback and forwards option picks and close events to `listener`.
 * Lists with exactly two options use style A and all others use style B; each style is inflated
 * lazily from a view stub. A countdown animator drains the close bar and fades the view out when
 * it finishes. `onShow` hides the view and pauses the countdown, and `onHide` restores both.
 * `onDismiss` fades the view back in and starts a fresh countdown, while `reset` cancels all
 * animations and hides the view. `fadeOut` reports `onPluginClose` only if its own animator is
 * still stored in `fadeAnimator`.
 */
package com.veldato.maiduidui.view.vod

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout

import app.util5.DisplayUtils
import app.video.plugin.VodVoteListener

import com.veldato.maiduidui.R
import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel
import com.veldato.maiduidui.libs.repository.model.VodPlayVotePluginOptionModel

class VodPlayVotePluginView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : VodBaseUIPluginView(context, attrs) {

    private val closeBar by lazy { findViewById<VodClosePluginBar>(R.id.view_plugin_close_process) }
    private val layoutVoteContent by lazy { findViewById<View>(R.id.layout_vote_content) }
    private val vsStyleA by lazy { findViewById<ViewStub>(R.id.vsStyleA) }
    private val vsStyleB by lazy { findViewById<ViewStub>(R.id.vsStyleB) }

    private var styleAView: VodPlayVotePluginStyleAView? = null
    private var styleBView: VodPlayVotePluginStyleBView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_vod_play_vote_plugin, this)
        // The bar starts full; `startCloseAnimation` derives its start value from `max`, so a
        // larger max gives finer steps without changing timing.
        closeBar.max = 1000
        closeBar.progress = closeBar.max
        closeBar.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        // Close clicks are ignored while `onShow` has paused the plugin. Otherwise the flag is set
        // so the eventual `onPluginClose` reports a user-initiated close.
        if (isPausePlugin) return
        isUserClickClose = true
        fadeOut()
    }

    /**
     * Posted 3000 ms after a vote closes; `reset` removes it so a pending hide cannot fire after
     * the view is recycled.
     */
    private val hideRunnable = Runnable {
        hideAndReset()
    }

    private var closeAnimator: ValueAnimator? = null

    /**
     * Cancelling runs `onAnimationCancel`, which already nulls `closeAnimator`; the explicit null
     * also covers the case where no animator exists.
     */
    private fun hideAndReset() {
        fadeOut()
        closeAnimator?.cancel()
        closeAnimator = null
    }

    /**
     * 通过选项ID选择选项
     */
    fun selectOptionByUuid(selectedUuid: Long) {
        // Votes are forwarded only while `joinStatus` is 0. Every option with a matching uuid is
        // forwarded, so duplicate uuids produce several clicks. Unlike the option views' path,
        // this does not check `isPausePlugin`.
        pluginModel?.also { model ->
            if (model.joinStatus == 0) {
                model.votingOptionList?.forEach {
                    if (it.uuid == selectedUuid) {
                        listener?.onOptionClick(this, model, it)
                    }
                }
            }
        }
    }

    private val optionViewListener = object : VodVoteListener {
        override fun onVoteSelected(pluginModel: VodPlayPluginModel, optionModel: VodPlayVotePluginOptionModel) {
            if (isPausePlugin) return
            listener?.onOptionClick(this@VodPlayVotePluginView, pluginModel, optionModel)
        }

        override fun onVoteClosed() {
            postDelayed(hideRunnable, 3000)
        }
    }

    fun startCloseAnimation() {
        closeAnimator?.cancel()
        // Counts down from startCloseProcess percent of the bar: with max 1000 and
        // startCloseProcess 40, it runs from 400 to 0 in 40% of closePluginDuration, so resuming
        // keeps the same speed as a full run.
        closeAnimator = ValueAnimator.ofInt(closeBar.max * startCloseProcess / 100, 0).also {
            it.duration =  (closePluginDuration * startCloseProcess / 100).toLong()
            it.addUpdateListener { anim ->
                updateCloseProgress(anim)
            }
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    closeAnimator = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Android calls `onAnimationEnd` after a cancel as well. The cancel handler
                    // has already nulled `closeAnimator`, so a cancelled run does not fade out; a
                    // paused plugin is skipped too.
                    if (closeAnimator != null && !isPausePlugin) {
                        fadeOut()
                        closeAnimator = null
                    }
                }
            })
        }
        closeAnimator?.start()
    }

    private fun updateCloseProgress(valueAnimator: ValueAnimator) {
        val progress = valueAnimator.animatedValue as Int
        closeBar.setProgress(progress)
    }

    var fadeAnimator: ValueAnimator? = null

    fun fadeIn() {
        val animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        animator.duration = 300
        animator.start()
    }

    fun fadeOut() {
        // The fade style depends on whether style A is showing. Style A fades over 300 ms.
        // Otherwise style B first plays its hide-options animation, then a 200 ms fade follows
        // after a 100 ms delay, so both paths take 300 ms in total.
        if (styleAView?.visibility == View.VISIBLE) {
            val animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            animator.duration = 300
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    fadeAnimator = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    // A fade that was cancelled, or replaced by a newer `fadeOut`, no longer
                    // matches `fadeAnimator`. It therefore never sends a second close event.
                    if (fadeAnimator !== animation) return
                    fadeAnimator = null
                    listener?.onPluginClose(this@VodPlayVotePluginView, isUserClickClose)
                }
            })
            // The animator is stored before `start` so the identity check in its end callback can
            // match.
            fadeAnimator = animator
            animator.start()
        } else {
            styleBView?.playHideOptionsAnimation()
            val animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            animator.duration = 200
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    fadeAnimator = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (fadeAnimator !== animation) return
                    fadeAnimator = null
                    listener?.onPluginClose(this@VodPlayVotePluginView, isUserClickClose)
                }
            })
            animator.startDelay = 100
            fadeAnimator = animator
            animator.start()
        }

    }

    override fun bindModel(model: VodPlayPluginModel) {
        super.bindModel(model)
        // Proportions are recomputed before either style binds, since both read the model's
        // options.
        model.refreshOptionProportion()

        val layoutParams = layoutVoteContent.layoutParams as FrameLayout.LayoutParams
        // The content sits 16 dp inside the player's right margin; with a `vodMarginRight` of 20
        // px, the margin becomes 20 px plus 16 dp in pixels.
        layoutParams.rightMargin = vodMarginRight + DisplayUtils.dpToPx(context, 16f)
        layoutVoteContent.layoutParams = layoutParams

        val optionSize = model.votingOptionList?.size ?: 0
        // A list of exactly 2 selects style A; a null list counts as 0, so 0, 1 or 3 or more
        // options all select style B.
        if (optionSize == 2) {
            bindStyleA(model)
        } else {
            bindStyleB(model)
        }
    }

    override fun onShow() {
        // Repeated calls do nothing. Alpha 0 hides the view but keeps its layout, and the
        // countdown is paused rather than cancelled so `onHide` can resume it.
        if (isPausePlugin) return
        isPausePlugin = true
        alpha = 0f
        closeAnimator?.run {
            pause()
        }
    }

    /**
     * Remaining time as a percent of the full duration: a run lasting 40% of closePluginDuration
     * that is halfway done gives 20. Returns 100 when no countdown exists.
     */
    override fun getUntilCloseTimePrecent(): Int {
        return closeAnimator?.let {
            (((it.duration - it.currentPlayTime) * 100 / closePluginDuration)).toInt()
        } ?: 100
    }

    override fun onHide() {
        // Only a plugin paused by `onShow` is restored, so a stray `onHide` does not resume a
        // countdown paused by `refreshModel`.
        if (isPausePlugin) {
            alpha = 1f
            closeAnimator?.resume()
            isPausePlugin = false
        }
    }

    override fun onDismiss() {
        isUserClickClose = false
        isPausePlugin = false
        visibility = View.VISIBLE
        // Cancelling a running fade-out clears `fadeAnimator`, so it will not report a close after
        // the view is shown again.
        fadeAnimator?.cancel()
        closeBar.alpha = 1f
        closeBar.visibility = View.VISIBLE
        alpha = 1f
        fadeIn()
        // A new countdown starts from `startCloseProcess`, replacing any earlier one.
        startCloseAnimation()
    }

    override fun reset() {
        // Both animators are cancelled before state is cleared, so their cancel callbacks cannot
        // trigger `fadeOut` or `onPluginClose`.
        closeAnimator?.cancel()
        fadeAnimator?.cancel()
        closeAnimator = null
        fadeAnimator = null
        isPausePlugin = false
        isUserClickClose = false
        alpha = 1f
        visibility = View.GONE
        removeCallbacks(hideRunnable)
        super.reset()
    }

    private fun bindStyleA(model: VodPlayPluginModel) {
        styleBView?.visibility = View.GONE
        // A ViewStub loses its parent once inflated, so inflation happens once and later binds
        // reuse `styleAView`. If the cast fails, the reference stays null and the following calls
        // are skipped.
        if (vsStyleA.parent != null) {
            styleAView = vsStyleA.inflate() as? VodPlayVotePluginStyleAView
        }
        styleAView?.visibility = View.VISIBLE
        styleAView?.bind(model, pluginCacheUtil)
        styleAView?.onOptionViewListener = optionViewListener
    }

    private fun bindStyleB(model: VodPlayPluginModel) {
        styleAView?.visibility = View.GONE
        // Same single-inflation rule as style A, applied to the style B stub.
        if (vsStyleB.parent != null) {
            styleBView = vsStyleB.inflate() as? VodPlayVotePluginStyleBView
        }
        styleBView?.visibility = View.VISIBLE
        styleBView?.bindHidingTitle(model, pluginCacheUtil)
        styleBView?.onOptionViewListener = optionViewListener
    }

    /**
     * Uses the same two-option rule as `bindModel` but only updates a style view that has already
     * been inflated. It skips `refreshOptionProportion`.
     */
    fun refreshModel(model: VodPlayPluginModel) {
        pluginModel = model
        val optionSize = model.votingOptionList?.size ?: 0
        if (optionSize == 2) {
            styleAView?.bindWithAnimation(model, pluginCacheUtil)
        } else {
            styleBView?.bindShowingTitle(model, pluginCacheUtil)
        }


        // The countdown is paused and not resumed here, so the bar stays where it stopped after
        // the model refresh.
        closeAnimator?.run {
            pause()
        }
    }

    /**
     * Shared colors for the style views; `translucentWhite` and `translucentWhiteSecondary` parse
     * the same string.
     */
    companion object {

        private val translucentWhite = Color.parseColor("#e6ffffff")
        private val white = Color.parseColor("#ffffff")
        private val translucentWhiteSecondary = Color.parseColor("#e6ffffff")
        private val translucentGrey = Color.parseColor("#8f909090")
        val translucentGreyColor get() = translucentGrey
        val whiteColor get() = white
        val translucentWhiteSecondaryColor get() = translucentWhiteSecondary
        val translucentWhiteColor get() = translucentWhite
    }

}
