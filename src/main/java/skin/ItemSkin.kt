/*
 * Item block skin under uuid 100. Every resource is passed to the constructor rather than given a
 * default.
 */
package skin

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class ItemSkin(
    @DrawableRes itemBackgroundResource: Int,
    @DrawableRes itemIconImageResource: Int,
    itemTitleTextVipColorArray: Array<Int>,
    itemTitleTextNormalColorArray: Int,
    @ColorRes itemSubtitleTextColorResource: Int
) : SkinBlock(100) {
    @DrawableRes
    var backgroundResId = itemBackgroundResource

    @DrawableRes
    var iconResId = itemIconImageResource

    /**
     * The VIP title takes an array of color resource ids, while the normal title below takes a
     * single id.
     */
    @ColorRes
    var titleVipColors = itemTitleTextVipColorArray

    @ColorRes
    var titleNormalColor = itemTitleTextNormalColorArray

    @ColorRes
    var subtitleColor = itemSubtitleTextColorResource
}
