/*
 * Shows the bottom update dialog on the home activity and tracks the one currently on screen.
 * showUpdateDialog builds a new dialog, wraps the shared dialogListener around it and records it
 * in updateDialog. On dismiss, dialogListener clears that field and calls the caller's
 * DismissListener. notifyNetworkChange forwards network changes only to the recorded dialog.
 */
package app.ui.widgets

import android.content.DialogInterface
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.common.dialog.BaseBottomDialog
import com.veldato.maiduidui.dialog.MddBottomUpdateDialog
import com.veldato.maiduidui.http.model.UpdateApkModel

class UpdateDialogController(private val activity: MainHomeActivity) {

    interface DismissListener {
        fun onDismiss()
    }

    var updateDialog: MddBottomUpdateDialog? = null
    var listener: DismissListener? = null

    private val dialogListener = object : BaseBottomDialog.OnDialogListener {
        override fun onDismiss(dialog: DialogInterface?) {
            updateDialog = null
            listener?.onDismiss()
        }

        override fun onShowError(e: Exception?) {}

        override fun onShow(dialog: DialogInterface?) {}
    }

    fun showUpdateDialog(model: UpdateApkModel?, listener: DismissListener?) {
        // A null model shows nothing and leaves the previous listener and dialog untouched.
        if (model == null) {
            return
        }
        this.listener = listener
        val dialog = MddBottomUpdateDialog()
        dialog.setOnDialogListener(object : BaseBottomDialog.OnDialogListener {
            override fun onDismiss(d: DialogInterface?) {
                // The identity check drops dismiss callbacks from a dialog that has since been
                // replaced, so closing an older dialog neither clears the newer one nor fires the
                // listener.
                if (updateDialog === dialog) dialogListener.onDismiss(d)
            }

            override fun onShowError(e: Exception?) = dialogListener.onShowError(e)

            override fun onShow(d: DialogInterface?) = dialogListener.onShow(d)
        })
        dialog.updateApkModel = model
        dialog.show(activity.supportFragmentManager)
        updateDialog = dialog
    }

    fun notifyNetworkChange() {
        updateDialog?.networkChange()
    }
}
