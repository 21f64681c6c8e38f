/*
 * Wraps one shared ad SDK, reached through WindMillAd.sharedAds(), for the rest of the app: it
 * starts that SDK once and maps the SDK's network ids to the app's own ad firm ids. It also builds
 * AdFirmInfo records, source labels and local logo views from those ids. initSDK stores the
 * caller's oaid, androidId and extConfig in object fields, and the SDK reads them later through
 * customController. Listeners that call while a start is pending are queued in listenerList and
 * all notified by the single start callback. Later calls return early once the SDK reports
 * isInitSuccess.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid

import com.veldato.maiduidui.log.LogManager
import android.content.Context
import android.location.Location
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.core.modules.third_business_ad_interface.R
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.InitExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil
import com.veldato.maiduidui.log.LogFormatter
import com.velrilio.sdk.WMAdConfig
import com.velrilio.sdk.WMCustomController
import com.velrilio.sdk.WMNetworkInitListener
import com.velrilio.sdk.WindMillAd
import com.velrilio.sdk.models.AdInfo
import app.util5.DeviceInfo
import app.oaid.OaidHelper
import app.runtime.AppRuntime

object ToBidAdUtil {

    const val TAG = "ToBidAdUtil"
    private var oaid: String? = null
    private var androidId: String? = null
    private var extConfig: InitExtConfig? = null

    /**
     * Passed to the SDK config in initSDK. Location, oaid, Android id, audio recording and
     * external writes are all reported as not allowed, and only the app list is allowed. The
     * getters below still return values, built from what initSDK last stored.
     */
    private val customController = object : WMCustomController() {

        // Holds the oaid last logged. It starts null, so the first getDevOaid call always logs,
        // even when it returns an empty string.
        var lastProvideOaid: String? = null

        override fun isCanUseLocation(): Boolean = false

        override fun isCanUseOaid(): Boolean = false

        override fun isCanUseAppList(): Boolean = true

        override fun isCanUseAndroidId(): Boolean = false

        override fun isCanUsePermissionRecordAudio(): Boolean = false

        override fun isCanUseWriteExternal(): Boolean = false

        override fun getLocation(): Location? {
            return null
        }

        // Prefers the androidId given to the latest initSDK call and falls back to DeviceInfo when
        // that value is null or blank.
        override fun getAndroidId(): String {
            val tmpAndroidId = androidId
            return if (tmpAndroidId.isNullOrBlank()) {
                DeviceInfo.getAndroidIdFor(AppRuntime.getInstance().context)
            } else {
                tmpAndroidId
            }
        }

        // Tries the stored oaid first, then OaidHelper, and returns "" when both are missing. It
        // logs only when the result differs from lastProvideOaid, so repeated SDK queries for the
        // same value log once.
        override fun getDevOaid(): String {
            val curOaid = oaid ?: ""
            val provideOaid = if (curOaid.isBlank()) {
                OaidHelper.getInstance().oaid ?: ""
            } else {
                curOaid
            }
            //日志打印
            if (!TextUtils.equals(lastProvideOaid, provideOaid)) {
                lastProvideOaid = provideOaid
                LogManager.logEventType7(
                    null,
                    "-1",
                    "provide_oaid",
                    LogFormatter.joinObjects2(7, provideOaid),
                    null,
                    null
                )
            }
            return provideOaid
        }
    }

    fun initSDK(
        context: Context,
        appId: String,
        oaid: String?,
        androidId: String?,
        extConfig: InitExtConfig,
        listener: AdPlatformInitListener? = null
    ) {
        // An SDK that has already started only triggers the listener's success callback here. In
        // that case the stored oaid, androidId and extConfig are not replaced.
        if (WindMillAd.sharedAds().isInitSuccess) {
            listener?.onSDKInitSuccess()
            return
        }
        // These fields are written before the in-progress check, so a second call made during a
        // pending start still updates the values customController hands to the SDK.
        ToBidAdUtil.oaid = oaid
        ToBidAdUtil.androidId = androidId
        ToBidAdUtil.extConfig = extConfig
        WindMillAd.sharedAds().setPersonalizedAdvertisingOn(extConfig.isOpenPersonAd)

        listener?.let {
            listenerList.add(it)
        }
        // A start is already pending, so the listener added above will be told the result by the
        // callback of that start.
        if (isInitializing) {
            return
        }
        isInitializing = true
        WindMillAd.sharedAds().setDebugEnable(false)
        val customUserInfoMap = HashMap<String, String>()
        extConfig.customUserInfoMap?.takeUnless {
            it.isEmpty()
        }?.let {
            customUserInfoMap.putAll(it)
        }
        // Set after the caller's map is copied, so a caller entry under the same key is replaced
        // by this flag.
        customUserInfoMap["ShakeAd"] = if (extConfig.enableShakeAd) "1" else "0"
        WindMillAd.sharedAds().initCustomMap(customUserInfoMap)

        AdUtil.recordAdPlatformInit()

        val windMillAdConfig = WMAdConfig.Builder()
            .customController(customController)
            .build()
        val curTime = System.currentTimeMillis()
        val windMillAd = WindMillAd.sharedAds()
        windMillAd.setNetworkInitListener(object : WMNetworkInitListener {
            override fun onNetworkInitBefore(eventId: Int, builder: Any?) {

            }

            // Once network 13 is ready, its config is updated through TTAdSdk with motion_info set
            // to "0" in its privacy map.
            override fun onNetworkInitSuccess(placementId: Int) {
                // 13 is the Pangle network
                if (placementId == 13) {
                    TTAdSdk.updateAdConfig(
                        TTAdConfig.Builder()
                            .customController(object : TTCustomController() {
                                override fun userPrivacyConfig(): Map<String, Any> = mutableMapOf<String, Any>().apply {
                                    put("motion_info", "0")
                                }
                            }).build()
                    )
                }
            }

            override fun onNetworkInitFailed(
                placementId: Int,
                errorCode: Int,
                errorMsg: String?
            ) {

            }
        })

        windMillAd.startWithAppId(context, appId, windMillAdConfig,
            object : WindMillAd.WindMillAdInitListener {

                val capturedAppId = appId

                val intStartTime = curTime

                // Notifies and drops every queued listener, then clears isInitializing so a later
                // initSDK call can try again.
                override fun onInitFailed(errorCode: Int, errorMsg: String?) {
                    for (l in listenerList) {
                        l.onSDKInitFailed(errorCode, errorMsg)
                    }
                    listenerList.clear()
                    isInitializing = false
                }

                // isInitializing stays true after this, but later initSDK calls stop at the
                // isInitSuccess check before they reach it.
                override fun onInitSuccess() {
                    for (l in listenerList) {
                        l.onSDKInitSuccess()
                    }
                    listenerList.clear()

                }
            })
    }

    fun updatePrivacyConfig(oaid: String, androidId: String, initExtConfig: InitExtConfig) {

    }

    /**
     * Reports the SDK's own success flag rather than anything tracked here.
     */
    fun isInit(): Boolean {
        return WindMillAd.sharedAds().isInitSuccess
    }

    /**
     * Placeholder record for when no network is known: every field is "-1" except the ad pid, and
     * it uses the same constant 7 as the other builders.
     */
    fun buildNullAdFirmInfo(adPid: String): AdFirmInfo {
        val mddAdFirmId = "-1"
        return AdFirmInfo(
            mddAdFirmId,
            7,
            "-1",
            "-1",
            adPid,
            "-1",
            "-1"
        )
    }

    /**
     * Requires adnInfo.networkPlacementId to be non-null, because the !! throws otherwise. The
     * mapped firm id fills both the first and the last field.
     */
    fun buildAdFirmInfo(placementId: String, adnInfo: AdInfo): AdFirmInfo {
        val networkPlacementId = adnInfo.networkPlacementId
        val mddAdFirmId = getMddAdFirmIdByAdInfo(adnInfo)
        val adFirmName = AdUtil.getAdFirm(mddAdFirmId)
        return AdFirmInfo(
            mddAdFirmId,
            7,
            adnInfo.networkId.toString(),
            networkPlacementId!!,
            placementId,
            adFirmName,
            mddAdFirmId
        )
    }

    /**
     * Same record as the AdInfo overload, except that a null networkPlacementId becomes "".
     */
    fun buildAdFirmInfo(placementId: String, networkId: Int, networkPlacementId: String?): AdFirmInfo {
        val mddAdFirmId = getMddAdFirmIdByAdInfo(networkId)
        val adFirmName = AdUtil.getAdFirm(mddAdFirmId)
        return AdFirmInfo(
            mddAdFirmId,
            7,
            networkId.toString(),
            networkPlacementId ?: "",
            placementId,
            adFirmName,
            mddAdFirmId
        )
    }

    fun getToBidAppId(): String {
        return "YOUR_TOBID_APP_ID"
    }

    fun getMddAdFirmIdByAdInfo(adnInfo: AdInfo): String {
        return getMddAdFirmIdByAdInfo(adnInfo.networkId)
    }

    /**
     * Maps a ToBid network id to the app's own ad firm id.
     */
    fun getMddAdFirmIdByAdInfo(networkId: Int): String {
        return when (networkId) {
            13 -> {
                "1"
            }

            16 -> {
                "2"
            }

            35 -> {
                "12"
            }

            21 -> {
                "6"
            }

            49 -> {
                "21"
            }

            19 -> {
                "10"
            }

            27 -> {
                "9"
            }

            9 -> {
                "25"
            }


            41 -> {
                "26"
            }

            43 -> {
                "28"
            }

            28 -> {
                "20"
            }

            48 -> {
                "111"
            }

            else -> {
                networkId.toString()
            }
        }
    }

    /**
     * Reverses the twelve pairs in getMddAdFirmIdByAdInfo and gives -1 for any other string. A
     * passed-through id does not always round-trip: network 12 maps forward to "12", which maps
     * back to 35.
     */
    fun changeMddAdFirmIdToToBidNetworkId(mddAdFirmId: String): Int {
        return when (mddAdFirmId) {
            "1" -> {
                13
            }

            "2" -> {
                16
            }

            "6" -> {
                21
            }

            "10" -> {
                19
            }

            "111" -> {
                48
            }

            "12" -> {
                35
            }

            "9" -> {
                27
            }

            "20" -> {
                28
            }

            "25" -> {
                9
            }

            "21" -> {
                49
            }

            "26" -> {
                41
            }

            "28" -> {
                43
            }

            else -> {
                -1
            }
        }
    }

    /**
     * Returns null until initSDK has stored an extConfig.
     */
    fun getUserId(): String? {
        return extConfig?.thirdAdDeviceNum
    }

    /**
     * Returns null when DensityUtil reports the context's activity as destroyed, or when
     * buildLocalAdLogo has no resource for the mapped firm id.
     */
    fun buildLocalAdLogoView(context: Context, adInfo: AdInfo): ImageView? {
        if (DensityUtil.isActivityDestroy(context)) {
            return null
        }
        val mddAdFirmIdByAdInfo = getMddAdFirmIdByAdInfo(adInfo)
        val localAdIcon = buildLocalAdLogo(mddAdFirmIdByAdInfo)

        return if (localAdIcon.resourceId != -1) {
            val adFirm = AdUtil.getAdFirm(mddAdFirmIdByAdInfo)
            val imageView = showAdLogo(context, localAdIcon.resourceId)
            // The icon's width and height are given in dp and converted to pixels with
            // DensityUtil.dp2px.
            imageView.layoutParams = ViewGroup.LayoutParams(
                DensityUtil.dp2px(
                    imageView.context,
                    localAdIcon.widthDp.toFloat()
                ),
                DensityUtil.dp2px(
                    imageView.context,
                    localAdIcon.heightDp.toFloat()
                )
            )
            imageView
        } else {
            val adFirm = AdUtil.getAdFirm(mddAdFirmIdByAdInfo)
            null
        }
    }

    /**
     * Creates an unsized ImageView and starts loading the resource into it; the caller sets the
     * layout params.
     */
    private fun showAdLogo(context: Context, resId: Int): ImageView {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoaderHelper
            .getInstance().loadResourceIdToView(
                context,
                imageView,
                resId,
                ImageLoaderOption.create().asBitmap().animate().preload()
            )
        return imageView
    }

    /**
     * Builds the firm name from AdUtil.getAdFirm followed by "广告". When the name contains the
     * fixed marker string, the name part is dropped and only "广告" is returned. Example: network 16
     * maps to "2", which gives getAdFirm("2") followed by "广告".
     */
    fun getAdSourceInfo(networkId: Int): String {
        val mddAdFirmIdByAdInfo = getMddAdFirmIdByAdInfo(networkId)
        val adFirm = AdUtil.getAdFirm(mddAdFirmIdByAdInfo)
        val source = if (adFirm.contains("埋堆堆")) {
            ""
        } else {
            adFirm
        }
        return "${source}广告"
    }

    /**
     * Several firm ids share a case with a second id, such as "1" with "101". Widths range from 29
     * to 42 dp and the height is always 12 dp.
     */
    fun buildLocalAdLogo(mddAdFirmId: String): LocalAdIcon {
        return when (mddAdFirmId) {
            "1", "101" -> {
                LocalAdIcon(R.drawable.pangle_logo, 35, 12)
            }

            "2", "102" -> {
                LocalAdIcon(R.drawable.gdt_logo, 35, 12)

            }

            "12" -> {
                LocalAdIcon(R.drawable.meishu_logo, 35, 12)
            }

            "6", "106" -> {
                LocalAdIcon(R.drawable.baidu_logo, 29, 12)

            }

            "10", "103" -> {
                LocalAdIcon(R.drawable.kuaishou_logo, 31, 12)
            }

            "14", "104" -> {
                LocalAdIcon(R.drawable.jingdong_logo, 35, 12)
            }

            "17" -> {
                LocalAdIcon(R.drawable.lenovo_logo, 36, 12)
            }

            "20", "108" -> {
                LocalAdIcon(R.drawable.qumeng_logo, 35, 12)
            }

            "18", "105" -> {
                LocalAdIcon(R.drawable.ubix_logo, 36, 12)
            }

            "16" -> {
                LocalAdIcon(R.drawable.oppo_logo, 42, 12)
            }

            "19", "107" -> {
                LocalAdIcon(R.drawable.pangle_logo, 35, 12)
            }

            else -> {
                // A resourceId of -1 marks that there is no logo; buildLocalAdLogoView checks for
                // it before building a view.
                LocalAdIcon(-1, 0, 0)
            }
        }
    }

    /**
     * Shared between initSDK and the start callbacks. It holds listeners only while a start is
     * pending and is emptied by either result.
     */
    private val listenerList = mutableListOf<AdPlatformInitListener>()
    private var isInitializing = false
}
