/*
 * Groups stateless ad helpers: it maps firm id strings to logo resources and display names, lists
 * installed packages, builds random id strings and opens a dev tools screen once KsAdSDK reports
 * it is initialized. Firm ids are compared as exact strings, and several ids can share one result.
 * The only persisted state is an init counter in PreferenceUtils. Callers read that counter with
 * getInitRecord and step it forward with advanceInitRecord.
 */
package ads.local

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.common2.DebugLog
import app.common2.PreferenceUtils
import app.image.placeholder.Toaster
import com.kwad.sdk.api.KsAdSDK
import com.veldato.maiduidui.core.modules.ubix_business_ad.R
import java.util.Random

/** 广告工具类 */
object AdSdkHelper {

    /**
     * Matches the id against fixed string groups, so "1" and "101" give the same logo. The two
     * integers differ per firm.
     */
    fun getLogoInfo(mddAdFirmId: String): LocalAdIcon {
        val info = when (mddAdFirmId) {
            "1", "19", "101", "107" -> {
                LocalAdIcon(R.drawable.pangle_logo, 35, 12) // 穿山甲
            }

            "2", "102" -> {
                LocalAdIcon(R.drawable.gdt_logo, 35, 12) // 优量汇
            }

            "10", "103" -> {
                LocalAdIcon(R.drawable.kuaishou_logo, 31, 12) // 快手
            }

            "6", "106" -> {
                LocalAdIcon(R.drawable.baidu_logo, 29, 12) // 百度
            }

            "14", "104" -> {
                LocalAdIcon(R.drawable.jingdong_logo, 35, 12) // 京东
            }

            "20", "108" -> {
                LocalAdIcon(R.drawable.qumeng_logo, 35, 12) // 趣盟
            }

            "12" -> {
                LocalAdIcon(R.drawable.meishu_logo, 35, 12) // 美数
            }

            "18", "105" -> {
                LocalAdIcon(R.drawable.ubix_logo, 36, 12) // UBIX
            }

            "17" -> {
                LocalAdIcon(R.drawable.lenovo_logo, 36, 12) // 联想
            }

            "16" -> {
                LocalAdIcon(R.drawable.oppo_logo, 42, 12) // Oppo
            }

            else -> {
                // Unknown ids get -1 as the drawable, so callers must check for it before loading
                // a resource.
                LocalAdIcon(-1, 0, 0) // 未知
            }
        }
        return info
    }

    fun getInstalledPackageNames(    context: Context ): List<String> {
        val list = mutableListOf<String>()
        // Flag 0 asks for no extra package details. Only the names are read.
        val packs = context.packageManager.getInstalledPackages(0)
        for ( packageInfo in packs) {
            val name = packageInfo.packageName
            // Entries with a null or empty name are skipped, so the list can be shorter than the
            // package count.
            if (!name.isNullOrEmpty()) {
                list.add(name)
            }
        }
        return list
    }

    fun isPlatformOne( platform: Int  ): Boolean {
        // Compares the values, so only 1 gives true.
        return platform.equals(1)
    }

    /**
     * 特殊广告商
     */
    fun isSpecialFirm(  mddAdFirmId: String ): Boolean {
        // Exact string match: "5" or "4" give true, while " 5" or "05" give false.
        return mddAdFirmId.equals("5") || mddAdFirmId.equals("4")
    }

    /**
     * 获取广告商名称
     */
    fun getFirmName(  mddFormId: String? ): String {
        // A null id falls to the else branch, and the template turns it into "未知-null".
        return when (mddFormId) {
            "1", "19", "101", "107" ->
                "穿山甲" // 穿山甲
            "2", "102" -> "优量汇" // 优量汇
            "4" -> "星河品牌"
            "5" -> "星河业务"
            "8" -> "星河内部"
            "7" -> "游易"
            "9" -> "倍孜"
            "10", "103" -> "快手" // 快手
            "12" -> "美数" // 美数
            "13", "109" -> "泛为"
            "6", "106" -> "百度" // 百度
            "14", "104" -> "京东" // 京东
            "17" -> "联想" // 联想
            "20", "108" -> "趣盟" // 趣盟
            "16" -> "Oppo" // Oppo
            "18", "105" -> "UBIX" // UBIX
            "110" -> "美约"
            else -> "未知-$mddFormId"
        }
    }

    fun generateDeviceId(): String  {
        val chars = "0123456789".toCharArray()
        val deviceId = StringBuilder()
        val random = Random()
        // Digits are appended as characters, so leading zeros are kept; a result looks like
        // "Android_042817_" followed by the epoch milliseconds.
        for (i in 0 until 6) {
            val index = random.nextInt(chars.size)
            deviceId.append(chars[index])
        }
        return "Android_${deviceId}_${System.currentTimeMillis()}"
    }

    /**
     * A length of 0 or below makes repeat run no times, so the result is "". For example, 3 gives
     * three digits such as "507".
     */
    fun randomDigits(length: Int): String {
        // Any exception while building the string also yields "".
        val ret = try {
            buildList {
                repeat(length) {
                    add("0123456789".random())
                }
            }.joinToString("")
        } catch (_: Exception) {
            ""
        }
        return ret
    }

    fun onActivityEnter(activity: Activity) {
    }

    fun onActivityExit(activity: Activity) {
    }

    fun openDevTools( activity: Activity ,  dialog: DialogInterface , which: Int) {
        try {
            // If the SDK is not yet initialized, the screen is not opened and a toast is shown
            // instead.
            val isInit = KsAdSDK.sHasInit.get()
            if (isInit) {
                // The activity class is found by name at runtime. A missing class, or a failed
                // startActivity, is caught below and logged.
                val cls = Class.forName("com.kwad.devTools.ToolsActivity")
                activity.startActivity(Intent(activity, cls))
            } else {
                Toaster.showShortToast(activity, "快手sdk没有初始化，工具启动失败")
            }
        } catch (ex: Exception) {
            DebugLog.logTagWithThrowable("AdUtil", "启动快手广告开发工具失败", ex)
        }
    }

    fun getInitRecord(): Int {
        // Returns 0 when nothing has been stored yet.
        return PreferenceUtils.getInt("KEY_AD_SDK_INIT_RECORDE", 0)
    }

    fun advanceInitRecord() {
        // Steps the counter 0 to 1, then 1 to 2. Once it is 2, or any other value, it is left
        // unchanged.
        when (getInitRecord()) {
            0 -> {
                PreferenceUtils.putInt("KEY_AD_SDK_INIT_RECORDE", 1)
            }

            1 -> {
                PreferenceUtils.putInt("KEY_AD_SDK_INIT_RECORDE", 2)
            }
        }
    }
}
