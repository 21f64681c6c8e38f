/*
 * Binds search-result recommendation items. Each item shows a title with the search words
 * highlighted, a cover, an optional corner tag and a status line chosen by vodType. The model is
 * stored on the item view as a tag, and the click listener reads it from there. A click logs the
 * click through SearchReporter, starts a page log with the search result page as parent, and then
 * opens the player.
 */
package com.veldato.maiduidui.adapter

import app.analytics.ActionCodes
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.common.view.RatioImageView
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.PageLogHelper
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.view.VodItemView

import app.common.JumpRouter
import app.common.SearchKeywordHelper

import imageutil.ShapedPlaceholderDrawable

import app.list.SearchReporter

import app.util5.SvgaImageCache
import app.shared.SearchConstants

/**
 * heightLine holds the words passed to SearchKeywordHelper.highlight for each title.
 */
class SearchRecommendAdapter(
    val context: Context,
    data: List<VideoContentModel>?,
    var vodType: Int,
    var heightLine: List<String>?
) : BaseAdapter<VideoContentModel>(R.layout.item_search_result_recommend_about, data) {
    /**
     * item is non-null here, so no null check is needed before binding.
     */
    override fun convert(helper: BaseHolder, item: VideoContentModel) {
        val ivTag = helper.getView<ImageView>(R.id.iv_tag)
        val tvVodCount = helper.getView<TextView>(R.id.tv_update)
        val tvVodName = helper.getView<TextView>(R.id.tv_vod_name)
        // The highlighted title is written when it is non-null and non-empty; otherwise the plain name.
        val tagPrefixStr = getTagPrefixStr(item.name, heightLine)
        if (tagPrefixStr != null) {
            if(tagPrefixStr.isNotEmpty()){
                tvVodName.text = getTagPrefixStr(item.name, heightLine)
            } else {
                tvVodName.text = item.name
            }
        } else {
            tvVodName.text = item.name
        }
        val rivConer = helper.getView<RatioImageView>(R.id.riv_conver)
        val mask = helper.getView<View>(R.id.v_mask)

        // The shaped placeholder is shown until the cover image loads.
        SvgaImageCache.getInstance().loadImageWithPlaceholder(
            context, rivConer,
            item.getImage(true),ShapedPlaceholderDrawable.create(context)
        )
        // TextUtils.isEmpty treats null and "" the same, so either one hides the corner tag.
        if (TextUtils.isEmpty(item.cornerImage)) {
            ivTag.visibility = View.GONE
        } else {
            ivTag.visibility = View.VISIBLE
            SvgaImageCache.getInstance()
                .loadImageSimple(context, ivTag, item.cornerImage)
        }
        // The listener reads the model back from this tag, so it always uses the latest bound
        // item; the bind-time position goes under tag_second and is not read in this adapter.
        helper.itemView.setTag(R.id.module_item_object, item)
        helper.itemView.setTag(R.id.tag_second, (helper.layoutPosition))
        helper.itemView.setOnClickListener {
            // The click is ignored if the tag is missing or is not a VideoContentModel.
            val model = it.getTag(R.id.module_item_object) as? VideoContentModel ?: return@setOnClickListener
            val logCommonBean = LogVodShowClickLabelData.createDef(
                this.context, model.uuid, model.vodType)
            // start 埋点
            val logHelper = LogFormatter.createLogValue(this.context)
                .setTabId(SearchReporter.getInstance().getCurrentTabId())
                .setSeq(model.seq)
                .setStyle(ActionCodes.CODE_STATUS_20)
                .setModuleId(model.moduleId.toString())
                .setModuleSeq(model.moduleItemPosition)
            // Both reporter calls receive the same bean and formatter.
            SearchReporter.getInstance()
                .logVodClickWithSearch(logCommonBean, logHelper, model)
            SearchReporter.getInstance().logClickWithSearch(logCommonBean, logHelper, model)

            // 1 点击模块内容 start埋点
            PageLogHelper.resetPageLogWithBlockInfo(this.context)
                ?.setParentCategory(
                    SearchConstants.SEARCH_RESULT_PAGE_NAME
                )
                ?.setParentSeq(model.seq)
                ?.setParentModuleId(model.moduleId.toString())
                ?.begin()
            JumpRouter.playVideoDefault(this.context, model)
        }
        // vodType 12 selects bindUpdatingStatus; any other value selects bindEndStatus.
        if (vodType == 12) {
            VodItemView.bindUpdatingStatus(tvVodCount, mask, item)
        } else {
            VodItemView.bindEndStatus(tvVodCount, mask, item)
        }
    }

    /**
     * Returns whatever highlight produces, which may be null or empty; convert then falls back to
     * the plain name.
     */
    fun getTagPrefixStr(title: String?, highlightFields: List<String>?): CharSequence? {
        return SearchKeywordHelper.highlight(title, highlightFields)
    }

}
