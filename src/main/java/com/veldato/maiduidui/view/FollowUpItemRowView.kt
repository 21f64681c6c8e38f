/*
 * Lays out a horizontal row of up to seven mission slots, each an item view followed by a spacer
 * container, plus one extra leading spacer before the first item. Construction inflates the merge
 * layout into the row itself and resets every item's style. Callers then hand a list to
 * bindMissions, which fills the slots in order and hides the rest. Each spacer's background
 * follows the status of the mission bound just before it. The first and last spacer containers can
 * also be toggled from outside, but bindMissions writes those same containers, so toggles meant to
 * persist should come after binding.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.veldato.maiduidui.R
import com.veldato.maiduidui.model.bean.FollowUpMissionBean

class FollowUpItemRowView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Each lookup is lazy because the children exist only after initView inflates the layout. The
     * first access happens in resetItemViews, after inflation, and the found view is cached from
     * then on.
     */
    private val flFollowUpSpaceView0 by lazy {
        findViewById<FrameLayout>(R.id.flFollowUpSpaceView0)
    }
    private val vFollowUpSpaceView0 by lazy {
        findViewById<View>(R.id.vFollowUpSpaceView0)
    }

    /**
     * Slot N groups item view N with container flFollowUpSpaceViewN and its inner spacer
     * vFollowUpSpaceViewN; bindMissions shows and hides the item and container together and sets
     * the spacer's background.
     */
    private val vFollowUpItemView1 by lazy { findViewById<FollowUpItemView>(R.id.vFollowUpItemView1) }
    private val flFollowUpSpaceView1 by lazy { findViewById<FrameLayout>(R.id.flFollowUpSpaceView1) }
    private val vFollowUpSpaceView1 by lazy { findViewById<View>(R.id.vFollowUpSpaceView1) }

    private val vFollowUpItemView2 by lazy { findViewById<FollowUpItemView>(R.id.vFollowUpItemView2) }
    private val flFollowUpSpaceView2 by lazy { findViewById<FrameLayout>(R.id.flFollowUpSpaceView2) }
    private val vFollowUpSpaceView2 by lazy { findViewById<View>(R.id.vFollowUpSpaceView2) }

    private val vFollowUpItemView3 by lazy { findViewById<FollowUpItemView>(R.id.vFollowUpItemView3) }
    private val flFollowUpSpaceView3 by lazy { findViewById<FrameLayout>(R.id.flFollowUpSpaceView3) }
    private val vFollowUpSpaceView3 by lazy { findViewById<View>(R.id.vFollowUpSpaceView3) }

    private val vFollowUpItemView4 by lazy { findViewById<FollowUpItemView>(R.id.vFollowUpItemView4) }
    private val flFollowUpSpaceView4 by lazy { findViewById<FrameLayout>(R.id.flFollowUpSpaceView4) }
    private val vFollowUpSpaceView4 by lazy { findViewById<View>(R.id.vFollowUpSpaceView4) }

    private val vFollowUpItemView5 by lazy { findViewById<FollowUpItemView>(R.id.vFollowUpItemView5) }
    private val flFollowUpSpaceView5 by lazy { findViewById<FrameLayout>(R.id.flFollowUpSpaceView5) }
    private val vFollowUpSpaceView5 by lazy { findViewById<View>(R.id.vFollowUpSpaceView5) }

    private val vFollowUpItemView6 by lazy { findViewById<FollowUpItemView>(R.id.vFollowUpItemView6) }
    private val flFollowUpSpaceView6 by lazy { findViewById<FrameLayout>(R.id.flFollowUpSpaceView6) }
    private val vFollowUpSpaceView6 by lazy { findViewById<View>(R.id.vFollowUpSpaceView6) }

    private val vFollowUpItemView7 by lazy { findViewById<FollowUpItemView>(R.id.vFollowUpItemView7) }
    private val flFollowUpSpaceView7 by lazy { findViewById<FrameLayout>(R.id.flFollowUpSpaceView7) }
    private val vFollowUpSpaceView7 by lazy { findViewById<View>(R.id.vFollowUpSpaceView7) }

    /**
     * INVISIBLE rather than GONE keeps the container's width, so hiding it does not shift the
     * items in the row. bindMissions also hides this container when the list is empty.
     */
    fun setFirstSpaceViewVisible(visible: Boolean) {
        flFollowUpSpaceView0.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * bindMissions sets this same container visible when a seventh mission is bound and invisible
     * otherwise, so a call made before binding is overwritten.
     */
    fun setLastSpaceViewVisible(visible: Boolean) {
        flFollowUpSpaceView7.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Picks one of two spacer drawables from the mission status: status 1 selects
     * ic_space_2_follow_up_item, and every other value selects ic_space_1_follow_up_item. A null
     * left view is skipped; only the first slot passes one, so later slots leave the leading
     * spacer alone.
     */
    fun updateSpaceBackgrounds(
        leftSpaceView: View?, rightSpaceView: View, bean: FollowUpMissionBean
    ) {
        if (bean.missionStatus == 1) {
            leftSpaceView?.setBackgroundResource(R.drawable.ic_space_2_follow_up_item)
            rightSpaceView.setBackgroundResource(R.drawable.ic_space_2_follow_up_item)
        } else {
            leftSpaceView?.setBackgroundResource(R.drawable.ic_space_1_follow_up_item)
            rightSpaceView.setBackgroundResource(R.drawable.ic_space_1_follow_up_item)

        }
    }

    /**
     * Binds missions to slots by index. Entries past the seventh match no when branch and are
     * dropped, yet lastIndex still moves past 6, so the hiding loop then has nothing to hide.
     */
    fun bindMissions(missionList: List<FollowUpMissionBean>) {
        // With an empty list this stays -1, so the hiding loop starts at 0 and clears every
        // slot.
        var lastIndex = -1
        missionList.forEachIndexed { index, bean ->
            when (index) {
                0 -> {
                    vFollowUpItemView1.visibility = View.VISIBLE
                    flFollowUpSpaceView1.visibility = View.VISIBLE
                    bindItem(vFollowUpItemView1, bean)
                    // Only the first mission also colours the leading spacer, so both spacers
                    // around item 1 take its status.
                    updateSpaceBackgrounds(vFollowUpSpaceView0, vFollowUpSpaceView1, bean)
                }

                1 -> {
                    vFollowUpItemView2.visibility = View.VISIBLE
                    flFollowUpSpaceView2.visibility = View.VISIBLE
                    bindItem(vFollowUpItemView2, bean)
                    updateSpaceBackgrounds(null, vFollowUpSpaceView2, bean)
                }

                2 -> {
                    vFollowUpItemView3.visibility = View.VISIBLE
                    flFollowUpSpaceView3.visibility = View.VISIBLE
                    bindItem(vFollowUpItemView3, bean)
                    updateSpaceBackgrounds(null, vFollowUpSpaceView3, bean)
                }

                3 -> {
                    vFollowUpItemView4.visibility = View.VISIBLE
                    flFollowUpSpaceView4.visibility = View.VISIBLE
                    bindItem(vFollowUpItemView4, bean)
                    updateSpaceBackgrounds(null, vFollowUpSpaceView4, bean)
                }

                4 -> {
                    vFollowUpItemView5.visibility = View.VISIBLE
                    flFollowUpSpaceView5.visibility = View.VISIBLE
                    bindItem(vFollowUpItemView5, bean)
                    updateSpaceBackgrounds(null, vFollowUpSpaceView5, bean)
                }

                5 -> {
                    vFollowUpItemView6.visibility = View.VISIBLE
                    flFollowUpSpaceView6.visibility = View.VISIBLE
                    bindItem(vFollowUpItemView6, bean)
                    updateSpaceBackgrounds(null, vFollowUpSpaceView6, bean)
                }

                6 -> {
                    vFollowUpItemView7.visibility = View.VISIBLE
                    flFollowUpSpaceView7.visibility = View.VISIBLE
                    bindItem(vFollowUpItemView7, bean)
                    updateSpaceBackgrounds(null, vFollowUpSpaceView7, bean)
                }
            }
            lastIndex = index
        }

        // hide the slots after the last bound mission
        for (index in lastIndex + 1 until 7) {
            // Each hidden index also hides the container before its item, so the spacer after the
            // last bound item goes too. For example, with three missions lastIndex is 2, and index
            // 3 hides flFollowUpSpaceView3 along with item 4 and its container.
            when (index) {
                0 -> {
                    // Index 0 is reached only for an empty list, and it is the one case that also
                    // hides the leading spacer container.
                    flFollowUpSpaceView0.visibility = View.INVISIBLE
                    vFollowUpItemView1.visibility = View.INVISIBLE
                    flFollowUpSpaceView1.visibility = View.INVISIBLE
                }

                1 -> {
                    flFollowUpSpaceView1.visibility = View.INVISIBLE
                    vFollowUpItemView2.visibility = View.INVISIBLE
                    flFollowUpSpaceView2.visibility = View.INVISIBLE
                }

                2 -> {
                    flFollowUpSpaceView2.visibility = View.INVISIBLE
                    vFollowUpItemView3.visibility = View.INVISIBLE
                    flFollowUpSpaceView3.visibility = View.INVISIBLE
                }

                3 -> {
                    flFollowUpSpaceView3.visibility = View.INVISIBLE
                    vFollowUpItemView4.visibility = View.INVISIBLE
                    flFollowUpSpaceView4.visibility = View.INVISIBLE
                }

                4 -> {
                    flFollowUpSpaceView4.visibility = View.INVISIBLE
                    vFollowUpItemView5.visibility = View.INVISIBLE
                    flFollowUpSpaceView5.visibility = View.INVISIBLE
                }

                5 -> {
                    flFollowUpSpaceView5.visibility = View.INVISIBLE
                    vFollowUpItemView6.visibility = View.INVISIBLE
                    flFollowUpSpaceView6.visibility = View.INVISIBLE
                }

                6 -> {
                    flFollowUpSpaceView6.visibility = View.INVISIBLE
                    vFollowUpItemView7.visibility = View.INVISIBLE
                    flFollowUpSpaceView7.visibility = View.INVISIBLE
                }
            }
        }

    }

    /**
     * Style 1 is applied to all seven item views at once. initView calls this right after
     * inflation, and bindMissions never changes the style.
     */
    fun resetItemViews() {
        vFollowUpItemView1.setStyle(1)
        vFollowUpItemView2.setStyle(1)
        vFollowUpItemView3.setStyle(1)
        vFollowUpItemView4.setStyle(1)
        vFollowUpItemView5.setStyle(1)
        vFollowUpItemView6.setStyle(1)
        vFollowUpItemView7.setStyle(1)
    }

    fun initView() {
        // Inflating with this row as the attached parent places the merge layout's children
        // directly in the row, which is where the lazy findViewById lookups search.
        LayoutInflater.from(context).inflate(R.layout.merge_follow_up_row_item_view, this, true)
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER_VERTICAL
        resetItemViews()
    }


    fun bindItem(itemView: FollowUpItemView, bean: FollowUpMissionBean) {
        // Only the status, the ladder target value and the icon are passed to the item view.
        itemView.setContent(bean.missionStatus, bean.ladderTargetValue, bean.missionIcon)
    }
}
