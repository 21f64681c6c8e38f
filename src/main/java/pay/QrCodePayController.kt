/*
 * Shows a QR-code payment dialog and asks the callback to check the order again and again until
 * payment is confirmed, the dialog closes or ten minutes pass. show replaces any existing dialog,
 * resets the state and schedules the first poll. The owner is expected to answer each onPollOrder
 * by calling onPayResult, which closes the dialog on success or schedules the next poll.
 * DismissListener stops polling and turns the paid flag into the final listener callback.
 */
package pay

import android.content.DialogInterface
import app.pay.PayResultListener
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.dialog.BaseCenterDialog
import com.veldato.maiduidui.dialog.QrCodePayDialog

/**
 * 扫码支付弹框控制器。
 *
 * 管理二维码展示、定时轮询订单支付状态、关闭回调监听。
 */
class QrCodePayController(val activity: BaseActivity?) {

    private var dialog: QrCodePayDialog? = null
    var listener: PayResultListener? = null
    private var orderUuid = ""
    private var payType = -1
    private var lastShowTime = 0L
    private var pollInterval = BASE_INTERVAL_MS
    private var paid = false
    var qrContent = ""
    var callback: OrderPollCallback? = null

    private val pollTask = Runnable { notifyCallback() }

    companion object {
        const val BASE_INTERVAL_MS = 6_000L
    }

    interface OrderPollCallback {
        fun onPollOrder(orderUuid: String)
    }

    fun show(orderUuid: String, payType: Int, codeContent: String) {
        val currentActivity = activity ?: return
        this.orderUuid = orderUuid
        this.payType = payType
        // The old dialog's listener is detached before dismissing it, so the replaced order does
        // not report a result.
        dialog?.setOnDialogListener(null)
        dialog?.dismiss()
        val newDialog = QrCodePayDialog()
            .initData(codeContent, payType, qrContent)
        newDialog.setOnDialogListener(DismissListener(currentActivity, this, payType))
        newDialog.show(currentActivity.supportFragmentManager)
        dialog = newDialog
        lastShowTime = System.currentTimeMillis()
        pollInterval = BASE_INTERVAL_MS
        paid = false
        schedulePoll()
    }

    fun onPayResult(success: Boolean) {
        paid = success
        val d = dialog ?: return
        // When the dialog is not showing, only paid is updated and no further poll is scheduled.
        if (!d.isCheckIsShow()) return
        if (success) {
            d.dismiss()
            activity?.toastShort("支付成功~~")
        } else {
            schedulePoll()
        }
    }

    private fun schedulePoll() {
        // After 600 s polling stops. After the first 60 s each call adds 6 s: at 70 s the next
        // wait is 12 s, then 18 s, and so on.
        if (System.currentTimeMillis() - lastShowTime > 600_000L) {
            activity?.removeUiTask(pollTask)
            return
        }
        if (System.currentTimeMillis() - lastShowTime > 60_000L) {
            pollInterval += 6_000L
        }
        // Removing before posting keeps at most one poll pending.
        activity?.removeUiTask(pollTask)
        activity?.postUiTask(pollTask, pollInterval)
    }

    private fun notifyCallback() {
        callback?.onPollOrder(orderUuid)
    }

    class DismissListener(
        private val activity: BaseActivity,
        private val controller: QrCodePayController,
        private val payType: Int
    ) : BaseCenterDialog.OnDialogListener {
        override fun onDismiss(di: DialogInterface?) {
            activity.removeUiTask(controller.pollTask)
            // Any dismissal without a confirmed payment, including the user closing the dialog, is
            // reported as a failure.
            if (controller.paid) controller.listener?.onPaySuccess(payType)
            else controller.listener?.onPayFail(payType)
        }

        override fun onShowError(e: java.lang.Exception?) {}

        override fun onShow(dialog: DialogInterface?) {}
    }
}
