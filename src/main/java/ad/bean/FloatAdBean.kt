/*
 * Models a floating advert with a long (open) and a short (retracted) image, and builds one from
 * an AdvertModel. fromAdvert takes the first external advert, or else the first internal one. It
 * parses that advert's material for the two images and the close type, and copies the exhibition
 * budgets from the advert. Resource id, page type and request log id come from the enclosing
 * model.
 */
package ad.bean

import com.veldato.maiduidui.http.model.AdvertModel

data class FloatAdBean(
        val uuid: String,
        var mddUrl: String,
        var longImageUuid: String,
        var longImageUrl: String,
        var shortImageUuid: String,
        var shortImageUrl: String,
        val closeType: Int,
        val memberExhibitionBudgetDay: Int?,
        val memberExhibitionBudgetHour: Int?,
        val memberExhibitionBudgetSecond: Int?,
        val resourceId: String,
        var pageType: Int?,
        var requestLogId: String = "-1"
) {
    /**
     * Declared in the class body, so this and experimentalGroupName are left out of the data
     * class's equals, hashCode, copy and toString.
     */
    var experimentalGroupUuid: String? = "-1"
    var experimentalGroupName: String? = null

    companion object {
        /**
         * Returns null when both advert lists are null or empty.
         */
        fun fromAdvert(adModel: AdvertModel): FloatAdBean? {
            var floatAdBean: FloatAdBean? = null
            // External adverts take precedence over internal ones
            val advert = if (!adModel.externalAdverts.isNullOrEmpty()) {
                adModel.externalAdverts?.get(0)
            } else {
                if (!adModel.internalAdverts.isNullOrEmpty()) {
                    adModel.internalAdverts?.get(0)
                } else {
                    null
                }
            }

            advert?.let {
                // If parsing yields null, every image field becomes an empty string and closeType
                // becomes 0.
                val floatAdMaterial = AdvertModel.FloatAdMaterial.parse(it.material)
                floatAdBean = FloatAdBean(
                        uuid = it.uuid,
                        mddUrl = it.routeUrl ?: "",
                        longImageUuid = floatAdMaterial?.suspensionOpenImg?.uuid ?: "",
                        longImageUrl = floatAdMaterial?.suspensionOpenImg?.value ?: "",
                        shortImageUuid = floatAdMaterial?.suspensionRetractImg?.uuid ?: "",
                        shortImageUrl = floatAdMaterial?.suspensionRetractImg?.value ?: "",
                        closeType = floatAdMaterial?.retractType ?: 0,
                        memberExhibitionBudgetDay = advert.memberExhibitionBudgetDay,
                        memberExhibitionBudgetHour = advert.memberExhibitionBudgetHour,
                        memberExhibitionBudgetSecond = advert.memberExhibitionBudgetSecond,
                        resourceId = adModel.uuid ?: "",
                        pageType = adModel.pageType,
                        requestLogId = adModel.requestLogId
                ).apply {
                    // Here "it" is the chosen advert, and its value always replaces the "-1"
                    // default.
                    experimentalGroupUuid = it.experimentalGroupUuid
                    experimentalGroupName = it.experimentalGroupName
                }
            }

            return floatAdBean
        }
    }
}
