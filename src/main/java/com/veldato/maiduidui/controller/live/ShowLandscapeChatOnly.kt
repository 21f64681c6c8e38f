/*
 * Callback that selects chat for playback in landscape while its transition token stays current.
 */
package com.veldato.maiduidui.controller.live

internal fun LiveRoomContentTabController.showLandscapeChatOnly(transitionToken: Long): () -> Unit = {
    if (transitionToken == resumeJob && isLandscape) {
        liveStreamPlaybackGate.onTabSelected("chat")
    }
}
