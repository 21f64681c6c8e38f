/*
 * Holds one item of a waterfall feed as parsed from JSON by Gson, together with the nested album,
 * theme, corner-mark, advert and recommendation payloads it can carry. Gson fills the constructor
 * fields. The var fields such as seq, sourceUuid and vodInfoVo, plus staggeredAdConfig and
 * adGuideStyle declared in the body, can be changed after parsing. Gson writes mddUrl under the
 * key "routeUrl" and also accepts "mddUrl" when reading. rightBottomText turns the album state
 * held in vodInfoVo into a short status string, or null when no status applies.
 */
package com.veldato.maiduidui.http.model

import ad.shortvideo.pendant.InfoFlowAdConfig
import android.content.Context
import app.playback.TimeFormatter
import com.google.gson.annotations.SerializedName
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.common.hk.TransformHKParam
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel

//瀑布流内容项
class WaterfallStreamItemModel(
    //uuid
    val uuid: Long?,
    //信息类型
    val styleType: Int,
    //标题
    @TransformHKParam
    val title: String?,
    //副标题
    @TransformHKParam
    val subtitle: String?,
    //路由url
    @SerializedName(value = "routeUrl", alternate = ["mddUrl"])
    val mddUrl: String?,
    //图片链接
    val imgUrl: String?,
    //角标设置
    val cornerMarkSetting: Int,
    //角标图片
    val cornerMark: CornerMarkModel?,
    //专辑榜单
    @TransformHKParam
    val rankData: List<VodModel>?,
    //专辑主题
    val vodThemeData: VodThemeModel?,
    //来源
    var sourceUuid: Int,
    //专辑信息
    var vodInfoVo: VodInfoModel?,
    //社区影圈图标
    var columnIcon: String?,
    var recommendData: WaterfallStreamRecommendModel?,
    // 模块编号
    val moduleUuid: String?,
    //是列表的第几个
    var seq: Int,
    var scm: String?,
    // 来源类型
    var entrySourceType: Int?,
    //广告信息
    val advertData: WaterfallStreamItemAdvertModel?,
    val rcmdId: String?,
) {
    //交错广告配置
    var staggeredAdConfig: InfoFlowAdConfig? = null

    // 广告引导面板样式，默认1
    var adGuideStyle: Int = 1

    /**
     * One album entry. Both rankData and VodThemeModel.vodList hold lists of it, and as a data
     * class two entries are equal only when every field matches.
     */
    data class VodModel(
        val vodUuid: String?,
        val rcmdId: String?,
        @TransformHKParam
        val name: String?,
        val totalNum: Int,
        val cornerImage: String?,
        val coverImage: String?,
        val sideImage: String?,
        val downImage: String?,
        @TransformHKParam
        val introduction: String?,
        val uuid: String?,
        val vodType: Int,
    )

    /**
     * Album state read by rightBottomText: informationType selects the case, totalNum feeds state
     * 0, topNewNum feeds state 1 and duration feeds state 3. The other fields are not read
     * anywhere in this class.
     */
    data class VodInfoModel(
        // 第几集
        var num: Int = 0,
        // 专辑数量
        var totalNum: Int = -1,
        // 专辑还是电影
        var vodType: Int,
        // 竖版
        var coverImage: String?,
        var name: String?,
        // 分享图
        var downImage: String?,
        // 更新集数
        var updateNum: Int = -1,
        // 跟新专辑数
        var topNewNum: Int = -1,
        var uuid: String?,
        // 侧面图
        var sideImage: String?,
        // 专辑状态, -1：专辑下架，0：完结，1：更新，2：即将上线，3：显示时长
        var informationType: Int?,
        // 时长
        var duration: Int = 0,
        // 角标图
        var cornerImage: String?,
        // 拥有者
        var ownerMemberInfo: MemberInfoModel?
    )

    /**
     * A themed group of albums whose vodList reuses the same VodModel entries that rankData holds.
     */
    data class VodThemeModel(
        val uuid: String?,
        val name: String?,
        val deliveryStyle: Int,
        val vodList: List<VodModel>?,
    )

    /**
     * Corner mark held by cornerMark, with an image link and a name.
     */
    data class CornerMarkModel(
        val imgUrl: String?,
        val name: String?,
    )

    /**
     * Advert placement data. requestId is marked transient, so Gson skips it both when reading and
     * when writing, and code must set it at runtime.
     */
    class WaterfallStreamItemAdvertModel(
        val positionUuid: Int?,
        val advertUuid: Int?,
        val advertName: String?,
        val positionType: Int?,
        val pageType: Int?,
        val memberExhibitionBudgetDay: Int?,
        val memberExhibitionBudgetHour: Int?,
        val memberExhibitionBudgetSecond: Int?,
        @Transient var requestId: String = ""
    )

    /**
     * Falls back to the application context when none is given. Returns null when vodInfoVo is
     * missing or informationType is null, -1 or outside 0..3. For example, informationType 1 with
     * topNewNum 12 formats episode_status_update_to with "12". State 0 uses totalNum, and state 3
     * passes duration to TimeFormatter.formatClock.
     */
    fun rightBottomText(context: Context?): String? {
        val context = context ?: MddApplication.app
        val vodInfo = vodInfoVo ?: return null
        val informationType = vodInfo.informationType
        return when {
            // -1:下架
            informationType != null && informationType == -1 -> null
            // 0:已完结
            informationType != null && informationType == 0 ->
                context.getString(R.string.episode_status_end, vodInfo.totalNum.toString())
            // 1:更新至
            informationType != null && informationType == 1 ->
                context.getString(R.string.episode_status_update_to, vodInfo.topNewNum.toString())
            // 2:即将上线
            informationType != null && informationType == 2 ->
                context.getString(R.string.episode_status_coming_soon)
            // 3:播放时长
            informationType != null && informationType == 3 ->
                TimeFormatter.formatClock(vodInfo.duration)
            else -> null
        }
    }

    /**
     * Recommendation payload. As a plain class, unlike the data classes above, it compares by
     * reference and not by field values.
     */
    class WaterfallStreamRecommendModel(
        val itemId: String?,
        val requestId: String?,
        val transData: String?,
        val resourceType: Int?,
        val resourceUuid: String?
    )
}
