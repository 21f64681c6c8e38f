/*
 * Decides whether to show a top tip suggesting the user switch the app's area between the two
 * regions, and performs the switch when asked. checkAreaChangeTip checks the popup controller and
 * the last-shown timestamps in preferences, then either requests a region check or reports the tip
 * as not shown. regionObserver compares the result with the app's current area and calls
 * enableAreaChangeTip, whose callback applyAreaChange records the time, stores areaName and shows
 * the tip view. The tip's setting button calls switchArea, and the settings observer in init
 * applies areaName once the batch update stops loading. Every popup-state call uses the one key
 * "KEY_AREA_CHANGE_TIP".
 */
package com.veldato.maiduidui.uicase

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.R
import com.veldato.maiduidui.fragment.FragmentMainFirstTab
import com.veldato.maiduidui.http.model.SettingBatchModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.CheckRegionResultModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.home.ChangeAreaTopTipsView
import com.veldato.maiduidui.viewmodel.CommonViewModel
import com.veldato.maiduidui.viewmodel.MainHomeViewModel
import com.veldato.maiduidui.viewmodel.SettingViewModel

import app.event.PipEvent

import app.util5.DateUtils2
import app.util5.LegacySpUtil

import app.network.Resource

import quicklogin.RegionSwitcher

class ChangeAreaTipsUiCase(
    val activity: MainHomeActivity,
    val fragment: FragmentMainFirstTab,
    val mainHomeViewModel: MainHomeViewModel
) {

    companion object {
        private const val TAG = "ChangeAreaTipsUiCase"
    }

    /**
     * Inflated from the view stub on the first showTipsView call and null until then.
     */
    private var tipsView: ChangeAreaTopTipsView? = null
    /**
     * Set by applyAreaChange and empty until a tip has been prepared; the settings observer
     * applies nothing while it is empty.
     */
    private var areaName = ""

    private var dialog: RegionSwitcher? = null

    private var commonViewModel: CommonViewModel? = null
    private var settingViewModel: SettingViewModel? = null

    /**
     * LOADING results are ignored. Any other result that does not start a tip reports the tip as
     * not shown, so the popup controller can move on. This covers an error, null data, or a region
     * that matches the app's current area. For example, an HK result while the app is already in
     * the HK area leaves shouldChange false.
     */
    private val regionObserver = Observer<Resource<CheckRegionResultModel>?> {

        it?.apply {
            if (status == Status.LOADING) return@Observer
            var shouldChange = false

            if (status == Status.SUCCESS) {
                this.data?.apply {
                    if (isHkRegion()) {
                        if (!AppInfoModel.isHKArea(activity)) {
                            shouldChange = true
                            enableAreaChangeTip(true)
                        }
                    } else if (isMainlandRegion()) {
                        if (AppInfoModel.isHKArea(activity)) {
                            shouldChange = true
                            enableAreaChangeTip(false)
                        }
                    }
                }
            }

            if (!shouldChange) {
                mainHomeViewModel.popupController.changeToWithoutShowStatus("KEY_AREA_CHANGE_TIP")
            }
        }
    }

    /**
     * Both observers are bound to fragment.viewLifecycleOwner, which requires the fragment's view
     * to exist when this object is constructed.
     */
    init {
        dialog = RegionSwitcher(activity)
        commonViewModel = ViewModelProviders.of(fragment).get(CommonViewModel::class.java)
        commonViewModel?.checkRegionResult?.observe(
            fragment.viewLifecycleOwner,
            regionObserver
        )

        settingViewModel = ViewModelProviders.of(fragment).get(SettingViewModel::class.java)
        settingViewModel?.updateSettingBatchResults()?.observe(fragment.viewLifecycleOwner,
            Observer<Resource<List<SettingBatchModel>>?> {
                // Any status other than LOADING applies the chosen area, whether the update
                // succeeded or failed.
                if (it?.status != Status.LOADING) {
                    if (areaName.isNotEmpty()) {
                        dialog?.applyUseArea(areaName)
                    }
                }
            }
        )
    }

    /**
     * 检查APP和ip所在区域不匹配。
     */
    fun checkAreaChangeTip() {
        // Any nonzero value from the controller ends the check without requesting a region.
        val timeout =
            mainHomeViewModel.popupController.fetchAreaChangeTipStatus()
        if (timeout != 0) {
            return
        }

        // A stored value of -1 means the tip for that direction has never been shown.
        val time1 =
            LegacySpUtil.getLong("CHANGE_TO_HK_AREA_TIPS_SHOW_TIME", -1)
        val time2 =
            LegacySpUtil.getLong("CHANGE_TO_MAINLAND_AREA_TIPS_SHOW_TIME", -1)

        // An app in the HK area can only be offered the mainland tip, so it is throttled by the
        // mainland timestamp, and the reverse holds for the else branch. Each direction is offered
        // at most once per calendar day. For example, a mainland tip shown this morning makes a
        // check this evening report not shown.
        if (AppInfoModel.isHKArea(activity)) {
            if (time2 == -1L) {
                commonViewModel?.checkRegion()
            } else {
                if (DateUtils2.isSameDay(time2, System.currentTimeMillis())) {
                    mainHomeViewModel.popupController.changeToWithoutShowStatus(
                        "KEY_AREA_CHANGE_TIP"
                    )
                } else {
                    commonViewModel?.checkRegion()
                }
            }
        } else {
            if (time1 == -1L) {
                commonViewModel?.checkRegion()
            } else {
                if (DateUtils2.isSameDay(time1, System.currentTimeMillis())) {
                    mainHomeViewModel.popupController.changeToWithoutShowStatus(
                        "KEY_AREA_CHANGE_TIP"
                    )
                } else {
                    commonViewModel?.checkRegion()
                }
            }
        }
    }

    /**
     * Runs only when the popup controller invokes the enable callback. The timestamp written here
     * is what checkAreaChangeTip reads for the daily limit.
     */
    private fun applyAreaChange(isHkRegion: Boolean) {
        if (isHkRegion) {
            areaName = "中国香港"
            LegacySpUtil.putLong(
                "CHANGE_TO_HK_AREA_TIPS_SHOW_TIME",
                System.currentTimeMillis()
            )
        } else {
            areaName = "中国内地"
            LegacySpUtil.putLong(
                "CHANGE_TO_MAINLAND_AREA_TIPS_SHOW_TIME",
                System.currentTimeMillis()
            )
        }

        showTipsView(isHkRegion)
        mainHomeViewModel.popupController.changeToRunningStatus(
            "KEY_AREA_CHANGE_TIP"
        )
    }

    fun switchArea() {
        PipEvent.sender.postPosition(1)

        if (UserSession.isLoggedIn()) {
            // Logged-in users go through the settings update, and its observer in init then calls
            // applyUseArea. Users who are not logged in have the area applied at once.
            settingViewModel?.updateSettingBatch(areaName == "中国香港")
        } else {
            dialog?.applyUseArea(areaName)
        }
    }

    fun applyTopMargin() {
        val margin = fragment.computeChangeAreaTipsLayoutTopMargin()
        // A value of -1 from the fragment means no margin is available, so the current layout is
        // kept.
        if (margin == -1) return

        tipsView?.apply {
            if (visibility == View.GONE) return

            val lp = layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.topMargin = margin
                // Assigning layoutParams back is what makes the view lay out again with the new
                // margin.
                layoutParams = lp
            }
        }
    }

    fun showTipsView(isHkRegion: Boolean) {
        // Without a fragment view there is no stub to inflate, so nothing is shown.
        val view = fragment.view ?: return
        if (tipsView == null) {
            // A ViewStub can be inflated only once, hence the null check. Later calls reuse this
            // view and its listener.
            tipsView = view.findViewById<View>(R.id.changeAreaTipsViewStub).let {
                (it as ViewStub).inflate()
            } as ChangeAreaTopTipsView

            tipsView?.apply {
                listener = object : ChangeAreaTopTipsView.ChangeAreaTipsListener {
                    override fun onSettingClick() {
                        switchArea()
                        // Both buttons move the popup to its finished status, but only this one
                        // switches the area.
                        mainHomeViewModel.popupController.changeToFinishStatus(
                            "KEY_AREA_CHANGE_TIP"
                        )
                    }

                    override fun onNoTipsClick() {
                        mainHomeViewModel.popupController.changeToFinishStatus(
                                "KEY_AREA_CHANGE_TIP"
                        )
                    }
                }
            }
        }

        tipsView?.apply {
            if (isHkRegion) {
                showHongKongTips()
            } else {
                showMainlandTips()
            }

            fragment.enableChangeAreaLayoutScroll(this)

            // 计算完top变化后，才能显示出来。
            this.postDelayed({
                applyTopMargin()
                this.show()
            }, 100)
        }
    }

    fun enableAreaChangeTip(isHKArea: Boolean) {
        mainHomeViewModel.popupController.changeToEnableStatus(
            "KEY_AREA_CHANGE_TIP"
        ) {
            // applyAreaChange is passed as a callback, so the popup controller decides whether and
            // when the tip is actually prepared.
            applyAreaChange(isHKArea)
        }
    }
}
