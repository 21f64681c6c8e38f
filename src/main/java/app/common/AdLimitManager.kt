/*
 * Decides whether brand ads may be shown under per-ad daily, hourly and minimum-interval caps, and
 * records shows. Each ad's counters live in an AdBrandLimitBean keyed by placement ID concatenated
 * with the ad UUID and held in AdBrandCache. A caps check first resets counters that belong to an
 * earlier day or hour, then compares the record's dayTime, hourTime and lastShowTime with the
 * AdBrandQueryBean's memberExhibitionBudget values. The public request methods hand the work to
 * ThreadPoolManager and deliver results on the main looper through ResultCallback, while
 * requestTsAdFliter runs synchronously against limit records the caller supplies.
 */
package app.common

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import ad.ui.ResultCallback
import app.util5.DateUtils2
import app.common2.ThreadPoolManager
import cache.AdBrandCache
import com.veldato.maiduidui.db.entity.AdBrandLimitBean
import com.veldato.maiduidui.db.entity.AdBrandQueryBean
import com.veldato.maiduidui.viewcontroller.VideoTsAdController

/**
 * All behaviour sits in the companion object; the class itself has no instance state or members.
 */
class AdLimitManager {

    companion object Helper {

        /**
         * Placement strings are the prefix of record keys; requestTsAdFliter stamps tsAdPlacement
         * on each query it builds, while the other methods take the placement from the caller's
         * AdBrandQueryBean.
         */
        const val splashAdPlacement = "splashAd"

        const val pausePatchAdPlacement = "pause_patch_ad"

        const val tsAdPlacement = "VOD_TS_AD"

        const val preAdPlacement = "VOD_PRE_AD"

        const val insertAdPlacement = "VOD_INSERT_AD"

        const val susAdPlacement = "VOD_SUS_AD"

        const val lAdPlacement = "VOD_L_AD"

        const val waterfallAdPlacementId = "WATERFALL_ADVERT_AD_PLACEMENT_ID"

        /**
         * Handler bound to the main looper; every callback is posted through it, so
         * ResultCallback.onResult runs on the main thread even when the work ran on a pool thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Filters TS ads on the calling thread, using the limit records the caller passed instead
         * of reading AdBrandCache, and writes nothing back. It returns the input beans that pass,
         * in input order, or an empty list if none pass. It returns null if tsAdBeans is null or
         * empty, or if the check throws.
         */
        fun requestTsAdFliter(tsAdBeans: List<VideoTsAdController.TsAdBean>?, adBrandLimitBeans: List<AdBrandLimitBean>?) : List<VideoTsAdController.TsAdBean>? {
            // Each TS ad becomes a query bean carrying its advert UUID, the TS placement and the
            // three budget values, so the same caps check used by the cached methods can run on
            // it.
            var tmp: ArrayList<AdBrandQueryBean>? = null
            if (tsAdBeans != null) {
                tmp = ArrayList(tsAdBeans.size)
                for (elem in tsAdBeans) {
                    val bean = AdBrandQueryBean()
                    bean.adUuid = elem.advertsBean.uuid
                    bean.mddPlacementID = tsAdPlacement
                    bean.memberExhibitionBudgetDay = elem.advertsBean.memberExhibitionBudgetDay
                    bean.memberExhibitionBudgetHour = elem.advertsBean.memberExhibitionBudgetHour
                    bean.memberExhibitionBudgetSecond = elem.advertsBean.memberExhibitionBudgetSecond
                    tmp.add(bean)
                }
            }
            val list: ArrayList<AdBrandQueryBean>? = tmp
            // Empty input returns null here, whereas an empty list further down means every ad was
            // capped.
            if (null == list || list.isEmpty()) {
                return null
            }
            // Any exception inside the check makes the method fall through to return null instead
            // of a partial list.
            try {
                val now = System.currentTimeMillis()
                val listLength = list.size
                val uuidList = ArrayList<String>()
                for (i in 0 until listLength) {
                    val item = list[i]
                    val uuid = item.mddPlacementID + item.adUuid
                    uuidList.add(uuid)
                }
                val resultList = ArrayList<String>()
                // check ad show
                if (adBrandLimitBeans != null && !adBrandLimitBeans.isEmpty()) {
                    // With limit records available, each query is checked against its own record;
                    // an ad with no record has never been counted and passes.
                    for (i in 0 until listLength) {
                        val adSourceItem = list[i]
                        val dayLimit = adSourceItem.memberExhibitionBudgetDay
                        val hourLimit = adSourceItem.memberExhibitionBudgetHour
                        val secLimit = adSourceItem.memberExhibitionBudgetSecond
                        // A budget of exactly 0 blocks the ad outright, before any record is
                        // looked up; a null budget means that cap is not applied.
                        if (dayLimit != null && dayLimit == 0)
                            continue
                        if (hourLimit != null && hourLimit == 0)
                            continue
                        var find = false
                        val size = adBrandLimitBeans.size
                        // Linear scan for the record whose uuid equals placement plus adUuid; only
                        // the first match is used because the loop breaks after it.
                        for (j in 0 until size) {
                            val limit = adBrandLimitBeans[j]
                            val key = adSourceItem.mddPlacementID + adSourceItem.adUuid
                            if (!TextUtils.equals(limit.uuid, key)) {
                                continue
                            }
                            find = true
                            // check day config
                            if (!DateUtils2.isSameDay(now, limit.lastShowTime)) {
                                // A last show on another day means today's and this hour's counts
                                // start from zero; these resets change only the record object used
                                // for this check.
                                limit.dayTime = 0
                                limit.hourTime = 0
                            }
                            // check hour config
                            if (!DateUtils2.isSameHour(now, limit.lastShowTime)) {
                                // Same day but another hour restarts only the hourly count. For
                                // example, with the last show at 09:50 and now 10:05, hourTime 4
                                // becomes 0 while dayTime stays.
                                limit.hourTime = 0
                            }
                            // Milliseconds since the last show, compared below with secLimit
                            // seconds scaled by 1000.
                            val lastShowFrequencyTime = now - limit.lastShowTime
                            // The ad is blocked when any cap that is set is hit, and the empty
                            // branch means blocked. For example, dayLimit 3 with dayTime 3 blocks,
                            // but hourLimit 2 with hourTime 1 does not. With secLimit 30, a last
                            // show 20000 ms ago blocks because 20000 <= 30000, and exactly 30000
                            // ms still blocks since the test is <=.
                            if (dayLimit != null && limit.dayTime >= dayLimit
                                || hourLimit != null && limit.hourTime >= hourLimit
                                || secLimit != null && lastShowFrequencyTime <= secLimit * 1000) {
                            } else {
                                resultList.add(adSourceItem.adUuid)
                            }
                            break
                        }
                        if (!find) {
                            resultList.add(adSourceItem.adUuid)
                        }
                    }
                } else {
                    // db empty, all can show
                    for (i in 0 until listLength) {
                        // With no records at all, only the zero-budget test applies; the interval
                        // cap cannot be checked because there is no last show time.
                        val adSourceItem = list[i]
                        val dayLimit = adSourceItem.memberExhibitionBudgetDay
                        val hourLimit = adSourceItem.memberExhibitionBudgetHour
                        if (dayLimit != null && dayLimit == 0)
                            continue
                        if (hourLimit != null && hourLimit == 0)
                            continue
                        resultList.add(adSourceItem.adUuid)
                    }
                }

                // Maps the surviving UUIDs back to the original TS beans; matching is by UUID
                // alone, so every input bean sharing an admitted UUID is kept.
                val result = ArrayList<VideoTsAdController.TsAdBean>()
                // tsAdBeans is non-null here, since a null input returned before list was built.
                for (item in tsAdBeans!!) {
                    if (resultList.contains(item.advertsBean.uuid)) {
                        result.add(item)
                    }
                }
                return result
            } catch (e: Exception) { }
            return null
        }

        /**
         * Runs filterAvailableAds on a pool thread and calls back on the main thread with the
         * admitted queries. The catch covers only a failure to submit the task, in which case the
         * callback gets null.
         */
        fun requestAvailableList(lists: List<AdBrandQueryBean>, callback: ResultCallback<List<AdBrandQueryBean>>?) {
            try {
                ThreadPoolManager.getInstance().execute {
                    filterAvailableAds(lists, callback)
                }
            } catch (e: Exception) {
                mainHandler.post { notifyFilterError(callback) }
            }
        }

        /**
         * Checks one ad and, if it passes, counts the show in the same locked step. The callback
         * gets true when the show is recorded, and false when a cap is hit or the task cannot be
         * submitted.
         */
        fun requestSingleAd(adBrandQueryBean: AdBrandQueryBean, callback: ResultCallback<Boolean>?) {
            try {
                ThreadPoolManager.getInstance().execute {
                    evaluateSingleAd(adBrandQueryBean, callback)
                }
            } catch (e: Exception) {
                mainHandler.post { notifySingleError(callback) }
            }
        }

        /**
         * Finds, without recording anything, the first query in list order that passes its caps;
         * the callback gets that bean or null.
         */
        fun requestFirstAvailable(lists: List<AdBrandQueryBean>, callback: ResultCallback<AdBrandQueryBean>?) {
            try {
                ThreadPoolManager.getInstance().execute {
                    pickFirstAvailable(lists, callback)
                }
            } catch (e: Exception) {
                mainHandler.post { notifyFindError(callback) }
            }
        }

        /**
         * Like requestFirstAvailable, but the chosen ad's show is counted before the callback,
         * under the companion lock. The read, check and write of one call therefore do not
         * interleave with those of another locked call.
         */
        fun requestAndRecordFirst(lists: List<AdBrandQueryBean>, callback: ResultCallback<AdBrandQueryBean>?) {
            try {
                ThreadPoolManager.getInstance().execute {
                    pickAndRecordFirst(lists, callback)
                }
            } catch (e: Exception) {
                mainHandler.post { notifyUpdateError(callback) }
            }
        }

        /**
         * Deletes stale records on the pool's executeSingle path; a failure to submit is ignored
         * and there is no callback.
         */
        fun cleanExpired() {
            try {
                ThreadPoolManager.getInstance().executeSingle {
                    removeExpiredRecords()
                }
            } catch (e: Exception) { }
        }

        /**
         * Counts a show for the given key without checking any cap, and without a callback.
         * brandAdUuid is used as the whole record key, so no placement prefix is added here.
         */
        fun recordBrandShow(brandAdUuid: String) {
            try {
                ThreadPoolManager.getInstance().execute {
                    recordShowForUuid(brandAdUuid)
                }
            } catch (e: Exception) { }
        }

        /**
         * Worker for requestAvailableList: loads the records for all keys in one query, applies
         * the same caps check as requestTsAdFliter, and posts the admitted queries in input order.
         * Empty input posts null rather than an empty list.
         */
        private fun filterAvailableAds(list: List<AdBrandQueryBean>, callback: ResultCallback<List<AdBrandQueryBean>>?) {
            if (list.isEmpty()) {
                mainHandler.post { notifyEmptyFilter(callback) }
                return
            }
            val now = System.currentTimeMillis()
            val listLength = list.size
            val uuidList = ArrayList<String>()
            for (i in 0 until listLength) {
                val item = list[i]
                val uuid = item.mddPlacementID + item.adUuid
                uuidList.add(uuid)
            }
            // query from db
            val allLimitList = AdBrandCache.getInstance().findAllByKeys(uuidList)
            // Unlike requestTsAdFliter, this collects the admitted query beans themselves rather
            // than their UUIDs.
            val resultList = ArrayList<AdBrandQueryBean>()
            // check ad show
            if (allLimitList != null && !allLimitList.isEmpty()) {
                for (i in 0 until listLength) {
                    val adSourceItem = list[i]
                    val dayLimit = adSourceItem.memberExhibitionBudgetDay
                    val hourLimit = adSourceItem.memberExhibitionBudgetHour
                    val secLimit = adSourceItem.memberExhibitionBudgetSecond
                    if (dayLimit != null && dayLimit == 0)
                        continue
                    if (hourLimit != null && hourLimit == 0)
                        continue
                    // find stays false when no record matches this ad's key, and that ad is then
                    // admitted as never shown.
                    var find = false
                    val size = allLimitList.size
                    for (j in 0 until size) {
                        val limit = allLimitList[j]
                        val key = adSourceItem.mddPlacementID + adSourceItem.adUuid
                        if (!TextUtils.equals(limit.uuid, key)) {
                            continue
                        }
                        find = true
                        // check day config
                        if (!DateUtils2.isSameDay(now, limit.lastShowTime)) {
                            limit.dayTime = 0
                            limit.hourTime = 0
                        }
                        // check hour config
                        if (!DateUtils2.isSameHour(now, limit.lastShowTime)) {
                            limit.hourTime = 0
                        }
                        val lastShowFrequencyTime = now - limit.lastShowTime
                        // Same blocking test as in requestTsAdFliter; the counter resets just
                        // above affect only these loaded objects, since this path never calls
                        // update.
                        if (dayLimit != null && limit.dayTime >= dayLimit
                            || hourLimit != null && limit.hourTime >= hourLimit
                            || secLimit != null && lastShowFrequencyTime <= secLimit * 1000) {
                        } else {
                            resultList.add(adSourceItem)
                        }
                        break
                    }
                    if (!find) {
                        resultList.add(adSourceItem)
                    }
                }
            } else {
                // db empty, all can show
                for (i in 0 until listLength) {
                    val adSourceItem = list[i]
                    val dayLimit = adSourceItem.memberExhibitionBudgetDay
                    val hourLimit = adSourceItem.memberExhibitionBudgetHour
                    if (dayLimit != null && dayLimit == 0)
                        continue
                    if (hourLimit != null && hourLimit == 0)
                        continue
                    resultList.add(adSourceItem)
                }
            }
            // resultList is handed to the main-thread callback, and the worker does not touch it
            // after posting.
            mainHandler.post { notifyFilteredResult(callback, resultList) }
        }

        /**
         * Worker for requestSingleAd; it is locked because it reads a record and then inserts or
         * updates it.
         */
        @Synchronized
        private fun evaluateSingleAd(adBrandQueryBean: AdBrandQueryBean, callback: ResultCallback<Boolean>?) {
            val adUuid = adBrandQueryBean.adUuid
            val placementId = adBrandQueryBean.mddPlacementID
            val dayLimit = adBrandQueryBean.memberExhibitionBudgetDay
            val hourLimit = adBrandQueryBean.memberExhibitionBudgetHour
            val secLimit = adBrandQueryBean.memberExhibitionBudgetSecond
            // The record key is placement then UUID, concatenated; for example, placement
            // "VOD_PRE_AD" and UUID "u1" give "VOD_PRE_ADu1".
            val key = placementId + adUuid
            val dao = AdBrandCache.getInstance()
            val record = dao.findByKey(key)
            val now = System.currentTimeMillis()
            // No record means the ad has never been counted, so only the zero budgets can block it
            // and the interval cap does not apply.
            if (null == record) {
                if (dayLimit != null && dayLimit == 0) {
                    mainHandler.post { notifyDayLimitReached(callback) }
                    return
                }
                if (hourLimit != null && hourLimit == 0) {
                    mainHandler.post { notifyHourLimitReached(callback) }
                    return
                }
                // The first show starts both counters at 1 and stamps updateTime, which
                // removeExpiredRecords later compares against.
                val newRecord = AdBrandLimitBean()
                newRecord.uuid = placementId + adUuid
                newRecord.updateTime = now
                newRecord.dayTime = 1
                newRecord.hourTime = 1
                newRecord.lastShowTime = now
                dao.insert(newRecord)
                mainHandler.post { notifyNewRecordShown(newRecord, callback) }
            } else {
                // check day config
                if (!DateUtils2.isSameDay(now, record.lastShowTime)) {
                    // These are the same resets as on the filter paths, but here they are
                    // persisted by the update below when the ad passes; when it is blocked, the
                    // record is not written.
                    record.dayTime = 0
                    record.hourTime = 0
                }
                // check hour config
                if (!DateUtils2.isSameHour(now, record.lastShowTime)) {
                    record.hourTime = 0
                }
                val lastShowFrequencyTime = now - record.lastShowTime
                // Caps are tested in the order day, hour, interval, and the first one hit decides
                // which false-result helper is posted.
                if (dayLimit != null && record.dayTime >= dayLimit) {
                    mainHandler.post { notifyDayLimitExceeded(callback) }
                    return
                }
                if (hourLimit != null && record.hourTime >= hourLimit) {
                    mainHandler.post { notifyHourLimitExceeded(callback) }
                    return
                }
                if (secLimit != null && lastShowFrequencyTime <= secLimit * 1000) {
                    mainHandler.post { notifyIntervalNotMet(callback) }
                    return
                }
                // A passing ad's counts rise from the possibly reset values. For example, a record
                // last shown yesterday with dayTime 5 ends with dayTime 1 and hourTime 1.
                record.updateTime = now
                record.dayTime += 1
                record.hourTime += 1
                record.lastShowTime = now
                dao.update(record)
                mainHandler.post { notifyUpdatedShown(record, callback) }
            }
        }

        /**
         * Worker for requestFirstAvailable: runs the same check as filterAvailableAds but stops at
         * the first admitted query in list order and posts it; nothing is written.
         */
        private fun pickFirstAvailable(list: List<AdBrandQueryBean>, callback: ResultCallback<AdBrandQueryBean>?) {
            if (list.isEmpty()) {
                mainHandler.post { notifyEmptyList(callback) }
                return
            }
            val now = System.currentTimeMillis()
            val listLength = list.size
            val uuidList = ArrayList<String>()
            for (i in 0 until listLength) {
                val item = list[i]
                val uuid = item.mddPlacementID + item.adUuid
                uuidList.add(uuid)
            }
            // query from db
            val allLimitList = AdBrandCache.getInstance().findAllByKeys(uuidList)
            // check ad show
            if (allLimitList != null && !allLimitList.isEmpty()) {
                for (i in 0 until listLength) {
                    val adSourceItem = list[i]
                    val dayLimit = adSourceItem.memberExhibitionBudgetDay
                    val hourLimit = adSourceItem.memberExhibitionBudgetHour
                    val secLimit = adSourceItem.memberExhibitionBudgetSecond
                    if (dayLimit != null && dayLimit == 0)
                        continue
                    if (hourLimit != null && hourLimit == 0)
                        continue
                    var find = false
                    val size = allLimitList.size
                    for (j in 0 until size) {
                        val limit = allLimitList[j]
                        val key = adSourceItem.mddPlacementID + adSourceItem.adUuid
                        if (!TextUtils.equals(limit.uuid, key)) {
                            continue
                        }
                        find = true
                        // check day config
                        if (!DateUtils2.isSameDay(now, limit.lastShowTime)) {
                            limit.dayTime = 0
                            limit.hourTime = 0
                        }
                        // check hour config
                        if (!DateUtils2.isSameHour(now, limit.lastShowTime)) {
                            limit.hourTime = 0
                        }
                        val lastShowFrequencyTime = now - limit.lastShowTime
                        if (dayLimit != null && limit.dayTime >= dayLimit
                            || hourLimit != null && limit.hourTime >= hourLimit
                            || secLimit != null && lastShowFrequencyTime <= secLimit * 1000) {
                        } else {
                            // An ad whose record passes its caps wins, and the method returns at
                            // once without checking later queries.
                            mainHandler.post { notifyEligibleBean(callback, adSourceItem) }
                            return
                        }
                        break
                    }
                    // An ad with no record wins too, since it has no counts to exceed.
                    if (!find) {
                        mainHandler.post { notifyNewEligible(callback, adSourceItem) }
                        return
                    }
                }
                // Reached only when every query was capped or had a zero budget.
                mainHandler.post { notifyNoneEligible(callback) }
            } else {
                // db empty, all can show
                for (i in 0 until listLength) {
                    val adSourceItem = list[i]
                    val dayLimit = adSourceItem.memberExhibitionBudgetDay
                    val hourLimit = adSourceItem.memberExhibitionBudgetHour
                    if (dayLimit != null && dayLimit == 0)
                        continue
                    if (hourLimit != null && hourLimit == 0)
                        continue
                    // With no records loaded, the first query without a zero budget wins.
                    mainHandler.post { notifyFirstAvailable(callback, adSourceItem) }
                    return
                }
                mainHandler.post { notifyNoneAvailable(callback) }
            }
        }

        /**
         * Worker for requestAndRecordFirst; it holds the companion lock across the lookup, the
         * choice and the write.
         */
        @Synchronized
        private fun pickAndRecordFirst(list: List<AdBrandQueryBean>, callback: ResultCallback<AdBrandQueryBean>?) {
            if (list.isEmpty()) {
                mainHandler.post { notifyEmptyUpdate(callback) }
                return
            }
            val now = System.currentTimeMillis()
            val listLength = list.size
            val uuidList = ArrayList<String>()
            for (i in 0 until listLength) {
                val item = list[i]
                val uuid = item.mddPlacementID + item.adUuid
                uuidList.add(uuid)
            }
            // query from db
            val dao = AdBrandCache.getInstance()
            // All candidate records come from one query taken while the lock is held.
            val allLimitList = dao.findAllByKeys(uuidList)
            // check ad show
            if (allLimitList != null && !allLimitList.isEmpty()) {
                for (i in 0 until listLength) {
                    val adSourceItem = list[i]
                    val dayLimit = adSourceItem.memberExhibitionBudgetDay
                    val hourLimit = adSourceItem.memberExhibitionBudgetHour
                    val secLimit = adSourceItem.memberExhibitionBudgetSecond
                    if (dayLimit != null && dayLimit == 0)
                        continue
                    if (hourLimit != null && hourLimit == 0)
                        continue
                    var find = false
                    val size = allLimitList.size
                    for (j in 0 until size) {
                        val limit = allLimitList[j]
                        val key = adSourceItem.mddPlacementID + adSourceItem.adUuid
                        if (!TextUtils.equals(limit.uuid, key)) {
                            continue
                        }
                        find = true
                        // check day config
                        if (!DateUtils2.isSameDay(now, limit.lastShowTime)) {
                            limit.dayTime = 0
                            limit.hourTime = 0
                        }
                        // check hour config
                        if (!DateUtils2.isSameHour(now, limit.lastShowTime)) {
                            limit.hourTime = 0
                        }
                        val lastShowFrequencyTime = now - limit.lastShowTime
                        if (dayLimit != null && limit.dayTime >= dayLimit
                            || hourLimit != null && limit.hourTime >= hourLimit
                            || secLimit != null && lastShowFrequencyTime <= secLimit * 1000) {
                        } else {
                            // The chosen existing record is bumped from its reset-adjusted counts
                            // and saved before the callback is posted. For example, hourLimit 3
                            // with hourTime 2 in the same hour leaves hourTime 3, so the next call
                            // in that hour skips this ad.
                            limit.updateTime = now
                            limit.dayTime++
                            limit.hourTime++
                            limit.lastShowTime = now
                            dao.update(limit)
                            mainHandler.post { notifyUpdatedBean(callback, adSourceItem) }
                            return
                        }
                        // find and break inner loop, then continue
                        break
                    }
                    // A query with no stored record is chosen as a new show and gets a record
                    // starting at dayTime 1 and hourTime 1.
                    if (!find) {
                        val newLimit = AdBrandLimitBean()
                        newLimit.uuid = adSourceItem.mddPlacementID + adSourceItem.adUuid
                        newLimit.updateTime = now
                        newLimit.dayTime = 1
                        newLimit.hourTime = 1
                        newLimit.lastShowTime = now
                        dao.insert(newLimit)
                        mainHandler.post { notifyCreatedBean(callback, adSourceItem) }
                        return
                    }
                }
                // No query passed, so nothing was written and the callback gets null.
                mainHandler.post { notifyNoneUpdated(callback) }
            } else {
                // db empty, all can show
                for (i in 0 until listLength) {
                    val adSourceItem = list[i]
                    val dayLimit = adSourceItem.memberExhibitionBudgetDay
                    val hourLimit = adSourceItem.memberExhibitionBudgetHour
                    if (dayLimit != null && dayLimit == 0)
                        continue
                    if (hourLimit != null && hourLimit == 0)
                        continue
                    // Same insert as the no-record branch above; the first query without a zero
                    // budget is recorded and chosen.
                    val newLimit = AdBrandLimitBean()
                    newLimit.uuid = adSourceItem.mddPlacementID + adSourceItem.adUuid
                    newLimit.updateTime = now
                    newLimit.dayTime = 1
                    newLimit.hourTime = 1
                    newLimit.lastShowTime = now
                    dao.insert(newLimit)
                    mainHandler.post { notifyRecordedFirst(callback, adSourceItem) }
                    return
                }
                mainHandler.post { notifyNoneRecorded(callback) }
            }
        }

        /**
         * Worker for recordBrandShow; it is locked so its read-then-write does not interleave with
         * the other locked methods.
         */
        @Synchronized
        private fun recordShowForUuid(brandAdUuid: String) {
            val dao = AdBrandCache.getInstance()
            val record = dao.findByKey(brandAdUuid)
            val now = System.currentTimeMillis()
            // Neither branch checks a cap; this path only counts.
            if (null == record) {
                val newRecord = AdBrandLimitBean()
                newRecord.uuid = brandAdUuid
                newRecord.updateTime = now
                newRecord.dayTime = 1
                newRecord.hourTime = 1
                newRecord.lastShowTime = now
                dao.insert(newRecord)
            } else {
                // check day config
                if (!DateUtils2.isSameDay(now, record.lastShowTime)) {
                    // The day and hour resets match the check paths, so the count written here
                    // starts fresh in a new day or hour.
                    record.dayTime = 0
                    record.hourTime = 0
                }
                // check hour config
                if (!DateUtils2.isSameHour(now, record.lastShowTime)) {
                    record.hourTime = 0
                }
                record.updateTime = now
                record.dayTime += 1
                record.hourTime += 1
                record.lastShowTime = now
                dao.update(record)
            }
        }

        /**
         * Worker for cleanExpired: loads every record and deletes each one whose updateTime is at
         * least 172800000 ms before now. A null from queryAll deletes nothing.
         */
        private fun removeExpiredRecords() {
            val allRecords = AdBrandCache.getInstance().queryAll()
            val now = System.currentTimeMillis()
            if (null != allRecords) {
                for (record in allRecords) {
                    // updateTime is set on every insert and on each counted show, so a record is
                    // kept while its ad keeps being counted.
                    if (now - record.updateTime >= 172800000L) {
                        AdBrandCache.getInstance().delete(record)
                    }
                }
            }
        }

        /**
         * The notify helpers only forward a fixed value to the callback, and their null checks let
         * callers pass no callback. The list variants pass null for empty input or a submit
         * failure, and the admitted list otherwise.
         */
        private fun notifyEmptyFilter(callback: ResultCallback<List<AdBrandQueryBean>>?) { callback?.onResult(null) }
        private fun notifyFilteredResult(callback: ResultCallback<List<AdBrandQueryBean>>?, result: List<AdBrandQueryBean>) { callback?.onResult(result) }
        private fun notifyFilterError(callback: ResultCallback<List<AdBrandQueryBean>>?) { callback?.onResult(null) }

        /**
         * The Boolean variants pass true only after a show was recorded, and false for every cap
         * hit and for a submit failure.
         */
        private fun notifyDayLimitReached(callback: ResultCallback<Boolean>?) { callback?.onResult(false) }
        private fun notifyHourLimitReached(callback: ResultCallback<Boolean>?) { callback?.onResult(false) }
        private fun notifyNewRecordShown(bean: AdBrandLimitBean, callback: ResultCallback<Boolean>?) { callback?.onResult(true) }
        private fun notifyDayLimitExceeded(callback: ResultCallback<Boolean>?) { callback?.onResult(false) }
        private fun notifyHourLimitExceeded(callback: ResultCallback<Boolean>?) { callback?.onResult(false) }
        private fun notifyIntervalNotMet(callback: ResultCallback<Boolean>?) { callback?.onResult(false) }
        private fun notifyUpdatedShown(bean: AdBrandLimitBean, callback: ResultCallback<Boolean>?) { callback?.onResult(true) }
        private fun notifySingleError(callback: ResultCallback<Boolean>?) { callback?.onResult(false) }

        /**
         * For the first-available lookups, null means empty input, no eligible query, or a submit
         * failure; a non-null value is the chosen query bean.
         */
        private fun notifyEmptyList(callback: ResultCallback<AdBrandQueryBean>?) { callback?.onResult(null) }
        private fun notifyFirstAvailable(callback: ResultCallback<AdBrandQueryBean>?, bean: AdBrandQueryBean) { callback?.onResult(bean) }
        private fun notifyNoneAvailable(callback: ResultCallback<AdBrandQueryBean>?) { callback?.onResult(null) }
        private fun notifyEligibleBean(callback: ResultCallback<AdBrandQueryBean>?, bean: AdBrandQueryBean) { callback?.onResult(bean) }
        private fun notifyNewEligible(callback: ResultCallback<AdBrandQueryBean>?, bean: AdBrandQueryBean) { callback?.onResult(bean) }
        private fun notifyNoneEligible(callback: ResultCallback<AdBrandQueryBean>?) { callback?.onResult(null) }
        private fun notifyFindError(callback: ResultCallback<AdBrandQueryBean>?) { callback?.onResult(null) }

        /**
         * Same meaning for the recording lookups, except that a non-null bean means its show has
         * already been written to AdBrandCache.
         */
        private fun notifyEmptyUpdate(callback: ResultCallback<AdBrandQueryBean>?) { callback?.onResult(null) }
        private fun notifyRecordedFirst(callback: ResultCallback<AdBrandQueryBean>?, bean: AdBrandQueryBean) { callback?.onResult(bean) }
        private fun notifyNoneRecorded(callback: ResultCallback<AdBrandQueryBean>?) { callback?.onResult(null) }
        private fun notifyUpdatedBean(callback: ResultCallback<AdBrandQueryBean>?, bean: AdBrandQueryBean) { callback?.onResult(bean) }
        private fun notifyCreatedBean(callback: ResultCallback<AdBrandQueryBean>?, bean: AdBrandQueryBean) { callback?.onResult(bean) }
        private fun notifyNoneUpdated(callback: ResultCallback<AdBrandQueryBean>?) { callback?.onResult(null) }
        private fun notifyUpdateError(callback: ResultCallback<AdBrandQueryBean>?) { callback?.onResult(null) }
    }

}
