/*
 * Wraps one ShortDramaPayDialog created at construction. Every listener set through the setters
 * applies to that single instance, and showPayDialog reuses it each time.
 */
package app.ui.widgets

import app.util5.ClickThrottle
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.dialog.BaseBottomDialog
import com.veldato.maiduidui.dialog.ShortDramaPayDialog
import com.veldato.maiduidui.http.model.PayTicketGoodModel

/**
 * 短剧场景下的购买流转控制：管理短剧专用购买弹窗的展示、监听与数据绑定。
 * 负责短剧场景下的购买流转控制与弹窗管理
 */
class ShortDramaPayController(private val activity: BaseActivity?) {
    private var payDialog: ShortDramaPayDialog? = null
    var goodModel: PayTicketGoodModel? = null


    init {
       payDialog = ShortDramaPayDialog.Companion.create()
    }

    fun showPayDialog() {
        // Throttled by ClickThrottle with 1000 and skipped while the dialog is already added, so
        // it can't be shown twice; goodModel is read at this moment, so set it first.
        if (!ClickThrottle.isAllowed(1000)) {
            return
        }
        if (payDialog != null && !payDialog!!.isAdded) {
            payDialog!!.show(activity?.getSupportFragmentManager(), goodModel)
        }
    }

    fun dismissPayDialog() {
        payDialog?.dismissAllowingStateLoss()
    }

    fun setDialogListener(onDialogListener: BaseBottomDialog.OnDialogListener) {
        payDialog?.setOnDialogListener(onDialogListener)
    }

    fun setViewClickListener(viewClickListener: ShortDramaPayDialog.OnViewClickListener?) {
        payDialog?.setOnViewClickListener(viewClickListener)
    }

    fun setUpdateListener(updateListener: ShortDramaPayDialog.OnUpdateListener?) {
        payDialog?.setOnUpdateListener(updateListener)
    }
}
