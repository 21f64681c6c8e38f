package app.product

import com.veldato.maiduidui.model.bean.Bean

/**
 * 广告实体类
 */
class AdItem(
    var uuid: String = "",
    var goodsUrl: String = "",
    var mddUrl: String = "",
    var productLocation: Int = -1,
    var advertType: Int = -1,
    var spreadType: Int = -1,
    var adRequestLogId: String = "",
    var experimentalGroupUuid: String = "",
    var experimentalGroupName: String = "",
    var isInserted: Boolean = false,
    var adResourceId: String = "",
    var itemPosition: Int = -1
) : Bean
