package ad.pause

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ads.BaseAdData
import ad.cache.AdCachePool
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.ubix_business_ad.R
import com.veldato.maiduidui.core.modules.ubix_business_ad.ad.infoFlow.InfoFlowAdParentView
import com.ubimax.UMTSDK
import com.ubimax.api.UMTAdConfig
import com.ubimax.api.bean.UMTFeedAd
import com.ubimax.api.bean.UMTFeedExtraInfo
import com.ubimax.feed.api.UMTFeedAdView
import ads2.InfoFlowAdController
import ads2.InfoFlowAdListener
import app.common2.DensityUtils
import ad.sdk.AdDeviceHelper
import app.display.DisplayUtil
import ad.AdBlacklistFilter
import infoflow2.InfoFlowAdCacheEntry
import infoflow2.InfoFlowAdData
import loadlistener.BitmapLoadListener
import loadlistener.FileLoadListener
import model.AdRequestInfo
import ad.model.ProcessorExtConfig
import ad.model.VideoPlayInfo
import touch.OnUserTouchAdLayoutListener
import ad.ubix.UbixAdUtil
import java.io.File
import java.lang.ref.WeakReference

/**
 * Drives a single pause-ad slot. It is inert when the activity is already gone at construction,
 * because adPid then stays "-1" and load() returns at once.
 */
class PauseAdProcessor(
    private val activityRef: WeakReference<Activity>?,
    adPid: String,
    private val pad: Boolean,
    private val config: ProcessorExtConfig
) : InfoFlowAdController {

    companion object {
        const val TAG = "UbixPauseAdProcessor"
    }

    private var listener: InfoFlowAdListener? = null
    // "-1" marks an unset slot id
    var adPid = "-1"
    val cache = AdBlacklistFilter(config.disableRequestSourceList)
    private var adData: InfoFlowAdData? = null
    var adWidth = 0
    var adHeight = 0
    private var visible = false
    private var adContainer: ViewGroup? = null
    var placement = "-1"
    var requestId = "-1"
    var loading = false
    var adReady = false
    private var expressEventListener: InfoFlowEventListener? = null
    private var expressVideoListener: InfoFlowVideoListener? = null
    /**
     * This listener captures the controller listener, which is still null here. setListener()
     * passes the real one on later.
     */
    private var loadListener = FeedAdListener(this, listener)
    private var closeView: View? = null
    private var ctaLayout: View? = null

    private var pendingWidth = 0
    private var pendingHeight = 0

    /**
     * Without a live activity, adPid keeps the "-1" marker and no close view is inflated.
     */
    init {
        val activity = activityRef?.get() ?: return
        this.adPid = adPid
        loading = false
        adReady = false
        inflateCloseView(activity)
    }

    /**
     * These values only take effect on the next load(), isCacheValid() or bind. The size in use
     * stays in adWidth and adHeight.
     */
    override fun updateLayout(r: Int, s: Int, v: Boolean) {
        pendingWidth = r
        pendingHeight = s
        visible = v
    }

    override fun setMuted(z: Boolean) {
        // Does nothing unless an ad view is attached to the container.
        val container = adContainer
        if (container == null || container.childCount == 0) {
            return
        }
        val current = adData ?: return
        // The ad info is built before adData is cleared, so both callbacks still get the closed
        // ad's details.
        val adInfo = current.thirdAdInfo ?: AdRequestInfo(0, current.createAdModel(adPid))
        // The content area is emptied before render() and before the container is cleared, so the
        // media view is detached from this layout first.
        val contentArea = adContainer?.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
        contentArea?.removeAllViews()
        ctaLayout = null
        current.render()
        adContainer?.removeAllViews()
        adData = null
        adContainer = null
        listener?.onVideoComplete(z)
        listener?.onAdClick(adInfo, VideoPlayInfo(current.isVideo, current.isResumed, current.videoDuration))
    }

    override fun attachTo(container: ViewGroup, data: BaseAdData) {
        this.adContainer = container
        // Any other BaseAdData subtype fails this cast with ClassCastException.
        val infoFlowAdData = data as InfoFlowAdData
        container.removeAllViews()
        container.visibility = View.VISIBLE
        infoFlowAdData.setVideoPlayState(!infoFlowAdData.isVideo)
        // Both listeners must exist before bindExpressAd(), which registers them on the ad bean.
        expressEventListener = InfoFlowEventListener(this, infoFlowAdData, this.listener)
        expressVideoListener = InfoFlowVideoListener(this, infoFlowAdData, this.listener)
        bindExpressAd(infoFlowAdData)

        val adView = data.getAdView()
        if (adView != null) {
            // A view can only have one parent, so it is detached from any earlier container before
            // being added.
            val parent = adView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(adView)
            }
            // Index 0 keeps it below the close view that bindExpressAd() already added to this
            // container.
            adContainer?.addView(adView, 0)
            if (adView is InfoFlowAdParentView) {
                adView.setOnUserTouchAdLayoutListener(object : OnUserTouchAdLayoutListener {
                    override fun onUserTouchAdLayout() {
                        // attachTo() never sets adData, so it may be null here. A null resumed
                        // state counts as resumed.
                        val adInfo = adData?.thirdAdInfo ?: AdRequestInfo(
                            0,
                            adData?.createAdModel(adPid)
                        )
                        val value = VideoPlayInfo(
                            adData?.isVideo == true,
                            adData?.isResumed != false,
                            adData?.videoDuration
                        )
                        listener?.onAdClose(adInfo, value)
                    }
                })
            }
        }
        updateCtaVisibility()
    }

    override fun setListener(listener: InfoFlowAdListener) {
        // These listeners were created with the previous listener, so each one gets the new one.
        this.listener = listener
        loadListener.updateListener(listener)
        expressEventListener?.updateListener(listener)
        expressVideoListener?.updateListener(listener)
    }

    override fun load() {
        val activity = activityRef?.get() ?: return
        // Nothing is requested until a real slot id is set.
        if (TextUtils.isEmpty(adPid) || adPid == "-1") return
        // A cached ad of the requested size can be shown without a new request
        if (isCacheValid()) {
            loading = false
            adReady = false
            adWidth = pendingWidth
            adHeight = pendingHeight
            return
        }
        if (loading) return
        // Any stale entry for this slot is removed and its feed destroyed before a new request
        // replaces it.
        val cached = AdCachePool.removeAd(adPid, "")
        (cached as? InfoFlowAdCacheEntry)?.let { entry ->
            entry.feed?.destroy()
        }
        adWidth = pendingWidth
        adHeight = pendingHeight
        val adWidthPx = DensityUtils.dpToPx(activity, adWidth)
        val adHeightPx = DensityUtils.dpToPx(activity, adHeight)
        // The SDK gets the size in pixels and waits at most 5000 ms for a fill.
        val config = UMTAdConfig.Builder()
            .setSlotId(adPid)
            .fetchAdTimeOut(5000)
            .setHeight(adHeightPx)
            .setWidth(adWidthPx)
            .build()
        loading = true
        adReady = false
        adData = null
        requestId = AdDeviceHelper.buildDeviceTag()
        listener?.onAdFailed(requestId)
        val loader = UMTSDK.createAdLoader()
        loader.loadFeedAd(activity, config, loadListener)
    }

    override fun getAdData(): BaseAdData? {
        val activity = activityRef?.get() ?: return null
        // An ad already held wins over the pool. The pool is only polled when its entry matches
        // the pending size.
        if (adData != null) {
            return adData
        }
        if (!isCacheValid()) return null
        val cached = AdCachePool.pollAd(activity, adPid, "", "", false, true)
        adData = cached as? InfoFlowAdData
        return adData
    }

    fun isCacheValid(): Boolean {
        val cached = AdCachePool.findCachedAd(adPid, "", false) ?: return false
        val entry = cached as? InfoFlowAdCacheEntry ?: return false
        return entry.matchesSize(pendingWidth, pendingHeight)
    }

    override fun isLoading(): Boolean = loading

    override fun isShowing(): Boolean = adReady

    override fun canShow(data: BaseAdData): Boolean = data == adData

    override fun show() {}

    override fun onAdDestroy() {
        // With no ad held, the listener and container references are kept.
        val current = adData ?: return
        current.render()
        adContainer?.removeAllViews()
        adData = null
        listener = null
        adContainer = null
    }

    override fun onAdPause() {
        // The container is only a guard, so nothing is reported unless an ad is attached.
        val container = adContainer ?: return
        val current = adData ?: return
        val adInfo = current.thirdAdInfo ?: AdRequestInfo(0, current.createAdModel(adPid))
        listener?.onAdClick(adInfo, VideoPlayInfo(current.isVideo, current.isResumed, current.videoDuration))
    }

    override fun onAdResume() {
        val container = adContainer ?: return
        val current = adData ?: return
        current.resumePlayback(current.isResumed)
    }

    override fun release() {}

    fun loadCoverImage(data: UMTFeedAd) {
        // Express ads, and ads with missing material, count as video and get no cover preload.
        val isVideo = data.isExpressAd() || data.material?.isVideo != false
        if (isVideo) return
        // Falls back to the first image in the list. If both are missing, an empty URL is passed
        // on.
        val image = data.material?.mainImgInfo?.imgUrl.orEmpty().ifEmpty {
            data.material?.imageList?.firstOrNull()?.imgUrl.orEmpty()
        }
        val activity = activityRef?.get() ?: return
        ImageLoader.getInstance()
            .preloadFileWithOption(activity, image, ImageLoaderOption.obtain().withFileListener(CoverImageCallback(image)))
    }

    class CoverImageCallback(val ref: String) : FileLoadListener() {
        override fun onLoadSuccess(resource: File?): Boolean {
            return false
        }

        override fun onLoadFailed(e: Exception?): Boolean {
            return false
        }
    }

    fun bindExpressAd(data: InfoFlowAdData) {
        val activity = activityRef?.get() ?: return
        data.adBean.setFeedEventListener(expressEventListener)
        val feedAdView = data.getAdView()?.findViewById<UMTFeedAdView>(R.id.vUMTFeedAdView)
        // Without the SDK feed view there is nowhere to register, so nothing is bound.
        if (feedAdView == null) return
        val expressLayout = LayoutInflater.from(activity)
            .inflate(R.layout.layout_express_pause_ad, null) as ViewGroup
        val contentArea = expressLayout.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
        val downloadInfoText = expressLayout.findViewById<TextView>(R.id.downloadInfoText)
        ctaLayout = expressLayout.findViewById(R.id.cta_layout)
        val ctaText = expressLayout.findViewById<TextView>(R.id.cta_text)
        val appInfo = data.adDownloadAppInfo
        val appInfoSpan = data.buildDescriptionSpan(activity.applicationContext, appInfo, "")
        // The link movement method makes spans in the download info clickable.
        if (appInfoSpan != null) {
            downloadInfoText.text = appInfoSpan
            downloadInfoText.movementMethod = LinkMovementMethod.getInstance()
        }
        // The CTA shows the description, falls back to the title, and is empty when both are
        // missing.
        val ctaStr = if (data.description.isNullOrEmpty()) {
            data.title ?: ""
        } else {
            data.description
        }
        ctaText.text = ctaStr

        // The whole express layout is clickable. The media view is added for video ads.
        val clickViews = mutableListOf<View>(expressLayout)
        val mediaView = data.adBean.material.adMediaView
        if (data.isVideo && mediaView != null) {
            closeView?.findViewById<TextView>(R.id.ad_source_text)?.let {
                it.text = UbixAdUtil.getAdLabel(data.adBean)
            }
            // The SDK media view may still sit in an earlier layout, so it is detached first.
            val mediaParent = mediaView.parent as? ViewGroup
            mediaParent?.removeView(mediaView)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            clickViews.add(mediaView)
            contentArea.addView(mediaView, layoutParams)
            data.adBean.setFeedVideoAdListener(expressVideoListener)
        } else {
            closeView?.findViewById<TextView>(R.id.ad_source_text)?.let {
                it.text = UbixAdUtil.getAdLabel(data.adBean)
            }
            val imageView = ImageView(activity.applicationContext)
            imageView.id = R.id.ivExpressAdImage
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            imageView.layoutParams = layoutParams
            contentArea.removeAllViews()
            contentArea.addView(imageView, layoutParams)
            val imageUrl = data.adImageUrl
            // All four corners are rounded when there is no description or the ad is not visible.
            // Otherwise only the top corners are rounded.
            val round = if (!TextUtils.isEmpty(data.description)) {
                !visible
            } else {
                true
            }
            loadRoundedImage(activity, imageView, imageUrl ?: "", round)
        }
        // One close view is reused across binds. It is detached and re-added at the top end when
        // the container is a FrameLayout.
        closeView?.let { view ->
            view.visibility = View.VISIBLE
            view.findViewById<View>(R.id.close_click_expand)?.setOnClickListener { onCloseClick(this, it) }
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
            val container = adContainer
            if (container is FrameLayout) {
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.END or Gravity.TOP }
                adContainer?.addView(view, layoutParams)
            } else {
                adContainer?.addView(view)
            }
        }
        val extraInfo = UMTFeedExtraInfo()
        extraInfo.setClickViewList(clickViews)
        // The zero-size params give the choice view no space in the layout.
        extraInfo.setChoiceViewLayoutParams(FrameLayout.LayoutParams(0, 0))
        // Registration runs last, after every click view and child is in place.
        data.adBean.register(activity, feedAdView, expressLayout, extraInfo)
    }

    fun updateCtaVisibility() {
        // The CTA is shown only while the ad is marked visible.
        if (adData == null) return
        if (!visible) {
            ctaLayout?.visibility = View.GONE
        } else {
            ctaLayout?.visibility = View.VISIBLE
        }
    }

    @SensorsDataInstrumented
    private fun onCloseClick(processor: PauseAdProcessor, view: View) {
        // The ad is torn down first, and the click is tracked afterwards.
        processor.setMuted(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SuppressLint("SetTextI18n")
    @Suppress("UNUSED_PARAMETER")
    fun bindInfoFlowLayout(container: ViewGroup, data: InfoFlowAdData) {
    }

    /**
     * The view is inflated only once and the same instance is returned after that.
     */
    fun inflateCloseView(context: Context): View? {
        if (closeView == null) {
            closeView = LayoutInflater.from(context)
                .inflate(R.layout.pause_ad_close_layout, null)
        }
        return closeView
    }

    fun loadRoundedImage(context: Context, view: ImageView, url: String, all: Boolean) {
        // The corner radius is 4 dp, applied either to all corners or to the top ones only.
        val cornerType = if (all) ImageLoaderOption.CornerType.ALL else ImageLoaderOption.CornerType.TOP
        val option = ImageLoaderOption.obtain()
            .roundCornersWithType(DisplayUtil.dpToPx(context, 4), 0, cornerType)
            .enableFade()
            .withBitmapListener(RoundedImageCallback(url))
        ImageLoader.getInstance().loadUrl(context.applicationContext, view, url, option)
    }

    class RoundedImageCallback(val s: String) : BitmapLoadListener() {
        override fun onLoadSuccess(resource: Bitmap?): Boolean = super.onLoadSuccess(resource)

        override fun onLoadFailed(e: Exception?): Boolean {
            return false
        }
    }

}
