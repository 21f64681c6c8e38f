/*
 * Hands out the controller's onUserTabClick as a tab-id callback.
 */
package com.veldato.maiduidui.controller.live

internal fun LiveRoomContentTabController.tabClickHandler(): (String) -> Unit =
    ::onUserTabClick
