/*
 * Dialog extensions that suppress the window's status and navigation bar background views and set
 * light-bar flags on the decor view. The hide functions install a hierarchy-change listener on the
 * decor view. They therefore affect only background children added after the call, so they must
 * run before those views are created. Each hide call replaces any listener already on the decor
 * view. Calling both hide functions leaves only the last one active.
 */
package app.systembar

import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.ViewGroup

/**
 * Hides the navigation bar and status bar background views.
 * Use it for true edge-to-edge bottom sheets and dialogs.
 */
fun Dialog.hideNavigationAndStatusBarBackgrounds() {
    window?.apply {
        (decorView as ViewGroup).apply {
            // Replaces any listener previously set on this decor view.
            setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    when (child?.id) {
                        android.R.id.navigationBarBackground,
                        android.R.id.statusBarBackground -> {
                            // The view stays in the hierarchy and keeps its layout, but with zero
                            // horizontal scale it covers no pixels.
                            child.scaleX = 0F // trick views layout to never be drawn
                        }
                    }
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {}
            })
        }
    }
}

fun Dialog.hideStatusBarBackground() {
    window?.apply {
        (decorView as ViewGroup).apply {
            setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    when (child?.id) {
                        android.R.id.statusBarBackground -> {
                            child.scaleX = 0F // trick views layout to never be drawn
                        }
                    }
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {}
            })
        }
    }
}

fun Dialog.setDialogLightNavigationBars(lightNavigationBar: Boolean) {
    window?.let {
        val sdk = Build.VERSION.SDK_INT
        // On API 23 to 25 the flag is 0, so the OR changes nothing. Passing false leaves existing
        // flags untouched.
        if (sdk >= Build.VERSION_CODES.M && lightNavigationBar) {
            val flag =
                if (sdk >= Build.VERSION_CODES.O) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0
            // OR keeps every other flag already set on the decor view.
            it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or flag
        }
    }
}

fun Dialog.setDialogLightStatusBars(isLight: Boolean) {
    window?.apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLight) {
                // Plain assignment wipes all other flags, including a light navigation flag from
                // setDialogLightNavigationBars. Call this first when using both.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }
}
