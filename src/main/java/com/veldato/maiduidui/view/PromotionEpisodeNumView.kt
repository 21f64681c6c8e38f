/*
 * A ConstraintLayout that inflates a merged layout holding a background image, an episode-number
 * label and a corner flag, then fills them from a config item. setData sets the label colour and
 * text, loads the background and flag asynchronously, and shows the default background when no URL
 * is given. The background is scaled to the view's height, anchored left and stretched to cover
 * the width when too narrow. measureWidthByText reports the label's width from its current text
 * and padding. Every constructor calls initView, so the lateinit views exist before setData runs.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import app.common2.DensityUtils
import app.common2.StringUtils

import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.model.bean.PromotionEpisodeNumConfigBean

class PromotionEpisodeNumView : ConstraintLayout {

    /**
     * Assigned only in initView; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var ivEpisodeBg: ImageView
    private lateinit var tvEpisodeNum: TextView
    private lateinit var ivEpisodeFlag: ImageView


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    @ColorInt
    private fun calculateColor(colorString: String, @ColorInt defaultColor: Int): Int {
        var color = defaultColor

        // 如果传入了颜色字符串，尝试将其解析为颜色
        if (colorString.isNotEmpty()) {
            try {
                color = Color.parseColor(colorString)
            } catch (e: Exception) {
                // 解析失败，使用默认颜色
            }
        }
        return color
    }

    private fun initView() {
        // With a non-null root and attachToRoot set to true, inflate returns this view, so
        // findViewById searches the merged children.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.merge_promotion_episode_num_view, this, true)
        ivEpisodeBg = inflate.findViewById(R.id.ivEpisodeBg)
        tvEpisodeNum = inflate.findViewById(R.id.tvEpisodeNum)
        ivEpisodeFlag = inflate.findViewById(R.id.ivEpisodeFlag)
    }

    fun setData(bean: PromotionEpisodeNumConfigBean.ItemBean) {
        // Falls back to #222222 when the item has no usable text colour.
        tvEpisodeNum.setTextColor(calculateColor(bean.textColor, Color.parseColor("#222222")))
        if (bean.backgroundUrl.isNotEmpty()) {
            ImageLoader.getInstance()
                .loadUrlAsync(
                    context,
                    bean.backgroundUrl,
                    // The option's centerCrop flag is the one RequestOptionsBuilder applies as centerInside.
                    ImageLoaderOption.obtain().centerCrop()
                ) { drawable ->
                    ivEpisodeBg.setImageDrawable(drawable)
                    // The callback can run before ivEpisodeBg is measured; a zero size skips the
                    // matrix and uses CENTER_CROP instead.
                    ivEpisodeBg.run {
                        val measuredWidth = measuredWidth
                        val measuredHeight = measuredHeight
                        if (measuredWidth > 0 && measuredHeight > 0) {
                            val drawableWidth = drawable.intrinsicWidth
                            val drawableHeight = drawable.intrinsicHeight

                            // Example: a 300x100 view with a 200x50 drawable gives heightScale 2
                            // and newWidth 400, which is at least 300, so the scale stays uniform
                            // and the right side is cut off; a 100x50 drawable gives newWidth 200,
                            // so widthScale becomes 3 and the image stretches horizontally.
                            // Because newHeight equals the measured height, ySpace comes out 0.
                            val heightScale = measuredHeight / drawableHeight.toFloat()
                            val matrix = Matrix()
                            val newHeight = drawableHeight * heightScale
                            val widthScale: Float
                            val newWidth = heightScale * drawableWidth.toFloat()
                            widthScale = if (newWidth >= measuredWidth) {
                                //不用填充宽度
                                heightScale
                            } else {
                                //用宽度做缩放
                                measuredWidth / drawableWidth.toFloat()
                            }

                            matrix.setScale(widthScale, heightScale)
                            val ySpace = measuredHeight - newHeight
                            //默认靠左，Y居中
                            var dx = 0f
                            val dy = ySpace * 0.5f
                            matrix.postTranslate(dx, dy)

                            // imageMatrix only takes effect when the scale type is MATRIX.
                            ivEpisodeBg.scaleType = ImageView.ScaleType.MATRIX
                            ivEpisodeBg.imageMatrix = matrix
                        } else {
                            ivEpisodeBg.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    }
                }
        } else {
            ivEpisodeBg.setImageResource(R.drawable.episode_item_bg_vertical_def)
        }

        // 设置角标
        ivEpisodeFlag.visibility = GONE
        if (bean.iconUrl.isNotEmpty()) {
            ImageLoader.getInstance().loadUrlAsync(
                context,
                bean.iconUrl,
                ImageLoaderOption.obtain()
                    .roundCornersWithType(
                        DensityUtils.dpToPxInt(context, 6f),
                        0,
                        ImageLoaderOption.CornerType.TOP_RIGHT
                    )
            ) { drawable1: Drawable? ->
                drawable1?.let {
                    ivEpisodeFlag.visibility = VISIBLE
                    val layoutParams = ivEpisodeFlag.layoutParams
                    if (layoutParams != null) {
                        // Sizes the flag to the icon's intrinsic pixel size instead of the
                        // layout's size.
                        layoutParams.width = drawable1.intrinsicWidth
                        layoutParams.height = drawable1.intrinsicHeight
                    }
                    ivEpisodeFlag.setImageDrawable(it)
                }
            }
        }

        tvEpisodeNum.text = StringUtils.truncateByVisualWidth(bean.text, 24, false)
    }

    fun measureWidthByText(): Float {
        // Example: text 60px wide with 10px start and end padding returns 80; the result reflects
        // whatever text setData last set.
        val textPaint = tvEpisodeNum.paint
        val textWidth = textPaint.measureText(tvEpisodeNum.text.toString())
        val allPadding = tvEpisodeNum.paddingStart + textWidth + tvEpisodeNum.paddingEnd
        return allPadding
    }
}
