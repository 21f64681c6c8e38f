/*
 * Describes one banner ad entry for a list of banners. parseBannerAds builds these entries from an
 * AdvertModel, one entry per internal advert, in the model's order. Each entry takes its image
 * from the advert's parsed BannerMaterial. The resource id and request log id come from the
 * enclosing model, so every entry from one call shares them.
 */
package ad.bean

import com.veldato.maiduidui.http.model.AdvertModel

data class BannerAdBean(
    override  val uuid: String,
    override val hideTitle: Boolean,
    override val title: String,
    override val imageUrl: String,
    override  var itemPosition: Int,
    override val mddUrl: String,
    override  val adResourceId: String,
    override val requestLogId: String  = "-1", // 请求日志 id，默认 -1
    override val experimentalGroupUuid: String? =  "-1", // 实验组 uuid，默认 -1
    override val experimentalGroupName: String? = null, // 实验组名称
    override val dataSourceType:Int? = 0 , // 数据来源

):BannerAdBean2 {



    companion object{
        fun parseBannerAds(adModel:AdvertModel):List<BannerAdBean>{
            val bannerAdList:MutableList<BannerAdBean> = mutableListOf()
            // If internalAdverts is null or empty, the method returns an empty list and never
            // returns null.
            adModel.internalAdverts?.takeIf { it.isNotEmpty() }?.let {
                val size = it.size
                for (index in 0 until size) {
                    val itemModel = it[index]
                    // The image URL is an empty string when the material does not parse or has no
                    // value.
                    val image = AdvertModel.BannerMaterial.parse(itemModel.material)?.value ?: ""
                    // Positions start at 1, so the advert at index 2 gets itemPosition 3. Title is
                    // always blank, and dataSourceType is set to 1 instead of the default 0.
                    bannerAdList.add(
                        BannerAdBean(
                            uuid =   itemModel.uuid ?: "",
                            hideTitle = false,
                            title = "",
                            imageUrl = image,
                            itemPosition = index+1,
                            mddUrl = itemModel.routeUrl ?: "",
                            adResourceId = adModel.uuid ?: "" ,
                            requestLogId = adModel.requestLogId,
                            experimentalGroupUuid = itemModel.experimentalGroupUuid,
                            experimentalGroupName = itemModel.experimentalGroupName,
                            dataSourceType = 1,
                        )
                    )
                }
            }
            return bannerAdList
        }
    }


}
