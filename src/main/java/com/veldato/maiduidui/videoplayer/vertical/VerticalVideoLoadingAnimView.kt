/*
 * Plays a looping SVGA loading animation for the vertical player. Every constructor runs initView
 * to set the loop count and keep the last frame after stopping. The animation then starts each
 * time the view is attached while visible, by asking the shared SvgaImageCache to load the asset
 * into this view.
 */
package com.veldato.maiduidui.videoplayer.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.veldato.maiduidui.videoplayer.view.VideoLoadingAnimView
import app.util5.SvgaImageCache
class VerticalVideoLoadingAnimView : VideoLoadingAnimView {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    fun initView() {
        loops = 300
        setClearsAfterStop(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a visible view starts loading on attach, so a hidden instance stays idle until
        // startAnim is called elsewhere.
        if (visibility == View.VISIBLE) {
            startAnim()
        }
    }

    override fun startAnim() {
        SvgaImageCache.getInstance().loadSvgaNoCallback(context, this, "short_vod_loading.svga", true)
    }

}
