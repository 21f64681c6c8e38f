/*
 * Claims the rewards of a follow-up module's ladder mission in one request and shows a dialog that
 * fits the award type. initViewModel must run first: it creates the view model and subscribes
 * taskAwardObserver, and init then stores the module, mission and ladder state and sends the
 * claim. A successful result goes to handleTaskAwardResult, which picks one award with
 * pickDisplayAward and opens one of four dialogs. It then reports one analytics event per ladder
 * uuid and calls handleClaimRewardSuccess. remindSwitchOn is shared: the host sets it through
 * applyRemindSwitch, and the normal dialog's listener sets it too.
 */
package com.veldato.maiduidui.pages.follow_up_detail

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.analytics2.SafeJsonObject
import app.analytics2.SensorsTracker
import app.navigation.MddRouter
import app.network.Resource
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.controller.MedalDetailController
import com.veldato.maiduidui.dialog.CommunityRewardEggNormalDialog
import com.veldato.maiduidui.dialog.CommunityRewardEggVideoDialog
import com.veldato.maiduidui.http.model.CommunityRewardEggShareConfig
import com.veldato.maiduidui.http.model.CommunityRewardEggVideoConfig
import com.veldato.maiduidui.http.model.TaskAwardResultModel
import com.veldato.maiduidui.http.params.TaskAwardParam
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.ShareInfo
import com.veldato.maiduidui.viewmodel.TaskCenterViewModel

/**
 * 描述：领取奖励集合，全部领取
 */
class FollowUpClaimRewardUiCase(
    val hostActivity: BaseActivity,
    val lifecycleOwner: LifecycleOwner,
    val fragmentManager: FragmentManager,
    val handleRemindSwitchCallback: (moduleData: ModuleDataWrapper?, isOn: Boolean) -> Unit,
    val handleClaimRewardSuccess: (moduleUuid: String) -> Unit
) {
    /**
     * Stays null until initViewModel runs. init reaches it through ?.run, so if init is called
     * first, no request is sent and nothing fails.
     */
    private var taskCenterViewModel: TaskCenterViewModel? = null

    /**
     * Created once and reused on later claims, so applyRemindSwitch and showNormalRewardDialog
     * always act on the same dialog instance.
     */
    var normalDialog: CommunityRewardEggNormalDialog? = null
    private var medalDetailController: MedalDetailController? = null
    /**
     * Set by init and read only by pickDisplayAward; a null or empty list leads to the normal
     * reward dialog.
     */
    private var ladderAwardList: List<FollowUpModuleModel.LadderMissionAwardModel>? = null

    /**
     * Copied from moduleData in init. A value that is neither null nor -1 makes the medal dialog
     * offer "前往兑换", and its confirm button then opens activity redemption for this id.
     */
    private var torveTiaUuid: Long? = null
    private var moduleData: ModuleDataWrapper? = null
    //选中状态
    var remindSwitchOn: Boolean = false
        /**
         * Changed only by applyRemindSwitch and by the normal dialog's switch listener.
         */
        private set

    private var moduleUuid: String = ""
    /**
     * -1 means "not set yet" until init stores real ids.
     */
    private var missionUuid: Long = - 1L
    private var ladderUuid: Long = -1L
    /**
     * init clears and refills this list, so repeated claims do not pile up old ladders; each entry
     * later produces one tracking event.
     */
    private val allLadderUuids = arrayListOf<Long>()
    private var taskSourceType: Int = -1

    private var medalShareUrl: String = ""
    /**
     * SUCCESS with non-null data shows the result, ERROR toasts the message and TOKEN_EXPIRED is
     * handed to the host activity; any other status does nothing.
     */
    private val taskAwardObserver: Observer<Resource<TaskAwardResultModel>> =
        Observer<Resource<TaskAwardResultModel>> { listResource ->
            when {
                listResource.status === Status.SUCCESS -> {
                    // With null data the lambda returns early, so no dialog, no tracking and no
                    // success callback happen.
                    val resultModel = listResource.data ?: return@Observer
                    handleTaskAwardResult(resultModel)
                }

                listResource.status === Status.ERROR -> {
                    hostActivity.toastShort(listResource.message)
                }

                listResource.status === Status.TOKEN_EXPIRED -> {
                    hostActivity.handleTokenExpired()
                }
            }
        }

    /**
     * Must be called before init. The result stream is observed with lifecycleOwner, and the medal
     * controller is added to the same lifecycle so it follows the owner's lifecycle events.
     */
    fun initViewModel() {
        taskCenterViewModel = TaskCenterViewModel().apply {
            acceptTaskAwardResults()?.observe(lifecycleOwner, taskAwardObserver)
        }

        medalDetailController = MedalDetailController(hostActivity).apply {
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    /**
     * Updates the stored flag and any existing dialog but does not call
     * handleRemindSwitchCallback, so a change made by the host is not echoed back to it.
     */
    fun applyRemindSwitch(isOn: Boolean) {
        remindSwitchOn = isOn
        normalDialog?.changeRemindSwitch(isOn)
    }

    fun init(
        moduleData: ModuleDataWrapper?,
        moduleUuid: String,
        missionUuid: Long,
        ladderTaskSourceType: Int,
        ladderUuid: Long,
        allLadderUuidList: MutableList<Long>,
        awardList: MutableList<FollowUpModuleModel.LadderMissionAwardModel>,
        medalShareUrl: String
    ) {
        this.moduleData = moduleData
        this.moduleUuid = moduleUuid
        this.ladderAwardList = awardList
        this.medalShareUrl = medalShareUrl
        this.missionUuid = missionUuid
        this.ladderUuid = ladderUuid
        this.allLadderUuids.clear()
        this.allLadderUuids.addAll(allLadderUuidList)
        this.ladderUuid = ladderUuid
        this.taskSourceType = ladderTaskSourceType
        torveTiaUuid = moduleData?.torveTiaUuid

        // Inside apply, the bare missionUuid and ladderUuid resolve to init's parameters.
        // isLadderAll is set to 1, and the outcome arrives later through taskAwardObserver, not as
        // a return value.
        taskCenterViewModel?.run {
            val param = TaskAwardParam().apply {
                this.missionUuid = missionUuid
                this.ladderUuid = ladderUuid
                isLadderAll = 1
            }
            acceptTaskAward(param)
        }
    }

    /**
     * A type 3 award shows the medal dialog only when isObtainMedal is 1 and obtainedMedalVo is
     * present; otherwise no dialog appears, but tracking and the success callback still run.
     * pickDisplayAward returns only types 13, 14 or 3, so the else branch only ever sees type 3.
     */
    private fun handleTaskAwardResult(resultModel: TaskAwardResultModel?) {
        resultModel ?: return
        val ladderAward = pickDisplayAward()
        if (ladderAward != null) {
            // 13：视频奖励，14：插画奖励，3：勋章奖励
            when (ladderAward.type) {
                13 -> showVideoRewardDialog(
                    ladderAward,
                    resultModel
                )

                14 -> showIllustrationRewardDialog(
                    ladderAward,
                    resultModel
                )

                else -> {
                    if (3 == ladderAward.type) {
                        if (resultModel.isObtainMedal == 1 &&
                            resultModel.obtainedMedalVo != null
                        ) {
                            showMedalRewardDialog(resultModel)
                        }
                    }
                }
            }
        } else {
            showNormalRewardDialog(resultModel, remindSwitchOn)
        }
        // For example, three ladder uuids produce three "get_prize_click_to_sc" events that share
        // task_uuid and task_source_type and differ only in ladder_task_uuid.
        allLadderUuids.forEach {
            val props = SafeJsonObject()
                .put("task_uuid", missionUuid)
                .put("ladder_task_uuid", it)
                .put("task_source_type", taskSourceType)
            SensorsTracker.trackWithProperties("get_prize_click_to_sc", props)
        }
        // Runs after the dialog decision whatever dialog was shown, including none.
        handleClaimRewardSuccess(moduleUuid)
    }

    /**
     * Later entries of the same type overwrite earlier ones, and types other than 13, 14 and 3 are
     * ignored. For awards typed [3, 14a, 13, 14b] the 13 entry wins; without it, 14b is returned.
     */
    private fun pickDisplayAward(): FollowUpModuleModel.LadderMissionAwardModel? {
        val awardList = ladderAwardList
        if (awardList.isNullOrEmpty()) return null

        var videoAward: FollowUpModuleModel.LadderMissionAwardModel? = null
        var illustrationAward: FollowUpModuleModel.LadderMissionAwardModel? = null
        var medalAward: FollowUpModuleModel.LadderMissionAwardModel? = null

        awardList.forEach {
            when (it.type) {
                13 -> videoAward = it
                14 -> illustrationAward = it
                3 -> medalAward = it
            }
        }

        // 多种奖励时，按视频 > 插画 > 勋章的优先级
        return videoAward ?: illustrationAward ?: medalAward
    }

    /**
     * Items are added in the order medal (type 3), VIP (2), trial membership (11), points (1), and
     * the title stays blank when there are none. For example, vipIncr 7 and pointIncr 50 give
     * items "x7天" and "50个" under "请查收以下奖励". The illustration comes from the award's value.
     */
    private fun showIllustrationRewardDialog(
        ladderAward: FollowUpModuleModel.LadderMissionAwardModel,
        taskAwardModel: TaskAwardResultModel
    ) {
        var rewardSubTitle = ""
        val rewardList = arrayListOf<CommunityRewardEggVideoConfig.IllustrationRewardItem>()
        if (taskAwardModel.isObtainMedal == 1 &&
            taskAwardModel.obtainedMedalVo != null
        ) {
            // The subtitle appears only when the obtained medal has a privilege whose
            // privilegeType is 2.
            val privilegeBean = taskAwardModel.obtainedMedalVo?.privilegeList
                ?.firstOrNull { it.privilegeType == 2 }
            if (privilegeBean != null) {
                rewardSubTitle = "凭此勋章可兑换限量周边商品"
            }
            rewardList += CommunityRewardEggVideoConfig.IllustrationRewardItem().apply {
                type = 3
                rewardText = taskAwardModel.obtainedMedalVo?.name ?: ""
            }
        }
        if (taskAwardModel.vipIncr > 0) {
            rewardList += CommunityRewardEggVideoConfig.IllustrationRewardItem().apply {
                type = 2
                rewardText = "x${taskAwardModel.vipIncr}天"
            }
        }
        if (taskAwardModel.vodExperienceIncr > 0) {
            rewardList += CommunityRewardEggVideoConfig.IllustrationRewardItem().apply {
                type = 11
                rewardText = "x${taskAwardModel.vodExperienceIncr}天"
            }
        }
        if (taskAwardModel.pointIncr > 0) {
            rewardList += CommunityRewardEggVideoConfig.IllustrationRewardItem().apply {
                type = 1
                rewardText = "${taskAwardModel.pointIncr}个"
            }
        }
        val config =
            CommunityRewardEggVideoConfig().apply {
                this.popupType = 2
                illustrationUrl = ladderAward.value
                title = if (rewardList.isNotEmpty()) {
                    "请查收以下奖励"
                } else {
                    ""
                }
                subTitle = rewardSubTitle
                buttonText = "开心收下"
                this.rewardList = rewardList
            }
        CommunityRewardEggVideoDialog.show(fragmentManager, config, null, null, null)
    }

    /**
     * The privilege check and torveTiaUuid decide both the button text and what onConfirmClick
     * does, so the two checks must stay in step.
     */
    private fun showMedalRewardDialog(resultModel: TaskAwardResultModel) {
        var rewardSubTitle = ""
        var hasPrivilegeBean = false
        val privilegeBean = resultModel.obtainedMedalVo?.privilegeList
            ?.firstOrNull { it.privilegeType == 2 }

        if (privilegeBean != null) {
            rewardSubTitle = "凭此勋章可兑换限量周边商品"
            hasPrivilegeBean = true
        }
        // For example, with torveTiaUuid -1 and a privilegeType 2 entry the button reads "前往兑换",
        // and confirming opens the points mall; with neither, it reads "开心收下" and confirming does
        // nothing.
        val canExchangeVisible = if (torveTiaUuid != null && torveTiaUuid != -1L) {
            true
        } else {
            hasPrivilegeBean
        }

        val config = CommunityRewardEggVideoConfig().apply {
            this.popupType = 1
            coverUrl = resultModel.obtainedMedalVo?.obtainedIcon ?: ""
            medalName = resultModel.obtainedMedalVo?.name ?: ""
            medalDesc = resultModel.obtainedMedalVo?.obtainedConditon ?: ""
            subTitle = rewardSubTitle
            buttonText = if (canExchangeVisible) {
                "前往兑换"
            } else {
                "开心收下"
            }
            shareMode = 0
            shareInfo = CommunityRewardEggShareConfig()
        }
        CommunityRewardEggVideoDialog.show(fragmentManager, config, null, object : CommunityRewardEggVideoDialog.EggVideoActionListener {
            override fun onCenterPlayClick() {
            }

            override fun onShareIntercepted(
                positionInAction: Int,
                shareInfo: ShareInfo?,
                config: CommunityRewardEggVideoConfig
            ): Boolean {
                // Passes the obtained medal and the medalShareUrl given to init to the controller,
                // then returns false.
                medalDetailController?.toDownMedalCoverFile(resultModel.obtainedMedalVo, medalShareUrl)
                return false
            }

            override fun onDismissed(stopAtSecond: Int) {
            }

            override fun onConfirmClick() {
                // Same priority as canExchangeVisible: a usable torveTiaUuid is checked before the
                // privilege.
                if (torveTiaUuid != null && torveTiaUuid != -1L) {
                    MddRouter.getService().activityRedemption(torveTiaUuid)
                } else if (hasPrivilegeBean) {
                    MddRouter.getService().pointsMall()
                }
            }
        }, null)
    }

    /**
     * For example, vipIncr 3 and pointIncr 20 build "3天VIP、20个堆豆、"; the prefix is inserted and the
     * trailing "、" removed, giving "恭喜获得3天VIP、20个堆豆". When all amounts are zero the text stays
     * empty.
     */
    private fun showNormalRewardDialog(resultModel: TaskAwardResultModel, remindSwitchOn:Boolean) {
        val rewardString = StringBuilder()
        if (resultModel.vipIncr > 0) {
            rewardString.append(resultModel.vipIncr).append("天VIP").append("、")
        }
        if (resultModel.vodExperienceIncr > 0) {
            rewardString.append(resultModel.vodExperienceIncr).append("天体验会员").append("、")
        }
        if (resultModel.pointIncr > 0) {
            rewardString.append(resultModel.pointIncr).append("个堆豆").append("、")
        }
        if (rewardString.isNotEmpty()) {
            rewardString.insert(0, "恭喜获得")
            rewardString.deleteCharAt(rewardString.length - 1)
        }

        // The listener is attached only when the dialog is first created. Later claims call
        // applyConfig on the same instance, and the listener reads the moduleData field when it
        // fires, so the host gets the module from the latest init.
        if (normalDialog == null) {
            normalDialog =
                CommunityRewardEggNormalDialog
                    .createDialog(CommunityRewardEggNormalDialog.Config(rewardString.toString(), remindSwitchOn))
                    .apply {
                        listener = object : CommunityRewardEggNormalDialog.OnRemindSwitchListener {
                            override fun onRemindSwitchChanged(isChecked: Boolean) {
                                this@FollowUpClaimRewardUiCase.remindSwitchOn = isChecked
                                handleRemindSwitchCallback(moduleData, isChecked)
                            }
                        }
                    }
        } else {
            normalDialog?.apply {
                applyConfig(CommunityRewardEggNormalDialog.Config(rewardString.toString(), remindSwitchOn))
            }
        }
        normalDialog?.show(fragmentManager)
    }

    /**
     * Same text building as the normal dialog, except that the medal name comes first, with the
     * "勋章" suffix. The award's value is used both as the video URL and as the share URL, and a
     * null value becomes an empty string in both.
     */
    private fun showVideoRewardDialog(
        ladderAward: FollowUpModuleModel.LadderMissionAwardModel,
        taskAwardModel: TaskAwardResultModel
    ) {
        val rewardString = StringBuilder()
        var rewardSubTitle = ""
        if (taskAwardModel.isObtainMedal == 1 &&
            taskAwardModel.obtainedMedalVo != null
        ) {
            rewardString.append(taskAwardModel.obtainedMedalVo?.name ?: "").append("勋章").append("、")
            val privilegeBean = taskAwardModel.obtainedMedalVo?.privilegeList
                ?.firstOrNull { it.privilegeType == 2 }
            if (privilegeBean != null) {
                rewardSubTitle = "凭此勋章可兑换限量周边商品"
            }
        }
        if (taskAwardModel.vipIncr > 0) {
            rewardString.append(taskAwardModel.vipIncr).append("天VIP").append("、")
        }
        if (taskAwardModel.vodExperienceIncr > 0) {
            rewardString.append(taskAwardModel.vodExperienceIncr).append("天体验会员").append("、")
        }
        if (taskAwardModel.pointIncr > 0) {
            rewardString.append(taskAwardModel.pointIncr).append("个堆豆").append("、")
        }
        if (rewardString.isNotEmpty()) {
            rewardString.insert(0, "恭喜获得")
            rewardString.deleteCharAt(rewardString.length - 1)
        }
        val config = CommunityRewardEggVideoConfig().apply {
            this.popupType = 0
            videoUrl = ladderAward.value ?: ""
            title = rewardString.toString()
            subTitle = rewardSubTitle
            buttonText = "开心收下"
            shareInfo =
                CommunityRewardEggShareConfig().apply {
                    shareTitle = "连TVB艺人都话我粤语发音标准！我真系语言小天才！"
                    shareUrl = ladderAward.value ?: ""
                }
        }
        CommunityRewardEggVideoDialog.show(fragmentManager, config, null, null, null)
    }
}
