/*
 * Loading indicator for the vertical player that logs its layout and visibility calls and lets a
 * proxy take over its visibility. Each setVisibility call first asks the optional proxy. If the
 * proxy handles the call, the spinner animation stops and both children are hidden; if not, they
 * are shown. The view's own visibility is then set either way. The child views are found lazily
 * and resized on first access, so the first setVisibility call also applies their sizes.
 */
package com.veldato.maiduidui.videoplayer.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util5.DisplayUtils
import app.util5.Logger2
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.view.VodLoadingView

class VerticalVideoLoadingView(context: Context, attrs: AttributeSet?) : VodLoadingView(context, attrs) {

    val TAG = VerticalVideoLoadingView::class.java.simpleName

    var changeVisibilityProxy:VisibilityChangeProxy? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        Logger2.u(TAG,"onLayout $width $height")
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        Logger2.u(TAG,"setLayoutParams ${params?.width} ${params?.height}")

        super.setLayoutParams(params)
    }

    /**
     * The children are changed before super, so they are already correct when the container's
     * visibility takes effect.
     */
    override fun setVisibility(visibility: Int) {
        val isProxyMode = changeVisibilityProxy?.setVisibility(visibility) ?: false
        if (isProxyMode) {
            loadFrameAnimView.stopAnim()
            loadFrameAnimView.visibility = View.GONE
            textLoadingInfo.visibility = View.GONE
        } else {
            loadFrameAnimView.visibility = View.VISIBLE
            textLoadingInfo.visibility = View.VISIBLE
        }

        Logger2.u(TAG,"setVisibility $visibility")

        super.setVisibility(visibility)
    }

    /**
     * Returns true when it takes over the visibility change, which hides this view's animation and
     * text.
     */
    interface VisibilityChangeProxy {
        fun setVisibility(visibility: Int): Boolean
    }

    val loadFrameAnimView : VerticalVideoLoadingAnimView by lazy {
        val videoLoadingAnimView = findViewById<View>(R.id.load_frame_anim_view) as VerticalVideoLoadingAnimView
        // Changing the existing params in place on first access fixes the animation at 50dp by
        // 50dp.
        videoLoadingAnimView.layoutParams.width = DisplayUtils.dpToPx(context, 50f)
        videoLoadingAnimView.layoutParams.height = DisplayUtils.dpToPx(context, 50f)
        videoLoadingAnimView
    }

    val textLoadingInfo : TextView by lazy {
        val tv = findViewById<TextView>(R.id.text_loading_info)
        (tv.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = DisplayUtils.dpToPx(context, 7f)
            // Assigning the params back makes the 7dp top margin take effect in layout.
            tv.layoutParams = this
        }

        tv
    }
}
