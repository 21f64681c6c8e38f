package com.veldato.maiduidui.lib.ui.dialog

import android.view.Gravity
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.Serializable

/**
 *
 * dialog基本信息model
 *
 */
class DialogBaseInfo : Serializable {
    /** 背景是否透明 */
    var isBgTransparent: Boolean = false

    /**
     * 背景资源：
     * -1：  使用默认的样式，
     * 其他：自定义样式
     */
    var drawableResource: Int = -1

    /**
     * 背景资源变暗程度：
     * 背景蒙层透明度，0f为透明，1f为不透明(纯黑)
     * 数值越小，越透明，越接近1f，越暗
     */
    var dimAmount: Float = 0.2f

    /**
     * 点击dialog外是否隐藏
     * true: 可以隐藏
     * false: 不可以隐藏
     */
    var isDismissOnTouchOutside: Boolean = true

    /**
     * 位置，如：Gravity.BOTTOM，底部。
     * 其他如果不传，那么为居中。
     */
    var gravity: Int = Gravity.CENTER

    /**
     * dialog宽度
     * 配置：LinearLayout.LayoutParams.WRAP_CONTENT
     */
    var width: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT

    /**
     * dialog高度
     * 配置：LinearLayout.LayoutParams.WRAP_CONTENT
     */
    var height: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT

    /**
     * 自定义动画资源，也可以在style中配置
     */
    @StyleRes
    var animationsResId: Int = -1

    /**
     * 强制夜间模式：
     * - 配置成：UI_MODE_NIGHT_YES
     * - 配置成：UI_MODE_NIGHT_NO
     * 否则，可不设置，即：null
     */
    var forceNightMode: Int? = null
}
