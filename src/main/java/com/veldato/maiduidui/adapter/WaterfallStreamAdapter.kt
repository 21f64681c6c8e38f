/*
 * Binds a mixed list of waterfall feed items (section titles, horizontal and vertical video cards,
 * rank boards, theme boards, ads and a no-more-data footer) into a staggered two-column grid. Each
 * item's styleType is also its view type, so getItemViewType, getLayoutRes, createBaseHolder and
 * convert must all use the same codes. createBaseHolder sizes a view once when its holder is made,
 * and convert fills it with data each time it is bound. Card clicks first report to the optional
 * LogOnClickListener and then navigate through MddRouter, JumpRouter or an activity start. Ad
 * heights are worked out once in init from the column width and then reused for every ad holder.
 */
package com.veldato.maiduidui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.JumpRouter
import app.common2.DensityUtils
import app.common2.DrawableUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.StaggerModuleActivity
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel
import com.veldato.maiduidui.lib.ui.episode.EpisodeVerticalItemView
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.router.model.RouteLogInfo
import com.veldato.maiduidui.view.StaggeredInfoFlowAdView
import com.veldato.maiduidui.view.WaterfallStreamRankView
import com.veldato.maiduidui.view.WaterfallStreamThemeView
import imageutil.ShapedPlaceholderDrawable
import app.navigation.MddRouter

/**
 * hostActivity is only used here to measure the screen and convert dp values when the column width
 * is worked out.
 */
class WaterfallStreamAdapter(
    dataList: List<WaterfallStreamItemModel>, val hostActivity: BaseActivity?
) : BaseAdapter<WaterfallStreamItemModel>(dataList) {

    /**
     * 用于计算
     */
    var itemViewWidth = (DensityUtils.screenWidth(hostActivity) - DensityUtils.dp2px(hostActivity, 35f)) / 2

    /**
     * Filled once in init from itemViewWidth, and read by createBaseHolder to give ad views a
     * fixed height.
     */
    private var waterFallHorizontalAdHeight = 0f
    private var waterFallVerticalAdHeight = 0f
    private var waterFallVerticalImgHeight = 0f
    private var waterFallHorizontalImgHeight = 0f

    //用来扩展点击日志
    private var logOnClick: LogOnClickListener? = null

    /**
     * type is either the item's styleType or -10003 or -10004 for a click inside a rank or theme
     * board; for those inner clicks, position is the entry's index inside the board and extra is
     * the card's layout position.
     */
    interface LogOnClickListener {
        /**
         * 瀑布流大卡片点击日志
         */
        fun onItemClick(
            type: Int, position: Int, item: WaterfallStreamItemModel, info: RouteLogInfo? = null, extra: Int = 0
        )
    }

    /**
     * Relies on itemViewWidth being declared above, so it is already set here. Example: if the
     * width is 487 px and 56 dp is 168 px, the horizontal ad height is 487 / 1.778 + 168 ≈ 441.9,
     * and the vertical one is 487 * 1.778 + 168 ≈ 1033.9; both are truncated with toInt() when
     * used.
     */
    init {
        waterFallHorizontalAdHeight = itemViewWidth / 1.778f + DensityUtils.dp2px(hostActivity, 56f)
        waterFallVerticalAdHeight = itemViewWidth * 1.778f + DensityUtils.dp2px(hostActivity, 56f)
        waterFallVerticalImgHeight = itemViewWidth * 1.8352941f
        waterFallHorizontalImgHeight = itemViewWidth * 0.89411765f
    }

    /**
     * Chooses a binder by styleType. Any code not listed here binds nothing, so a new type needs a
     * case here and in getLayoutRes.
     */
    override fun convert(helper: BaseHolder, item: WaterfallStreamItemModel) {
        when (item.styleType) {
            // 标题
            -10000 -> {
                covertTitle(helper, item)
            }

            // 横版图片
            0 -> {
                covertHorizontalImg(helper, item)
            }

            // 竖版图片
            1 -> {
                covertVerticalImg(helper, item)
            }

            // 排行榜
            2 -> {
                covertRank(helper, item)
            }

            // 主题
            3 -> {
                covertTheme(helper, item)
            }

            // 竖版广告、横版广告
            -10002, -10001 -> {
                covertWaterfallStreamAd(helper, item)
            }

            // 没有更多数据
            -10005 -> {
                covertNoMoreData(helper, item)
            }

            else -> {}
        }
    }

    private fun covertTitle(helper: BaseHolder, item: WaterfallStreamItemModel) {
        val layout = helper.getView<RelativeLayout>(R.id.module_title_layout)
        // Reuses the existing grid params when there are any, and otherwise makes match_parent by
        // wrap_content ones, so setting full span always works and the title stretches across both
        // columns.
        var params = layout.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        if (params == null) {
            params = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        params.setFullSpan(true)
        layout.layoutParams = params
        val title = helper.getView<AppCompatTextView>(R.id.module_title_view)
        val icon = helper.getView<AppCompatImageView>(R.id.module_icon_view)
        title.text = item.title ?: ""
        // The icon is hidden for a null or empty URL, so a recycled holder does not keep the
        // previous item's icon.
        if (item.columnIcon.isNullOrEmpty()) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            ImageLoader.getInstance().loadSimple(icon.context, icon, item.columnIcon)
        }
    }

    /**
     * 横版图标
     */
    private fun covertHorizontalImg(helper: BaseHolder, item: WaterfallStreamItemModel) {
        val padding = DensityUtils.dp2px(helper.itemView.context, 8f)
        // May be null or empty (see connerImg); it is passed on as is to setCoverImageUrlSized.
        val coverImg = connerImg(item)
        val episodeView = helper.getView<EpisodeVerticalItemView>(R.id.episodeView)
        var subTitle = item.subtitle ?: ""
        var icon = ""
        var titleMaxLines = 1
        val vodInfo = item.vodInfoVo
        // vodType 为 3 时显示作者昵称和头像，标题显示两行
        if (vodInfo != null) {
            if (vodInfo.vodType == 3) {
                subTitle = vodInfo.ownerMemberInfo?.nickName ?: ""
                icon = vodInfo.ownerMemberInfo?.headimgurl ?: ""
                titleMaxLines = 2
            }
        }

        // Computed before the chain because it needs the view's context; it is shown over a
        // gradient mask at the bottom of the cover.
        val rightBottomText = item.rightBottomText(episodeView.context)
        // The whole card is set on every bind: placeholder, cover, title, line limit, subtitle
        // with icon, corner image, bottom-right text over a top-to-bottom gradient, background
        // colour and subtitle padding, so no value is left over from a recycled item.
        episodeView.setCoverDefaultImage(ShapedPlaceholderDrawable.createWithDp(episodeView.context, 8f))
            .setCoverImageUrl(item.imgUrl ?: "").setDrawRightDown(false).setDrawLeftDown(false)
            .setTitle(item.title ?: "").setTitleMaxLines(titleMaxLines).setSubTitleAndIcon(icon, subTitle)
            .setCoverImageUrlSized(
                coverImg,
                DensityUtils.dp2px(episodeView.context, 30f),
                DensityUtils.dp2px(episodeView.context, 170f)
            ).setCoverBottomRightTextAndMask(
                rightBottomText, DrawableUtil.createRoundedGradientRect(
                    episodeView.context,
                    intArrayOf(Color.parseColor("#00000000"), Color.parseColor("#4D000000")),
                    0f,
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
            ).setBackgroundMaskColor(ContextCompat.getColor(episodeView.context, R.color.def_p1_n7_bg))
            .setSubTitlePadding(padding, 0, padding, 0).setOnClickListener {
                // The click is logged even when mddUrl is null; it only navigates when a URL is
                // present. absoluteAdapterPosition is read at click time, not at bind time.
                val routeLogInfo =
                    MddRouter.buildLogInfo(item?.mddUrl, null, null)
                logOnClick?.onItemClick(item.styleType, helper.absoluteAdapterPosition, item, routeLogInfo)
                if (item.mddUrl != null) {
                    MddRouter.getInstance().createRequest(item.mddUrl!!).navigate()
                }
            }
    }

    /**
     * 竖版图标
     */
    private fun covertVerticalImg(helper: BaseHolder, item: WaterfallStreamItemModel) {
        // Binds the same way as covertHorizontalImg; the two card shapes differ only by their
        // layouts and by the cover ratio that createBaseHolder sets for view type 0.
        val padding = DensityUtils.dp2px(helper.itemView.context, 8f)
        val coverImg = connerImg(item)
        val episodeView = helper.getView<EpisodeVerticalItemView>(R.id.episodeView)
        var subTitle = item.subtitle ?: ""
        var icon = ""
        var titleMaxLines = 1
        val vodInfo = item.vodInfoVo
        // vodType 为 3 时显示作者昵称和头像，标题显示两行
        if (vodInfo != null) {
            if (vodInfo.vodType == 3) {
                subTitle = vodInfo.ownerMemberInfo?.nickName ?: ""
                icon = vodInfo.ownerMemberInfo?.headimgurl ?: ""
                titleMaxLines = 2
            }
        }

        val rightBottomText = item.rightBottomText(episodeView.context)
        episodeView.setCoverDefaultImage(ShapedPlaceholderDrawable.createWithDp(episodeView.context, 8f))
            .setCoverImageUrl(item.imgUrl ?: "").setDrawRightDown(false).setDrawLeftDown(false)
            .setTitle(item.title ?: "").setTitleMaxLines(titleMaxLines).setSubTitleAndIcon(icon, subTitle)
            .setCoverImageUrlSized(
                coverImg,
                DensityUtils.dp2px(episodeView.context, 30f),
                DensityUtils.dp2px(episodeView.context, 170f)
            ).setCoverBottomRightTextAndMask(
                rightBottomText, DrawableUtil.createRoundedGradientRect(
                    episodeView.context,
                    intArrayOf(Color.parseColor("#00000000"), Color.parseColor("#4D000000")),
                    0f,
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
            ).setBackgroundMaskColor(ContextCompat.getColor(episodeView.context, R.color.def_p1_n7_bg))
            .setSubTitlePadding(padding, 0, padding, 0).setOnClickListener {
                val routeLogInfo =
                    MddRouter.buildLogInfo(item?.mddUrl, null, null)
                logOnClick?.onItemClick(item.styleType, helper.absoluteAdapterPosition, item, routeLogInfo)
                if (item.mddUrl != null) {
                    MddRouter.getInstance().createRequest(item.mddUrl!!).navigate()
                }
            }
    }

    /**
     * Returns without binding when there is no theme data. If vodList is null, the theme view is
     * not bound but the card click below is still set; a list with fewer than 4 entries returns
     * before either one.
     */
    private fun covertTheme(c: BaseHolder, b: WaterfallStreamItemModel) {
        val vodThemeData = b.vodThemeData ?: return
        val vodList = vodThemeData.vodList
        if (vodList != null) {
            if (vodList.size < 4) return
            c.getView<WaterfallStreamThemeView>(R.id.waterfallStreamThemeView)
                .bind(b)
                .setClickView(object : WaterfallStreamThemeView.OnVodClickListener {
                    override fun onVodClick(position: Int, vodItem: WaterfallStreamItemModel.VodModel) {
                        val vodUuid = vodItem.vodUuid
                        if (vodUuid != null) {
                            // Inner clicks are logged as -10004, with the entry's index as
                            // position and the card's layout position as extra; entries without
                            // vodUuid do nothing.
                            logOnClick?.onItemClick(-10004, position, b, null, c.layoutPosition)
                            if (b.styleType == 6) {
                                MddRouter.getService().vodCollection(vodUuid)
                            } else {
                                // Only uuid and vodType are filled in before
                                // JumpRouter.playVideoDefault opens the video.
                                val content = VideoContentModel()
                                content.uuid = vodUuid
                                content.vodType = vodItem.vodType
                                JumpRouter.playVideoDefault(
                                    c.itemView.context, content
                                )
                            }
                        }
                    }
                })
        }

        // A click on the card outside its entries opens StaggerModuleActivity in mode 0 (rank
        // cards use 1). The last argument is layoutPosition % 5, so a card at position 12 passes
        // 2.
        c.itemView.setOnClickListener {
            logOnClick?.onItemClick(b.styleType, c.absoluteAdapterPosition, b)
            StaggerModuleActivity.start(
                c.itemView.context,
                "${b.sourceUuid}",
                0,
                b.title ?: "",
                c.layoutPosition % 5
            )
        }
    }

    /**
     * Returns before binding or setting any listener when rankData is null. Otherwise the rank
     * view gets the card's layout position along with the item.
     */
    private fun covertRank(c: BaseHolder, b: WaterfallStreamItemModel) {
        if (b.rankData == null) return
        c.getView<WaterfallStreamRankView>(R.id.waterfallStreamRankView)
            .bindData(c.layoutPosition, b)
            .setOnClickView(object : WaterfallStreamRankView.OnItemClickListener {
                override fun onItemClick(position: Int, vodItem: WaterfallStreamItemModel.VodModel) {
                    val uuid = vodItem.uuid
                    if (uuid != null) {
                        // Logged as -10003 with the entry's index and the card's layout position;
                        // entries with a null uuid are ignored.
                        logOnClick?.onItemClick(-10003, position, b, null, c.layoutPosition)
                        if (b.styleType == 6) {
                            MddRouter.getService().vodCollection(uuid)
                        } else {
                            VideoPlayActivity.startIntent(
                                c.itemView.context, uuid
                            )
                        }
                    }
                }
            })

        c.itemView.setOnClickListener {
            logOnClick?.onItemClick(b.styleType, c.absoluteAdapterPosition, b)
            StaggerModuleActivity.start(
                c.itemView.context,
                "${b.sourceUuid}",
                1,
                b.title ?: "",
                c.layoutPosition % 5
            )
        }
    }

    /**
     * Sets full span only when the view already has grid params; unlike covertTitle, it never
     * creates params.
     */
    private fun covertNoMoreData(helper: BaseHolder, item: WaterfallStreamItemModel) {
        helper.itemView.layoutParams?.let {
            (it as? StaggeredGridLayoutManager.LayoutParams)?.run {
                isFullSpan = true
            }
        }
    }

    /**
     * With cornerMarkSetting 1, the corner mark's imgUrl comes first. The code falls back to
     * vodInfoVo.cornerImage only when cornerMark itself is null; a cornerMark with a null imgUrl
     * gives "". Any other setting uses vodInfoVo.cornerImage. The result is null when the chosen
     * source object is null.
     */
    private fun connerImg(data: WaterfallStreamItemModel): String? {
        var imageUrl: String? = ""
        /**
         * 0 以后台返回的cornerImage为准
         * 1 以角标中的imgUrl为准
         */
        if (data.cornerMarkSetting == 1) {
            imageUrl = data.cornerMark?.let { it.imgUrl ?: "" }

            if (imageUrl == null) {
                imageUrl = data.vodInfoVo?.let { it.cornerImage ?: "" }
            }
        } else {
            imageUrl = data.vodInfoVo?.let { it.cornerImage ?: "" }
        }
        return imageUrl
    }


    /**
     * 瀑布流广告item入口 根据广告类型区分
     */
    private fun covertWaterfallStreamAd(helper: BaseHolder, item: WaterfallStreamItemModel) {
        // Style, entry type and config must be set before initViews, which builds the ad from
        // them. The tag_video tag marks the item view as an ad holder.
        val staggeredInfoFlowAdView = helper.getView<StaggeredInfoFlowAdView>(R.id.staggered_ad_item)
        staggeredInfoFlowAdView.setStyleAndEntryType(item.styleType, item.adGuideStyle)
        staggeredInfoFlowAdView.setAdConfig(item.staggeredAdConfig)
        staggeredInfoFlowAdView.initViews()
        helper.itemView.setTag(R.id.tag_video, true)
    }

    /**
     * Replaces the item at position and binds it again straight into the given holder, without
     * notifying the adapter. The caller must pass a position inside data and the holder that is
     * showing it.
     */
    fun changeWaterfallStreamAdStatus(helper: BaseHolder, position: Int, item: WaterfallStreamItemModel) {
        data.set(position, item)
        covertWaterfallStreamAd(helper, item)
    }

    /**
     * Runs once per new holder, after the base creation, so the sizing here stays with the view
     * while it is bound again for other items of the same type. Episode cards get 8 dp title and
     * subtitle padding, a 30 by 16 dp top-right image and a 40 dp cover mask.
     */
    override fun createBaseHolder(helper: BaseHolder, parent: ViewGroup, viewType: Int) {
        super.createBaseHolder(helper, parent, viewType)
        val imgUrlRound = DensityUtils.dp2pxRounded(parent.context, 8f)
        when (viewType) {
            // 竖版广告
            -10002 -> {
                // Vertical and horizontal ads share one layout; only this fixed height, taken from
                // init, tells them apart.
                helper.getView<StaggeredInfoFlowAdView>(R.id.staggered_ad_item).layoutParams?.height =
                    waterFallVerticalAdHeight.toInt()
            }

            // 横版广告
            -10001 -> {
                helper.getView<StaggeredInfoFlowAdView>(R.id.staggered_ad_item).layoutParams?.height =
                    waterFallHorizontalAdHeight.toInt()
            }

            // 竖版图片
            1 -> {
                val episodeView = helper.getView<EpisodeVerticalItemView>(R.id.episodeView)
                episodeView.setTopRightImageSize(
                    DensityUtils.dp2pxRounded(episodeView.context, 30f),
                    DensityUtils.dp2pxRounded(episodeView.context, 16f)
                ).setTitlePadding(imgUrlRound, 0, imgUrlRound, 0).setSubIconMarginAndSubTitlePadding(imgUrlRound, 0, imgUrlRound, 0)
                    .setCoverMaskHeight(DensityUtils.dp2pxRounded(episodeView.context, 40f))
            }

            // 横版图片
            0 -> {
                val episodeView = helper.getView<EpisodeVerticalItemView>(R.id.episodeView)
                // Only the horizontal card sets a cover ratio; "h,170:96" is applied before the
                // common sizing.
                episodeView.setCoverDimensionRatio("h,170:96").setTopRightImageSize(
                    DensityUtils.dp2pxRounded(episodeView.context, 30f),
                    DensityUtils.dp2pxRounded(episodeView.context, 16f)
                ).setTitlePadding(imgUrlRound, 0, imgUrlRound, 0).setSubIconMarginAndSubTitlePadding(imgUrlRound, 0, imgUrlRound, 0)
                    .setCoverMaskHeight(DensityUtils.dp2pxRounded(episodeView.context, 40f))
            }

            else -> {}
        }
    }

    /**
     * For valid positions, the item's styleType is used as the view type; positions outside data,
     * such as extra rows the base class may add, go to the base class.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position in 0..<data.size) {
            data[position].styleType
        } else super.getItemViewType(position)
    }

    /**
     * Maps view types to layouts for the same codes that convert handles; unknown types use the
     * base class layout, and convert binds nothing into it.
     */
    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            // 竖版图片
            1 -> {
                R.layout.item_episode_vertical_view
            }

            // 横版图片
            0 -> {
                R.layout.item_episode_horizontal_view
            }

            // 标题
            -10000 -> {
                R.layout.item_waterfall_stream_title
            }

            // 排行榜
            2 -> {
                R.layout.item_waterfall_stream_rank
            }

            // 主题
            3 -> {
                R.layout.item_waterfall_stream_theme
            }

            // 没有更多数据
            -10005 -> {
                R.layout.layout_item_waterfall_strem_no_more_data_item
            }

            // 横版广告、竖版广告
            -10001, -10002 -> {
                R.layout.layout_item_waterfall_strem_ad_item
            }

            else -> {
                super.getLayoutRes(viewType)
            }
        }
    }

    /**
     * Optional: without a listener, clicks still navigate but nothing is logged.
     */
    fun setAdapterLogOnClick(click: LogOnClickListener) {
        logOnClick = click
    }

}
