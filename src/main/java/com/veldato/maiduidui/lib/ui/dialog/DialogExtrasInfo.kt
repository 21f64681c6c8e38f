/*
 * Holds serializable text settings for a dialog: a title, a message, up to three button labels
 * each with its own color, and the alignment of the message.
 */
package com.veldato.maiduidui.lib.ui.dialog

import android.view.Gravity
import java.io.Serializable

/**
 *
 * Dialog附加信息model
 *
 */
class DialogExtrasInfo : Serializable {
    var title: String? = null

    // 弹窗内容信息
    var message: String? = null

    var btnLeft: String? = null
    /**
     * Each button color starts at -1 until it is set.
     */
    var btnLeftColor: Int = -1

    var btnRight: String? = null
    var btnRightColor: Int = -1

    var btnCenter: String? = null
    var btnCenterColor: Int = -1

    // 弹窗内容信息，多行，内容左对齐/居中 对齐模式
    var contentGravity: Int = Gravity.CENTER
}
