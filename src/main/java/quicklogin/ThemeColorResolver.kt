/*
 * Picks the top-tab colours and background image, letting a theme override replace the per-tab
 * defaults. Callers set themeEnabled and topTabConfig, then call the resolvers. Each resolver uses
 * the theme value only when isThemeActive passes and the specific colour string passes
 * isValidColor, which guards parseColor from bad strings. Five resolvers share iconColor as their
 * override, while the text-colour resolvers use selectedTextColor or normalTextColor. Without an
 * override, the values fall back to the tab model (0 when it is null), the tab item's own colours,
 * white, or an empty image string.
 */
package quicklogin

import androidx.annotation.ColorInt
import app.common.ViewPagerTabBinder
import app.util5.ViewStyleUtils
import com.veldato.maiduidui.http.model.TabModel
import com.veldato.maiduidui.model.ThemeConfigModel

class ThemeColorResolver {

    var themeEnabled: Boolean = false
    var topTabConfig: ThemeConfigModel.TopTab? = null

    @ColorInt
    fun resolveTopTabIconColor(): Int {
        // Copying the property into a local means the check and the parse both use the same config
        // object.
        val config = topTabConfig
        if (isThemeActive(config) && ViewStyleUtils.isValidColor(config?.iconColor)) {
            return android.graphics.Color.parseColor(config?.iconColor)
        }
        // White is the fallback here, not 0, because no tab model is involved.
        return android.graphics.Color.WHITE
    }

    @ColorInt
    fun resolveIndicatorColor(tabModel: TabModel?, isYoungModel: Boolean): Int {
        val config = topTabConfig
        return if (isThemeActive(config) && ViewStyleUtils.isValidColor(config?.iconColor)) {
            android.graphics.Color.parseColor(config?.iconColor)
        } else {
            // A null tabModel yields 0, which is fully transparent as an ARGB int.
            tabModel?.getIndicatorColor(isYoungModel) ?: 0
        }
    }

    @ColorInt
    fun resolveMddIconColor(tabModel: TabModel?): Int {
        val config = topTabConfig
        return if (isThemeActive(config) && ViewStyleUtils.isValidColor(config?.iconColor)) {
            android.graphics.Color.parseColor(config?.iconColor)
        } else {
            tabModel?.mddIconColor ?: 0
        }
    }

    @ColorInt
    fun resolveSearchBorderColor(tabModel: TabModel?): Int {
        val config = topTabConfig
        return if (isThemeActive(config) && ViewStyleUtils.isValidColor(config?.iconColor)) {
            android.graphics.Color.parseColor(config?.iconColor)
        } else {
            tabModel?.mddSearchBorderColor ?: 0
        }
    }

    @ColorInt
    fun resolveSearchTextColor(tabModel: TabModel?): Int {
        val config = topTabConfig
        return if (isThemeActive(config) && ViewStyleUtils.isValidColor(config?.iconColor)) {
            android.graphics.Color.parseColor(config?.iconColor)
        } else {
            tabModel?.mddSearchTextColor ?: 0
        }
    }

    @ColorInt
    fun resolveSelectedTextColor(tabModel: TabModel?): Int {
        val config = topTabConfig
        return if (isThemeActive(config) && ViewStyleUtils.isValidColor(config?.selectedTextColor)) {
            android.graphics.Color.parseColor(config?.selectedTextColor)
        } else {
            tabModel?.mddSelectedFontColor ?: 0
        }
    }

    fun resolveBackgroundImage(): String {
        val config = topTabConfig
        // An empty string means no background image, whether the theme is off or the config has no
        // image.
        return if (isThemeActive(config)) (config?.backgroundImage ?: "") else ""
    }

    @ColorInt
    fun resolveNormalTextColor(tabSupportImage: ViewPagerTabBinder.TabItem): Int {
        val config = topTabConfig
        return if (isThemeActive(config) && ViewStyleUtils.isValidColor(config?.normalTextColor)) {
            android.graphics.Color.parseColor(config?.normalTextColor)
        } else {
            // The tab item supplies its own colour, so unlike the tab-model resolvers there is no
            // null case here.
            tabSupportImage.getTabFontColor()
        }
    }

    @ColorInt
    fun resolveSelectedTabTextColor(tabSupportImage: ViewPagerTabBinder.TabItem): Int {
        val config = topTabConfig
        return if (isThemeActive(config) && ViewStyleUtils.isValidColor(config?.selectedTextColor)) {
            android.graphics.Color.parseColor(config?.selectedTextColor)
        } else {
            tabSupportImage.getTabSelectedFontColor()
        }
    }

    /**
     * All three must hold: the flag is on, a config is present, and the config reports itself
     * valid. Clearing either property disables every override at once.
     */
    fun isThemeActive(config: ThemeConfigModel.TopTab?): Boolean {
        return themeEnabled && config != null && config.isValidConfig()
    }
}
