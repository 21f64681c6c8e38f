/*
 * Holds one union VIP banner for display and tracking, created either through the constructor or
 * from AdvertModel entries by the companion factory. It carries the same non-live fields as the
 * small banner, and only the item position can change after construction. Because equals and
 * hashCode are not overridden, the data class compares and hashes all eleven constructor
 * properties, tracking values included.
 */
package ad.bean

import com.veldato.maiduidui.http.model.AdvertModel

/**
 * When the factory is bypassed, the tracking values default to "-1", "-1", null and 0.
 */
data class UnionVipBannerAdBean constructor(
    private val uuid: String,
    private val hideTitle: Boolean,
    private val title: String,
    private val imageUrl: String,
    private var itemPosition: Int,
    private val mddUrl: String,
    private val adResourceId: String,
    private val requestLogId: String = "-1",
    private val experimentalGroupUuid: String? = "-1",
    private val experimentalGroupName: String? = null,
    private val dataSourceType: Int? = 0
) : BannerAdBean2 {
    override fun getRequestLogIdValue(): String {
        return requestLogId
    }

    override fun getExperimentalGroupUuidValue(): String? {
        return experimentalGroupUuid
    }

    override fun getUuidValue(): String {
        return uuid
    }

    override fun getExperimentalGroupNameValue(): String? {
        return experimentalGroupName
    }

    override fun getDataSourceTypeValue(): Int? {
        return dataSourceType
    }

    override fun isHideTitleValue(): Boolean {
        return hideTitle
    }

    override fun getTitle(): String {
        return title
    }

    override fun getImageUrl(): String {
        return imageUrl
    }

    override fun getItemPositionValue(): Int {
        return itemPosition
    }

    /**
     * itemPosition is a constructor property, so setting it changes data-class equality and the
     * hash code.
     */
    fun setItemPositionValue(itemPosition: Int) {
        this.itemPosition = itemPosition
    }

    override fun getMddUrlValue(): String {
        return mddUrl
    }

    override fun getAdResourceIdValue(): String {
        return adResourceId
    }

    companion object UnionVipBannerFactory {
        /**
         * Returns an empty list for null or empty internalAdverts, otherwise one bean per entry,
         * with images parsed as UnionVipBannerMaterial rather than the small banner material.
         */
        fun fromAdvertModel(adModel: AdvertModel): List<UnionVipBannerAdBean> {
            val arrayList = arrayListOf<UnionVipBannerAdBean>()
            if (adModel.internalAdverts == null || adModel.internalAdverts.isEmpty()) {
                return arrayList
            }
            val adsSize = adModel.internalAdverts.size

            for (i in 0 until adsSize) {
                val adItem = adModel.internalAdverts[i]
                val smallBannerCfg = AdvertModel.UnionVipBannerMaterial.parse(adItem.material)
                // A null parse result leaves the image URL empty, and the entry is still added.
                val bannerImgUrl = if (smallBannerCfg != null) smallBannerCfg.value else ""
                // One-based, so the first entry gets position 1 and the fourth gets 4.
                val itemPositionValue = i + 1
                // The parent's uuid and requestLogId, and dataSourceType 1, are the same for every
                // bean in the list, while uuid, route and experiment fields come from each entry.
                val banner = UnionVipBannerAdBean(
                    uuid = adItem.uuid ?: "",
                    hideTitle = false,
                    title = "",
                    imageUrl = bannerImgUrl ?: "",
                    itemPosition = itemPositionValue,
                    mddUrl = adItem.routeUrl ?: "",
                    adResourceId = adModel.uuid ?: "",
                    requestLogId = adModel.requestLogId,
                    experimentalGroupUuid = adItem.experimentalGroupUuid,
                    experimentalGroupName = adItem.experimentalGroupName,
                    dataSourceType = 1
                )
                arrayList.add(banner)
            }
            return arrayList
        }
    }
}
