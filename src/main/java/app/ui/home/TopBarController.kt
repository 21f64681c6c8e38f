/*
 * Arranges and animates a row of top-bar icon buttons. Each call to updateTopBar moves the one or
 * two given buttons to the end of the row and rebuilds the RelativeLayout RIGHT_OF chain to match.
 * It then asks createAnimForButton and createButtonAnim to collapse or expand each button, pairing
 * the download and remind buttons with their count badges. The widths that change are driven by
 * one shared ValueAnimator. lastSortMode carries the number of active buttons from one call to the
 * next, and that number decides whether a change is animated or applied at once.
 */
package app.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.fragment.FragmentMainFirstTab
import com.veldato.maiduidui.view.NoScrollViewPager2
import com.veldato.maiduidui.view.home.SearchHotKeyWordSwitcher
import kotlin.math.abs
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.LegacySpUtil
import app.common.AnimUtils
import app.util5.ViewStyleUtils
class TopBarController(
    private val fragment: FragmentMainFirstTab,
    private val tvCurrentKeyword: SearchHotKeyWordSwitcher,
    private val ivTopRemind: View,
    private val ivTopPublish: View,
    private val ivTopFilter: View,
    private val ivTopHistory: View,
    private val ivTopCantoneseSlang: View,
    private val ivTopDownload: View,
    private val ivTopLive: View,
    private val tvTopDownloadNum: TextView,
    private val tvTopRemindNum: TextView
) {

    /**
     * Number of active buttons from the previous updateTopBar call, from 0 to 2. A later call
     * compares its own count with it to choose between an animated and an instant change.
     */
    private var lastSortMode = 0

    private val tag =  TopBarController::class.java.simpleName
    /**
     * Base left-to-right order. updateTopBar copies this list and never changes it, so each call
     * starts from the same order.
     */
    private val topButtons = ArrayList<View>().apply {
            add(ivTopRemind)
            add(ivTopPublish)
            add(ivTopFilter)
            add(ivTopHistory)
            add(ivTopCantoneseSlang)
            add(ivTopDownload)
            add(ivTopLive)
    }
    /**
     * Carries one button's width animation: it goes from startValue to endValue in pixels.
     * listener runs when the shared animator ends, to set the button's final visibility.
     */
    data class ItemButtonAnimCb(
        val view: View,
        val startValue: Int,
        val endValue: Int,
        val listener: AnimatorListenerAdapter
    )

    /**
     * A null viewPager never matches the current tab, so throttling cannot skip the update in that
     * case.
     */
    fun updateTopBar(
        viewPager: NoScrollViewPager2? = null,
        tctBtnView: View?,
        sortBtnView: View?
    ) {
        val currentTabIndex = fragment.getCurrentTabIndex()
        /**
         * The throttle key includes this instance's hash code, so separate controllers are
         * throttled separately.
         */
        if (!ClickThrottle.isActionAllowed(
                "sortTopBarBtn${this.hashCode()}",
                300,
            )
        ){
            //节流期内且仍停留在当前标签页时不更新
            if (viewPager?.currentItem == currentTabIndex) {
                return
            }
        }
        /**
         * Passed buttons are removed and added again at the end, so the row ends with tctBtnView
         * and then sortBtnView. A button passed as both is moved once and counted once.
         */
        val visibleBtns = ArrayList(topButtons)
        var sumSNewSortMode =  0
        if (tctBtnView != null) {
            visibleBtns.remove(tctBtnView)
            visibleBtns.add(tctBtnView)
            sumSNewSortMode += 1
        }
        if (sortBtnView != null && sortBtnView != tctBtnView) {
            visibleBtns.remove(sortBtnView)
            visibleBtns.add(sortBtnView)
            sumSNewSortMode += 1
        }

        /**
         * With HIDE_LIVE set to 1, a passed live button does not count as active. For example, tct
         * = history and sort = live with HIDE_LIVE = 1 gives a count of 1.
         */
        val hideLive = LegacySpUtil.getInt("HIDE_LIVE", 0)
        if (hideLive == 1) {
            if(tctBtnView == ivTopLive || sortBtnView == ivTopLive) {
                sumSNewSortMode -= 1
            }
        }

        //依次让每个按钮排在前一个按钮的右侧
        for (m in visibleBtns.indices) {
            val btn = visibleBtns[m]
            val params = btn.layoutParams as RelativeLayout.LayoutParams
            // Clearing the old rule first means no RIGHT_OF from an earlier order is left behind.
            // The first button keeps no anchor and each later one sits right of its predecessor.
            params.removeRule(RelativeLayout.RIGHT_OF)
            if (m > 0) {
                params.addRule(RelativeLayout.RIGHT_OF, visibleBtns.get(m - 1).id)
            }
            btn.layoutParams = params
        }

        val currentTime = System.currentTimeMillis()
        val timeDiff = abs((currentTime - lastSortTimeMs).toDouble())
        val animCbArr = ArrayList<ItemButtonAnimCb>()
        for (button in visibleBtns) {

            var anim: ItemButtonAnimCb? = null
            val buttonIsClicked = button == tctBtnView || button == sortBtnView
            // The remind button is always asked to expand, with no width animation.
            if (button == ivTopRemind) {
                anim = createAnimForButton(button, true, false)
            } else if(hideLive == 1 && button == ivTopLive) {
                anim = createAnimForButton(button, false, false)
            } else {
                // Width is animated only when the active count changed, for example from 1 to 2.
                // When the count stays the same, the buttons just switch visibility.
                val needHideAnim = lastSortMode != sumSNewSortMode
                anim = createAnimForButton(
                    button,
                    buttonIsClicked,
                    needHideAnim
                )
            }
            if (anim != null) {
                animCbArr.add(anim)
            }
        }

        lastSortMode = sumSNewSortMode
        if (!animCbArr.isEmpty()) {
            // Cancelling the previous run makes Android send its cancel callback and then its end
            // callback. Its collapsing buttons therefore reach GONE before the new widths start.
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f)
            animator?.setDuration(300)
            animator?.addUpdateListener { animation: ValueAnimator ->
                for (button in animCbArr) {
                    val view = button.view
                    val layoutParams = view.layoutParams
                    //按动画进度在起始宽度和目标宽度之间插值
                    layoutParams.width =
                        (button.startValue + (button.endValue - button.startValue) * animation.animatedFraction).toInt()
                    view.setLayoutParams(layoutParams)
                }
            }
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    tvCurrentKeyword.fitTextWidth(true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The identity check stops an older animator's callback from clearing a newer
                    // one.
                    if (animator == animation) {
                        animator = null
                    }
                    tvCurrentKeyword.fitTextWidth(false) // 标记动画结束
                    // Each button's final visibility step (GONE, or VISIBLE with a fade-in) runs
                    // only here, after all widths have finished.
                    for (anim in animCbArr) {
                        anim.listener.onAnimationEnd(animation)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Per-button listeners are not called from this callback. Android still
                    // follows a cancel with onAnimationEnd, which calls them.
                    super.onAnimationCancel(animation)
                    if (animator == animation) {
                        animator = null
                    }
                    tvCurrentKeyword.fitTextWidth(false) // 标记动画结束
                }
            })
            animator?.start()
        }


    }

    private var animator: ValueAnimator? = null


    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    private var lastSortTimeMs: Long = 0L

    fun resetSortTime() {
        lastSortTimeMs = System.currentTimeMillis()
    }

    /**
     * Returns null when nothing needs animating: a null view, a collapse request for a button
     * already hidden, or an expand request for one already shown. The isShown check also fails
     * when an ancestor view is not visible.
     */
    fun createButtonAnim(
        view: View?,
        bindedView: View?,
        isExpand: Boolean,
        needHideAnim: Boolean
    ): ItemButtonAnimCb? {
        if (view == null) {
            return null
        }
        var anim: ItemButtonAnimCb? = null
        if (!isExpand && view.isShown) {
            // The button stays INVISIBLE while its width shrinks from its current width to 0, and becomes GONE
            // at the end.
            if (needHideAnim) {
                // INVISIBLE keeps the button in layout, so its width can shrink to 0 before the
                // listener sets GONE.
                view.visibility = View.INVISIBLE
                if (bindedView != null) {
                    bindedView.visibility = View.GONE
                    // The badge becomes GONE at once and only fades visually.
                    bindedView.startAnimation(AnimUtils.fadeOut(200))
                }
                anim =ItemButtonAnimCb(view, view.width, 0, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view.visibility = View.GONE
                    }
                })
            } else {
                view.visibility = View.GONE
                if (bindedView != null) {
                    bindedView.visibility = View.GONE
                    bindedView.startAnimation(AnimUtils.fadeOut(200))
                }
            }

        } else if (isExpand && !view.isShown()) {
            if (needHideAnim) {
                // An expanding button starts at width 0 and INVISIBLE, grows to 39dp, then becomes
                // VISIBLE and fades in.
                ViewStyleUtils.setTopMargin(view, 0)
                view.visibility = View.INVISIBLE
                anim = ItemButtonAnimCb(
                    view,
                    0,
                    DisplayUtils.dpToPx(fragment.context, 39f),
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            view.visibility = View.VISIBLE
                            view.startAnimation(AnimUtils.fadeIn(100))

                            // The badge is shown again only when its R.id.tag_data tag equals 0.
                            if (bindedView != null && bindedView.getTag(R.id.tag_data) == 0) {
                                bindedView.setVisibility(View.VISIBLE)
                                bindedView.startAnimation(AnimUtils.fadeIn(200))
                            }
                        }
                    })
            } else {
                // Instant path: the width is set straight to 39dp and the button shown with no
                // width animation.
                ViewStyleUtils.setTopMargin(view, 0)
                val expandParams = view.layoutParams
                expandParams.width = DisplayUtils.dpToPx(fragment.context, 39f)
                view.layoutParams = expandParams
                view.visibility = View.VISIBLE
                if (bindedView != null && bindedView.getTag(R.id.tag_data) == 0) {
                    bindedView.setVisibility(View.VISIBLE)
                    bindedView.startAnimation(AnimUtils.fadeIn(200))
                }
            }
        }
        return anim
    }

    fun createAnimForButton(
        view: View?,
        isExpand: Boolean,
        needHideAnim: Boolean
    ): ItemButtonAnimCb? {
        // Only the download and remind buttons, matched by identity, get a bound count badge.
        if (view === ivTopDownload) {
            return createButtonAnim(view, tvTopDownloadNum, isExpand, needHideAnim)
        } else if (view === ivTopRemind) {
            return createButtonAnim(view, tvTopRemindNum, isExpand, needHideAnim)
        } else {
            return createButtonAnim(view, null, isExpand, needHideAnim)
        }

    }
}
