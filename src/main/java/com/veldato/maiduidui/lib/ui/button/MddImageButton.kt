/*
 * Builds a button from an inflated layout holding a text view and an image view, then paints its
 * background and text color from a numeric style type. The constructor reads XML attributes into
 * the m-prefixed fields, and initView copies those fields onto the bound views before calling
 * initType to apply the style. initType chains shape parts onto a RoundRectShape, hands the chain
 * to applyStyle for the root view, and then sets a text color for that type. The public setters
 * each return this so calls can be chained, and setType reapplies the style after construction.
 */
package com.veldato.maiduidui.lib.ui.button

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.veldato.maiduidui.lib.ui.R
import com.veldato.maiduidui.lib.ui.button.Shape.GradientShape
import com.veldato.maiduidui.lib.ui.button.Shape.RoundRectShape
import com.veldato.maiduidui.lib.ui.button.Shape.SolidShape
import com.veldato.maiduidui.lib.ui.button.Shape.StrokeShape
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt.applyStyle
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt.dpToPx
import com.veldato.maiduidui.lib.ui.databinding.LayoutImageButtonBinding

@SuppressLint("CustomViewStyleable")
class MddImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound from the layout inflated in init; every later access goes through ?. so a missing
     * binding turns each call into a no-op.
     */
    private var mBinding: LayoutImageButtonBinding? = null

    // 属性相关
    private var mRadius: Float = 0f
    /**
     * Defaults to 1 both here and as the attribute fallback, so a button with no types attribute
     * gets the type 1 background.
     */
    private var mType: Int = 1
    private var mText: String? = null
    /**
     * -1 marks "not set": initView only overrides the layout's text size when the attribute gave
     * some other value.
     */
    private var mTextSize: Float = -1F
    private var mTextColorRes: Int = R.color.def_p1_c7
    /**
     * Width and height fall back to 24 converted by dpToPx when the ivWidth and ivHeight
     * attributes are absent.
     */
    private var mIvWidth: Float = dpToPx(24)
    private var mIvHeight: Float = dpToPx(24)
    private var mDrawableCenter: Drawable? = null

    init {
        mBinding = LayoutImageButtonBinding.bind(inflate(context, R.layout.layout_image_button, this))
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MddImageButton, 0, 0)
            // Attributes are only read when attrs is non-null; a button built in code keeps the
            // field defaults above.
            mType = typedArray.getInt(R.styleable.MddImageButton_types, 1)
            mText = typedArray.getString(R.styleable.MddImageButton_text)
            // getDimension already returns pixels, for example 14sp at a scaled density of 3 gives
            // 42f, which is why initView applies it with COMPLEX_UNIT_PX and no second scaling.
            mTextSize = typedArray.getDimension(R.styleable.MddImageButton_textSize, -1F)
            mIvWidth = typedArray.getDimension(R.styleable.MddImageButton_ivWidth, dpToPx(24))
            mIvHeight = typedArray.getDimension(R.styleable.MddImageButton_ivHeight, dpToPx(24))
            mRadius = typedArray.getDimension(R.styleable.MddImageButton_radius, 0f)
            mDrawableCenter = typedArray.getDrawable(R.styleable.MddImageButton_drawableCenter)
            // Recycled only after every attribute has been copied into a field, since the
            // TypedArray may not be read after recycle.
            typedArray.recycle()
        }

        // Must run after the attribute block so the views receive the parsed values instead of the
        // defaults.
        initView()
    }

    private fun initView() {

        mBinding?.let {
            it.tv.text = mText

            // Compares against the sentinel; any real dimension, including 0f, is applied.
            if (mTextSize != -1F) {
                it.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
            }

            // The image is only forced visible when a drawableCenter was given; otherwise its
            // visibility comes from the layout.
            if (mDrawableCenter != null) {
                it.iv.visibility = View.VISIBLE
                it.iv.setImageDrawable(mDrawableCenter)
            }

            // 设置宽高
            it.iv.layoutParams?.width = mIvWidth.toInt()
            // Written without requestLayout because this runs during construction, before the view
            // is measured; setImageSize has to request it explicitly.
            it.iv.layoutParams?.height = mIvHeight.toInt()

            // 设置样式
            initType()
        }
    }

    // The type values match the "types" attribute; unknown values leave the style unchanged.
    private fun initType() {
        mBinding?.let {
            // Every handled type reuses mRadius for the rounded corners and ends by setting the
            // text color, so a color set earlier through setTextColor is replaced whenever the
            // type is applied.
            when (mType) {
                // The only type that chains a GradientShape, running left to right between the
                // start and end colors.
                1 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(
                                GradientShape(
                                    GradientDrawable.Orientation.LEFT_RIGHT, ContextCompat.getColor(context, R.color.def_p1_g1_start),
                                    ContextCompat.getColor(context, R.color.def_p1_g1_end)
                                )
                            )
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_p1_c7))
                }

                // Types 2, 3 and 5 chain a stroke of width 1 before a solid fill, while types 4,
                // 6, 7 and 8 use a solid fill alone.
                2 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(StrokeShape(1, ContextCompat.getColor(context, R.color.def_p1_g1_start)))
                            .chainTo(SolidShape(ContextCompat.getColor(context, R.color.def_p1_c7)))
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_p1_g1_end))
                }

                3 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(StrokeShape(1, ContextCompat.getColor(context, R.color.biz_alpha_60_dcdfe6)))
                            .chainTo(SolidShape(ContextCompat.getColor(context, R.color.def_p1_c7)))
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_c1_n2))
                }

                4 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(SolidShape(ContextCompat.getColor(context, R.color.def_p1_c3)))
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_p1_c7))
                }

                5 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(StrokeShape(1, ContextCompat.getColor(context, R.color.def_p1_c3)))
                            .chainTo(SolidShape(ContextCompat.getColor(context, R.color.def_p1_c7)))
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_p1_c3))
                }

                6 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(SolidShape(ContextCompat.getColor(context, R.color.biz_alpha_15_00a9ff)))
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_c1_c1))
                }

                7 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(SolidShape(ContextCompat.getColor(context, R.color.biz_alpha_30_dcdfe6)))
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_t3_text_color))
                }

                8 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(SolidShape(ContextCompat.getColor(context, R.color.biz_alpha_15_ff4a64)))
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_p1_c3))
                }

                // Types 9, 16 and 17 share the same def_page_bg background and differ only in text
                // color.
                9 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(SolidShape(ContextCompat.getColor(context, R.color.def_page_bg)))
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_c1_c1))
                }

                16 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(SolidShape(ContextCompat.getColor(context, R.color.def_page_bg)))
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_t2_text_color))
                }

                17 -> {
                    applyStyle(
                        it.root,
                        RoundRectShape(mRadius.toInt())
                            .chainTo(SolidShape(ContextCompat.getColor(context, R.color.def_page_bg)))
                    )
                    it.tv.setTextColor(ContextCompat.getColor(context, R.color.def_p1_c3))
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Casts the image's layout params to ConstraintLayout.LayoutParams, so it expects the image to
     * sit directly in a ConstraintLayout; the params are set back on the view so the new margins
     * are applied.
     */
    fun setImageLayoutMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): MddImageButton {
        val p: ConstraintLayout.LayoutParams = mBinding?.iv?.layoutParams as ConstraintLayout.LayoutParams
        p.setMargins(left, top, right, bottom)
        mBinding?.iv?.layoutParams = p
        return this
    }

    /**
     * Also stores the size in the fields, so the stored values match what the view was last given.
     */
    fun setImageSize(ivWidth: Float, ivHeight: Float): MddImageButton {
        mIvWidth = ivWidth
        mIvHeight = ivHeight
        mBinding?.iv?.layoutParams?.width = mIvWidth.toInt()
        mBinding?.iv?.layoutParams?.height = mIvHeight.toInt()
        // Needed here because the view may already be laid out, and changing width or height alone
        // does not trigger a new measure.
        mBinding?.iv?.requestLayout()
        return this
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the image stops taking space and constrained
     * siblings can move.
     */
    fun setImageVisible(boolean: Boolean): MddImageButton {
        mBinding?.iv?.visibility = (if (boolean) View.VISIBLE else View.GONE)
        return this
    }

    /**
     * Same cast and write-back as setImageLayoutMargin, applied to the text view.
     */
    fun setTvLayoutMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): MddImageButton {
        val p: ConstraintLayout.LayoutParams = mBinding?.tv?.layoutParams as ConstraintLayout.LayoutParams
        p.setMargins(left, top, right, bottom)
        mBinding?.tv?.layoutParams = p
        return this
    }

    /**
     * Stores the type before calling initType, which reads mType; an unhandled value keeps the
     * current look.
     */
    fun setType(type: Int): MddImageButton {
        mType = type
        initType()
        return this
    }

    /**
     * Exposes the inner ImageView directly so callers can change it beyond what these setters
     * offer.
     */
    fun getImage(): ImageView? = mBinding?.iv
    fun setBitmap(bitmap: Bitmap): MddImageButton {
        mBinding?.iv?.setImageBitmap(bitmap)
        return this
    }

    fun setDrawable(drawable: Drawable): MddImageButton {
        mBinding?.iv?.setImageDrawable(drawable)
        return this
    }

    fun setImageResource(drawableRes: Int): MddImageButton {
        mBinding?.iv?.setImageResource(drawableRes)
        return this
    }

    /**
     * Writes only to the view and leaves mText untouched, so a later initView call would bring
     * back the attribute text.
     */
    fun setText(text: String): MddImageButton {
        mBinding?.tv?.text = text
        return this
    }

    /**
     * Takes a color resource id and resolves it through ContextCompat.getColor, not a packed ARGB
     * value; a later setType replaces this color.
     */
    fun setTextColor(@ColorRes colorInt: Int): MddImageButton {
        mBinding?.tv?.setTextColor(ContextCompat.getColor(context, colorInt))
        return this
    }

}
