/*
 * Connects the short-drama fragment to a bottom-sheet episode list that is inflated from a
 * ViewStub the first time it is needed. The fragment's page logic opens and closes the list
 * through this class, and the list sends back episode clicks, unlock-all actions and sheet-slide
 * progress, which are forwarded to the fragment. The list view and the fragment share one data
 * view model.
 */
package com.veldato.maiduidui.uicase

import android.view.View
import android.view.ViewStub
import androidx.lifecycle.ViewModelProviders
import app.callback2.EpisodeClickListener
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.fragment.shortDrama.BaseShortDramaFragment
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.view.shortDrama.ShortDramaEpisodeListView
import com.veldato.maiduidui.view.shortDrama.ShortDramaItemView
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel
import com.veldato.maiduidui.viewmodel.ShortDramaPageUiCase
import ad.reward.BottomSheetSlideListener

class ShortDramaEpisodeListUiCase(
    private val activity: BaseActivity,
    private val shortDramaFragment: BaseShortDramaFragment,
    private val shortDramaEpisodeListStubView: ViewStub
) : ShortDramaPageUiCase.EpisodeListListener, BottomSheetSlideListener, EpisodeClickListener,
    ShortDramaEpisodeListView.ShortDramaUnlockEpisodeListener, ShortDramaItemView.VideoSizeChangeListener {

    /**
     * Scoped to the fragment, so the list view gets the same instance the fragment uses.
     */
    private val dataViewModel: ShortDramaDataViewModel by lazy {
        ViewModelProviders.of(shortDramaFragment).get(ShortDramaDataViewModel::class.java)
    }

    /**
     * The lazy wrapper keeps the stub from being inflated more than once, since a ViewStub can
     * only inflate once. The first access from any method, including a close, inflates it. If the
     * inflated view is not a ShortDramaEpisodeListView, this stays null and every call that uses
     * it does nothing.
     */
    private val episodeListView: ShortDramaEpisodeListView? by lazy {
        shortDramaEpisodeListStubView.inflate() as? ShortDramaEpisodeListView
    }

    /**
     * Sets the listeners and the title again on each open. The `updated` flag comes from
     * updateEpisodes and decides whether positioning must wait for layout.
     */
    override fun openEpisodeList(item: Int, title: String, subInfo: String, episodes: List<VideoEpisode>?, currentEpisode: VideoEpisode?) {
        episodeListView?.dataViewModel = dataViewModel
        episodeListView?.shortDramaBottomSheetSlideListener = this
        episodeListView?.onVideoPlayListListener = this
        episodeListView?.shortDramaUnlockEpisodeListener = this
        episodeListView?.shortDramaBottomSheetSlideListener = this
        episodeListView?.setTitleInfo(title, subInfo)
        var updated = false
        if (episodes != null) {
            val listView = episodeListView
            if (listView != null) {
                // toList hands the view its own copy, so later changes to the caller's list do not
                // reach it.
                updated = listView.updateEpisodes(episodes.toList())
            }
        }
        // After the list is replaced, wait for the layout pass before positioning
        if (updated) {
            episodeListView?.post { scrollToEpisode(item) }
        } else {
            // When the episodes were not replaced, the current layout is still valid, so the sheet
            // is positioned right away.
            episodeListView?.adjustSheetHeight(item)
        }
    }

    /**
     * Collapses only a visible sheet. A hidden or never-shown one is left alone.
     */
    override fun closeEpisodeList() {
        episodeListView?.let {
            if (it.visibility == View.VISIBLE) {
                it.collapseSheet()
            }
        }
    }

    private fun scrollToEpisode(position : Int){
        episodeListView?.adjustSheetHeight(position)
    }

    override fun onVideoSizeChange(width: Int) {
        episodeListView?.onVideoSizeChange(width)
    }

    /**
     * Starts the ticket purchase and then reports the click. The value 26 is the same one that
     * onUnlockAllShown reports, so the show and click events match.
     */
    override fun onUnlockAllClick() {
        shortDramaFragment.buyShortDramaTicketGoods()

        shortDramaFragment.onPayGuideBtnClick(26)
    }

    override fun onUnlockAllShown() {
        shortDramaFragment.onPayGuideBtnShow(26)
    }

    override fun onPlayListItemClick(episode: VideoEpisode?) {
        if(episode == null) return
        shortDramaFragment.onEpisodeListClick(episode)
    }

    /**
     * Same as closeEpisodeList, but returns true only when a visible sheet was collapsed. This
     * lets a caller know whether this call handled the request.
     */
    fun closeIfShowing(): Boolean {
        episodeListView?.let {
            if (it.visibility == View.VISIBLE) {
                it.collapseSheet()
                return true
            }
        }
        return false
    }

    override fun onBottomSheetSlide(state: Int, content: String?, progress: Float) {
        shortDramaFragment.onBottomSheetSlide(state, content, progress)
    }
}
