/*
 * Runs the UI side of claiming a rights item. requestReceiveRights shows the loading dialog and
 * passes a ReceiveRightsParam to VipRightsViewModel. The observer registered in init then turns
 * each result into a dialog, a navigation or a host callback, and handleReceiveCode maps a message
 * type to a RightsCode branch. The param travels with the result, so the three logging helpers
 * report the same module id and positions as the request that caused the result.
 */
package com.veldato.maiduidui.uicase

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.veldato.maiduidui.R
import com.veldato.maiduidui.entry.RightsCode
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveRightsParam
import com.veldato.maiduidui.viewmodel.VipRightsViewModel
import app.dialog2.CommonDialog
import app.dialog2.VipBenefitsDialog
import app.dialog2.YearVipBenefitsDialog
import app.flutter.FlutterBoostManager
import app.navigation.MddRouter

/**
 * The host supplies the context, the loading and token callbacks and three logging callbacks;
 * lifecycleOwner is used only in init, so it is not kept as a property.
 */
class ReceiveRightsUiCase(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: VipRightsViewModel,
    private val showLoadingDialogCallback: () -> Unit,
    private val hideLoadingDialogCallback: () -> Unit,
    private val handleTokenExpiredCallback: () -> Unit,
    private val logItemClickCallback: (String, Int, RightsModuleItemModel, Int, Int) -> Unit,
    private val logItemActionShowCallback: (String, Int, Int) -> Unit,
    private val logItemActionClickCallback: (String, Int, Int) -> Unit,
) {
    init {
        viewModel.receiveRightsResult().observe(lifecycleOwner) {
            // The as? cast gives null for a null param or a param of another type, and
            // return@observe then drops that result without touching any dialog.
            val rightsParam = it.param as? ReceiveRightsParam ?: return@observe
            when (it.status) {
                Status.LOADING -> showLoadingDialogCallback.invoke()
                Status.SUCCESS -> {
                    hideLoadingDialogCallback.invoke()
                    val msgType = it.msgType
                    // A null title becomes an empty string, which showReceiveSuccessDialog skips,
                    // so the success dialog then shows only its fixed notice line.
                    val msgTitle = rightsParam.rightsModel.title ?: ""
                    // Items with rightsType 4 skip the message-type dispatch: their
                    // exchangePageUrl opens through the web router, and the click is logged with
                    // result code 6, the same code the SUCCESS branch sends.
                    if (rightsParam.rightsModel.rightsType == 4) {
                        MddRouter.getService().web(rightsParam.rightsModel.exchangePageUrl)
                        logItemClick(rightsParam, 6)
                    } else {
                        handleReceiveCode(rightsParam, msgType, msgTitle, null)
                    }
                }

                Status.ERROR -> {
                    hideLoadingDialogCallback.invoke()
                    val msgType = it.msgType
                    // With a nonzero msgType, the server message is passed on and no title is
                    // given. A STOCK_EMPTY error therefore shows that message in place of the
                    // default text. With msgType 0 there is no dispatch, and the failure dialog
                    // shows the message or the fallback text.
                    if (msgType != 0) {
                        val msgMsg: String? = it.message
                        handleReceiveCode(rightsParam, msgType, null, msgMsg)
                    } else {
                        showInfoDialog("领取失败", it.message ?: "网络异常，请稍后重试")
                    }
                }

                // Token expiry is handed to the host callback only; this branch does not hide the
                // loading dialog.
                Status.TOKEN_EXPIRED -> handleTokenExpiredCallback.invoke()
            }
        }
    }

    fun requestReceiveRights(
        moduleUuid: String,
        moduleItemPosition: Int,
        rightsModel: RightsModuleItemModel,
        itemPosition: Int,
    ) {
        showLoadingDialogCallback.invoke()
        // A null uuid is sent as an empty string. The whole model rides in the param so that the
        // result observer can read its title, rightsType and exchangePageUrl later.
        val receiveRightsParam = ReceiveRightsParam(
            moduleUuid,
            rightsModel.uuid?.toString() ?: "",
            rightsModel,
            moduleItemPosition,
            itemPosition,
        )
        viewModel.receiveRights(receiveRightsParam)
    }

    fun showInfoDialog(title: String?, content: String?) {
        val dialog = CommonDialog(context)
        dialog.show()
        dialog.setTitleText(title)
        dialog.setMessageText(content)
        // Only the confirm and close buttons are shown, and confirm just dismisses the dialog.
        dialog.setCancelButtonVisible(false)
        dialog.setConfirmButtonVisible(true)
        dialog.setConfirmText("知道了")
        dialog.setCloseButtonVisible(true)
        dialog.setOK { dialog.dismiss() }
    }

    fun showDialogWithAction(title: String, onConfirm: Runnable) {
        val dialog = CommonDialog(context)
        dialog.show()
        dialog.setTitleText(title)
        dialog.setMessageText("")
        dialog.setCancelButtonVisible(false)
        dialog.setConfirmButtonVisible(true)
        dialog.setCloseButtonVisible(true)
        dialog.setConfirmText("知道了")
        dialog.setOK {
            dialog.dismiss()
            // The dialog is dismissed first, so it closes even if onConfirm fails; runCatching
            // swallows any exception thrown by the action or its log call.
            runCatching { onConfirm.run() }
        }
    }

    /**
     * The context parameter shadows the class field of the same name. logShow runs right after the
     * dialog is shown, and logClick runs only when the user confirms.
     */
    fun showNeedVipDialog(
        context: Context,
        logShow: () -> Unit,
        logClick: () -> Unit,
    ) {
        val alertDialog = VipBenefitsDialog(context)
        alertDialog.show()
        alertDialog.setTitle(context.getString(R.string.auth_need_vip_tips_2))
        alertDialog.setSubMessage(context.getString(R.string.player_trial_action_buy_vip))
        alertDialog.setMessage(context.getString(R.string.cancel))
        alertDialog.setOK {
            alertDialog.dismiss()
            // This dialog opens the payment route before logging the click, while the year-VIP
            // dialog logs first; both calls run in the same handler either way.
            MddRouter.getService().vipPay()
            logClick.invoke()
        }
        logShow.invoke()
    }

    fun showNeedYearVipDialog(
        context: Context,
        logShow: () -> Unit,
        logClick: () -> Unit,
    ) {
        val alertDialog = YearVipBenefitsDialog(context)
        alertDialog.show()
        alertDialog.setTitle(context.getString(R.string.auth_need_year_card_tips_2))
        alertDialog.setSubMessage(context.getString(R.string.player_trial_action_buy_year_vip_tips))
        alertDialog.setMessage(context.getString(R.string.cancel))
        alertDialog.setOK {
            alertDialog.dismiss()
            logClick.invoke()
            // The year-VIP dialog passes 0 and 1 to vipPay, where the plain VIP dialog uses the
            // no-argument call.
            MddRouter.getService().vipPay(0, 1)
        }
        logShow.invoke()
    }

    fun showReceiveSuccessDialog(title: String?, onConfirm: Runnable) {
        val dialog = CommonDialog(context)
        dialog.show()
        dialog.setTitleText("领取成功")
        // For title "T" the message reads "T", a newline, then the notice line; a null or empty
        // title leaves only the notice.
        val message = StringBuilder()
        if (!TextUtils.isEmpty(title)) {
            message.append(title).append("\n")
        }
        message.append("留意短信/站内通知")
        dialog.setMessageText(message.toString())
        dialog.setCancelButtonVisible(false)
        dialog.setConfirmButtonVisible(true)
        dialog.setCloseButtonVisible(true)
        dialog.setConfirmText("去站内信查看")
        dialog.setOK {
            dialog.dismiss()
            runCatching { onConfirm.run() }
        }
    }

    private fun handleReceiveCode(
        rightsParam: ReceiveRightsParam,
        msgType: Int,
        msgTitle: String?,
        msgMsg: String?,
    ) {
        // Each handled code logs an item click with its own result code: 6 for success, 4 for
        // empty stock, 5 for exceeded times, 1 for VIP and 2 for year VIP. Any other code goes to
        // the generic dialog and logs nothing.
        when (RightsCode.from(msgType)) {
            RightsCode.SUCCESS -> {
                logItemClick(rightsParam, 6)
                // The action-show event is logged as the dialog appears; the action-click event is
                // logged only when the user confirms.
                logItemActionShow(rightsParam)
                showReceiveSuccessDialog(msgTitle) {
                    logItemActionClick(rightsParam)
                    // 打开系统消息页面
                    FlutterBoostManager.open(context, "sysMsgPage", null)
                }
            }

            RightsCode.STOCK_EMPTY -> {
                logItemClick(rightsParam, 4)
                logItemActionShow(rightsParam)
                // The server message replaces the default text only when it is non-null and
                // non-empty.
                val content = if (msgMsg.isNullOrEmpty()) {
                    "已领完"
                } else {
                    msgMsg
                }
                showDialogWithAction(content) {
                    logItemActionClick(rightsParam)
                }
            }

            RightsCode.EXCEED_TIMES -> {
                logItemClick(rightsParam, 5)
                logItemActionShow(rightsParam)
                val content1 = if (msgMsg.isNullOrEmpty()) {
                    "已超出领取次数"
                } else {
                    msgMsg
                }
                showDialogWithAction(content1) {
                    logItemActionClick(rightsParam)
                }
            }

            RightsCode.NEED_VIP -> {
                // In both VIP branches, action-show logging is deferred to the dialog's logShow
                // callback, so it fires only after the dialog is on screen.
                logItemClick(rightsParam, 1)
                showNeedVipDialog(
                    context,
                    logShow = {
                        logItemActionShow(rightsParam)
                    },
                    logClick = {
                        logItemActionClick(rightsParam)
                    },
                )
            }

            RightsCode.NEED_YEAR_VIP -> {
                logItemClick(rightsParam, 2)
                showNeedYearVipDialog(
                    context,
                    logShow = {
                        logItemActionShow(rightsParam)
                    },
                    logClick = {
                        logItemActionClick(rightsParam)
                    },
                )
            }

            else -> {
                // This path ignores both msgTitle and msgMsg and sends no log events.
                showInfoDialog("领取失败", "请稍后重试")
            }
        }
    }

    private fun logItemActionClick(rightsParam: ReceiveRightsParam) {
        logItemActionClickCallback.invoke(
            rightsParam.moduleUuid,
            rightsParam.moduleItemPosition,
            rightsParam.itemPosition
        )
    }

    private fun logItemActionShow(rightsParam: ReceiveRightsParam) {
        logItemActionShowCallback.invoke(
            rightsParam.moduleUuid,
            rightsParam.moduleItemPosition,
            rightsParam.itemPosition
        )
    }

    /**
     * resultCode goes to the host unchanged, together with the model and the positions saved when
     * the request was made.
     */
    private fun logItemClick(rightsParam: ReceiveRightsParam, resultCode: Int) {
        logItemClickCallback.invoke(
            rightsParam.moduleUuid,
            rightsParam.moduleItemPosition,
            rightsParam.rightsModel,
            rightsParam.itemPosition,
            resultCode
        )
    }

}
