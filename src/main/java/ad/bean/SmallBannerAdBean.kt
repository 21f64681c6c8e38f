/*
 * Two companion factories feed this bean. One gives a CmccAdModel banner fixed placeholder values
 * and the default tracking values. The other maps AdvertModel entries in order and copies each
 * entry's request log id and experiment fields. Callers read everything through the banner and
 * PlaybackState getters, and only the item position and the live flag, hot value and title have
 * setters. equals and hashCode use the same ten fields, so two beans that differ only in hot
 * value, live title or tracking values still compare equal.
 */
package ad.bean

import android.text.TextUtils
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.cmccad.CmccAdModel

/**
 * Banner bean built either from one CmccAdModel or from each entry of an AdvertModel. Position and
 * live fields stay mutable after construction; the tracking fields default to "-1", "-1", null and
 * 0.
 */
data class SmallBannerAdBean constructor(
    private val uuid: String,
    private val hideTitle: Boolean,
    private val title: String,
    private val imageUrl: String,
    private var itemPosition: Int,
    private val mddUrl: String,
    private val adResourceId: String,
    private var isLiveBanner: Boolean,
    private var targetLiveHotValue: Long,
    private var targetLiveTitle: String,
    private val requestLogId: String = "-1",
    private val experimentalGroupUuid: String? = "-1",
    private val experimentalGroupName: String? = null,
    private val dataSourceType: Int? = 0,
    private val isCmccAdBanner: Boolean = false,
    private val cmccAdModel: CmccAdModel? = null
) : PlaybackState, CmccBannerAdBean {
    override fun getUuidValue(): String {
        return uuid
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
     * Changing the position also changes equals and hashCode, because both include itemPosition.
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

    override fun isLiveBannerValue(): Boolean {
        return isLiveBanner
    }

    /**
     * The live flag is part of equality and hashing, while the hot value and live title set below
     * are not.
     */
    override fun setLiveBannerValue(isLiveBanner: Boolean) {
        this.isLiveBanner = isLiveBanner
    }

    override fun getTargetLiveHotValue(): Long {
        return targetLiveHotValue
    }

    override fun setTargetLiveHotValue(targetLiveHotValue: Long) {
        this.targetLiveHotValue = targetLiveHotValue
    }

    override fun setTargetLiveTitleValue(targetLiveTitle: String) {
        this.targetLiveTitle = targetLiveTitle
    }

    override fun getTargetLiveTitleValue(): String {
        return targetLiveTitle
    }

    override fun getRequestLogIdValue(): String {
        return requestLogId
    }

    override fun getExperimentalGroupUuidValue(): String? {
        return experimentalGroupUuid
    }

    override fun getExperimentalGroupNameValue(): String? {
        return experimentalGroupName
    }

    override fun getDataSourceTypeValue(): Int? {
        return dataSourceType
    }

    override fun isCmccAdBannerValue(): Boolean {
        return isCmccAdBanner
    }

    override fun getCmccAdModelValue(): CmccAdModel? {
        return cmccAdModel
    }

    // Equality only looks at the displayed content and the ad source, not at live stats or tracking data
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SmallBannerAdBean) {
            return false
        }
        // TextUtils.equals treats two nulls as equal; these fields are non-null, so it acts as a
        // plain content comparison.
        if (!TextUtils.equals(getUuidValue(), other.getUuidValue())) {
            return false
        }
        if (isHideTitleValue() != other.isHideTitleValue()) {
            return false
        }
        if (!TextUtils.equals(getTitle(), other.getTitle())) {
            return false
        }
        if (!TextUtils.equals(getImageUrl(), other.getImageUrl())) {
            return false
        }
        // Position and the live flag are compared here even though both can be changed after
        // construction.
        if (getItemPositionValue() != other.getItemPositionValue()) {
            return false
        }
        if (!TextUtils.equals(getMddUrlValue(), other.getMddUrlValue())) {
            return false
        }
        if (!TextUtils.equals(getAdResourceIdValue(), other.getAdResourceIdValue())) {
            return false
        }
        if (isLiveBannerValue() != other.isLiveBannerValue()) {
            return false
        }
        if (isCmccAdBannerValue() != other.isCmccAdBannerValue()) {
            return false
        }
        // The Cmcc model is compared with its own equals; banners built from AdvertModel entries
        // both carry null here and match on this step.
        return getCmccAdModelValue() == other.getCmccAdModelValue()
    }

    /**
     * Hashes exactly the ten fields that equals compares, in a fixed order, so equal beans always
     * get the same hash.
     */
    override fun hashCode(): Int {
        return listOf(
            uuid, hideTitle, title, imageUrl, itemPosition, mddUrl, adResourceId,
            isLiveBanner, isCmccAdBanner, cmccAdModel
        ).hashCode()
    }

    companion object SmallBannerFactory {
        /**
         * Produces a banner with a hidden, empty title, position 1 and empty uuid, route and
         * resource values; a null adUrl becomes an empty image URL. The tracking fields keep their
         * defaults, so dataSourceType is 0 rather than the 1 used for AdvertModel entries.
         */
        fun fromCmccAdModel(adModel: CmccAdModel): SmallBannerAdBean {
            return SmallBannerAdBean(
                uuid = "",
                hideTitle = true,
                title = "",
                imageUrl = adModel.adUrl ?: "",
                itemPosition = 1,
                mddUrl = "",
                adResourceId = "",
                isLiveBanner = false,
                targetLiveHotValue = 0,
                targetLiveTitle = "",
                isCmccAdBanner = true,
                cmccAdModel = adModel
            )
        }

        /**
         * Returns a new list, empty when internalAdverts is null or empty, otherwise one bean per
         * entry in the same order.
         */
        fun fromAdvertModel(adModel: AdvertModel): List<SmallBannerAdBean> {
            val arrayList = arrayListOf<SmallBannerAdBean>()
            if (adModel.internalAdverts == null || adModel.internalAdverts.isEmpty()) {
                return arrayList
            }
            val adsSize = adModel.internalAdverts.size

            // Positions are one-based: with three entries the beans get positions 1, 2 and 3.
            for (i in 0 until adsSize) {
                val adItem = adModel.internalAdverts[i]
                val smallBannerCfg = AdvertModel.BannerMaterial.parse(adItem.material)
                // A null parse result leaves the image URL empty instead of dropping the entry.
                val bannerImgUrl = if (smallBannerCfg != null) smallBannerCfg.value else ""
                val smallBannerExtraDataCfg =
                    AdvertModel.SmallBannerExtraData.parse(adItem.extraData)
                // Missing extra data gives an empty live title, and hotValue below falls back to 0
                // the same way.
                val targetLiveTitle = if (smallBannerExtraDataCfg == null) {
                    ""
                } else {
                    smallBannerExtraDataCfg.liveTitle ?: ""
                }
                val hotValue = smallBannerExtraDataCfg?.hotValue ?: 0
                // An entry counts as a live banner only when it has both a non-empty live title
                // and a non-zero hot value, so a title with hot value 0 stays a normal banner.
                // adResourceId and requestLogId come from the parent model, so every bean in the
                // list shares them.
                val banner = SmallBannerAdBean(
                    uuid = adItem.uuid ?: "",
                    hideTitle = false,
                    title = "",
                    imageUrl = bannerImgUrl ?: "",
                    itemPosition = i + 1,
                    mddUrl = adItem.routeUrl ?: "",
                    adResourceId = adModel.uuid ?: "",
                    isLiveBanner = targetLiveTitle.isNotEmpty() && hotValue != 0L,
                    targetLiveHotValue = hotValue,
                    targetLiveTitle = targetLiveTitle,
                    requestLogId = adModel.requestLogId,
                    experimentalGroupUuid = adItem.experimentalGroupUuid,
                    experimentalGroupName = adItem.experimentalGroupName,
                    dataSourceType = 1,
                )
                arrayList.add(banner)
            }
            return arrayList
        }
    }
}
