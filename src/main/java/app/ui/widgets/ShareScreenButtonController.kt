/*
 * Decides where the share-screen entry appears in the live room. isShareScreenAvailable checks the
 * host LiveRoomActivity's sharing state and then session and config flags. updateVisibility uses
 * that result to show the standalone button in landscape or the menu entry in portrait, and hides
 * both otherwise. hideAll and showIfAvailable toggle the same pair, but showIfAvailable only makes
 * one view visible and leaves the other as it was.
 */
package app.ui.widgets

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.LiveSessionManager
import app.common2.DensityUtils
import com.veldato.maiduidui.activity.LiveRoomActivity
import com.veldato.maiduidui.fragment.FragmentClientLiveRoom
import com.veldato.maiduidui.model.AppInfoModel
import ad.shortvideo.pendant.LiveConfig

class ShareScreenButtonController(
    private val hostFragment: FragmentClientLiveRoom,
    private val ivShareScreen: ImageView,
    private val ivShareScreenMenu: ImageView,
) {

    fun isShareScreenAvailable(): Boolean {
        val activity = hostFragment.tagActivity
        if (activity != null && activity is LiveRoomActivity) {
            // An active share turns the entry off whatever the other flags say; when the activity
            // is null or not a LiveRoomActivity, this check is skipped.
            if (activity.getShareScreenUiCase()?.isSharing() == true) {
                return false
            }
        }
        // All four must hold: the session is a replay, getShowType2 equals 1,
        // LiveConfig.isLiveLocked is set, and the app-info switch is on.
        return LiveSessionManager.getInstance()
            .isReplay() && LiveSessionManager.getInstance()
            .getShowType2() == 1 && LiveConfig.isLiveLocked && AppInfoModel.enableLiveShareScreen()
    }

    fun updateVisibility() {
        if (isShareScreenAvailable()) {
            if (DensityUtils.isLandscape(hostFragment.context)) {
                //横屏情况下显示共享按钮
                val layoutParams = ivShareScreen.layoutParams as ViewGroup.MarginLayoutParams
                if (ivShareScreen.layoutParams is ViewGroup.MarginLayoutParams) {
                    val pushLayoutParams =
                        (hostFragment.tagActivity as LiveRoomActivity).calculatePushLayoutParamsForLandscapeStyle()
                    val defaultMargin = DensityUtils.dp2px(hostFragment.context, 10f)
                    pushLayoutParams?.let {
                        // The button's top margin follows the landscape push layout's top margin
                        // plus 10dp; if that layout is null, the margin keeps its current value.
                        layoutParams.topMargin = it.topMargin + defaultMargin
                    }

                }
                ivShareScreen.visibility = View.VISIBLE
                ivShareScreenMenu.visibility = View.GONE
            } else {
                //竖屏情况下更多按钮弹窗显示
                ivShareScreen.visibility = View.GONE
                ivShareScreenMenu.visibility = View.VISIBLE
            }
        } else {
            ivShareScreen.visibility = View.GONE
            ivShareScreenMenu.visibility = View.GONE
        }
    }

    fun hideAll() {
        ivShareScreenMenu.visibility = View.GONE
        ivShareScreen.visibility = View.GONE
    }

    fun showIfAvailable() {
        if (isShareScreenAvailable()) {
            if (DensityUtils.isLandscape(hostFragment.context)) {
                ivShareScreen.visibility = View.VISIBLE
            } else {
                ivShareScreenMenu.visibility = View.VISIBLE
            }
        }
    }

}
