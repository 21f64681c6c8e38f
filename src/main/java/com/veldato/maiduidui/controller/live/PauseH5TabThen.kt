package com.veldato.maiduidui.controller.live

/**
 * Builds a deferred action; the token is checked when it runs, not when built.
 */
internal fun LiveRoomContentTabController.pauseH5TabThen(
    transitionToken: Long,
    action: () -> Unit
): () -> Unit = {
    // Only run the action if no newer transition has started meanwhile.
    if (transitionToken == resumeJob) {
        action()
    }
}
