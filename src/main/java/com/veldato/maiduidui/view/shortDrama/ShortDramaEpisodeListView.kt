/*
 * A full-height overlay that lists a short drama's episodes in a bottom sheet, in pages of
 * PAGE_SIZE episodes, with a tab strip over a ViewPager2. updateEpisodes loads the flat list and
 * its chunks. adjustSheetHeight sizes the sheet to the space under the video, then expands it.
 * collapseSheet, the close button or a tap on the overlay collapses the sheet, and the view then
 * hides itself. On expansion, sheetExpanded marks that the pager must move to the playing
 * episode's page and scroll that page's list to it, either at once or once the page scroll
 * settles.
 */
package com.veldato.maiduidui.view.shortDrama

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ad.reward.BottomSheetSlideListener
import app.callback2.EpisodeClickListener
import app.player3.PlayListItemListener
import app.util5.ClickThrottle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.ShortDramaEpisodeListAdapter
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout3
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel
import listener.OnTabSelectListener

class ShortDramaEpisodeListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), View.OnClickListener, EpisodeClickListener, PlayListItemListener,
    ShortDramaItemView.VideoSizeChangeListener {
    companion object {
        // 每个分组（每页）的剧集数量
        const val PAGE_SIZE = 50
        const val TAG = "ShortDramaEpisodeListView"
    }

    private val rootView: View
    private val bottomCoordinatorLayout: CoordinatorLayout
    private val bottomContainer: FastRatioConstraintLayout3
    /**
     * Built on first use, which is the first expand, collapse or settled page scroll.
     * BottomSheetBehavior.from throws unless bottomContainer's layout params carry a
     * BottomSheetBehavior inside the CoordinatorLayout.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<FastRatioConstraintLayout3> by lazy {
        BottomSheetBehavior.from(bottomContainer).apply {
            addBottomSheetCallback(bottomSheetCallback)
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Reports the height above the sheet area (this view's height minus the coordinator's),
        // the playing episode's uuid, and the slide offset. The offset is clamped to at least 0
        // because the library gives negative offsets below the collapsed position.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val currentId = dataViewModel?.getEpisodeUuid();
            shortDramaBottomSheetSlideListener?.onBottomSheetSlide(
                rootView.measuredHeight - bottomCoordinatorLayout.measuredHeight,
                currentId,
                slideOffset.coerceAtLeast(0f)
            )
        }

        // Collapsing hides the whole overlay. Expanding only moves to the playing episode when
        // expandSheet set sheetExpanded, so other expansions leave the pager where it is.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                visibility = View.INVISIBLE
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                if (sheetExpanded) {
                    togglePlayingPage()
                }
            }
        }
    }
    private val shortDramaName: TextView
    private val closeButton: ImageView
    private val shortDramaInfo: TextView
    private val tabLayout: SlidingTabLayout
    private val episodeViewPager: ViewPager2
    private val unlockAllView: TextView
    /**
     * Flat copy of the last list given to updateEpisodes. The playing index and tab titles are
     * computed from it, while episodeGroups holds the same episodes split per page for the
     * adapter.
     */
    private val episodes: MutableList<VideoEpisode> = mutableListOf()
    private val episodeGroups: MutableList<List<VideoEpisode>> = mutableListOf()
    private val adapter: ShortDramaEpisodeListAdapter = ShortDramaEpisodeListAdapter(episodeGroups)
    /**
     * Set by expandSheet and cleared either by togglePlayingPage, when already on the right page,
     * or by the pager's idle callback after it has changed page.
     */
    private var sheetExpanded: Boolean = false
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // When a page change started by togglePlayingPage settles, the scroll to the episode is
        // posted so the new page's list is laid out first.
        override fun onPageScrollStateChanged(state: Int) {
            tabLayout.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                if (sheetExpanded) {
                    // 滚动结束，滚动到当前播放的位置
                    sheetExpanded = false;
                    post {
                        scrollToPlayingEpisode()
                    }
                }
                // 翻页结束后重新布局底部面板
                bottomSheetBehavior.onLayoutChild(
                    bottomCoordinatorLayout,
                    bottomContainer,
                    0
                )
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            tabLayout.currentTab = position
        }

    }

    private val tabSelectListener: OnTabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // The guard stops a redundant pager update when onPageSelected has just moved the tab
            // to this position.
            if (episodeViewPager.currentItem != position) {
                episodeViewPager.currentItem = position
            }
        }

        override fun onTabReselect(position: Int) {

        }
    }

    /**
     * Position of the playing episode inside its page, or 0 when no episode matches. With
     * PAGE_SIZE 50, flat index 73 gives 23.
     */
    private fun getCurrentPlayingIndexInPager(): Int {
        val index = episodes.indexOfFirst { it.uuid == dataViewModel?.getEpisodeUuid() }
        if (index == -1) {
            return 0
        }
        return index % PAGE_SIZE;
    }

    /**
     * Page holding the playing episode, or 0 when no episode matches. With flat index 73, this
     * gives page 1.
     */
    private fun getCurrentPlayingPagerIndex(): Int {
        val index = episodes.indexOfFirst { it.uuid == dataViewModel?.getEpisodeUuid() }
        if (index == -1) {
            return 0
        }
        return index / PAGE_SIZE
    }


    /**
     * One title per page, with the last page ending at the real count. For 120 episodes there are
     * 2 full groups and a remainder of 20, giving "1 - 50", "51 - 100", "101 - 120". An empty list
     * gives no titles.
     */
    private fun getTabTitles(): Array<String> {
        val group = episodes.size / PAGE_SIZE
        val remain = episodes.size % PAGE_SIZE;
        return (0 until (group + if (remain > 0) 1 else 0)).map {
            if (it < group) {
                "${it * PAGE_SIZE + 1} - ${(it + 1) * PAGE_SIZE}"
            } else {
                "${it * PAGE_SIZE + 1} - ${it * PAGE_SIZE + remain}"
            }
        }.toTypedArray()
    }

    var dataViewModel: ShortDramaDataViewModel? = null
        set(value) {
            field = value
            // Passed on to the adapter so its rows read the same model that this view uses to find
            // the playing episode.
            adapter.dataViewModel = value
        }
    var onVideoPlayListListener: EpisodeClickListener? = null
    var shortDramaUnlockEpisodeListener: ShortDramaUnlockEpisodeListener? = null
    var shortDramaBottomSheetSlideListener: BottomSheetSlideListener? = null
    var valueAnimator: ValueAnimator? = null;

    private fun applyAnimatedHeight(
        animation: ValueAnimator,
    ) {
        // Ignores animation values that are not Int. Reassigning layoutParams makes the
        // coordinator lay out again at the new height.
        val newHeight = (animation.animatedValue as? Int) ?: return

        val layoutParams = bottomCoordinatorLayout.layoutParams
        layoutParams.height = newHeight
        bottomCoordinatorLayout.layoutParams = layoutParams;
    }

    init {
        // Because the layout is attached to this view, inflate returns this view, so rootView's
        // height is the overlay's own height.
        val view = LayoutInflater.from(context).inflate(R.layout.short_drama_episode_list_view, this, true);
        rootView = view
        this@ShortDramaEpisodeListView.bottomCoordinatorLayout =
            view.findViewById(R.id.bottom_coordinatorLayout)
        this@ShortDramaEpisodeListView.bottomContainer =
            view.findViewById(R.id.bottom_container)
        this.shortDramaName = view.findViewById(R.id.short_drama_name)
        this.closeButton = view.findViewById(R.id.iv_close)
        this.shortDramaInfo = view.findViewById(R.id.short_drama_info)
        this.tabLayout = view.findViewById(R.id.tabLayout)
        this.episodeViewPager = view.findViewById(R.id.episode_view_pager)
        this.unlockAllView = view.findViewById(R.id.unlock_all)

        // Starts hidden and only becomes visible in expandSheet.
        this.visibility = View.INVISIBLE
        this.setOnClickListener(ShortDramaEpisodeListView@ this)
        this.closeButton.setOnClickListener(ShortDramaEpisodeListView@ this)
        this.unlockAllView.setOnClickListener(ShortDramaEpisodeListView@ this)
        this.episodeViewPager.adapter = adapter
        this.episodeViewPager.currentItem = 0
        this.episodeViewPager.registerOnPageChangeCallback(pageChangeCallback)
        this.tabLayout.setOnTabSelectListener(tabSelectListener)
        this.adapter.onVideoPlayListListener = this
        configurePagerRecycler(this.episodeViewPager)
    }

    /**
     * Returns without collapsing when ClickThrottle refuses the action. adjustSheetHeight passes
     * the same class-name key and 500.
     */
    fun collapseSheet() {
        if (!ClickThrottle.isActionAllowed(
                ShortDramaEpisodeListView::class.java.name,
                500
            )
        ) {
            return
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun configurePagerRecycler(pager: ViewPager2) {
        // ViewPager2's first child is its internal RecyclerView. The safe cast leaves the pager
        // unchanged if it is not one.
        val recyclerView = pager.getChildAt(0) as? RecyclerView
        recyclerView?.apply {
            //关闭嵌套滚动。
            isNestedScrollingEnabled = false
            //关闭越界回滚
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            unlockAllView -> {
                // unlock all
                shortDramaUnlockEpisodeListener?.onUnlockAllClick();
            }
            // Taps on the overlay outside the sheet and on the close button both collapse the
            // sheet.
            closeButton, this -> collapseSheet()
        }
    }

    /**
     * Animates the sheet area to the room left under the video. For example, a root height of 2000
     * and a video height of 800 gives a target of 1200. It skips the change when the height
     * already matches or the target is not positive. Any running animator loses its listeners
     * before being cancelled, so it no longer writes heights.
     */
    override fun onVideoSizeChange(videoHeight: Int) {
        var currentHeight: Int = bottomCoordinatorLayout.measuredHeight
        var newHeight: Int = rootView.measuredHeight - videoHeight;
        if (currentHeight != newHeight && newHeight > 0) {
            valueAnimator?.removeAllUpdateListeners()
            valueAnimator?.cancel()
            valueAnimator = ValueAnimator.ofInt(currentHeight, newHeight)
            valueAnimator?.addUpdateListener {
                applyAnimatedHeight(it)
            }
            valueAnimator?.start();
        }
    }


    /**
     * When the pager is already on the right page, there is no page scroll to wait for, so it
     * scrolls now and clears the flag. Otherwise pageChangeCallback finishes the job once the
     * scroll goes idle.
     */
    fun togglePlayingPage() {
        val item = getCurrentPlayingPagerIndex();
        if (episodeViewPager.currentItem == item) {
            scrollToPlayingEpisode();
            sheetExpanded = false;
        } else {
            episodeViewPager.currentItem = item
        }
    }

    fun adjustSheetHeight(videoHeight: Int) {
        if (!ClickThrottle.isActionAllowed(
                ShortDramaEpisodeListView::class.java.name,
                500
            )
        ) {
            return
        }
        // When the height changes, the expansion is posted so the sheet expands after the
        // coordinator is laid out at its new size.
        val height: Int = bottomCoordinatorLayout.measuredHeight
        val newHeight = rootView.measuredHeight - videoHeight
        if (height != newHeight) {
            val layoutParams = bottomCoordinatorLayout.layoutParams
            layoutParams.height = newHeight
            bottomCoordinatorLayout.layoutParams = layoutParams
            // 高度更新后再展开面板
            this.post {
                expandSheet();
            }
        } else {
            expandSheet();
        }

    }

    fun expandSheet() {
        visibility = View.VISIBLE
        sheetExpanded =
            true;
        // The expanded state then reaches bottomSheetCallback, which calls togglePlayingPage
        // because the flag is set.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED;
        if (unlockAllView.visibility == View.VISIBLE) {
            shortDramaUnlockEpisodeListener?.onUnlockAllShown();
        }
    }

    /**
     * Goes from the pager's internal RecyclerView to its first attached child, expecting that page
     * to be a RecyclerView. It then scrolls it to the playing episode's position inside the page,
     * and does nothing when any step is missing.
     */
    fun scrollToPlayingEpisode() {
        (episodeViewPager.getChildAt(0) as? RecyclerView)
            ?.getChildAt(0)
            ?.let { it as? RecyclerView }
            ?.layoutManager?.scrollToPosition(getCurrentPlayingIndexInPager())
    }

    fun setTitleInfo(title: String, subInfo: String) {
        shortDramaName.text = title;
        shortDramaInfo.text = subInfo;
    }

    /**
     * Return if the data was changed
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateEpisodes(videoEpisodes: List<VideoEpisode>): Boolean {
        // List equality compares element by element. Equal content only refreshes the bound rows
        // and reports false.
        if (episodes == videoEpisodes) {
            adapter.notifyItemRangeChanged(0, episodes.size)
            return false;
        }
        episodes.clear()
        episodes.addAll(videoEpisodes)
        episodeGroups.clear()
        // chunked(PAGE_SIZE) yields full pages of 50 and a shorter last page, matching
        // getTabTitles.
        episodeGroups.addAll(videoEpisodes.chunked(PAGE_SIZE))
        tabLayout.visibility = if (episodes.size > PAGE_SIZE) View.VISIBLE else View.GONE;
        tabLayout.setViewPager(getTabTitles(), true)
        adapter.notifyDataSetChanged()
        // update unlock all episode button status
        unlockAllView.apply {
            if (videoEpisodes.isEmpty()) {
                visibility = View.GONE;
            } else {
                // Hidden when every episode meets one of these: isVipSaction 0, isFreeLimit 1,
                // isVipSaction 1 while UserSession.isVodVip(), or isVipSaction 2 with isUnlock 1.
                // Any episode meeting none of them shows the button.
                visibility = if (videoEpisodes.all { (it.isVipSaction == 0)
                            || (it.isFreeLimit == 1)
                            || (it.isVipSaction == 1 && UserSession.isVodVip() )
                            || (it.isVipSaction == 2 && it.isUnlock == 1 ) })
                    View.GONE else View.VISIBLE;
            }
        }
        return true;
    }

    /**
     * onUnlockAllShown fires from expandSheet each time the sheet expands while the unlock-all
     * button is visible.
     */
    interface ShortDramaUnlockEpisodeListener {
        fun onUnlockAllClick();
        fun onUnlockAllShown();
    }

    /**
     * The adapter reports row clicks here because init registers this view with it. They are
     * passed on unchanged to onVideoPlayListListener.
     */
    override fun onPlayListItemClick(episode: VideoEpisode?) {
        onVideoPlayListListener?.onPlayListItemClick(episode)
    }

}
