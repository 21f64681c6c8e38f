/*
 * A floating ad badge that loads an SVGA, GIF or still image into a layout, slides and fades it
 * in, then counts down on the main thread and fades itself out. Call bindMaterial first to store
 * the material and countdown, then applyLayoutParams to size and pin it, then show or
 * showIfNeeded. The one handler and hideRunnable drive tick once a second until closeTime runs
 * out. hideAd and show share hideAnimator so that a fade-out interrupted by a new show does not
 * later hide the view or reset it. adShowCallback decides whether a content click hides the ad,
 * and it is told when the ad closes.
 */
package com.veldato.maiduidui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.http.model.AdvertModel

import app.util5.DisplayUtils
import app.util5.SvgaImageCache

class VideoSusAdView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var susAdMaterial: AdvertModel.SusAdMaterial? = null
    /**
     * Seconds left before tick closes the ad; bindMaterial sets it, and reset sets it to 0, which
     * makes showIfNeeded do nothing.
     */
    var closeTime = 0

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single runnable that tick reposts, so removeCallbacksAndMessages(null) stops the whole
     * countdown at once.
     */
    private val hideRunnable = Runnable { tick() }
    private var adLayout: RelativeLayout? = null
    private var svgaView: SVGAImageView? = null
    private var gifView: ListGifImageView2? = null
    private var closeView: ImageView? = null
    /**
     * The fade-out now running, or null. Its end listener acts only while it is still this field,
     * so clearing the field before cancel() turns off the hide and reset.
     */
    private var hideAnimator: Animator? = null


    fun handleClose() {
        // A null callback gives null, which is not false, so the ad hides; only a callback that
        // returns false keeps it shown.
        if (adShowCallback?.onClick() != false) {
            hideAd(true)
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun hideAd(needAni: Boolean) {
        // Stops the countdown first so tick cannot call hideAd again during the fade.
        handler.removeCallbacksAndMessages(null)
        if (needAni) {
            adLayout?.clearAnimation()
            ObjectAnimator.ofFloat(adLayout, "alpha", 1f, 0f).apply {
                hideAnimator = this
                duration = 300
                interpolator = DecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Animator.cancel also calls onAnimationEnd; show nulls this field before
                        // cancelling, so a cancelled fade returns here.
                        if (animation !== hideAnimator) return
                        hideAnimator = null
                        visibility = View.GONE
                        if (needAni) {
                            reset()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        } else {
            // Without animation only visibility changes; the material, closeTime and callback
            // stay, so show can run again without rebinding.
            visibility = View.GONE
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.video_sus_ad_view_layout, this).apply {
            adLayout = findViewById(R.id.layout_sus_ad)
            svgaView = findViewById(R.id.img_sus_ad_content_svga)
            gifView = findViewById(R.id.img_sus_ad_content_gif)
            closeView = findViewById(R.id.img_sus_ad_close)

        }
        // The close button hides and then reports onClose; the callback is still set because reset
        // runs only after the 300 ms fade.
        closeView?.setOnClickListener {
            hideAd(true)
            adShowCallback?.onClose()
        }

        svgaView?.setOnClickListener {
            this.handleClose()
        }

        gifView?.setOnClickListener {
            this.handleClose()
        }


    }

    fun applyLayoutParams(isLandscape: Boolean, rightMarginPx: Int, bottomMarginPx: Int) {
        // Does nothing until bindMaterial has stored a material. The parent's, adLayout's and
        // svgaView's params must be RelativeLayout.LayoutParams, or the casts throw.
        susAdMaterial?.let { material ->
            val frameParams = (this.parent as FrameLayout?)?.layoutParams as RelativeLayout.LayoutParams?
            val layoutParams = adLayout?.layoutParams as RelativeLayout.LayoutParams
            val viewParams = svgaView?.layoutParams as RelativeLayout.LayoutParams

            // Portrait, or a caller that passes isLandscape, gets the small sizes: showStyle 0
            // gives a 53 dp square, any other style gives 128 x 53 dp. Other cases get 66 dp or
            // 160 x 66 dp.
            if (DisplayUtils.isPortrait(context) || isLandscape) {
                if (material.showStyle == 0) {
                    viewParams.width = DisplayUtils.dpToPxCompat(context, 53.toFloat())
                    viewParams.height = DisplayUtils.dpToPxCompat(context, 53.toFloat())
                } else {
                    viewParams.width = DisplayUtils.dpToPxCompat(context, 128.toFloat())
                    viewParams.height = DisplayUtils.dpToPxCompat(context, 53.toFloat())
                }
            } else {
                if (material.showStyle == 0) {
                    viewParams.width = DisplayUtils.dpToPxCompat(context, 66.toFloat())
                    viewParams.height = DisplayUtils.dpToPxCompat(context, 66.toFloat())
                } else {
                    viewParams.width = DisplayUtils.dpToPxCompat(context, 160.toFloat())
                    viewParams.height = DisplayUtils.dpToPxCompat(context, 66.toFloat())
                }
            }

            // Both content views share one params object, so the SVGA and GIF slots always match
            // in size.
            svgaView?.layoutParams = viewParams
            gifView?.layoutParams = viewParams


            // Old alignment rules are cleared first so a position change does not leave left and
            // right both set.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            // Position 0 pins bottom-left and puts rightMarginPx in the start margin; any other
            // value pins bottom-right with an end margin.
            if (material.showPosition == 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                frameParams?.marginStart = rightMarginPx
                frameParams?.bottomMargin = bottomMarginPx
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                frameParams?.marginEnd = rightMarginPx
                frameParams?.bottomMargin = bottomMarginPx
            }

            adLayout?.layoutParams = layoutParams
            (this.parent as FrameLayout?)?.layoutParams = frameParams

        }

    }

    fun bindMaterial(mat: AdvertModel.SusAdMaterial?) {
        susAdMaterial = mat
        // A null material gives a 10 second countdown.
        closeTime = mat?.closeTime ?: 10
        mat?.let {
            // Both views are hidden first, and then only the view that matches the URL type is
            // shown.
            svgaView?.visibility = View.INVISIBLE
            gifView?.visibility = View.INVISIBLE
            val url = it.iconImgMaterial?.value
            when {
                SvgaImageCache.isSvgaUrl(url)  -> {
                    svgaView?.visibility = View.VISIBLE
                    SvgaImageCache.getInstance().loadSvgaWithDrawable(MddApplication.getApp(), svgaView, url
                            , PlaceholderDrawable2.createWithRadiusDp(context, 4f))

                }

                SvgaImageCache.isGifUrl(url) -> {
                    // The old GIF is recycled before the new load so the reused view does not keep
                    // the previous frames.
                    gifView?.recycleGif()
                    gifView?.visibility = View.VISIBLE
                    gifView?.imageView?.scaleType = ImageView.ScaleType.FIT_XY
                    gifView?.loadUrl(url)

                }

                else -> {
                    gifView?.recycleGif()
                    gifView?.visibility = View.VISIBLE
                    gifView?.imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
                    // A URL that is neither SVGA nor GIF is loaded into the GIF view as a still
                    // image, 160 dp tall and centred.
                    val adDisplayHeight = DisplayUtils.dpToPxCompat(context, 160f)
                    gifView?.loadUrlWithSize(url, -1, adDisplayHeight)

                }
            }
        }
    }


    fun reset() {
        svgaView?.D(true)
        svgaView?.m()
        svgaView?.setImageDrawable(null)
        gifView?.recycleGif()
        // Clearing the material and setting closeTime to 0 makes show and showIfNeeded no-ops
        // until bindMaterial runs again.
        susAdMaterial = null
        closeTime = 0
        handler.removeCallbacksAndMessages(null)
        visibility = View.GONE
        adLayout?.clearAnimation()
        // The callback is dropped as well, so it must be set again after each reset.
        adShowCallback = null
    }

    // 显示前检查 closeTime 是否合法
    fun showIfNeeded() {
        if (this.closeTime == 0) return
        show()
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun show() {
        // Does nothing while no material is bound.
        susAdMaterial?.let {

            // The field is cleared before cancel so the cancelled fade's end listener fails its
            // identity check and does not hide or reset.
            val pendingHide = hideAnimator
            hideAnimator = null
            pendingHide?.cancel()
            visibility = View.VISIBLE
            // Advert type 0 uses the no-ad close icon; every other type uses the ad close icon.
            if (it.getAdvertType() == 0) {
                closeView?.setBackgroundResource(R.mipmap.sus_no_ad_close)
            } else {
                closeView?.setBackgroundResource(R.mipmap.sus_ad_close)
            }

            adLayout?.clearAnimation()
            handler.removeCallbacksAndMessages(null)
            // The first tick runs after 1 s. With closeTime 3, ticks at 1, 2 and 3 s count down to
            // 0, and the tick at 4 s closes the ad.
            handler.postDelayed(hideRunnable, 1000)

            val showPosition = susAdMaterial?.showPosition

            // Position 0 slides in from one parent width to the left and any other value from the
            // right, matching the side chosen in applyLayoutParams.
            val animation: TranslateAnimation = if (showPosition == 0) {
                TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, -1.0f,
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f
                )
            } else {
                TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 1.0f,
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f
                )
            }
            animation.apply {
                duration = 600

                interpolator = DecelerateInterpolator()
                // fillAfter keeps the layout at its end offset after the 600 ms slide.
                fillAfter = true

            }
            // The fade-in runs at the same time as the slide, with the same 600 ms duration.
            ObjectAnimator.ofFloat(adLayout, "alpha", 0f, 1f).apply {
                duration = 600
                interpolator = DecelerateInterpolator()
                start()
            }
            adLayout?.startAnimation(animation)
        }
    }

    // 每秒递减 closeTime，归零后关闭广告
    fun tick() {
        // A closeTime of zero or less is set to 0, and the ad closes with onClose before the fade,
        // so the listener hears it before the view hides.
        if (closeTime <= 0) {
            closeTime = 0
            adShowCallback?.onClose()
            hideAd(true)
        } else {
            closeTime--
            handler.postDelayed(hideRunnable, 1000)
        }
    }


    private var adShowCallback: AdShowCallback? = null

    fun setOnSusAdShowAdCallBack(callback: AdShowCallback?) {
        adShowCallback = callback
    }

    interface AdShowCallback {
        fun onClose()
        fun onClick(): Boolean
    }

    /**
     * Hides at once and keeps the bound state, unlike the close paths, which reset after fading.
     */
    fun hideWithoutAnimation() {
        hideAd(false)
    }

}
