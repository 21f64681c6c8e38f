/*
 * Renders a splash ad: it loads the ad image, then shows a skip button, a countdown and a gesture
 * prompt chosen by the ad's response-region and strategy fields, and reports skip, click and show
 * events to a MddSplashListener. Callers set the data and listener before calling showAd. One
 * main-thread handler runs both a 5-second load timeout and the 1-second countdown ticks, so
 * clearing it cancels both. Clicks come from the image, the prompt views, SplashGesturesView swipe
 * callbacks or CacheTask shake triggers, and each one reports adData's uuidValue through
 * onClickAd.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.mdd

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.R
import imageload.ImageLoadListener2
import shake.CacheTask
import ad.splash.SplashAdBean

@SuppressLint("ClickableViewAccessibility")
class AdSplashMddView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Held separately from the inherited context so showAd and setupGestures can skip work when it
     * is null; the constructor never sets it to null.
     */
    private var adContext: Context? = context

    /**广告数据*/
    private var adData: SplashAdBean? = null

    private var gestureAnim: AdSplashMddAnim? = null
    private var gesturesView: SplashGesturesView? = null
    private var skipLayout: LinearLayout? = null
    private var timeText: TextView? = null
    private var tacticsText: TextView? = null
    /**
     * Seconds left on the skip timer; it defaults to 3 and showAd replaces it only with a positive
     * timeValue.
     */
    private var countdown = 3
    private var gesturesLayout: FrameLayout? = null
    /**跳过计时器*/
    private val handler = Handler(Looper.getMainLooper())

    private var listener: MddSplashListener? = null

    /**
     * The layout is inflated straight into this FrameLayout, so the views found below are children
     * of this view.
     */
    init {
        if (adContext != null) {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.splash_ad_mdd_control_view, this)
            if (view != null) {
                gesturesView = view.findViewById(R.id.imageView)
                skipLayout = view.findViewById(R.id.layout_skip_time)
                skipLayout?.setOnClickListener {
                    // A manual skip cancels both the load timeout and the countdown before
                    // reporting the remaining seconds with isManual true.
                    handler.removeCallbacksAndMessages(null)
                    listener?.onSkip(countdown, true)
                }
                timeText = view.findViewById(R.id.text_time)
                tacticsText = view.findViewById(R.id.text_tactics)
                gesturesLayout = view.findViewById(R.id.gesturesLayout)
            }
        }
    }

    /**
     * Stops the prompt animation, CacheTask and both timers when the view leaves the window, so no
     * callback fires after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        gestureAnim?.stop()
        CacheTask.release()
        handler.removeCallbacksAndMessages(null)
    }

    /**释放资源*/
    fun release() {
        // Unlike detach, this only unregisters the shake listener and drops the callback; the
        // animation and CacheTask keep their state.
        CacheTask.removeListener(checkListener)
        handler.removeCallbacksAndMessages(null)
        listener = null
    }

    /**
     * 展示开屏广告
     */
    @SuppressLint("SetTextI18n")
    fun showAd() {
        val tempContext = adContext
        if (tempContext != null) {
            // A missing ad or a destroyed activity ends the splash at once with zero seconds, and
            // nothing is loaded.
            if (adData == null || isActivityDestroyed(adContext)) {
                listener?.onSkip(0, false)
                return
            }
            adData?.timeValue?.let {
                if (it.toInt() > 0) {
                    countdown = it.toInt()
                }
            }
            handler.removeCallbacksAndMessages(null)
            // If the image neither loads nor fails within 5000 ms, timeoutTask pauses image
            // requests and reports a skip.
            handler.postDelayed(timeoutTask, 5000)
            try {
                val tempData = adData
                val tempView = gesturesView
                if (tempData != null && tempView != null) {
                    val imageOption = ImageLoaderOption.Builder.create()
                        .withDefaultStyle()
                        .withDefaultCache()
                        .withDrawableListener(object : ImageLoadListener2() {
                            override fun onLoadSuccess(resource: Drawable?): Boolean {
                                // Cancels the pending timeout before the countdown starts, so only
                                // one timer runs on the handler.
                                handler.removeCallbacksAndMessages(null)
                                setupGestures()
                                if (TextUtils.isEmpty(tempData.tacticsName)) {
                                    tacticsText?.visibility = GONE
                                } else {
                                    tacticsText?.visibility = VISIBLE
                                    tacticsText?.text = tempData.tacticsName ?: ""
                                }
                                skipLayout?.visibility = VISIBLE
                                listener?.onAdShow()
                                timeText?.text = "${countdown}s"
                                // The first tick comes one second after the text shows the full
                                // count; with countdown 3 the text reads 3s, 2s, 1s, 0s and
                                // onSkip(0, false) fires about 3 seconds after the image appears.
                                handler.postDelayed(countdownTask, 1000)
                                return super.onLoadSuccess(resource)
                            }

                            override fun onLoadFailed(e: Exception?): Boolean {
                                handler.removeCallbacksAndMessages(null)
                                // A failed load reports the still-untouched countdown as an
                                // automatic skip.
                                listener?.onSkip(countdown, false)
                                return false
                            }
                        })
                    ImageLoader.getInstance()
                        .loadUrl(tempContext, tempView, tempData.imageUrl, imageOption)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**根据策略配置手势区域*/
    private fun setupGestures() {
        val tempData = adData
        val tempContext = adContext
        // A null ad or missing respRegion counts as 1 and uses the gesture prompt; only 0 makes
        // the whole image a tap target with no prompt.
        val skipRegion = tempData?.respRegion ?: 1
        if (skipRegion == 0) {
            gesturesLayout?.visibility = INVISIBLE
            gesturesView?.setOnClickListener {
                listener?.onClickAd(adData?.uuidValue)
            }
        } else {
            gesturesLayout?.visibility = VISIBLE
            val gestureType = tempData?.strategy ?: 1
            val ctaText = tempData?.ctaText ?: ""
            val slideDistance = tempData?.slideValue ?: 80
            // Clearing the container first keeps a second call from stacking prompt layouts.
            gesturesLayout?.removeAllViews()
            if (tempContext != null) {
                // Strategies 3 to 6 share the swipe or shake layout; every other value, including
                // the default 1, uses the simple tappable-text layout.
                if (gestureType == 3 || gestureType == 4 || gestureType == 5 || gestureType == 6) {
                    val layoutId = R.layout.splash_gestures_strategy_2
                    val layoutView = LayoutInflater.from(tempContext).inflate(layoutId, gesturesLayout)
                    val clickView = layoutView.findViewById<TextView>(R.id.default_click_view)
                    val ctaView = layoutView.findViewById<TextView>(R.id.cta_text)
                    val gestureText = layoutView.findViewById<TextView>(R.id.gestures_Text)
                    val gestureImg = layoutView.findViewById<ImageView>(R.id.gestures_Img)
                    gestureAnim =
                        AdSplashMddAnim(tempContext, gestureType, 1000, gestureImg)
                    ctaView.text = ctaText
                    val gestureStr: String
                    when (gestureType) {
                        3 -> {
                            // Swipe strategies pass the ad's slide value, or 80 if it has none, to
                            // the gesture view as its new threshold.
                            gesturesView?.setSlideDistance(slideDistance)
                            clickView.visibility = GONE
                            gestureStr = "向上滑动"
                        }
                        4 -> {
                            gesturesView?.setSlideDistance(slideDistance)
                            clickView.visibility = GONE
                            gestureStr = "向右滑动"
                        }
                        5 -> {
                            gesturesView?.setSlideDistance(slideDistance)
                            clickView.visibility = GONE
                            gestureStr = "滑动一下"
                        }
                        6 -> {
                            clickView.visibility = VISIBLE
                            clickView.setOnClickListener {
                                listener?.onClickAd(adData?.uuidValue)
                            }
                            // Shake detection starts only for strategy 6, and checkListener turns
                            // a shake into an ad click.
                            CacheTask.setShakeValue(tempData?.shakeValue)
                            CacheTask.start(tempContext)
                            CacheTask.addListener(checkListener)
                            gestureStr = "摇一摇 或 点击图标"
                        }
                        else -> {
                            gestureStr = ""
                        }
                    }
                    gestureText.text = gestureStr
                    gestureAnim?.start()
                    // The adapter is set for every strategy in this branch and reports a click
                    // only for the swipe direction that matches gestureType.
                    gesturesView?.setOnGestureCallBack(SlideGestureAdapter(gestureType, this))
                } else {
                    val layoutId = R.layout.splash_gestures_strategy_1
                    val layoutView = LayoutInflater.from(tempContext).inflate(layoutId, gesturesLayout)
                    val gestureImg = layoutView.findViewById<ImageView>(R.id.gestures_Img)
                    val gestureText = layoutView.findViewById<TextView>(R.id.text_jump_detail)
                    gestureAnim = AdSplashMddAnim(tempContext, gestureType, 1000, gestureImg)
                    gestureText.text = ctaText
                    gestureText.setOnClickListener {
                        listener?.onClickAd(adData?.uuidValue)
                    }
                    gestureAnim?.start()
                }
            }
        }
    }

    private val checkListener = object : CacheTask.Listener {
        override fun onTrigger() {
            listener?.onClickAd(adData?.uuidValue)
            // Unregisters itself after the first shake, so one start produces at most one click.
            CacheTask.removeListener(this)
        }
    }

    /**Activity状态检查*/
    private fun isActivityDestroyed(context: Context?): Boolean {
        if (context == null) return true
        val activity = context as? Activity
        // A context that is not an Activity is treated as still alive.
        return activity?.isDestroyed ?: false
    }

    /**跳过计时器*/
    private val countdownTask = object : Runnable {
        override fun run() {
            // Each tick lowers the count by one and clamps it at zero; the last tick stops the
            // loop and reports an automatic skip instead of posting again.
            countdown--
            if (countdown <= 0) {
                countdown = 0
                timeText?.text = "${countdown}s"
                handler.removeCallbacks(this)
                listener?.onSkip(countdown, false)
                return
            }
            timeText?.text = "${countdown}s"
            handler.postDelayed(this, 1000)
        }
    }

    /**超时自动跳转下一页*/
    private fun skipToNext(context: Context?) {
        try {
            // Pauses image loading for this context so a late result cannot show the ad after the
            // skip.
            ImageLoader.getInstance().pauseRequests2(context)
            listener?.onSkip(0, false)
        } catch (e: Exception) {
        }
    }

    /** 取消跳过计时 */
    fun cancelCountdown() {
        // Removes every pending handler task, which covers both the countdown and the load
        // timeout.
        handler.removeCallbacksAndMessages(null)
    }

    fun setAdData(adData: SplashAdBean?) {
        this.adData = adData
    }

    fun setOnMddSplashViewClickBack(listener: MddSplashListener?) {
        this.listener = listener
    }

    private val timeoutTask = Runnable {
        skipToNext(context)
    }

    private class SlideGestureAdapter(val gestureType: Int, val view: AdSplashMddView) :
        SplashGesturesView.OnGestureListener {
        override fun onGesture(gestureType: Int) {
            // Strategy 5 accepts any reported swipe, and strategies 3 and 4 need the exact
            // matching direction.
            if (this.gestureType == SplashGesturesView.EVENT_GESTURES_SLIDE_ANY) {
                view.listener?.onClickAd(view.adData?.uuidValue)
            } else if (gestureType == this.gestureType) {
                view.listener?.onClickAd(view.adData?.uuidValue)
            }
        }
    }

    /**
     * onSkip gets the seconds left and whether the user pressed skip, and onClickAd gets the ad's
     * uuidValue.
     */
    interface MddSplashListener {
        fun onSkip(time: Int, isManual: Boolean)
        fun onClickAd(url: String?)
        fun onAdShow()
    }
}
