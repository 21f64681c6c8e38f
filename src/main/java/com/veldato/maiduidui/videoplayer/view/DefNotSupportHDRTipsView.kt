/*
 * Full-screen black overlay with a centered white text message; callers toggle it with show and
 * hide and query it with isShowing, all through the view's own visibility.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class DefNotSupportHDRTipsView : FrameLayout {

    /**
     * Each constructor calls initView, so the label is added however the view is created; a null
     * context throws at the !! first.
     */
    constructor(context: Context?) : super(context!!) {
        initView()
    }

    fun initView() {
        setBackgroundColor(Color.BLACK)
        val tipsTextView = TextView(context)
        tipsTextView.text = "当前设备不支持该分辨率"
        tipsTextView.setTextColor(Color.WHITE)
        // WRAP_CONTENT plus CENTER gravity keeps the text in the middle of the overlay.
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        addView(tipsTextView, lp)
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun hide() {
        // GONE also frees the overlay's layout space.
        visibility = GONE
    }

    fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    fun show() {
        visibility = VISIBLE
    }


}
