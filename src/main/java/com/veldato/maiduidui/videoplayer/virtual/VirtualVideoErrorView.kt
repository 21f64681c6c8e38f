/*
 * Adapts the base video error view for the virtual player by repositioning the error container and
 * back button, and choosing a background. updateBackground runs on each error state: it shows a
 * translucent dark overlay once the player has started, or a cover image otherwise. It then
 * records the stream's two size parameters and recomputes the image layout. Orientation changes
 * also recompute that layout. In landscape, error state 4 additionally reveals the back button.
 */
package com.veldato.maiduidui.videoplayer.virtual

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.util5.DisplayUtils
import com.veldato.maiduidui.videoplayer.MddVideoPlayer
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.view.VideoErrorView

class VirtualVideoErrorView : VideoErrorView {
    constructor(context: Context) : super(context) {
        adjustErrorViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        adjustErrorViews()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        adjustErrorViews()
    }

    /**
     * Looked up on first use; errorBackButton is first touched inside the constructor through
     * adjustErrorViews, so the base constructor must already have inflated these ids.
     */
    val imgVideoErrorBg by lazy {
        findViewById<ImageView>(R.id.img_video_error_bg)
    }
    val errorBackButton by lazy {
        findViewById<View>(R.id.error_back_button)
    }

    /**
     * Copied from the player's streamSwitchParam1 and streamSwitchParam2 in updateBackground; both
     * are 0 when no player is given.
     */
    var lastVideoSrcW = 0
    var lastVideoSrcH = 0

    fun updateImgLayout(){
        // Height above width counts as vertical, for example 720 by 1280, but every branch below
        // makes the image fill the parent.
        val isVertical = lastVideoSrcH > lastVideoSrcW

        val layoutParam = imgVideoErrorBg.layoutParams as FrameLayout.LayoutParams
        if (isVertical) {
            if (DisplayUtils.isPortrait(context)) {
                layoutParam.width = LayoutParams.MATCH_PARENT
                layoutParam.height = LayoutParams.MATCH_PARENT
            } else {
                layoutParam.width = LayoutParams.MATCH_PARENT
                layoutParam.height = LayoutParams.MATCH_PARENT
            }
        } else {
            layoutParam.width = LayoutParams.MATCH_PARENT
            layoutParam.height = LayoutParams.MATCH_PARENT
        }
        imgVideoErrorBg.layoutParams = layoutParam
    }

    override fun setVideoOrientation(orientation: Int) {
        super.setVideoOrientation(orientation)
        // The layout is redone after the base class has handled the orientation.
        updateImgLayout()
    }
    override fun showErrorState(mddVideoPlayer: MddVideoPlayer, errState: Int) {
        super.showErrorState(mddVideoPlayer, errState)
        updateBackground(mddVideoPlayer)
        // Only state 4 in landscape forces the back button visible; otherwise its visibility stays
        // as the base class set it.
        if (errState == 4) {
            if (!DisplayUtils.isPortrait(getContext())) {
                errorBackButton.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun updateBackground(player: MddVideoPlayer?) {
        // Returns early if the layout has no background image view.
        if(imgVideoErrorBg==null){
            return;
        }
        // A started player gets a plain translucent black overlay with no image; otherwise the
        // cover drawable is shown, centre-cropped on a transparent background.
        if (player != null && player.hasStarted()) {
            imgVideoErrorBg.setImageResource(0)
            imgVideoErrorBg.setBackgroundColor(Color.parseColor("#55000000"))
        } else {
            // 覆盖图
            imgVideoErrorBg.setBackgroundColor(Color.TRANSPARENT)
            imgVideoErrorBg.setScaleType(ImageView.ScaleType.CENTER_CROP)
            imgVideoErrorBg.setImageResource(R.drawable.bg_video_player_tips)
        }
        lastVideoSrcW = player?.streamSwitchParam1 ?: 0
        lastVideoSrcH = player?.streamSwitchParam2 ?: 0
        updateImgLayout()
    }

    /**
     * Runs from every constructor: it sets the error container's top margin to 0 dp, and gives the
     * back button 13 dp padding and a 24 dp inset from the top-left corner.
     */
    fun adjustErrorViews() {
        findViewById<ViewGroup>(R.id.layout_error_parent).apply {
            var lp = layoutParams as FrameLayout.LayoutParams
            lp.topMargin = -DisplayUtils.dpToPx(context, 0F)
            layoutParams = lp
        }

        //返回按钮
        errorBackButton.apply {
            val lp = layoutParams as FrameLayout.LayoutParams
            val imgPadding = DisplayUtils.dpToPx(context, 13F)
            setPadding(imgPadding,imgPadding,imgPadding,imgPadding)
            lp.topMargin = DisplayUtils.dpToPx(context,24F)
            lp.leftMargin = DisplayUtils.dpToPx(context,24F)
            layoutParams = lp
        }
    }
}
