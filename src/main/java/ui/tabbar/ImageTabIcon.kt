/*
 * Shows tab icons loaded from the URLs of the provider's current tab entrance. applyState requests
 * the selected URL when checked and the unselected URL otherwise. An unselected SVGA URL is played
 * through SvgaImageCache only when the entrance enables it; otherwise it is loaded as a plain
 * image. Each result is applied only if the updating, needRefresh and theme flags still match when
 * the asynchronous callback runs, so late results after a state change are dropped.
 * isIconAvailable tells callers in advance whether an entrance has usable data for a given state.
 */
package ui.tabbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import app.util5.SvgaImageCache
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.TabEntrance

/**
 * describe:tabicon的图片图标
 */
class ImageTabIcon(
    context: Context,
    provider: TabIconController.TabIconProvider,
    ivTabIconSelected: ImageView,
    ivTabIconUnSelected: SVGAImageView
) : TabIconController(context, provider, ivTabIconSelected, ivTabIconUnSelected) {

    /**
     * 选中状态下的图标加载完毕
     * @param drawable Drawable
     */
    private fun onSelectedImageLoaded(drawable: Drawable) {
        // Applied only while updating and needRefresh are set and the theme is dark; isAnimating
        // then chooses updateIcons over setIcons.
        if (!updating || !needRefresh || !isDarkTheme) {
            return
        }
        if (isAnimating) {
            updateIcons(ivTabIconSelected, ivTabIconUnSelected, drawable)
        } else {
            setIcons(ivTabIconSelected, ivTabIconUnSelected, drawable)
        }
    }

    /**
     * 非选择状态下的图片加载完毕
     * @param drawable Drawable
     */
    private fun onUnselectedImageLoaded(drawable: Drawable) {
        // Same gate as the selected case, except that it requires a non-dark theme.
        if (!updating || !needRefresh || isDarkTheme) {
            return
        }
        updateIcons(ivTabIconUnSelected, ivTabIconSelected, drawable)
    }

    override fun applyState(checked: Boolean) {
        // svga 的动画需要小清理
        ivTabIconUnSelected?.C()
        if (checked) {
            loadSelectedImage()
        } else {
            loadUnselectedIcon()
        }
    }

    /**
     * 加载选中图标
     */
    private fun loadSelectedImage() {
        // Without a current entrance nothing is requested.
        val currentEntrance = provider.getTabEntrance() ?: return
        com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadUrlAsync(
            context, currentEntrance.iconSelected,
            ImageLoaderOption.obtain().withPlaceholderId(R.drawable.default_image_v4)
        ) {
            onSelectedImageLoaded(it)
        }
    }

    /**
     * 加载非选中图标
     * @param path String
     * @param animUnselected Boolean
     */
    private fun loadUnselectedImage(path: String, animUnselected: Boolean) {
        val currentEntrance = provider.getTabEntrance() ?: return
        // The URL is read from the provider's entrance at the time of the call.
        com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadUrlAsync(
            context, currentEntrance.iconUnselected,
            ImageLoaderOption.obtain().withPlaceholderId(R.drawable.default_image_v4)
        ) {
            onUnselectedImageLoaded(it)
        }
    }

    /**
     * 加载未选中图标
     */
    private fun loadUnselectedIcon() {
        val currentEntrance = provider.getTabEntrance() ?: return
        // A null unselected URL stops here without touching either view.
        val path = currentEntrance.iconUnselected ?: return
        // 判断动画
        if (SvgaImageCache.isSvgaUrl(path) && currentEntrance.isEnablePlayUnSelectedSvgaAnim) {
            playUnselectedSvga(path, false)
        } else {
            loadUnselectedImage(path, false)
        }
    }

    /**
     * 播放未选中的动画
     * @param path String
     * @param animCacheBitmap Boolean
     */
    private fun playUnselectedSvga(path: String, animCacheBitmap: Boolean) {
        val currentEntrance = provider.getTabEntrance() ?: return
        // The entrance is captured once, but its enable flag is read again in onSuccess, so
        // turning the animation off during the load still discards the result.
        SvgaImageCache.getInstance().loadSvga(
            context,
            ivTabIconUnSelected,
            path,
            R.drawable.bg_none,
            1,
            object : SvgaImageCache.SvgaLoadListener {
                override fun onSuccess(resource: Drawable, width: Double, height: Double) {
                    if (!updating || !needRefresh || isDarkTheme) {
                        // 切换状态
                        return
                    }
                    if (!currentEntrance.isEnablePlayUnSelectedSvgaAnim) {
                        return
                    }

                    // Size falls back in order: the reported SVGA size, then the drawable's
                    // intrinsic size, then defaultIconSize, with each axis handled independently.
                    // For example, width 0.0 with intrinsicWidth -1 ends at defaultIconSize.
                    var svgaWidth = width.toInt()
                    var svgaHeight = height.toInt()
                    if (svgaWidth <= 0) {
                        svgaWidth = resource.intrinsicWidth
                    }
                    if (svgaHeight <= 0) {
                        svgaHeight = resource.intrinsicHeight
                    }
                    if (svgaWidth <= 0) {
                        svgaWidth = defaultIconSize
                    }
                    if (svgaHeight <= 0) {
                        svgaHeight = defaultIconSize
                    }
                    if (svgaWidth > 0 && svgaHeight > 0) {
                        val size = measureSize(svgaWidth, svgaHeight)
                        // Without layout params the callback returns before updateIcons, so the
                        // icons are not switched.
                        val unParams = ivTabIconUnSelected.layoutParams ?: return
                        unParams.width = size.width
                        unParams.height = size.height
                        ivTabIconUnSelected.layoutParams = unParams
                    }
                    updateIcons(ivTabIconUnSelected, ivTabIconSelected, null)
                }

                // A failed load leaves both views unchanged.
                override fun onFailure() {
                }
            }
        )
    }

    companion object {
        /**
         * 图标数据是否可用
         * @param isTabChecked Boolean
         * @param tab TabEntrance?
         * @return Boolean
         */
        fun isIconAvailable(isTabChecked: Boolean, tab: TabEntrance?): Boolean {
            // Examples: checked with an empty iconSelected gives false; unchecked with a non-SVGA
            // URL gives true; unchecked with an SVGA URL gives the entrance's enable flag; a null
            // or empty unselected URL gives false.
            if (tab == null) return false
            return if (isTabChecked) {
                !TextUtils.isEmpty(tab.iconSelected)
            } else {
                val path = tab.iconUnselected ?: return false
                when {
                    TextUtils.isEmpty(path) -> false
                    SvgaImageCache.isSvgaUrl(path) -> {
                        // 判断是否开启了未选中的动画
                        tab.isEnablePlayUnSelectedSvgaAnim
                    }
                    else -> true
                }
            }
        }
    }
}
