/*
 * Describes the internal ad shown in search history. It carries the same fields as a banner entry,
 * plus advertType and spreadType. parseSearchHistoryAd builds at most one such bean from an
 * AdvertModel, using only its first internal advert. The resource id and request log id come from
 * the model itself.
 */
package ad.bean

import com.veldato.maiduidui.http.model.AdvertModel

data class SearchHistoryInternalAdBean(
    override val uuid: String,// 广告uuid
    override val hideTitle: Boolean,//是否隐藏广告标题
    override val title: String,//广告标题
    override val imageUrl: String,//图片链接
    override var itemPosition: Int,//位置
    override val mddUrl: String,//mdd链接
    override val adResourceId: String,//广告资源id
    override val requestLogId: String = "-1",//接口请求唯一标识
    val advertType: Int = 0,  //内部广告类型
    val spreadType: Int = 0,//投放类型
    override val experimentalGroupUuid: String? = "-1",//实验组uuid
    override val experimentalGroupName: String? = null, //实验组名称
    override val dataSourceType: Int? = 0,//数据来源
):BannerAdBean2 {

    companion object{
        fun parseSearchHistoryAd(adModel:AdvertModel):SearchHistoryInternalAdBean?{

            // Returns null when internalAdverts is null or empty. When there are several adverts,
            // all after the first are ignored.
            return adModel.internalAdverts?.takeIf { it.isNotEmpty() }?.let {
                val itemModel = it[0]
                // The image sits one level deeper than in a banner, in the material's image field.
                // If parsing fails, or the image or its value is missing, imageUrl becomes an
                // empty string.
                val image = AdvertModel.SearchHistoryInternalAdMaterial.parse(itemModel.material)?.image?.value
                // itemPosition is fixed at 1, and dataSourceType is set to 1 instead of the
                // default 0.
                SearchHistoryInternalAdBean(
                    uuid =   itemModel.uuid ?: "",
                    hideTitle = false,
                    title = "",
                    imageUrl = image ?: "",
                    itemPosition = 1,//搜索历史默认位置是1
                    mddUrl = itemModel.routeUrl ?: "",
                    adResourceId =  adModel.uuid ?: "" ,
                    requestLogId = adModel.requestLogId,
                    advertType = itemModel.advertType,
                    spreadType = itemModel.spreadType,
                    experimentalGroupUuid = itemModel.experimentalGroupUuid,
                    experimentalGroupName = itemModel.experimentalGroupName,
                    dataSourceType = 1,
                )
            }
        }
    }

}
