/*
 * Shows a VIP card's continuous sign-in strip and its sign button from a MissionInfo. setData
 * stores the mission and has bindSignItems mark each TaskSignItemModel as signed or today and
 * attach its reward prompt. It then picks the status icon and registers this view as click
 * listener, so clicks are handled only after setData. A rule click opens a description dialog, and
 * a status click asks newVipCardSignCallback to sign.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.util5.ClickThrottle
import com.veldato.maiduidui.R
import com.veldato.maiduidui.databinding.ViewSingleVipSignBinding
import com.veldato.maiduidui.http.model.MissionInfo
import com.veldato.maiduidui.http.model.TaskSignItemModel
import com.veldato.maiduidui.lib.ui.dialog.MddDialog

/**
 * VIP会员卡片内补签布局
 */
class ModuleNewVipCardInnerSignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    private var missionInfo: MissionInfo? = null
    var newVipCardSignCallback: NewVipCardSignCallback? = null

    /**
     * This list is reused across setData calls and cleared at the start of each bind, so items
     * never accumulate.
     */
    private val signItems = mutableListOf<TaskSignItemModel>()

    init {
        setBackgroundResource(R.drawable.module_new_vip_card_sign_bg)
    }

    private val binding = ViewSingleVipSignBinding.inflate(LayoutInflater.from(context), this)

    private fun bindSignItems(missionInfo: MissionInfo) {
        signItems.clear()
        val continueSignInMission = missionInfo.continueSignInMission
        if (continueSignInMission == null) {
            binding.vVipSignList.bindSignTask(listOf())
            return
        }
        // Maps a day number to its reward text. Entries with no day or an empty reward are
        // skipped, and a later entry for the same day replaces an earlier one.
        val rewardPromptMap = HashMap<Int, String?>()
        continueSignInMission.signInDayList?.let {
            signItems.addAll(it)
        }
        val rewardSources = missionInfo.rewardList
        if (!rewardSources.isNullOrEmpty()) {
            rewardSources.forEach {
                if (it.day != null
                    && it.reward.isNullOrEmpty().not()
                ) {
                    rewardPromptMap[it.day!!] = it.reward
                }
            }
        }
        val signStepLen = signItems.size
        // Guards the modulo below, which would throw on a zero-length cycle.
        if (signStepLen <= 0) {
            return
        }
        // Folds the streak into one cycle of signStepLen days. With 7 days, a streak of 9 gives 2.
        // A positive multiple such as 14 gives 7 rather than 0, so a finished cycle shows every
        // day signed.
        var continueDays = continueSignInMission.continueDays % signStepLen
        if (continueSignInMission.continueDays > 0 && continueDays == 0) {
            continueDays = signStepLen
        }
        // If the cycle is complete but today is not signed yet, the strip restarts. With 7 days, a
        // streak of 14 and isTodaySignIn 0 gives 0.
        if (continueSignInMission.isTodaySignIn == 0 && continueDays == signStepLen) {
            continueDays = 0
        }

        // With 7 days and a streak of 2, signing today highlights index 1, the day just signed.
        // Not signing highlights index 2, the next day to sign.
        val curStepIdx = if (continueSignInMission.isTodaySignIn == 1) {
            continueDays - 1 // 签到后高亮步骤等于连续签到天数
        } else {
            continueDays // 不显示签到高亮天数
        }

        var tagNextDayIdx = -1
        for (i in signItems.indices) { // 没有补签前-当前高亮dl是下一个，补签后-当前高亮dl是当天
            signItems[i].isSign = continueDays > i
            signItems[i].isToday = i == curStepIdx
            if (curStepIdx == i) {
                tagNextDayIdx = 0
            } else if (tagNextDayIdx >= 0) {
                tagNextDayIdx += 1
            }
            if (rewardPromptMap.containsKey(signItems[i].dayN)) {
                signItems[i].rewardPrompt = rewardPromptMap[signItems[i].dayN]
            }
        }

        binding.vVipSignList.bindSignTask(signItems)
    }

    override fun onClick(v: View?) {
        if (!ClickThrottle.canClick(1000)) {
            return
        }
        when (v) {
            binding.tvSignRuleDescription -> {
                // No dialog is shown when the mission or its description is null.
                missionInfo?.description?.let {
                    MddDialog.builder(context)
                        .title(context.getString(R.string.home_vip_sign_rule))
                        .message(it).contentGravity(Gravity.START)
                        .btnCenter(context.getString(R.string.home_vip_sign_i_know))
                        .forceNightMode(true)
                        .show()
                }
            }
            binding.imgSignStatus -> {
                val newItemTodaySign =
                    missionInfo?.continueSignInMission?.isTodaySignIn == 1  // 今天已经签了
                if (newItemTodaySign) {
                    return
                }
                // Any isTodaySignIn value other than 0 or 1, or a missing mission, results in no
                // callback.
                val newItemTodaySignNone =
                    missionInfo?.continueSignInMission?.isTodaySignIn == 0 // 今天未签
                if (newItemTodaySignNone) {
                    missionInfo?.continueSignInMission?.let {
                        newVipCardSignCallback?.onSign(it.missionUuid)
                    }
                }
            }
        }
    }

    /**
     * This can be called again with new data; the items are rebuilt and the listeners reassigned
     * each time.
     */
    fun setData(missionInfo: MissionInfo) {
        this.missionInfo = missionInfo
        bindSignItems(missionInfo)
        val newItemTodaySign = missionInfo.continueSignInMission?.isTodaySignIn == 1
        if (newItemTodaySign) {
            binding.imgSignStatus.setImageResource(R.drawable.ic_vip_module_sign_true)
        } else {
            binding.imgSignStatus.setImageResource(R.drawable.ic_vip_module_sign_none)
        }
        binding.tvSignRuleDescription.setOnClickListener(this)
        binding.imgSignStatus.setOnClickListener(this)
    }

    /**
     * Receives the missionUuid of the continuous sign-in mission when the unsigned status icon is
     * tapped.
     */
    interface NewVipCardSignCallback {
        fun onSign(missionUuid: Long)
    }
}
