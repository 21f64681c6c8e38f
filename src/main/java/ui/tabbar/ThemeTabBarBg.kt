/*
 * Fills the tab bar background with the current theme's background image, cropped to the bar's
 * width-to-height ratio. refreshView falls back to resetBackground whenever the theme is not ready
 * or the tab bar, config or image URL is missing. backgroundTarget holds the pending bitmap
 * request, so each new refresh or reset cancels it before another starts. The crop runs in the
 * load callback, and a failed load or crop also ends in resetBackground.
 */
package ui.tabbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.widget.ImageView
import app.common.ThemeManager
import app.util5.SvgaImageCache
import app.common2.ScreenUtil
import com.bumptech.glide.request.target.CustomTarget
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import app.image.ImageInspector

/**
 * describe：主题皮肤 tabbar 的底部背景试图
 */
class ThemeTabBarBg(
    context: Context,
    ivTabBarBg: ImageView,
    provider: TabBarBgController.TabBarProvider
) : TabBarBgController(context, ivTabBarBg, provider) {

    /**
     * 具体的背景图载图Target
     */
    private var backgroundTarget: CustomTarget<*>? = null

    override fun refreshView() {
        if (!ThemeManager.getInstance().isReady) {
            resetBackground()
            return
        }
        val tabBarView = tabBar
        if (tabBarView == null) {
            resetBackground()
            return
        }
        val currentConfig = ThemeManager.getCurrentConfig()
        if (currentConfig == null) {
            resetBackground()
            return
        }
        val tabBarConfig = currentConfig.tabBar
        if (tabBarConfig == null) {
            resetBackground()
            return
        }
        if (TextUtils.isEmpty(tabBarConfig.backgroundImage)) {
            resetBackground()
            return
        }
        val imageSize = ImageInspector.getImageSize(currentConfig.tabBar.backgroundImage)
        val width = imageSize[0]
        val height = imageSize[1]
        val screenWidth = ScreenUtil.getWidth(context)
        val tabBarHeight = context.resources.getDimensionPixelOffset(R.dimen.bottom_tabbar_height)
        val params = tabBarView.layoutParams
        val paramHeight = params.height
        // The target ratio is screen width over bar height. The height is the layout height minus
        // bottom_tabbar_bg_offset when a height is set, otherwise bottom_tabbar_height. Example:
        // 1080 px wide, height 150 and offset 30 give 1080 / 120 = 9.0.
        val screenWidthHeightPercent = screenWidth * 1.0f /
                if (paramHeight > 0) paramHeight - context.resources.getDimensionPixelOffset(R.dimen.bottom_tabbar_bg_offset) else tabBarHeight
        val bgImgWidthHeightPercent = width * 1.0f / height
        ivTabBarBg.setBackgroundColor(Color.TRANSPARENT)
        // A matching or zero ratio needs no crop, so the URL is loaded straight into the view with
        // a white placeholder.
        if (bgImgWidthHeightPercent == screenWidthHeightPercent
            || bgImgWidthHeightPercent == 0f || screenWidthHeightPercent == 0f
        ) {
            backgroundTarget?.let {
                com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance()
                    .clearTarget(context, it)
            }
            backgroundTarget = null
            val colorDefault = context.resources.getColor(R.color.white)
            SvgaImageCache.getInstance().loadImageWithDrawable(
                context, ivTabBarBg, currentConfig.tabBar.backgroundImage,
                ColorDrawable(colorDefault)
            )
        } else {
            // The older request is cleared first so that its callback cannot overwrite the new
            // result.
            backgroundTarget?.let {
                com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance()
                    .clearTarget(context, it)
            }
            backgroundTarget = com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadBitmapAsyncTarget(
                context, currentConfig.tabBar.backgroundImage, ImageLoaderOption.obtain()
            ) { bm ->
                backgroundTarget = null
                var newBmp: Bitmap? = null
                if (bm != null && !bm.isRecycled) {
                    // Crop bounds use the size reported by ImageInspector, not the size of the
                    // loaded bitmap. Any exception from createBitmap, such as bounds falling
                    // outside the decoded bitmap, becomes null and ends in resetBackground.
                    newBmp = try {
                        // A wider image keeps its full height and is centre-cropped in width: with
                        // ratio 9.0, a 1125 x 100 image gives width 900 and offset (1125 - 900) /
                        // 2 = 112. A taller image keeps its full width and takes the top rows:
                        // 1080 x 150 gives height 1080 / 9 = 120.
                        if (bgImgWidthHeightPercent > screenWidthHeightPercent) {
                            val bmpWidth = (height * screenWidthHeightPercent).toInt()
                            val offset = ((width - bmpWidth) / 2.0f).toInt()
                            Bitmap.createBitmap(bm, offset, 0, bmpWidth, height)
                        } else {
                            val bmpHeight = (width / screenWidthHeightPercent).toInt()
                            Bitmap.createBitmap(bm, 0, 0, width, bmpHeight)
                        }
                    } catch (e: Exception) {
                        null
                    }
                    if (newBmp != null && !newBmp.isRecycled) {
                        ivTabBarBg.setBackgroundColor(Color.TRANSPARENT)
                        ivTabBarBg.setImageBitmap(newBmp)
                    } else {
                        resetBackground()
                    }
                } else {
                    resetBackground()
                }
            }
        }
    }

    /**
     * 重置tabbar背景
     */
    private fun resetBackground() {
        // Any pending crop request is cancelled. Without vipBlackGold nothing else changes. The
        // image is cleared so only the colour shows: black-gold for a selected VIP entrance or
        // selected tab, white otherwise.
        backgroundTarget?.let {
            com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance()
                .clearTarget(context, it)
        }
        backgroundTarget = null
        val blackGold = vipBlackGold ?: return
        val entrance = entrance
        ivTabBarBg.setImageBitmap(null)
        if (entrance?.isSelectVipTab == true || provider.isSelected()) {
            ivTabBarBg.setBackgroundColor(blackGold.tabBarBgColor)
        } else {
            ivTabBarBg.setBackgroundColor(Color.WHITE)
        }
    }
}
