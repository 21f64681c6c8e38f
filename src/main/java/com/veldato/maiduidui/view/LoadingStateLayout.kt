/*
 * A ConstraintLayout wrapper that inflates view_loading_state_layout into itself and keeps the
 * LoadingFrameView found under iv_icon, passing tip text and animation-stop calls on to it. Every
 * constructor ends in initView, so the child reference is set however the view is created.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldato.maiduidui.R

class LoadingStateLayout : ConstraintLayout {

    private var vLoadingFrameView: LoadingFrameView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_loading_state_layout, this, true)
        // This stays null if the inflated layout has no iv_icon. In that case both public methods
        // do nothing, because they use safe calls.
        vLoadingFrameView = findViewById(R.id.iv_icon)
    }
    fun changeTipText(text: String?) {
        vLoadingFrameView?.setTipText(text ?: "")
    }

    fun stopLoadingAnim() {
        vLoadingFrameView?.stopSvgaAnim()
    }

}
