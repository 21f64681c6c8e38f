/*
 * Builds the third-party native poster ad request and turns its outcome into calls on the shared
 * processor. onNeedInitThirdPosterAd first decides processor.isNeedLoadThirdAd. Only when that is
 * true does it store a new ToBidFeedAdLoader on the processor, which holds a WMNativeAdRequest and
 * a WMAdListenerProxy with a load callback and an error callback. The load callback sorts the
 * returned ads into video and image wrappers and drops videos over 60 with a per-ad failure
 * report. It then logs the ads it kept and hands them to posterAdLogicOperate. Each path through
 * the callbacks ends with processor.onLoadFinish(), except the returns taken when
 * processor.isLoadingThirdAd is false.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import android.app.Activity
import android.text.TextUtils

import com.veldato.maiduidui.core.modules.third_business_ad_interface.ThirdAdModuleConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CustomPosterAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.velrilio.sdk.natives.WMNativeAdRequest

/**
 * Holds the processor whose fields are read and written from both callbacks, so the processor's
 * loading state decides whether a late result still counts.
 */
class ToBidPosterAdInitListener(
    private val processor: ToBidPosterAdProcessor,
    private val mddCustomConfigBean: MddCustomConfigBean?,
    private val activity: Activity,
    private val processorExtConfig: ProcessorExtConfig?
) : OnInitPosterAdLogicListener {

    /**
     * A null or empty adPid forces isNeedLoadThirdAd to false whatever isNeedShowThirdAd says, so
     * no loader is created; thirdAdId is not read here.
     */
    override fun onNeedInitThirdPosterAd(isNeedShowThirdAd: Boolean, thirdAdId: Int) {

        processor.isNeedLoadThirdAd =
            if (TextUtils.isEmpty(mddCustomConfigBean?.adPid)) false else isNeedShowThirdAd

        // The processor's requestAdWidth and requestAdHeight pass through DensityUtil.px2dip
        // before they become the ad_key_width and ad_key_height extras, while the raw values stay
        // on the processor.
        val requestAdWidth = DensityUtil.px2dip(activity, processor.requestAdWidth)
        val requestAdHeight = DensityUtil.px2dip(activity, processor.requestAdHeight)
        mddCustomConfigBean?.adPid
        mddCustomConfigBean?.mddAdId
        val logRequestAdWidth = processor.requestAdWidth
        val logRequestAdHeight = processor.requestAdHeight

        // Returning here leaves any toBidFeedAdLoader already on the processor in place.
        if (!processor.isNeedLoadThirdAd) {
            return
        }
        // The request carries adPid, which may be null, and ToBidAdUtil.getUserId(). The loader
        // also gets the optional disableRequestSourceList from processorExtConfig.
        processor.toBidFeedAdLoader = ToBidFeedAdLoader(
            WMNativeAdRequest(
                mddCustomConfigBean?.adPid,
                ToBidAdUtil.getUserId(),
                mapOf(
                    "ad_key_width" to requestAdWidth,
                    "ad_key_height" to requestAdHeight,
                    "minVideoDuration" to 6,   //最短视频时长
                    "maxVideoDuration" to 61   //最长视频时长
                )
            ),
            WMAdListenerProxy (
                loadListener@ { wmNativeAdData, wmNativeAdInfo ->
                    if (wmNativeAdInfo == null){
                        // A null info list, or a null ad list below, ends the load without any
                        // failure report and before isLoadingThirdAd is checked.
                        processor.onLoadFinish()
                        return@loadListener
                    }
                    if (wmNativeAdData == null){
                        processor.onLoadFinish()
                        return@loadListener
                    }

                    wmNativeAdData.joinToString (";"){
                            wmNativeAdData ->
                        "是否视频${wmNativeAdData.adPatternType == 4},"+
                                " 视频时长: ${wmNativeAdData.videoDuration}"
                    }
                    // Once the processor has stopped loading, this result is ignored and
                    // onLoadFinish is not called.
                    if (!processor.isLoadingThirdAd){
                        return@loadListener
                    }
                    // An empty ad list is reported as error -113 with an empty firm info built
                    // from adPid. The logic then receives null to combine.
                    if (wmNativeAdData.isEmpty()) {
                        processor.mOnPosterAdListener?.onLoadThirdPosterAdFail(
                            ThirdAdInfo(
                                0L,
                                adFirmInfo = ToBidAdUtil.buildNullAdFirmInfo(mddCustomConfigBean?.adPid ?: ""),
                                requestLogId = processor.requestLogId
                            ),
                            errorMsg = processor.getErrorMsgDot("pasterAdBeans is null", null),
                            errorCode = "-113"
                        )
                        processor.posterAdLogicOperate?.recombineThirdPosterAd(null)
                        processor.onLoadFinish()
                        return@loadListener
                    }
                    val filterList = ArrayList<CustomPosterAd>()
                    // Each ad gets a placement id by matching its networkId against the info list.
                    // When several infos share that networkId the last one wins, and with no match
                    // the id stays an empty string.
                    wmNativeAdData.indices.forEach {
                        var networkPlacementId = ""
                        val wmNativeAdDataVideo = it
                        val networkId = wmNativeAdData[wmNativeAdDataVideo].networkId

                        wmNativeAdInfo.forEach { wmNativeAdInfo ->
                            if (wmNativeAdInfo.networkId == networkId) {
                                networkPlacementId = wmNativeAdInfo.networkPlacementId
                            }
                        }
                        // 4: video, 3/2/1: image materials
                        if (wmNativeAdData[it].adPatternType == 4) {
                            filterList.add(
                                ToBidCustomPosterAd(
                                    wMNativeAdData = wmNativeAdData[it],
                                    tobidNetworkId = networkId,
                                    tobidNetworkPlacementId = networkPlacementId
                                )
                            )
                        } else {
                            // Pattern types other than 1 to 4 are skipped and never reach
                            // filterList.
                            if (wmNativeAdData[it].adPatternType == 3
                                || wmNativeAdData[it].adPatternType == 2
                                || wmNativeAdData[it].adPatternType == 1
                            ) {
                                filterList.add(
                                    ToBidImageCustomPosterAd(
                                        adBean = wmNativeAdData[it],
                                        tobidNetworkId = networkId,
                                        tobidNetworkPlacementId = networkPlacementId
                                    )
                                )
                            }
                        }
                    }
                    // filterList is empty here when every ad had an unsupported pattern type. This
                    // uses the same -113 code as an empty list but a different message.
                    if (filterList.isNullOrEmpty()) {
                        processor.mOnPosterAdListener?.onLoadThirdPosterAdFail(
                            ThirdAdInfo(
                                0L,
                                adFirmInfo = ToBidAdUtil.buildNullAdFirmInfo(mddCustomConfigBean?.adPid ?: ""),
                                requestLogId = processor.requestLogId
                            ),
                            errorMsg = processor.getErrorMsgDot("filter list is null", null),
                            errorCode = "-113"
                        )
                        processor.posterAdLogicOperate?.recombineThirdPosterAd(null)
                        processor.onLoadFinish()
                        return@loadListener
                    }

                    // disgarded collects the ads that are kept, meaning those whose
                    // getVideoDuration() is 60 or less.
                    val disgarded = ArrayList<CustomPosterAd>()
                    filterList.indices.forEach {
                        // A duration of 61 is reported as failure -109 for that ad alone and the
                        // loop moves on, while 60 passes. Dropped ads are not counted in any
                        // overall failure.
                        if ((filterList[it] as ToBidCustomPosterAd).getVideoDuration() > 60) {
                            val firmAdInfo = filterList[it].buildThirdAdInfo(
                                mddCustomConfigBean?.adPid ?: ""
                            )
                            val info = ThirdAdInfo(
                                0L,
                                adFirmInfo = firmAdInfo,
                                requestLogId = processor.requestLogId
                            )
                            val requestLogId = info.requestLogId
                            processor.mOnPosterAdListener?.onLoadThirdPosterAdFail(
                                info,
                                errorMsg = processor.getErrorMsgDot("视频广告大于60秒丢弃", null),
                                errorCode = "-109"
                            )

                        } else {
                            disgarded.add(filterList[it])
                        }
                    }
                    // When every ad was dropped for length, only the per-ad -109 reports were
                    // sent. The logic receives null and the load finishes with no overall failure
                    // event.
                    if (disgarded.isNullOrEmpty()) {
                        processor.posterAdLogicOperate?.recombineThirdPosterAd(null)
                        processor.onLoadFinish()
                        return@loadListener
                    }
                    // Each kept ToBidCustomPosterAd goes to the module's log listener with its
                    // title, description, 1 for video or 0 otherwise, and the first image URL.
                    // Missing values are sent as empty strings.
                    disgarded.forEach {
                            if (it is ToBidCustomPosterAd){
                                val firmAdInfo = it.buildThirdAdInfo(
                                    mddCustomConfigBean?.adPid ?: ""
                                )
                                val thirdAdInfo = ThirdAdInfo(
                                    0L,
                                    adFirmInfo = firmAdInfo,
                                    requestLogId = processor.requestLogId
                                )
                                ThirdAdModuleConfig.logEventListener
                                    ?.eventAdImage(
                                        thirdAdInfo.requestLogId,
                                        mddCustomConfigBean?.adPid ?: "",
                                        thirdAdInfo,
                                        it.wMNativeAdData.title ?: "",
                                        it.wMNativeAdData.desc ?: "",
                                        if (it.wMNativeAdData.adPatternType == 4) 1 else 0,
                                        it.wMNativeAdData.imageList?.map {it.imageUrl }?.firstOrNull() ?: ""
                                    )
                            }

                    }
                    disgarded.size
                    // A single success event covers the whole batch, with firm info taken from the
                    // first kept ad.
                    processor.mOnPosterAdListener?.onLoadThirdPosterAdSuccess(
                        ThirdAdInfo(
                            0L,
                            adFirmInfo = (disgarded[0] as ToBidCustomPosterAd).buildThirdAdInfo(mddCustomConfigBean?.adPid ?: ""),
                            requestLogId = processor.requestLogId
                        )
                    )
                    // The whole kept list, in the order the SDK returned it, is handed to the
                    // poster logic before the load is marked finished.
                    processor.posterAdLogicOperate?.recombineThirdPosterAd(disgarded)
                    processor.onLoadFinish()
                },
                errorListener@{ p0 ->
                    if (!processor.isLoadingThirdAd) {
                        // As with a late load result, an error after loading has stopped is
                        // dropped without calling onLoadFinish.
                        return@errorListener
                    }
                    mddCustomConfigBean?.adPid
                    p0.toString()
                    // The error code is sent as the string form of p0?.errorCode, so a null error
                    // object yields the text "null".
                    processor.mOnPosterAdListener?.onLoadThirdPosterAdFail(ThirdAdInfo(
                        0L,
                        adFirmInfo = ToBidAdUtil.buildNullAdFirmInfo(mddCustomConfigBean?.adPid ?: ""),
                        requestLogId = processor.requestLogId
                    ),
                        processor.getErrorMsgDot("error list is null", p0), (p0?.errorCode).toString())
                    // Errors end the same way as failed loads: null is combined, then the load is
                    // marked finished.
                    processor.posterAdLogicOperate?.recombineThirdPosterAd(null)
                    processor.onLoadFinish()
                }
            ),
            processorExtConfig?.disableRequestSourceList
        )
    }
}
