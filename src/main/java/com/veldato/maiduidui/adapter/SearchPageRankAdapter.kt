/*
 * Renders one ranking card per row: a list name above up to ten fixed item slots, each showing a
 * rank number, a cover, a title and a description. createBaseHolder runs per holder and sets the
 * layout, the border, the cover sizes and one click listener per slot. convert and convertItem run
 * on every bind and fill the slots. convertItem also tags each slot with its bean and index, which
 * is how the click listeners know what the slot currently shows. setRankLayoutWidth must be called
 * before holders are created for its width to apply.
 */
package com.veldato.maiduidui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.bean.SearchPageRankBean
import com.veldato.maiduidui.model.bean.SearchPageRankVodBean

import imageutil.ShapedPlaceholderDrawable

import app.list.SearchReporter

import app.common2.DensityUtils
import app.common2.DrawableUtil

class SearchPageRankAdapter(data: List<SearchPageRankBean>) : BaseAdapter<SearchPageRankBean>(R.layout.adapter_item_search_page_rank, data) {


    /**
     * -1 means no width was set; createBaseHolder leaves the item's layout width alone while this
     * stays -1.
     */
    private var rankLayoutWidth = -1
    private var rankLeftPadding = -1

    /**
     * Category passed to every SearchReporter call made from a slot click; stays "-1" unless the
     * caller assigns it.
     */
    var logCategory : String = "-1"

    /**
     * Both values are read only in createBaseHolder, so holders created before this call keep
     * their old width and padding.
     */
    fun setRankLayoutWidth(rankLayoutWidth: Int, rankLeftPadding: Int){
        this.rankLayoutWidth = rankLayoutWidth
        this.rankLeftPadding = rankLeftPadding
    }
    override fun createBaseHolder(helper: BaseHolder, group: ViewGroup?, i: Int) {
        super.createBaseHolder(helper, group, i)
        if(rankLayoutWidth != -1){
            // The left padding is added to the width so the content area keeps the requested
            // width, e.g. width 300 and padding 16 give an item 316 wide whose content starts 16
            // in.
            helper.itemView.layoutParams?.width = rankLayoutWidth + rankLeftPadding
            helper.itemView.setPadding(rankLeftPadding,0,0,0)
        }
        helper.getView<View>(R.id.llVodList)?.let {
            it.background = DrawableUtil.createStrokedRoundedSolidColors(it.context, Color.TRANSPARENT, ResourcesCompat.getColor(it.context.resources, R.color.biz_search_page_rank_list_border_color, it.context.theme), 1f, 6f)
        }
        helper.apply {
            // Listeners are attached once per holder rather than per bind; they read the bean and
            // index from tags that convertItem rewrites on each bind, so a click always acts on
            // the currently bound row.
            listOf<View>(
                getView(R.id.vItem1),
                getView(R.id.vItem2),
                getView(R.id.vItem3),
                getView(R.id.vItem4),
                getView(R.id.vItem5),
                getView(R.id.vItem6),
                getView(R.id.vItem7),
                getView(R.id.vItem8),
                getView(R.id.vItem9),
                getView(R.id.vItem10),
                ).forEach { view ->
                    view.findViewById<ImageView>(R.id.ivCoverImage)?.let {
                        // 2:3
                        it.layoutParams?.apply {
                            // 36 by 54 dp keeps the 2:3 cover ratio noted above.
                            width = DensityUtils.dpToPxInt(it.context, 36f)
                            height = DensityUtils.dpToPxInt(it.context, 54f)
                        }
                    }
                //点击热榜
                view.setOnClickListener {
                    // A slot that was never bound has no tags, so the click does nothing.
                    val vodBean = it.getTag(R.id.tag_data_1) as? SearchPageRankVodBean ?: return@setOnClickListener
                    val pos = it.getTag(R.id.tag_data_2) as? Int ?: return@setOnClickListener
                    //埋点
                    SearchReporter.getInstance().logVodRankClick(logCategory, vodBean, "${pos+1}")
                    SearchReporter.getInstance().logVodRankShow(logCategory, vodBean, "${pos+1}")
                    SearchReporter.getInstance().logRankTabClick(logCategory,vodBean.rankUuid,vodBean.rankName,vodBean.rankSeq)
                    SearchReporter.getInstance().logRankTabShow(logCategory,vodBean.rankUuid,vodBean.rankName,vodBean.rankSeq)
                    VideoPlayActivity.startIntent(it.context, vodBean.uuid)
                }
            }

        }
    }

    /**
     * A null item returns without touching the views.
     */
    override fun convert(helper: BaseHolder, item: SearchPageRankBean?) {
        if (item == null) return
        val tvRankName = helper.getView<TextView>(R.id.tvRankName)
        val vItemList = arrayOf<View>(
            helper.getView<View>(R.id.vItem1),
            helper.getView<View>(R.id.vItem2),
            helper.getView<View>(R.id.vItem3),
            helper.getView<View>(R.id.vItem4),
            helper.getView<View>(R.id.vItem5),
            helper.getView<View>(R.id.vItem6),
            helper.getView<View>(R.id.vItem7),
            helper.getView<View>(R.id.vItem8),
            helper.getView<View>(R.id.vItem9),
            helper.getView<View>(R.id.vItem10),
        )
        tvRankName.text = item.name
        // Caps the slots at ten. With 4 vods, slots 0–3 are shown and bound and 4–9 are hidden;
        // with 15 vods, only the first ten are used.
        val showSize = Math.min(10, item.vodList.size)
        for (i in 0 until showSize) {
            vItemList[i].visibility = View.VISIBLE
            convertItem(
                i,
                vItemList[i],
                item.vodList[i]
            )
        }
        // Hiding the unused slots matters because holders are reused, and a slot left visible from
        // an earlier row would keep its old content.
        for (i in showSize until 10) {
            vItemList[i].visibility = View.GONE
        }
    }

    /**
     * 绑定单个热榜item
     */
    fun convertItem(i: Int, vItemLayout: View, bean: SearchPageRankVodBean) {
        // Each !! throws if the slot layout lacks one of these ids.
        val ivNum1 = vItemLayout.findViewById<ImageView>(R.id.ivNum1)!!
        val ivNum2 = vItemLayout.findViewById<ImageView>(R.id.ivNum2)!!
        val ivCoverImage = vItemLayout.findViewById<ImageView>(R.id.ivCoverImage)!!
        val tvTitle = vItemLayout.findViewById<TextView>(R.id.tvTitle)!!

        val tvDesc = vItemLayout.findViewById<TextView>(R.id.tvDesc)!!

        // Builds "material / starring". Both present gives "A / B"; only a material gives "A / ",
        // which the trim reduces to "A"; only starring gives "B"; neither gives an empty string.
        var numSuffix = ""
        if(bean.materialName.isNotEmpty()){
            numSuffix = "${bean.materialName} / "
        }
        if (bean.starring.isNotEmpty()){
            numSuffix += bean.starring
        }

        // 去掉首尾多余的空格和“/”
        numSuffix = numSuffix.trim(' ', '/')

        tvTitle.text = bean.title
        tvDesc.text = numSuffix
        // An empty description sets tvDesc to GONE rather than leaving a blank line.
        tvDesc.isVisible = numSuffix.isNotEmpty()
        // 封面图
        ImageLoader.getInstance().loadUrl(
            vItemLayout.context, ivCoverImage, bean.coverImage, ImageLoaderOption.prioritize()
                .withPlaceholderDrawable(
                    ShapedPlaceholderDrawable.createWithRadius(
                        ivCoverImage.context,
                        4f
                    )
                )
                .roundCorners(DensityUtils.dpToPx(vItemLayout.context, 4f), 0)
        )

        // 数字1
        if (i in 0..8) {
            // Ranks 1 to 9 (indexes 0 to 8) use a single digit image, and the second digit view is
            // hidden.
            val resDrawable = when (i) {
                0 -> R.drawable.ic_count_down_num_1
                1 -> R.drawable.ic_count_down_num_2
                2 -> R.drawable.ic_count_down_num_3
                3 -> R.drawable.ic_count_down_num_4
                4 -> R.drawable.ic_count_down_num_5
                5 -> R.drawable.ic_count_down_num_6
                6 -> R.drawable.ic_count_down_num_7
                7 -> R.drawable.ic_count_down_num_8
                8 -> R.drawable.ic_count_down_num_9
                else -> R.drawable.ic_count_down_num_0
            }
            ivNum1.setImageResource(resDrawable)
            ivNum2.visibility = View.GONE
        } else {
            // Index 9 (rank 10) shows the images for "1" and "0" side by side; any index above 9
            // would show the same.
            ivNum1.setImageResource(R.drawable.ic_count_down_num_1)
            ivNum2.setImageResource(R.drawable.ic_count_down_num_0)
            ivNum2.visibility = View.VISIBLE
        }

        // Each of the top three ranks gets its own fixed color, and every other rank uses a color
        // resource; valueOf gives one color for all view states.
        val colorStateList = ColorStateList.valueOf(when (i) {
            0 -> Color.parseColor("#F42C5E")
            1 -> Color.parseColor("#FE8000")
            2 -> Color.parseColor("#FFBF00")
            else -> ContextCompat.getColor(ivNum1.context, R.color.def_c2_n4)
        })
        ivNum1.imageTintList = colorStateList
        // SRC_IN keeps the digit's shape and replaces its colors with the tint.
        ivNum1.imageTintMode = PorterDuff.Mode.SRC_IN

        // The second digit is tinted even while hidden, so it already has the right color when a
        // later bind shows it.
        ivNum2.imageTintList = colorStateList
        ivNum2.imageTintMode = PorterDuff.Mode.SRC_IN

        // These tags are what the click listener set in createBaseHolder reads.
        vItemLayout.setTag(R.id.tag_data_1,bean)
        vItemLayout.setTag(R.id.tag_data_2,i)
    }

    /**
     * When the row attaches, the skin is reapplied, but only if the SkinPage found for the view
     * reports a version above zero; otherwise nothing happens.
     */
    override fun onViewAttachedToWindow(holder: BaseHolder) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.apply {
            SkinPage.fromView(this)?.takeIf {
                it.currentSkinVersion() > 0
            }?.refreshSkin(this)
        }
    }
}
