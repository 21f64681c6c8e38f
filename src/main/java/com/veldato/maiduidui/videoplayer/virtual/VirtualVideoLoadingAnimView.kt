/*
 * Loading indicator for the virtual video player; each constructor applies the same settings, and
 * attaching while visible starts the animation from a fixed SVGA asset.
 */
package com.veldato.maiduidui.videoplayer.virtual

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util5.SvgaImageCache
import com.veldato.maiduidui.videoplayer.view.VideoLoadingAnimView

class VirtualVideoLoadingAnimView : VideoLoadingAnimView {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initView()
    }

    /**
     * Runs from every constructor, so these values are set before any attach-time start.
     */
    fun initView() {
        loops = 300
        clearsAfterStop = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A hidden or gone view does not animate on attach; starting it then needs a separate
        // startAnim call.
        if (visibility == View.VISIBLE) {
            startAnim()
        }
    }

    override fun startAnim() {
        SvgaImageCache.getInstance().loadSvgaNoCallback(context, this, "short_vod_loading.svga", true)
    }
}
