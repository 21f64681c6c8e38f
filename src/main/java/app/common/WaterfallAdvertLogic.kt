/*
 * Trims the waterfall stream module of a home module list to a display quota, keeping content
 * items in order and admitting advert items only when their per-day, per-hour and minimum-interval
 * exposure limits allow. processWaterfallModules finds the module, and filterWaterfallAdverts
 * collects candidates, loads stored show records from AdBrandCache in one lookup and removes
 * unselected candidates from the module's data. canShowAdvert applies the limits to each advert,
 * using keys built from the placement id and advert uuid so query beans and cached records match.
 */
package app.common

import com.veldato.maiduidui.db.entity.AdBrandLimitBean
import com.veldato.maiduidui.db.entity.AdBrandQueryBean
import com.veldato.maiduidui.http.model.ModuleCategoryModel
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel.WaterfallStreamItemAdvertModel
import cache.AdBrandCache
import app.util5.DateUtils2
object WaterfallAdvertLogic {

    const val TAG = "WaterfallAdvertDataLogicOperate"

    fun processWaterfallModules(moduleList: List<ModuleCategoryModel>) {
        // Only the first module with moduleType 39 is processed, and only when its pattern is 4.
        val waterfallModuleData = moduleList.firstOrNull { it.moduleType == 39 }
            ?: return
        
        if (!isWaterfallPattern(waterfallModuleData)) {
            return
        }
        
        filterWaterfallAdverts(waterfallModuleData)
    }

    fun isWaterfallPattern(waterfallModuleData: ModuleCategoryModel): Boolean {
        return waterfallModuleData.pattern == 4
    }

    fun filterWaterfallAdverts(model: ModuleCategoryModel) {
        model.originModuleData ?: return

        val dataList = model.getModuleDataList(WaterfallStreamItemModel::class.java)
        if (dataList.isEmpty()) return

        val showStreamItemList = mutableListOf<WaterfallStreamItemModel>()

        val adBannerBeanList = mutableListOf<AdBrandQueryBean>()
        for (streamItemModel in dataList) {
            // Type 1 items are content; type 3 items with advert data are adverts and also get a
            // query bean so their cache keys can be collected. Items of any other kind are neither
            // candidates nor removed later.
            if (streamItemModel.entrySourceType == 1) {
                showStreamItemList.add(streamItemModel)
            } else {
                val advertModel = streamItemModel.advertData
                if (streamItemModel.entrySourceType == 3 && advertModel != null) {
                    showStreamItemList.add(streamItemModel)
                    val adBannerBean = AdBrandQueryBean()
                    adBannerBean.adUuid = advertModel.advertUuid?.toString()
                    adBannerBean.mddPlacementID = "WATERFALL_ADVERT_AD_PLACEMENT_ID"
                    adBannerBeanList.add(adBannerBean)
                }
            }
        }
        
        if (showStreamItemList.isEmpty()) return

        val artificialContentQuantity = model.artificialContentQuantity
        val adBannerLimitBeanList = mutableListOf<AdBrandLimitBean>()
        val allUuids = mutableListOf<String>()
        for (i in adBannerBeanList.indices) {
            allUuids.add(buildLimitKey(adBannerBeanList[i]))
        }
        if (allUuids.size > 0) {
            // One cache query fetches the stored show records for every advert key; an advert
            // without a record is allowed by canShowAdvert.
            val adBrandLimitBeanList = AdBrandCache.getInstance().findAllByKeys(allUuids)
            adBannerLimitBeanList.addAll(adBrandLimitBeanList)
        }

        val showList = mutableListOf<WaterfallStreamItemModel>()
        // Candidates are taken in list order until artificialContentQuantity is reached: with
        // quota 3 and items C1, A1 (blocked), C2, A2, C3, the picks are C1, C2 and A2. A quota of
        // 0 or less selects nothing, so every candidate is removed.
        for (p in showStreamItemList) {
            if (p.entrySourceType == 1) {
                if (showList.size >= artificialContentQuantity) continue
                showList.add(p)

                if (showList.size >= artificialContentQuantity) break
            } else {
                val advertModel = p.advertData
                if (p.entrySourceType == 3 && advertModel != null) {
                    if (showList.size >= artificialContentQuantity) continue
                    if (canShowAdvert(advertModel, adBannerLimitBeanList)) {
                        showList.add(p)
                        if (showList.size >= artificialContentQuantity) break
                    }
                }
            }
        }

        // Drop content and advert items that were not selected for display
        val iterator = dataList.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next()
            // Only the two candidate kinds can be removed; other entries keep their place. The
            // membership test uses contains, so it relies on the item class's equals.
            if (p.entrySourceType == 1 || (p.entrySourceType == 3 && p.advertData != null)) {
                if (!showList.contains(p)) {
                    iterator.remove()
                }
            }
        }
        // The trimmed list is written back, so the module passed in is changed in place.
        model.setModuleData(dataList)
    }

    fun canShowAdvert(advertModel: WaterfallStreamItemAdvertModel, brandLimitBeanList: List<AdBrandLimitBean>): Boolean {
        val adBrandQueryBean = buildQueryBean(advertModel)
        val memberExhibitionBudgetDay = adBrandQueryBean.memberExhibitionBudgetDay
        val memberExhibitionBudgetHour = adBrandQueryBean.memberExhibitionBudgetHour
        val memberExhibitionBudgetSecond = adBrandQueryBean.memberExhibitionBudgetSecond
        
        // A day or hour budget of 0 blocks the advert outright, before any cache record is
        // consulted.
        if (memberExhibitionBudgetDay != null && memberExhibitionBudgetDay == 0) {
            return false
        }
        if (memberExhibitionBudgetHour != null && memberExhibitionBudgetHour == 0) {
            return false
        }
        
        val key = buildLimitKey(adBrandQueryBean)
        val adBrandLimitBean = brandLimitBeanList.firstOrNull { it.uuid == key } ?: return true
        
        val currentTime = System.currentTimeMillis()
        // Counters from an earlier day or hour are zeroed on the cached bean itself, which changes
        // the object in the caller's list but is not saved here.
        if (!DateUtils2.isSameDay(currentTime, adBrandLimitBean.lastShowTime)) {
            adBrandLimitBean.dayTime = 0
            adBrandLimitBean.hourTime = 0
        }
        if (!DateUtils2.isSameHour(currentTime, adBrandLimitBean.lastShowTime)) {
            adBrandLimitBean.hourTime = 0
        }
        
        // Milliseconds since the last show, compared below against the per-second budget.
        val quantity = currentTime - adBrandLimitBean.lastShowTime
        
        // -1 means no limit; buildQueryBean substitutes it for a missing budget. Example: a second
        // budget of 30 and a last show 20 s ago give 20000 <= 30000, so the advert is held back.
        if (memberExhibitionBudgetDay != null && memberExhibitionBudgetDay != -1) {
            if (adBrandLimitBean.dayTime >= memberExhibitionBudgetDay) {
                return false
            }
        }
        if (memberExhibitionBudgetHour != null && memberExhibitionBudgetHour != -1) {
            if (adBrandLimitBean.hourTime >= memberExhibitionBudgetHour) {
                return false
            }
        }
        if (memberExhibitionBudgetSecond != null && memberExhibitionBudgetSecond != -1) {
            if (quantity <= memberExhibitionBudgetSecond * 1000) {
                return false
            }
        }
        
        return true
    }

    fun buildQueryBean(advertModel: WaterfallStreamItemAdvertModel): AdBrandQueryBean {
        val adBrandQueryBean = AdBrandQueryBean()
        adBrandQueryBean.adUuid = advertModel.advertUuid?.toString()
        adBrandQueryBean.mddPlacementID = "WATERFALL_ADVERT_AD_PLACEMENT_ID"
        // Missing budgets become -1, the value canShowAdvert reads as unlimited.
        adBrandQueryBean.memberExhibitionBudgetDay = advertModel.memberExhibitionBudgetDay ?: -1
        adBrandQueryBean.memberExhibitionBudgetHour = advertModel.memberExhibitionBudgetHour ?: -1
        adBrandQueryBean.memberExhibitionBudgetSecond = advertModel.memberExhibitionBudgetSecond ?: -1
        return adBrandQueryBean
    }

    fun buildAdvertKey(advertModel: WaterfallStreamItemAdvertModel?): String {
        // Gives the same placement id plus uuid form that buildLimitKey produces for a bean built
        // by buildQueryBean.
        return "WATERFALL_ADVERT_AD_PLACEMENT_ID" + advertModel?.advertUuid?.toString()
    }

    fun buildLimitKey(model: AdBrandQueryBean): String {
        // The key used on both sides: findAllByKeys in filterWaterfallAdverts and the uuid match
        // in canShowAdvert.
        return model.mddPlacementID + model.adUuid
    }
}
