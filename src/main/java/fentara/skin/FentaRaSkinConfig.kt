/*
 * Holds the resource ids a skin uses for the vod list items: background and text colors, tab
 * backgrounds and the "change batch" background and text, plus a two-entry array of title colors.
 * Every property has a default taken from the default theme resources, so a skin only sets what
 * differs. equals and hashCode are written by hand so that all twelve constructor properties are
 * compared, the array by content.
 */
package fentara.skin

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.common.ColorUtils2
import com.veldato.maiduidui.R
import skin.SkinBlock

/**
 * Every property is a resource id except itemTitleTextColorArray. Its default entries are already
 * resolved color ints, read through ColorUtils2 from the current activity when the instance is
 * created.
 */
data class FentaRaSkinConfig(
    @ColorRes var itemBackgroundColor: Int = R.color.def_page_bg,
    @ColorRes var itemTabViewTvDefaultColor: Int = R.color.def_t2_text_color,
    @ColorRes var itemTabViewTvSelectColor: Int = R.color.def_t1_text_color,
    @ColorRes var itemVodNameColor: Int = R.color.def_t1_text_color,
    /**
     * item_top_vod_all_list 的简介颜色
     */
    @ColorRes var itemVodDesColor: Int = R.color.def_t3_text_color,

    /**
     * 换一批背景
     */
    @DrawableRes var itemCheckAllBg: Int = R.drawable.bg_vod_recommend_change_batch,

    /**
     * @ColorRes：换一批文案颜色
     */
    @ColorRes var itemCheckAllText: Int = R.color.def_t3_text_color,

    /** 小类背景 1 */
    @DrawableRes var itemTabViewBg1: Int = R.drawable.jump_indicator_shape,
    /** 小类背景 2 */
    @DrawableRes var itemTabViewBg2: Int = R.drawable.bg_top_tab_view_2,

    /** 小类选中背景 */
    @DrawableRes var itemTabSelectedBg: Int = R.drawable.bg_tab_top_vod_item_selected_bg_light,

    /** 小类背景，tab条目的背景 */
    @DrawableRes var itemTabTopBg: Int =  R.drawable.bg_vod_all_list_tab,


    var itemTitleTextColorArray: Array<Int> = arrayOf(
        ColorUtils2.getColorFromCurrentActivity(R.color.theme_color_top_vod_light_1),
        ColorUtils2.getColorFromCurrentActivity(R.color.theme_color_top_vod_light_2))

) : SkinBlock(111) {
    /**
     * Kotlin's generated data class equality would compare itemTitleTextColorArray by reference,
     * so two configs with the same colors would not be equal. This override uses contentEquals for
     * the array and checks the other properties one by one. It does not compare any state held in
     * SkinBlock.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FentaRaSkinConfig) return false

        if (itemBackgroundColor != other.itemBackgroundColor) return false
        if (itemTabViewTvDefaultColor != other.itemTabViewTvDefaultColor) return false
        if (itemTabViewTvSelectColor != other.itemTabViewTvSelectColor) return false
        if (itemVodNameColor != other.itemVodNameColor) return false
        if (itemVodDesColor != other.itemVodDesColor) return false
        if (itemCheckAllBg != other.itemCheckAllBg) return false
        if (itemCheckAllText != other.itemCheckAllText) return false
        if (itemTabViewBg1 != other.itemTabViewBg1) return false
        if (itemTabViewBg2 != other.itemTabViewBg2) return false
        if (itemTabSelectedBg != other.itemTabSelectedBg) return false
        if (itemTabTopBg != other.itemTabTopBg) return false
        if (!itemTitleTextColorArray.contentEquals(other.itemTitleTextColorArray)) return false
        return true
    }

    /**
     * This matches equals: the same properties in the same order, with contentHashCode for the
     * array, folded by multiplying by 31. The sum may overflow and wrap, which is harmless for a
     * hash. All properties are var, so changing one while the object is a HashMap key or HashSet
     * member leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = itemBackgroundColor
        result = 31 * result + itemTabViewTvDefaultColor
        result = 31 * result + itemTabViewTvSelectColor
        result = 31 * result + itemVodNameColor
        result = 31 * result + itemVodDesColor
        result = 31 * result + itemCheckAllBg
        result = 31 * result + itemCheckAllText
        result = 31 * result + itemTabViewBg1
        result = 31 * result + itemTabViewBg2
        result = 31 * result + itemTabSelectedBg
        result = 31 * result + itemTabTopBg
        result = 31 * result + itemTitleTextColorArray.contentHashCode()
        return result
    }



}
