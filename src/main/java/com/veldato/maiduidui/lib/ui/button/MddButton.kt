/*
 * A text view that sets its own background and text color from a numeric style code. The
 * constructor reads the code (attribute types, default 1) and an optional corner radius (bgRadius)
 * from XML, then applies the code through changeStyle, which callers can also use later to restyle
 * the view. Codes 2 and 1381 set a MddGradientBorderDrawable as the background, and the other
 * codes build a shape chain passed to applyShape. Corner radii come from calculateBgRadius, which
 * prefers the XML radius over each code's default.
 */
package com.veldato.maiduidui.lib.ui.button

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.shape.Shape.GradientState as GradientShape
import app.shape.Shape.RadiusShape
import app.shape.Shape.SolidShape
import app.shape.Shape.Stroke as StrokeShape
import app.shape.applyShape
import app.shape.dpToPx
import com.veldato.maiduidui.lib.ui.R
import com.veldato.maiduidui.lib.ui.drawable.MddGradientBorderDrawable

/**
 * The styleable read below is named MddButtonView rather than after this class, which is the
 * mismatch this lint check reports.
 */
@SuppressLint("CustomViewStyleable")
class MddButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(
    context, attrs, defStyle
) {

    /**
     * Holds the last code given to changeStyle; it stays 1 when no attributes are supplied or the
     * types attribute is absent.
     */
    private var mType = 1
    /**
     * Radius in pixels from XML (getDimension converts units); -1 means no radius was set.
     */
    private var mBgRadius = -1f

    init {
        // A view created in code passes null attrs, so the defaults above stay in place: style 1
        // and no custom radius.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MddButtonView, 0, 0)
            mType = typedArray.getInt(R.styleable.MddButtonView_types, 1)
            mBgRadius = typedArray.getDimension(R.styleable.MddButtonView_bgRadius, -1f)
            typedArray.recycle()
        }
        // Runs after the attribute values are stored, so the first styling already uses the XML
        // type and radius.
        initView()
    }

    /**
     * A code that matches no branch, such as 10, leaves the background and text color unchanged,
     * but mType still records it.
     */
    fun changeStyle(type: Int) {
        mType = type
        when (type) {
            1 -> {
                // For example, with no XML radius on a screen where 1dp is 2px, the default is
                // 80f, which gives an 80px corner before the left-to-right gradient is added.
                applyShape(
                    RadiusShape(calculateBgRadius(40.dpToPx().toFloat()))
                        .then(
                            GradientShape(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                ContextCompat.getColor(context, R.color.def_p1_g1_start),
                                ContextCompat.getColor(context, R.color.def_p1_g1_end)
                            )
                        )
                )
                setTextColor(ContextCompat.getColor(context, R.color.def_p1_c7))
            }
            // This branch does not consult mBgRadius, so its corner is always 40dp even when
            // bgRadius is set in XML.
            2 -> {
                // 应用自定义描边 Drawable
                val strokeDrawable = MddGradientBorderDrawable(
                    borderWidth = 1.dpToPx(),
                    radius = 40.dpToPx().toFloat(),
                    startColor = ContextCompat.getColor(context, R.color.def_p1_g1_start),
                    endColor = ContextCompat.getColor(context, R.color.def_p1_g1_end)
                )
                background = strokeDrawable
                setTextColor(ContextCompat.getColor(context, R.color.def_p1_g1_end))
            }
            3 -> {
                applyShape(
                    RadiusShape(calculateBgRadius(40.dpToPx().toFloat()))
                        .then(
                            StrokeShape(
                                1, ContextCompat.getColor(context, R.color.biz_alpha_60_dcdfe6)
                            )
                        ).then(
                            SolidShape(
                                ContextCompat.getColor(context, R.color.def_page_bg)
                            )
                        )
                )
                setTextColor(ContextCompat.getColor(context, R.color.def_c1_n2))
            }
            4 -> {
                applyShape(
                    RadiusShape(calculateBgRadius(40.dpToPx().toFloat()))
                        .then(
                            SolidShape(
                                ContextCompat.getColor(context, R.color.def_p1_c3)
                            )
                        )
                )
                setTextColor(ContextCompat.getColor(context, R.color.def_p1_c7))
            }
            5 -> {
                applyShape(
                    RadiusShape(calculateBgRadius(40.dpToPx().toFloat()))
                        .then(
                            StrokeShape(1, ContextCompat.getColor(context, R.color.def_p1_c3))
                        ).then(
                            SolidShape(
                                ContextCompat.getColor(context, R.color.def_page_bg)
                            )
                        )
                )
                setTextColor(ContextCompat.getColor(context, R.color.def_p1_c3))
            }
            6 -> {
                // Codes 6 to 8 use a 6dp default radius instead of 40dp. An XML radius, when
                // present, overrides either default.
                applyShape(
                    RadiusShape(calculateBgRadius(6.dpToPx().toFloat()))
                        .then(
                            SolidShape(
                                ContextCompat.getColor(context, R.color.biz_alpha_15_00a9ff)
                            )
                        )
                )
                setTextColor(ContextCompat.getColor(context, R.color.def_c1_c1))
            }
            7 -> {
                applyShape(
                    RadiusShape(calculateBgRadius(6.dpToPx().toFloat()))
                        .then(
                            SolidShape(
                                ContextCompat.getColor(context, R.color.biz_alpha_30_dcdfe6)
                            )
                        )
                )
                setTextColor(ContextCompat.getColor(context, R.color.def_t3_text_color))
            }
            8 -> {
                applyShape(
                    RadiusShape(calculateBgRadius(6.dpToPx().toFloat()))
                        .then(
                            SolidShape(
                                ContextCompat.getColor(context, R.color.biz_alpha_15_ff4a64)
                            )
                        )
                )
                setTextColor(ContextCompat.getColor(context, R.color.def_p1_c3))
            }
            9 -> {
                // Codes 9, 16 and 17 apply only a solid fill with no RadiusShape, so bgRadius has
                // no effect on them. They differ only in text color.
                applyShape(
                    SolidShape(
                        ContextCompat.getColor(context, R.color.def_page_bg)
                    )
                )
                setTextColor(ContextCompat.getColor(context, R.color.def_c1_c1))
            }
            16 -> {
                applyShape(
                    SolidShape(
                        ContextCompat.getColor(context, R.color.def_page_bg)
                    )
                )
                setTextColor(ContextCompat.getColor(context, R.color.def_t2_text_color))
            }
            17 -> {
                applyShape(
                    SolidShape(
                        ContextCompat.getColor(context, R.color.def_page_bg)
                    )
                )
                setTextColor(ContextCompat.getColor(context, R.color.def_p1_c3))
            }
            // This is the same border drawable as code 2, but with fixed hex colors rather than
            // color resources. The text color string includes an alpha channel.
            1381 -> {
                val borderDrawable = MddGradientBorderDrawable(
                    borderWidth = 1.dpToPx(),
                    radius = 40.dpToPx().toFloat(),
                    startColor = Color.parseColor("#F6E2BE"),
                    endColor = Color.parseColor("#D5AD6E")
                )
                background = borderDrawable
                setTextColor(Color.parseColor("#FFE7CA99"))
            }
        }
    }


    // Uses the radius set in XML when positive, otherwise the given default
    private fun calculateBgRadius(def: Float): Int {
        // The check is strictly positive, so an XML value of 0 also falls back to the default.
        // toInt truncates, so 12.7f becomes 12.
        val result = if (mBgRadius > 0) {
            mBgRadius.toInt()
        } else {
            def.toInt()
        }
        return result
    }

    /**
     * Applies whatever mType holds at this point, which is the XML value or the default 1.
     */
    private fun initView() {
        changeStyle(mType)
    }

    /**
     * This override and the three that follow only call the superclass and add no behavior;
     * styling does not change when the view is pressed, enabled or disabled.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }
}
