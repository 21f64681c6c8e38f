/*
 * Shows a control overlay for a poster ad and turns taps on its buttons into ControlEventListener
 * calls. It also shows the countdown or skip prompt, the CTA label, the mute icon, the network
 * label and the download details. The host pushes state through the setters: setShowAdCta stores
 * the current ad and derives the CTA label, and updateSubscription re-derives it later. setAdTime
 * is called once per tick and reads adDuration, skipAdEnabled and skipAdCountdown, so those must
 * be set first. setRequestedOrientation opens an 800 ms window in which presses on touch_view are
 * consumed. setScreenLayout switches button visibility and margins between mode 0 and every other
 * mode.
 */
package com.veldato.maiduidui.core.modules.ubix_business_ad.ubix.poster

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.veldato.maiduidui.core.modules.ubix_business_ad.R

import app.runtime.AppRuntime
import poster.ad.PosterAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
import ad.poster.MddCustomPosterAd
import display.dpToPx
import ad.sdk.AdDeviceHelper

/**
 * UBiX广告控制视图组件，用于处理海报广告的交互和显示
 */
@SuppressLint("ClickableViewAccessibility")
class PosterAdControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * 控制事件监听接口，用于向外部传递用户操作事件
     */
    interface ControlEventListener {
        /** 跳过广告事件 */
        fun onSkipAdClick()
        /** 返回操作 */
        fun onBackClick()
        /** 全屏操作 */
        fun onFullScreenClick()
        /** 关闭VIP操作 */
        fun onVipCloseClick()
        
        /** 行动按钮事件(Call To Action) */
        fun onCtaClick()
        /** 音量切换 */
        fun onVoiceClick()
    }
    
    // 主线程 Handler
    private val handler = Handler(Looper.getMainLooper())
    //当前广告数据
    private var currentAd: MddCustomAdBean? = null
    // 为 true 时点击 CTA 直接交给监听器处理
    private var appLaunchPending = false
    // 当前请求的屏幕方向
    private var orientation = -1
    // 事件监听器
    private var eventListener: ControlEventListener? = null
    
    // 视图组件
    private var controlLayout: View? = null
    /**
     * Each view lookup may yield null, so every later access goes through a safe call; the views
     * that get this listener are told apart in onTouch by their id.
     */
    private var backButton: ImageView? = null
    private var touchView: View? = null
    private var adTimeText: TextView? = null
    private var vipCloseView: View? = null
    private var ctaText: TextView? = null
    private var voiceIcon: ImageView? = null
    private var fullScreenLayout: RelativeLayout? = null
    private var logoLayout: View? = null
    private var logoText: TextView? = null
    private var downloadInfoText: TextView? = null
    
    // 状态标志
    private var orientationChanging = false
    /**
     * Set by setSkipAd; true only when the configured value is exactly 1.
     */
    private var skipAdEnabled = false
    /**
     * Counts down by one on each setAdTime call while positive, so it follows the caller's tick
     * rate rather than a clock of its own.
     */
    private var skipAdCountdown = 0
    /**
     * Set on a CTA press when mddClickType is positive; once true, presses on touch_view are no
     * longer consumed by this listener.
     */
    private var ctaClicked = false
    
    // 点击类型，初始为 -1
    private var mddClickType = -1
    
    // 广告时间
    private var adDuration = 0

    // 初始化视图
    init {
        // Inflating with this view as root attaches the layout inside the FrameLayout and returns
        // this view, so it refers to the overlay itself.
        LayoutInflater.from(context).inflate(R.layout.pre_native_ad_control_view, this)?.also {
            controlLayout = it.findViewById(R.id.control_view_layout)

            backButton = it.findViewById<ImageView>(R.id.ic_ad_back)?.apply {
                setOnTouchListener(this@PosterAdControlView)
            }
            touchView = it.findViewById<View>(R.id.touch_view)?.apply {
                setOnTouchListener(this@PosterAdControlView)
            }
            adTimeText = it.findViewById<TextView>(R.id.tx_ad_time)?.apply {
                setOnTouchListener(this@PosterAdControlView)
            }
            vipCloseView = it.findViewById<View>(R.id.tx_vip_close_touch)?.apply {
                setOnTouchListener(this@PosterAdControlView)
            }

            ctaText = it.findViewById<TextView>(R.id.tx_ad_cta)
            // The CTA and voice touch areas are separate from the text and icon they surround;
            // only their touch wiring is needed, so they are not kept in fields.
            it.findViewById<RelativeLayout>(R.id.tx_ad_cta_touch).apply {
                setOnTouchListener(this@PosterAdControlView)
            }
            voiceIcon = it.findViewById<ImageView>(R.id.ic_ad_voice)
            it.findViewById<RelativeLayout>(R.id.ic_ad_voice_touch).apply {
                setOnTouchListener(this@PosterAdControlView)
            }
            fullScreenLayout = it.findViewById<RelativeLayout>(R.id.ic_ad_full_screen_touch)?.apply {
                setOnTouchListener(this@PosterAdControlView)
            }
            logoLayout = it.findViewById<View>(R.id.logo_layout)
            logoText = it.findViewById<TextView>(R.id.img_logo)
            // The full-screen button starts visible until setScreenLayout applies a mode.
            fullScreenLayout?.visibility = View.VISIBLE

            downloadInfoText = it.findViewById<TextView>(R.id.text_down_info)

        }



    }
    
    /**
     * 设置广告网络标识
     * @param mddAdFirmId 广告网络ID
     */
    fun setAdFirmLabel(mddAdFirmId: String) {
        // When the mapped name contains that brand text, the label is blanked, so the view reads
        // just "广告" instead of "<name>广告".
        var adFirmLabel = AdDeviceHelper.toMddFormName(mddAdFirmId)
        if (adFirmLabel.contains("埋堆堆")) {
            adFirmLabel = ""
        }

        logoText?.text = "${adFirmLabel}广告"
    }

    /**
     * 应用控制状态
     * @param state 屏幕模式
     */
    private fun applyControlState(state: Int) {
        // Mode 0 shows back and hides full-screen, 1 shows both, and 2 removes back and hides
        // full-screen. INVISIBLE keeps the button's space in the layout, while GONE collapses it.
        // Any other value leaves visibility as it was.
        when (state) {
            0 -> {
                backButton?.visibility = View.VISIBLE
                fullScreenLayout?.visibility = View.INVISIBLE
            }
            1 -> {
                backButton?.visibility = View.VISIBLE
                fullScreenLayout?.visibility = View.VISIBLE
            }
            2 -> {
                backButton?.visibility = View.GONE
                fullScreenLayout?.visibility = View.INVISIBLE
            }
        }
    }
    
    /**
     * 更新CTA按钮文本
     * @param ad 广告数据
     */
    private fun updateCtaText(ad: MddCustomAdBean) {
        // The CTA label is hidden only for an ad with redirectType 0 and no subscribe guide. The
        // text is still assigned below, so a later visibility change shows the right label.
        if (ad.redirectType != null && ad.redirectType == 0
            && ad.openSubscribeGuide == 0) {
            ctaText?.visibility = View.INVISIBLE
        } else {
            ctaText?.visibility = View.VISIBLE
        }

        var activeTime = 0L
        // Reset on every call so a subscribe-guide flag from a previous ad or an earlier state
        // does not carry over.
        appLaunchPending = false
        if (ad.openSubscribeGuide == 1) {
            appLaunchPending = true
            activeTime = ad.getSubTime()
        }

        // Compared against the time from getSubTime(). For example, with activeTime 100 and a
        // current value of 150, the label becomes "launched", the pending flag clears and CTA taps
        // return to default handling. An activeTime of 0 never counts as passed.
        val currentTimeSeconds = AppRuntime.getInstance().timeout
        if (ad.openSubscribeGuide == 1) {
            // 已过激活时间
            if (activeTime > 0 && currentTimeSeconds > activeTime) {
                ctaText?.setText(R.string.vod_launched)
                appLaunchPending = false
                if (ad.redirectType != null && ad.redirectType == 0) {
                    ctaText?.visibility = View.INVISIBLE
                }
            } else {
                // Before the activation time, a booked ad (subscribeStatus 1) shows the booked
                // label; otherwise it shows the ad's own button title, falling back to the default
                // "go" text when that is null or empty.
                if (ad.subscribeStatus == 1) {
                    ctaText?.setText(R.string.home_single_recommend_booked)
                } else {
                    if(ad.buttonTitle.isNullOrEmpty()) {
                        ctaText?.setText(R.string.home_single_recommend_go1)
                    } else {
                        ctaText?.setText(ad.buttonTitle)
                    }
                }
            }
        } else {
            // Without a subscribe guide, the label is only the button title or the default text.
            if(ad.buttonTitle.isNullOrEmpty()) {
                ctaText?.setText(R.string.home_single_recommend_go1)
            } else {
                ctaText?.setText(ad.buttonTitle)
            }
        }
    }
    
    /**
     * 更新订阅状态
     * @param uuid 订阅ID
     * @param isSub 订阅状态
     */
    fun updateSubscription(uuid: String, isSub: Boolean? = null) {
        // Acts only when the stored ad's subscribeId matches. A null isSub keeps the stored status
        // and just re-renders, which also re-checks the activation time. A non-null value
        // overwrites the status on the stored bean itself.
        currentAd?.let { ad ->
            if (ad.subscribeId == uuid) {
                isSub?.let { ad.subscribeStatus = if (it) 1 else 0 }
                updateCtaText(ad)
            }
        }
    }
    
    /**
     * 触摸事件处理
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only ACTION_DOWN is handled, so listener callbacks fire when the finger goes down, not
        // on release.
        event?.let { motionEvent ->
            val action = motionEvent.action
            
            if (action == MotionEvent.ACTION_DOWN) {
                when (v?.id) {
                    // During an orientation change the press is swallowed. After a CTA press it is
                    // released to normal dispatch. Otherwise it is consumed only for a positive
                    // click type; the initial -1 and 0 both let it through.
                    R.id.touch_view -> {
                        if (orientationChanging) {
                            return true
                        }
                        if (ctaClicked) {
                            return false
                        }
                        
                        // mddClickType 初始值为 -1
                        return mddClickType > 0
                    }
                    
                    R.id.ic_ad_back -> {
                        eventListener?.onBackClick()
                        return true
                    }
                    
                    R.id.tx_ad_time -> {
                        // The skip callback fires only when the label holds the exact text written
                        // by setAdTime, so the label doubles as the skip-ready state. The press is
                        // consumed either way.
                        if ((adTimeText?.text ?: "").toString() == "跳过广告") {
                            eventListener?.onSkipAdClick()
                        }
                        return true
                    }
                    
                    R.id.tx_vip_close_touch -> {
                        eventListener?.onVipCloseClick()
                        return true
                    }
                    
                    R.id.tx_ad_cta_touch -> {
                        // In subscribe-guide mode the listener takes the press and consumes it.
                        // Otherwise the press always goes on to normal dispatch, and a positive
                        // click type additionally records the CTA press.
                        if (appLaunchPending) {
                            eventListener?.onCtaClick()
                            return true
                        }
                        
                        if (mddClickType > 0) {
                            ctaClicked = true
                            return false
                        }
                        return false
                    }
                    
                    R.id.ic_ad_voice_touch -> {
                        eventListener?.onVoiceClick()
                        return true
                    }
                    
                    R.id.ic_ad_full_screen_touch -> {
                        eventListener?.onFullScreenClick()
                        return true
                    }
                }
            }
        }
        
        // Other actions, and ids not matched above, are left unconsumed.
        return false
    }
    
    /**
     * 设置广告时间
     * @param time 时间（秒）
     */
    @SuppressLint("SetTextI18n")
    fun setAdTime(time: Int) {
        // If the ad is shorter than the skip delay, the skip point can never be reached, so only
        // the remaining seconds are shown. For example, with duration 5 and countdown 10, time 5
        // shows "5s". With countdown 3, successive calls show 3, 2 and 1 "s 后可跳过广告", then "跳过广告"
        // from the fourth call on.
        if (skipAdEnabled) {
            if (adDuration < skipAdCountdown) {
                adTimeText?.text = "${time}s"
                return
            }

            if (skipAdCountdown <= 0) {
                adTimeText?.text = "跳过广告"
            } else {
                adTimeText?.text = "${skipAdCountdown}s 后可跳过广告"
                skipAdCountdown--
            }
        } else {
            adTimeText?.text = "${time}s"
        }
    }
    
    /**
     * 设置下载信息
     * @param ad 广告信息
     */
    fun setDownLoadInfo(ad: PosterAd?) {
        // A null ad leaves the view as it was. A null title hides the view. LinkMovementMethod
        // lets clickable spans inside the built text react to taps.
        ad?.let { posterAd ->
            val details = posterAd.buildTitle(context)
            if (details == null) {
                downloadInfoText?.visibility = View.GONE
            } else {
                downloadInfoText?.visibility = View.VISIBLE
                downloadInfoText?.text = details
                downloadInfoText?.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
    
    /**
     * 设置音量状态
     * @param isSilence 是否静音
     */
    fun setMuteVoice(isSilence: Boolean) {
        // The icon is swapped through its background, not its image source.
        if(isSilence) {
            voiceIcon?.setBackgroundResource(R.drawable.icon_pre_ad_no_voice)
        } else {
            voiceIcon?.setBackgroundResource(R.drawable.icon_pre_ad_voice)
        }
    }
    
    /**
     * 设置请求的屏幕方向
     * @param requestedOrientation 请求的方向
     */
    fun setRequestedOrientation(requestedOrientation: Int) {
        // Repeating the same orientation does nothing; the initial -1 lets the first real value
        // through. Clearing the handler cancels a pending reset, so each change restarts the full
        // 800 ms window.
        if (orientation != requestedOrientation) {
            orientation = requestedOrientation
            handler.removeCallbacksAndMessages(null)
            orientationChanging = true
            handler.postDelayed({ orientationChanging = false }, 800)
        }
    }
    
    /**
     * 设置屏幕布局
     * @param screenMode 屏幕模式
     */
    fun setScreenLayout(screenMode: Int) {
        // Nothing changes before the layout has been found. Modes other than 0, including 2, share
        // the else branch.
        controlLayout?.let {
            applyControlState(screenMode)
            
            // Each block edits the existing RelativeLayout params and assigns them back, which
            // triggers a new layout. Mode 0 lifts the bottom row by 42 dp against 26 dp otherwise,
            // and mode 0 also gives the CTA a smaller right margin of 60 dp against 92.
            if (screenMode == 0) {
                (voiceIcon?.layoutParams as RelativeLayout.LayoutParams).apply {
                    rightMargin = dpToPx(20,context).toInt()
                    bottomMargin = dpToPx(42,context).toInt()
                    leftMargin = dpToPx(5,context).toInt()
                    topMargin = dpToPx(15,context).toInt()
                    voiceIcon?.layoutParams = this
                }

                (vipCloseView?.layoutParams as RelativeLayout.LayoutParams).apply {
                    rightMargin = dpToPx(20,context).toInt()
                    topMargin = dpToPx(15,context).toInt()
                    vipCloseView?.layoutParams = this
                }

                (ctaText?.layoutParams as RelativeLayout.LayoutParams).apply {
                    rightMargin = dpToPx(60,context).toInt()
                    bottomMargin = dpToPx(42,context).toInt()
                    topMargin = dpToPx(15,context).toInt()
                    leftMargin = dpToPx(20,context).toInt()
                    ctaText?.layoutParams = this
                }

                (logoText?.layoutParams as RelativeLayout.LayoutParams).apply {
                    leftMargin = dpToPx(20,context).toInt()
                    rightMargin = dpToPx(0,context).toInt()
                    topMargin = dpToPx(0,context).toInt()
                    bottomMargin = dpToPx(42,context).toInt()
                    logoText?.layoutParams = this
                }

                (downloadInfoText?.layoutParams as RelativeLayout.LayoutParams).apply {
                    leftMargin = dpToPx(20,context).toInt()
                    rightMargin = dpToPx(100,context).toInt()
                    topMargin = dpToPx(0,context).toInt()
                    bottomMargin = dpToPx(24,context).toInt()
                    downloadInfoText?.layoutParams = this
                }

                
            } else {
                (voiceIcon?.layoutParams as RelativeLayout.LayoutParams).apply {
                    rightMargin = dpToPx(53,context).toInt()
                    bottomMargin = dpToPx(26,context).toInt()
                    leftMargin = dpToPx(5,context).toInt()
                    topMargin = dpToPx(15,context).toInt()
                    voiceIcon?.layoutParams = this
                }

                (vipCloseView?.layoutParams as RelativeLayout.LayoutParams).apply {
                    rightMargin = dpToPx(15,context).toInt()
                    topMargin = dpToPx(15,context).toInt()
                    vipCloseView?.layoutParams = this
                }

                (ctaText?.layoutParams as RelativeLayout.LayoutParams).apply {
                    rightMargin = dpToPx(92,context).toInt()
                    bottomMargin = dpToPx(26,context).toInt()
                    topMargin = dpToPx(15,context).toInt()
                    leftMargin = dpToPx(20,context).toInt()
                    ctaText?.layoutParams = this
                }

                (logoText?.layoutParams as RelativeLayout.LayoutParams).apply {
                    leftMargin = dpToPx(15,context).toInt()
                    bottomMargin = dpToPx(26,context).toInt()
                    rightMargin = dpToPx(0,context).toInt()
                    topMargin = dpToPx(0,context).toInt()
                    logoText?.layoutParams = this
                }

                (downloadInfoText?.layoutParams as RelativeLayout.LayoutParams).apply {
                    leftMargin = dpToPx(15,context).toInt()
                    rightMargin = dpToPx(80,context).toInt()
                    topMargin = dpToPx(0,context).toInt()
                    bottomMargin = dpToPx(5,context).toInt()
                    downloadInfoText?.layoutParams = this
                }
                
            }
        }
    }

    /**
     * 设置广告CTA按钮文本和行为
     * @param posterAd 广告数据
     */
    fun setShowAdCta(posterAd : PosterAd?) {
        // For a custom ad, the label is derived before the bean is stored. Any other ad gets the
        // fixed "learn detail" label, and currentAd is cleared, so updateSubscription then has
        // nothing to match.
        if (posterAd is MddCustomPosterAd) {
            updateCtaText(posterAd.mddPosterAd)
            currentAd = posterAd.mddPosterAd
        } else {
            ctaText?.setText(R.string.home_single_recommend_learn_detail)
            appLaunchPending = false
            ctaText?.visibility = View.VISIBLE
            currentAd = null
        }
    }

    /**
     * 设置广告时长
     * @param duration 时长（秒）
     */
    fun setAdDuration(duration: Int) {
        // Read by setAdTime to decide whether the skip countdown applies, so it should be set
        // before ticks start.
        adDuration = duration
    }

    /**
     * 设置点击类型
     * @param type 点击类型
     */
    fun setMddClickType(type: Int) {
        // A positive value makes touch_view presses consumed and marks CTA presses; zero or
        // negative does neither.
        mddClickType = type
    }

    /**
     * 设置控制事件监听器
     * @param listener 监听器
     */
    fun setOnControlViewEventListener(listener: ControlEventListener?) {
        // With a null listener, the touch branches still consume their presses but send no event.
        eventListener = listener
    }
    
    /**
     * 设置是否可以跳过广告
     * @param frontPatchSkip 是否可跳过
     */
    fun setSkipAd(frontPatchSkip: Int?) {
        // A null or any value other than 1 turns skipping off, so setAdTime shows only seconds.
        skipAdEnabled = frontPatchSkip == 1
    }
    
    /**
     * 设置跳过广告的倒计时时间
     * @param frontPatchSkipTime 跳过时间（秒）
     */
    fun setSkipAdTime(frontPatchSkipTime: Int?) {
        // A null time becomes 0, so with skipping on and adDuration at least 0, the first tick
        // already shows "跳过广告".
        skipAdCountdown = frontPatchSkipTime ?: 0
    }
}
