/*
 * Seek bar that marks section boundaries with small dots. The superclass draws the normal bar
 * first, and onDraw then paints section minus one circles over it. The circles are spaced evenly
 * between the start and end paddings and centred vertically, using the translucent paint that
 * initView creates once.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import app.common2.DensityUtils

class DanmuSettingSeekBar : AppCompatSeekBar {
    var section = 1
    private lateinit var paint: Paint

    constructor(context: Context?) : super(context!!) {
        initView()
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

    fun initView() {
        paint = Paint()
        paint!!.color = Color.parseColor("#4de5e9f1")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var r: Float = 0f
        // A section of 1 or less draws no dots, and the loop's upper bound section minus one is
        // never below 1.
        if (section > 1) {
            for (i in 1..(section - 1)) {
                r = DensityUtils.dp2px(context,1.5f).toFloat()
                var scrollWidth =
                    1f * width - paddingStart - paddingEnd
                // For example, width 220, paddings 10 and section 4 give a scrollWidth of 200,
                // which puts dots at x 60, 110 and 160.
                var xPosi = 1f * i * (scrollWidth / section) + paddingStart
                canvas.drawCircle(
                    xPosi,
                    1f * height / 2,
                    r,
                    paint
                )
            }
        }
    }
}
