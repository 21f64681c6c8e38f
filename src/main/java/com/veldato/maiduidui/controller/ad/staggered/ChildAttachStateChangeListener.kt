/*
 * Reacts to RecyclerView children entering and leaving the window, dispatching only on interface
 * type; views implementing neither interface are ignored.
 */
package com.veldato.maiduidui.controller.ad.staggered

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ad.ui.AdSlotCallback
import app.callback.PlayerControls

/**
 * Describe: 瀑布流子元素状态监听类，播放广告，销毁广告
 */
class ChildAttachStateChangeListener : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        // Playback starts on every attach, so a child scrolled back into view plays again.
        if (view is PlayerControls) {
            view.play()
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // Detach checks only AdSlotCallback, so a PlayerControls view gets no stop call here.
        if (view is AdSlotCallback) {
            view.getRemovedAds()
        }
    }
}
