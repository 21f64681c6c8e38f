/*
 * Helper functions for the ad layer: listing installed packages, turning ad-firm ids from
 * AdConstant into display labels, building random digit strings and request log ids, and tracking
 * how many times the ad SDK has been initialised. The init record lives in LegacySpUtil under
 * AdConstant.SpContent.KEY_AD_SDK_INIT_RECORDE. getAdPlatformInitRecord reads it and
 * recordAdPlatformInit advances it, so a reader sees FIRST only between the first and second
 * recorded initialisations.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface

import android.annotation.SuppressLint
import android.content.Context
import app.util5.LegacySpUtil
import kotlin.random.Random

object AdUtil {
    /**
     * Returns the package name of each installed package that has a non-empty one. Flags 0
     * requests no extra package details, and on Android 11 and later the result covers only the
     * packages visible to this app.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun checkInstallPackageList(context: Context): List<String> {
        val packagesNameList = mutableListOf<String>()
        val packageList = context.packageManager.getInstalledPackages(0)
        packageList.forEach {
            it.packageName?.takeIf { name -> name.isNotEmpty() }?.let { name ->
                packagesNameList.add(name)
            }
        }
        return packagesNameList
    }

    /**
     * Unknown ids and null fall to the else branch, so "3" gives 未知-3 and null gives 未知-null.
     * Several ids share a label: "1", "19", "101" and "107" all return the same name.
     */
    fun getAdFirm(mddFormId: String?) = when (mddFormId) {
        AdConstant.MDD_AD_FIRM_ID_PANGLE -> "穿山甲"
        AdConstant.MDD_AD_FIRM_ID_GDT -> "优量汇"
        AdConstant.MDD_AD_FIRM_ID_MDD_BRAND -> "星河品牌"
        AdConstant.MDD_AD_FIRM_ID_MDD_BIZ -> "星河业务"
        AdConstant.MDD_AD_FIRM_ID_BD -> "百度"
        AdConstant.MDD_AD_FIRM_ID_YOU_E -> "游易"
        AdConstant.MDD_AD_FIRM_ID_MDD_INTERNAL_AD -> "星河内部"
        AdConstant.MDD_AD_FIRM_ID_AD_SCOPE -> "倍孜"
        AdConstant.MDD_AD_FIRM_ID_KS -> "快手"
        AdConstant.MDD_AD_FIRM_ID_MS -> "美数"
        AdConstant.MDD_AD_FIRM_ID_FANWEI -> "泛为"
        AdConstant.MDD_AD_FIRM_ID_JD -> "京东"
        AdConstant.MDD_AD_FIRM_ID_OPPO -> "Oppo"
        AdConstant.MDD_AD_FIRM_ID_LENOVO -> "联想"
        AdConstant.MDD_AD_FIRM_ID_UBIX -> "UBIX"
        AdConstant.MDD_AD_FIRM_ID_GROMORE -> "穿山甲"
        AdConstant.MDD_AD_FIRM_ID_QUMENG -> "趣盟"
        AdConstant.MDD_AD_FIRM_ID_OCTOPUS -> "章鱼"
        AdConstant.MDD_AD_FIRM_ID_ADX_BD -> "百度"
        AdConstant.MDD_AD_FIRM_ID_ADX_FANWEI -> "泛为"
        AdConstant.MDD_AD_FIRM_ID_ADX_GDT -> "优量汇"
        AdConstant.MDD_AD_FIRM_ID_ADX_GROMORE -> "穿山甲"
        AdConstant.MDD_AD_FIRM_ID_ADX_JD -> "京东"
        AdConstant.MDD_AD_FIRM_ID_ADX_KS -> "快手"
        AdConstant.MDD_AD_FIRM_ID_ADX_MEIYUE -> "美约"
        AdConstant.MDD_AD_FIRM_ID_ADX_PANGLE -> "穿山甲"
        AdConstant.MDD_AD_FIRM_ID_ADX_QUMENG -> "趣盟"
        AdConstant.MDD_AD_FIRM_ID_ADX_UBIX -> "UBIX"
        AdConstant.MDD_AD_FIRM_ID_ADX_WANGMAI -> "旺脉"
        AdConstant.MDD_AD_FIRM_ID_TAKU -> "TAKU"
        AdConstant.MDD_AD_FIRM_ID_SIGMOB -> "SIGMOB"
        else -> "未知-$mddFormId"
    }

    /**
     * Builds length decimal digits from kotlin.random. A length of 0 or below yields an empty
     * range and therefore an empty string.
     */
    fun getRandomString(length: Int): String {
        var random: String = ""
        try {
            random = (1..length).map { "0123456789".random(Random) }.joinToString("")
        } catch (e: Exception) {
        }
        return random
    }

    /**
     * 一次请求的id
     */
    fun getRequestLogId(): String {
        // Six random digits followed by the current epoch milliseconds give ids shaped like
        // Android_DDDDDD_<millis>.
        val random = java.util.Random()
        val builder = StringBuilder()
        for (i in 0 until 6) {
            builder.append("0123456789"[random.nextInt(10)])
        }
        return "Android_${builder}_${System.currentTimeMillis()}"
    }

    /**
     * 是否为自有业务广告
     */
    fun isMddBusinessAd(mddAdFirmId: String): Boolean {
        return mddAdFirmId == AdConstant.MDD_AD_FIRM_ID_MDD_BIZ || mddAdFirmId == AdConstant.MDD_AD_FIRM_ID_MDD_BRAND
    }

    /**
     * 记录sdk是第一次初始化还是至少第二次
     */
    fun recordAdPlatformInit() {
        // Advances NONE to FIRST and FIRST to MORE, and leaves MORE or any other stored value
        // unchanged.
        when (getAdPlatformInitRecord()) {
            AdConstant.AdSdkInitRecord.NONE -> {
                LegacySpUtil.putInt(AdConstant.SpContent.KEY_AD_SDK_INIT_RECORDE, AdConstant.AdSdkInitRecord.FIRST)
            }
            AdConstant.AdSdkInitRecord.FIRST -> {
                LegacySpUtil.putInt(AdConstant.SpContent.KEY_AD_SDK_INIT_RECORDE, AdConstant.AdSdkInitRecord.MORE)
            }
            else -> {

            }
        }
    }

    fun checkContentPlatform(platform: Int): Boolean {
        return platform == AdConstant.CONTENT_PLATFORM_KS
    }

    /**
     * 获取sdk初始化记录
     */
    fun getAdPlatformInitRecord() = LegacySpUtil.getInt(AdConstant.SpContent.KEY_AD_SDK_INIT_RECORDE, AdConstant.AdSdkInitRecord.NONE)
}
