/*
 * An animated loading view that applies fixed playback settings in every constructor and starts
 * when attached while visible. Starting means loading a bundled SVGA asset into itself through a
 * shared cache.
 */
package com.veldato.maiduidui.view.shortDrama

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util5.SvgaImageCache
import com.veldato.maiduidui.videoplayer.view.VideoLoadingAnimView

class ShortDramaLoadingAnimView : VideoLoadingAnimView {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Each constructor calls this, so the settings are in place before onAttachedToWindow can call
     * startAnim.
     */
    fun initView() {
        loops = 300
        clearsAfterStop = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Playback starts on attach only for a visible view; a hidden one waits for startAnim.
        if (visibility == View.VISIBLE){
            startAnim()
        }
    }

    override fun startAnim() {
        // Does not call the inherited startAnim, and passes no result callback.
        SvgaImageCache.getInstance().loadSvgaNoCallback(context, this, "short_vod_loading.svga", true)
    }
}
