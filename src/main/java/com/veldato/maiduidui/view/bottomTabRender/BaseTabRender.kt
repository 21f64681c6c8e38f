/*
 * Holds the state and shared helpers for one bottom-tab icon pair, and leaves the visual change
 * for each state to subclasses. switchState drives a switch: it marks the tab as switching, stops
 * animations and clears the SVGA view, calls applySelectedState, then calls onAfterSwitch. Most
 * queries pass straight through to the TabProvider. Frame drawables go through one process-wide
 * cache of soft references that every instance shares.
 */
package com.veldato.maiduidui.view.bottomTabRender

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.http.model.TabEntrance
import com.veldato.maiduidui.libs.repository.model.Size
import com.veldato.maiduidui.model.ThemeConfigModel
import java.lang.ref.SoftReference
import java.util.LinkedHashMap
import app.util5.DisplayUtils

/**
 * Base tab render. Concrete implementations should apply selection/unselection animations.
 */
abstract class BaseTabRender(
    val context: Context,
    private val provider: TabProvider,
    private val selectedIcon: ImageView,
    private val unselectedIcon: SVGAImageView
) {

    private val TAG: String = BaseTabRender::class.java.getSimpleName()

    /** Whether this tab is checked */
    private var checked = false

    /** Whether this tab is switching */
    private var switching = false

    /**
     * switching is still true on return, so callbacks that fire later, such as end-of-animation
     * listeners, see it until finishSwitching or setSwitching clears it.
     */
    fun switchState(checked: Boolean) {
        switching = true

        clearUnselected(checked)

        applySelectedState(checked)
        onAfterSwitch(checked)

        this.checked = false
    }

    /**
     * Open so subclasses can change how clearing works. The default stops both icons' animations
     * and empties the SVGA view before the new state is applied.
     */
    open fun clearUnselected(checked: Boolean) {
        stopAnimations()
        unselectedIcon.C()
        unselectedIcon.setImageDrawable(null)
    }

    /**
     * Only AnimationDrawable instances are stopped; static images and null drawables are ignored.
     */
    fun stopAnimations() {
        val selectedIconDrawable = selectedIcon.getDrawable()
        if (selectedIconDrawable is AnimationDrawable) {
            selectedIconDrawable.stop()
        }

        val unselectedIconDrawable = unselectedIcon.getDrawable()
        if (unselectedIconDrawable is AnimationDrawable) {
            unselectedIconDrawable.stop()
        }
    }

    /**
     * Restores scale and alpha to 1 after an earlier animation left them changed; a null view is
     * ignored.
     */
    fun resetViewTransform(view: ImageView?) {
        if (view == null) {
            return
        }
        view.scaleX = 1.0f
        view.scaleY = 1.0f
        view.alpha = 1.0f
    }

    abstract fun applySelectedState(checked: Boolean)

    open fun onBeforeSwitch(checked: Boolean) {
    }

    open fun onAfterSwitch(checked: Boolean) {
    }

    fun finishSwitching() {
        this.switching = false
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setSwitching(switching: Boolean) {
        this.switching = switching
    }

    fun updateIcons(
        selectedIcon: ImageView?,
        unselectedIcon: ImageView?,
        placeholder: Drawable?
    ) {
        provider.drawIcons(selectedIcon, unselectedIcon, placeholder)
    }

    fun measureTab(widthSpec: Int, heightSpec: Int): Size {
        return provider.measure(widthSpec, heightSpec)
    }

    open fun applyIcons(selectedIcon: ImageView?, unselectedIcon: ImageView?, placeholder: Drawable?) {
        provider.setIcons(selectedIcon, unselectedIcon, placeholder)
    }

    /**
     * The default icon edge is 32 dp, converted to pixels for the current display.
     */
    open fun getIconSize(): Int {
        return DisplayUtils.dpToPx(context, 32f)
    }

    fun isTabShown(): Boolean {
        return provider.isTabShown()
    }

    fun getResourceName(): String? {
        return provider.resourceName
    }

    fun getSelectedIcon(): ImageView {
        return this.selectedIcon
    }

    fun getUnselectedIcon(): SVGAImageView {
        return this.unselectedIcon
    }

    fun getThemeName(): String? {
        return provider.themeName
    }

    fun getTabbarItem(): ThemeConfigModel.TabbarItem? {
        return provider.getTabbarItem()
    }

    fun getActiveTabbarItem(): ThemeConfigModel.TabbarItem? {
        return provider.getActiveTabbarItem()
    }

    fun getProvider(): TabProvider {
        return this.provider
    }

    fun getTag(): String {
        return this.TAG
    }

    fun isChecked(): Boolean {
        return this.checked
    }

    fun isAnimatedTab(): Boolean {
        return provider.isAnimatedTab()
    }

    fun isNightMode(): Boolean {
        return provider.isNightMode()
    }

    fun isSwitching(): Boolean {
        return this.switching
    }

    fun shouldAnimate(): Boolean {
        return provider.shouldAnimate(this)
    }

    fun isThemeEnabled(): Boolean {
        return provider.isThemeEnabled()
    }

    fun isSvgaMode(): Boolean {
        return provider.isSvgaMode()
    }

    fun playSelectAnimation() {
        provider.playSelectAnimation()
    }

    fun playUnselectAnimation() {
        provider.playUnselectAnimation()
    }

    fun loadCachedDrawable(context: Context, resId: Int): Drawable? {
        val key = "anim_draw_$resId"
        // The key is the resource id. The same Drawable object goes to every caller, so state set
        // on it, such as bounds or alpha, is shared between the views using it. If the collector
        // has cleared the soft reference, get() yields null and the drawable is loaded and cached
        // again.
        val cached = sDrawableCache.get(key)?.get()
        if (cached != null) {
            return cached
        }
        val drawable: Drawable? = ContextCompat.getDrawable(context, resId)
        if (drawable != null) {
            // A failed load returns null and caches nothing, so the next call tries again.
            sDrawableCache.put(key, SoftReference<Drawable>(drawable))
        }
        return drawable
    }

    fun loadThemeDrawable(path: String): Drawable? {
        // Caches the same way as loadCachedDrawable but for an image file path. The separate
        // "theme_" key prefix keeps path keys and resource-id keys apart.
        val key = "theme_$path"
        val cached = sDrawableCache.get(key)?.get()
        if (cached != null) {
            return cached
        }
        val drawable: Drawable? = Drawable.createFromPath(path)
        if (drawable != null) {
            sDrawableCache.put(key, SoftReference<Drawable>(drawable))
        }
        return drawable
    }

    companion object {
        /**
         * Lives in the companion, so one map serves every tab in the process. Values are
         * SoftReference, so the collector may free drawables under memory pressure. Keys are
         * removed only by clearCache, and the map has no locking.
         */
        private val sDrawableCache: MutableMap<String, SoftReference<Drawable>> =
            LinkedHashMap<String, SoftReference<Drawable>>()

        @JvmStatic
        fun clearCache() {
            sDrawableCache.clear()
        }
    }

    /**
     * Provider for tab-level styling.
     */
    interface TabProvider {

        /**
         * Prefix that AnimationTabRender puts in front of frame resource names in themed SVGA or
         * animated mode.
         */
        val themeName: String?

        /** Returns whether to use SVGA mode */
        fun isSvgaMode(): Boolean

        fun isThemeEnabled(): Boolean

        /** Get entrance */
        fun getEntrance(): TabEntrance?

        fun getTabbarItem(): ThemeConfigModel.TabbarItem?

        fun getActiveTabbarItem(): ThemeConfigModel.TabbarItem?

        /** Returns whether the tab is shown */
        fun isTabShown(): Boolean

        /** Returns whether the tab is an animated tab */
        fun isAnimatedTab(): Boolean

        /** Returns whether night mode is active */
        fun isNightMode(): Boolean

        /** Get tab name */
        val tabName: String?

        /** Get resource name */
        val resourceName: String?

        /** Set icon drawables */
        fun setIcons(selected: ImageView?, unselected: ImageView?, drawable: Drawable?)

        /**
         * Called by updateIcons, while setIcons is called by the overridable applyIcons.
         */
        fun drawIcons(selected: ImageView?, unselected: ImageView?, drawable: Drawable?)

        /** Play selected state animation */
        fun playSelectAnimation()

        /** Play unselected state animation */
        fun playUnselectAnimation()

        /** Measure width/height for the tab */
        fun measure(widthSpec: Int, heightSpec: Int): Size

        /**
         * The render passes itself, so the provider can decide for each tab whether animations
         * run.
         */
        fun shouldAnimate(tab: BaseTabRender): Boolean
    }
}
