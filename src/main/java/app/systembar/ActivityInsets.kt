/*
 * Extension helpers that read system bar insets from the activity's content view and hide or show
 * bars through the window's insets controller. The height and visibility queries go through
 * getRootInsets. That returns null while the content view is not attached to a window, so callers
 * then fall back to 0 or false. Hide and show calls go through getInsetsControllerOf, and a null
 * window makes the whole block a no-op.
 */
package app.systembar

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.getNavigationBarHeight(): Int {
    return getRootInsets()?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
}

fun FragmentActivity.getStatusBarHeight(): Int {
    return getRootInsets()?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
}

fun FragmentActivity.isNavigationBarVisible(): Boolean {
    // Both checks must pass. A bar reported visible whose inset lies only on the left or right has
    // bottom 0, so this returns false.
    val rootInsets = getRootInsets() ?: return false
    return rootInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
            && rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
}

fun FragmentActivity.hideNavigationBars() {
    getInsetsControllerOf(window)?.apply {
        hide(WindowInsetsCompat.Type.navigationBars())
        // Hidden bars stay reachable, because a swipe brings them back temporarily.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun Activity.hideSystemBars() {
    // Lets content draw behind the bar area. showSystemBars restores fitting with true.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    getInsetsControllerOf(window)?.apply {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun FragmentActivity.showNavigationBars() {
    getInsetsControllerOf(window)?.apply {
        show(WindowInsetsCompat.Type.navigationBars())
        // Requests dark navigation icons on every show, whatever the earlier appearance was.
        isAppearanceLightNavigationBars = true
    }
}

fun Activity.showSystemBars() {
    WindowCompat.setDecorFitsSystemWindows(window, true)
    getInsetsControllerOf(window)?.show(WindowInsetsCompat.Type.systemBars())
}

fun FragmentActivity.getRootInsets(): WindowInsetsCompat? {
    val contentRootView = findViewById<View>(android.R.id.content)
    return ViewCompat.getRootWindowInsets(contentRootView)
}

fun getInsetsControllerOf(window: Window?): WindowInsetsControllerCompat? {
    // With no window there is no decor view to build a controller from.
    window ?: return null
    return WindowCompat.getInsetsController(window, window.decorView)
}
