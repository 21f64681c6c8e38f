/*
 * Short-drama page shown inside a tab, where playback and data loading follow tab visibility as
 * well as the lifecycle. setFragmentVisible shows or hides the video page, and tryToLoadData
 * starts a one-time load, guarded by isDataInited, once the fragment is visible and has a view.
 */
package com.veldato.maiduidui.fragment.shortDrama

class TabShortDramaFragment : BaseShortDramaFragment() {

    private var isDataInited = false

    override fun readParam() {
        vodData.videoId = arguments?.getString("vodUuid")
        // Without arguments or the key, the index falls back to -1.
        vodData.selectedIndex = arguments?.getInt("redirectVodPlayNum", -1) ?: -1
    }

    override fun onTabChange(
        visible: Boolean,
        index: Int,
        currentIndex: Int,
        preIndex: Int
    ) {
        super.onTabChange(visible, index, currentIndex, preIndex)
        // Visible only when shown and the current index equals the previous one; for example,
        // visible with current 2 and previous 1 gives false.
        isFragmentVisible = visible && currentIndex == preIndex
    }

    override fun videoListPageHide() {
        super.videoListPageHide()
        pageUiCase.onPause()
        playerUiCase.pausePlayback()
    }

    override fun videoListPageShow() {
        super.videoListPageShow()
        pageUiCase.onPageShown()
        playerUiCase.resumePlayback()
    }

    override fun initData() {
        tryToLoadData()
    }

    override fun setFragmentVisible(visible: Boolean) {
        super.setFragmentVisible(visible)
        // Show or hide is skipped until the first load has been started.
        if (view != null && isDataInited) {
            if (visible) {
                videoListPageShow()
            } else {
                videoListPageHide()
            }
        }
        // 数据加载
        tryToLoadData()
    }

    override fun onPause() {
        super.onPause()
        playerUiCase.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab stays paused on resume.
        if (isFragmentVisible) {
            playerUiCase.resumePlayback()
        }
    }

    override fun onStop() {
        super.onStop()
        pageUiCase.uploadWatchTime(true)
        playerUiCase.pausePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        pageUiCase.stopWatchTimer()
        playerUiCase.stopAndRelease()
    }

    private fun tryToLoadData() {
        if (isFragmentVisible && view != null && !isDataInited) {
            // Set before loading so that later visibility changes never start a second load.
            isDataInited = true
            pageUiCase.loadVodData()
        }
    }

    companion object {
        fun create(): TabShortDramaFragment {
            return TabShortDramaFragment()
        }
    }

}
