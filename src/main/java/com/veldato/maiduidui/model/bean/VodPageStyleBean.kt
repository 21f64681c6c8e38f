/*
 * Holds one page's style configuration, made of downloaded asset files wrapped in ConfigItem and
 * two color strings, and applies those colors to Android views. The companion helpers accept a
 * nullable bean: with a bean they delegate to its instance methods, and without one they apply the
 * caller's fallback color. Instance methods resolve a color by passing NONE_COLOR as the default,
 * then compare the result with NONE_COLOR to choose between the configured color and the fallback
 * resource, which is also handed to the view's SkinPage. Text, tint and the alpha-taking
 * background use copywritingColor, while the base background uses refreshBackgroundColor.
 */
package com.veldato.maiduidui.model.bean

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import app.util5.SvgaImageCache
import app.util5.ViewStyleUtils
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import theme.ColorResolver
import java.io.File
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class VodPageStyleBean {
    companion object {

        /**
         * Sentinel passed as the default color so a caller can tell whether a configured color was
         * found.
         */
        const val NONE_COLOR = Int.MAX_VALUE

        /**
         * Alpha fractions for the color getters, which scale them by 255 and truncate, e.g.
         * ALPHA_20 gives 51 and ALPHA_60 gives 153.
         */
        const val ALPHA_100 = 1.00f

        const val ALPHA_60 = 0.60f

        const val ALPHA_35 = 0.35f

        const val ALPHA_20 = 0.20f

        const val ALPHA_10 = 0.1f

        @JvmStatic
        fun updateConfigTitleColor(styleBean: VodPageStyleBean?, view: TextView, alpha: Float, @ColorRes defaultColorId: Int) {
            if (styleBean != null) {
                styleBean.updateConfigTitleColor(view, alpha, defaultColorId)
            } else {
                view.setTextColor(ColorResolver.resolveColor(view.context, defaultColorId))
                SkinPage.Companion.fromView(view)?.applyTextColorSkin(view, defaultColorId)
            }
        }

        @JvmStatic
        fun updateConfigBaseBgColor(styleBean: VodPageStyleBean?, view: View, @ColorRes defaultColorId: Int) {
            if (styleBean != null) {
                styleBean.updateConfigBaseBgColor(view, defaultColorId)
            } else {
                view.setBackgroundColor(ColorResolver.resolveColor(view.context, defaultColorId))
                SkinPage.Companion.fromView(view)?.applyBackgroundSkin(view, defaultColorId)
            }
        }

        @JvmStatic
        fun updateConfigBgColor(styleBean: VodPageStyleBean?, view: View, alpha: Float, @ColorRes defaultColorId: Int) {
            if (styleBean != null) {
                styleBean.updateConfigBgColor(view, alpha, defaultColorId)
            } else {
                view.setBackgroundColor(ColorResolver.resolveColor(view.context, defaultColorId))
                SkinPage.Companion.fromView(view)?.applyBackgroundSkin(view, defaultColorId)
            }
        }

        @JvmOverloads
        @JvmStatic
        fun updateConfigTintColor(styleBean: VodPageStyleBean?, view: ImageView, alpha: Float, @ColorInt defaultColor: Int? = null) {
            if (styleBean != null) {
                styleBean.updateConfigTintColor(view, alpha, defaultColor)
            } else {
                view.imageTintList = if (defaultColor != null) {
                    ColorStateList.valueOf(defaultColor)
                } else null
            }
        }

        @JvmStatic
        fun updateConfigTintBgColor(styleBean: VodPageStyleBean?, view: View, alpha: Float) {
            if (styleBean != null) {
                styleBean.updateConfigTintBgColor(view, alpha)
            } else {
                view.backgroundTintList = null
            }
        }

        @JvmStatic
        fun getConfigBgColor(alpha: Float, styleBean: VodPageStyleBean?, @ColorInt defaultColor: Int): Int {
            // Returns defaultColor unchanged when there is no bean.
            return styleBean?.getBgColor(alpha, defaultColor) ?: defaultColor
        }

        @JvmStatic
        fun getConfigTitleColor(alpha: Float, styleBean: VodPageStyleBean?, @ColorInt defaultColorId: Int): Int {
            // defaultColorId is used as a color value here, not a resource id, and is returned as
            // is when there is no bean.
            return styleBean?.calculateCopywritingColor(alpha, defaultColorId) ?: defaultColorId
        }

    }

    class ConfigItem(val url: String, val file: File?) {

        /**
         * Ready only when the file is set, exists, is a regular file and is non-empty.
         */
        fun isReady(): Boolean {
            val config: File = file ?: return false
            return config.exists() && config.isFile && config.length() > 0
        }

        fun isSvga(): Boolean {
            return SvgaImageCache.isSvgaUrl(url)
        }

    }

    var shareIcon: ConfigItem? = null

    var downloadIcon: ConfigItem? = null

    var commentIcon: ConfigItem? = null

    var likeIconChecked: ConfigItem? = null

    var likeIconUnChecked: ConfigItem? = null

    var collectIconChecked: ConfigItem? = null

    var collectIconUnChecked: ConfigItem? = null

    var anthologyIconChecked: ConfigItem? = null

    var anthologyIconUnChecked: ConfigItem? = null

    var tvShareImage: ConfigItem? = null

    var menuBarBgImage: ConfigItem? = null

    var backgroundImage: ConfigItem? = null

    var vodNameImage: ConfigItem? = null


    var refreshBackgroundColor: String? = null

    var copywritingColor: String? = null


    /**
     * Needs both checked and unchecked files to exist as regular files; unlike ConfigItem.isReady,
     * a zero-length file still counts.
     */
    fun hasCollectionBgData(): Boolean {
        val checked = collectIconChecked ?: return false
        val unChecked = collectIconUnChecked ?: return false
        val checkedFile = checked.file ?: return false
        val unCheckedFile = unChecked.file ?: return false
        return checkedFile.exists() && checkedFile.isFile
                && unCheckedFile.exists() && unCheckedFile.isFile
    }

    fun hasEpisodeSelectBgData(): Boolean {
        val checked = anthologyIconChecked ?: return false
        val unChecked = anthologyIconUnChecked ?: return false
        val checkedFile = checked.file ?: return false
        val unCheckedFile = unChecked.file ?: return false
        return checkedFile.exists() && checkedFile.isFile
                && unCheckedFile.exists() && unCheckedFile.isFile
    }

    fun hasLikeIconData(): Boolean {
        val checked = likeIconChecked ?: return false
        val unChecked = likeIconUnChecked ?: return false
        val checkedFile = checked.file ?: return false
        val unCheckedFile = unChecked.file ?: return false
        return checkedFile.exists() && checkedFile.isFile
                && unCheckedFile.exists() && unCheckedFile.isFile
    }

    /**
     * Same file check as the paired icons, applied to the single name image.
     */
    fun hasTitleIconData(): Boolean {
        if (vodNameImage == null) {
            return false
        }
        val file = vodNameImage?.file
        return file?.exists() == true && file.isFile
    }

    /**
     * 是否有有效的接口文案配置
     */
    fun hasNetTitleConfig(): Boolean {
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and some color names, and
        // throws for anything else, which lands in the catch and yields false.
        if (TextUtils.isEmpty(copywritingColor)) {
            return false
        }
        try {
            Color.parseColor(copywritingColor)
            return true
        } catch (e: Exception) {
        }
        return false
    }


    fun updateConfigTintColor(view: ImageView, alpha: Float, @ColorInt defaultColor: Int?) {
        // The tint comes from copywritingColor with alpha applied, so icons follow the text color
        // configuration.
        val color = getConfigTitleColor(alpha, this, NONE_COLOR)
        if (color != NONE_COLOR) {
            view.imageTintList = ColorStateList.valueOf(color)
        } else {
            view.imageTintList = if (defaultColor != null) {
                ColorStateList.valueOf(defaultColor)
            } else null
        }
    }

    fun updateConfigTintBgColor(view: View, alpha: Float) {
        // With no usable configured color, the background tint is cleared, not set to a default.
        val color = getConfigTitleColor(alpha, this, NONE_COLOR)
        if (color != NONE_COLOR) {
            view.backgroundTintList = ColorStateList.valueOf(color)
        } else {
            view.backgroundTintList = null
        }
    }

    fun updateConfigTitleColor(view: TextView, alpha: Float, @ColorRes defaultColorId: Int) {
        val color = getConfigTitleColor(alpha, this, NONE_COLOR)
        if (color != NONE_COLOR) {
            view.setTextColor(color)
            // When the configured color wins, 0 is passed to SkinPage in place of a resource id.
            SkinPage.Companion.fromView(view)?.applyTextColorSkin(view, 0)
        } else {
            view.setTextColor(ColorResolver.resolveColor(view.context, defaultColorId))
            SkinPage.Companion.fromView(view)?.applyTextColorSkin(view, defaultColorId)
        }
    }

    fun updateConfigBgColor(view: View, alpha: Float, @ColorRes color: Int) {
        // This background also reads copywritingColor through getConfigTitleColor, not
        // refreshBackgroundColor.
        val bgColor = getConfigTitleColor(alpha, this, NONE_COLOR)
        if (bgColor != NONE_COLOR) {
            view.setBackgroundColor(bgColor)
            SkinPage.Companion.fromView(view)?.applyBackgroundSkin(view, 0)
        } else {
            view.setBackgroundColor(ColorResolver.resolveColor(view.context, color))
            SkinPage.Companion.fromView(view)?.applyBackgroundSkin(view, color)
        }
    }

    fun updateConfigBaseBgColor(view: View, @ColorRes color: Int) {
        // Uses the one-argument getBgColor, so the configured background keeps its own alpha.
        val bgColor = getBgColor(NONE_COLOR)
        if (bgColor != NONE_COLOR) {
            view.setBackgroundColor(bgColor)
            SkinPage.Companion.fromView(view)?.applyBackgroundSkin(view, 0)
        } else {
            view.setBackgroundColor(ColorResolver.resolveColor(view.context, color))
            SkinPage.Companion.fromView(view)?.applyBackgroundSkin(view, color)
        }
    }

    @ColorInt
    fun calculateCopywritingColor(alpha: Float, @ColorInt defaultColor: Int): Int {
        try {
            if (!TextUtils.isEmpty(copywritingColor)) {
                val color = ViewStyleUtils.parseColorOrDefault(copywritingColor, defaultColor)
                // A second parse with the bitwise-inverted default tells the cases apart when the
                // first result equals defaultColor. For NONE_COLOR, 0x7FFFFFFF, the second default
                // is 0x80000000. If that second result differs from defaultColor, defaultColor is
                // returned without alpha. If both calls return defaultColor, the string parsed to
                // that value and alpha is applied below.
                if (color == defaultColor && ViewStyleUtils.parseColorOrDefault(copywritingColor, defaultColor.inv()) != defaultColor) {
                    return defaultColor
                }
                // setAlphaComponent replaces the alpha instead of multiplying it, so #80FF0000
                // with ALPHA_60 gets alpha 153. A negative alpha makes it throw
                // IllegalArgumentException, which is caught and returns defaultColor. Any alpha of
                // 1 or more keeps the parsed color's own alpha.
                return if (alpha < 1F) {
                    ColorUtils.setAlphaComponent(color, (255 * alpha).toInt())
                } else {
                    color
                }
            }
        } catch (e: IllegalArgumentException) {
        }
        return defaultColor
    }

    @ColorInt
    fun getBgColor(alpha: Float, @ColorInt defaultColor: Int): Int {
        try {
            if (!TextUtils.isEmpty(refreshBackgroundColor)) {
                val color = ViewStyleUtils.parseColorOrDefault(refreshBackgroundColor, defaultColor)
                // Same fallback detection as calculateCopywritingColor, applied to
                // refreshBackgroundColor.
                if (color == defaultColor && ViewStyleUtils.parseColorOrDefault(refreshBackgroundColor, defaultColor.inv()) != defaultColor) {
                    return defaultColor
                }
                return if (alpha < 1F) {
                    ColorUtils.setAlphaComponent(color, (255 * alpha).toInt())
                } else {
                    color
                }
            }
        } catch (e: IllegalArgumentException) {
        }
        return defaultColor
    }

    @ColorInt
    fun getBgColor(@ColorInt defaultColor: Int): Int {
        try {
            if (!TextUtils.isEmpty(refreshBackgroundColor)) {
                // No alpha handling and no second parse: whatever parseColorOrDefault returns is
                // used.
                return ViewStyleUtils.parseColorOrDefault(refreshBackgroundColor, defaultColor)
            }
        } catch (e: IllegalArgumentException) {
        }
        return defaultColor
    }

}
