/*
 * Translates ad-network details reported by UMTSDK into the app's firm ids, AdFirmInfo records, ad
 * labels and logo views, and sets up the SDK with user and privacy configuration. getFirmId is the
 * hub. It matches a platform name first, and then falls back to adnId. buildAdInfo, createLogoView
 * and getAdLabel all derive their output from that id. getLogoIcon turns a firm id into a drawable
 * and size, where resourceId -1 means no logo. initSdk does nothing once UMTSDK.isInit() is true,
 * and updatePrivacy later pushes a fresh config built by the same createPrivacyConfig.
 */
package ad.ubix

import ad.model.AdFirmInfo
import ad.model.InitExtConfig
import ad.sdk.AdDeviceHelper
import android.content.Context
import android.location.Location
import android.view.ViewGroup
import android.widget.ImageView
import com.veldato.maiduidui.log.LogManager
import com.qq.e.comm.managers.setting.GlobalSetting
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.log.LogFormatter
import app.oaid.OaidHelper
import com.ubimax.UMTSDK
import com.ubimax.api.bean.UMTAdnInfo
import com.ubimax.api.bean.UMTFeedAd
import com.ubimax.api.init.UMTInitCallBack
import com.ubimax.api.init.UMTInitConfig
import com.ubimax.api.init.UMTPrivacyConfig
import com.ubimax.api.init.UMTUserInfoConfig
import com.ubixnow.core.api.UMNAdConfig

object UbixAdUtil {

    private const val TAG = "UbixAdUtil"

    /**
     * When adnId equals this or adnName equals ADX_ADN_NAME, the real slot id and platform name
     * are read from extraData rather than from the top-level fields.
     */
    const val ADX_ADN_ID = 1L
    private const val ADX_ADN_NAME = "UBiX ADX"

    private const val TENCENT_ADN_ID = 2L
    private const val TENCENT_ADN_NAME = "腾讯广告"

    private const val KUAISHOU_ADN_ID = 3L
    private const val KUAISHOU_ADN_NAME = "快手联盟"

    private const val BAIDU_ADN_ID = 4L
    private const val BAIDU_ADN_NAME = "百度联盟"

    private const val ADN_ID_5 = 5L //gromore

    private const val PANGLE_ADN_ID = 6L
    private const val PANGLE_NAME_CN = "穿山甲"

    private const val TAKU_ADN_ID = 8L
    private const val TAKU_NAME = "Taku(Topon)"

    /**
     * getFirmId matches these upper-case names and the localized names above. Where a network has
     * both, the upper-case form maps to a 10x id and the localized one to a small id, e.g.
     * PANGLE_NAME gives "101" but PANGLE_NAME_CN gives "1".
     */
    private const val PANGLE_NAME = "PANGLE"
    private const val GDT_NAME = "GDT"
    private const val KUAISHOU_NAME = "KUAISHOU"
    private const val JINGMEI_NAME = "JINGMEI"
    private const val UBIX_NAME = "UBIX"
    private const val BAIDU_NAME = "BAIDU"
    private const val GROMORE_NAME = "GROMORE"
    private const val QUMENG_NAME = "QUMENG"
    private const val FANWEI_NAME = "FANWEI"
    private const val MY_NAME = "MY"
    private const val WANGMAI_NAME = "WANGMAI"

    private const val GROMORE_DISPLAY_NAME = "GroMore" // 用于 getPlatformName 匹配的名称

    /**
     * 生成角标
     */
    private fun createLogoView(context: Context, res: Int): ImageView {
        // Sets no layout params here; the public overload sizes the view from LocalAdIcon.
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.getInstance().loadResource(
            context,
            imageView,
            res,
            ImageLoaderOption.obtain().enableFade().enableSkipMemoryCache()
        )
        return imageView
    }

    /**
     * mappedId is passed as both the first and the last constructor argument, with
     * AdDeviceHelper.toMddFormName's result for it in between; adnName is stored as reported.
     * Example: an ADX ad with extraData platform_name "GDT" and platform_slot_id "s1" gives firm
     * id "102" and slot "s1".
     */
    fun buildAdInfo(
        placementId: String,
        adnInfo: UMTAdnInfo
    ): AdFirmInfo {
        val slotId = getSlotId(adnInfo)

        val mappedId = getFirmId(adnInfo)

        val standardFirmId = ad.sdk.AdDeviceHelper.toMddFormName(mappedId)

        return AdFirmInfo(
            mappedId,
            AdFirmInfo.AD_TYPE_BUSINESS,
            adnInfo.adnName,
            slotId,
            placementId,
            standardFirmId,
            mappedId
        )
    }


    /**
     * Returns null if the activity behind the context is destroyed or the firm id has no logo.
     * Otherwise the dp size is converted to px, e.g. firm "102" gives gdt_logo at 35x12 dp.
     */
    fun createLogoView(
        context: Context,
        adBean: UMTFeedAd
    ): ImageView? {
        if (app.display.DisplayUtils.isActivityDestroyed(context)) return null
        val adnInfo = adBean.adnInfo
        val localAdIcon = getLogoIcon(getFirmId(adnInfo))
        // -1 is the sentinel from getLogoIcon's else branch.
        return if (localAdIcon.resourceId != -1) {
            createLogoView(context, localAdIcon.resourceId).apply {
                layoutParams = ViewGroup.LayoutParams(
                    app.display.DisplayUtil.dpToPx(this.context, localAdIcon.widthDp),
                    app.display.DisplayUtil.dpToPx(this.context, localAdIcon.heightDp)
                )
            }
        } else null
    }

    /**
     * The short and 10x ids of one network share a drawable, and "19"/"107" reuse pangle_logo like
     * "1"/"101". Ids getFirmId can return that are absent here, such as "24", "109", "110", "111"
     * and "-1", fall to the else branch, so those ads get no logo.
     */
    fun getLogoIcon(mddAdFirmId: String): LocalAdIcon {
        return when (mddAdFirmId) {
            "18", "105" -> LocalAdIcon(com.veldato.maiduidui.core.modules.ubix_business_ad.R.drawable.ubix_logo, 36, 12)
            "1", "19", "101", "107" -> LocalAdIcon(com.veldato.maiduidui.core.modules.ubix_business_ad.R.drawable.pangle_logo, 35, 12)
            "2", "102" -> LocalAdIcon(com.veldato.maiduidui.core.modules.ubix_business_ad.R.drawable.gdt_logo, 35, 12)
            "10", "103" -> LocalAdIcon(com.veldato.maiduidui.core.modules.ubix_business_ad.R.drawable.kuaishou_logo, 31, 12)
            "12" -> LocalAdIcon(com.veldato.maiduidui.core.modules.ubix_business_ad.R.drawable.meishu_logo, 35, 12)
            "6", "106" -> LocalAdIcon(com.veldato.maiduidui.core.modules.ubix_business_ad.R.drawable.baidu_logo, 29, 12)
            "14", "104" -> LocalAdIcon(com.veldato.maiduidui.core.modules.ubix_business_ad.R.drawable.jingdong_logo, 35, 12)
            "16" -> LocalAdIcon(com.veldato.maiduidui.core.modules.ubix_business_ad.R.drawable.oppo_logo, 42, 12)
            "17" -> LocalAdIcon(com.veldato.maiduidui.core.modules.ubix_business_ad.R.drawable.lenovo_logo, 36, 12)
            "20", "108" -> LocalAdIcon(com.veldato.maiduidui.core.modules.ubix_business_ad.R.drawable.qumeng_logo, 35, 12)
            else -> LocalAdIcon(-1, 0, 0)
        }
    }

    /**
     * Returns "-1" when neither the name nor the adnId matches.
     */
    fun getFirmId(adnInfo: UMTAdnInfo): String {
        val platformName = getPlatformName(adnInfo)

        var firmId: String? = null

        // 1. 尝试从 getPlatformName 的结果进行匹配
        if (platformName.isNotBlank()) {
            // Matching is exact and case-sensitive, so "GroMore" gives "19" but "gromore" falls
            // through to the adnId step.
            firmId = when (platformName) {
                PANGLE_NAME -> "101"
                PANGLE_NAME_CN -> "1"
                QUMENG_NAME -> "108"
                JINGMEI_NAME -> "104"
                GDT_NAME -> "102"
                TENCENT_ADN_NAME -> "2"
                KUAISHOU_NAME -> "103"
                KUAISHOU_ADN_NAME -> "10"
                BAIDU_NAME -> "106"
                BAIDU_ADN_NAME -> "6"
                UBIX_NAME -> "105"
                GROMORE_NAME -> "107"
                GROMORE_DISPLAY_NAME -> "19"
                TAKU_NAME -> "24"
                FANWEI_NAME -> "109"
                WANGMAI_NAME ->"111"
                MY_NAME -> "110"
                else -> null
            }
        }

        // 2. 名称匹配失败时按 adnId 映射
        if (firmId == null) {
            // ADX_ADN_ID has no fallback here, so an ADX ad whose extraData lacks platform_name
            // ends as "-1".
            val adnId = adnInfo.adnId
            // 如果是腾讯ADN ID (2)，给个默认值
            if (adnId == TENCENT_ADN_ID) firmId = "2"
            else if (adnId == KUAISHOU_ADN_ID) firmId = "10"
            else if (adnId == BAIDU_ADN_ID) firmId = "6"
            else if (adnId == ADN_ID_5) firmId = "19"
            else if (adnId == PANGLE_ADN_ID) firmId = "1"
            else if (adnId == TAKU_ADN_ID) firmId = "24"
        }


        return firmId ?: "-1"
    }

    /**
     * The firm name from toMddFormName prefixes "广告". When that name contains "示例平台", the label is
     * just "广告".
     */
    fun getAdLabel(adBean: UMTFeedAd): String {
        val adnInfo = adBean.adnInfo
        val firmId = getFirmId(adnInfo)
        val adFirmName = AdDeviceHelper.toMddFormName(firmId)
        val adLabel = "${if (adFirmName.contains("示例平台")) "" else adFirmName}广告"
        return adLabel
    }

    /**
     * Every field is "-1" except the placement id, and the type stays AD_TYPE_BUSINESS.
     */
    fun createEmptyAdInfo(adPid: String) =
        AdFirmInfo("-1", AdFirmInfo.AD_TYPE_BUSINESS, "-1", "-1", adPid, "-1", "-1")

    /**
     * Only these six codes map to a named channel; any other string, empty included, gives OTHER.
     */
    private fun mapChannel(mddChannel: String) = when (mddChannel) {
        "1000" -> UMNAdConfig.Channel.TENCENT
        "1001" -> UMNAdConfig.Channel.XIAOMI
        "1002" -> UMNAdConfig.Channel.HUAWEI
        "1003" -> UMNAdConfig.Channel.VIVO
        "1004" -> UMNAdConfig.Channel.OPPO
        "1012" -> UMNAdConfig.Channel.BAIDU
        else -> UMNAdConfig.Channel.OTHER
    }

    /**
     * 从ADN中获取广告ID
     */
    private fun getSlotId(adnInfo: UMTAdnInfo?): String {
        if (adnInfo == null) {
            return ""
        }
        // Either the name or the id alone is enough to treat the ad as ADX; getPlatformName uses
        // the same test, so the two must change together.
        return if (ADX_ADN_NAME == adnInfo.adnName
            || adnInfo.adnId == ADX_ADN_ID) {
            // 平台广告返回的广告ID，获取真实的广告ID
            val platformSlotId = adnInfo.extraData["platform_slot_id"] as? String
            platformSlotId ?: ""
        } else {
            adnInfo.adnSlotId
        }

    }

    /**
     * 获取广告平台名称（adnInfo 为 null 返回默认值，避免 NPE）
     */
    private fun getPlatformName(adnInfo: UMTAdnInfo?): String {
        if (adnInfo == null) {
            return "" // 默认值
        }

        // Must stay in step with the ADX test in getSlotId, or the name and the slot would come
        // from different sources.
        return if (ADX_ADN_NAME == adnInfo.adnName
            || adnInfo.adnId == ADX_ADN_ID
        ) {
            // 平台广告：从 extraData 中取 platform_name（安全转换）
            val platformName = adnInfo.extraData["platform_name"] as? String
            platformName ?: ""
        } else {
            // 非平台广告：直接取 adnName（GDT / 穿山甲 / Taku(Topon) / KUAISHOU / BAIDU / GroMore 等）
            adnInfo.adnName.toString()
        }
    }


    fun getAppId() = "YOUR_APP_ID"

    fun initSdk(
        context: Context,
        appId: String,
        oaid: String?,
        androidId: String?,
        extConfig: InitExtConfig
    ) {
        // Repeat calls stop here, so updateInitRecord runs only before the first successful init,
        // and later appId or user-info changes are ignored. Privacy can still change through
        // updatePrivacy.
        if (UMTSDK.isInit()) return
        AdDeviceHelper.updateInitRecord()
        val infoConfig = UMTUserInfoConfig()
        infoConfig.userId = extConfig.uniqueId
        infoConfig.channel = mapChannel(extConfig.appChannel)
        // customUserInfo stays unset when the map is null or empty.
        if (!extConfig.customUserInfoMap.isNullOrEmpty()) {
            infoConfig.customUserInfo = extConfig.customUserInfoMap
        }

        val initConfig = UMTInitConfig.Builder()
            .setAppId(appId)
            .setConfigUserInfo(infoConfig)
            .setDebug(false)
            .setPrivacyConfig(createPrivacyConfig(oaid ?: "", androidId, extConfig))
            .build()
        // The config is handed over before UMTSDK.init so that init sees it.
        UMTSDK.setInitConfig(context, initConfig)

        val startTime = System.currentTimeMillis()

        UMTSDK.init(object : UMTInitCallBack {
            override fun onSucc() {
            }

            override fun onFail(code: Int, message: String?) {
            }

        })

        // This runs right after init is called, without waiting for either callback.
        val map: MutableMap<String?, Boolean?> = java.util.LinkedHashMap()
        map["hieib"] = java.lang.Boolean.FALSE

        GlobalSetting.setConvOptimizeInfo(map)
    }

    fun updatePrivacy(oaid: String, androidId: String?, extConfig: InitExtConfig) {
        // Builds a new config object from the given values; the one set at init is not modified.
        UMTSDK.updatePrivacyConfig(createPrivacyConfig(oaid, androidId, extConfig))
    }

    private fun createPrivacyConfig(
        oaid: String?, androidId: String?, extConfig: InitExtConfig
    ): UMTPrivacyConfig {
        // The anonymous subclass captures the arguments. extConfig.isOpenPersonAd is read on each
        // canPersonalRecommend call, not copied when the object is built.
        return object : UMTPrivacyConfig() {
            override fun isProgrammaticRecommend(): Boolean {
                //true：开启个性化推荐，此时设备信息可用于app变现；false：关闭个性化推荐，此时设备信息不用于应用变现。
                return true
            }

            override fun getLocation(): Location? {
                //不提供地理位置
                return null
            }

            override fun getDevImei(): String? {
                //不提供设备imei
                return null
            }

            override fun getMacAddress(): String? {
                //不提供设备MAC地址
                return null
            }

            override fun canReadInstalledPackages(): Boolean {
                //true：使用获取安装列表；false：不使用其功能。
                return true
            }

            override fun getDevOaid(): String {
                // A non-empty argument wins; otherwise OaidHelper is asked. A null from it
                // becomes empty, so this getter never returns null.
                var finalOaid: String? = ""
                if (!oaid.isNullOrEmpty()) {
                    finalOaid = oaid
                } else {
                    finalOaid = OaidHelper.getInstance().getOaid()
                }
                if (finalOaid == null) finalOaid = ""
                // Each call adds a "provide_oaid" log entry, so repeated reads by the SDK log
                // repeatedly.
                LogManager.addDefaultActionLog(null, "-1", "provide_oaid", LogFormatter.joinObjects2("4", finalOaid), "-1")//上报oaid
                return finalOaid
            }

            override fun isCanUseOaid(): Boolean {
                //true：使用 oaid；false：不使用。
                return false
            }

            override fun isCanUseMacAddress(): Boolean {
                //true：使用 mac地址；false：不使用
                return false
            }

            override fun isCanUseLocation(): Boolean {
                //true：使用地理位置；false：不使用。
                return false
            }

            override fun isCanUseWifiState(): Boolean {
                //true：使用 WiFi信息；false：不使用
                return false
            }

            override fun isCanUseWriteExternal(): Boolean {
                //true：使用 允许程序写入外部存储；false：不使用。
                return false
            }

            override fun isCanUsePhoneState(): Boolean {
                //true：使用 电话状态；false：不使用。
                return false
            }

            override fun isCanUseAndroidId(): Boolean {
                //true：使用 AndroidId；false：不使用。
                return false
            }

            override fun getAndroidId(): String {
                //return android id
                return if (androidId != null) androidId else ""
            }

            /**
             * Only this getter, getDevOaid and getAndroidId depend on the arguments; every other
             * override returns a fixed value.
             */
            override fun canPersonalRecommend(): Boolean {
                return extConfig.isOpenPersonAd
            }


        }
    }

}
