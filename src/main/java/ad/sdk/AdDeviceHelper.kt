/*
 * Groups stateless helpers for the ad SDK: listing installed package names, turning a form ID into
 * a display label, building random digit strings and device tags, and keeping a persisted init
 * counter. The counter lives in PreferenceUtils under AdConstants.InitRecordKeys.INIT_RECORD_KEY.
 * getInitRecord reads it with default 0, and updateInitRecord moves it from 0 to 1 to 2 and then
 * leaves it.
 */
package ad.sdk

import android.content.Context
import app.common2.PreferenceUtils
import java.util.Random

object AdDeviceHelper {

    /**
     * Returns names in PackageManager order and skips null or empty ones. Flag 0 asks for no extra
     * package details, and Android package-visibility rules may limit which apps are listed.
     */
    fun listInstalledPackageNames(context: Context): List<String> {
        val result = mutableListOf<String>()
        val installed = context.packageManager.getInstalledPackages(0)
        for (p in installed) {
            p.packageName?.takeIf { it.isNotEmpty() }?.let { result.add(it) }
        }
        return result
    }

    /**
     * Several IDs share a label: "1", "19", "101" and "107" give the same one. Unmatched input
     * such as "23" falls to else and yields the prefix plus the ID, so null gives the prefix
     * followed by "null".
     */
    fun toMddFormName(mddFormId: String?): String {
        return when (mddFormId) {
            AdConstants.FORM_ID_1 -> "穿山甲"
            AdConstants.FORM_ID_2 -> "优量汇"
            AdConstants.FORM_ID_4 -> "橙果品牌"
            AdConstants.FORM_ID_5 -> "橙果业务"
            AdConstants.FORM_ID_6 -> "百度"
            AdConstants.FORM_ID_7 -> "游易"
            AdConstants.FORM_ID_8 -> "橙果内部"
            AdConstants.FORM_ID_9 -> "倍孜"
            AdConstants.FORM_ID_10 -> "快手"
            AdConstants.FORM_ID_12 -> "美数"
            AdConstants.FORM_ID_13 -> "泛为"
            AdConstants.FORM_ID_14 -> "京东"
            AdConstants.FORM_ID_16 -> "Oppo"
            AdConstants.FORM_ID_17 -> "联想"
            AdConstants.FORM_ID_18 -> "UBIX"
            AdConstants.FORM_ID_19 -> "穿山甲"
            AdConstants.FORM_ID_20 -> "趣盟"
            AdConstants.FORM_ID_101 -> "穿山甲"
            AdConstants.FORM_ID_102 -> "优量汇"
            AdConstants.FORM_ID_103 -> "快手"
            AdConstants.FORM_ID_104 -> "京东"
            AdConstants.FORM_ID_105 -> "UBIX"
            AdConstants.BAIDU_FORM_ID -> "百度"
            AdConstants.PANGLE_FORM_ID -> "穿山甲"
            AdConstants.QUMENG_FORM_ID -> "趣盟"
            AdConstants.FANWEI_FORM_ID -> "泛为"
            AdConstants.MEIYUE_FORM_ID -> "美约"
            else -> "未知-$mddFormId"
        }
    }

    /**
     * Each character is drawn independently from the ten digits, so 3 gives something like "407".
     * A count of 0 or less makes the range 1..count empty, so the result is "".
     */
    fun randomDigits(count: Int): String =
        try {
            (1..count).map { "0123456789".random() }.joinToString("")
        } catch (_: Exception) {
            ""
        }

    /**
     * Six digits from java.util.Random are followed by the epoch millis, e.g. "Android_042917_"
     * then the time. Tags from different milliseconds therefore differ even when the digits
     * repeat.
     */
    fun buildDeviceTag(): String {
        val random = Random()
        val digits = StringBuilder()
        for (i in 0 until 6) {
            val index = random.nextInt(10)
            digits.append("0123456789"[index])
        }
        return "Android_" + digits + "_" + System.currentTimeMillis()
    }

    /**
     * Returns true only for the exact strings "5" and "4".
     */
    fun isSpecialAdFirm(mddAdFirmId: String): Boolean {
        return mddAdFirmId == AdConstants.FORM_ID_5 || mddAdFirmId == AdConstants.FORM_ID_4
    }

    fun updateInitRecord() {
        // Only 0 and 1 are advanced. A stored 2 or any other value, including a negative one, is
        // left as is, so repeated calls stop at 2.
        when (getInitRecord()) {
            0 -> {
                PreferenceUtils.putInt(AdConstants.InitRecordKeys.INIT_RECORD_KEY, 1)
            }
            1 -> {
                PreferenceUtils.putInt(AdConstants.InitRecordKeys.INIT_RECORD_KEY, 2)
            }
            else -> {}
        }
    }

    /**
     * Every value other than 1, including 2, 4 and 5, returns false.
     */
    fun isPlatformOne(platform: Int): Boolean {
        return platform == AdConstants.AD_TYPE_ONE
    }

    /**
     * Returns 0 when nothing has been stored yet, which updateInitRecord treats as the first
     * state.
     */
    fun getInitRecord(): Int {
        return PreferenceUtils.getInt(AdConstants.InitRecordKeys.INIT_RECORD_KEY, 0)
    }
}
