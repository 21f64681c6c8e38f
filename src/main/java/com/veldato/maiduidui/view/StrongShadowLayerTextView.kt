/*
 * Makes the text shadow look stronger by drawing a shadow-only pass twice before the normal text
 * pass.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class StrongShadowLayerTextView : AppCompatTextView {
	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
	
	public override fun onDraw(canvas: Canvas) {
		// 仅当有文字时绘制阴影
		if (shadowRadius != 0f && shadowColor != 0 && text != null && text.length > 0) {
			val currTextColor: ColorStateList = textColors
			// Setting a transparent text colour leaves only the shadow visible. The colour is
			// restored after both passes, so the final super.onDraw draws the real text over three
			// stacked shadow layers.
			setTextColor(Color.TRANSPARENT)
			super.onDraw(canvas)
			super.onDraw(canvas)
			setTextColor(currTextColor)
		}
		super.onDraw(canvas)
	}
}
