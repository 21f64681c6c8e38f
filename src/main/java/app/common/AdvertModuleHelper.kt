/*
 * Fills advert content into module categories whose moduleType is 21 or 40 and whose pattern is
 * PATTERN_SINGLE or PATTERN_POSITION. hasAdvertModule tests whether any such module exists,
 * buildAdvertParam turns those modules into one advert request, and fillAdverts writes the
 * returned adverts back into them. Module type 21 pairs with advert positionType 22 and builds
 * banner models; type 40 pairs with positionType 23 and builds small-icon models. A
 * ModuleAdvertSource chosen by pattern does the building: the single source returns the advert
 * models alone, and the position source inserts them into the module's existing list.
 */
package app.common

import ad.sdk.AdDeviceHelper
import app.network.Resource
import com.tencent.ttpic.util.GsonUtils
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.http.model.ModuleCategoryModel
import com.veldato.maiduidui.http.model.MultiBannerModel
import com.veldato.maiduidui.http.model.SmallIconModuleModel
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam

class AdvertModuleHelper {
    /**
     * Only PATTERN_SINGLE and PATTERN_POSITION are handled by the methods below; modules with any
     * other pattern are skipped.
     */
    companion object {
        const val PATTERN_SINGLE = 2
        const val PATTERN_POSITION = 3
        const val PATTERN_RESERVED = 4
    }

    /**
     * Uses the same filter as buildAdvertParam, so true means that request will carry at least one
     * uuid. A null resource, null data or empty list gives false.
     */
    fun hasAdvertModule(listResource: Resource<List<ModuleCategoryModel>>?): Boolean {
        val moduleCategoryModelList = listResource?.data ?: return false
        if (moduleCategoryModelList.isEmpty()) {
            return false
        }
        val moduleCategoryModelSize = moduleCategoryModelList.size
        for (i in 0 until moduleCategoryModelSize) {
            val categoryModel = moduleCategoryModelList[i]
            if ((categoryModel.moduleType == 21 || categoryModel.moduleType == 40) &&
                (categoryModel.pattern == PATTERN_SINGLE || categoryModel.pattern == PATTERN_POSITION)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Other module types, and type 21/40 modules with an unhandled pattern, keep their data. For
     * the rest, whatever buildModuleData returns, null included, is passed to setModuleData.
     */
    fun fillAdverts(moduleCategoryModels: List<ModuleCategoryModel>, adverts: List<AdvertModel>?) {
        for (moduleCategoryModel in moduleCategoryModels) {
            if (moduleCategoryModel.moduleType != 21 &&
                moduleCategoryModel.moduleType != 40
            ) {
                continue
            }
            val moduleAdvertSource = when (moduleCategoryModel.pattern) {
                PATTERN_SINGLE -> SingleAdvertSource(moduleCategoryModel, adverts)
                PATTERN_POSITION -> PositionAdvertSource(moduleCategoryModel, adverts, moduleCategoryModel.positionList)
                else -> null
            }
            moduleAdvertSource?.let { moduleCategoryModel.setModuleData(moduleAdvertSource.buildModuleData(moduleCategoryModel.moduleType)) }
        }
    }

    /**
     * Page type 16 is always set. Position types and request data are set only when at least one
     * module qualifies, so with none the param carries only the page type.
     */
    fun buildAdvertParam(moduleCategoryModelList: List<ModuleCategoryModel>): GetFirstPartAdListParam {
        val getFirstPartAdListParam = GetFirstPartAdListParam()
        getFirstPartAdListParam.setPageType(16)
        val requestDataParam = GetFirstPartAdListParam.RequestDataParam()
        // These two lists grow in step, so the position type at index n belongs to the uuid at
        // index n.
        val mutableModuleUuid: ArrayList<String> = ArrayList()
        val mutablePositionType: MutableList<Int> = ArrayList()
        val moduleCategoryModelSize = moduleCategoryModelList.size
        for (i in 0 until moduleCategoryModelSize) {
            val categoryModel = moduleCategoryModelList[i]
            if (categoryModel.pattern != PATTERN_SINGLE && categoryModel.pattern != PATTERN_POSITION) {
                continue
            }
            if (categoryModel.moduleType == 21) {
                mutableModuleUuid.add(categoryModel.uuid)
                mutablePositionType.add(22)
            } else if (categoryModel.moduleType == 40) {
                mutableModuleUuid.add(categoryModel.uuid)
                mutablePositionType.add(23)
            }
        }
        if (mutableModuleUuid.isNotEmpty()) {
            getFirstPartAdListParam.setPositionTypes(mutablePositionType)
            requestDataParam.moduleUuids = mutableModuleUuid
            getFirstPartAdListParam.setRequestData(GsonUtils.obj2Json(requestDataParam))
        }
        return getFirstPartAdListParam
    }

    /**
     * Turns one module and the fetched adverts into that module's new data; fillAdverts picks the
     * implementation by the module's pattern.
     */
    interface ModuleAdvertSource {
        var module: ModuleCategoryModel?
        var adverts: List<AdvertModel>?

        fun buildModuleData(moduleType: Int): Any?
    }

    class SingleAdvertSource(override var module: ModuleCategoryModel?, override var adverts: List<AdvertModel>?) : ModuleAdvertSource {
        /**
         * Walks the adverts in order, stamping each with one shared request log id, and returns
         * the models built from the first advert whose positionType matches the module type (22
         * with 21, 23 with 40). Adverts after that match are not stamped. Null adverts, an empty
         * list or no match returns null.
         */
        override fun buildModuleData(moduleType: Int): Any? {
            adverts?.let {
                if (it.isNotEmpty()) {
                    val requestLogId = AdDeviceHelper.buildDeviceTag()
                    val advertModelSize = it.size
                    for (i in 0 until advertModelSize) {
                        val advertModel = it[i]
                        advertModel.requestLogId = requestLogId
                        if (advertModel.positionType == 22 && moduleType == 21) {
                            return ModuleDataBuilder.buildMultiBannerModels(module?.uuid, advertModel)
                        } else if (advertModel.positionType == 23 && moduleType == 40) {
                            return ModuleDataBuilder.buildSmallIconModels(module?.uuid, advertModel)
                        }
                    }
                }
            }
            return null
        }
    }

    class PositionAdvertSource(override var module: ModuleCategoryModel?, override var adverts: List<AdvertModel>?, val positionList: List<Int>?) : ModuleAdvertSource {
        override fun buildModuleData(moduleType: Int): Any? {
            // Without adverts or configured positions the module keeps its original data.
            if (adverts == null || adverts?.isNotEmpty() != true) {
                return module?.originModuleData
            }
            if (positionList?.isNotEmpty() != true) {
                return module?.originModuleData
            }
            // Ascending order matters because each insert shifts later items, so every position is
            // an index in the final list. Example: original [A,B,C], positions [3,1], adverts
            // [X,Y]; position 1 puts X at index 0 giving [X,A,B,C], then position 3 puts Y at
            // index 2 giving [X,A,Y,B,C].
            val positionList = this.positionList?.sorted()
            positionList?.let { sortedPositionList ->
                adverts?.let {
                    val requestLogId = AdDeviceHelper.buildDeviceTag()
                    val advertModelSize = it.size
                    // Only the first advert matching the module type is used; if none matches, the
                    // original data is returned at the end.
                    for (i in 0 until advertModelSize) {
                        val advertModel = it[i]
                        advertModel.requestLogId = requestLogId
                        if (advertModel.positionType == 22 && moduleType == 21) {
                            // This list takes the inserts directly and is itself returned as the
                            // new module data.
                            val originBannerModelList = module?.getModuleDataList(MultiBannerModel::class.java)
                            if (originBannerModelList.isNullOrEmpty()) {
                                return module?.originModuleData
                            }
                            val advertBannerModules = ModuleDataBuilder.buildMultiBannerModels(module?.uuid, advertModel)
                            if (advertBannerModules.isNullOrEmpty()) {
                                return module?.originModuleData
                            }
                            var advertPosition = 0
                            for (i in sortedPositionList) {
                                //position配置从1开始，list下标从0开始
                                val position = i - 1
                                // Position size+1 appends; anything higher has no valid index, so
                                // insertion stops and the list is returned with the inserts made
                                // so far.
                                if (i > originBannerModelList.size + 1) {
                                    return originBannerModelList
                                }
                                // When adverts run out before positions do, the remaining
                                // positions are ignored.
                                if (advertPosition >= advertBannerModules.size) {
                                    return originBannerModelList
                                }
                                originBannerModelList.add(
                                    if (position < 0) {
                                        0
                                    } else {
                                        position
                                    },
                                    advertBannerModules[advertPosition]
                                )
                                advertPosition++
                            }
                            return originBannerModelList
                        } else if (advertModel.positionType == 23 && moduleType == 40) {
                            // Same insertion steps as the banner branch, applied to small-icon
                            // models.
                            val originSmallIconModelList = module?.getModuleDataList(SmallIconModuleModel::class.java)
                            if (originSmallIconModelList.isNullOrEmpty()) {
                                return module?.originModuleData
                            }
                            val advertSmallIconModules = ModuleDataBuilder.buildSmallIconModels(module?.uuid, advertModel)
                            if (advertSmallIconModules.isNullOrEmpty()) {
                                return module?.originModuleData
                            }
                            var advertPosition = 0
                            for (i in sortedPositionList) {
                                //position配置从1开始，list下标从0开始
                                val position = i - 1
                                if (i > originSmallIconModelList.size + 1) {
                                    return originSmallIconModelList
                                }
                                if (advertPosition >= advertSmallIconModules.size) {
                                    return originSmallIconModelList
                                }
                                originSmallIconModelList.add(
                                    if (position < 0) {
                                        0
                                    } else {
                                        position
                                    },
                                    advertSmallIconModules[advertPosition]
                                )
                                advertPosition++
                            }
                            return originSmallIconModelList
                        }
                    }
                }
            }
            return module?.originModuleData
        }
    }
}
