/*
 * Drives the receive-award flows of exclusive benefits modules shown in a host fragment. Each
 * public receive method either submits a request param to FragmentModuleViewModel or, for a
 * logged-out user, saves the provide uuid and opens the login dialog. The four result streams are
 * observed from init. Each observer reads back the wrapper and task carried inside the request
 * param, reports success or failure through the log reporter, and on success shows a dialog or
 * navigates. The lottery dialog leads to the contact-info dialogs, and their submit feeds the
 * save-address request, which closes the loop.
 */
package app.ui.widgets

import android.text.TextUtils
import androidx.lifecycle.Observer
import analytics2.EventProperties
import analytics2.SensorsTracker
import app.network.Resource
import app.common.AesCrypto
import app.common.ServerClock
import app.module.log.ModuleLogReporter
import com.veldato.maiduidui.R
import com.veldato.maiduidui.dialog.ExclusiveBenefitsReceiveLotteryAwardDialog
import com.veldato.maiduidui.dialog.ExclusiveBenefitsReceiveSignInAwardDialog
import com.veldato.maiduidui.dialog.PostGuessComponentContactInfoDialog
import com.veldato.maiduidui.dialog.PostGuessComponentInputContactInfoDialog
import com.veldato.maiduidui.fragment.FragmentModule2
import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel
import com.veldato.maiduidui.http.model.TaskItemModel
import com.veldato.maiduidui.http.params.TdParam
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.SaveReceivingAddressParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveLotteryAwardParam
import com.veldato.maiduidui.libs.repository.remote.param.ReceivePromotionAwardParam
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveSignInAwardParam
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel
import com.veldato.maiduidui.viewmodel.MainHomeViewModel
import app.navigation.MddRouter
import app.login.LoginRouter

/**
 * The init block registers the observers as soon as an instance is built. hostFragment is both the
 * lifecycle owner and the source of the module list, toasts and list refreshes.
 */
class ReceiveExclusiveBenefitsUiCase(
    private val hostFragment: FragmentModule2,
    private val viewmodel: FragmentModuleViewModel,
    private val mainHomeViewModel: MainHomeViewModel,
    private val fragmentModuleLog: ModuleLogReporter,
) {
    companion object {
        const val TAG = "ReceiveExclusiveBenefitsUiCase"
    }

    /**
     * Each dialog field stays null until that dialog is first shown. After that the same instance
     * is reused for later shows, and it is what dismissDialogs closes.
     */
    private var signInAwardDialog: ExclusiveBenefitsReceiveSignInAwardDialog? = null
    private var lotteryAwardDialog: ExclusiveBenefitsReceiveLotteryAwardDialog? = null
    private var contactInfoDialog: PostGuessComponentContactInfoDialog? = null
    private var inputContactInfoDialog: PostGuessComponentInputContactInfoDialog? = null

    /**
     * Handles the sign-in award result. Success and failure both call reportAdInternalClick with
     * the active benefit module's ids (-1 when missing) and the first award's type, and differ
     * only in the final flag. Only success also sends the sensors event, with source type "3". The
     * wrapper and task come from the request param, so they are the same objects that were passed
     * to receiveSignInAward.
     */
    var signInAwardObserver = Observer<Resource<NoneModel?>?> { resource: Resource<NoneModel?>? ->
        if (resource!!.status == Status.LOADING)
            return@Observer
        // A missing param or one of another type ends handling silently before any status branch,
        // so token expiry is ignored in that case too.
        val param = resource.param as ReceiveSignInAwardParam? ?: return@Observer
        if (resource.status == Status.SUCCESS) {
            val mdw = param.moduleDataWrapper as? ModuleDataWrapper
            val task = param.taskItemModel as? TaskItemModel
            if (mdw != null && task != null) {
                val b = fragmentModuleLog
                val ex = mdw.exclusiveBenefitsModuleModel
                b.reportAdInternalClick(mdw,
                    (ex?.activeBenefitModule?.provideUuid ?: -1L).toString(),
                    (ex?.activeBenefitModule?.positionUuid ?: -1L).toString(),
                    ex?.activeBenefitModule?.experimentalGroupUuid ?: -1L,
                    task.missionUuid.toString(),
                    task.awards.firstOrNull()?.type ?: -1,
                    true)
                val ev = EventProperties()
                    .put("task_uuid", task.missionUuid.toString())
                    .put("task_source_type", "3")
                SensorsTracker.trackEventWithProps("get_prize_click_to_sc", ev)
            }
            // When the task or its awards are absent, the type stays -1, giving icon -1 and empty
            // text, but the dialog is still shown.
            val award = task?.awards?.firstOrNull()
            val awardType = award?.type ?: -1
            // Example: award type 11 with value "3" gives the experience VIP icon and text
            // "3天体验VIP". Type 10 uses the raw value as the text.
            val iconRes = when (awardType) {
                1 -> R.drawable.ic_sign_mission_award_duidou
                10 -> R.drawable.ic_sign_mission_award_vod_ticket
                11 -> R.drawable.ic_sign_mission_award_experience_vip
                else -> -1
            }
            val value: String = when (awardType) {
                1 -> "${award?.value}堆豆"
                10 -> award!!.value
                11 -> "${award?.value}天体验VIP"
                else -> ""
            }
            showSignInAwardDialog(value, iconRes)
            // Marks the task in place with status 1 and re-renders, so the list reflects the
            // received award without reloading.
            task?.setMissionStatus(1)
            hostFragment.notifyDataSetChanged()
        } else if (resource.status == Status.TOKEN_EXPIRED) {
            hostFragment.handleTokenExpired()
        } else {
            // On failure, the server message is toasted and the list is refreshed with 100L, so
            // the module redraws from its unchanged data.
            hostFragment.toastShort(resource.message)
            hostFragment.refreshRecyclerView(100L)
            val mdw = param.moduleDataWrapper as? ModuleDataWrapper
            val task = param.taskItemModel as? TaskItemModel
            if (mdw != null && task != null) {
                val b = fragmentModuleLog
                val ex = mdw.exclusiveBenefitsModuleModel
                b.reportAdInternalClick(mdw,
                    (ex?.activeBenefitModule?.provideUuid ?: -1L).toString(),
                    (ex?.activeBenefitModule?.positionUuid ?: -1L).toString(),
                    ex?.activeBenefitModule?.experimentalGroupUuid ?: -1L,
                    task.missionUuid.toString(),
                    task.awards.firstOrNull()?.type ?: -1,
                    false)
            }
        }
    }

    /**
     * Handles the lottery result. It follows the sign-in observer's shape but logs through
     * logLotteryAwardClick, passing the result record on success and null on failure.
     */
    var lotteryAwardObserver = Observer<Resource<LotteryAwardRecordModel?>?> { resource: Resource<LotteryAwardRecordModel?>? ->
        if (resource!!.status == Status.LOADING) return@Observer
        val param = resource.param as ReceiveLotteryAwardParam? ?: return@Observer
        when (resource.status) {
            Status.SUCCESS -> {
                // A success that carries no data returns early, with no log, dialog or list
                // update.
                val result = resource.data ?: return@Observer
                val mdw = param.moduleDataWrapper as? ModuleDataWrapper
                if (mdw != null) {
                    val b = fragmentModuleLog
                    val ex = mdw.exclusiveBenefitsModuleModel
                    b.logLotteryAwardClick(mdw,
                        (ex?.activeBenefitModule?.provideUuid ?: -1L).toString(),
                        (ex?.activeBenefitModule?.positionUuid ?: -1L).toString(),
                        ex?.activeBenefitModule?.experimentalGroupUuid ?: -1L,
                        result,
                        true)
                }
                showLotteryAwardDialog(result)
                // Stores status 1 and the drawn record on the pool info held by the wrapper. This
                // lets the re-rendered module and the later address save, which looks up
                // drawPrizeRecord, see this record.
                mdw?.exclusiveBenefitsModuleModel?.activeBenefitModule?.lotteryPoolInfo?.let { li ->
                    li.lotteryStatus = 1
                    li.drawPrizeRecord = result
                }
                hostFragment.notifyDataSetChanged()
            }
            Status.TOKEN_EXPIRED -> hostFragment.handleTokenExpired()
            else -> {
                hostFragment.toastShort(resource.message)
                hostFragment.refreshRecyclerView(100L)
                val mdw = param.moduleDataWrapper as? ModuleDataWrapper
                if (mdw != null) {
                    val b = fragmentModuleLog
                    val ex = mdw.exclusiveBenefitsModuleModel
                    b.logLotteryAwardClick(mdw,
                        (ex?.activeBenefitModule?.provideUuid ?: -1L).toString(),
                        (ex?.activeBenefitModule?.positionUuid ?: -1L).toString(),
                        ex?.activeBenefitModule?.experimentalGroupUuid ?: -1L,
                        null,
                        false)
                }
            }
        }
    }

    /**
     * Handles the promotion result. On success it reports reportAdClick with the promotion
     * module's ids and then opens param.mddUrl through MddRouter. On failure it toasts, refreshes,
     * and reports the same ids with false.
     */
    var promotionAwardObserver = Observer<Resource<NoneModel?>?> { resource: Resource<NoneModel?>? ->
        if (resource!!.status == Status.LOADING) return@Observer
        val param = resource.param as ReceivePromotionAwardParam? ?: return@Observer
        if (resource.status == Status.SUCCESS) {
            val mdw = param.moduleDataWrapper as? ModuleDataWrapper
            if (mdw != null) {
                val b = fragmentModuleLog
                val ex = mdw.exclusiveBenefitsModuleModel
                b.reportAdClick(mdw,
                    (ex?.promotionBenefitModule?.provideUuid ?: -1L).toString(),
                    (ex?.promotionBenefitModule?.positionUuid ?: -1L).toString(),
                    ex?.promotionBenefitModule?.experimentalGroupUuid ?: -1L,
                    true)
            }
            MddRouter.getInstance().createRequest(param.mddUrl).navigate()
        } else if (resource.status == Status.TOKEN_EXPIRED) {
            hostFragment.handleTokenExpired()
        } else {
            hostFragment.toastShort(resource.message)
            hostFragment.refreshRecyclerView(100L)
            val mdw = param.moduleDataWrapper as? ModuleDataWrapper
            if (mdw != null) {
                val b = fragmentModuleLog
                val ex = mdw.exclusiveBenefitsModuleModel
                b.reportAdClick(mdw,
                    (ex?.promotionBenefitModule?.provideUuid ?: -1L).toString(),
                    (ex?.promotionBenefitModule?.positionUuid ?: -1L).toString(),
                    ex?.promotionBenefitModule?.experimentalGroupUuid ?: -1L,
                    false)
            }
        }
    }

    /**
     * Handles the address save result. Unlike the other observers, it reacts to LOADING by showing
     * the host's loading dialog, and it hides that dialog on any other status before branching.
     */
    var saveAddressObserver = Observer<Resource<NoneModel?>?> { resource: Resource<NoneModel?>? ->
        if (resource!!.status == Status.LOADING) hostFragment.showLoadingDialog()
        else {
            hostFragment.hideLoadingDialog()
            if (resource.status == Status.SUCCESS) {
                // On success, updates the in-memory draw record so the view-address dialog shows
                // the new contact data without a reload.
                val param = resource.param as SaveReceivingAddressParam? ?: return@Observer
                hostFragment.moduleCategoryList.forEach { item ->
                    // 46 is the module type of exclusive benefits modules
                    if (item.moduleType == 46) {
                        // Only the draw record whose uuid was submitted gets this address. The
                        // record keeps only the masked phone number.
                        item.exclusiveBenefitsModuleModel.activeBenefitModule?.lotteryPoolInfo?.drawPrizeRecord
                            ?.takeIf { it.uuid != null && it.uuid.toString() == param.recordUuid }?.let { record ->
                            record.receiveAddress = param.receiveAddress
                            record.receiveUser = param.receiveUser
                            val mobile: String = param.receiveSourcePhoneNum ?: ""
                            // Mask the 4th to 7th characters of the phone number
                            val sb = StringBuilder()
                            // Example: "13812345678" becomes "138****5678". A number shorter than
                            // 4 characters is kept unchanged. An empty or null number is stored as
                            // a single space.
                            if (!TextUtils.isEmpty(mobile)) {
                                for (i in mobile.indices) {
                                    if (i >= 3 && i <= 6) sb.append("*") else sb.append(mobile[i])
                                }
                            } else sb.append(" ")
                            record.receivePhoneNum = sb.toString()
                        }
                    }
                }
                // The toast appears whenever the status is SUCCESS and the param is present, even
                // if no module record matched.
                hostFragment.toastShort("提交成功")
            } else if (resource.status == Status.TOKEN_EXPIRED) {
                hostFragment.handleTokenExpired()
            } else {
                hostFragment.toastShort(resource.message)
            }
        }
    }

    /**
     * Registers with hostFragment as the lifecycle owner, so delivery follows the fragment's
     * lifecycle. A request's result is handled here only if these registrations exist by the time
     * it arrives.
     */
    init {
        viewmodel.receiveSignInAwardResult().observe(hostFragment, signInAwardObserver)
        viewmodel.receiveLotteryAwardResult().observe(hostFragment, lotteryAwardObserver)
        viewmodel.receivePromotionAwardResult().observe(hostFragment, promotionAwardObserver)
        viewmodel.saveReceivingAddressResult().observe(hostFragment, saveAddressObserver)
    }

    /**
     * Checks the provide uuid saved when a logged-out user tapped a receive action. A value of -1
     * means nothing is pending, and the method returns at once. Otherwise a toast is shown unless
     * some exclusive benefits module has that uuid as its active or promotion provide uuid. For
     * example, a saved 7 with modules holding 5 and 9 shows the toast. The saved value is not
     * cleared here.
     */
    fun checkLastExclusiveBenefitsEligible() {
        val lastUuid = mainHomeViewModel.lastExclusiveBenefitsModuleProvideUuid
        if (lastUuid == -1L) return
        val matchFound = getExclusiveBenefitsModules().any { wrapper ->
            val ex = wrapper.exclusiveBenefitsModuleModel
            val activeUuid = ex?.activeBenefitModule?.provideUuid
            val promoUuid = ex?.promotionBenefitModule?.provideUuid
            activeUuid == lastUuid || promoUuid == lastUuid
        }
        if (!matchFound) hostFragment.toastShort("不符合活动参与条件")
    }

    /**
     * Closes whichever dialogs have been created. The fields keep their instances for later reuse.
     */
    fun dismissDialogs() {
        signInAwardDialog?.dismiss()
        lotteryAwardDialog?.dismiss()
        contactInfoDialog?.dismiss()
        inputContactInfoDialog?.dismiss()
    }

    /**
     * Keeps the host's modules of type 46 in list order. Returns an empty list when none match.
     */
    fun getExclusiveBenefitsModules(): List<ModuleDataWrapper> {
        val result = mutableListOf<ModuleDataWrapper>()
        hostFragment.moduleCategoryList.forEach { item ->
            if (item.moduleType == 46) result.add(item)
        }
        return result
    }

    /**
     * When logged in, sends a sign-in request with the active module's provide uuid and the first
     * mission group's uuid (-1 when either is missing), the first response time from ServerClock
     * and TdParam. It also sends the wrapper and task so the observer can update them. When logged
     * out, it saves the provide uuid for checkLastExclusiveBenefitsEligible and opens the login
     * dialog without making a request.
     */
    fun receiveSignInAward(moduleDataWrapper: ModuleDataWrapper, taskItemModel: TaskItemModel) {
        val activeProvideUuid = moduleDataWrapper.exclusiveBenefitsModuleModel?.activeBenefitModule?.provideUuid ?: -1L
        if (UserSession.isLoggedIn()) {
            val groupUuid = moduleDataWrapper.exclusiveBenefitsModuleModel
                ?.activeBenefitModule?.signInMissionGroup?.missionGroupList?.firstOrNull()?.groupUuid ?: -1L
            viewmodel.setReceiveSignInAward(ReceiveSignInAwardParam(
                moduleDataWrapper.uuid,
                activeProvideUuid,
                taskItemModel.missionUuid,
                groupUuid,
                ServerClock.getInstance().getFirstRspTime(),
                TdParam.getTdParam(),
                moduleDataWrapper,
                taskItemModel,
            ))
        } else {
            mainHomeViewModel.lastExclusiveBenefitsModuleProvideUuid = activeProvideUuid
            LoginRouter.showDefaultLoginDialog(hostFragment.context)
        }
    }

    /**
     * Uses the same login split as receiveSignInAward, but the provide uuid comes from the caller.
     * mddUrl rides along in the param so the observer can navigate to it on success.
     */
    fun receivePromotionAward(moduleDataWrapper: ModuleDataWrapper, provideUuid: Long, mddUrl: String) {
        if (UserSession.isLoggedIn()) {
            viewmodel.setReceivePromotionAwardParam(ReceivePromotionAwardParam(
                moduleDataWrapper.uuid,
                provideUuid,
                TdParam.getTdParam(),
                mddUrl,
                moduleDataWrapper,
            ))
        } else {
            mainHomeViewModel.lastExclusiveBenefitsModuleProvideUuid = provideUuid
            LoginRouter.showDefaultLoginDialog(hostFragment.context)
        }
    }

    /**
     * Uses the same login split. A pool without lotteryPoolUuid is sent as -1.
     */
    fun receiveLotteryAward(moduleDataWrapper: ModuleDataWrapper, provideUuid: Long,
                            item: ExclusiveBenefitsModuleModel.ActiveBenefitLotteryPoolInfoModel) {
        if (UserSession.isLoggedIn()) {
            viewmodel.setReceiveLotteryAward(ReceiveLotteryAwardParam(
                moduleDataWrapper.uuid,
                provideUuid,
                item.lotteryPoolUuid ?: -1L,
                TdParam.getTdParam(),
                moduleDataWrapper,
            ))
        } else {
            mainHomeViewModel.lastExclusiveBenefitsModuleProvideUuid = provideUuid
            LoginRouter.showDefaultLoginDialog(hostFragment.context)
        }
    }

    /**
     * Data is set before every show, so a reused dialog displays the latest award.
     */
    fun showSignInAwardDialog(awardName: String, iconRes: Int) {
        var dialog = signInAwardDialog
        if (dialog == null) {
            dialog = ExclusiveBenefitsReceiveSignInAwardDialog()
            signInAwardDialog = dialog
        }
        dialog.setData(awardName, iconRes)
        dialog.show(hostFragment.childFragmentManager)
    }

    /**
     * The listener is replaced on every show. Viewing the address uses the record's stored fields,
     * with "" for missing ones. Filling the address requires a record uuid, which becomes the key
     * the save observer matches against.
     */
    fun showLotteryAwardDialog(recordModel: LotteryAwardRecordModel) {
        var dialog = lotteryAwardDialog
        if (dialog == null) {
            dialog = ExclusiveBenefitsReceiveLotteryAwardDialog()
            lotteryAwardDialog = dialog
        }
        dialog.setData(recordModel)
        dialog.setDialogListener(object : ExclusiveBenefitsReceiveLotteryAwardDialog.LotteryAwardListener {
            override fun onViewAddress(award: LotteryAwardRecordModel?) {
                if (award == null) return
                showContactInfoDialog(
                    award.receiveUser ?: "",
                    award.receivePhoneNum ?: "",
                    award.receiveAddress ?: "",
                )
            }

            override fun onFillAddress(award: LotteryAwardRecordModel?) {
                if (award == null) return
                if (award.uuid == null) return
                showInputContactInfoDialog(award.uuid.toString())
            }
        })
        dialog.show(hostFragment.childFragmentManager)
    }

    /**
     * The third contact field is always passed as an empty string. The receiver, mobile and
     * address shown are whatever the caller read from the record.
     */
    fun showContactInfoDialog(receiver: String, mobile: String, address: String) {
        var dialog = contactInfoDialog
        if (dialog == null) {
            dialog = PostGuessComponentContactInfoDialog()
            contactInfoDialog = dialog
        }
        dialog.setContactInfo(receiver, mobile, "", address)
        dialog.show(hostFragment.childFragmentManager)
    }

    /**
     * On submit, the mobile number is encrypted with AesCrypto's default key, and a null result is
     * sent as "". The number is also passed in plain form, which the save observer masks for
     * display. Province/area and address are joined with one space, so "A" and "B 1" give "A B 1".
     */
    fun showInputContactInfoDialog(recordUuid: String) {
        var dialog = inputContactInfoDialog
        if (dialog == null) {
            dialog = PostGuessComponentInputContactInfoDialog()
            inputContactInfoDialog = dialog
        }
        dialog.setAwardRecord(recordUuid)
        dialog.listener = object : PostGuessComponentInputContactInfoDialog.ContactInfoListener {
            override fun submit(awardRecordUuid: String, receiver: String, mobile: String,
                                provinceAndArea: String, address: String) {
                val encrypted = AesCrypto.encryptWithDefaultKey(mobile)
                viewmodel.setSaveReceivingAddress(SaveReceivingAddressParam(
                    awardRecordUuid,
                    receiver,
                    "$provinceAndArea $address",
                    encrypted ?: "",
                    mobile,
                ))
            }
        }
        dialog.show(hostFragment.childFragmentManager)
    }
}
