/*
 * Extends VideoErrorView with a way to put caller text into the video_error_info TextView. The
 * constructors and showErrorState pass straight to the parent, and dataErrorMsg only stores what
 * it is given.
 */
package com.veldato.maiduidui.view.cantonesetalk

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.videoplayer.MddVideoPlayer
import com.veldato.maiduidui.videoplayer.view.VideoErrorView

class CantoneseVideoErrorView : VideoErrorView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Looked up on first use rather than in a constructor; the !! throws if the layout has no view
     * with this id.
     */
    private val videoErrorInfo: TextView by lazy { findViewById(R.id.video_error_info)!! }

    override fun showErrorState(mddVideoPlayer: MddVideoPlayer, errorType: Int) {
        super.showErrorState(mddVideoPlayer, errorType)
    }

    var dataErrorMsg: String? = null
        set(value) {
            field = value
        }

    /** 设置错误提示文字 */
    fun setErrorInfo(errorInfo : String?) {
        videoErrorInfo.text = errorInfo
    }
}
