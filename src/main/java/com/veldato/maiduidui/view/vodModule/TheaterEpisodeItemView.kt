/*
 * Renders one ranked theater episode row on top of LeftNumEpisodeVerticalItemView. bind copies the
 * model's name, images and texts into the base view's setters. When index is 0, it also shows a
 * rank number built from digit icons on a colored badge. Title color comes from the vipStyle
 * property through applyTitleColor, so that property must be set before bind runs.
 */
package com.veldato.maiduidui.view.vodModule

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.lib.ui.episode.LeftNumEpisodeVerticalItemView
import imageutil.ShapedPlaceholderDrawable

class TheaterEpisodeItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LeftNumEpisodeVerticalItemView(context, attrs, defStyleAttr) {

    /**
     * Read only by applyTitleColor; bind's own vipStyle parameter affects just the placeholder,
     * not this property.
     */
    var vipStyle: Boolean = false
    /**
     * Indexed by digit value: entry n is the icon for digit n, used for both the tens and ones
     * place.
     */
    private val numberIconIds = intArrayOf(
        R.drawable.icon_top_vod_num_0,
        R.drawable.icon_top_vod_num_1,
        R.mipmap.icon_top_vod_num_2,
        R.mipmap.icon_top_vod_num_3,
        R.mipmap.icon_top_vod_num_4,
        R.mipmap.icon_top_vod_num_5,
        R.mipmap.icon_top_vod_num_6,
        R.mipmap.icon_top_vod_num_7,
        R.mipmap.icon_top_vod_num_8,
        R.mipmap.icon_top_vod_num_9
    )
    // 前四名依次使用对应颜色，其余名次使用最后一个颜色
    private val bgColors = intArrayOf(
        Color.parseColor("#FFFB4273"),
        Color.parseColor("#FFFE8155"),
        Color.parseColor("#FFFCB80A"),
        Color.parseColor("#FFCFD3DA")
    )

    fun applyTitleColor() {
        if (vipStyle) {
            setTitleColor(R.color.biz_alpha_95_ffffff)
        } else {
            setTitleColor(R.color.def_t1_text_color)
        }
    }

    /**
     * Does nothing when model is null, so the view keeps whatever it last showed.
     */
    fun bind(index: Int, position: Int, model: VodThemeListItemModel?, vipStyle: Boolean) {
        if (model == null) {
            return
        }
        setTitleText(model.name)
        applyTitleColor()
        setPlaceholder(ShapedPlaceholderDrawable.createVip(this.context, vipStyle))
        setImageUrl(model.downImg)
        setRightBottomText(model.rightBottomText())
        setCornerScaleType(ImageView.ScaleType.FIT_END)
        setCornerImage(model.cornerImage)
        // Rank visuals are only updated when index is 0; for other indexes the badge views keep
        // their previous visibility.
        if (index == 0) {
            // The shown rank is position + 1, so positions 9..98 give two-digit ranks; e.g.
            // position 41 is rank 42, with tens icon 4 and ones icon 2.
            if (position in 9..98) {
                this.preNumImg?.visibility = View.VISIBLE
                this.numImg?.visibility = View.VISIBLE
                this.numBg?.visibility = View.VISIBLE
                this.preNumImg?.setImageResource(numberIconIds[(position + 1) / 10])
                this.numImg?.setImageResource(numberIconIds[(position + 1) % 10])
                updateNumBgColor(bgColors[bgColors.size - 1])
            } else if (position < 9) {
                this.preNumImg?.visibility = View.GONE
                this.numImg?.visibility = View.VISIBLE
                this.numBg?.visibility = View.VISIBLE
                // Position 0 shows digit 1, position 8 shows digit 9.
                this.numImg?.setImageResource(numberIconIds[(position + 1)])
                if (position < 4) {
                    updateNumBgColor(bgColors[position])
                } else {
                    updateNumBgColor(bgColors[bgColors.size - 1])
                }
            } else {
                // Positions of 99 and above, meaning rank 100 or more, hide the whole badge.
                this.preNumImg?.visibility = View.GONE
                this.numImg?.visibility = View.GONE
                this.numBg?.visibility = View.GONE
            }
        }
    }
}
