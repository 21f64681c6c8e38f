/*
 * Inflates R.layout.view_mdd_banner_content into this FrameLayout from every constructor, so the
 * layout is always present.
 */
package com.veldato.maiduidui.custom.cyclepager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.veldato.maiduidui.R

class MddBanner2View : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    fun initView() {
        // With attachToRoot true, the content becomes this frame's child, and each further
        // initView call adds another copy.
        LayoutInflater.from(context).inflate(R.layout.view_mdd_banner_content, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initView()
    }
}
