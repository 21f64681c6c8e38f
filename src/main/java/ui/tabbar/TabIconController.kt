/*
 * Base for a tab's icon logic with a selected ImageView and an unselected SVGA view. refresh runs
 * a fixed sequence of reset, subclass applyState, then onSelectChanged. Most queries and icon work
 * are delegated to the provider. Drawables are shared between all instances through a
 * soft-reference cache in the companion.
 */
package ui.tabbar

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.common2.DensityUtils
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.http.model.TabEntrance
import com.veldato.maiduidui.libs.repository.model.Size
import com.veldato.maiduidui.model.ThemeConfigModel
import java.lang.ref.SoftReference

abstract class TabIconController(
    protected open val context: Context,
    protected open val provider: TabIconProvider,
    protected open val ivTabIconSelected: ImageView,
    protected open val ivTabIconUnSelected: SVGAImageView
) {
    protected val tag = TabIconController::class.java.simpleName
    /**
     * animating is cleared at the end of each refresh. updating is set at the start of refresh and
     * stays true until finishUpdate is called.
     */
    var animating = false
    var updating = false

    /**
     * The cache is shared by every controller, and clearCache empties it for all of them.
     */
    companion object {
        /**
         * icon 资源缓存
         */
        private val iconCache = mutableMapOf<String, SoftReference<Drawable>>()

        fun clearCache() {
            iconCache.clear()
        }
    }

    /**
     * Each of these reads the provider at access time rather than storing a value.
     */
    protected open val tabbarItem: ThemeConfigModel.TabbarItem? get() = provider.getTabbarItem()
    protected open val defaultIconSize: Int get() = DensityUtils.dpToPxInt(context, 32f)
    protected open val iconPath: String? get() = provider.getIconPath()
    protected open val iconUrl: String? get() = provider.getIconUrl()
    protected open val isTabSelected: Boolean get() = provider.getIsSelected()
    protected open val isDarkTheme: Boolean get() = provider.isDarkTheme()
    open val isPlaying: Boolean get() = provider.isPlaying()
    /**
     * Unlike the getters around it, this is a fixed value that subclasses can override.
     */
    protected open val isAnimating = true
    open val isLoaded: Boolean get() = provider.isLoaded()
    open val isVipTab: Boolean get() = provider.isVipTab()
    open val needRefresh: Boolean get() = provider.needsRefresh(this)


    interface TabIconProvider {
        fun getTabbarItem(): ThemeConfigModel.TabbarItem?
        fun getIconPath(): String?
        fun getIconUrl(): String?
        fun getTabEntrance(): TabEntrance?
        fun getIsSelected(): Boolean
        fun isDarkTheme(): Boolean
        fun isPlaying(): Boolean
        fun isLoaded(): Boolean
        fun isVipTab(): Boolean
        fun needsRefresh(adapter: TabIconController): Boolean
        fun getTabName(): String?

        fun stopAnimation()
        fun startAnimation()

        fun applyIcons(
            selectedIcon: ImageView?,
            unselectedIcon: ImageView?,
            animDraw: Drawable?,
        )

        fun updateIcons(
            selectedIcon: ImageView?,
            unselectedIcon: ImageView?,
            animDraw: Drawable?
        )

        fun getIconSize(
            width: Int,
            height: Int,
        ): Size
    }

    open fun resetIcons(selected: Boolean) {
        ivTabIconSelected ?: return
        ivTabIconUnSelected ?: return

        // Frame animations are stopped before the unselected view is reset and its drawable
        // released, so nothing keeps running on a drawable that is being dropped.
        this.stopAnimations()

        this.ivTabIconUnSelected.C()

        // 清理图标引用
        this.ivTabIconUnSelected.setImageDrawable(null)
    }

    protected open fun resetIconScale(iconView: ImageView?) {
        // 重置缩放
        iconView?.scaleX = 1f
        iconView?.scaleY = 1f

        // 重置透明度
        iconView?.alpha = 1f
    }


    /**
     * Only frame-based AnimationDrawable icons are stopped here. Other drawable types are left as
     * they are.
     */
    fun stopAnimations() {
        ivTabIconSelected ?: return
        ivTabIconUnSelected ?: return
        val selectedIconDrawable = ivTabIconSelected.drawable
        if (selectedIconDrawable is AnimationDrawable) {
            selectedIconDrawable.stop()
        }
        val unselectedIconDrawable = ivTabIconUnSelected.drawable
        if (unselectedIconDrawable is AnimationDrawable) {
            unselectedIconDrawable.stop()
        }
    }

    /**
     * Cache key example: id 42 gives "anim_draw_42". If the soft reference has been cleared by the
     * garbage collector, the resource is loaded again and cached anew.
     */
    protected fun getAnimDrawable(context: Context, id: Int): Drawable? {
        val key = "anim_draw_$id"
        iconCache[key]?.get()?.let {
            return it
        }
        return context.resources.getDrawable(id)?.apply { iconCache[key] = SoftReference(this) }
    }

    protected fun getThemeDrawable(path: String): Drawable? {
        val key = "theme_$path"
        iconCache[key]?.get()?.let {
            return it
        }
        // A file that cannot be decoded yields null, and nothing is cached, so the next call tries
        // the file again.
        return Drawable.createFromPath(path)?.apply { iconCache[key] = SoftReference(this) }
    }


    /**
     * The order matters: the reset clears old drawables before applyState installs new ones, and
     * onSelectChanged sees the applied state.
     */
    open fun refresh(selected: Boolean) {
        this.updating = true
        // 执行通用的资源清理操作
        this.resetIcons(selected)

        //业务自身定制化更新图标的逻辑
        this.applyState(selected)

        this.onSelectChanged(selected)

        //更新状态
        this.animating = false
    }

    protected open fun onSelectChanged(selected: Boolean) {

    }

    protected abstract fun applyState(selected: Boolean)


    open fun finishUpdate() {
        this.updating = false
    }

    /**
     * Both the first install and later updates are done by the provider, so this class never sets
     * images itself.
     */
    protected fun setIcons(
        selectedIcon: ImageView?,
        unselectedIcon: ImageView?,
        animDraw: Drawable?,
    ) {
        provider.applyIcons(selectedIcon, unselectedIcon, animDraw)
    }

    protected open fun updateIcons(
        selectedIcon: ImageView?,
        unselectedIcon: ImageView?,
        animDraw: Drawable?
    ) {
        provider.updateIcons(selectedIcon, unselectedIcon, animDraw)
    }

    /**
     * Size is decided entirely by the provider. defaultIconSize is not used here.
     */
    open fun measureSize(width: Int, height: Int): Size {
        return this.provider.getIconSize(width, height)
    }

    open fun startAnimation() {
        this.provider.startAnimation()
    }

    open fun stopAnimation() {
        this.provider.stopAnimation()
    }

}
