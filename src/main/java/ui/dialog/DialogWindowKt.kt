/*
 * Extension functions that adjust a dialog window's system bars. The two hide functions put a
 * hierarchy listener on the decor view that sets scaleX to 0 on bar background views as they are
 * added. Each listener replaces any one set before, so only the last hide call stays in effect.
 * The other two functions write systemUiVisibility flags, gated on the API level.
 */
package ui.dialog

import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.ViewGroup

/**
 * 隐藏状态栏和导航栏的背景视图
 */
fun Dialog.hideSystemBarBackgrounds() {
    // A dialog without a window is left unchanged.
    val window = window ?: return
    val decorView = window.decorView as ViewGroup
    decorView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child?.id == android.R.id.navigationBarBackground ||
                child?.id == android.R.id.statusBarBackground) {
                // Only children added after the listener is installed are caught, so this must be
                // called before the bar backgrounds are attached. A scale of 0 leaves the view in
                // the hierarchy but draws nothing.
                child?.scaleX = 0f
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    })
}

/**
 * 隐藏状态栏的背景视图
 */
fun Dialog.hideStatusBarBackground() {
    val window = window ?: return
    val decorView = window.decorView as ViewGroup
    decorView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            // A match on the id proves that child is non-null, so no safe call is needed here.
            if (child?.id == android.R.id.statusBarBackground) {
                child.scaleX = 0f
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    })
}

/**
 * 在 Android O 及以上为导航栏启用浅色模式（深色图标）
 */
fun Dialog.setLightStatusBar(light: Boolean) {
    val window = window ?: return
    val sdkInt = Build.VERSION.SDK_INT
    // On M through N the OR adds 0 and the flags are unchanged. Passing false never clears a flag
    // set earlier.
    if (sdkInt >= Build.VERSION_CODES.M && light) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            (if (sdkInt >= Build.VERSION_CODES.O) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0)
    }
}
/**
 * 设置状态栏为浅色模式（深色图标）或恢复默认，布局保持稳定
 * @param immersive true 状态栏使用深色图标；false 仅保留稳定布局
 */
fun Dialog.setImmersiveMode(immersive: Boolean) {
    val window = window ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The whole flag set is replaced instead of OR-ed in, so flags added earlier, such as the
        // light navigation bar, are cleared. Below M nothing changes.
        window.decorView.systemUiVisibility = if (immersive) {
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
