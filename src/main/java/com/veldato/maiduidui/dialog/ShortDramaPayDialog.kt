/*
 * Bottom-anchored payment dialog that shows an offer's price as digit images, lists pay channels
 * as selectable rows and reports the chosen channel to a listener. show(manager, model) stores the
 * offer before showing, and bindView later reads it to fill the order text, the price images and
 * one row for each channel whose payType is not 2. Each row is tagged with its PayChannelModel, so
 * the selection state lives in both the row's check icon and the model's check flag. selectPayType
 * keeps at most one row checked, and toPay scans the rows for the first checked model. When an
 * OnUpdateListener is set, bindView slides the content in and onDismiss runs a second animator,
 * and both report progress as a percentage.
 */
package com.veldato.maiduidui.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.dialog.BaseBottomDialog
import com.veldato.maiduidui.common.view.RatioImageView
import com.veldato.maiduidui.http.model.PayChannelModel
import com.veldato.maiduidui.http.model.PayTicketGoodModel
import com.veldato.maiduidui.util.UserSession

/**
 * Serves as the click listener for the background, close, login, agreement and pay views, and
 * hands results out through OnViewClickListener.
 */
class ShortDramaPayDialog : BaseBottomDialog(), View.OnClickListener {
    private var textLoginName: TextView? = null

    private var textPhone: TextView? = null

    private var layoutMoney: LinearLayout? = null

    private var ivAvatar: RatioImageView? = null

    private var textPayMsgTitle: TextView? = null

    private var textPayMsgDetail: TextView? = null

    private var layoutPayType: LinearLayout? = null

    private var btnPay: Button? = null

    /**
     * Index n holds the image for digit n, so processNumLabel looks up a character by its numeric
     * value.
     */
    private val imageIndex: IntArray = intArrayOf(
        R.mipmap.icon_short_drama_0,
        R.mipmap.icon_short_drama_1,
        R.mipmap.icon_short_drama_2,
        R.mipmap.icon_short_drama_3,
        R.mipmap.icon_short_drama_4,
        R.mipmap.icon_short_drama_5,
        R.mipmap.icon_short_drama_6,
        R.mipmap.icon_short_drama_7,
        R.mipmap.icon_short_drama_8,
        R.mipmap.icon_short_drama_9
    )

    private var onViewClickListener: OnViewClickListener? = null

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener?) {
        this.onViewClickListener = onViewClickListener
    }

    /**
     * Masks the phone number by position: characters 3 to 6 become "*" and all others are copied,
     * so "13812345678" becomes "138****5678". A null user gives an empty buffer, and an empty
     * number gives a single space.
     */
    private fun getPhoneFormatStr(): StringBuffer {
        UserSession.getInstance().getUser()
        val stringBuffer = StringBuffer()
        if (UserSession.getInstance().getUser() == null) {
            return stringBuffer
        }
        val userPhone: String? = UserSession.getInstance().getUser().num
        if (!TextUtils.isEmpty(userPhone)) {
            val length: Int = userPhone!!.length
            for (i in 0 until length) {
                if (i >= 3 && i <= 6) {
                    stringBuffer.append("*")
                } else {
                    stringBuffer.append(userPhone[i])
                }
            }
        } else {
            stringBuffer.append(" ")
        }
        return stringBuffer
    }

    private var payTicketGoodModel: PayTicketGoodModel? = null

    /**
     * Use this overload rather than the base show so the offer is stored before bindView runs;
     * with no offer stored, bindView skips the whole order section.
     */
    fun show(manager: FragmentManager?, payTicketGoodModel: PayTicketGoodModel?) {
        this.payTicketGoodModel = payTicketGoodModel
        super.show(manager)
    }

    override fun beforeCreate(): Boolean {
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_short_drama_pay
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.ShortDramaBottomDialog)
    }

    /**
     * Rebuilds layoutMoney with one ImageView per character: "." maps to the point image and each
     * digit maps through imageIndex. For example, "12.5" gives four images: 1, 2, point and 5. Any
     * character that is neither '.' nor a digit makes toInt throw NumberFormatException.
     */
    private fun processNumLabel(label: String) {
        layoutMoney?.removeAllViews()
        val length: Int = label.length
        for (i in 0 until length) {
            val numChar: Char = label[i]
            val iv: View = ImageView(context)
            if (numChar.toString() == ".") {
                iv.setBackgroundResource(R.mipmap.icon_short_drama_point)
            } else {
                iv.setBackgroundResource(imageIndex[numChar.toString().toInt()])
            }
            // All children were removed first, so inserting at index i keeps the images in label
            // order.
            layoutMoney?.addView(iv, i)
        }
    }

    /**
     * Single selection: the clicked row gets the check icon and setCheck(true), and every other
     * row is unchecked, so toPay finds at most one checked model. A row without a PayChannelModel
     * tag only has its icon changed.
     */
    private fun selectPayType(view: View?) {
        if (layoutPayType != null) {
            val count: Int = layoutPayType!!.childCount
            for (i in 0 until count) {
                val child: View? = layoutPayType?.getChildAt(i)
                val payChannelModel: Any? = child?.tag
                var itemPayChannelModel: PayChannelModel? = null
                if (payChannelModel is PayChannelModel) {
                    itemPayChannelModel = payChannelModel
                }
                val currentCheckView: View? = child?.findViewById<ImageView>(R.id.img_pay_type_check)
                if (view == child) {
                    currentCheckView?.setBackgroundResource(R.mipmap.icon_pay_check)
                    itemPayChannelModel?.setCheck(true)
                } else {
                    currentCheckView?.setBackgroundResource(R.mipmap.icon_pay_uncheck)
                    itemPayChannelModel?.setCheck(false)
                }
            }
        }
    }

    /**
     * A logged-out user is dismissed with onCancel instead of paying. Otherwise the method returns
     * on the first row whose tagged model isCheck, dismissing the dialog and passing that model's
     * payType. If no row is checked, for example when there are no rows, nothing happens and the
     * dialog stays open.
     */
    private fun toPay() {
        if (!UserSession.isLoggedIn()) {
            dismissAllowingStateLoss()
            if (onViewClickListener != null) {
                onViewClickListener?.onCancel()
            }
            return
        }
        if (layoutPayType != null) {
            val count: Int = layoutPayType!!.childCount
            for (i in 0 until count) {
                val child: View? = layoutPayType?.getChildAt(i)
                val payChannelModel: Any? = child?.tag
                var itemPayChannelModel: PayChannelModel? = null
                if (payChannelModel is PayChannelModel) {
                    itemPayChannelModel = payChannelModel
                }
                if (itemPayChannelModel != null && itemPayChannelModel.isCheck) {
                    dismissAllowingStateLoss()
                    if (onViewClickListener != null) {
                        onViewClickListener?.onConfirmPay(itemPayChannelModel.payType)
                    }
                    return
                }
            }
        }
    }

    override fun bindView(view: View?) {
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
                window.attributes.width = LayoutParams.MATCH_PARENT
                window.attributes.height = LayoutParams.WRAP_CONTENT
            }
        }

        // With an update listener, the window animation is cleared so it does not stack with the
        // manual slide, in which the content moves from a full screen height below to 0 over 300
        // ms.
        if (onUpdateListener != null) {
            val dialog: Dialog? = getDialog()
            if (dialog != null) {
                val window: Window? = dialog.getWindow()
                if (window != null) {
                    window.getAttributes().windowAnimations = 0
                }
            }

            val screenHeight: Float = requireContext().resources.displayMetrics.heightPixels.toFloat()
            val animator: ValueAnimator =
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, screenHeight, 0f)
            animator.setDuration(300)
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val currentValue: Float = animation.animatedValue as Float
                    // Maps the offset to the percentage shown. With a height of 2000, a value of
                    // 2000 gives 0, a value of 500 gives 100 - 25 = 75, and a value of 0 gives
                    // 100.
                    val progress: Float = 100 - (currentValue / screenHeight) * 100
                    println("Animation progress: " + progress + "%  currentValue " + currentValue + " height " + screenHeight)
                    onUpdateListener?.onProgressChanged(progress)
                }
            })

            val dialog1: Dialog? = getDialog()
            if (dialog1 != null) {
                val window: Window? = dialog1.window
                if (window != null) {
                    // The start is posted to the decor view's message queue rather than made
                    // inside bindView.
                    window
                        .getDecorView()
                        ?.post(object : Runnable {
                            override fun run() {
                                animator.start()
                            }
                        })
                }
            }
        }

        // A tap on the background image dismisses the dialog through onClick.
        view?.findViewById<ImageView?>(R.id.img_short_drama_pay_bg)?.setOnClickListener(this)

        textLoginName = view?.findViewById<TextView>(R.id.text_login)
        textPhone = view?.findViewById<TextView>(R.id.text_phone)
        ivAvatar = view?.findViewById<RatioImageView>(R.id.iv_avatar)
        textPayMsgTitle = view?.findViewById<TextView>(R.id.text_pay_msg_title)
        textPayMsgDetail = view?.findViewById<TextView>(R.id.text_pay_msg_detail)

        if (view != null) {
            view.findViewById<View>(R.id.img_close)?.setOnClickListener(this)
        }
        layoutMoney = view?.findViewById<LinearLayout>(R.id.layout_money)
        layoutPayType = view?.findViewById<LinearLayout>(R.id.layout_pay_type)
        view?.findViewById<View>(R.id.layout_agreement)?.setOnClickListener(this)
        btnPay = view?.findViewById<Button>(R.id.btn_pay)
        btnPay?.setOnClickListener(this)

        //设置用户登录信息
        if (UserSession.isLoggedIn()) {
            SvgaImageCache.getInstance()
                .loadDefaultLogo(getContext(), ivAvatar, UserSession.getHeadUrl())
            textLoginName?.setTextColor(Color.parseColor("#FFEBC8"))
            textLoginName?.setText(UserSession.getNickName())
            textPhone?.setText(getPhoneFormatStr())
            textLoginName?.setOnClickListener(null)
        } else {
            ivAvatar?.setImageResource(R.drawable.ic_default_logo)
            textLoginName?.setTextColor(Color.parseColor("#00A9FF"))
            textLoginName?.setText(context?.resources?.getString(R.string.short_drama_login_tips))
            textPhone?.setText(context?.resources?.getString(R.string.short_drama_login_and_unlock_vod_tips))
            textLoginName?.setOnClickListener(this)
        }

        //初始化订单信息
        if (payTicketGoodModel != null) {
            // A null description shows as an empty title.
            textPayMsgTitle?.setText(payTicketGoodModel?.description ?: "")
            textPayMsgDetail?.setText(
                (context?.resources?.getString(R.string.short_drama_indate_tips) + " " + payTicketGoodModel!!.days) + "天"
            )

            //初始化金额标签
            payTicketGoodModel?.salePrice?.let {
                processNumLabel(it)
            }

            //渲染支持的支付方式
            layoutPayType?.removeAllViews()
            if (payTicketGoodModel?.payChannelList != null) {
                val channelList: List<PayChannelModel> = payTicketGoodModel?.payChannelList ?: emptyList()
                val channelCount: Int = channelList.size
                for (j in 0 until channelCount) {
                    val payChannelModel: PayChannelModel = channelList[j]
                    val view: View = View.inflate(context, R.layout.layout_short_drama_pay_type_item, null)
                    // A channel with payType 2 gets no row at all, so it can be neither selected
                    // nor paid with.
                    if (payChannelModel.payType != 2) {
                        context?.let {
                            view.layoutParams = LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                DisplayUtils.dpToPxCompat(it, 50f)
                            )
                        }
                        val ivIcon: ImageView? = view.findViewById<ImageView>(R.id.img_pay_type)
                        val ivCheck: ImageView = view.findViewById<ImageView>(R.id.img_pay_type_check)!!
                        val textName: TextView? = view.findViewById<TextView>(R.id.text_pay_type_name)
                        // Channel codes "0" and "1" get their own logos; any other code shows only
                        // its name, with no icon set.
                        if ("0" == payChannelModel.channelCode) {
                            ivIcon?.setBackgroundResource(R.mipmap.icon_wechat_pay_logo)
                            textName?.setText(payChannelModel.channelName)
                        } else if ("1" == payChannelModel.channelCode) {
                            ivIcon?.setBackgroundResource(R.mipmap.icon_ali_pay_logo)
                            textName?.setText(payChannelModel.channelName)
                        } else {
                            textName?.setText(payChannelModel.channelName)
                        }

                        //默认第一个选中
                        if (j == 0) {
                            ivCheck.setBackgroundResource(R.mipmap.icon_pay_check)
                            payChannelModel.setCheck(true)
                        } else {
                            ivCheck.setBackgroundResource(R.mipmap.icon_pay_uncheck)
                            payChannelModel.setCheck(false)
                        }
                        // The tag links the row to its model; selectPayType and toPay read it back
                        // from the row.
                        view.tag = payChannelModel
                        view.setOnClickListener(object : View.OnClickListener {
                            @SensorsDataInstrumented
                            override fun onClick(view: View?) {
                                selectPayType(view)
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            }
                        })

                        layoutPayType?.addView(view)
                    }
                }
            }
            // The label uses the same raw salePrice string as the digit images.
            btnPay?.setText("确认协议并支付" + payTicketGoodModel!!.salePrice + "元")
        }
    }

    /**
     * Set this before the view is bound, or the entry slide will not run; onDismiss checks it as
     * well.
     */
    private var onUpdateListener: OnUpdateListener? = null

    fun setOnUpdateListener(listener: OnUpdateListener?) {
        this.onUpdateListener = listener
    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Routes clicks by view id: the login text dismisses and reports onCancel, the background
        // and close views only dismiss, the agreement row notifies without dismissing, and the pay
        // button calls toPay.
        if (v?.id == R.id.text_login) {
            dismissAllowingStateLoss()
            if (onViewClickListener != null) {
                onViewClickListener?.onCancel()
            }
        } else if (v?.id == R.id.img_short_drama_pay_bg) {
            dismissAllowingStateLoss()
        } else if (v?.id == R.id.img_close) {
            dismissAllowingStateLoss()
        } else if (v?.id == R.id.layout_agreement) {
            if (onViewClickListener != null) {
                onViewClickListener?.onAgreementClick()
            }
        } else if (v?.id == R.id.btn_pay) {
            toPay()
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * With a listener, the dialog clears the window animation and then animates the decor view
     * from the screen height to 0 over 3000 ms. Progress here is value / height * 100, so it runs
     * from 100 down to 0, the reverse of the entry mapping; with a height of 2000 and a value of
     * 500, it reports 25. super.onDismiss runs right after the animator starts.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        if (onUpdateListener != null) {
            val screenHeight: Float = requireContext().resources.displayMetrics.heightPixels.toFloat()
            val decorView: View? = getDialog()?.getWindow()?.getDecorView()
            val animator: ValueAnimator = ObjectAnimator.ofFloat(decorView, View.TRANSLATION_Y, screenHeight, 0f)
            animator.setDuration(3000)
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val currentValue: Float = animation.animatedValue as Float
                    val progress: Float = (currentValue / screenHeight) * 100
                    println("Animation progress: " + progress + "%  currentValue " + currentValue + " height " + screenHeight)
                    onUpdateListener?.onProgressChanged(progress)
                }
            })

            val dialog1: Dialog? = getDialog()
            if (dialog1 != null) {
                val window: Window? = dialog1.getWindow()
                if (window != null) {
                    window.getAttributes().windowAnimations = 0
                }
            }

            animator.start()
        }
        super.onDismiss(dialogInterface)
    }

    /**
     * onCancel comes from the login text or from pressing pay while logged out, and onConfirmPay
     * receives the checked channel's payType.
     */
    interface OnViewClickListener {
        fun onCancel()

        fun onAgreementClick()

        fun onConfirmPay(payType: Int?)
    }

    /**
     * Receives percentage progress from both the entry and the dismiss animators.
     */
    interface OnUpdateListener {
        fun onProgressChanged(progress: Float)
    }

    companion object {
        /**
         * Returns a bare instance; the offer arrives later through show(manager, model).
         */
        fun create(): ShortDramaPayDialog {
            return ShortDramaPayDialog()
        }
    }
}
