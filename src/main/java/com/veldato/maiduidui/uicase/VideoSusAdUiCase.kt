/*
 * Shows the floating ("sus") advert over the video player and, when the advert is clicked, an H5
 * page shown beside or over the video. showAd creates and lays out the VideoSusAdView, and
 * bindH5View wires the H5 view's callbacks to the Builder's listeners and loads the page. When the
 * page reports onShow, showFullScreen runs. In portrait it slides the page up. In landscape it
 * shrinks the video to 60% height at 16:9 with animateSize. hideWithAnimation reverses this, and
 * resetToNormal undoes it at once. state, the saved original size and the offsets are shared by
 * all these methods, so showFullScreen must run before either hide path.
 */
package com.veldato.maiduidui.uicase

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout

import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.callback.JsBridge
import com.veldato.maiduidui.common.view.FastRatioFrameLayout
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.dialog.ResourceShowH5View
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.view.VideoSusAdView
import app.pay.PayManager
import app.util5.DisplayUtils
import app.callback.SessionHolder
import kotlin.math.abs

class VideoSusAdUiCase private constructor(b: Builder){
    companion object {
        /**
         * Values of state, sent to h5ShowCallback.onAdProgress. EXPANDING is set only by the
         * portrait slide-in, SMALL only by the landscape shrink, and NORMAL after any hide or
         * reset.
         */
        private const val STATE_NORMAL = 0
        private const val STATE_EXPANDING = 1
        private const val STATE_SMALL = 2
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Background image URL for the landscape mask, taken from the SUS material in bindH5View.
     * fallbackBgUrl is filled from the page URL in onPageLoad only when this is empty.
     */
    private var bgUrl: String? = ""
    private var fallbackBgUrl: String? = ""
    /**
     * Starts as STATE_NORMAL (0).
     */
    var state: Int = 0
    private var cornerRadius = 90

    private val showDuration = 500L
    private val hideDuration = 350L


    private var activity: BaseVideoPlayActivity? = null
    private var callbacks: Builder? = null
    var adSource: AdSource? = null

    private var h5View: ResourceShowH5View? = null
    private var contentView: View? = null
    private var videoView: MddVideoView? = null
    private var susAdView: VideoSusAdView? = null
    private var maskView: View? = null
    private var fullBgImage: ImageView? = null

    /**
     * Target size of the shrunk video and its centring offsets, computed in showFullScreen and
     * read by animateSize on both the shrink and the restore.
     */
    private var scaledWidth = 0F
    private var scaledHeight = 0F
    private var offsetX = 0
    private var offsetY = 0
    /**
     * Video container size captured before the shrink. resetToNormal and animateSize scale from
     * these, so they are only valid after showFullScreen has run.
     */
    private var originalWidth = 0
    private var originalHeight = 0
    /**
     * Set true by startAd and false by reopenAd, and read by canClose and
     * onPlayerVisibilityChanged. The annotation gives Java callers isAdFinished().
     */
    @get:JvmName("isAdFinished")
    var adFinished = false

    /**
     * True only while the H5 view is shown and the landscape shrink is in effect.
     */
    fun isSmallWindow(): Boolean {
        return isH5Visible() && state == STATE_SMALL
    }

    init {
        activity = b.activity
        callbacks = b
    }

    /**
     * Loads the mask background in landscape only, because the mask and full background are used
     * only in the landscape layout. The bgUrl is used if it is set. Otherwise the fallback URL is
     * used, with animation off and cornerRadius (90) passed as the width. If both are empty, the
     * empty value is still passed, and the error resource is the only image left to show.
     */
    private fun loadBackground() {
        if (DisplayUtils.isPortrait(activity)) {
            return
        }

        val option = ImageLoaderOption.Companion.asBitmap().animate().withErrorRes(R.mipmap.icon_h5_dialog_full_bg)
        val url = if (bgUrl.isNullOrEmpty()) {
            val fallback = fallbackBgUrl
            if (fallback.isNullOrEmpty()) {
                fallback
            } else {
                option.noAnimate().withWidth(cornerRadius)
                fallback
            }
        } else {
            bgUrl
        }
        ImageLoaderHelper.getInstance().loadImageWithOption(activity, fullBgImage, url, option)
    }


    /**
     * Full teardown: the same reset as closeAd, then the H5 view is destroyed.
     */
    fun dismiss() {
        closeAd()
        h5View?.destroyView()
    }

    /**
     * Shows the floating advert again if it is hidden, and always asks the H5 page to reload.
     */
    fun resumeAd() {
        if (!isAdVisible()) {
            startAd()
        }
        h5View?.notifyPageReload()
    }

    /**
     * Reopens the advert when the player becomes visible while the advert is hidden and adFinished
     * is set, then resumes the H5 view if it is shown.
     */
    fun onPlayerVisibilityChanged(visible: Boolean) {
        if (!this.isAdVisible() && this.adFinished && visible) {
            this.reopenAd()
        }

        if (this.isH5Visible()) {
            this.h5View?.onResume()
        }
    }

    /**
     * Only pauses the H5 view; it does not destroy it.
     */
    fun onDestroyH5() {
        h5View?.onPause()
    }

    fun startAd() {
        adFinished = true
        susAdView?.show()
    }

    fun onPause() {
        if (isH5Visible()) {
            this.h5View?.onPause()
        }
    }

    /**
     * Undoes showFullScreen at once, without animation: it restores originalWidth/Height, clears
     * translation and hides the mask. It then reports NORMAL progress and onAdClose(false). It
     * does nothing when the H5 view is not shown.
     */
    fun resetToNormal() {
        if (this.contentView is FastRatioFrameLayout) {
            (this.contentView as FastRatioFrameLayout).turnOffCorners()
        }
        if (isH5Visible()) {
            this.onDestroyH5()
            h5View?.clearAnimation()
            contentView?.clearAnimation()
            h5View?.visibility = GONE
            // The mask is hidden only if it was visible.
            maskView?.takeIf { it.visibility == VISIBLE }?.visibility = GONE
            val layoutParams = this.contentView?.layoutParams
            layoutParams?.width = originalWidth
            layoutParams?.height = originalHeight
            contentView?.translationX = 0F
            contentView?.translationY = 0F
            state = STATE_NORMAL
            callbacks?.h5ShowCallback?.onAdProgress(state)
            h5View?.resetView()
            callbacks?.h5ShowCallback?.onAdClose(false, adSource)
        }
    }

    /**
     * Lays out again first, because the controller or orientation may have changed while the
     * advert was hidden.
     */
    private fun reopenAd() {
        updateLayout()
        adFinished = false
        susAdView?.showIfNeeded()
    }

    /**
     * contentView is the container that showFullScreen and animateSize resize and move.
     */
    fun bindViews(bgView: View?, videoView: MddVideoView?) {
        contentView = bgView
        this.videoView = videoView
    }

    fun attachH5View(view: ResourceShowH5View?) {
        h5View = view
    }


    /**
     * Looks up the full background image and the back button inside the mask. In landscape, the
     * back button is pushed in by the gap beside a 16:9 video that fills the window height. For
     * example, a height of 1080 gives a video width of 1920, and a window width of 2340 gives a
     * margin of 210. No margin is applied when the video is wider than the window.
     */
    fun bindMask(mask: View?) {
        maskView = mask
        fullBgImage = mask?.findViewById(R.id.h5_show_full_bg)
        mask?.findViewById<ImageView>(R.id.h5_show_full_back)?.apply {
            setOnClickListener {
                callbacks?.h5ShowCallback?.onBack()
            }
            val abs = DisplayUtils.getWindowHeight(activity) * 16 / 9
            val margin = (DisplayUtils.getWindowWidth(activity) - abs) / 2
            if (margin > 0) {
                if (this.layoutParams is RelativeLayout.LayoutParams) {
                    (this.layoutParams as RelativeLayout.LayoutParams).apply {
                        marginStart = margin
                    }
                }
            }
        }
    }

    /**
     * Returns when built without an activity. On first use it creates the advert view, filling the
     * player's advert layout and replacing whatever that layout held. Later calls reuse it and
     * only rebind the material and callback.
     */
    fun showAd(adsInfo: AdvertModel.SusAdMaterial?, callback: VideoSusAdView.AdShowCallback?) {
        if (activity == null) {
            return
        }
        if (susAdView == null && this.videoView != null) {
            val playerLayout = this.videoView?.getSusAdLayout(true)
            if (playerLayout != null) {
                susAdView = VideoSusAdView(playerLayout.context)
                susAdView?.layoutParams = ViewGroup.LayoutParams(-1, -1)
                playerLayout.removeAllViews()
                playerLayout.addView(susAdView)
            }
        }
        susAdView?.bindMaterial(adsInfo)
        susAdView?.setOnSusAdShowAdCallBack(callback)
        updateLayout()
        susAdView?.show()
    }

    /**
     * Needs attachH5View first and is skipped while the L-shape advert shows. The H5 listeners
     * forward to the Builder callbacks, with two exceptions. onAdClose goes through
     * hideWithAnimation, which forwards the close only when the slide-out ends. onShow starts
     * showFullScreen.
     */
    fun bindH5View( adSource:AdSource, needReLoadUrl:Boolean, webViewHeight:Int, loadingTipTopMargin:Int) {
        if (activity?.isLShapeAdViewShow() == true) {
            return
        }
        if (h5View == null) {
            return
        }
            this.adSource = adSource
        h5View?.setWebMddPayProvider(object :
            SessionHolder {
            override fun getSession(): PayManager? {
                return callbacks?.payProvider?.getSession()
            }

        })

        h5View?.setOnH5GetRewordCallBack(object : JsBridge.H5RewardCallBack {
            override fun onRewardReceived() {
                callbacks?.rewardCallback?.onRewardReceived()
            }
        })

        h5View?.setOnScreenDirectionCallBack(object :
            JsBridge.ScreenDirectionCallBack {
            override fun handleScreenDirection(direction: Int): Boolean {
                return callbacks?.screenCallback?.handleScreenDirection(direction) ?: false
            }

        })


        h5View?.setOnH5ShowAdCallBack(object : ResourceShowH5View.H5AdListener {
            override fun onAdLoaded() {
                callbacks?.h5ShowCallback?.onAdLoaded()
            }

            override fun onAdClose(needCallBack:Boolean, adSource: AdSource?) {
                hideWithAnimation(needCallBack)
            }

            override fun onAdProgress(progress: Int) {
                callbacks?.h5ShowCallback?.onAdProgress(progress)
            }

            override fun onBack() {
                callbacks?.h5ShowCallback?.onBack()
            }

            override fun onShow() {
                showFullScreen()
            }
        })
        // The second argument is "" in portrait and "1" in landscape.
        h5View?.loadAdUrl(adSource, if (DisplayUtils.isPortrait(activity)) "" else "1")
        // The fallback is cleared so a URL from an earlier page cannot become this page's
        // background. Only SUS sources take a background from the material.
        fallbackBgUrl = ""
        bgUrl = if(adSource.source == Source.SUS) susAdView?.susAdMaterial?.clickPageBGMaterial?.value else ""
        this.loadBackground()

        h5View?.webViewHeight = webViewHeight
        h5View?.loadingTipTopMargin = loadingTipTopMargin
        // needReload is stored as the inverse of the needReLoadUrl argument.
        h5View?.needReload = !needReLoadUrl
        activity?.let {
                h5View?.init(it)
        }
        // In landscape, an H5 view that is already shown is not shown again.
        if(this.isH5Visible() && !DisplayUtils.isPortrait(activity)){
            return
        }
        h5View?.showView()
    }


    /**
     * Positions the floating advert. The side margin in landscape (when not shrunk) is the gap
     * beside a 16:9 video: a window 1080 high gives 1920, so a 2340 window gives 210. Otherwise,
     * or when the video is wider than the window, it is 19dp. The bottom margin clears the
     * controller bar if it shows, or else is 35dp in that landscape case and 28dp otherwise. It is
     * raised by the skip button's height plus top offset while that button shows.
     */
    fun updateLayout() {
        var extraMargin =if (!DisplayUtils.isPortrait(activity) && state != STATE_SMALL){
            val videoWidth = DisplayUtils.getWindowHeight(activity) * 16 / 9
            val margin = if(DisplayUtils.getWindowWidth(activity) > videoWidth)
                (DisplayUtils.getWindowWidth(activity) - videoWidth) / 2 else DisplayUtils.dpToPxCompat(activity, 19F)
            margin
        }else{
            DisplayUtils.dpToPxCompat(activity,19F)
        }
        val controllerVisible = videoView?.videoControllerView?.isControllerShowing == true
        val skipVisible = videoView?.videoControllerView?.isSkipButtonShowing == true
        // The dp defaults apply only when there is no activity to read the dimension resources
        // from.
        val skipHeight = activity?.resources?.getDimension(R.dimen.vod_skip_action_button_h) ?: DisplayUtils.dpToPxCompat(activity, 28F)
        val skipTop = activity?.resources?.getDimension(R.dimen.vod_skip_action_button_top) ?: DisplayUtils.dpToPx(activity, 17F)
        var bottomMargin = if(controllerVisible){
            videoView?.videoControllerView?.bottomViewHeight ?: 0
        }else{
            if (!DisplayUtils.isPortrait(activity) && state != STATE_SMALL){
                DisplayUtils.dpToPxCompat(activity, 35F)
            }else{
                DisplayUtils.dpToPxCompat(activity, 28F)
            }
        }
        if (skipVisible) {
            bottomMargin += skipHeight.toInt() + skipTop.toInt()
        }
        susAdView?.applyLayoutParams(isH5Visible(), extraMargin, bottomMargin)
    }

    /**
     * Fades the page container from transparent to opaque over showDuration. It is made visible
     * first so the fade can be seen.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun fadeInWebParent() {
        h5View?.layoutWebParent?.clearAnimation()
        h5View?.layoutWebParent?.visibility = VISIBLE
        ObjectAnimator.ofFloat(h5View?.layoutWebParent, "alpha", 0f, 1f).apply {
            duration = showDuration
            interpolator = DecelerateInterpolator()
        }.start()
    }

    /**
     * Slides the page out: down by its height in portrait, or right by its width in landscape. In
     * landscape it also grows the video back from 60% to full size. The close callback, mask
     * hiding and the NORMAL state are applied only when the slide ends.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun hideWithAnimation(needCallBack: Boolean) {
        h5View?.clearAnimation()
        contentView?.clearAnimation()
        if (contentView is FastRatioFrameLayout) {
            (contentView as FastRatioFrameLayout).turnOffCorners()
        }

        val moveAnim = if (DisplayUtils.isPortrait(activity)) { //竖屏动画
            TranslateAnimation(0f, 0f, 0f, h5View?.height?.toFloat() ?: 0f)
        } else {
            TranslateAnimation(0f, h5View?.width?.toFloat() ?: 0f, 0f, 0f)
        }
        moveAnim.duration = hideDuration
        moveAnim.interpolator = DecelerateInterpolator()
        moveAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                maskView?.visibility = GONE
                h5View?.resetView()
                callbacks?.h5ShowCallback?.onAdClose(needCallBack, adSource)
                state = STATE_NORMAL
                callbacks?.h5ShowCallback?.onAdProgress(state)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })



        if (DisplayUtils.isPortrait(activity)) {
            h5View?.startAnimation(moveAnim)
        } else {
            // Width runs from the shrunk ratio back to 1, matching the shrink done in
            // showFullScreen.
            animateSize(0.6f, 1f, scaledWidth / originalWidth.toFloat(), 1f, hideDuration)
            h5View?.startAnimation(moveAnim)
        }
    }

    /**
     * Records the container size, then branches on orientation. Portrait slides the page up from
     * one parent height below and reports EXPANDING. Landscape reports SMALL, shows the mask and
     * shrinks the video next to the page.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun showFullScreen() {
        maskView?.visibility = GONE
        callbacks?.h5ShowCallback?.onShow()
        h5View?.clearAnimation()
        contentView?.clearAnimation()
        originalHeight = contentView?.height ?: 0
        originalWidth = contentView?.width ?: 0
        if (DisplayUtils.isPortrait(activity)) {
            h5View?.layoutWebParent?.visibility = VISIBLE
            val moveAnim = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f
            )
            moveAnim.duration = showDuration
            moveAnim.interpolator = DecelerateInterpolator()
            state = STATE_EXPANDING
            callbacks?.h5ShowCallback?.onAdProgress(state)
            h5View?.startAnimation(moveAnim)
            return
        }
        if (contentView is FastRatioFrameLayout) {
            (contentView as FastRatioFrameLayout).enableAllCorners()
        }
        state = STATE_SMALL
        callbacks?.h5ShowCallback?.onAdProgress(state)
        maskView?.visibility = VISIBLE
        // Example: a 2340x1080 container gives 648 high and 1152 wide. With 270dp at 810px,
        // offsetX = (2340-810-1152)/2 = 189 and offsetY = (1080-648)/2 = 216.
        scaledHeight = originalHeight * 0.6f
        scaledWidth = scaledHeight * 16 / 9
        offsetX = ((originalWidth - DisplayUtils.dpToPxCompat(activity, 270.0f) - scaledWidth) / 2f).toInt()
        offsetY = ((originalHeight - scaledHeight) / 2f).toInt()
        // For example, a 1800 wide container gives offsetX -81. The web view then shrinks by
        // 162+40 = 202, and the video sits 20px in.
        if (offsetX < 0) {
            //横向负边缘限制
            h5View?.shrinkWebViewWidth(abs(2 * offsetX) + 40)
            offsetX = 20
        }
        if (offsetY < 0) {
            offsetY = 0
        }
        // If the page has already stopped loading it fades in now. Otherwise it fades in on
        // onFinish, and onPageLoad supplies the background fallback when no material background
        // exists.
        if(h5View?.isStopLoadingPage == true){
            this.fadeInWebParent()
        }else{
            h5View?.setOnH5LoadPageCallBack(object : ResourceShowH5View.H5LoadPageListener{
                override fun onPageLoad(url: String?) {
                    if(TextUtils.isEmpty(bgUrl)){
                        fallbackBgUrl = url
                        loadBackground()
                    }
                }

                override fun onFinish() {
                    if(!DisplayUtils.isPortrait(activity)){
                        fadeInWebParent()
                    }
                }

            })
        }
        h5View?.postLoadingTip(showDuration)
        animateSize(1f, 0.6f, 1f, scaledWidth / originalWidth.toFloat(), showDuration)
    }

    /**
     * Runs two animators: one for height (fractions sF to eF of originalHeight), one for width (sA
     * to eA of originalWidth). Each listener writes its own dimension and the other's last value
     * into the layout params. The direction comes from sF > eF. While shrinking, a frame is
     * applied only if the size keeps getting smaller. While growing, it is applied only if the
     * size keeps getting larger. Any frame is applied while tempHeight is still 0.
     */
    fun animateSize(sF: Float, eF: Float, sA: Float, eA: Float, duration: Long) {
        var tempHeight = 0
        var tempWidth = 0
        val heightAnimator = ValueAnimator.ofFloat(sF, eF)
        heightAnimator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            val animHeight = (originalHeight * fraction).toInt()
            if (sF > eF) {
                if (tempHeight == 0 || tempHeight > animHeight) {
                    // Moves the shrinking view toward its offset. With eF 0.6 and offsetY 100,
                    // this gives (100/0.4)*(1-fraction): 0 at fraction 1 and 100 at 0.6.
                    contentView?.translationY =
                        (offsetY / (1 - eF)) * (1 - fraction)
                } else {
                    return@addUpdateListener
                }
            } else {
                if (tempHeight == 0 || tempHeight < animHeight) {
                    // The mirror of the shrink. With sF 0.6 and offsetY 100, this gives 100 at
                    // fraction 0.6 and 0 at fraction 1.
                    contentView?.translationY =
                        (offsetY - (offsetY / (1 - sF)) * (fraction - sF))
                } else {
                    return@addUpdateListener
                }
            }
            tempHeight = animHeight
            val layoutParams = contentView?.layoutParams
            layoutParams?.height = animHeight
            layoutParams?.width = tempWidth
            contentView?.layoutParams = layoutParams
        }

        val widthAnimator = ValueAnimator.ofFloat(sA, eA)
        widthAnimator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            val animWidth = (originalWidth * fraction).toInt()
            if (sF > eF) {
                if (tempHeight == 0 || tempWidth > animWidth) {
                    contentView?.translationX =
                        (offsetX / (1 - eA)) * (1 - fraction)
                } else {
                    return@addUpdateListener
                }
            } else {
                if (tempHeight == 0 || tempWidth < animWidth) {
                    contentView?.translationX =
                        (offsetX - (offsetX / (1 - sA)) * (fraction - sA))
                } else {
                    return@addUpdateListener
                }
            }
            tempWidth = animWidth
            val layoutParams = contentView?.layoutParams
            layoutParams?.height = tempHeight
            layoutParams?.width = tempWidth
            contentView?.layoutParams = layoutParams
        }
        heightAnimator.duration = duration
        widthAnimator.duration = duration
        widthAnimator.start()
        heightAnimator.start()
        // When width finishes, any pending relayout is dropped. One is posted 100ms later so the
        // advert is placed against the final size.
        widthAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed({ updateLayout() }, 100);
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }


    /**
     * Restores the video at once and resets the floating advert. releaseAd resets only the advert
     * and leaves the H5 view as it is.
     */
    fun closeAd(){
        resetToNormal()
        susAdView?.reset()
    }

    fun releaseAd(){
        susAdView?.reset()
    }

    fun hide() {
        // Unanimated, so the material stays and resumeAd can show the ad again.
        susAdView?.hideWithoutAnimation()
    }


    /**
     * Also false when the advert view or its closeTime is missing, because that case counts as 0.
     */
    fun canClose() = adFinished && (susAdView?.closeTime?:0) > 0
    fun isH5Visible(): Boolean{
        return h5View != null && h5View?.visibility == VISIBLE
    }
    fun isAdVisible(): Boolean{
        return susAdView != null && susAdView?.visibility == VISIBLE
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        h5View?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Posted on the container's queue so the layout runs on the UI thread after the current
     * message.
     */
    fun postRelayout() {
        contentView?.post { updateLayout() }
    }

    /**
     * False when no AdSource has been bound yet.
     */
    fun isTsSource() = adSource?.source == Source.TS


    /**
     * source selects behaviour in bindH5View: only SUS takes a background from the advert
     * material, and isTsSource checks TS.
     */
    data class AdSource(var h5Url:String?, val source: Source)

    enum class Source{
        SUS,
        ICON,
        TS
    }



    /**
     * The built instance keeps this Builder as callbacks, so setters called after build still
     * change which listeners it forwards to.
     */
    class Builder{
        var rewardCallback: JsBridge.H5RewardCallBack? = null
        var h5ShowCallback:ResourceShowH5View.H5AdListener? = null
        var activity: BaseVideoPlayActivity? = null
        var payProvider: SessionHolder? = null
        var screenCallback:JsBridge.ScreenDirectionCallBack? = null

        /**
         * The only way to create the class, since the constructor is private.
         */
        fun build(activity: BaseVideoPlayActivity?): VideoSusAdUiCase{
            this.activity = activity
            return VideoSusAdUiCase(this)
        }

        fun withRewardCallback(callback: JsBridge.H5RewardCallBack?): Builder{
            rewardCallback = callback
            return this
        }

        fun withH5ShowCallback(callback: ResourceShowH5View.H5AdListener?): Builder{
            h5ShowCallback = callback
            return  this
        }

        fun withPayProvider(callback: SessionHolder?): Builder{
            payProvider = callback
            return  this
        }

        fun withScreenCallback(callback: JsBridge.ScreenDirectionCallBack?): Builder{
            screenCallback = callback
            return  this
        }


    }

}
