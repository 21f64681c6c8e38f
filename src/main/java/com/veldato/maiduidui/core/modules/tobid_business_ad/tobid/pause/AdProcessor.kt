/*
 * Runs one pause-ad slot on top of the native ad SDK. setPauseAdContainerSize records the
 * container size, and loadPauseAd either reuses a cached ad whose size matches or starts an SDK
 * request for that size. getInfoFlowAdData takes the ad out of the NativeAdCachePool and
 * showPauseAd renders it into the container. closePauseAd and onAdDestroy tear down the views, the
 * ad and the listeners. The shared state is currentInfoFlowAdData, mAdContainer, ivCloseView and
 * three listener proxies that forward events to the PauseAdListener. That listener can change at
 * any time, so every proxy has to be kept pointing at it.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.image2.FileLoadAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.core.modules.third_business_ad_interface.cache.NativeAdCachePool
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdLogExtInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdParentView
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.OnUserTouchAdLayoutListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad.PauseAdListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.R
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdFilter
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidCacheInfoFlowAd
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidInfoFlowAd
import com.velrilio.sdk.WMAdSourceStatusListener
import com.velrilio.sdk.WindMillError
import com.velrilio.sdk.models.AdInfo
import com.velrilio.sdk.natives.WMNativeAd
import com.velrilio.sdk.natives.WMNativeAdData
import com.velrilio.sdk.natives.WMNativeAdRequest
import java.io.File
import java.lang.ref.WeakReference
import java.util.Objects

/**
 * Takes adPid only when the activity is still alive at construction. Otherwise adPid stays "-1",
 * and loadPauseAd then returns at once.
 */
class AdProcessor constructor(
    val activityRef: WeakReference<Activity>?,
    adPid: String,
    private val isPad: Boolean,
    private val config: ProcessorExtConfig
) : PauseAdAdProcessor, WMAdSourceStatusListener
{

    companion object
    {
        const val TAG = "ToBidPauseAdProcessor"
    }

    // The value "-1" means there is no placement. loadPauseAd treats it the same as an empty
    // string.
    internal var adPid = "-1"
    private var isFullScreen = false
    private var mAdContainer: ViewGroup? = null
    private var currentInfoFlowAdData: ToBidInfoFlowAd? = null
    private var pauseAdListener: PauseAdListener? = null

    // Built while pauseAdListener is still null, so it reports to no one until setPauseAdListener
    // assigns its proxy field.
    private var adLoadListenerProxy = TobidNativeAdLoadListenerProxy(this , pauseAdListener)
    // Created anew in each showPauseAd. Before the first show they are null, and
    // setPauseAdListener and onAdDestroy skip them.
    private var feedEventListenerProxy: ToBidFeedEventListenerProxy? = null
    private var feedVideoAdListenerProxy: ToBidFeedVideoAdListenerProxy? = null

    internal var errorMsg = "-1"

    // A new id is drawn for each real request in loadPauseAd and handed to onStartLoadPauseAd.
    internal var tempRequestLogId = "-1"

    private val cachePool = NativeAdCachePool()

    // Holds the most recent SDK request. It is assigned right after loadAd is called, together
    // with the request time below.
    var lastLoadedAd : WMNativeAd? = null

    var tobidLastLoadAdTime = -1L
    var lastTobidNetworkId = -1
    var lastTobidNetworkPlacementId = ""


    // In this class it becomes true when a request is sent, and false only when loadPauseAd finds
    // a matching cached ad.
    internal var isLoading = false
    internal var isLoadError = false

    init
    {
        if (activityRef?.get() != null)
        {
            this.adPid = adPid
            isLoading = false
            isLoadError = false
        }
    }

    override fun isLoading(): Boolean
    {
        return isLoading
    }

    override fun isLoadError(): Boolean
    {
        return isLoadError
    }

    // Pushes the new listener into the proxies that already exist, so that later load, interaction
    // and video events reach it.
    override fun setPauseAdListener(listener: PauseAdListener)
    {
        pauseAdListener = listener
        adLoadListenerProxy.proxy = listener
        feedEventListenerProxy?.proxy = listener
        feedVideoAdListenerProxy?.proxy = listener
    }

    private var ivCloseView: View? = null

    // Inflates the close layout once and reuses it until releaseCloseView clears the field. After
    // that, the next call inflates a new copy.
    private fun getCloseView(context: Context): View?
    {
        if (ivCloseView == null)
        {
            ivCloseView = LayoutInflater.from(context).inflate(R.layout.pause_ad_close_layout , null)
        }

        return ivCloseView
    }

    // Connects the ad's interaction events to the feed proxy. Both close targets call
    // closePauseAd(true). The layout built by PauseAdRender is appended to the ad's own view, if
    // that view is a ViewGroup. It returns without any change when the activity is gone.
    private fun handleExpressAdRender(ad: ToBidInfoFlowAd)
    {
        val act = activityRef?.get() ?: return
        ad.adBean.setInteractionListener(feedEventListenerProxy)
        getCloseView(act)?.findViewById<View>(R.id.ivCloseAd)?.setOnClickListener { v ->
            closePauseAd(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        getCloseView(act)?.findViewById<View>(R.id.vCloseAdRange)?.setOnClickListener { v ->
            closePauseAd(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Reads the field directly, because the getCloseView calls above have already inflated it.
        // If the root of the close layout is not a ViewGroup, the renderer gets null.
        val r = PauseAdRender(
            act,
            ad,
            ivCloseView as? ViewGroup,
            isFullScreen,
            mAdContainer
        )
        val layout = r.buildAdLayoutView()
        (ad.adView as? ViewGroup)?.addView(layout)
    }


    override fun setLandscapeView()
    {
    }

    override fun setPortraitView()
    {
    }

    /**
     * 图文广告容器的宽
     */
    private var currentAdWidth = 0
    // The current size comes from the container. The request size is a snapshot of the size used
    // by the last load or by the last cache hit.
    private var currentAdHeight = 0
    internal var requestAdWidth = 0
    internal var requestAdHeight = 0

    override fun setPauseAdContainerSize(currentAdWidth: Int, currentAdHeight: Int, isFullScreen: Boolean)
    {
        this.currentAdWidth = currentAdWidth
        this.currentAdHeight = currentAdHeight

        this.isFullScreen = isFullScreen
    }

    // Returns the ad already in use before it looks at the cache, so a later change of size does
    // not replace it. For example, if the container grows from 800x450 to 1200x675 after an ad
    // became current, that same ad is still returned. Only when no ad is current does it take one
    // from the pool, and only if the size check passes.
    override fun getInfoFlowAdData(): BaseInfoFlowAdData?
    {
        val act = activityRef?.get() ?: return null
        if (currentInfoFlowAdData != null) return currentInfoFlowAdData
        if (!isExistCacheFlowAdData()) return null

        val adData =
            cachePool.getCacheFlowAdDataByRequestId(act , adPid , "" , "" , false , true) as? ToBidInfoFlowAd
        currentInfoFlowAdData = adData
        return currentInfoFlowAdData
    }

    // Succeeds only if the pool holds an entry for adPid that is a ToBidCacheInfoFlowAd and that
    // passes checkAdSize against the current container size.
    private fun isExistCacheFlowAdData(): Boolean
    {
        val s = cachePool.findCacheFlowAdDataByRequestId(adPid , "" , false) ?: return false

        val ad = s as? ToBidCacheInfoFlowAd ?: run {
            s.javaClass.toString()
            return false
        }
        if (!ad.checkAdSize(currentAdWidth , currentAdHeight))
        {
            ad.requestAdWidth
            ad.requestAdHeight
            return false
        }
        ad.requestAdWidth
        ad.requestAdHeight
        return true
    }

    // Tells the caller whether the given data is the ad that is shown or kept as current right
    // now.
    override fun isContains(infoFlowAdData: BaseInfoFlowAdData): Boolean
    {
        if (infoFlowAdData == currentInfoFlowAdData)
        {
            return true
        }
        return false
    }


    override fun loadPauseAd()
    {
        val act = activityRef?.get() ?: return
        // There is no placement to request, so no state changes and no callback is made.
        if (TextUtils.isEmpty(adPid) || "-1" == adPid)
        {
            return
        }

        // 已有同等大小的缓存，无需重新加载
        if (isExistCacheFlowAdData())
        {
            isLoading = false
            isLoadError = false
            requestAdWidth = currentAdWidth
            requestAdHeight = currentAdHeight
            return
        }
        else
        {
            // Skips a second request while one is pending. A cached ad of the wrong size is
            // removed from the pool and both of its SDK objects are destroyed before the new
            // request.
            if (isLoading) return
            var offlineAdData = cachePool.removeCacheFlowAdDataByRequestId(adPid , "")
            offlineAdData = offlineAdData as? ToBidCacheInfoFlowAd
            offlineAdData?.adBean?.destroy()
            offlineAdData?.adObj?.destroy()
        }

        requestAdWidth = currentAdWidth
        requestAdHeight = currentAdHeight
        val requestPxWidth = currentAdWidth
        val requestPxHeight = currentAdHeight
        // The container size is measured in pixels, but the request carries it in dp.
        val requestDpWidth = DensityUtil.px2dip(act , requestPxWidth)
        val requestDpHeight = DensityUtil.px2dip(act , requestPxHeight)
        isLoading = true
        isLoadError = false
        // Clearing this makes getInfoFlowAdData fetch the newly loaded ad from the pool instead of
        // returning the old one.
        currentInfoFlowAdData = null
        tempRequestLogId = AdUtil.getRequestLogId()
        pauseAdListener?.onStartLoadPauseAd(tempRequestLogId)


        // The request carries the placement, the user id and the dp width and height under the
        // ad_key_width and ad_key_height keys.
        val loadInfo = WMNativeAdRequest(adPid , ToBidAdUtil.getUserId() ,
            mapOf(
                "ad_key_width" to requestDpWidth ,
                "ad_key_height" to requestDpHeight ,
            )
        )
        val loadAd = WMNativeAd(act , loadInfo)


        // 设置SourceStatus 监听
        loadAd.setAdSourceStatusListener(this)

        // 设置Filter
        loadAd.setFilter(TobidAdFilter.build(config.disableRequestSourceList ?: listOf()))

        loadAd.setNativeAdLoadListener(adLoadListenerProxy)
        loadAd.loadAd(1)
        lastLoadedAd = loadAd
        tobidLastLoadAdTime = System.currentTimeMillis()
    }


    // Full teardown. It destroys the current ad, detaches the listener from every proxy and
    // destroys each ad in every pool that clearAllCacheAd returns. After this, a new listener must
    // be set before events are reported again.
    override fun onAdDestroy()
    {
        currentInfoFlowAdData?.onAdDestroy()
        currentInfoFlowAdData = null
        releaseCloseView()
        pauseAdListener = null
        mAdContainer?.removeAllViews()
        mAdContainer = null

        adLoadListenerProxy.proxy = null
        feedEventListenerProxy?.proxy = null
        feedEventListenerProxy = null
        feedVideoAdListenerProxy?.proxy = null
        feedVideoAdListenerProxy = null
        val destroyAds = cachePool.clearAllCacheAd()
        for ((_, pool) in destroyAds)
        {
            pool.forEach {
                it.destroy()
            }
        }
    }


    // Acts only while an ad is shown. It reports the current playback state, and builds a fallback
    // ThirdAdInfo when the ad has none.
    override fun onAdPause()
    {
        if (mAdContainer == null) return
        if (currentInfoFlowAdData != null)
        {
            val currentInfoFlowAd = currentInfoFlowAdData
            val thirdAdInfo = currentInfoFlowAd!!.thirdAdInfo ?: ThirdAdInfo(
                0 ,
                currentInfoFlowAd.buildThirdAdInfo(adPid)
            )
            pauseAdListener?.onPauseAdPlayDotCallBack(
                thirdAdInfo,
                ThirdAdLogExtInfo(
                    currentInfoFlowAd.isVideo,
                    currentInfoFlowAd.isFinishAd,
                    currentInfoFlowAd.videoDuration
                )
            )
        }
    }

    // Passes isFinishAd as the hide flag, so an ad that has already finished resumes hidden.
    override fun onAdResume()
    {
        if (mAdContainer == null) return
        if (currentInfoFlowAdData != null)
        {
            val isHiddenAdView = currentInfoFlowAdData!!.isFinishAd
            currentInfoFlowAdData!!.onAdResume(isHiddenAdView)
        }

    }

    // Warms the image cache for non-express ads, except adPatternType 4, by using the first image
    // URL that is not null. When there is none, an empty string is passed on.
    internal fun preloadAdImage(adBean: WMNativeAdData)
    {
        // 非模板广告预先下载第一张可用的图片
        if (adBean.isExpressAd || adBean.adPatternType == 4) return
        val adImageUrl = adBean.imageList.firstNotNullOfOrNull { it.imageUrl } ?: ""
        val act = activityRef?.get() ?: return
        ImageLoaderHelper.getInstance().preloadFileWithOption(
            act ,
            adImageUrl ,
            ImageLoaderOption.create().withFileListener(object : FileLoadAdapter()
            {
                // Both callbacks return false and do nothing else, so the preload only fills the
                // loader's cache.
                override fun onLoadFailed(e: Exception?): Boolean
                {
                    return false
                }

                override fun onLoadSuccess(file: File?): Boolean
                {
                    return false
                }
            })
        )
    }

    // Does nothing when nothing is displayed. Because mAdContainer is set to null below, a second
    // call returns early and the callbacks are not sent twice.
    override fun closePauseAd(isDislikeClose: Boolean)
    {
        if (mAdContainer == null || mAdContainer!!.childCount == 0) return
        if (currentInfoFlowAdData != null)
        {
            val currentInfoFlowAd = currentInfoFlowAdData ?: return
            // Builds the log info before the ad is destroyed, so the callback below still has its
            // data.
            val thirdAdInfo = currentInfoFlowAd.thirdAdInfo ?: ThirdAdInfo(
                0 ,
                currentInfoFlowAd.buildThirdAdInfo(adPid)
            )

            // 清除 native_ad_content_image_area
            val container = mAdContainer?.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
            container?.removeAllViews()
            currentInfoFlowAd.onAdDestroy()
            mAdContainer?.removeAllViews()
            releaseCloseView()
            currentInfoFlowAdData = null
            mAdContainer = null

            // The close targets pass true. The dot callback that follows reports the state the ad
            // had when it was closed.
            pauseAdListener?.onDisLikeCloseBtnClick(isDislikeClose)
            pauseAdListener?.onPauseAdPlayDotCallBack(
                thirdAdInfo,
                ThirdAdLogExtInfo(
                    currentInfoFlowAd.isVideo,
                    currentInfoFlowAd.isFinishAd,
                    currentInfoFlowAd.videoDuration
                )
            )
        }

    }


    // Removes the click listeners and detaches the close view from its parent, so the dropped view
    // keeps no handler tied to this processor.
    private fun releaseCloseView()
    {
        ivCloseView?.findViewById<View>(R.id.ivCloseAd)?.setOnClickListener(null)
        ivCloseView?.findViewById<View>(R.id.vCloseAdRange)?.setOnClickListener(null)

        // clean view
        (ivCloseView?.parent as? ViewGroup)?.removeView(ivCloseView)
        ivCloseView = null
    }


    // Throws a ClassCastException for any data that is not a ToBidInfoFlowAd. Image ads are marked
    // as finished at once, and only video ads wait for playback to finish.
    override fun showPauseAd(adContainer: ViewGroup, infoFlowAdData: BaseInfoFlowAdData)
    {
        this.mAdContainer = adContainer
        val currentInfoFlowAd: ToBidInfoFlowAd = infoFlowAdData as ToBidInfoFlowAd
        adContainer.removeAllViews()
        adContainer.visibility = View.VISIBLE
        currentInfoFlowAd.isFinishAd = !currentInfoFlowAd.isVideo

        val isNativeExpress = infoFlowAdData.isNativeExpress
        val title = (infoFlowAdData as ToBidInfoFlowAd).adBean.title
        val desc = (infoFlowAdData as ToBidInfoFlowAd).adBean.desc
        val isVideo = infoFlowAdData.isVideo
        val imageUrl = infoFlowAdData.adImageUrl
        // New proxies are made for each show and bound to this ad and the current listener, before
        // handleExpressAdRender registers one of them.
        feedEventListenerProxy =
            ToBidFeedEventListenerProxy(this, currentInfoFlowAd , pauseAdListener)
        feedVideoAdListenerProxy =
            ToBidFeedVideoAdListenerProxy(this, currentInfoFlowAd , pauseAdListener)
        handleExpressAdRender(currentInfoFlowAd)

        // When there is no ad view, the container stays empty but visible. Since childCount is 0,
        // a later closePauseAd returns early.
        val adLayout = infoFlowAdData.adView ?: return



        // A view can have only one parent, so the ad view is detached from its earlier container
        // before it is inserted at index 0.
        if (adLayout.parent != null)
        {
            (adLayout.parent as ViewGroup).removeView(adLayout)
        }
        mAdContainer?.addView(adLayout, 0)
        if (adLayout is InfoFlowAdParentView)
        {
            (adLayout as InfoFlowAdParentView).setOnUserTouchAdLayoutListener(
                object : OnUserTouchAdLayoutListener
                {
                    override fun onUserTouchAdLayout()
                    {
                        // Reads currentInfoFlowAdData when the touch happens. After a close it is
                        // null, so the fallback info and the defaults (not video, finished) are
                        // reported.
                        var thirdAdInfo = currentInfoFlowAdData?.thirdAdInfo
                        if (currentInfoFlowAdData == null || thirdAdInfo == null)
                        {
                            thirdAdInfo = ThirdAdInfo(
                                0 ,
                                currentInfoFlowAdData?.buildThirdAdInfo(adPid)
                            )
                        }
                        pauseAdListener?.onTouchAdView(
                            thirdAdInfo, ThirdAdLogExtInfo(
                                currentInfoFlowAdData?.isVideo ?: false ,
                                currentInfoFlowAdData?.isFinishAd ?: true ,
                                currentInfoFlowAdData?.videoDuration
                            )
                        )
                    }
                })
        }
        adjustCatLayout()
    }

    private fun adjustCatLayout()
    {
    }

    @SuppressLint("SetTextI18n")
    private fun handleAddTestInfo(adContainer: ViewGroup, currentInfoFlowAd: ToBidInfoFlowAd)
    {
    }


    // Files the loaded ad under the current placement id, which is where isExistCacheFlowAdData
    // and getInfoFlowAdData look for it.
    fun putNativeAdToFlowCachePoolMap(adInfo: ToBidCacheInfoFlowAd)
    {
        cachePool.putNativeAdToFlowCachePoolMap(adPid , adInfo)

    }

    // This and the following callbacks receive the SDK's bidding and loading events for each
    // source, because loadPauseAd registers this object as the source status listener.
    override fun onAdSourceBiddingFailed(info: AdInfo?, e: WindMillError?)
    {
        e?.errorCode
        e?.message
        Objects.toString(info)
    }

    override fun onAdSourceBiddingStart(info: AdInfo?)
    {
        Objects.toString(info)
    }

    override fun onAdSourceBiddingSuccess(info: AdInfo?)
    {
        Objects.toString(info)
    }

    override fun onAdSourceLoadFailed(info: AdInfo?, e: WindMillError?)
    {
        e?.errorCode
        e?.message
        Objects.toString(info)
    }

    override fun onAdSourceLoadStart(info: AdInfo?)
    {
        Objects.toString(info)
    }

    override fun onAdSourceLoadSuccess(info: AdInfo?)
    {
        Objects.toString(info)
    }
}
