/*
 * A loading view for the short-drama player that makes the frame animation 50dp square and sets a
 * 7dp top margin on the loading text the first time each is used. Loading start and end are
 * reported to an optional proxy. Every visibility change goes through that proxy first: when it
 * returns true, the default animation and text are hidden, and when there is no proxy or it
 * returns false, they are shown.
 */
package com.veldato.maiduidui.view.shortDrama

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.videoplayer.view.VodLoadingView
import kotlin.lazy

class ShortDramaVodLoadingView(context: Context, attrs: AttributeSet?) : VodLoadingView(context, attrs) {
    /**
     * The size is set on the existing layout params object only once, on first access through
     * loadFrameAnimView.
     */
    private val loadFrameAnimLazy = lazy {
        (findViewById<ShortDramaLoadingAnimView>(R.id.load_frame_anim_view)).also {
            it.layoutParams.width = DisplayUtils.dpToPx(context, 50f).toInt()
            it.layoutParams.height = DisplayUtils.dpToPx(context, 50f).toInt()
        }
    }

    private val textLoadingInfoLazy = lazy {
        (findViewById<TextView>(R.id.text_loading_info)).also {
            // The cast requires the text's parent to be a LinearLayout, or first access throws
            // ClassCastException.
            val loadingLp = it.layoutParams as LinearLayout.LayoutParams
            loadingLp.topMargin = DisplayUtils.dpToPx(context, 7f).toInt()
            it.layoutParams = loadingLp
        }
    }

    override fun showLoading() {
        super.showLoading()

        visibilityProxy?.onLoadingStart()
    }

    override fun stopLoading() {
        super.stopLoading()

        visibilityProxy?.onLoadingEnd()
    }

    private var visibilityProxy: LoadingVisibilityProxy? = null

    // When the proxy handles visibility itself, the default loading animation and text are hidden
    override fun setVisibility(visibility: Int) {
        // With no proxy set, needDefault is false and the default animation and text are made
        // visible.
        val needDefault = visibilityProxy?.setVisibility(visibility) ?: false
        if (needDefault) {
            loadFrameAnimView.stopAnim()
            loadFrameAnimView.visibility = View.GONE
            textLoadingInfo.visibility = View.GONE
        } else {
            loadFrameAnimView.visibility = View.VISIBLE
            textLoadingInfo.visibility = View.VISIBLE
        }
        // The view's own visibility is always applied, whatever the proxy returned.
        super.setVisibility(visibility)
    }
    
    val loadFrameAnimView: ShortDramaLoadingAnimView by loadFrameAnimLazy
    val textLoadingInfo: TextView by textLoadingInfoLazy

    fun getChangeVisibilityProxy(): LoadingVisibilityProxy? {
        return visibilityProxy
    }

    fun setChangeVisibilityProxy(proxy: LoadingVisibilityProxy?) {
        this.visibilityProxy = proxy
    }

    interface LoadingVisibilityProxy {
        fun onLoadingStart()
        fun onLoadingEnd()
        /**
         * Returns true when the proxy shows its own loading UI in place of the default one.
         */
        fun setVisibility(visibility: Int): Boolean
    }
}
