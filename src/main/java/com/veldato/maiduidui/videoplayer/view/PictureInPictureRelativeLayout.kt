/*
 * Hides and restores children when picture-in-picture mode toggles, leaving the watermark and
 * picture-in-picture views untouched. Each child's visibility on entry is remembered in a view tag
 * under R.id.tag_pic_in_pic, so leaving the mode re-shows only the children this class hid.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.view.children
import com.veldato.maiduidui.videoplayer.R

class PictureInPictureRelativeLayout : RelativeLayout {

    var lastInPictureInPictureMode = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        initView()
    }

    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        initView()
    }

    fun initView() {

    }

    fun setInPictureInPictureMode(inPictureInPictureMode: Boolean) {
        // Repeated calls with the same mode return early, so a second entry cannot overwrite the
        // saved tags with false once children are already GONE.
        if (lastInPictureInPictureMode == inPictureInPictureMode) {
            return
        }
        lastInPictureInPictureMode = inPictureInPictureMode
        children.iterator().forEach {
            run {
                when (it.id) {
                    R.id.ic_water_logo, R.id.pic_in_pic_view -> {

                    }
                    else -> {
                        if (inPictureInPictureMode) {
                            if (it.visibility == VISIBLE) {
                                // True marks the child as hidden by this method; INVISIBLE or GONE
                                // children get false so they stay hidden on exit.
                                it.setTag(R.id.tag_pic_in_pic, true)
                                it.visibility = GONE
                            } else {
                                it.setTag(R.id.tag_pic_in_pic, false)
                            }
                        } else {
                            // A child with no tag, such as one added while in the mode, reads as
                            // false and is left as it is.
                            val needShow = it.getTag(R.id.tag_pic_in_pic) ?: false
                            if (needShow as Boolean) {
                                it.visibility = VISIBLE
                                it.setTag(R.id.tag_pic_in_pic, false)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
