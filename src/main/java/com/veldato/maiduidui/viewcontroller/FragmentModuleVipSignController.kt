/*
 * Drives the VIP sign-in part of a FragmentModule2 page: it submits the sign request, routes the
 * result back to the fragment, shows the award dialog and the mission popup, and marks sign-task
 * items for the open animation. A sign request goes from submitSignVip into the lazily built
 * TaskCenterViewModel, and its observer calls fragment.vipSignSuccess or shows a toast. The popup
 * listeners are read only when showMissionPop runs, so set them before that call.
 */
package com.veldato.maiduidui.viewcontroller

import app.callback.BooleanCallback
import app.common.toast.ToastUtils
import app.dialog2.TaskAwardDialog
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.dialog.VipSignInSuccessDialog
import com.veldato.maiduidui.fragment.FragmentModule2
import com.veldato.maiduidui.http.model.TaskAwardResultModel
import com.veldato.maiduidui.http.model.TaskSignModel
import com.veldato.maiduidui.http.model.VipSignInMissionPopModel
import com.veldato.maiduidui.http.params.TaskAwardParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.viewmodel.TaskCenterViewModel

class FragmentModuleVipSignController(fragment: FragmentModule2) {

    /**
     * Companion state is shared by every controller instance, so a value set through one is seen
     * by all.
     */
    companion object {
        // 用于标记show open动画
        var showOpenAnim = true
    }


    /**
     * Holds the award dialog currently shown, so the next showSignAwardDialog call can dismiss it
     * first.
     */
    var dialog: TaskAwardDialog? = null
    /**
     * The popup receives the value these fields hold at show time, so reassigning them afterwards
     * does not change a popup already shown.
     */
    var clickCloseListener: BooleanCallback? = null
    var clickRouteListener: VipSignInSuccessDialog.ClickRouteListener? = null

    val vipSignInSuccessDialog by lazy { VipSignInSuccessDialog() }

    /**
     * The observer is registered once, on first access, with the fragment as lifecycle owner;
     * submitVipSign is what triggers that first access.
     */
    val taskCenterViewModel by lazy {
        TaskCenterViewModel().apply {
            vipSignInResults().observe(fragment) {
                when (it.status) {
                    Status.LOADING -> {
                    }
                    Status.SUCCESS -> {
                        // fromModuleType falls back to -1 when the param is missing or is not a
                        // TaskAwardParam.
                        fragment.vipSignSuccess(it.data, (it.param as? TaskAwardParam)?.fromModuleType ?: -1)
                    }
                    Status.ERROR -> {
                        ToastUtils.showShortMessage(fragment.activity, it.message)
                    }
                    else -> {
                        ToastUtils.showResString(
                            fragment.activity,
                            R.string.player_network_error_pls_tips
                        )
                    }
                }
            }
        }
    }


    /**
     * Affects only later showMissionPop calls.
     */
    fun clearListeners() {
        clickCloseListener = null
        clickRouteListener = null
    }

    /**
     * For example, when showOpenAnim is false, each item of type 35 with a non-null sign-task
     * model gets false; other items are left untouched.
     */
    fun applyShowOpenAnim(moduleCategoryList: MutableList<ModuleDataWrapper>) {
        moduleCategoryList.forEach {
            // 35: VIP签到任务模块
            if (it.itemType == 35) {
                it.vipModuleSignTaskModel?.isShowOpenAnim = showOpenAnim
            }
        }
    }

    fun showSignAwardDialog(
        activity: BaseActivity,
        signInfo: TaskSignModel?,
        signResultModel: TaskAwardResultModel?
    ) {
        // Nothing is shown if signInfo is null or no award matches the current continueDays.
        signInfo ?: return
        // 获取要显示的任务奖励
        val targetAwards = signInfo.findTaskAwardByDay(signInfo.continueDays) ?: return

        // Keeps at most one award dialog open.
        dialog?.apply {
            this.dismiss()
            dialog = null
        }

        // The VIP mode is set before show(), and the success style, awards and sign switch are
        // applied after it.
        TaskAwardDialog(activity).apply {
            setVipSignInTask(true)
            show()
            showSuccessStyle()
            bindAwards(signResultModel, false)
            updateSignSwitch(false)
            dialog = this
        }
    }

    fun showMissionPop(activity: BaseActivity, missionPop: VipSignInMissionPopModel?) {
        // The single lazily built DialogFragment is reused, so it is not shown again while it is
        // still added.
        if (vipSignInSuccessDialog.isVisible || vipSignInSuccessDialog.isAdded) {
            return
        }

        vipSignInSuccessDialog.setMissionPop(missionPop)
        vipSignInSuccessDialog.show(activity.supportFragmentManager)
        vipSignInSuccessDialog.setClickCloseListener(clickCloseListener)
        vipSignInSuccessDialog.setClickRouteListener(clickRouteListener)
    }

    fun submitVipSign(param: TaskAwardParam) {
        taskCenterViewModel.vipSign(param)
    }
}
