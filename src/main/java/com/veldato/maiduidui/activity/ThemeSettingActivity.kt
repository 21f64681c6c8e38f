/*
 * Lets the user pick a light or dark theme, or have the theme follow the system. A choice first
 * changes only this activity's local AppCompat night mode (1 = no, 2 = yes, -1 = follow system)
 * through changeLocalDayNightModel, and getLocalUiMode reads it back in the same encoding. The
 * app-wide skin switches later, in startChangeAppNightStyle, when the page is finished, backed out
 * of or stopped. That happens only if a user change left the local mode different from the mode
 * NightModeUtils reports. The isChangeFormUser flag links the two stages, and syncThemeSelect
 * redraws the selectors from the current state.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.route2.ActivityLifecycleHelper
import com.veldato.maiduidui.log.LogManager
import app.common.toast.ToastUtils
import app.util5.ClickThrottle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.log.LogFormatter
import com.suke.widget.SwitchButton
import nightmode.NightModeUtils
import theme.ColorResolver

class ThemeSettingActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ThemeSettingActivity::class.java))
        }
    }

    /**
     * Set to true by any user theme action, whether a tile tap or a toggle change.
     * startChangeAppNightStyle acts only when it is set.
     */
    private var isChangeFormUser = false

    private val followSystemToggle: SwitchButton by lazy { findViewById(R.id.follow_system_toggle) }
    private val lightLayout: View by lazy { findViewById(R.id.light_layout) }
    private val lightSelector: View by lazy { findViewById(R.id.light_selector) }
    private val darkLayout: View by lazy { findViewById(R.id.dark_layout) }
    private val darkSelector: View by lazy { findViewById(R.id.dark_selector) }
    private val followSystemLayout: View by lazy { findViewById(R.id.follow_system_layout) }

    private fun changeLocalDayNightModel(themeModel: Int) {
        // The passed value goes straight into localNightMode, so callers must use AppCompat's
        // constants: 1, 2 or -1.
        delegate.localNightMode = themeModel
        delegate.applyDayNight()
    }

    private fun initUiMode() {
        val pageUiMode = NightModeUtils.getUiMode(this)
        changeLocalDayNightModel(pageUiMode)
    }

    private fun logClickFollowSystem() {
        val isChecked = followSystemToggle.isChecked
        val paramCheckStatus = if (isChecked) 1 else 0
        // If the toggle is on, -1 is logged; otherwise 2 is logged for dark and 1 for light. For
        // example, toggle off in dark mode logs PARAM_0 = 0 and PARAM_1 = 2.
        val paramTheme = if (isChecked) -1 else if (ColorResolver.isDarkMode(this)) 2 else 1
        LogManager.recordBaseLog(
            "theme_setting_page",
            "dark_button_click",
            LogFormatter.createLogLabel(context, 2)
                .putParam0("PARAM_0", paramCheckStatus)
                .putParam1("PARAM_1", paramTheme),
            LogFormatter.createLogValue(context),
            LogFormatter.createLogDetail(context)
        )
    }

    private fun logClickSelectTheme(paramTheme: Int) {
        LogManager.recordBaseLog(
            "theme_setting_page",
            "theme_colour_click",
            LogFormatter.createLogLabel(context, 1).putParam0("PARAM_0", paramTheme),
            LogFormatter.createLogValue(context),
            LogFormatter.createLogDetail(context)
        )
    }

    private fun startChangeAppNightStyle() {
        // finish, onBackPressed and onStop can all call this as the page closes. The 500 ms
        // throttle on this key stops repeat runs inside that window.
        if (!ClickThrottle.isAllowed("startChangeAppNightStyle", 500)) {
            return
        }
        val localUiMode = getLocalUiMode()
        val pageUiMode = NightModeUtils.getUiMode(this)
        // initUiMode copied NightModeUtils' mode into the local mode on create. So a difference
        // here means the user really changed it.
        if (isChangeFormUser && pageUiMode != localUiMode) {
            SkinPage.setCurrentSharedMode(SkinPage.currentSharedMode() + 1)
            // 1 = day, 2 = night, anything else follows the system
            when (localUiMode) {
                1 -> SkinPage.fromContext(this)?.applyDayMode()
                2 -> SkinPage.fromContext(this)?.applyAuto()
                else -> SkinPage.fromContext(this)?.applyFollowSystem()
            }
        }
        if (isChangeFormUser) {
            ActivityLifecycleHelper.setThemeChanging(false)
        }
    }

    private fun syncThemeSelect() {
        if (SkinPage.isApi28OrLater()) {
            val uiMode = getLocalUiMode()
            // A toggle is shown as on only when the local mode is -1, which means follow system.
            followSystemToggle.setChecked(uiMode == -1)
            lightSelector.isSelected = !ColorResolver.isDarkMode(this)
            darkSelector.isSelected = ColorResolver.isDarkMode(this)
        } else {
            // Below API 28, the follow-system row is hidden and the toggle is forced off, so only
            // light or dark can be chosen.
            followSystemToggle.setChecked(false)
            followSystemLayout.visibility = View.GONE
            lightSelector.isSelected = !ColorResolver.isDarkMode(this)
            darkSelector.isSelected = ColorResolver.isDarkMode(this)
        }
    }

    override fun finish() {
        startChangeAppNightStyle()
        super.finish()
    }

    override fun onBackPressed() {
        startChangeAppNightStyle()
        super.onBackPressed()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        when {
            (v === lightLayout || v === darkLayout) && SkinPage.isApi28OrLater() && getLocalUiMode() == -1 -> {
                ToastUtils.showShortMessage(this, "关闭主题跟随系统后才可手动切换")
            }
            v === lightLayout -> {
                isChangeFormUser = true
                changeDayModel()
                lightSelector.isSelected = true
                darkSelector.isSelected = false
                logClickSelectTheme(1)
            }
            v === darkLayout -> {
                isChangeFormUser = true
                changeNightModel()
                lightSelector.isSelected = false
                darkSelector.isSelected = true
                logClickSelectTheme(2)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme_setting)
        initCommonTopBarView()
        setTopBarTitle("主题设置")
        lightLayout.setOnClickListener(this)
        darkLayout.setOnClickListener(this)
        followSystemToggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                changeNightFollowSystem()
            } else {
                if (ColorResolver.isDarkMode(this)) {
                    changeNightModel()
                } else {
                    changeDayModel()
                }
            }
            isChangeFormUser = true
            // The selector refresh runs 500 ms later and the log runs 600 ms later. That order
            // lets the mode change settle before the selectors and the logged theme are read.
            followSystemToggle.postDelayed({
                syncThemeSelect()
            }, 500)
            followSystemToggle.postDelayed({
                logClickFollowSystem()
            }, 600)
        }

        // This runs after the toggle listener is attached and sets the starting local mode that
        // startChangeAppNightStyle compares against.
        initUiMode()
    }

    override fun isSupportedSkin() = true

    override fun onResume() {
        super.onResume()
        syncThemeSelect()
    }

    override fun onStop() {
        // This runs before super.onStop, so the skin is applied while the activity is still in the
        // started state.
        startChangeAppNightStyle()
        super.onStop()
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        rootView?.setBackgroundColor(ColorResolver.getColor(this, R.color.def_page_bg))
    }

    private fun changeDayModel() {
        changeLocalDayNightModel(1)
    }

    private fun changeNightFollowSystem() {
        changeLocalDayNightModel(-1)
    }

    private fun changeNightModel() {
        changeLocalDayNightModel(2)
    }

    private fun getLocalUiMode(): Int {
        // MODE_NIGHT_YES maps to 2 and MODE_NIGHT_NO maps to 1. Every other value, including the
        // unspecified default, reads as -1 (follow system).
        return when (delegate.localNightMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> 2
            AppCompatDelegate.MODE_NIGHT_NO -> 1
            else -> -1
        }
    }
}
