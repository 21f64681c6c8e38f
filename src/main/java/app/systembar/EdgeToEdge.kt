package app.systembar

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * This object creates abstraction for developer to add padding to any layout easily,
 * but also it's easy to control what to add padding for.
 *
 * @see [EdgeToEdge.enableInsetsPadding]
 * @see [EdgeToEdge.enableNavigationBarPadding]
 * @see [EdgeToEdge.enableStatusBarPadding]
 * @see [EdgeToEdge.enableSystemBarsPadding]
 */
object EdgeToEdge {

    const val scrimColor = 0x7F000000

    /**
     * Applies bottom padding equal to the height of the navigation bar to the given [view].
     */
    private fun applyNavigationBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Left and right take the navigation bar insets too, and the current top padding is kept
        // so a status bar padding already applied survives.
        view.setPadding(navBarInsets.left, view.paddingTop, navBarInsets.right, navBarInsets.bottom)
        // Returned unconsumed, so child views can still read the same insets.
        return insets
    }

    /**
     * Applies top padding equal to the height of the status bar to the given [view].
     */
    private fun applyStatusBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Keeps the current bottom padding, while left and right come from the status bar insets.
        view.setPadding(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, view.paddingBottom)
        return insets
    }

    /**
     * Applies padding equal to the height of the navigation bar and or the status bar to the given [view].
     */
    private fun applyInsetsForTypes(types: Int, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // systemBars() covers both bars, so left and right always follow it. Top and bottom use
        // the insets only when types has the matching bit, otherwise the current padding stays.
        // For example, types = statusBars() pads the top and leaves the bottom as it was.
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            systemBarsInsets.left,
            if (types and WindowInsetsCompat.Type.statusBars() != 0) systemBarsInsets.top else view.paddingTop,
            systemBarsInsets.right,
            if (types and WindowInsetsCompat.Type.navigationBars() != 0) systemBarsInsets.bottom else view.paddingBottom
        )
        return insets
    }


    /**
     * Applies padding equal to the insets height to the given view.
     */
    private fun applySystemBarsInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // All four sides are overwritten, so any padding the layout set on this view is lost.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    /**
     * Adds auto bottom padding equal to navigation bar height when the layout is rooted.
     */
    fun enableNavigationBarPadding(activity: AppCompatActivity) {
        val rootLayout = activity.findViewById<FrameLayout>(android.R.id.content)
        // A view holds only one such listener, so calling another enable method on the same
        // content view replaces this one rather than combining with it.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { view, insets ->
            applyNavigationBarInsets(view, insets)
        }
        // Asks for a fresh dispatch so the padding is applied even if insets were already
        // delivered before the listener was set.
        ViewCompat.requestApplyInsets(rootLayout)
    }

    /**
     * Adds auto top padding equal to status bar height when the layout is rooted.
     */
    fun enableStatusBarPadding(activity: AppCompatActivity) {
        val rootLayout = activity.findViewById<FrameLayout>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { view, insets ->
            applyStatusBarInsets(view, insets)
        }
        ViewCompat.requestApplyInsets(rootLayout)
    }

    /**
     * Adds auto padding to the layout equal to the corresponding insets,
     * i.e. status bars and navigation bars, with ability to control toggle them using [types].
     * @param types Can be [WindowInsetsCompat.Type.statusBars], [WindowInsetsCompat.Type.navigationBars], or both.
     */
    fun enableInsetsPadding(activity: AppCompatActivity, types: Int) {
        val rootLayout = activity.findViewById<FrameLayout>(android.R.id.content)
        // make the background transparent
        rootLayout.setBackgroundColor(Color.TRANSPARENT)
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { view, insets ->
            applyInsetsForTypes(types, view, insets)
        }
        ViewCompat.requestApplyInsets(rootLayout)
    }

    /**
     * Adds auto padding equal to the root layout of any view, fragment or activity.
     */
    fun enableSystemBarsPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applySystemBarsInsets(v, insets)
        }
        // call applyInsets once the views are attached
        ViewCompat.requestApplyInsets(view)
    }

    /**
     * Changes app icons color of the navigation bar
     */
    fun setLightNavigationBars(activity: AppCompatActivity, lightNavigationBars: Boolean) {
        val windowInsetsController =
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)

        // From R the controller is used. Below R the whole systemUiVisibility is overwritten, so
        // other flags such as the light status bar flag are cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController.setAppearanceLightNavigationBars(lightNavigationBars)
        } else {
            activity.window.decorView.systemUiVisibility =
                if (lightNavigationBars) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0
        }
    }

    /**
     * Changes app icons color of the status bar
     */
    fun setLightStatusBars(activity: AppCompatActivity, lightStatusBars: Boolean) {
        val windowInsetsController =
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = lightStatusBars
    }

    /**
     * Changes both status and navigation bars to the same color.
     */
    fun setSystemBarsColor(activity: AppCompatActivity, colorInt: Int) {
        activity.window.statusBarColor = colorInt
        activity.window.navigationBarColor = colorInt
        // navigationBarDividerColor exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.navigationBarDividerColor = colorInt
        }
    }

    /**
     * Changes appearance of both status and navigation bars
     */
    fun setLightSystemBars(
        activity: AppCompatActivity,
        lightStatusBars: Boolean,
        lightNavigationBars: Boolean
    ) {
        val windowInsetsController =
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = lightStatusBars
        windowInsetsController.isAppearanceLightNavigationBars = lightNavigationBars
    }


    /**
     * For backward compatibility and calling it in an adapter
     * or whenever current [AppCompatActivity] is not available
     */
    fun applyLightNavigationBarFlag(activity: Activity, lightNavigationBar: Boolean) {
        activity.window.let {
            val sdk = Build.VERSION.SDK_INT
            // Below O the flag is 0, so the OR changes nothing. Passing false never clears a flag
            // set earlier.
            if (sdk >= Build.VERSION_CODES.M && lightNavigationBar) {
                val flag =
                    if (sdk >= Build.VERSION_CODES.O) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0
                it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or flag
            }
        }
    }

    /**
     * For backward compatibility and calling it in an adapter
     * or whenever current [AppCompatActivity] is not available
     */
    fun setLightStatusBarsFlags(activity: Activity, lightStatusBar: Boolean) {
        activity.window.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Replaces the whole flag set, so a light navigation bar flag set earlier is
                // cleared, and LAYOUT_STABLE stays set either way.
                window.decorView.systemUiVisibility =
                    if (lightStatusBar) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    /**
     * Sets the light navigation bar flag when [isLight] is true, clears it otherwise.
     */
    fun setLightNavigationBarFlag(window: Window, isLight: Boolean) {
        // The light navigation bar flag exists from O, and on earlier versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemUiVisibility = window.decorView.systemUiVisibility
            if (isLight)
                window.decorView.systemUiVisibility =
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else
                window.decorView.systemUiVisibility =
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    /**
     * Enables making system bars transparent by default
     */
    fun enableEdgeToEdge(
        activity: AppCompatActivity,
        insetsControllerType: Int = WindowInsetsCompat.Type.systemBars(),
        isDarkStatusBar: Boolean = true,
        isDarkNavigationBar: Boolean = true,
        barColor: Int = Color.TRANSPARENT
    ) {
        // The dark flags and bar colour are passed on unchanged.
        SystemBarUtil.makeSystemBarsTransparent(
            activity,
            isDarkStatusBar,
            isDarkNavigationBar,
            barColor
        )
    }
}
