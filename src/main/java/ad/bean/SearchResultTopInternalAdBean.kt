/*
 * Builds a banner ad bean from the first internal advert of an AdvertModel. The advert's material
 * is parsed for its banner image, and its route and ids are copied over. Ad-level ids come from
 * the model itself. Title, title visibility and position are fixed values.
 */
package ad.bean

import com.veldato.maiduidui.http.model.AdvertModel

data class SearchResultTopInternalAdBean(
    override val uuid: String,
    override val hideTitle: Boolean,
    override val title: String,
    override val imageUrl: String,
    override var itemPosition: Int,
    override val mddUrl: String,
    override val adResourceId: String,
    override val requestLogId: String = "-1",
    val advertType:Int = 0,
    val spreadType:Int = 0,
    override val experimentalGroupUuid: String? = "-1",
    override val experimentalGroupName: String? = null,
    override val dataSourceType: Int? = 0,
) : BannerAdBean2 {
    companion object Factory {
        fun fromAdvertModel(adModel: AdvertModel): SearchResultTopInternalAdBean? {
            // With no internal adverts, the factory returns null and no bean is built.
            if (adModel.getInternalAdverts().isNullOrEmpty()) {
                return null
            }
            // Only the first internal advert is used; the rest are ignored.
            val adItem = adModel.getInternalAdverts()[0]
            // Parsing may yield null, in which case imageUrl falls back to an empty string.
            val adMaterial = AdvertModel.SearchResultTopInternalAdMaterial.parse(adItem.getMaterial())
            // Missing string ids become empty strings, and dataSourceType is set to 1 rather than
            // the constructor default of 0.
            return SearchResultTopInternalAdBean(
                uuid = adItem.getUuid() ?: "",
                hideTitle = false,
                title = "",
                itemPosition = 1,
                imageUrl = adMaterial?.bannerImage?.value ?: "",
                mddUrl = adItem.getRouteUrl() ?: "",
                adResourceId = adModel.getUuid() ?: "",
                requestLogId = adModel.getRequestLogId(),
                advertType = adItem.getAdvertType(),
                spreadType = adItem.getSpreadType(),
                experimentalGroupUuid = adItem.getExperimentalGroupUuid(),
                experimentalGroupName = adItem.getExperimentalGroupName(),
                dataSourceType = 1
            )
        }
    }
}
