/*
 * Hides the danmu a user has cleared for an episode and folds heavy repetition into single merged
 * danmu before handing the lists back. onDanmuAdded writes a cleared marker to the key-value table
 * on the IO executor and marks the in-memory key list stale. onDanmuLoaded queues
 * filterClearedDanmu on that executor; it reloads or reuses the marker keys, strips matching
 * entries, runs mergeDuplicates and posts the result through postToMain. The lists inside the
 * passed map are edited in place, and that same map reaches the callback. The destroyed flag is
 * checked before queuing, after filtering and again before the callback.
 */
package com.veldato.maiduidui.videoplayer.danmu

import syrobex.KcgManager.ValueCallback2
import app.callback2.DanmuDataListener
import app.db.AppDatabaseHolder
import app.util5.NumberUtils2
import app.util5.LegacySpUtil
import app.util5.IoExecutor
import com.veldato.maiduidui.db.entity.KVEntity
import com.veldato.maiduidui.videoplayer.bean.DanmuModel

class DanmuCache : DanmuDataListener {

    /**
     * 已删除的弹幕
     */
    companion object {
        private val tag = "DanmuCache"

        const val clearedPrefix = "danmu_cleared_"
        /**
         * mergeWindow is how many consecutive integer keys, starting at a danmu's own key, are
         * searched for matching content. mergeThreshold is how many matching danmu, counting the
         * one searched from, a merge needs.
         */
        const val mergeWindow = 60
        const val mergeThreshold = 60

        /**
         * 存储已删除弹幕信息
         */
        @JvmStatic
        fun keyFor(episodeUuid: String, danmuModel: DanmuModel) =
            "$clearedPrefix-${LegacySpUtil.getString("UUID")}-${episodeUuid}-${danmuModel.uuid}"

        /**
         * Stores a row keyed by keyFor with the value "1"; filterClearedDanmu only looks at
         * whether the key exists. A failed insert is printed and ignored, so that danmu simply
         * stays visible.
         */
        private fun saveClearedKey(episodeUuid: String, danmuModel: DanmuModel) = try {
            val e = KVEntity()
            e.key = keyFor(episodeUuid, danmuModel)
            e.value = "1"
            AppDatabaseHolder.getKVDao().insert(e)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        /**
         * The prefix s has keyFor's format without the danmu uuid, so every marker for this
         * episode starts with it.
         */
        private fun filterClearedDanmu(
            danmuListMap: Map<String, MutableList<DanmuModel>>,
            cache: DanmuCache,
            episodeUuid: String,
            callback: ValueCallback2<Map<String, List<DanmuModel>>>
        ) {
            try {
                val s = "${clearedPrefix}-${LegacySpUtil.getString("UUID")}-$episodeUuid-"
                // The database is read again when onDanmuAdded has flagged the keys stale, when
                // nothing is cached, or when the last prefix differs, as with another episode
                // uuid. Otherwise the keys from the previous call are reused.
                val keys = if (cache.keysStale || cache.lastPrefix == null || !cache.lastPrefix!!
                        .startsWith(s) || cache.cachedKeys == null
                ) {
                    val k =
                        AppDatabaseHolder.getKVDao().startWith(s).map { it.key }
                    cache.cachedKeys = k
                    cache.keysStale = false
                    k
                } else {
                    cache.cachedKeys
                }
                cache.lastPrefix = s
                // A null or empty key list skips the scan. Removal goes through the iterator, so
                // the caller's lists are edited directly.
                if (!keys.isNullOrEmpty()) {
                    danmuListMap.values.forEach { list ->
                        val it = list.iterator()
                        while (it.hasNext()) {
                            val danmuModel = it.next()
                            // A danmu counts as cleared when a stored key equals the prefix
                            // followed by its uuid.
                            val shouldDelete = keys.any { k -> k == "$s${danmuModel.uuid}" }
                            if (shouldDelete) {
                                it.remove()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure in the lookup or the scan is only printed; merging and the callback
                // still run, keeping whatever was removed before the failure.
                e.printStackTrace()
            }
            // Checked here so that a cache destroyed during the database work skips merging and
            // never calls back.
            if (cache.destroyed) {
                return
            }
            // Each merged danmu is appended to the list under the key it came from.
            // mergeDuplicates has already swept it and its matches out of the lists.
            cache.mergeDuplicates(danmuListMap).entries.forEach {
                danmuListMap[it.key]?.add(it.value)
            }
            // notifyCallback checks destroyed once more on the posted side before delivering.
            IoExecutor.getInstance().postToMain { notifyCallback(cache, callback, danmuListMap) }
        }

        private fun notifyCallback(
            cache: DanmuCache,
            callback: ValueCallback2<Map<String, List<DanmuModel>>>,
            danmuListMap: Map<String, MutableList<DanmuModel>>
        ) {
            // Exceptions thrown by the callback are swallowed here.
            try {
                if (cache.destroyed) {
                    return
                }

                callback.onResult(danmuListMap)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Marker keys from the last database read, reused while lastPrefix matches and keysStale is
     * false.
     */
    private var cachedKeys: List<String>? = null
    private var keysStale: Boolean = false
    private var lastPrefix: String? = null

    @Volatile
    private var destroyed: Boolean = false

    /**
     * The flag is set after the save runs on the same executor, so the next filter pass queries
     * the store again.
     */
    override fun onDanmuAdded(episodeUuid: String, danmuModel: DanmuModel) {
        // invalidate cached keys and persist in background
        IoExecutor.getInstance().executeSingle {
            saveClearedKey(episodeUuid, danmuModel)
            keysStale = true
        }
    }

    override fun onDanmuLoaded(
        episodeUuid: String,
        danmuListMap: Map<String, MutableList<DanmuModel>>,
        callback: ValueCallback2<Map<String, List<DanmuModel>>>,
        mergingCallback: ValueCallback2<Map<String, DanmuModel>>
    ) {
        // A destroyed cache ignores the load and never calls back.
        if (destroyed) {
            return
        }

        IoExecutor.getInstance().executeSingle {
            filterClearedDanmu(danmuListMap, this, episodeUuid, callback)
        }
    }

    /**
     * Scans keys startSec through startSec + count - 1, for example 60 to 119 for startSec 60 and
     * count 60. It collects danmu that isSameContent matches with thisDanmu, skipping thisDanmu
     * itself and any danmu already flagged for merge removal. Returns null, not an empty list,
     * when nothing matches.
     */
    private fun findSimilarDanmu(
        thisDanmu: DanmuModel,
        startSec: Int,
        count: Int,
        danmuListMap: Map<String, MutableList<DanmuModel>>
    ): MutableList<DanmuModel>? {
        var result: ArrayList<DanmuModel>? = null
        for (i in startSec until startSec + count) {
            val list = danmuListMap["$i"]
            if (!list.isNullOrEmpty()) {
                for (otherDanmu in list) {
                    if (thisDanmu != otherDanmu && !otherDanmu.duplicateMergingRemove) {
                        if (DanmuModel.isSameContent(otherDanmu, thisDanmu)) {
                            if (result == null) {
                                result = ArrayList()
                            }
                            result.add(otherDanmu)
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Adds up the sizes of all lists, so lists of 3, 0 and 5 give 8.
     */
    fun countDanmu(list: Map<String, MutableList<DanmuModel>>): Int {
        var sum = 0
        list.values.forEach {
            sum += it.size
        }
        return sum
    }

    /**
     * Keys are parsed to integers and walked in ascending order, so earlier keys claim matches
     * first. A claimed danmu is flagged duplicateMergingRemove, and from then on it can neither
     * seed another merge nor join one.
     */
    fun mergeDuplicates(danmuListMap: Map<String, MutableList<DanmuModel>>): HashMap<String, DanmuModel> {
        val startTime = System.currentTimeMillis()

        // 存储合并后的弹幕列表
        val mergingDanmuListMap = HashMap<String, DanmuModel>()

        // 获取所有时间戳并排序
        val timestamps = danmuListMap.keys.map { NumberUtils2.parseIntSafe(it) }.toMutableList()
        timestamps.sortBy { it }

        // 遍历所有时间点
        for (startSec in timestamps) {
            val danmuList = danmuListMap["$startSec"]
            if (danmuList.isNullOrEmpty()) continue

            // Example: 59 matches plus thisDanmu make 60, so they merge; 58 matches make 59 and do
            // not. Each key keeps at most one merged danmu, so a second group that qualifies at
            // the same key is left unmerged.
            for (thisDanmu in danmuList) {
                // 过滤条件：跳过已标记删除或不可参与合并的弹幕
                if (thisDanmu.duplicateMergingRemove || !thisDanmu.canChangeMergingDanmu(true)) {
                    continue
                }

                // 查找相似弹幕
                val similarList = findSimilarDanmu(
                    thisDanmu,
                    startSec,
                    mergeWindow, // 60
                    danmuListMap
                )

                // 判断是否达到合并阈值
                if (!similarList.isNullOrEmpty() && similarList.size + 1 >= mergeThreshold &&
                    !mergingDanmuListMap.containsKey("$startSec")
                ) {
                    // 标记所有相似弹幕为已删除，后续统一移除
                    similarList.forEach {
                        // The seed is flagged as well, so the sweep below drops it from its list
                        // and the caller adds it back from the returned map.
                        it.duplicateMergingRemove = true
                    }

                    // 标记当前弹幕为已删除，准备合并替代
                    thisDanmu.duplicateMergingRemove = true

                    // 生成合并后的key
                    val mergedKey = "$startSec"

                    // 配置合并后的弹幕模型
                    thisDanmu.mergingTime(
                        startSec,
                        startSec + mergeWindow, // 60
                        similarList.size + 1
                    )
                    thisDanmu.colorList = listOf("#FFF") // 白色合并弹幕

                    // 保存合并结果
                    mergingDanmuListMap[mergedKey] = thisDanmu
                }
            }
        }

        // 移除所有标记为删除的原始弹幕
        danmuListMap.values.forEach { danmuList ->
            val it = danmuList.iterator()
            // Removal waits until the walk is done, so flags set during the walk do not disturb
            // the list iteration above.
            while (it.hasNext()) {
                val danmuModel = it.next()
                if (danmuModel.duplicateMergingRemove) {
                    it.remove()
                }
            }
        }

        // Keyed by the seed's integer key as a string, with at most one merged danmu per key.
        return mergingDanmuListMap
    }


    override fun onDestroy() {
        destroyed = true
    }
}
