/*
 * Draws the control overlay for a poster ad and sends the user's touches on it to a host listener.
 * The init block inflates the layout and makes this view the touch listener of every control.
 * onTouch handles only ACTION_DOWN and picks a branch by view id. Some branches call
 * OnControlViewEventListener and consume the event; others return false so the event reaches the
 * outer ad click handling. The host sets up state through setShowAdCta, setSkipAd, setSkipAdTime
 * and setRequestedOrientation, then drives the countdown by calling setAdTime on each tick. The
 * flags isClickCta, needSubClickCallBack and isLimitClick are shared between those setters and
 * onTouch.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.runtime.AppRuntime
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CustomPosterAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.R
import kotlin.jvm.JvmOverloads

/**
 * Controls respond inside onTouch on ACTION_DOWN rather than through click listeners, and that is
 * what the ClickableViewAccessibility suppression covers.
 */
@SuppressLint("ClickableViewAccessibility")
class PosterAdControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), View.OnTouchListener {
    /**
     * Used only by setRequestedOrientation to clear isLimitClick later on the main thread.
     */
    private val clickHandler = Handler(Looper.getMainLooper())
    /**
     * A non-null value tells setScreenLayout that inflation found the layout, and setScreenLayout
     * then dereferences the other controls with !!.
     */
    private var controlViewLayout: View? = null
    private var txAdTime: TextView? = null
    /**
     * Despite its name this is a TextView, and showAdLogo writes its text.
     */
    private var imgLogo: TextView? = null
    private var icAdBack: ImageView? = null
    private var touchView: View? = null
    private var txAdCta: TextView? = null
    private var icAdVoice: ImageView? = null
    private var vipCloseView: View? = null
    private var icAdFullScreenTouch: RelativeLayout? = null
    private var logoLayout: View? = null
    private var textDownInfo: TextView? = null
    var onControlViewEventListener: OnControlViewEventListener? = null

    /**
     * When this is above zero, a tap on touch_view is consumed until the CTA has been tapped. A
     * CTA tap is then passed on to the outer click handling. The default of -1 turns both
     * behaviours off.
     */
    var mddClickType = -1
    /**
     * Set in onTouch when the CTA is tapped while mddClickType > 0. After that, touch_view stops
     * consuming taps. Nothing in this class sets it back to false.
     */
    private var isClickCta = false//cta是否被点击
    /**
     * While true, a CTA tap calls onClickSub and is consumed instead of bubbling out.
     */
    private var needSubClickCallBack = false//cta需要点击回调，空的话会拉起外层的点击事件
    /**
     * Only the touch_view branch of onTouch checks this flag. Other controls still respond during
     * the limit window.
     */
    private var isLimitClick = false // 切屏时限制点击事件
    /**
     * Starts at -1, so the first call to setRequestedOrientation with any real value opens the
     * limit window.
     */
    private var requestedOrientation = -1 // 切屏标识
    /**
     * Compared with frontPatchSkipTime in setAdTime. The host assigns it, because this class never
     * writes it.
     */
    var adDuration = 0
    /**
     * Kept so updateSubBtnStatus can redraw the CTA later. It is null for non-Mdd ads, so status
     * updates for those ads are ignored.
     */
    private var customPosterAd: MddCustomAdBean? = null
    private var frontPatchSkip = false//是否可跳过
    /**
     * Counts down by one on each setAdTime call once adDuration has reached it.
     */
    private var frontPatchSkipTime: Int = 0 // 多少秒后可跳过广告

    /**
     * Each callback fires from onTouch on ACTION_DOWN. If no listener is set, those taps are still
     * consumed and nothing happens.
     */
    interface OnControlViewEventListener {
        fun onClickBackBtn()
        fun onUserFinishAd()
        fun onClickFullScreenBtn()
        fun onClickVoice()
        fun onDisLikeCloseBtnClick()
        fun onClickSub()
    }

    /**
     * 0 shows back and hides full screen, 1 shows both, and 2 removes back with GONE. INVISIBLE
     * keeps the full-screen slot's space. Any other value leaves visibility as it is.
     */
    private fun showScreenStyle(orientation: Int) {
        when (orientation) {
            0 -> {
                icAdBack?.visibility = VISIBLE
                icAdFullScreenTouch?.visibility = INVISIBLE
            }

            1 -> {
                icAdBack?.visibility = VISIBLE
                icAdFullScreenTouch?.visibility = VISIBLE
            }

            2 -> {
                icAdBack?.visibility = GONE
                icAdFullScreenTouch?.visibility = INVISIBLE
            }
        }
    }

    /**
     * 根据广告数据动态改变按钮文案,以及显示隐藏
     */
    private fun updateMddCustomPosterAdCtaBtn(posterAd: MddCustomAdBean) {
        //未点击的时候需要隐藏点击区域的cta按钮，直接点击进入即可；
        //如果有跳转的url则显示出来
        when (posterAd.redirectType) {
            // With redirectType 0 and no subscribe guide there is nothing for the CTA to do, so it
            // is hidden. Any other redirectType always shows it.
            0 -> {
                //订阅区域，则提示去订阅
                if (posterAd.openSubscribeGuide == 0) {
                    txAdCta?.visibility = INVISIBLE
                } else {
                    txAdCta?.visibility = VISIBLE
                }
            }

            else -> txAdCta?.visibility = VISIBLE
        }
        // needSubClickCallBack is reset for every ad, set to true here for subscription ads, and
        // cleared below once the launch time has passed.
        var subTime = 0L
        needSubClickCallBack = false
        if (posterAd.openSubscribeGuide == 1) {
            needSubClickCallBack = true
            subTime = posterAd.getSubTime()
        }

        //判断预约时间是否已到
        val currTime = AppRuntime.getInstance().timeout
        if (posterAd.openSubscribeGuide == 1) {
            //预约时间已到
            if (subTime > 0 && currTime > subTime) {
                // After launch, CTA taps no longer go to onClickSub. With redirectType 0 they
                // would lead nowhere, so the button is hidden as well.
                txAdCta?.setText(R.string.vod_launched)
                needSubClickCallBack = false
                if (posterAd.redirectType == 0) {
                    txAdCta?.visibility = INVISIBLE
                }
            } else {
                // A subscribeStatus of 1 means already booked. Otherwise the ad's buttonTitle is
                // used, or the default text when that title is empty.
                if (posterAd.subscribeStatus == 1) {
                    txAdCta?.setText(R.string.home_single_recommend_booked)
                } else {
                    if (TextUtils.isEmpty(posterAd.buttonTitle)) {
                        txAdCta?.setText(R.string.home_single_recommend_go1)
                    } else {
                        txAdCta?.text = posterAd.buttonTitle
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(posterAd.buttonTitle)) {
                txAdCta?.setText(R.string.home_single_recommend_go1)
            } else {
                txAdCta?.text = posterAd.buttonTitle
            }
        }
    }

    /**
     * The return value decides whether the touched view consumes the down event. Returning false
     * lets it continue to the view's own handling and its parents, which is how the outer ad click
     * is reached. Actions other than ACTION_DOWN always return false.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val id = v?.id
            if (id == R.id.touch_view) {
                // Order matters here: the limit window is checked before isClickCta. So within 800
                // ms of an orientation change, taps are swallowed even after a CTA tap.
                return when {
                    isLimitClick -> {
                        true
                    }

                    isClickCta -> {
                        false
                    }

                    else -> {
                        mddClickType > 0
                    }
                }
            }
            if (id == R.id.ic_ad_back) {
                onControlViewEventListener?.onClickBackBtn()
                return true
            }
            if (id == R.id.tx_ad_time) {
                // Skipping works only when the label equals the exact skip text that setAdTime
                // writes. During the countdown the tap is consumed but ignored.
                if (txAdTime?.text.toString() == "跳过广告") {
                    onControlViewEventListener?.onUserFinishAd()
                }
                return true
            }
            if (id == R.id.tx_vip_close_touch) {
                onControlViewEventListener?.onDisLikeCloseBtnClick()
                return true
            }
            if (id == R.id.tx_ad_cta_touch) {
                // Subscription mode comes first: onClickSub fires and the event is consumed
                // whatever mddClickType is.
                if (needSubClickCallBack) {
                    onControlViewEventListener?.onClickSub()
                    return true
                }
                if (mddClickType <= 0) {
                    return false
                }
                // Records the CTA tap so later touch_view taps pass through too.
                isClickCta = true
                return false //不拦截点击事件，直接冒泡出去。则会拉起外层的点击事件
            }
            if (id == R.id.ic_ad_voice_touch) {
                onControlViewEventListener?.onClickVoice()
                return true
            }
            if (id == R.id.ic_ad_full_screen_touch) {
                onControlViewEventListener?.onClickFullScreenBtn()
                return true
            }
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    fun setAdTime(adTime: Int) {
        if (frontPatchSkip) {
            if (adDuration < frontPatchSkipTime) {
                txAdTime?.text = "${adTime}s"
            } else {
                if (frontPatchSkipTime <= 0) {
                    txAdTime?.text = "跳过广告"
                } else {
                    txAdTime?.text = "${frontPatchSkipTime}s 后可跳过广告"
                    frontPatchSkipTime--
                }
            }
            return
        }
        txAdTime?.text = "${adTime}s"
    }

    /**
     * 设置行动按钮
     */
    fun setShowAdCta(posterAd: CustomPosterAd?) {
        // Only MddCustomPosterAd gets subscription-aware text. Any other ad, including null, gets
        // fixed learn-detail text and a visible CTA with no subscription callback.
        if (posterAd is MddCustomPosterAd) {
            updateMddCustomPosterAdCtaBtn(posterAd.mddPosterAd)
            customPosterAd = posterAd.mddPosterAd
        } else {
            txAdCta?.setText(R.string.home_single_recommend_learn_detail)
            needSubClickCallBack = false
            txAdCta?.visibility = VISIBLE
            customPosterAd = null
        }
    }

    /**
     * A null ad leaves textDownInfo as it is. LinkMovementMethod makes link spans in the returned
     * text respond to taps.
     */
    fun setDownLoadInfo(posterAd: CustomPosterAd?) {
        if (posterAd != null) {
            val spannableString = posterAd.getDownLoadInfoSpanString(context)
            if (spannableString == null) {
                textDownInfo?.visibility = GONE
            } else {
                textDownInfo?.visibility = VISIBLE
                textDownInfo?.text = spannableString
                textDownInfo?.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Changes the background resource, not the image content, of the voice icon.
     */
    fun setMuteVoice(mute: Boolean) {
        if (mute) {
            icAdVoice?.setBackgroundResource(R.drawable.icon_pre_ad_no_voice)
        } else {
            icAdVoice?.setBackgroundResource(R.drawable.icon_pre_ad_voice)
        }
    }

    /**
     * 切屏时，为了规避连续点击，需要在切屏时加入时间延迟
     */
    fun setRequestedOrientation(requestedOrientation: Int) {
        // Repeating the current value does nothing. A new value cancels any pending clear and
        // restarts the 800 ms window, so quick toggles keep extending the limit.
        if (this.requestedOrientation != requestedOrientation) {
            this.requestedOrientation = requestedOrientation
            clickHandler.removeCallbacksAndMessages(null)
            isLimitClick = true
            clickHandler.postDelayed({ isLimitClick = false }, 800)
        }
    }

    /**
     * Orientation 0 uses one set of margins and every other value uses the second set. dp values
     * are converted to pixels through DensityUtil. If the layout was not found this returns early.
     * Otherwise each control must exist, because each is dereferenced with !!.
     */
    fun setScreenLayout(orientation: Int) {
        if (controlViewLayout == null) {
            return
        }
        showScreenStyle(orientation)
        if (orientation == 0) {
            var layoutParams = icAdVoice!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.rightMargin = DensityUtil.dp2px(context, 20f)
            layoutParams.bottomMargin = DensityUtil.dp2px(context, 42f)
            layoutParams.leftMargin = DensityUtil.dp2px(context, 5f)
            layoutParams.topMargin = DensityUtil.dp2px(context, 15f)
            icAdVoice!!.layoutParams = layoutParams

            layoutParams = vipCloseView!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.rightMargin = DensityUtil.dp2px(context, 20f)
            layoutParams.topMargin = DensityUtil.dp2px(context, 15f)
            vipCloseView!!.layoutParams = layoutParams

            layoutParams = txAdCta!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.rightMargin = DensityUtil.dp2px(context, 60f)
            layoutParams.bottomMargin = DensityUtil.dp2px(context, 42f)
            layoutParams.topMargin = DensityUtil.dp2px(context, 15f)
            layoutParams.leftMargin = DensityUtil.dp2px(context, 20f)
            txAdCta!!.layoutParams = layoutParams


            layoutParams = imgLogo!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = DensityUtil.dp2px(context, 20f)
            layoutParams.rightMargin = DensityUtil.dp2px(context, 0f)
            layoutParams.topMargin = DensityUtil.dp2px(context, 0f)
            layoutParams.bottomMargin = DensityUtil.dp2px(context, 42f)
            imgLogo!!.layoutParams = layoutParams

            layoutParams = textDownInfo!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = DensityUtil.dp2px(context, 20f)
            layoutParams.rightMargin = DensityUtil.dp2px(context, 100f)
            layoutParams.topMargin = DensityUtil.dp2px(context, 0f)
            layoutParams.bottomMargin = DensityUtil.dp2px(context, 24f)
            textDownInfo!!.layoutParams = layoutParams
        } else {
            var layoutParams = icAdVoice!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.rightMargin = DensityUtil.dp2px(context, 53f)
            layoutParams.bottomMargin = DensityUtil.dp2px(context, 26f)
            layoutParams.leftMargin = DensityUtil.dp2px(context, 5f)
            layoutParams.topMargin = DensityUtil.dp2px(context, 15f)
            icAdVoice!!.layoutParams = layoutParams

            layoutParams = vipCloseView!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.rightMargin = DensityUtil.dp2px(context, 15f)
            layoutParams.topMargin = DensityUtil.dp2px(context, 15f)
            vipCloseView!!.layoutParams = layoutParams

            layoutParams = txAdCta!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.rightMargin = DensityUtil.dp2px(context, 92f)
            layoutParams.bottomMargin = DensityUtil.dp2px(context, 26f)
            layoutParams.topMargin = DensityUtil.dp2px(context, 15f)
            layoutParams.leftMargin = DensityUtil.dp2px(context, 20f)
            txAdCta!!.layoutParams = layoutParams


            layoutParams = imgLogo!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = DensityUtil.dp2px(context, 15f)
            layoutParams.bottomMargin = DensityUtil.dp2px(context, 26f)
            layoutParams.rightMargin = DensityUtil.dp2px(context, 0f)
            layoutParams.topMargin = DensityUtil.dp2px(context, 0f)
            imgLogo!!.layoutParams = layoutParams

            layoutParams = textDownInfo!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = DensityUtil.dp2px(context, 15f)
            layoutParams.rightMargin = DensityUtil.dp2px(context, 80f)
            layoutParams.topMargin = DensityUtil.dp2px(context, 0f)
            layoutParams.bottomMargin = DensityUtil.dp2px(context, 5f)
            textDownInfo!!.layoutParams = layoutParams
        }
    }

    /**
     * The firm name from AdUtil goes in front of a fixed suffix. If the name contains the marker
     * string, only the suffix is shown.
     */
    fun showAdLogo(mddAdFirmId: String) {
        var showLogoText = AdUtil.getAdFirm(mddAdFirmId)
        if (showLogoText.contains("示例平台")) {
            showLogoText = ""
        }
        imgLogo?.text = "${showLogoText}广告"
    }

    fun updateSubBtnStatus(uuid: String, subscribeStatus: Boolean? = null) {
        // Acts only when the stored ad's subscribeId matches uuid. A null subscribeStatus keeps
        // the current status but still redraws, which re-evaluates the launch time.
        if (customPosterAd != null && customPosterAd!!.subscribeId == uuid) {
            if (subscribeStatus != null) {
                customPosterAd!!.subscribeStatus = (if (subscribeStatus) 1 else 0)
            }
            updateMddCustomPosterAdCtaBtn(customPosterAd!!)
        }
    }

    fun setSkipAd(skipAdFlag: Int?) {
        // Only a flag of 1 enables skipping. Null or any other value disables it.
        frontPatchSkip = skipAdFlag == 1
    }

    fun setSkipAdTime(skipAdTime: Int?) {
        // Null becomes 0, so once adDuration reaches it the skip text shows straight away.
        frontPatchSkipTime = skipAdTime ?: 0
    }

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.pre_native_ad_control_view, this)
        if (view != null) {
            controlViewLayout = view.findViewById(R.id.control_view_layout)
            icAdBack = view.findViewById(R.id.ic_ad_back)
            icAdBack?.setOnTouchListener(this)
            touchView = view.findViewById(R.id.touch_view)
            touchView?.setOnTouchListener(this)
            txAdTime = view.findViewById(R.id.tx_ad_time)
            txAdTime?.setOnTouchListener(this)
            vipCloseView = view.findViewById(R.id.tx_vip_close_touch)
            vipCloseView?.setOnTouchListener(this)
            txAdCta = view.findViewById(R.id.tx_ad_cta)
            var viewGroup =
                view.findViewById<RelativeLayout>(R.id.tx_ad_cta_touch)
            viewGroup?.setOnTouchListener(this)
            icAdVoice = view.findViewById(R.id.ic_ad_voice)
            viewGroup =
                view.findViewById(R.id.ic_ad_voice_touch)
            viewGroup?.setOnTouchListener(this)
            icAdFullScreenTouch =
                view.findViewById(R.id.ic_ad_full_screen_touch)
            icAdFullScreenTouch?.setOnTouchListener(this)
            logoLayout = view.findViewById(R.id.logo_layout)
            imgLogo = view.findViewById(R.id.img_logo)
            // The full-screen target starts visible until setScreenLayout applies an orientation.
            icAdFullScreenTouch?.visibility = VISIBLE
            textDownInfo = view.findViewById(R.id.text_down_info)
        }
    }
}
