/*
 * Decides whether an interstitial ad may be shown now and records each showing, keeping all of its
 * state in preferences. isAvailable reads the global last-show time and today's global count, then
 * calls loadStatisticsInfo to fill the count and time for the current ad id. It then applies the
 * global checks (only when the global switch is 1), the per-position interval and daily cap, and
 * last a user group match. reset writes the counters back, so isAvailable sees a showing only
 * after reset has run for it. All stored times are epoch seconds.
 */
package ad.interstitial

import app.common.Logger
import app.util5.DateUtils2
import app.common2.JsonUtil
import app.common2.PreferenceUtils
import com.veldato.maiduidui.model.InterstitialAdGroupCacheBean

class FrequencyCheckStrategy(
    private var maxShowCountByDay: Int = -1, //每天最大展示次数
    private var showInterval: Long = Long.MAX_VALUE, // 展示间隔
    private var targetGroupList: List<Int>? = null, // 用户数据归属组要求
    private var adPositionType: String = "", // 广告位id
    private var pidMaxShowCount: Int = -1, //同广告位ID最大展示次数
    private var pidShowInterval: Long = -1,// 同广告位ID展示间隔
    private var globalFrequencyControl: Int = 1,// 全局广告位频控
) : AdDisplayStrategy {
    /**
     * Stored show count for the current ad id, refilled by loadStatisticsInfo on each isAvailable
     * call; -1 means no record, and 0 makes isAvailable refuse.
     */
    var currentPositionShowCount = -1
    /**
     * Epoch seconds of the last showing for the current ad id, or -1 when there is no record.
     */
    var lastShowTime = -1L
    override fun isAvailable(): Boolean {
        // Both keys default to -1 when unset, so a device with no stored count passes the
        // zero-count check below.
        val adShowTime = PreferenceUtils.getLong("LAST_INTERSTITIAL_AD_SHOW_TIME", -1L)
        val showCount = PreferenceUtils.getInt("TODAY_INTERSTITIAL_AD_SHOW_COUNT", -1)
        loadStatisticsInfo()
        //全局广告频控校验
        if (getMaxDisplayQuantity() == 1) {
            if (getLastDisplayTime() > 0) {
                // Example: with an interval of 60 and a last showing at second 1,000, a call at
                // second 1,060 still returns false; only 1,061 or later passes.
                if ((System.currentTimeMillis() / 1000 - adShowTime) <= getLastDisplayTime()) {
                    return false
                }
            }
            if (showCount == 0) {
                return false
            }
            if (showCount > 0) {
                if (DateUtils2.isToday(adShowTime)) {
                    // The daily cap read here is maxShowCountByDay, through
                    // getGlobalFrequencyControl; a count left from an earlier day is ignored
                    // because isToday fails.
                    if (showCount >= getGlobalFrequencyControl()) {
                        return false
                    }
                }
            }
        }

        //同广告位ID频控校验
        if (getDisplayInterval() > 0) {
            if ((System.currentTimeMillis() / 1000 - lastShowTime) <= getDisplayInterval()) {
                return false
            }
        }
        if (currentPositionShowCount == 0) {
            return false
        }
        if (getDisplayedCount() > 0) {
            if (DateUtils2.isToday(lastShowTime)) {
                if (currentPositionShowCount >= getDisplayedCount()) {
                    return false
                }
            }
        }
        val cacheBean = JsonUtil.fromJson2(
            InterstitialAdGroupCacheBean::class.java,
            PreferenceUtils.getString(
                "INTERSTITIAL_AD_GROUP_SET_FOR_USER",
                ""
            )
        )
        //用户分组校验
        getAdGroupList()?.let { groupSet ->
            if (groupSet.isNotEmpty()) {
                // Plain let, not ?.let: when cacheBean is null the block still runs with a null
                // set, so a required group list with no cached user groups rejects the ad.
                cacheBean?.groupList.let { userGroupSet ->
                    if (userGroupSet.isNullOrEmpty()) {
                        return false
                    }
                    var hit = false
                    // One shared id is enough: target groups [3, 5] against user groups [5, 8]
                    // pass.
                    for (groupId in groupSet) {
                        if (userGroupSet.contains(groupId)) {
                            hit = true
                            break
                        }
                    }
                    if (!hit) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Records one showing: bumps the global daily counter and its time, then rewrites the
     * per-position statistics string.
     */
    override fun reset() {
        PreferenceUtils.putInt(
            "TODAY_INTERSTITIAL_AD_SHOW_COUNT",
            if (!DateUtils2.isToday(
                    PreferenceUtils.getLong("LAST_INTERSTITIAL_AD_SHOW_TIME", 0L)
                )
            ) {
                //和上次展示广告日期不一致
                1
            } else {
                PreferenceUtils.getInt("TODAY_INTERSTITIAL_AD_SHOW_COUNT", 0) + 1//累加
            }
        )
        PreferenceUtils.putLong(
            "LAST_INTERSTITIAL_AD_SHOW_TIME",
            System.currentTimeMillis() / 1000
        )

        // The string holds records of id_count_seconds separated by ';'. Example:
        // 'A_2_500;B_1_400' with current id A shown again today becomes 'A_3_now;B_1_400', keeping
        // B only if isRecent accepts its time.
        val statisticInfo: String =
            PreferenceUtils.getString("INTERSTITIAL_AD_STATISTICS_INFO", "")
        val curTimeSecond = System.currentTimeMillis() / 1000
        val stringBuilder: StringBuilder = StringBuilder()
        if (statisticInfo.isEmpty()) {
            stringBuilder.append("${getAdId()}_1_${curTimeSecond};")
        } else {
            var hasCurPositionRecord = false
            statisticInfo.split(";").forEach {
                if (it.isEmpty()) {
                    return@forEach
                }
                val itemInfo: List<String> = it.split("_")
                // Records without exactly three parts are dropped on rewrite; a non-numeric count
                // or time throws NumberFormatException out of reset.
                if (itemInfo.size == 3) {
                    val positionId = itemInfo[0]
                    val count: Int = itemInfo[1].toInt()
                    val lastShowTime: Long = itemInfo[2].toLong()
                    if (positionId == getAdId()) {
                        if (DateUtils2.isToday(lastShowTime)) {
                            Logger.log(
                                TAG,
                                "${getAdId()}] 修改今日播放记录: ${positionId}_${count + 1}_$curTimeSecond"
                            )
                            stringBuilder.append("${positionId}_${count + 1}_$curTimeSecond;")
                        } else {
                            Logger.log(
                                TAG,
                                "${getAdId()}${positionId}_1_$curTimeSecond"
                            )
                            stringBuilder.append("${positionId}_1_$curTimeSecond;")
                        }
                        hasCurPositionRecord = true
                    } else {
                        // Records of other positions survive only while isRecent accepts their
                        // time; the rest are dropped.
                        if (DateUtils2.isRecent(lastShowTime)) {
                            stringBuilder.append("$it;")
                        }
                    }
                }
            }

            if (!hasCurPositionRecord) {
                stringBuilder.append("${getAdId()}_1_$curTimeSecond;")
            }

        }

        PreferenceUtils.putString(
            "INTERSTITIAL_AD_STATISTICS_INFO",
            (if (stringBuilder.isNotEmpty()) {
                // Strips the trailing ';' left by the last appended record.
                stringBuilder.removeRange(stringBuilder.length - 1, stringBuilder.length)
            } else {
                ""
            }).toString()
        )

    }

    companion object {
        const val TAG = "DefaultCheckStrategy"
    }


    /**
     * Takes the first record that starts with the ad id plus '_', so id 'A' cannot match a record
     * for 'AB'; a malformed or missing record, or an empty ad id, leaves both fields at -1.
     */
    private fun loadStatisticsInfo() {
        if (getAdId().isEmpty()) {
            currentPositionShowCount = -1
            lastShowTime = -1
        } else {
            val statisticInfo: String =
                PreferenceUtils.getString("INTERSTITIAL_AD_STATISTICS_INFO", "")
            val infoList: List<String> = statisticInfo.split(";")
            if (infoList.isEmpty()) {
                currentPositionShowCount = -1
                lastShowTime = -1
            } else {
                for (item: String in infoList) {
                    if (item.isEmpty()) {
                        continue
                    }
                    if (item.startsWith("${getAdId()}_")) {
                        val itemInfo: List<String> = item.split("_")
                        if (itemInfo.size == 3) {
                            currentPositionShowCount = itemInfo[1].toInt()
                            lastShowTime = itemInfo[2].toLong()
                        } else {
                            currentPositionShowCount = -1
                            lastShowTime = -1
                        }
                        return
                    }
                }
                currentPositionShowCount = -1
                lastShowTime = -1
            }
        }
    }

    /**
     * Accessor pairing: setMaxDisplayQuantity and getDisplayedCount share pidMaxShowCount;
     * getMaxDisplayQuantity and setGlobalFrequencyControl share globalFrequencyControl;
     * setDisplayedCount and getGlobalFrequencyControl share maxShowCountByDay; the LastDisplayTime
     * pair shares showInterval. isAvailable reads only through these getters, so changing one side
     * of a pair changes which check it feeds.
     */
    override fun setMaxDisplayQuantity(maxDisplayQuantity: Int) {
        pidMaxShowCount = maxDisplayQuantity
    }

    override fun getDisplayInterval(): Long {
        return pidShowInterval
    }

    override fun setDisplayInterval(displayInterval: Long) {
        pidShowInterval = displayInterval
    }

    override fun getAdId(): String {
        return adPositionType
    }

    override fun getDisplayedCount(): Int {
        return pidMaxShowCount
    }

    override fun setAdId(adId: String) {
        this.adPositionType = adId
    }

    override fun getMaxDisplayQuantity(): Int {
        return globalFrequencyControl
    }

    override fun getLastDisplayTime(): Long {
        return showInterval
    }

    override fun setDisplayedCount(displayedCount: Int) {
        this.maxShowCountByDay = displayedCount
    }

    override fun getAdGroupList(): List<Int>? {
        return targetGroupList
    }

    override fun setGlobalFrequencyControl(globalFrequencyControl: Int) {
        this.globalFrequencyControl = globalFrequencyControl
    }

    override fun getGlobalFrequencyControl(): Int {
        return maxShowCountByDay
    }

    override fun setLastDisplayTime(lastDisplayTime: Long) {
        this.showInterval = lastDisplayTime
    }

    override fun setAdGroupList(adGroupList: List<Int>?) {
        this.targetGroupList = adGroupList
    }

}
