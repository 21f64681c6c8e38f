/*
 * Holds the dot indicator colors, text color and background for block uuid 117, plus the same
 * availability check the container skin uses.
 */
package skin

import android.content.Context
import com.veldato.maiduidui.R
import theme.ThemeUtils

class DotSkin : SkinBlock(117) {
    var enabled = false;
    var defaultDotColor: Int = R.color.three_card_dot_def_color;
    var selectedDotColor: Int = R.color.three_card_dot_selected_color;

    var textColor: Int = R.color.def_t1_text_color

    var backgroundResId: Int = R.drawable.shape_module_contain_title_bg;

    /**
     * A set enabled flag forces true; otherwise the theme setting decides. For example, enabled
     * false with the theme on gives true.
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
