/*
 * Shows a fixed-width centered dialog with a tip text and cancel and confirm buttons, each of
 * which notifies the optional listener and then dismisses the dialog. The tip can be set before or
 * after the view exists: initData stores it, and bindData copies it into the TextView only once
 * bindView has found that view.
 */
package com.veldato.maiduidui.common.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veldato.maiduidui.common.R
import app.common2.DensityUtils
import ui.dialog2.ConfirmCallback

class FrequentRequestPermissionTipDialog: BaseCenterDialog() {
    override fun getLayoutRes(): Int = R.layout.dialog_frequent_request_permission_tip
    private val dialogWidthDp = 269f
    var tip = ""

    var listener: ConfirmCallback? = null
    var tvTip: TextView? = null
    override fun bindView(view: View?) {
        tvTip = view?.findViewById(R.id.tvTip)
        view?.findViewById<TextView>(R.id.cancel_button)?.setOnClickListener {
            listener?.cancel()
            dismiss()
        }
        view?.findViewById<TextView>(R.id.confirm_button)?.setOnClickListener {
            listener?.confirm()
            dismiss()
        }
        bindData()
    }

    fun initData(tip: String) {
        this.tip = tip
        bindData()
    }

    override fun onStart() {
        super.onStart()
        // Runs after the base onStart so the window is sized each time the dialog starts: 269dp
        // wide, converted to pixels, with height wrapping its content.
        dialog?.window?.setLayout(DensityUtils.dp2px(context,dialogWidthDp),ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun bindData() {
        tvTip?.text = tip
    }
}
