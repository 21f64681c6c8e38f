/*
 * Stores a new use area, swaps the theme to suit it, and then restarts the app. Choosing "中国香港"
 * saves the current theme and forces theme 2. Choosing any other area restores and clears that
 * saved theme if one exists.
 */
package quicklogin

import android.content.Intent
import app.common2.PreferenceUtils
import app.core.ActivityStack
import com.veldato.maiduidui.WelcomeActivity
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.model.AppInfoModel
import theme.ThemeUtils
import kotlin.system.exitProcess

class RegionSwitcher(val hostActivity: BaseActivity) {

    fun applyUseArea(useArea: String, restart: Boolean = true) {
        if ("中国香港" == useArea) {
            // The theme is saved before setUseArea, so the one in force before the switch can be
            // restored later.
            PreferenceUtils.put("THEME_BEFORE_HK_AREA_DISABLE", ThemeUtils.getCurrentTheme(hostActivity));
        }
        AppInfoModel.setUseArea(useArea)

        if (useArea == "中国香港") {
            ThemeUtils.setTheme(hostActivity, 2)
        } else {
            // Nothing is restored when no theme is saved (a saved -1 is follow-the-system); the
            // saved theme is removed once restored.
            if (PreferenceUtils.contains("THEME_BEFORE_HK_AREA_DISABLE")) {
                ThemeUtils.setTheme(hostActivity, PreferenceUtils.getInt("THEME_BEFORE_HK_AREA_DISABLE", -1))
                PreferenceUtils.remove("THEME_BEFORE_HK_AREA_DISABLE")
            }
        }

        // With restart false, the method ends here, after the area and theme are stored.
        if (!restart) return

        // The restart runs 500 ms later through the activity's UI task queue.
        hostActivity.postUiTask(Runnable { restartApp(this) }, 500)
    }

    companion object {
        private fun restartApp(switcher: RegionSwitcher) {
            try {
                val pm = switcher.hostActivity.packageManager
                // The launch intent is started in a cleared new task, and then the process is
                // killed and exits.
                val intent = pm.getLaunchIntentForPackage(switcher.hostActivity.packageName)
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                switcher.hostActivity.startActivity(intent)

                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            } catch (e: Exception) {
                // If any step throws, all stacked activities are finished and WelcomeActivity is
                // started instead, without killing the process.
                ActivityStack.getInstance().finishAll()
                val intent2 = Intent(switcher.hostActivity, WelcomeActivity::class.java)
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                switcher.hostActivity.startActivity(intent2)
                switcher.hostActivity.finish()
            }
        }
    }
}
