/*
 * Decides whether the live room's share-screen button is shown and which of two image views
 * carries it. isShareScreenEnabled is the single gate, used by both updateVisibility and
 * showIfEnabled. Portrait uses ivShareScreen, placed just below the activity's push layout, while
 * landscape uses ivShareScreenMenu. showIfEnabled only ever makes one view visible and never hides
 * the other, so it relies on hideAll or updateVisibility having cleared them first.
 */
package app.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ad.shortvideo.pendant.LiveConfig
import app.common.LiveSessionManager
import app.util5.DisplayUtils
import com.veldato.maiduidui.activity.LiveRoomActivity
import com.veldato.maiduidui.fragment.FragmentClientLiveRoom
import com.veldato.maiduidui.model.AppInfoModel

class ShareScreenController(
    val hostFragment: FragmentClientLiveRoom,
    val ivShareScreen: ImageView,
    val ivShareScreenMenu: ImageView
) {

    fun updateVisibility() {
        if (isShareScreenEnabled()) {
            if (DisplayUtils.isPortrait(hostFragment.context)) {
                val layoutParams = ivShareScreen.layoutParams as ViewGroup.MarginLayoutParams
                if (ivShareScreen.layoutParams is ViewGroup.MarginLayoutParams) {
                    val activity = hostFragment.tagActivity as LiveRoomActivity
                    val pushParam = activity.calculatePushLayoutParamsForLandscapeStyle()
                    // Places the button 10 dp below the push layout's top margin. When the
                    // activity returns no push parameters, the margin is left as it was.
                    val shareScreenTopMargin = DisplayUtils.dpToPx(hostFragment.context, 10.0f)
                    if (pushParam != null) {
                        layoutParams.topMargin = pushParam.topMargin + shareScreenTopMargin
                    }
                }
                ivShareScreen.visibility = View.VISIBLE
                ivShareScreenMenu.visibility = View.GONE
            } else {
                ivShareScreen.visibility = View.GONE
                ivShareScreenMenu.visibility = View.VISIBLE
            }
        } else {
            // When disabled, both views are hidden whatever the orientation.
            ivShareScreen.visibility = View.GONE
            ivShareScreenMenu.visibility = View.GONE
        }
    }

    fun isShareScreenEnabled(): Boolean {
        val activity = hostFragment.tagActivity
        if (activity != null && activity is LiveRoomActivity) {
            val shareScreenUiCase = activity.shareScreenUiCase
            // An active share in the activity's share-screen case suppresses the button, whatever
            // the session flags say.
            if (shareScreenUiCase != null && shareScreenUiCase.isSharing) {
                return false
            }
        }
        // Otherwise all four conditions must hold: a replay session, showType2 equal to 1,
        // LiveConfig locked, and the feature enabled in AppInfoModel.
        return LiveSessionManager.instance.isReplay &&
            LiveSessionManager.instance.showType2 == 1 &&
            LiveConfig.isLiveLocked &&
            AppInfoModel.enableLiveShareScreen()
    }

    fun hideAll() {
        ivShareScreenMenu.visibility = View.GONE
        ivShareScreen.visibility = View.GONE
    }

    fun showIfEnabled() {
        if (isShareScreenEnabled()) {
            if (DisplayUtils.isPortrait(hostFragment.context)) {
                ivShareScreen.visibility = View.VISIBLE
            } else {
                ivShareScreenMenu.visibility = View.VISIBLE
            }
        }
    }
}
