/*
 * A bottom sheet that slides up to show a pay-ticket offer, with its price drawn as digit images
 * and a list of pay channels of which exactly one is checked at a time. showPayTicket fills the
 * title, detail, price, channel rows and button text, then plays the slide-up animation and
 * notifies the VisibilityListener. The checked state lives in each channel row's tag, a
 * PayChannelModel whose isCheck flag is flipped by row clicks. The pay button reads those tags
 * back and hands the first checked channel's payType to the OnPayTypeSelectedListener. The
 * background, the close icon and hide() slide the sheet down again.
 */
package com.veldato.maiduidui.view.shortDrama

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.MddRouter
import com.veldato.maiduidui.R
import com.veldato.maiduidui.http.model.GetPayTicketGoodModel
import com.veldato.maiduidui.http.model.PayChannelModel

class ShortDramaPayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var titleView: TextView? = null
    private var detailView: TextView? = null
    private var moneyLayout: LinearLayout? = null
    private var payTypeLayout: LinearLayout? = null
    private var payButton: Button? = null
    private var clickListener: OnPayTypeSelectedListener? = null
    private var visibilityListener: VisibilityListener? = null
    /**
     * Indexed by digit value, so digitIcons[7] is the image for the character '7'.
     */
    private val digitIcons = intArrayOf(
        R.mipmap.icon_short_drama_0,
        R.mipmap.icon_short_drama_1,
        R.mipmap.icon_short_drama_2,
        R.mipmap.icon_short_drama_3,
        R.mipmap.icon_short_drama_4,
        R.mipmap.icon_short_drama_5,
        R.mipmap.icon_short_drama_6,
        R.mipmap.icon_short_drama_7,
        R.mipmap.icon_short_drama_8,
        R.mipmap.icon_short_drama_9,
    )
    private val showAnimation: TranslateAnimation
    private val hideAnimation: TranslateAnimation
    private var agreementUrl: String? = null

    init {
        // Slides from one parent height below its final spot (Y from 1f to 0f) up into place.
        showAnimation =
            TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f)
        showAnimation.duration = 300
        showAnimation.interpolator = DecelerateInterpolator()

        // The reverse move, from its resting spot down by one parent height.
        hideAnimation =
            TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f)
        hideAnimation.duration = 300
        hideAnimation.interpolator = DecelerateInterpolator()

        // Inflating with this as root attaches the layout to the view, so the returned view is
        // this FrameLayout itself.
        val view = inflate(context, R.layout.view_short_drama_pay, this)
        view.findViewById<ImageView>(R.id.img_short_drama_pay_bg).setOnClickListener(this)
        titleView = view.findViewById<TextView>(R.id.text_pay_msg_title)
        detailView = view.findViewById<TextView>(R.id.text_pay_msg_detail)
        view.findViewById<View>(R.id.img_close).setOnClickListener(this)
        moneyLayout = view.findViewById<LinearLayout>(R.id.layout_money)
        payTypeLayout = view.findViewById<LinearLayout>(R.id.layout_pay_type)
        view.findViewById<View>(R.id.layout_agreement).setOnClickListener(this)
        payButton = view.findViewById<Button>(R.id.btn_pay)?.apply { setOnClickListener(this@ShortDramaPayView) }
    }

    fun hide() {
        // Calls made while the sheet is not visible do nothing, so onHide fires once per
        // visible-to-gone change.
        if (visibility == View.VISIBLE) {
            // Any running show animation is cancelled so the hide slide starts from the resting
            // position.
            clearAnimation()
            startAnimation(hideAnimation)
            visibility = View.GONE
            visibilityListener?.onHide()
        }
    }

    // Renders the price as a row of digit images
    private fun drawPrice(price: String) {
        // Earlier digits are cleared first, so a shorter new price leaves no old digits behind.
        moneyLayout?.removeAllViews()
        for (i in price.indices) {
            val char = price[i]
            val img = ImageView(context)
            // Every character that is not '.' is parsed as one digit and used as an index into
            // digitIcons, so price must hold only digits and dots; "12.5" gives the images 1, 2,
            // point and 5 in that order.
            if (char.toString() == ".") {
                img?.setBackgroundResource(R.mipmap.icon_short_drama_point)
            } else {
                img?.setBackgroundResource(digitIcons[char.toString().toInt()])
            }
            moneyLayout?.addView(img, i)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showPayTicket(payTicketGoodModel: GetPayTicketGoodModel?, url: String?) {
        // The URL is stored even when the model is null, but with a null model nothing else
        // changes and the sheet stays hidden.
        agreementUrl = url
        payTicketGoodModel?.let { model ->
            titleView?.text = model.payTicketGoods?.description ?: ""

            // A null days value shows up as the text "null" inside the string.
            detailView?.text = "观看有效期 ${model.payTicketGoods?.days}天"
            model.payTicketGoods?.salePrice?.let { drawPrice(it) }

            // Rows from an earlier call are removed so channels are not listed twice.
            payTypeLayout?.removeAllViews()
            model.payTicketGoods?.payChannelList?.let {
                for (i in 0 until it.size) {
                    val payType = it[i]
                    // Inflated with no parent; the row gets its layout params when addView adds it
                    // below.
                    val view = inflate(context, R.layout.layout_short_drama_pay_type_item, null)
                    val typeImg = view.findViewById<ImageView>(R.id.img_pay_type)
                    val checkImg = view.findViewById<ImageView>(R.id.img_pay_type_check)
                    val typeName = view.findViewById<TextView>(R.id.text_pay_type_name)

                    // Only codes "0" and "1" get a logo and name; any other code leaves the row's
                    // icon and label as inflated.
                    when (payType.channelCode) {
                        "0" -> {
                            typeImg?.setBackgroundResource(R.mipmap.icon_wechat_pay_logo)
                            typeName?.text = "微信支付"
                        }

                        "1" -> {
                            typeImg?.setBackgroundResource(R.mipmap.icon_ali_pay_logo)
                            typeName?.text = "支付宝支付"
                        }
                    }

                    // The first channel starts checked and all others unchecked, which is also
                    // written into each model so the pay button sees a selection without any
                    // click.
                    if (i == 0) {
                        checkImg.setBackgroundResource(R.mipmap.icon_pay_check)
                        payType.isCheck = true
                    } else {
                        checkImg.setBackgroundResource(R.mipmap.icon_pay_uncheck)
                        payType.isCheck = false
                    }
                    // The model rides on the row as its tag; both click handlers find each
                    // channel's state only through these tags.
                    view.tag = payType

                    // Clicking a row walks every current row: the clicked one (matched by view
                    // identity) gets the checked icon and isCheck true, every other row is reset,
                    // so at most one flag stays true.
                    view.setOnClickListener {
                        val payType = payTypeLayout
                        // The child count is read when the click happens, so it covers every row
                        // added by the time the user taps.
                        val count = payType?.childCount

                        // Checks the clicked pay type and unchecks all others
                        fun selectCheck() {
                            count?.let { count ->
                                var i = 0
                                while (i < count) {
                                    val child = payTypeLayout?.getChildAt(i)
                                    val checkItem = (child?.tag as? PayChannelModel)

                                    val box = child?.findViewById<ImageView>(R.id.img_pay_type_check)

                                    if (view == child) {
                                        box?.setBackgroundResource(R.mipmap.icon_pay_check)
                                        checkItem?.isCheck = true
                                    } else {
                                        box?.setBackgroundResource(R.mipmap.icon_pay_uncheck)
                                        checkItem?.isCheck = false
                                    }

                                    i++
                                }
                            }
                        }
                        selectCheck()
                    }
                    payTypeLayout?.addView(view)
                }
            }

            // Like the detail line, a null salePrice would print as "null" here.
            payButton?.text = "确认协议并支付${model.payTicketGoods?.salePrice}元"

            // Clearing first stops a running hide animation so the slide-up starts from below.
            clearAnimation()
            startAnimation(showAnimation)
            visibility = View.VISIBLE
            visibilityListener?.onShow()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.img_short_drama_pay_bg -> hide()
            R.id.img_close -> hide()
            // The agreement row opens the stored URL through the router only when one was given;
            // otherwise the tap does nothing.
            R.id.layout_agreement -> agreementUrl?.let { MddRouter.getService().web(it) }
            R.id.btn_pay -> {
                val payLayout = payTypeLayout
                val count = payLayout?.childCount

                // Reports the first checked pay type
                fun selectCheck() {
                    count?.let { count ->
                        var i = 0
                        // Rows are scanned in order and the loop stops at the first checked one,
                        // so the listener gets at most one call per tap; with no rows or no
                        // checked row nothing is reported.
                        while (i < count) {
                            val child = payTypeLayout?.getChildAt(i)
                            val checkItem = (child?.tag as? PayChannelModel)

                            if (checkItem?.isCheck == true) {
                                // The value passed on is the model's payType, not the channelCode
                                // that picked the row's icon.
                                clickListener?.onPayTypeSelected(checkItem?.payType)
                                break
                            }

                            i++
                        }
                    }
                }
                selectCheck()
            }

        }
    }

    interface OnPayTypeSelectedListener {
        fun onPayTypeSelected(payType: Int?)
    }

    interface VisibilityListener {
        fun onShow()
        fun onHide()
    }

    fun setOnViewClickListener(onPayTypeSelectedListener: OnPayTypeSelectedListener?) {
        this.clickListener = onPayTypeSelectedListener
    }

    fun setOnViewVisibilityListener(visibilityListener: VisibilityListener?) {
        this.visibilityListener = visibilityListener
    }
}
