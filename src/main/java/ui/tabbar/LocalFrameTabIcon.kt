/*
 * Draws tab icons from the current theme's tabbarItem, either as static images loaded by URL or as
 * frame animations built from local image files. applyState does nothing without a tabbarItem; it
 * sends static items to loadStaticImage and frame items to showFrameAnimation. showFrameAnimation
 * sizes both views, then either plays the full sequence once on the selected view or shows frame 0
 * on the unselected one, and showLastFrame freezes the final frame when the one-shot play ends.
 * Static load results are applied only if the updating, needRefresh and theme flags still fit when
 * they arrive.
 */
package ui.tabbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.common2.DensityUtils
import app.image.placeholder.FrameAnimationDrawable
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.Size
import com.veldato.maiduidui.model.ThemeConfigModel
import java.io.File
import app.image.ImageInspector

/**
 * describe:本地帧动画的tab图标
 */
class LocalFrameTabIcon(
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
        // Requires updating, needRefresh and a dark theme, and always applies the result through
        // setIcons.
        if (!updating || !needRefresh || !isDarkTheme) {
            return
        }
        setIcons(ivTabIconSelected, ivTabIconUnSelected, drawable)
    }

    /**
     * 非选择状态下的图片加载完毕
     * @param drawable Drawable
     */
    private fun onUnselectedImageLoaded(drawable: Drawable) {
        // Requires updating, needRefresh and a non-dark theme.
        if (!updating || !needRefresh || isDarkTheme) {
            return
        }
        updateIcons(ivTabIconUnSelected, ivTabIconSelected, drawable)
    }

    override fun applyState(checked: Boolean) {
        val item = tabbarItem ?: return
        if (!item.isFrameAnim) {
            // 静态图
            loadStaticImage(item, checked)
            return
        }
        // 帧动画
        showFrameAnimation(checked)
    }

    /**
     * 由本地文件构建帧动画，加载到第 frame 帧为止，-1 表示全部
     * @param frameRateStr 帧率，解析失败时为 25
     * @return 帧动画，paths 为空时返回 null
     */
    private fun buildFrameAnimation(
        frame: Int,
        flag: String,
        paths: List<String>?,
        frameRateStr: String?
    ): FrameAnimationDrawable? {
        // Only a null list returns null; an empty list, or a first path that is missing, yields an
        // empty drawable.
        if (paths == null) {
            return null
        }
        var frameRate = 25
        // Integer.valueOf throws NumberFormatException for null as well as for bad text, so both
        // keep 25 fps, which is 40 ms per frame. "30" gives 1000 / 30 = 33 ms by integer division.
        try {
            frameRate = Integer.valueOf(frameRateStr)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        val duration = 1000 / frameRate
        val animationDrawable = FrameAnimationDrawable()
        for (index in 0 until paths.size) {
            val path = paths[index]
            // The sequence ends at the first empty or nonexistent file, and later paths are never
            // read.
            if (TextUtils.isEmpty(path) || !File(path).exists()) {
                break
            }
            val drawable = getThemeDrawable(path)
            if (drawable != null) {
                animationDrawable.addFrame(drawable, duration)
            }
            // Counts only frames actually added, so a path that decodes to null does not count:
            // frame = 0 stops after the first decoded image, and frame = 2 stops after the third.
            // With -1 this never matches.
            if (frame >= 0 && frame == animationDrawable.numberOfFrames - 1) {
                break
            }
        }
        return animationDrawable
    }

    /**
     * 显示帧动画
     * @param checked Boolean
     */
    private fun showFrameAnimation(checked: Boolean) {
        val item = tabbarItem ?: return
        var size: Size
        // The default size is 32dp square. Only the checked state with a decodable first frame
        // resizes to the first file's measured dimensions.
        size = Size(DensityUtils.dp2px(context, 32f), DensityUtils.dp2px(context, 32f))
        val frameIcons = item.frameIcons
        // The frame-0 build serves two purposes. A non-null first frame proves that frameIconList
        // is non-null and non-empty before index 0 is read below, and the same frame is the idle
        // image for the unchecked state.
        val unSelectedFrame = buildFrameAnimation(0, frameIcons, item.frameIconList, item.frameRate)
        if (checked && unSelectedFrame != null && unSelectedFrame.getFrame(0) != null) {
            val firstFilePath = item.frameIconList[0]
            val imageSize =
                ImageInspector.getImageSize(firstFilePath as String)
            size = measureSize(imageSize[0], imageSize[1])
        }

        // If either view has no layout params, the call ends here, before any visibility or
        // drawable changes.
        var selectParams = ivTabIconSelected.layoutParams ?: return
        selectParams.height = size.height
        selectParams.width = size.width
        ivTabIconSelected.layoutParams = selectParams
        var unParams = ivTabIconUnSelected.layoutParams ?: return
        unParams.height = size.height
        unParams.width = size.width
        ivTabIconUnSelected.layoutParams = unParams
        if (checked) {
            // 选中
            stopAnimations()
            ivTabIconSelected.visibility = View.VISIBLE
            ivTabIconUnSelected.visibility = View.GONE
            ivTabIconUnSelected.C()
            ivTabIconUnSelected.setImageDrawable(null)
            resetIconScale(ivTabIconSelected)
            val selectedFrames = item.frameIcons
            val frame =
                buildFrameAnimation(-1, selectedFrames, item.frameIconList, item.frameRate)
            // With no frames, the selected view keeps whatever drawable it already had.
            if (frame != null && frame.numberOfFrames > 0) {
                ivTabIconSelected.setImageDrawable(frame)
                ivTabIconSelected.clearAnimation()
                // The listener fires when one-shot play ends and swaps in the last frame, guarded
                // by showLastFrame.
                frame.setAnimationListener {
                    showLastFrame(frame)
                }
                frame.isOneShot = true
                frame.start()
            }
            stopAnimation()
        } else {
            // 未选中
            stopAnimations()
            ivTabIconSelected.visibility = View.GONE
            ivTabIconSelected.setImageDrawable(null)
            // The unselected view is shown only while isActive() holds.
            if (!isActive()) {
                ivTabIconUnSelected.C()
                ivTabIconUnSelected.visibility = View.GONE
            } else {
                ivTabIconUnSelected.visibility = View.VISIBLE
            }
            resetIconScale(ivTabIconUnSelected)
            if (unSelectedFrame?.getFrame(0) != null) {
                ivTabIconUnSelected.setImageDrawable(unSelectedFrame.getFrame(0))
            }
            startAnimation()
        }
    }

    /**
     * 显示最后一帧动画
     * @param animationDrawable AnimationDrawable
     */
    private fun showLastFrame(animationDrawable: FrameAnimationDrawable) {
        // Ignores the callback if the selected view has since received another drawable.
        if (ivTabIconSelected.drawable !== animationDrawable) {
            return
        }
        val lastFrame = animationDrawable.getFrame(animationDrawable.numberOfFrames - 1)
        ivTabIconSelected.setImageDrawable(lastFrame)
    }

    /**
     * 加载静态图片
     * @param item TabbarItem
     * @param checked Boolean
     */
    private fun loadStaticImage(item: ThemeConfigModel.TabbarItem, checked: Boolean) {
        // Empty URLs send no request and leave the views as they are.
        if (checked) {
            // 选中状态
            if (!TextUtils.isEmpty(item.selectedImage)) {
                com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadUrlAsync(
                    context, item.selectedImage,
                    ImageLoaderOption.obtain().withPlaceholderId(R.drawable.default_image_v4)
                ) {
                    onSelectedImageLoaded(it)
                }
            }
        } else {
            // 非选中
            if (!TextUtils.isEmpty(item.normalImage)) {
                com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadUrlAsync(
                    context, item.normalImage,
                    ImageLoaderOption.obtain().withPlaceholderId(R.drawable.default_image_v4)
                ) {
                    onUnselectedImageLoaded(it)

                }
            }
        }
    }

    companion object {
        /**
         * 主题是否加载完成
         * @param isTabChecked Boolean
         * @param isThemeReady主题是否已经加载完成
         * @return Boolean
         */
        fun isThemeReady(isTabChecked: Boolean, isThemeReady: Boolean): Boolean {
            // Returns the isThemeReady argument unchanged; the checked state has no effect.
            return isThemeReady
        }
    }
}
