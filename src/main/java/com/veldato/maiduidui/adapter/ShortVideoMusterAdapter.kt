/*
 * Binds each CollectMusterBean into a ShortVideoMusterItemView and passes taps on its parts to an
 * ItemClickListener. onCreateViewHolder attaches the click handlers once per holder. convert then
 * stores the per-item values those handlers read (position, uuid, language flag, publisher uuid)
 * as view tags, so a recycled holder reports the data of its latest bind. Collection name,
 * language, publisher and relation-video style are adapter-wide fields applied to every row on
 * bind.
 */
package com.veldato.maiduidui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.navigation.MddRouter

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterWrapBean
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterWrapBean.CollectMusterBean
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterWrapBean.RelationVodInfoBean
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel
import com.veldato.maiduidui.view.ShortVideoMusterItemView

class ShortVideoMusterAdapter(data: List<CollectMusterBean>) :
    BaseAdapter<CollectMusterBean>(R.layout.short_video_muster_item_layout, data) {
    var vodCollectionName: String = ""
    /**
     * Copied into an item view only when its holder is created, so changing it later does not
     * reach holders that already exist.
     */
    var layoutScreenChangeOffsetDp = 0f
    var currentLanguage = ""
    var isEnableMultiLang = false
    /**
     * Shared by all rows: it is bound as each row's publisher, supplies the publisher-click uuid,
     * and its followType gates the follow button.
     */
    var ownerMemberInfo: MemberInfoModel? = null
    var itemClickListener: ItemClickListener? = null

    // 默认关联视频信息展示展开的布局样式
    var isRelationVodInfoExpandStyle = true

    /**
     * 对关联视频信息的布局样式，进行展开->收起的动效过渡
     */
    fun playRelationVoidToNormalStyleAnim(helper: BaseHolder) {
        // The flag is cleared only in onFinished, so rows bound while the animation runs still get
        // the expanded style and rows bound afterwards get the collapsed one; a
        // non-ShortVideoMusterItemView holder leaves it true.
        if (!isRelationVodInfoExpandStyle) return
        helper.itemView.let { itemView ->
            (itemView as? ShortVideoMusterItemView)?.let {
                it.hideRelationVod(object : ShortVideoMusterItemView.AnimationListener {
                    override fun onFinished() {
                        isRelationVodInfoExpandStyle = false
                    }
                })
            }
        }
    }

    override fun convert(helper: BaseHolder, item: CollectMusterBean) {
        helper.itemView.setTag(R.id.tag_data_1, helper.adapterPosition)
        val textVodSeparateName = helper.getView<TextView>(R.id.text_vod_separate_name)
        // Hard cast: the item layout's root must be a ShortVideoMusterItemView or binding throws
        // ClassCastException.
        val shortVideoCollectItem = helper.itemView as ShortVideoMusterItemView
        textVodSeparateName.text = item.name
        helper.getView<TextView>(R.id.text_vod_collect_name).apply {
            text = vodCollectionName
            // The collection-name click handler reads this position back and passes it to
            // onItemClick.
            setTag(R.id.tag_data_1, helper.adapterPosition)
        }
        helper.getView<TextView>(R.id.text_language).apply {
            setTag(R.id.tag_data_1, item.isEnableChangeLanguage)
            setTag(R.id.tag_data_2, item.uuid)
        }
        helper.getView<ImageView>(R.id.img_language).apply {
            setTag(R.id.tag_data_1, item.isEnableChangeLanguage)
        }
        helper.getView<TextView>(R.id.text_language)
            .setTag(R.id.tag_data_2, item.uuid)

        helper.getView<ShortVideoMusterItemView>(R.id.short_video_item)?.apply {
            ownerMemberInfo?.let { bindPublisher(it) }
            this.showLanguage(currentLanguage, isEnableMultiLang)
        }
        // Avatar and name carry the same member uuid, which publisherClick reads to open that
        // member's page.
        helper.getView<ImageView>(R.id.img_vod_publisher_head)
            .setTag(R.id.tag_data_1, ownerMemberInfo?.memberUuid ?: "")
        helper.getView<TextView>(R.id.text_vod_publisher_name)
            .setTag(R.id.tag_data_1, ownerMemberInfo?.memberUuid ?: "")

        // 绑定关联视频信息
        helper.getView<ConstraintLayout>(R.id.clRelationVod)
            .setTag(R.id.tag_data_1, item)
        helper.getView<ConstraintLayout>(R.id.clRelationVod)
            .setTag(R.id.tag_data_2, helper.adapterPosition)
        // These run before bindRelationVod on every bind, so a recycled view gets this position
        // and the current expand flag rather than those of its earlier item.
        shortVideoCollectItem.assignIndex(helper.adapterPosition)
        shortVideoCollectItem.resetState()
        shortVideoCollectItem.bindRelationVod(
            item,
            isRelationVodInfoExpandStyle
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder {
        return super.onCreateViewHolder(parent, viewType).also {
            (it.itemView as? ShortVideoMusterItemView)?.layoutScreenChangeOffsetDp =
                layoutScreenChangeOffsetDp
            it.getView<TextView>(R.id.text_vod_collect_name)?.setOnClickListener { v ->
                (v.getTag(R.id.tag_data_1) as? Int)?.let { index ->
                    itemClickListener?.onItemClick(index)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            it.getView<ImageView>(R.id.img_focus)?.setOnClickListener { v ->
                ownerMemberInfo?.let { memberInfoModel ->
                    if (memberInfoModel.followType == 0) {
                        itemClickListener?.onFocusClick(memberInfoModel.uuid)
                    }
                } ?: run {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Shared by both language views: it forwards only when tag 1 is Boolean true and tag 2
            // is a String uuid. A missing uuid tracks and returns, and other paths track at the
            // end, so each tap is tracked once.
            val languageClick = View.OnClickListener { v ->
                (v.getTag(R.id.tag_data_1) as? Boolean)?.let { isEnabled ->
                    (v.getTag(R.id.tag_data_2) as? String)?.let { itemUuid ->
                        if (isEnabled) {
                            itemClickListener?.onLanguageClick(itemUuid)
                        }
                    } ?: run {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@OnClickListener
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            it.getView<TextView>(R.id.text_language).setOnClickListener(languageClick)
            it.getView<ImageView>(R.id.img_language).setOnClickListener(languageClick)

            val publisherClick = View.OnClickListener { v ->
                (v.getTag(R.id.tag_data_1) as? String)?.let { publisherUuid ->
                    MddRouter.getService().memberPage(publisherUuid)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            it.getView<ImageView>(R.id.img_vod_publisher_head)?.setOnClickListener(publisherClick)
            it.getView<TextView>(R.id.text_vod_publisher_name)?.setOnClickListener(publisherClick)

            // 绑定关联视频信息的点击事件
            val relationVodClick = View.OnClickListener { v ->
                (v.getTag(R.id.tag_data_1) as? ShortVideoCollectMusterWrapBean.RelationVodInfoBean)?.let { relationVodInfo ->
                    itemClickListener?.onRelationVodClick(relationVodInfo)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            it.getView<ConstraintLayout>(R.id.clRelationVod)?.setOnClickListener(relationVodClick)
        }
    }

    interface ItemClickListener {
        fun onItemClick(index: Int)
        fun onFocusClick(uuid: String)
        fun onLanguageClick(shortVideoUuid: String)

        /**
         * 点击关联视频的点击事件
         *
         * @param relationVodInfo 关联视频信息
         */
        fun onRelationVodClick(relationVodInfo: RelationVodInfoBean)
    }
}
