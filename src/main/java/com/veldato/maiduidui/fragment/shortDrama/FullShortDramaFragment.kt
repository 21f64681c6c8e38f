/*
 * Copies the episode to play from the hosting activity's launch intent into vodData and drives the
 * player and page use cases from lifecycle callbacks. Pause and stop halt playback, stop also
 * uploads watch time, and destroy stops the watch timer and releases the player.
 */
package com.veldato.maiduidui.fragment.shortDrama

class FullShortDramaFragment : BaseShortDramaFragment() {

    override fun readParam() {
        val intent = this.activity?.intent ?: return
        vodData.videoId = intent.getStringExtra("vodUuid")
        // If the extra is missing, both this index and pendingIndex fall back to -1.
        vodData.selectedIndex = intent.getIntExtra("redirectVodPlayNum", -1)
        vodData.pendingIndex = intent.getIntExtra("redirectVodPlayTime", -1)
        vodData.dramaId = intent.getStringExtra("redirectNextEpisodeUuid")
    }

    override fun getTopPaddingByState(isTransparent: Boolean): Int {
        return 0
    }

    override fun onPause() {
        super.onPause()
        playerUiCase.pausePlayback()
        pageUiCase.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerUiCase.resumePlayback()
        pageUiCase.onPageShown()
    }

    override fun onStop() {
        super.onStop()
        playerUiCase.pausePlayback()
        pageUiCase.uploadWatchTime(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        pageUiCase.stopWatchTimer()
        playerUiCase.stopAndRelease()
    }
}
