/*
 * Ties one AppCompatActivity to a SkinFactory so that its views can be bound to colour and
 * drawable resources and redrawn when the day/night mode changes. Construction installs the
 * factory, and the instance methods forward view bindings to it, doing nothing or returning false
 * when there is no factory. A mode change arrives either through applyNightMode or
 * setLocalNightMode, which set the AppCompat night mode and post a refresh of the content view, or
 * through handleConfigurationChange. That path compares the resolved mode with currentMode, bumps
 * the skin version, refreshes the views, notifies the theme observer and publishes the mode
 * through the view model. The companion's static helpers set a value on a view at once and then
 * record the binding on the page its context provides.
 */
package com.veldato.maiduidui.libs.skin_loader.loader

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.skin.attr.AttrNameId
import theme.ColorResolver
import kotlin.jvm.JvmStatic
import app.skin2.SkinPageProvider
import app.skin2.SkinViewInflater
import app.skin2.ThemeObserver
import app.skin2.ViewListListener
import nightmode.NightModeUtils
import skin.view.SkinFactory
import skin.view.SkinManager

class SkinPage(
    val activity: AppCompatActivity,
    val themeObserver: ThemeObserver?,
    val skinViewInflater: SkinViewInflater?,
) : ThemeObserver, ViewListListener {


    /**
     * Created on first use and scoped to the activity, so observers registered through
     * observeSkinChange share one skinChange LiveData per activity.
     */
    val skinViewModel by lazy {
            ViewModelProviders.of(activity).get(SkinPageViewModel::class.java)

    }
    /**
     * Null when install returned null or after setPageSkinFactory(null); every forwarding method
     * below then becomes a no-op or returns false or 0.
     */
    var skinFactory: SkinFactory? = null
        private set
    /**
     * Starts at MODE_DAY whatever the activity shows, until updateMode or a detected configuration
     * change sets it.
     */
    var currentMode: Int = ColorResolver.MODE_DAY
        private set

    init {
        val uiMode = activity.resources.configuration.uiMode
        val localNightMode = activity.delegate.localNightMode
        val defaultNightMode = AppCompatDelegate.getDefaultNightMode()
        // Installing here means the factory exists as soon as the page is constructed, and the
        // given inflater is handed to it.
        this.skinFactory = SkinFactory.install(activity, this.skinViewInflater)
    }

    /**
     * Syncs currentMode with the activity without refreshing anything. If it is not called, a page
     * opened in night mode still holds MODE_DAY, and its first configuration change counts as a
     * switch.
     */
    fun updateMode() {
        this@SkinPage.currentMode = if (ColorResolver.isNightMode(this@SkinPage.activity))
            ColorResolver.MODE_NIGHT
        else
            ColorResolver.MODE_DAY
    }

    /**
     * Returns true only when the resolved mode differs from currentMode. For example, with
     * currentMode MODE_DAY and the activity now resolving to night, it stores MODE_NIGHT, bumps
     * the skin version and returns true. A second call with the same state returns false. The mode
     * comes from the activity, not from newConfig.
     */
    fun applyConfigurationChange(newConfig: Configuration): Boolean {
        val nextMode =
            if (ColorResolver.isNightMode(this.activity)) {
                ColorResolver.MODE_NIGHT
            } else {
                ColorResolver.MODE_DAY
            }

        if (this.currentMode == nextMode) {
            return false
        }

        this.currentMode = nextMode
        // The version bump happens before any refresh, so bindings that compare against
        // skinVersion can see that the mode changed.
        this.skinFactory?.bumpSkinVersion()

        val uiMode = newConfig.uiMode
        val delegateLocalMode = this.activity.delegate.localNightMode


        return true
    }

    /**
     * Order matters here: applyConfigurationChange must update currentMode first, because the
     * value published at the end is that new mode. When the mode is unchanged, nothing is
     * refreshed or published.
     */
    fun handleConfigurationChange(newConfig: Configuration) {

        if (!applyConfigurationChange(newConfig)) {

            return
        }

        val contentView = this.activity.findViewById<View>(16908290)

        this.refreshSkin(contentView)
        this.themeObserver?.onThemeUpdate()

        // setValue is LiveData's main-thread setter, so this method is expected to run on the UI
        // thread, as configuration callbacks do.
        this.skinViewModel.skinChange.setValue(this.currentMode)
    }

    fun recreateActivity() {
        this.activity.recreate()
    }

    fun onActivityStart() {
    }

    fun onActivityStop() {

    }

    /**
     * Undoes the page's hookup with the SkinManager singleton and the factory; the page does no
     * skinning afterwards unless a new factory is set.
     */
    fun release() {
        SkinManager.getInstance().unregister(this)
        this.skinFactory?.detach()
    }

    /**
     * The apply* variants pass skipIfSame = false, so they re-apply and refresh even when the
     * stored mode already matches.
     */
    fun applyDayMode() {
        applyNightMode(AppCompatDelegate.MODE_NIGHT_NO, false)
    }

    fun applyFollowSystem() {
        applyNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, false)
    }

    fun applyAuto() {
        applyNightMode(AppCompatDelegate.MODE_NIGHT_YES, false)
    }

    fun applyLocalDayMode() {
        setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun applyLocalFollowSystem() {
        setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    fun applyLocalAuto() {
        setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    /**
     * Changes only this activity's delegate mode, leaving the stored and default night modes
     * untouched. The refresh is posted so that it runs on the UI thread after applyDayNight has
     * returned.
     */
    fun setLocalNightMode(mode: Int) {
        this.activity.delegate.localNightMode = mode

        this.activity.delegate.applyDayNight()

        val contentView = this.activity.findViewById<View>(16908290) ?: return
        contentView.post { this.refreshSkin(contentView) }
    }

    /**
     * The force* variants pass skipIfSame = true, so they return without doing anything when
     * NightModeUtils already holds that mode.
     */
    fun forceDayMode() {
        applyNightMode(AppCompatDelegate.MODE_NIGHT_NO, true)
    }

    fun forceFollowSystem() {
        applyNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, true)
    }

    fun forceAuto() {
        applyNightMode(AppCompatDelegate.MODE_NIGHT_YES, true)
    }

    /**
     * The mode is saved through NightModeUtils, set as the process-wide AppCompat default, and
     * then applied to this activity. The refresh is skipped when the activity has no view with id
     * 16908290.
     */
    fun applyNightMode(mode: Int, skipIfSame: Boolean) {
        val oldMode = NightModeUtils.getNightMode(this.activity)
        if (oldMode == mode && skipIfSame) {

            return
        }

        NightModeUtils.setNightMode(this.activity, mode)
        AppCompatDelegate.setDefaultNightMode(mode)

        this.activity.delegate.applyDayNight()

        val contentView = this.activity.findViewById<View>(16908290) ?: return
        contentView.post { this.refreshSkin(contentView) }
    }

    fun setPageSkinFactory(factory: SkinFactory?) {
        this.skinFactory = factory
    }

    /**
     * Returns false when there is no factory, and otherwise returns the factory's own result.
     */
    fun updateSkinTag(view: View?, attrResName: String?, resId: Int): Boolean {
        return this.skinFactory?.updateSkinTag(view, attrResName, resId) ?: false
    }

    override fun applyAttrs(rootView: View?, attrList: MutableList<AttrNameId>?) {
        this.skinFactory?.bindSkinResources(activity, rootView, attrList)
    }

    fun refreshSkin(view: View?) {
        this.skinFactory?.refreshSkin(view)
    }

    /**
     * Comparing with true turns a null result from a missing factory into false. The apply*Skin
     * methods below work the same way.
     */
    fun applySrcSkin(view: View?, colorId: Int): Boolean {
        return this.skinFactory?.setSrcSkin(view, colorId)==true
    }

    fun applyTintSkin(view: View?, colorId: Int): Boolean {
        return this.skinFactory?.setTintSkin(view,colorId)==true
    }

    fun applyTextColorSkin(view: View?, colorId: Int): Boolean {
        return this.skinFactory?.setTextColorSkin(view, colorId)==true
    }

    fun applyBackgroundSkin(view: View?, colorId: Int): Boolean {
        return this.skinFactory?.setBackgroundSkin(view, colorId)==true
    }


    /**
     * Uses the view's own context, which is null when the view is null; the overload below lets
     * callers supply a different context.
     */
    fun bindSkinAttr(view: View?, attrResName: String?, colorId: Int) {
        this.skinFactory?.bindSkinAttr(view?.context, view, attrResName, colorId)
    }

    fun bindSkinAttr(context: Context?, view: View?, attrResName: String?, colorId: Int) {
        this.skinFactory?.bindSkinAttr(context, view, attrResName, colorId)
    }

    fun bindSkinResource(view: View?, attr: AttrNameId?) {
        this.skinFactory?.bindSkinResource(activity, view, attr)
    }

    /**
     * Returns 0 when there is no factory, so callers cannot tell a missing factory from a factory
     * at version 0.
     */
    fun currentSkinVersion(): Int {
        return this.skinFactory?.skinVersion ?: 0
    }

    fun observeSkinChange(owner: LifecycleOwner, observer: Observer<Int>) {
        this.skinViewModel.skinChange.observe(owner, observer)
    }

    fun removeSkinChangeObserver(observer: Observer<Int>) {
        this.skinViewModel.skinChange.removeObserver(observer)
    }

    /**
     * Refreshes only this page's views. handleConfigurationChange instead notifies the
     * themeObserver passed to the constructor.
     */
    override fun onThemeUpdate() {
        this.refreshSkin(this.activity.findViewById<View>(16908290))
    }

    /**
     * Only an AppCompatActivity context is used as the lifecycle owner. Any other context observes
     * nothing and gets false.
     */
    fun observeIfActivity(context: Context, observer: Observer<Int>): Boolean {
        if (context is AppCompatActivity) {
            skinViewModel.skinChange.observe(context, observer)
            return true
        }
        return false
    }

    companion object {
        /**
         * Companion-level state shared by every SkinPage in the process; it starts at 0 and is
         * read and written only through currentSharedMode and setCurrentSharedMode.
         */
        private var sharedMode = 0

        @JvmStatic
        fun create(activity: AppCompatActivity, themeObserver: ThemeObserver?, skinViewInflater: SkinViewInflater?): SkinPage {
            return SkinPage(activity, themeObserver, skinViewInflater)
        }

        @JvmStatic
        fun fromView(view: View?): SkinPage? {
            if (view == null) return null
            val context = view.context
            return if (context is SkinPageProvider) {
                (context as SkinPageProvider).getSkinPage() ?: null
            } else {
                null
            }
        }

        @JvmStatic
        fun fromContext(context: Context?): SkinPage? {
            if (context == null) return null
            return if (context is SkinPageProvider) {
                (context as SkinPageProvider).getSkinPage() ?: null
            } else {
                null
            }
        }

        /**
         * Sets the resolved colour immediately, then records the binding so that later refreshes
         * re-resolve colorId. Views outside a SkinPageProvider context keep the colour but are not
         * tracked.
         */
        @JvmStatic
        fun setBackgroundColor(view: View?, @ColorRes colorId: Int) {
            if (view == null) return
            val color = SkinManager.getInstance().getColor(view.context, colorId)
            view.setBackgroundColor(color)


            SkinPage.fromView(view)?.applyBackgroundSkin(view, colorId)
        }

        @JvmStatic
        fun setBackground(view: View?, bgDrawable: Drawable?) {
            if (view == null) return
            view.background = (bgDrawable)


            // Passes 0 instead of a resource id, since only a Drawable was given.
            SkinPage.fromView(view)?.applyBackgroundSkin(view, 0)
        }

        @JvmStatic
        fun setBackgroundRes(view: View?, @DrawableRes colorId: Int) {
            if (view == null) return
            view.background = (SkinManager.getInstance().getDrawable(view.getContext(), colorId))


            SkinPage.fromView(view)?.applyBackgroundSkin(view, colorId)
        }

        @JvmStatic
        fun setImageRes(view: ImageView?, @DrawableRes colorId: Int) {
            if (view == null) return
            view.setImageDrawable(SkinManager.getInstance().getDrawable(view.getContext(), colorId))


            SkinPage.fromView(view)?.applySrcSkin(view, colorId)
        }

        @JvmStatic
        fun setTextColorRes(view: TextView?, @ColorRes colorId: Int) {
            if (view == null) return
            // Text colour is resolved through ColorResolver, while the other helpers here use
            // SkinManager.
            view.setTextColor(ColorResolver.resolveColor(view.getContext(), colorId))


            SkinPage.fromView(view)?.applyTextColorSkin(view, colorId)
        }

        /** The same binding under the names the callers use. */
        @JvmStatic
        fun setTextColor(view: TextView?, @ColorRes colorId: Int) = setTextColorRes(view, colorId)

        @JvmStatic
        fun applyTextColor(view: TextView?, @ColorRes colorId: Int) = setTextColorRes(view, colorId)

        /** Only record the binding on the view's page (0 clears it); the view is left as it is. */
        @JvmStatic
        fun applyTextSkin(view: TextView?, @ColorRes colorId: Int) = fromView(view)?.applyTextColorSkin(view, colorId) == true

        @JvmStatic
        fun applyImageSkin(view: ImageView?, @DrawableRes colorId: Int) = fromView(view)?.applySrcSkin(view, colorId) == true

        @JvmStatic
        fun setImageTint(view: ImageView?, @ColorRes colorId: Int) {
            if (view == null) return
            // Applies a colour state list as the image tint, then records colorId as a tint
            // binding on the view's page.
            view.imageTintList = SkinManager.getInstance().getColorStateList(view.context, colorId)


            val page = fromView(view)
            page?.applyTintSkin(view, colorId)
        }

        fun applyViewSkin(view: View?, attrResName: String?, colorId: Int) {
            if (view == null) return
            val context = view.context
            if (context !is SkinPageProvider) return
            val page = (context as SkinPageProvider).getSkinPage() ?: return
            page.bindSkinAttr(view, attrResName, colorId)
        }

        fun isApi28OrLater(): Boolean {
            return Build.VERSION.SDK_INT >= 28
        }

        /**
         * Reads the activity's manifest entry and tests bit 0x200 of configChanges. For example,
         * 0x280 and 0x200 gives 0x200, which is non-zero, so the result is true. A null activity,
         * a null info or an unknown component gives false.
         */
        fun handlesUiMode(activity: AppCompatActivity?): Boolean {
            if (activity == null) {
                return false
            }

            return try {
                val packageManager = activity.packageManager
                val activityInfo: ActivityInfo? = packageManager?.getActivityInfo(activity.componentName, 0)
                activityInfo != null && (activityInfo.configChanges and 0x200) != 0
            } catch (_: PackageManager.NameNotFoundException) {
                false
            }
        }

        fun currentSharedMode(): Int {
            return sharedMode
        }



        fun setCurrentSharedMode(mode: Int) {
            sharedMode = mode
        }
    }
}
