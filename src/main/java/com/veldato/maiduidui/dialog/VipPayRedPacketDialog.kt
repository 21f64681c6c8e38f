/*
 * Shows a VIP payment red-packet dialog that draws its price as digit images and counts down to an
 * end time. The order model is read from the arguments in onCreate; onViewCreated copies its price
 * and end time into fields, plays the pop-in animation and lays out the digits. onResume starts
 * the countdown from the wall clock and onPause stops it. onDismissByLocation works out an offset
 * toward a target rectangle, and dismissAnim then shrinks and moves the content there before
 * calling hideDialog. onDestroyView cancels the timer and both animator sets and drops the
 * binding.
 */
package com.veldato.maiduidui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldato.maiduidui.R
import com.veldato.maiduidui.databinding.DialogVipPayRedPacketBinding
import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment
import app.util5.DisplayUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 *  功能：vip支付 红包
 */
class VipPayRedPacketDialog : MddBaseDialogFragment() {

    /**
     * Set in contentView and cleared in onDestroyView, so every later access goes through ?. and
     * does nothing once the view is gone.
     */
    private var mBinding: DialogVipPayRedPacketBinding? = null
    /**
     * Price text parsed by BigDecimal in handlePriceShow; the default "0" shows a single 0 digit.
     */
    private var mPrice = "0"
    /**
     * End time in epoch milliseconds; while it stays 0, handleCountDown finds no time left and
     * starts no timer.
     */
    private var mEndTime = 0L
    private var info: VipPayRedPacketModel? = null
    private var timer: CountDownTimer? = null
    private var showAnimSet: AnimatorSet? = null
    /**
     * Offset from the content's center to the target's center, set by onDismissByLocation and read
     * when dismissAnimSet is first built.
     */
    private var transX = 0f
    private var transY = 0f
    private var dismissAnimSet: AnimatorSet? = null

    /**
     * Digit drawables indexed by digit value 0 to 9, so each computed digit must lie in that
     * range.
     */
    private var mNumIc = intArrayOf(
        R.drawable.ic_red_0,
        R.drawable.ic_red_1,
        R.drawable.ic_red_2,
        R.drawable.ic_red_3,
        R.drawable.ic_red_4,
        R.drawable.ic_red_5,
        R.drawable.ic_red_6,
        R.drawable.ic_red_7,
        R.drawable.ic_red_8,
        R.drawable.ic_red_9
    )

    override fun contentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogVipPayRedPacketBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or one of another type leaves info null, and onViewCreated then skips
        // price setup.
        info = arguments?.getSerializable("EXTRA_ORDER") as? VipPayRedPacketModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops onTick from writing to views of a destroyed layout.
        timer?.cancel()
        timer = null
        showAnimSet?.cancel()
        showAnimSet = null
        dismissAnimSet?.cancel()
        dismissAnimSet = null
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAnim()
        mBinding?.ivClose?.setOnClickListener {
            // The close icon and the use button only forward to mDialogCallback; neither dismisses
            // the dialog itself.
            mDialogCallback?.onDialogShow(this@VipPayRedPacketDialog)
        }
        mBinding?.btnUse?.setOnClickListener {
            mDialogCallback?.onDialogDismiss(this@VipPayRedPacketDialog)
        }

        // Inside apply, mPrice would resolve to the model's field, so the dialog's own field is
        // qualified explicitly.
        info?.apply {
            this@VipPayRedPacketDialog.mPrice = this.mPrice
            mEndTime = this.endTime
            handlePriceShow()
        }
    }

    /**
     * Expects intArray as [x, y, width, height] of a target on screen. Example: content at
     * (100,400), size 200x300, center (200,550); target [20,50,40,40], center (40,70); transX
     * -160, transY -480.
     */
    fun onDismissByLocation(intArray: IntArray) {
        val locationInt = IntArray(2)
        mBinding?.content?.getLocationOnScreen(locationInt)

        mBinding?.content?.run {
            val boxWidth = measuredWidth
            val boxHeight = measuredHeight
            val boxCenterX = boxWidth / 2f + locationInt[0]
            val boxCenterY = boxHeight / 2f + locationInt[1]
            if (intArray.size == 4) {
                val targetWidth = intArray[2]
                val targetHeight = intArray[3]
                transX = intArray[0] + targetWidth / 2f - boxCenterX
                transY = intArray[1] + targetHeight / 2f - boxCenterY
            } else {
                hideDialog()
            }
            dismissAnim()
        } ?: run {
            hideDialog()
        }
    }


    private fun handlePriceShow() {
        try {
            // Each digit comes from modulo 10, so only the last three integer digits are kept:
            // 1234.5 shows as 234.
            val priceBig = BigDecimal(mPrice).setScale(2, RoundingMode.HALF_DOWN)
            val hundredNum = (priceBig.toDouble() / 100 % 10).toInt()
            val tenNum = (priceBig.toDouble() / 10 % 10).toInt()
            val oneNum = (priceBig.toDouble() % 10).toInt()
            //百位
            if (hundredNum != 0) {
                // A 1 is drawn 35dp wide and any other digit 46dp; the same rule repeats for every
                // position.
                if (hundredNum == 1) { //数字1使用较窄的宽度
                    mBinding?.icNumHundred?.layoutParams?.width =
                        DisplayUtils.dpToPx(mBinding?.icNumTen?.context, 35f)
                } else {
                    mBinding?.icNumHundred?.layoutParams?.width =
                        DisplayUtils.dpToPx(mBinding?.icNumTen?.context, 46f)
                }
                mBinding?.icNumHundred?.visibility = View.VISIBLE
                mBinding?.icNumHundred?.setImageResource(mNumIc[hundredNum])
            }
            //十位
            if (tenNum != 0) {
                if (tenNum == 1) { //数字1使用较窄的宽度
                    mBinding?.icNumTen?.layoutParams?.width =
                        DisplayUtils.dpToPx(mBinding?.icNumTen?.context, 35f)
                } else {
                    mBinding?.icNumTen?.layoutParams?.width =
                        DisplayUtils.dpToPx(mBinding?.icNumTen?.context, 46f)
                }
                mBinding?.icNumTen?.visibility = View.VISIBLE
                mBinding?.icNumTen?.setImageResource(mNumIc[tenNum])
            } else {
                // A zero in the tens is shown only when a hundreds digit exists, so 105 shows 105
                // while 5 shows just 5.
                if (hundredNum != 0) {
                    mBinding?.icNumTen?.visibility = View.VISIBLE
                    mBinding?.icNumTen?.setImageResource(mNumIc[0])
                }
            }
            //个位
            if (oneNum == 1) { //数字1使用较窄的宽度
                mBinding?.icNumOne?.layoutParams?.width =
                    DisplayUtils.dpToPx(mBinding?.icNumOne?.context, 35f)
            } else {
                mBinding?.icNumOne?.layoutParams?.width =
                    DisplayUtils.dpToPx(mBinding?.icNumOne?.context, 46f)
            }
            mBinding?.icNumOne?.setImageResource(mNumIc[oneNum])
            // The price is turned into whole cents to get the two fractional digits. Example:
            // 86.05 gives 8605, decile 0, percentile 5, so ".05" is shown; 86.5 gives 8650, decile
            // 5, percentile 0.
            val priceSmall = BigDecimal.valueOf(priceBig.toDouble() * 100).setScale(
                0,
                BigDecimal.ROUND_HALF_UP
            )
            val decilesNum = priceSmall.toInt() / 10 % 10
            val percentilesNum = priceSmall.toInt() % 10
            //十分位
            if (percentilesNum != 0) {
                mBinding?.icSymbol?.visibility = View.VISIBLE
                mBinding?.icNumDeciles?.visibility = View.VISIBLE
                mBinding?.icNumPercentiles?.visibility = View.VISIBLE
                if (decilesNum == 1) { //数字1使用较窄的宽度
                    mBinding?.icNumDeciles?.layoutParams?.width =
                        DisplayUtils.dpToPx(mBinding?.icNumDeciles?.context, 35f)
                } else {
                    mBinding?.icNumDeciles?.layoutParams?.width =
                        DisplayUtils.dpToPx(mBinding?.icNumDeciles?.context, 46f)
                }
                mBinding?.icNumDeciles?.setImageResource(mNumIc[decilesNum])
                //百分位
                if (percentilesNum == 1) { //数字1使用较窄的宽度
                    mBinding?.icNumPercentiles?.layoutParams?.width =
                        DisplayUtils.dpToPx(mBinding?.icNumPercentiles?.context, 35f)
                } else {
                    mBinding?.icNumPercentiles?.layoutParams?.width =
                        DisplayUtils.dpToPx(mBinding?.icNumPercentiles?.context, 46f)
                }
                mBinding?.icNumPercentiles?.setImageResource(mNumIc[percentilesNum])
            }
            // When only the tenths digit is nonzero, as in 86.5, just the symbol and that digit
            // are shown; the visibility check skips views the block above already set.
            if (decilesNum != 0) {
                if (mBinding?.icNumDeciles?.run { visibility != View.VISIBLE } == true) {
                    mBinding?.icSymbol?.visibility = View.VISIBLE
                    mBinding?.icNumDeciles?.visibility = View.VISIBLE
                    if (decilesNum == 1) { //数字1使用较窄的宽度
                        mBinding?.icNumDeciles?.layoutParams?.width =
                            DisplayUtils.dpToPx(mBinding?.icNumDeciles?.context, 35f)
                    } else {
                        mBinding?.icNumDeciles?.layoutParams?.width =
                            DisplayUtils.dpToPx(mBinding?.icNumDeciles?.context, 46f)
                    }
                    mBinding?.icNumDeciles?.setImageResource(mNumIc[decilesNum])
                }
            }

        } catch (e: Exception) {
        }
    }

    private fun handleCountDown() {
        // Any earlier timer is cancelled first so that repeated onResume calls never run two
        // timers.
        timer?.cancel()
        timer = null
        var hour = 0
        var minute = 0
        var second = 0
        var millisecond = 0
        // Time left is measured from now, so a countdown stopped in onPause and restarted in
        // onResume still lines up with the end time.
        val timeEnd = mEndTime - System.currentTimeMillis()
        if (timeEnd <= 0) return
        // Ticks every 100ms so the tenths-of-a-second field can change on each tick.
        timer = object : CountDownTimer(timeEnd, 100) {
            /**
             * @param millisUntilFinished 剩余倒计时时间 毫秒
             */
            override fun onTick(millisUntilFinished: Long) {
                // Example: 3,725,450ms left gives 3725 whole seconds, so hour 1, minute 2, second
                // 5, and 37254 % 10 = 4 tenths.
                val millisT = millisUntilFinished / 1000
                hour = (millisT / (60 * 60)).toInt()
                minute = ((millisT / 60) % 60).toInt()
                second = (millisT % 60).toInt()
                millisecond = (millisUntilFinished / 100 % 10).toInt()
                mBinding?.tvHour?.text = String.format("%02d", hour)
                mBinding?.tvMinute?.text = String.format("%02d", minute)
                mBinding?.tvSecond?.text = String.format("%02d", second)
                mBinding?.tvMillisecond?.text = String.format("%1d", millisecond)
            }

            /**
             * 倒计时完成
             */
            override fun onFinish() {
                timer = null
                // When the countdown reaches zero, this calls onDialogAttach on the callback.
                mDialogCallback?.onDialogAttach(this@VipPayRedPacketDialog)
            }
        }.start()
    }


    private fun showAnim() {
        // The set is built once and reused, so later calls replay the same pop-in from scale 0.3
        // and alpha 0.
        if (showAnimSet == null) {
            showAnimSet = AnimatorSet()
            val alphaAnim = ObjectAnimator.ofFloat(mBinding?.root, "alpha", 0f, 1f)
            val scaleXAnim = ObjectAnimator.ofFloat(mBinding?.root, "scaleX", 0.3f, 1f)
            val scaleYAnim = ObjectAnimator.ofFloat(mBinding?.root, "scaleY", 0.3f, 1f)
            showAnimSet?.playTogether(scaleXAnim, scaleYAnim, alphaAnim)
            showAnimSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            showAnimSet?.duration = 350
        }
        showAnimSet?.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun dismissAnim() {
        mBinding?.root?.scrollX
        if (dismissAnimSet == null) {
            dismissAnimSet = AnimatorSet()
            // Content moves and shrinks toward the target while the whole root fades. The offsets
            // are fixed when the set is first built, so transX and transY must be set before the
            // first call.
            val moveXAnim = ObjectAnimator.ofFloat(mBinding?.content, "translationX", 0f, transX)
            val moveYAnim = ObjectAnimator.ofFloat(mBinding?.content, "translationY", 0f, transY)
            val scaleXAnim = ObjectAnimator.ofFloat(mBinding?.content, "scaleX", 1f, 0.3f)
            val scaleYAnim = ObjectAnimator.ofFloat(mBinding?.content, "scaleY", 1f, 0.3f)
            val alphaAnim = ObjectAnimator.ofFloat(mBinding?.root, "alpha", 1f, 0f)
            dismissAnimSet?.playTogether(moveXAnim, moveYAnim, scaleXAnim, scaleYAnim, alphaAnim)
            dismissAnimSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The close icon is hidden while the content flies off.
                    mBinding?.ivClose?.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The dialog is hidden only after the animation ends, not when dismissAnim is
                    // called.
                    hideDialog()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            dismissAnimSet?.duration = 350
        }

        // A second call during the animation returns here instead of restarting it from the start.
        if (dismissAnimSet?.isRunning == true) return

        dismissAnimSet?.start()
    }

    override fun onPause() {
        super.onPause()
        // The timer is stopped while the dialog is paused, and handleCountDown restarts it in
        // onResume.
        timer?.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        handleCountDown()
    }
}
