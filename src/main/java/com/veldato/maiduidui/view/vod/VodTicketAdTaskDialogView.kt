/*
 * Implements a bottom sheet for an ad task that slides in and out with XML animations and shows a
 * confirm button counting down from 5 seconds. show resets countdownSeconds, writes the button
 * text and posts countdownRunnable on a main-thread handler. The runnable decrements the counter
 * once a second and calls dismiss when it reaches zero. The close button, the confirm button and
 * expiry all go through dismiss, which hides the view, notifies the listener and removes the
 * pending tick.
 */
package com.veldato.maiduidui.view.vod

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView

import com.veldato.maiduidui.R

/**
 * 描述：广告任务弹窗 - 底部上滑弹窗
 */
class VodTicketAdTaskDialogView : FrameLayout {
    interface DialogListener {
        fun onShow()

        fun onDismiss(fromUser: Boolean)

        fun onConfirm()
    }

    var listener: DialogListener? = null

    private val slideInAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom_short_time)
    }

    private val slideOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom_short_time)
    }

    private val imgCloseAdTask: View by lazy {
        findViewById(R.id.img_close_ad_task)
    }

    private val textTitle: TextView by lazy {
        findViewById(R.id.text_ticket_ad_task_dialog_title)
    }

    private val textInfo: TextView by lazy {
        findViewById(R.id.text_ticket_ad_task_dialog_info)
    }

    private val btnConfirm: TextView by lazy {
        findViewById(R.id.btn_ticket_ad_task_dialog_action)
    }

    // 5s 倒计时，到 0 自动 dismiss。
    private var countdownSeconds = 5
    private val handler = Handler(Looper.getMainLooper())
    private val countdownRunnable = object : Runnable {
        override fun run() {
            // Trace after show: ticks at about 1s, 2s, 3s and 4s leave 4, 3, 2 and 1 and update
            // the text; the fifth tick reaches 0 and dismisses without ever showing 0s.
            countdownSeconds--
            if (countdownSeconds > 0) {
                updateConfirmText()
                handler.postDelayed(this, 1000L)
            } else {
                // 倒计时结束自动 dismiss
                dismiss(true)
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_vod_ticket_ad_task_dialog, this)
        imgCloseAdTask.setOnClickListener {
            dismiss(true)
        }
        btnConfirm.setOnClickListener {
            // dismiss runs first, so the listener gets onDismiss(true) before onConfirm.
            dismiss(true)
            listener?.onConfirm()
        }
    }

    /** 显示弹窗:重置 countdown 到 5s + 启动每秒 tick + 按钮文案"我要免费看 5s"起步。 */
    fun show() {
        clearAnimation()
        // clearAnimation stops any slide-out still running before the slide-in starts.
        startAnimation(slideInAnim)
        visibility = VISIBLE
        listener?.onShow()

        // 重置 countdown 到 5s
        countdownSeconds = 5
        updateConfirmText()
        handler.removeCallbacks(countdownRunnable)
        handler.postDelayed(countdownRunnable, 1000L)
    }

    /** 隐藏弹窗。 */
    fun dismiss(fromUser: Boolean) {
        clearAnimation()
        startAnimation(slideOutAnim)
        // Visibility becomes GONE at once, so isShowing returns false as soon as dismiss is
        // called.
        visibility = GONE
        listener?.onDismiss(fromUser)
        // 任何 dismiss 路径都立即停 countdown
        handler.removeCallbacks(countdownRunnable)
    }

    fun setTitleAndInfo(title: String?, info: String?) {
        textTitle.text = title
        textInfo.text = info
    }

    /** 刷新按钮文案"我要免费看 Ns"(显示弹窗及每次 tick 时调用)。 */
    private fun updateConfirmText() {
        // The text is rebuilt from countdownSeconds, so it must run after each change to the
        // counter.
        btnConfirm.text = "我要免费看 ${countdownSeconds}s"
    }

    /** 供外部查询弹窗是否显示。 */
    fun isShowing(): Boolean = visibility == VISIBLE
}
