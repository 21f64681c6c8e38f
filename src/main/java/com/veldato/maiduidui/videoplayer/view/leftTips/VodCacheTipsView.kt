/*
 * Shows a fixed offline-playback message in the left tip slot with the action button hidden. Taps
 * do nothing, and show and dismiss only switch visibility, with an optional fade.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.veldato.maiduidui.videoplayer.R

class VodCacheTipsView : VodLeftItemTipsBaseView {
    override fun getTipsType(): Int {
        return 100
    }

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    override fun onActionClick() {
    
    }

    /**
     * The title is set on every show, so no data or setter call is needed before this runs.
     */
    override fun show(animate: Boolean) {
        if (animate) fadeIn()
        textTitleTipsView?.setText(R.string.local_player_offline_tips)
        textTipsActionButton?.visibility = View.GONE
        visibility = View.VISIBLE
    }

    override fun dismiss(animate: Boolean) {
        if (animate) fadeOut()
        visibility = View.GONE
    }

}
