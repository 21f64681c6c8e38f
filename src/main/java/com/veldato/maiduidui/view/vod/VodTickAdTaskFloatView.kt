/*
 * Shows a floating ad-task card that has an image, a text label and a close button, and plays a
 * spring-and-fade entrance when it appears. setData parses a date-time string into endTime and
 * draws the label at once. show reveals the card and starts tickRunnable on a main-thread handler,
 * and the tick re-posts itself while refreshCountdown reports time left. hide, detaching and
 * expiry stop the tick, and onAttachedToWindow resumes it when a countdown is pending. Once the
 * close button sets closedByUser, show refuses for the life of the view.
 */
package com.veldato.maiduidui.view.vod

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veldato.maiduidui.R

import app.runtime.AppRuntime
import app.util5.DateUtils2
import app.util5.DisplayUtils
import app.util5.DrawableUtils

/**
 * 描述：广告任务浮球卡片 - 支持关闭按钮、点击跳转、倒计时
 */
class VodTickAdTaskFloatView : FrameLayout {
    /**
     * Host callbacks; each one is invoked only when listener is non-null.
     */
    interface FloatListener {
        fun onCloseClick()

        fun onAdClick()

        fun onShown()
    }

    var listener: FloatListener? = null

    /**
     * Raw string from setData, cleared by hide; endTime holds the parsed value the countdown
     * actually uses.
     */
    private var data: String? = null

    // true = 用户已手动关闭,此后任何 show() 都被拒绝。setData / hide 不会清除。
    private var closedByUser = false

    // 倒计时 tick 用的 handler
    private val handler = Handler(Looper.getMainLooper())

    /**
     * These lazy lookups must first be read after initViews inflates the layout, because lazy
     * keeps whatever findViewById returned on that first access.
     */
    private val imgTicketTaskAdFloat by lazy {
        findViewById<ImageView>(R.id.img_ticket_task_ad_float)
    }

    private val textTicketTaskAdFloat by lazy {
        findViewById<TextView>(R.id.text_ticket_task_ad_float)
    }

    private val imgTicketAdTaskClose by lazy {
        findViewById<ImageView>(R.id.img_ticket_ad_task_close)
    }

    /**
     * Fade duration in milliseconds for animateEntrance; the spring half has no fixed duration.
     */
    private val animDuration = 500L
    private val hintText = "观看广告" + "\n" + "免费看剧"

    /**
     * The label uses the taller 44dp minimum height for the two-line hint and the shorter 26dp
     * minimum while it shows a countdown.
     */
    private val defTitleMinHeight by lazy { DisplayUtils.dpToPx(context, 44F) }
    private val timeTitleMinHeight by lazy { DisplayUtils.dpToPx(context, 26F) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_vod_ticket_ad_task_float, this)
        DrawableUtils.applyBackground(
            textTicketTaskAdFloat,
            DrawableUtils.roundedGradientDp(
                context,
                ContextCompat.getColor(context, R.color.theme_color_tint),
                ContextCompat.getColor(context, R.color.theme_color),
                DisplayUtils.dpToPx(context, 2F),
                GradientDrawable.Orientation.LEFT_RIGHT
            )
        )
        // 关闭按钮点击 - 隐藏浮球并通知宿主
        imgTicketAdTaskClose.setOnClickListener {
            // 用户关了就不再出现
            closedByUser = true
            // hide runs before the callback, so the host sees the card already gone and the tick
            // stopped.
            hide()
            listener?.onCloseClick()
        }
        // 浮球卡片点击 - 通知宿主
        imgTicketTaskAdFloat.setOnClickListener {
            listener?.onAdClick()
        }
        textTicketTaskAdFloat.setOnClickListener {
            listener?.onAdClick()
        }
    }

    /**
     * 显示浮球并启动每秒一次的倒计时 tick;用户已手动关闭时返回 false。
     */
    fun show(): Boolean {
        // 用户主动关闭后拒绝所有 show()
        if (closedByUser) return false
        clearAnimation()
        // A hidden card is made INVISIBLE rather than left GONE so it still gets laid out, and
        // showAnimated is posted so the entrance offsets come from measured heights; an already
        // visible card skips the animation.
        if (visibility != VISIBLE) {
            visibility = INVISIBLE
            post { showAnimated() }
        } else {
            visibility = VISIBLE
        }
        // 启动 1s tick。已在跑也先移除再重新排队
        handler.removeCallbacks(tickRunnable)
        // The first tick fires one second after show; until then the label keeps whatever setData
        // or the last tick wrote.
        handler.postDelayed(tickRunnable, 1000L)
        // onShown fires on every accepted call, including when the card was already visible.
        listener?.onShown()
        return true
    }

    private fun showAnimated() {
        // 图片从上方、文字从下方弹回原位
        animateEntrance(imgTicketTaskAdFloat, -0.5f)
        animateEntrance(textTicketTaskAdFloat, 0.5f)
        // VISIBLE is set after the animators start, and their start values of zero alpha and an
        // offset position mask the change.
        visibility = VISIBLE
    }

    fun hide() {
        clearAnimation()
        visibility = GONE
        // hide clears data and endTime but not closedByUser, so a later setData and show can bring
        // the card back only if the user never closed it.
        data = null
        // 重置 endTime / 停掉 tick
        endTime = -1L
        handler.removeCallbacks(tickRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 重新挂载后若倒计时仍在进行则恢复 tick
        if (visibility != GONE && endTime > 0L) {
            handler.removeCallbacks(tickRunnable)
            handler.postDelayed(tickRunnable, 1000L)
        }
    }

    override fun onDetachedFromWindow() {
        // Removing the callback stops the main-thread handler from running ticks against a
        // detached view.
        handler.removeCallbacks(tickRunnable)
        super.onDetachedFromWindow()
    }

    private val tickRunnable = object : Runnable {
        override fun run() {
            // The loop ends itself the first time refreshCountdown returns false; only show or
            // re-attaching starts it again.
            if (refreshCountdown()) {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Parsed end value from setData; -1, or any value that is not positive, means there is no
     * countdown.
     */
    private var endTime: Long = -1L

    /** 刷新倒计时文案;仍有剩余时间时返回 true,否则显示提示文案并返回 false。 */
    private fun refreshCountdown(): Boolean {
        val endAt = endTime
        if (endAt <= 0L) {
            textTicketTaskAdFloat?.minHeight = defTitleMinHeight
            textTicketTaskAdFloat?.text = hintText
            return false
        }
        // Example: endTime 10000 and getTimeout() returning 7500 give remain 2500, which is
        // formatted with the 26dp minimum height, and the tick re-posts; once getTimeout() reaches
        // 10000, remain is not positive and the hint text returns.
        val remain = endAt - AppRuntime.getInstance().getTimeout()
        if (remain <= 0L) {
            textTicketTaskAdFloat?.minHeight = defTitleMinHeight
            textTicketTaskAdFloat?.text = hintText
            return false
        }
        textTicketTaskAdFloat?.text = DateUtils2.formatPaddedDuration(remain)
        textTicketTaskAdFloat?.minHeight = timeTitleMinHeight
        return true
    }

    /**
     * setData refreshes the label once but schedules no tick, so if the loop has already stopped,
     * a new countdown only advances after show or re-attachment.
     */
    fun setData(data: String?) {
        this.data = data
        // Null or empty input sets endTime to -1, so the label falls back to the hint text.
        endTime = if (TextUtils.isEmpty(this.data)) {
            -1L
        } else {
            DateUtils2.parseDateTime(this.data)
        }
        // 立即刷新一次
        refreshCountdown()
    }

    /** 浮球是否可见。 */
    fun isShowing(): Boolean = visibility == VISIBLE

    /** 用户是否手动关闭过浮球。 */
    fun isClosedByUser(): Boolean = closedByUser

    /**
     * Example: a 100px-tall view with factor -0.5 starts 50px above its place and springs back to
     * 0 while alpha fades from 0 to 1 over animDuration; with factor 0 the view only fades.
     */
    fun animateEntrance(view: View, translationYFactor: Float = 0f) {
        view.clearAnimation()
        // 透明度淡入
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = animDuration
            interpolator = DecelerateInterpolator()
        }

        // Y方向从偏移位置滑回原位，带弹簧阻尼
        view.translationY = view.height * translationYFactor

        val slideIn = androidx.dynamicanimation.animation.SpringAnimation(
            view,
            androidx.dynamicanimation.animation.DynamicAnimation.TRANSLATION_Y,
            0f
        ).apply {
            spring = androidx.dynamicanimation.animation.SpringForce(0f).apply {
                // A damping ratio below 1 lets the view overshoot and bounce before settling, and
                // low stiffness slows its return.
                dampingRatio = 0.4f
                stiffness = androidx.dynamicanimation.animation.SpringForce.STIFFNESS_LOW
            }
        }
        // 同时启动动画
        slideIn.start()
        fadeIn.start()
    }
}
