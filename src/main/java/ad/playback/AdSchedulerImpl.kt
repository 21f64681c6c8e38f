/*
 * Decides which ad, if any, to show at a given playback second. It matches that second against
 * time-link start points, then picks among the internal ads and the budget-limited external brand
 * ads that the link names. Reading filteredLabelTimeLinks rebuilds the spaced-out list that
 * requestAdForPoint searches, and it also wipes the record of shown points, so it must be read
 * before requests and not between them. Repeat and count limits come only from recordShown, which
 * the caller invokes once an ad is shown; requestAdForPoint records nothing itself.
 */
package ad.playback

import com.veldato.maiduidui.db.entity.AdBrandQueryBean
import com.veldato.maiduidui.http.model.AdvertModel
import app.common.AdLimitManager
import ad.ui.ResultCallback

/**
 * Both limits default to Int.MAX_VALUE. That means no cap on shown ads, and the gap check keeps
 * only the earliest link.
 */
class AdSchedulerImpl(
    override var maxAdShowCount: Int = Int.MAX_VALUE,
    override var minProgressLimit: Int = Int.MAX_VALUE,
    override var originalInternalAdverts: List<AdvertModel.AdvertsItemModel>? = null,
    override var originalExternalAdverts: List<AdvertModel.AdvertsItemModel>? = null,
    override var originalLabelTimeLinks: List<AdvertModel.LabelTimeLink>? = null
) : AdScheduler {

    private val shownStartPoints = mutableListOf<Int>()
    private val matchedExternalAds = ArrayList<AdvertModel.AdvertsItemModel>()
    private val matchedInternalAds = ArrayList<AdvertModel.AdvertsItemModel>()
    private val _filteredLabelTimeLinks = ArrayList<AdvertModel.LabelTimeLink>()

    override val filteredLabelTimeLinks: List<AdvertModel.LabelTimeLink>
        get() {
            shownStartPoints.clear()
            _filteredLabelTimeLinks.clear()

            val links = originalLabelTimeLinks ?: return _filteredLabelTimeLinks
            if (links.isEmpty()) return _filteredLabelTimeLinks

            val sorted = links.sortedBy { it.startPoint }
            for (i in sorted.indices) {
                // Skip ads that are too close to the previous one
                if (i != 0 && sorted[i].startPoint - _filteredLabelTimeLinks.last().startPoint < minProgressLimit.toLong() * 60) {
                    continue
                }
                _filteredLabelTimeLinks.add(sorted[i])
            }

            return _filteredLabelTimeLinks
        }

    override fun clear() {
        shownStartPoints.clear()
        matchedExternalAds.clear()
        matchedInternalAds.clear()
        _filteredLabelTimeLinks.clear()
    }

    override fun requestAdForPoint(point: Int, callback: ResultCallback<AdvertModel.AdvertsItemModel>?) {
        // Find the matching time-link for this playback second
        val matchedLink = _filteredLabelTimeLinks.firstOrNull { point == it.startPoint } ?: return

        // Already shown at this start point
        if (shownStartPoints.contains(matchedLink.startPoint)) return

        // Max ad count reached
        if (shownStartPoints.size >= maxAdShowCount) return

        val provideUuids = matchedLink.provideUuids
        if (provideUuids.isNullOrEmpty()) return

        // Match provideUuids against the available ad pools
        matchedExternalAds.clear()
        matchedInternalAds.clear()
        // Each provided uuid can match at most one ad in each pool, so a uuid found in both pools
        // lands in both lists; uuids with no match are ignored.
        for (uuid in provideUuids) {
            originalInternalAdverts?.find { uuid == it.uuid }?.let { matchedInternalAds.add(it) }
            originalExternalAdverts?.find { uuid == it.uuid }?.let { matchedExternalAds.add(it) }
        }

        when {
            // There are three cases. With no external matches, a random internal ad is delivered,
            // or nothing at all. With only external matches, the brand-limit query runs and
            // deliverAd drops a null answer. With both, the query runs and a random internal ad is
            // the fallback.
            matchedExternalAds.isEmpty() -> {
                if (matchedInternalAds.isNotEmpty()) {
                    matchedInternalAds.shuffle()
                    callback?.onResult(matchedInternalAds[0])
                }
            }
            matchedInternalAds.isEmpty() -> {
                queryBrandAds { model -> deliverAd(callback, model) }
            }
            else -> {
                // The internal matches are copied because the shared list is cleared at the start
                // of the next request, while this answer may arrive later.
                val internalAds = ArrayList(matchedInternalAds)
                queryBrandAds(object : ResultCallback<AdvertModel.AdvertsItemModel> {
                    override fun onResult(model: AdvertModel.AdvertsItemModel?) {
                        if (model != null) {
                            callback?.onResult(model)
                        } else {
                            // External pool miss, fall back to internal pool
                            internalAds.shuffle()
                            callback?.onResult(internalAds[0])
                        }
                    }
                })
            }
        }
    }

    override fun recordShown(point: Int, model: AdvertModel.AdvertsItemModel?) {
        // The point is added even if it is already present, and the list size counts every call
        // against maxAdShowCount.
        shownStartPoints.add(point)
        // Record the shown ad with the limit manager (advertType == 1 only)
        if (model != null && model.advertType == 1) {
            AdLimitManager.recordBrandShow("VOD_SUS_AD" + model.uuid)
        }
    }

    // ---- Internal helpers ----

    private fun queryBrandAds(callback: ResultCallback<AdvertModel.AdvertsItemModel>) {
        // With no external matches, the callback is never called.
        if (matchedExternalAds.isNotEmpty()) {
            val queryList = ArrayList<AdBrandQueryBean>()
            for (model in matchedExternalAds) {
                val bean = AdBrandQueryBean()
                bean.adUuid = model.uuid
                bean.mddPlacementID = "VOD_SUS_AD"
                bean.memberExhibitionBudgetDay = model.memberExhibitionBudgetDay
                bean.memberExhibitionBudgetHour = model.memberExhibitionBudgetHour
                bean.memberExhibitionBudgetSecond = model.memberExhibitionBudgetSecond
                queryList.add(bean)
            }
            AdLimitManager.requestAvailableList(queryList, object : ResultCallback<List<AdBrandQueryBean>> {
                override fun onResult(pageModel: List<AdBrandQueryBean>?) {
                    // A null or empty answer from AdLimitManager is passed on as null, which the
                    // caller treats as no external ad.
                    if (pageModel == null) {
                        callback.onResult(null)
                        return
                    }
                    if (pageModel.isEmpty()) {
                        callback.onResult(null)
                        return
                    }
                    val matched = ArrayList<AdvertModel.AdvertsItemModel>()
                    // Matches follow the order of the returned list. A uuid returned twice is
                    // added twice, so it is twice as likely to be picked after the shuffle.
                    for (brand in pageModel) {
                        for (ad in matchedExternalAds) {
                            if (brand.adUuid == ad.uuid) {
                                matched.add(ad)
                                break
                            }
                        }
                    }
                    if (matched.isNotEmpty()) {
                        matched.shuffle()
                        callback.onResult(matched[0])
                    } else {
                        callback.onResult(null)
                    }
                }
            })
        }
    }

    private fun deliverAd(callback: ResultCallback<AdvertModel.AdvertsItemModel>?, model: AdvertModel.AdvertsItemModel?) {
        if (model != null && callback != null) {
            callback.onResult(model)
        }
    }
}
