/*
 * Decides whether an ad may be shown for a given placement and brand by checking per-day, per-hour
 * and minimum-interval budgets from AdBrandQueryBean against counters stored in AdBrandLimitBean
 * records through AdBrandCache. Records are keyed by the placement ID joined directly to the ad
 * UUID. The asynchronous entry points run their work on IoExecutor and post every result through a
 * main-looper Handler, so callbacks run on the main thread. The lookup paths roll counters into
 * the current day and hour only on the fetched objects and make no cache write, while the
 * recording paths increment the counters and insert or update records. tryRecordAdShow and
 * fetchAndRecordFirstAvailableAd serialize on RECORD_LOCK, and cleanupExpiredLimits deletes
 * records whose updateTime is two or more days old.
 */
package com.veldato.maiduidui.util

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cache.AdBrandCache
import ad.reward.ItemCallback
import com.veldato.maiduidui.db.entity.AdBrandLimitBean
import com.veldato.maiduidui.db.entity.AdBrandQueryBean
import com.veldato.maiduidui.viewcontroller.VideoTsAdController
import app.util5.DateUtils2
import app.util5.IoExecutor
/**
 * Holds no instance state; every member lives in the companion object and is called statically.
 */
class AdBrandLimitHelper {

    /**
     * The placement constants become the prefix of each cache key; for example,
     * filterTsAdsByLimits builds keys as VOD_TS_AD_PLACEMENT followed by the ad UUID.
     */
    companion object {
        //开始界面广告位
        const val SPLASH_AD_PLACEMENT = "splashAd"

        //暂停贴片广告
        const val PAUSE_PATCH_AD_PLACEMENT = "pause_patch_ad"

        //TS广告
        const val VOD_TS_AD_PLACEMENT = "VOD_TS_AD"

        //影院前贴片广告
        const val VOD_PRE_AD_PLACEMENT = "VOD_PRE_AD"

        //影院插入广告位
        const val VOD_INSERT_AD_PLACEMENT = "VOD_INSERT_AD"

        //影院悬挂广告位
        const val VOD_SUS_AD_PLACEMENT = "VOD_SUS_AD"

        const val VOD_L_AD_PLACEMENT = "VOD_L_AD"

        // 瀑布流
        const val WATERFALL_AD_PLACEMENT = "WATERFALL_ADVERT_AD_PLACEMENT_ID"

        // 主线程Handler
        private val MAIN_HANDLER = Handler(Looper.getMainLooper())

        // 限流记录读写锁
        private val RECORD_LOCK = Any()

        /**
         * 获取第一个未达到限流要求的广告（不更新限流统计）
         * @param adBrandQueryBeans 广告品牌查询列表
         * @param callback 结果回调ItemCallback，返回第一个未达到限流要求的广告对象，如果所有广告都达到限流要求则返回null
         */
        fun fetchFirstAvailableAd(
            adBrandQueryBeans: List<AdBrandQueryBean>,
            callback: ItemCallback<AdBrandQueryBean?>?
        ) {
            // The catch covers only handing the task to IoExecutor; an exception raised later
            // inside findFirstAvailableAd happens on the executor thread and does not reach this
            // catch.
            try {
                IoExecutor.getInstance().execute {
                    findFirstAvailableAd(adBrandQueryBeans, callback)
                }
            } catch (e: Exception) {
                // 发生异常时执行回调，返回null
                MAIN_HANDLER.post { notifyQueryFailed(callback) }
            }
        }

        /**
             * 找到第一个未达到限流要求的广告
             * @param adBrandQueryBeans 广告品牌查询列表
             * @param callback 回调
             */
            private fun findFirstAvailableAd(adBrandQueryBeans: List<AdBrandQueryBean>, callback: ItemCallback<AdBrandQueryBean?>?) {
                // 检查输入参数是否为空
                if (adBrandQueryBeans.isEmpty()) {
                    // An empty input list yields null, which the callback cannot tell apart from
                    // "every ad is over its limit".
                    MAIN_HANDLER.post { notifyEmptyQuery(callback) }
                    return
                }

                // One timestamp is used for the whole scan, so every candidate's day and hour
                // rollover and interval are measured against the same instant.
                val currentMillis = System.currentTimeMillis()

                // 构建查询key列表
                val queryKeys = mutableListOf<String>()
                for (bean in adBrandQueryBeans) {
                    // The key is the two strings joined with no separator; placement "VOD_TS_AD"
                    // and UUID "abc" give "VOD_TS_ADabc", which is the same form the recording
                    // paths store with setUuid.
                    queryKeys.add(bean.mddPlacementID + bean.adUuid)
                }

                // 一次性查询所有广告品牌
                val limitBeans = AdBrandCache.getInstance().findAllByKeys(queryKeys)

                // 如果没有找到限流信息，则第一个预算不为0的广告可用
                if (limitBeans.isNullOrEmpty()) {
                    // With no stored records, nothing has been shown yet, so only a zero day or
                    // hour budget disqualifies a candidate and the interval budget is not
                    // consulted; the first survivor in list order wins, so list order acts as
                    // priority.
                    for (i in adBrandQueryBeans.indices) {
                        val currentBean = adBrandQueryBeans[i]
                        val dayBudget = currentBean.memberExhibitionBudgetDay
                        val hourBudget = currentBean.memberExhibitionBudgetHour

                        // 检查当前广告限流
                        if (dayBudget != null && dayBudget == 0) {
                            continue
                        }

                        if (hourBudget != null && hourBudget == 0) {
                            continue
                        }

                        MAIN_HANDLER.post { notifyAvailableAd(callback, currentBean) }
                        return
                    }
                    MAIN_HANDLER.post { notifyNoAvailableAd(callback) }
                    return
                }

                // Some records exist: candidates are tried in list order, a zero budget skips one,
                // a matching record is checked against all three budgets, and a candidate with no
                // record is taken at once.
                for (i in adBrandQueryBeans.indices) {
                    val currentBean = adBrandQueryBeans[i]
                    val dayBudget = currentBean.memberExhibitionBudgetDay
                    val hourBudget = currentBean.memberExhibitionBudgetHour
                    val secondBudget = currentBean.memberExhibitionBudgetSecond

                    // 检查当前广告限流
                    if (dayBudget != null && dayBudget == 0) {
                        continue
                    }

                    if (hourBudget != null && hourBudget == 0) {
                        continue
                    }

                    // Separates "record found but over a limit", which moves on to the next
                    // candidate, from "no record", which makes this candidate available.
                    var foundBean = false

                    // 查找对应的限流信息
                    for (k in limitBeans) {
                        // 尝试匹配限流信息
                        if (TextUtils.equals(
                                k.uuid,
                                currentBean.mddPlacementID + currentBean.adUuid
                            )
                        ) {
                            // 更新统计周期
                            if (!DateUtils2.isSameDay(currentMillis, k.lastShowTime)) {
                                // A show on another day restarts both counters; the hour counter
                                // is cleared here regardless of what isSameHour reports below.
                                // This path never calls update, so the reset is not written to
                                // AdBrandCache.
                                k.dayTime = 0
                                k.hourTime = 0
                            }

                            if (!DateUtils2.isSameHour(currentMillis, k.lastShowTime)) {
                                k.hourTime = 0
                            }

                            // secondBudget is in seconds and the interval is in milliseconds: with
                            // secondBudget 30, the interval must exceed 30000 ms, so a show
                            // exactly 30 s ago is still blocked.
                            val intervalMillis = currentMillis - k.lastShowTime
                            // 检查是否达到限流要求
                            if ((dayBudget == null || k.dayTime < dayBudget) &&
                                (hourBudget == null || k.hourTime < hourBudget) &&
                                (secondBudget == null || intervalMillis > secondBudget * 1000)
                            ) {
                                MAIN_HANDLER.post { notifyAvailableAdWithinLimit(callback, currentBean) }
                                return
                            }
                            // The record exists but is over a limit, so the candidate is skipped
                            // and the scan continues with the next one.
                            foundBean = true
                            break
                        }
                    }

                    // 如果没有找到限流信息，则当前广告可用
                    if (!foundBean) {
                        // A missing record means this placement and brand has no stored shows, so
                        // it counts as available and later candidates are not examined.
                        MAIN_HANDLER.post { notifyAvailableAdUnlimited(callback, currentBean) }
                        return
                    }
                }

                // 所有广告都达到限流要求，返回null
                MAIN_HANDLER.post { notifyNoAdWithinLimits(callback) }
            }

        /**
         * Each notify helper only forwards one value to accept; the separate names mark different
         * outcomes, but every null outcome looks the same to the caller.
         */
        private fun notifyEmptyQuery(callback: ItemCallback<AdBrandQueryBean?>?) {
            callback?.accept(null)
        }

        private fun notifyAvailableAd(callback: ItemCallback<AdBrandQueryBean?>?, bean: AdBrandQueryBean) {
            callback?.accept(bean)
        }

        private fun notifyNoAvailableAd(callback: ItemCallback<AdBrandQueryBean?>?) {
            callback?.accept(null)
        }

        private fun notifyAvailableAdWithinLimit(callback: ItemCallback<AdBrandQueryBean?>?, bean: AdBrandQueryBean) {
            callback?.accept(bean)
        }

        private fun notifyAvailableAdUnlimited(callback: ItemCallback<AdBrandQueryBean?>?, bean: AdBrandQueryBean) {
            callback?.accept(bean)
        }

        private fun notifyNoAdWithinLimits(callback: ItemCallback<AdBrandQueryBean?>?) {
            callback?.accept(null)
        }

        /**
             * 将设置查询失败中的空结果返回给回调
             * @param callback 结果回调
             */
            private fun notifyQueryFailed(callback: ItemCallback<AdBrandQueryBean?>?) {
                callback?.accept(null)
            }

        /**
         * 清理过期的限流记录
         */
        fun cleanupExpiredLimits() {
            // Submission errors are swallowed and nothing is reported back; cleanup simply does
            // not happen for that call.
            try {
                IoExecutor.getInstance().executeSingle {
                    deleteExpiredLimits()
                }
            } catch (e: Exception) {
                // 静默处理异常
            }
        }

        /**
         * 删除过期的限流记录
         */
        private fun deleteExpiredLimits() {
            // queryAll may return null, in which case the safe call below skips deletion entirely.
            val allBeans = AdBrandCache.getInstance().queryAll()
            val currentTime = System.currentTimeMillis()

            allBeans?.forEach { bean ->
                val oneDayInMs = 24 * 60 * 60 * 1000
                // Only the recording paths set updateTime, so a record whose ad has been checked
                // but not shown for 48 hours or more is deleted; its ad is then treated as never
                // shown.
                if (currentTime - bean.updateTime >= oneDayInMs * 2) {
                    AdBrandCache.getInstance().delete(bean)
                }
            }
        }

        /**
         * 检查是否可以展示广告，可以展示时更新限流统计
         * @param adBrandQueryBean 广告品牌查询对象
         * @param callback 结果回调ItemCallback，返回是否可以展示的标识
         */
        fun tryRecordAdShow(adBrandQueryBean: AdBrandQueryBean, callback: ItemCallback<Boolean>?) {
            // If submission fails, the caller receives false, the same value used for "over a
            // limit".
            try {
                IoExecutor.getInstance().execute {
                    // Holding RECORD_LOCK across read, check, increment and write keeps two
                    // concurrent recording calls from both reading the same count and both passing
                    // a budget with one slot left.
                    synchronized(RECORD_LOCK) { recordSingleAdShow(adBrandQueryBean, callback) }
                }
            } catch (e: Exception) {
                MAIN_HANDLER.post { notifyCheckFailed(callback) }
            }
        }

        /**
         * 批量查询广告品牌限流信息，找到第一个未达到限流要求的广告，并更新限流统计
         * 一次性完成查询、找到第一个不限流广告、更新该广告限流记录的操作
         * @param adBrandQueryBeans 广告品牌查询列表
         * @param callback 结果回调ItemCallback，返回第一个未达到限流要求的广告对象，如果所有广告都达到限流要求则返回null
         */
        fun fetchAndRecordFirstAvailableAd(adBrandQueryBeans: List<AdBrandQueryBean>, callback: ItemCallback<AdBrandQueryBean?>?) {
            // On submission failure the callback receives null, identical to "nothing available".
            try {
                IoExecutor.getInstance().execute {
                    // Shares RECORD_LOCK with tryRecordAdShow, so the two recording paths never
                    // interleave their read-modify-write on the cache.
                    synchronized(RECORD_LOCK) { recordFirstAvailableAd(adBrandQueryBeans, callback) }
                }
            } catch (e: Exception) {
                MAIN_HANDLER.post { notifyRecordFailed(callback) }
            }
        }

        /**
         * 查找第一个未达到限流要求的广告，并更新限流统计
         * @param adBrandQueryBeans 广告品牌查询列表
         * @param callback 回调
         */
        private fun recordFirstAvailableAd(adBrandQueryBeans: List<AdBrandQueryBean>, callback: ItemCallback<AdBrandQueryBean?>?) {
            // 检查输入参数是否为空
            if (adBrandQueryBeans.isEmpty()) {
                // An empty list yields null without touching the cache.
                MAIN_HANDLER.post { notifyRecordNoAds(callback) }
                return
            }

            val currentMillis = System.currentTimeMillis()

            // 构建查询key列表
            val queryKeys = mutableListOf<String>()
            for (bean in adBrandQueryBeans) {
                queryKeys.add(bean.mddPlacementID + bean.adUuid)
            }

            // 一次性查询所有广告品牌
            val limitBeans = AdBrandCache.getInstance().findAllByKeys(queryKeys)

            // 如果没有找到限流信息，则第一个预算不为0的广告可用
            if (limitBeans.isNullOrEmpty()) {
                // With no stored records, the first candidate without a zero day or hour budget is
                // chosen and recorded as shown.
                for (i in adBrandQueryBeans.indices) {
                    val currentBean = adBrandQueryBeans[i]
                    val dayBudget = currentBean.memberExhibitionBudgetDay
                    val hourBudget = currentBean.memberExhibitionBudgetHour

                    // 检查当前广告限流
                    if (dayBudget != null && dayBudget == 0) {
                        continue
                    }

                    if (hourBudget != null && hourBudget == 0) {
                        continue
                    }

                    // 创建新的限流信息
                    val newLimitBean = AdBrandLimitBean()
                    // The key uses the same placement-plus-UUID form as the lookup, so the next
                    // findAllByKeys call finds this record.
                    newLimitBean.setUuid(currentBean.mddPlacementID + currentBean.adUuid)
                    newLimitBean.updateTime = currentMillis
                    // Counters start at 1 because this call itself is the first show.
                    newLimitBean.dayTime = 1
                    newLimitBean.hourTime = 1
                    newLimitBean.lastShowTime = currentMillis

                    // The record is inserted before the result is posted.
                    AdBrandCache.getInstance().insert(newLimitBean)
                    MAIN_HANDLER.post { notifyRecordedNewAd(callback, currentBean) }
                    return
                }
                MAIN_HANDLER.post { notifyRecordNoAvailable(callback) }
                return
            }

            // Same selection as findFirstAvailableAd, except that the chosen candidate's counters
            // are incremented and persisted.
            for (i in adBrandQueryBeans.indices) {
                val currentBean = adBrandQueryBeans[i]
                val dayBudget = currentBean.memberExhibitionBudgetDay
                val hourBudget = currentBean.memberExhibitionBudgetHour
                val secondBudget = currentBean.memberExhibitionBudgetSecond

                // 检查当前广告限流
                if (dayBudget != null && dayBudget == 0) {
                    continue
                }

                if (hourBudget != null && hourBudget == 0) {
                    continue
                }

                var foundBean = false

                // 查找对应的限流信息
                for (k in limitBeans) {
                    // 尝试匹配限流信息
                    if (TextUtils.equals(
                            k.uuid,
                            currentBean.mddPlacementID + currentBean.adUuid
                        )
                    ) {
                        // 更新统计周期
                        if (!DateUtils2.isSameDay(currentMillis, k.lastShowTime)) {
                            // The rollover reset is persisted only when this candidate passes and
                            // reaches update(k); an over-limit record keeps its stored values.
                            k.dayTime = 0
                            k.hourTime = 0
                        }

                        if (!DateUtils2.isSameHour(currentMillis, k.lastShowTime)) {
                            k.hourTime = 0
                        }

                        val intervalMillis = currentMillis - k.lastShowTime
                        // 检查是否达到限流要求
                        if ((dayBudget == null || k.dayTime < dayBudget) &&
                            (hourBudget == null || k.hourTime < hourBudget) &&
                            (secondBudget == null || intervalMillis > secondBudget * 1000)
                        ) {
                            // 更新限流信息
                            k.updateTime = currentMillis
                            // Increments follow the rollover: a record with dayTime 3 from
                            // yesterday is reset to 0 and then becomes 1.
                            k.dayTime++
                            k.hourTime++
                            k.lastShowTime = currentMillis
                            // The update writes the rollover, the new counts and lastShowTime
                            // together.
                            AdBrandCache.getInstance().update(k)

                            MAIN_HANDLER.post { notifyRecordedAd(callback, currentBean) }
                            return
                        }
                        // An over-limit record is left unwritten, and the loop goes on to the next
                        // candidate.
                        foundBean = true
                        break
                    }
                }

                // 如果没有找到限流信息，则创建新的限流记录
                if (!foundBean) {
                    // A candidate with no record is taken as a first show and gets a new record
                    // with counters at 1.
                    val newLimitBean = AdBrandLimitBean()
                    newLimitBean.setUuid(currentBean.mddPlacementID + currentBean.adUuid)
                    newLimitBean.updateTime = currentMillis
                    newLimitBean.dayTime = 1
                    newLimitBean.hourTime = 1
                    newLimitBean.lastShowTime = currentMillis

                    AdBrandCache.getInstance().insert(newLimitBean)
                    MAIN_HANDLER.post { notifyRecordedNewAdTail(callback, currentBean) }
                    return
                }
            }

            // 所有广告都达到限流要求，返回null
            MAIN_HANDLER.post { notifyRecordNoAvailableTail(callback) }
        }

        /**
         * 所有广告都达到限流要求
         * @param callback 结果回调
         */
        private fun notifyRecordNoAvailableTail(callback: ItemCallback<AdBrandQueryBean?>?) {
            // Forwards null; this is one of several helpers with identical behavior that only name
            // the outcome.
            callback?.accept(null)
        }


        /**
         * 找到可用广告：已更新限流统计，当前查询的是找到的第一个广告品牌
         * @param callback 结果回调
         * @param bean 找到的第一个广告品牌
         */
        private fun notifyRecordedNewAdTail(callback: ItemCallback<AdBrandQueryBean?>?, bean: AdBrandQueryBean) {
            callback?.accept(bean)
        }


        /**
         * 查询成功，限流统计成功更新
         * @param callback 结果回调
         * @param bean 找到的可用广告品牌
         */
        private fun notifyRecordedAd(callback: ItemCallback<AdBrandQueryBean?>?, bean: AdBrandQueryBean) {
            callback?.accept(bean)
        }


        /**
         * 查询成功，限流统计成功
         * @param callback 结果回调
         * @param bean 找到的可用广告品牌
         */
        private fun notifyRecordedNewAd(callback: ItemCallback<AdBrandQueryBean?>?, bean: AdBrandQueryBean) {
            callback?.accept(bean)
        }

        /**
         * 未找到可用广告
         * @param callback 结果回调
         */
        private fun notifyRecordNoAvailable(callback: ItemCallback<AdBrandQueryBean?>?) {
            callback?.accept(null)
        }


        /**
         * 查询广告为空
         * @param callback 结果回调
         */
        private fun notifyRecordNoAds(callback: ItemCallback<AdBrandQueryBean?>?) {
            callback?.accept(null)
        }

        /**
         * 查询失败
         * @param callback 结果回调
         */
        private fun notifyRecordFailed(callback: ItemCallback<AdBrandQueryBean?>?) {
            callback?.accept(null)
        }


        /**
         * 单个广告品牌的限流检查和记录，可以展示时更新限流统计
         * @param adBrandQueryBean 广告品牌查询对象
         * @param callback 结果回调ItemCallback，返回是否可以展示的标识
         */
        private fun recordSingleAdShow(adBrandQueryBean: AdBrandQueryBean, callback: ItemCallback<Boolean>?) {
            // 获取品牌ID
            val adUuid = adBrandQueryBean.adUuid
            // 获取广告位ID
            val placementID = adBrandQueryBean.mddPlacementID
            // 获取限流参数
            val dayBudget = adBrandQueryBean.memberExhibitionBudgetDay
            // A null budget places no limit on that axis; 0 on the day or hour axis blocks the ad
            // outright.
            val hourBudget = adBrandQueryBean.memberExhibitionBudgetHour
            val secondBudget = adBrandQueryBean.memberExhibitionBudgetSecond
            // 查询限流信息
            val abr = AdBrandCache.getInstance().findByKey(placementID + adUuid)
            // abr is null when this placement and brand has no record, including after
            // cleanupExpiredLimits has removed an old one.
            val currentMillis = System.currentTimeMillis()

            // 如果没有找到限流信息，则创建新的限流记录
            if (abr == null) {
                // 检查当前广告限流
                if (dayBudget != null && dayBudget == 0) {
                    // A zero budget rejects before any record is created, so a never-shown
                    // zero-budget ad leaves nothing in the cache.
                    MAIN_HANDLER.post { notifyDayBudgetExhausted(callback) }
                    return
                }

                if (hourBudget != null && hourBudget == 0) {
                    MAIN_HANDLER.post { notifyHourBudgetExhausted(callback) }
                    return
                }

                // First show for this key: the record starts with both counters at 1 and
                // lastShowTime at now.
                val newLimitBean = AdBrandLimitBean()
                newLimitBean.setUuid(placementID + adUuid)
                newLimitBean.updateTime = currentMillis
                newLimitBean.dayTime = 1
                newLimitBean.hourTime = 1
                newLimitBean.lastShowTime = currentMillis
                AdBrandCache.getInstance().insert(newLimitBean)
                // Only true reaches the caller; the new record is passed to the helper but not to
                // the callback.
                MAIN_HANDLER.post { notifyShowAllowedNew(newLimitBean, callback) }
                return
            }

            // 更新统计周期
            if (!DateUtils2.isSameDay(currentMillis, abr.lastShowTime)) {
                // Rollover resets apply to abr in memory; they are saved only if the show is
                // allowed and update is reached.
                abr.dayTime = 0
                abr.hourTime = 0
            }
            if (!DateUtils2.isSameHour(currentMillis, abr.lastShowTime)) {
                abr.hourTime = 0
            }
            // The interval is measured from the last recorded show, before lastShowTime is moved
            // to now.
            val intervalMillis = currentMillis - abr.lastShowTime

            // 检查是否达到限流要求
            if (dayBudget != null && abr.dayTime >= dayBudget) {
                MAIN_HANDLER.post { notifyDayLimitReached(callback) }
                return
            }
            if (hourBudget != null && abr.hourTime >= hourBudget) {
                MAIN_HANDLER.post { notifyHourLimitReached(callback) }
                return
            }
            // With secondBudget 60 and the last show 45 s ago, 45000 <= 60000, so the show is
            // refused.
            if (secondBudget != null && intervalMillis <= secondBudget * 1000) {
                MAIN_HANDLER.post { notifySecondLimitReached(callback) }
                return
            }

            // 允许展示，更新限流信息
            abr.updateTime = currentMillis
            // Reached only when all three checks pass; the counters grow by one and the interval
            // restarts from now.
            abr.dayTime++
            abr.hourTime++
            abr.lastShowTime = currentMillis
            // Persists the rollover and the increments in one write.
            AdBrandCache.getInstance().update(abr)
            MAIN_HANDLER.post { notifyShowAllowed(abr, callback) }
        }

        /**
         * 天定的广告数量用完
         * @param callback 结果回调
         */
        private fun notifyDayBudgetExhausted(callback: ItemCallback<Boolean>?) {
            callback?.accept(false)
        }


        /**
         * 小时定的广告数量用完
         * @param callback 结果回调
         */
        private fun notifyHourBudgetExhausted(callback: ItemCallback<Boolean>?) {
            callback?.accept(false)
        }


        /**
         * 允许展示（新纪录）
         * @param newLimitBean 新创建的限流信息
         * @param callback 结果回调
         */
        private fun notifyShowAllowedNew(newLimitBean: AdBrandLimitBean, callback: ItemCallback<Boolean>?) {
            // The callback receives only true; the limit bean argument is not forwarded.
            callback?.accept(true)
        }

        /**
         * 天定的广告数量用完
         * @param callback 结果回调
         */
        private fun notifyDayLimitReached(callback: ItemCallback<Boolean>?) {
            callback?.accept(false)
        }

        /**
         * 小时定的广告数量用完
         * @param callback 结果回调
         */
        private fun notifyHourLimitReached(callback: ItemCallback<Boolean>?) {
            callback?.accept(false)
        }


        /**
         * 单次间隔限流
         * @param callback 结果回调
         */
        private fun notifySecondLimitReached(callback: ItemCallback<Boolean>?) {
            callback?.accept(false)
        }


        /**
         * 允许展示
         * @param limitBean 更新的限流信息
         * @param callback 结果回调
         */
        private fun notifyShowAllowed(limitBean: AdBrandLimitBean, callback: ItemCallback<Boolean>?) {
            callback?.accept(true)
        }

        /**
         * 检查失败
         * @param callback 结果回调
         */
        private fun notifyCheckFailed(callback: ItemCallback<Boolean>?) {
            // Submission failure is reported as false, the same value as a limit being reached.
            callback?.accept(false)
        }


        /**
         * 获取未达到限流要求的广告列表（不更新限流统计）
         * @param adBrandQueryBeans 广告品牌查询列表
         * @param callback 结果回调ItemCallback，返回未达到限流要求的广告列表，输入为空或失败时返回null
         */
        fun fetchAvailableAds(
            adBrandQueryBeans: List<AdBrandQueryBean>,
            callback: ItemCallback<List<AdBrandQueryBean>?>?
        ) {
            // On submission failure the callback gets null, which matches the result for an empty
            // input list.
            try {
                IoExecutor.getInstance().execute {
                    filterAvailableAds(adBrandQueryBeans, callback)
                }
            } catch (e: Exception) {
                // 发生异常时执行回调，返回null
                MAIN_HANDLER.post { notifyFilterFailed(callback) }
            }
        }

        /**
         * 查找所有未达到限流要求的广告
         * @param adBrandQueryBeans 广告品牌查询列表
         * @param callback 回调
         */
        private fun filterAvailableAds(adBrandQueryBeans: List<AdBrandQueryBean>, callback: ItemCallback<List<AdBrandQueryBean>?>?) {
            // 检查输入参数是否为空
            if (adBrandQueryBeans.isEmpty()) {
                // Empty input yields null, while non-empty input with nothing available yields an
                // empty list, so callers can tell the two apart.
                MAIN_HANDLER.post { notifyEmptyList(callback) }
                return
            }

            val currentMillis = System.currentTimeMillis()

            // 构建查询key列表
            val queryKeys = mutableListOf<String>()
            for (bean in adBrandQueryBeans) {
                queryKeys.add(bean.mddPlacementID + bean.adUuid)
            }

            // 一次性查询所有广告品牌
            val limitBeans = AdBrandCache.getInstance().findAllByKeys(queryKeys)

            // 存储未达到限流要求的广告列表
            val availableAds = mutableListOf<AdBrandQueryBean>()

            // 如果没有找到限流信息，则所有预算不为0的广告都可用
            if (limitBeans.isNullOrEmpty()) {
                // With no stored records, every candidate without a zero day or hour budget is
                // kept, in input order.
                for (i in adBrandQueryBeans.indices) {
                    val currentBean = adBrandQueryBeans[i]
                    val dayBudget = currentBean.memberExhibitionBudgetDay
                    val hourBudget = currentBean.memberExhibitionBudgetHour

                    // 检查当前广告限流
                    if ((dayBudget == null || dayBudget != 0) && (hourBudget == null || hourBudget != 0)) {
                        availableAds.add(currentBean)
                    }
                }
                MAIN_HANDLER.post { notifyFilteredAds(callback, availableAds) }
                return
            }

            // Full filter: input order is preserved and each candidate is judged independently, so
            // several can pass.
            for (i in adBrandQueryBeans.indices) {
                val currentBean = adBrandQueryBeans[i]
                val dayBudget = currentBean.memberExhibitionBudgetDay
                val hourBudget = currentBean.memberExhibitionBudgetHour
                val secondBudget = currentBean.memberExhibitionBudgetSecond

                // 检查当前广告限流
                if (dayBudget != null && dayBudget == 0) {
                    continue
                }

                if (hourBudget != null && hourBudget == 0) {
                    continue
                }

                var foundBean = false

                // 查找对应的限流信息
                for (k in limitBeans) {
                    // 尝试匹配限流信息
                    if (TextUtils.equals(
                            k.uuid,
                            currentBean.mddPlacementID + currentBean.adUuid
                        )
                    ) {
                        // 更新统计周期
                        if (!DateUtils2.isSameDay(currentMillis, k.lastShowTime)) {
                            // Rollover changes the fetched records only in memory; no update call
                            // follows on this path.
                            k.dayTime = 0
                            k.hourTime = 0
                        }

                        if (!DateUtils2.isSameHour(currentMillis, k.lastShowTime)) {
                            k.hourTime = 0
                        }

                        val intervalMillis = currentMillis - k.lastShowTime
                        // 检查是否达到限流要求
                        if ((dayBudget == null || k.dayTime < dayBudget) &&
                            (hourBudget == null || k.hourTime < hourBudget) &&
                            (secondBudget == null || intervalMillis > secondBudget * 1000)
                        ) {
                            // A passing candidate is added, while a failing one is dropped but
                            // still marks its record as found.
                            availableAds.add(currentBean)
                        }
                        foundBean = true
                        break
                    }
                }

                // 如果没有找到限流信息，则当前广告可用
                if (!foundBean) {
                    // No record means no stored shows, so the candidate is kept.
                    availableAds.add(currentBean)
                }
            }

            // 返回所有未达到限流要求的广告列表
            MAIN_HANDLER.post { notifyFilteredAdsWithLimits(callback, availableAds) }
        }

        /**
         * 没有广告品牌数据
         * @param callback 回调
         */
        private fun notifyEmptyList(callback: ItemCallback<List<AdBrandQueryBean>?>?) {
            callback?.accept(null)
        }

        /**
         * 根据限流数据过滤后的广告列表
         * @param callback 回调
         * @param availableAds 根据限流数据过滤后的广告列表
         */
        private fun notifyFilteredAds(callback: ItemCallback<List<AdBrandQueryBean>?>?, availableAds: MutableList<AdBrandQueryBean>) {
            // The list handed over is the same mutable list built by the filter.
            callback?.accept(availableAds)
        }


        /**
         * 过滤出未达到限流要求的广告列表
         * @param callback 回调
         * @param availableAds 根据限流数据过滤后的广告列表
         */
        private fun notifyFilteredAdsWithLimits(callback: ItemCallback<List<AdBrandQueryBean>?>?, availableAds: MutableList<AdBrandQueryBean>) {
            callback?.accept(availableAds)
        }


        /**
         * 过滤失败
         * @param callback 回调
         */
        private fun notifyFilterFailed(callback: ItemCallback<List<AdBrandQueryBean>?>?) {
            // Submission failure is reported as null, the same value used for empty input.
            callback?.accept(null)
        }

        /**
         * 更新品牌广告的限流次数（累加逻辑）
         * @param brandAdUuid 品牌广告ID
         */
        fun recordBrandAdShowAsync(brandAdUuid: String) {
            // Submission errors are swallowed and no result is reported; this path does not take
            // RECORD_LOCK.
            try {
                IoExecutor.getInstance().execute {
                    recordBrandAdShow(brandAdUuid)
                }
            } catch (e: Exception) {
                // 静默处理异常
            }
        }

        /**
         * 更新品牌广告的限流次数（累加逻辑）
         * @param brandAdUuid 品牌广告ID
         */
        private fun recordBrandAdShow(brandAdUuid: String) {
            // 查询限流信息
            val limitBean = AdBrandCache.getInstance().findByKey(brandAdUuid)
            // brandAdUuid is used directly as the cache key with no placement prefix, so it
            // matches the checking paths' records only when it already has the placement-plus-UUID
            // form.
            val currentMillis = System.currentTimeMillis()

            // No record yet: this call counts as the first show, with both counters at 1.
            if (limitBean == null) {
                // 如果没有限流记录，创建新的记录
                val newLimitBean = AdBrandLimitBean()
                newLimitBean.setUuid(brandAdUuid)
                newLimitBean.updateTime = currentMillis
                newLimitBean.dayTime = 1
                newLimitBean.hourTime = 1
                newLimitBean.lastShowTime = currentMillis
                AdBrandCache.getInstance().insert(newLimitBean)
            } else {
                // 如果已有限流记录，更新展示次数
                // 更新统计周期
                if (!DateUtils2.isSameDay(currentMillis, limitBean.lastShowTime)) {
                    // A new day restarts both counters before the increment below.
                    limitBean.dayTime = 0
                    limitBean.hourTime = 0
                }

                if (!DateUtils2.isSameHour(currentMillis, limitBean.lastShowTime)) {
                    limitBean.hourTime = 0
                }

                // 累加展示次数
                limitBean.updateTime = currentMillis
                // Counts the show unconditionally, with no budget check; e.g. dayTime 7 from the
                // same day becomes 8.
                limitBean.dayTime++
                limitBean.hourTime++
                limitBean.lastShowTime = currentMillis

                // Writes the rolled-over and incremented record back to the cache.
                AdBrandCache.getInstance().update(limitBean)
            }
        }

        /**
         * 根据广告限流设置过滤TS广告列表
         * @param tsAdBeans 待过滤的TS广告列表
         * @param limitBeans 广告限流信息列表
         * @return 过滤后的TS广告列表，输入为空或失败时返回null
         */
        fun filterTsAdsByLimits(
            tsAdBeans: List<VideoTsAdController.TsAdBean>?,
            limitBeans: List<AdBrandLimitBean>?
        ): List<VideoTsAdController.TsAdBean>? {
            // 将TsAdBean转换为AdBrandQueryBean
            val adBrandQueryBeans = tsAdBeans?.map { tsAdBean ->
                AdBrandQueryBean().apply {
                    // Each TsAdBean becomes a query bean under VOD_TS_AD_PLACEMENT, so its key is
                    // "VOD_TS_AD" followed by its UUID, and it carries its own three budgets.
                    this.adUuid = tsAdBean.advertsBean.uuid
                    this.mddPlacementID = VOD_TS_AD_PLACEMENT
                    this.memberExhibitionBudgetDay = tsAdBean.advertsBean.memberExhibitionBudgetDay
                    this.memberExhibitionBudgetHour = tsAdBean.advertsBean.memberExhibitionBudgetHour
                    this.memberExhibitionBudgetSecond = tsAdBean.advertsBean.memberExhibitionBudgetSecond
                }
            }

            // Null or empty input returns null from the whole function, because the return inside
            // the if exits filterTsAdsByLimits.
            val map = if (adBrandQueryBeans.isNullOrEmpty()) {
                return null
            } else {
                adBrandQueryBeans
            }

            try {
                // Runs synchronously on the calling thread and reads no cache; the limit records
                // come from the caller.
                val currentMillis = System.currentTimeMillis()

                // 构建查询key列表
                val queryKeys = mutableListOf<String>()
                for (bean in map) {
                    queryKeys.add(bean.mddPlacementID + bean.adUuid)
                }
                // Collects the UUIDs of passing ads, without the placement prefix, because the
                // final filter matches on advertsBean.uuid.
                val queriedLimitBeans = ArrayList<String>()

                // 如果没有找到限流信息，则所有预算不为0的广告都可用
                if (limitBeans.isNullOrEmpty()) {
                    for (i in map.indices) {
                        val currentBean = map[i]
                        val dayBudget = currentBean.memberExhibitionBudgetDay
                        val hourBudget = currentBean.memberExhibitionBudgetHour

                        // 检查当前广告限流
                        if ((dayBudget == null || dayBudget != 0) && (hourBudget == null || hourBudget != 0)) {
                            queriedLimitBeans.add(currentBean.adUuid)
                        }
                    }
                } else {
                    for (i in map.indices) {
                        val currentBean = map[i]
                        val dayBudget = currentBean.memberExhibitionBudgetDay
                        val hourBudget = currentBean.memberExhibitionBudgetHour
                        val secondBudget = currentBean.memberExhibitionBudgetSecond

                        // 检查当前广告限流
                        if ((dayBudget == null || dayBudget != 0) && (hourBudget == null || hourBudget != 0)) {
                            var foundBean = false

                            // 查找对应的限流信息
                            for (k in limitBeans) {
                                // 尝试匹配限流信息
                                if (TextUtils.equals(
                                        k.uuid,
                                        currentBean.mddPlacementID + currentBean.adUuid
                                    )
                                ) {
                                    // 更新统计周期
                                    if (!DateUtils2.isSameDay(currentMillis, k.lastShowTime)) {
                                        // The resets change the AdBrandLimitBean objects the
                                        // caller passed in, and nothing is written to the cache.
                                        k.dayTime = 0
                                        k.hourTime = 0
                                    }

                                    if (!DateUtils2.isSameHour(currentMillis, k.lastShowTime)) {
                                        k.hourTime = 0
                                    }

                                    val intervalMillis = currentMillis - k.lastShowTime
                                    // 检查是否达到限流要求
                                    if ((dayBudget == null || k.dayTime < dayBudget) &&
                                        (hourBudget == null || k.hourTime < hourBudget) &&
                                        (secondBudget == null || intervalMillis > secondBudget * 1000)
                                    ) {
                                        // Passing the day, hour and interval checks adds the UUID;
                                        // a failing ad is left out but still counts as found.
                                        queriedLimitBeans.add(currentBean.adUuid)
                                    }
                                    foundBean = true
                                    break
                                }
                            }

                            // 如果没有找到限流信息，则当前广告可用
                            if (!foundBean) {
                                // An ad with no matching record passes.
                                queriedLimitBeans.add(currentBean.adUuid)
                            }
                        }
                    }
                }

                // Filters the original TsAdBean list, keeping its order; an entry stays if its
                // UUID was collected, so two entries sharing a UUID are kept together when either
                // passed.
                return tsAdBeans?.filter { it.advertsBean.uuid in queriedLimitBeans }
            } catch (e: Exception) {
                // Any exception during filtering yields null, the same result as empty input.
                return null
            }
        }
    }
}
