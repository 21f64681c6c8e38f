/*
 * Keeps per-ad show counts for TS ads in one process-wide object and filters the ad list by them.
 * setTsAds resets all state, stores the list and queues refreshAdLimits on the single background
 * executor. That task loads saved limits into both maps and computes the available ads. add counts
 * shows in the working map only. commitLimits copies them to the map the filter reads, and
 * refreshAvailableTsAds refilters.
 */
package app.mine

import android.os.Bundle
import app.common.AdLimitManager
import app.util5.DateUtils2
import app.common2.ThreadPoolManager
import com.veldato.maiduidui.db.entity.AdBrandLimitBean
import com.veldato.maiduidui.viewcontroller.VideoTsAdController
import cache.AdBrandCache
import quicklogin.LifecycleListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object TsAdLimitController : LifecycleListener {
    const val TAG = "TsAdLimitController"
    /**
     * Working counts changed by add; nothing here writes them back to AdBrandCache.
     */
    private val limitsByUuid = ConcurrentHashMap<String, AdBrandLimitBean>()
    /**
     * The only counts the filter reads, so shows recorded by add affect availability only after
     * commitLimits and a refilter.
     */
    private val committedLimits = ConcurrentHashMap<String, AdBrandLimitBean>()
    private val allTsAds = CopyOnWriteArrayList<VideoTsAdController.TsAdBean>()
    private val availableTsAds = CopyOnWriteArrayList<VideoTsAdController.TsAdBean>()

    override fun onCreate(bundle: Bundle?) = Unit

    override fun onDestroy() {
        clearAll()
    }

    /**
     * Returns the live list itself, so callers see later clears and refills.
     */
    fun getTsAds(): List<VideoTsAdController.TsAdBean> = allTsAds

    fun getAvailableTsAds(): List<VideoTsAdController.TsAdBean> = availableTsAds

    private fun refreshAdLimits() {
        val uuidList = ArrayList<String>(allTsAds.size)
        allTsAds.forEach { tsAdBean -> uuidList.add("VOD_TS_AD" + tsAdBean.advertsBean.uuid) }
        // A null cache result leaves both maps empty, as setTsAds cleared them.
        AdBrandCache.getInstance().findAllByKeys(uuidList)?.forEach { adBrandLimitBean ->
            limitsByUuid[adBrandLimitBean.uuid] = adBrandLimitBean
            committedLimits[adBrandLimitBean.uuid] = adBrandLimitBean
        }

        // Runs on the single background executor and replaces the available list, so each
        // queued task leaves only its own result.
        availableTsAds.clear()
        availableTsAds.addAll(AdLimitManager.requestTsAdFliter(allTsAds, ArrayList(committedLimits.values)) ?: emptyList())
    }

    fun clearAll() {
        limitsByUuid.clear()
        committedLimits.clear()
        allTsAds.clear()
        availableTsAds.clear()
    }

    fun setTsAds(list: List<VideoTsAdController.TsAdBean>?) {
        clearAll()
        if (list != null && list.isNotEmpty()) {
            allTsAds.addAll(list)
            ThreadPoolManager.getInstance().executeSingle { refreshAdLimits() }
        }
    }

    /**
     * Runs on the caller's thread, unlike the refresh queued by setTsAds.
     */
    fun refreshAvailableTsAds() {
        availableTsAds.clear()
        availableTsAds.addAll(AdLimitManager.requestTsAdFliter(allTsAds, ArrayList(committedLimits.values)) ?: emptyList())
    }

    // Counts one more show; the day and hour counters restart when their period has passed.
    fun add(uuid: String) {
        val currentTimeMillis = System.currentTimeMillis()
        // If the last show was in the previous day, with dayTime 3 and hourTime 1, both counts
        // reset and become 1. If it was earlier the same day but in another hour, dayTime goes to
        // 4 and hourTime becomes 1.
        limitsByUuid[uuid]?.apply {
            if (!DateUtils2.isSameDay(currentTimeMillis, lastShowTime)) {
                dayTime = 0
                hourTime = 0
            }
            if (!DateUtils2.isSameHour(currentTimeMillis, lastShowTime)) {
                hourTime = 0
            }
            dayTime += 1
            hourTime += 1
            lastShowTime = currentTimeMillis
            updateTime = currentTimeMillis
        } ?: AdBrandLimitBean().also {
            it.uuid = uuid
            it.updateTime = currentTimeMillis
            it.dayTime = 1
            it.hourTime = 1
            it.lastShowTime = currentTimeMillis
            limitsByUuid[uuid] = it
        }
    }

    fun commitLimits() {
        // Overwrites matching keys; entries present only in the committed map are kept.
        committedLimits.putAll(limitsByUuid)
    }
}
