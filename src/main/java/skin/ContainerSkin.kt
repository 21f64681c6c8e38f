/*
 * Holds container block settings under uuid 118: the background, the arrow icon, the title colors
 * and an availability check.
 */
package skin

import android.content.Context
import androidx.annotation.DrawableRes
import com.veldato.maiduidui.R
import theme.ThemeUtils

class ContainerSkin : SkinBlock(118) {
    var enabled = false
    var spacing = 0

    @DrawableRes
    var backgroundResId: Int = R.drawable.shape_module_contain_title_bg
    var arrowIconResId: Int = R.drawable.icon_common_right_arrow

    var titleColor: Int = R.color.def_t1_text_color
    var subtitleColor: Int = R.color.def_c1_n4

    /**
     * Returns true when enabled is set and otherwise follows the theme switch, so it equals
     * enabled || theme enabled. isUnavailable is its exact negation.
     */
    fun isAvailable(context: Context): Boolean {
        return if (enabled) enabled else {
            ThemeUtils.isThemeEnabled(context);
        }
    }

    fun isUnavailable(context: Context): Boolean {
        return !enabled && !ThemeUtils.isThemeEnabled(context);
    }
}
