/*
 * Renders rows of video cards, where each ClassifySelection row carries up to three entries and
 * its type picks the layout: type 1 gets a video layout and any other type gets the empty layout.
 * When vodType is 2, each row shows two arts cards filled from the first and third entries;
 * otherwise three VodItemView cells are filled from the first, second and third entries. Every
 * bound card stores its VodClassifySearchItem under R.id.tag_data and shares one click listener,
 * which reads that tag to open playback. An optional EpisodeLogListener, set through
 * setLogCallBack, receives clicks and attach positions.
 */
package com.veldato.maiduidui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.common.view.RatioImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.VodClassifySearchItem
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.view.VodItemView
import ad.shortvideo.pendant.ClassifySelection
import app.util5.SvgaImageCache

/**
 * vodType is fixed for the adapter's lifetime, so every video row of one adapter uses the same
 * layout and binding path.
 */
class NewEpisodeSelectAdapter(list: List<ClassifySelection>?, val vodType: Int) : BaseAdapter<ClassifySelection>(list) {

    /**
     * One listener serves every card. A view with no tag_data value is only tracked. Otherwise the
     * tag is cast directly to VodClassifySearchItem, so storing any other type under that key
     * would throw ClassCastException.
     */
    private val clickVideoListener: View.OnClickListener = View.OnClickListener { v ->
        if (v.getTag(R.id.tag_data) == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return@OnClickListener
        }
        val tag = v.getTag(R.id.tag_data)
        val item = tag as VodClassifySearchItem
        // Playback opens by uuid before the log callback and the click tracking run.
        VideoPlayActivity.startIntent(v.context, item.uuid)
        if (logCallBack != null) {
            logCallBack!!.onItemClicked(item)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SuppressLint("SetTextI18n")
    private fun showArtsItem(helper: BaseHolder, selection: ClassifySelection) {
        val llLeft = helper.getView<LinearLayoutCompat>(R.id.llLeft)
        val llRight = helper.getView<LinearLayoutCompat>(R.id.llRight)
        val rivLeft = helper.getView<RatioImageView>(R.id.riv_conver_left)
        val rivRight = helper.getView<RatioImageView>(R.id.riv_conver_right)
        val tvLeftNum = helper.getView<AppCompatTextView>(R.id.tv_play_count_left)
        val tvRightNum = helper.getView<AppCompatTextView>(R.id.tv_play_count_right)
        val ivLeftTag = helper.getView<AppCompatImageView>(R.id.iv_tag_left)
        val ivRightTag = helper.getView<AppCompatImageView>(R.id.iv_tag_right)
        val tvLeftTitle = helper.getView<AppCompatTextView>(R.id.tv_name_left)
        val tvRightTitle = helper.getView<AppCompatTextView>(R.id.tv_name_right)
        selection.getFirst()?.let { data ->
            llLeft.visibility = View.VISIBLE
            tvLeftTitle.text = data.name
            // Falls back to downImage when sideImage is null or empty; for example, sideImage ""
            // with a non-empty downImage loads downImage.
            val imgUrl = if (TextUtils.isEmpty(data.sideImage)) data.downImage else data.sideImage
            ImageLoaderHelper.getInstance().loadImageWithOption(rivLeft.context, rivLeft, imgUrl,
                ImageLoaderOption.create().withDefaults().build().placeholder(PlaceholderDrawable2.createWithRadiusDp(rivLeft.context, 8f)))
            // The play-count text is built from the total, updated and top-new episode counts.
            tvLeftNum.text = VodItemView.getEndEpisodeStatus(data.totalNum,data.updateNum,data.topNewNum)
            // Both branches set visibility because holders are reused, so a badge from a
            // previously bound row would otherwise stay visible.
            if (TextUtils.isEmpty(data.cornerImage)) {
                ivLeftTag.visibility = View.GONE
            } else {
                ivLeftTag.visibility = View.VISIBLE
                SvgaImageCache.getInstance().loadImageSimple(ivLeftTag.context, ivLeftTag, data.cornerImage)
            }
            // The tag plus the shared listener is what lets clickVideoListener know which item to
            // open.
            llLeft.setTag(R.id.tag_data,data)
            llLeft.setOnClickListener(clickVideoListener)
        } ?: let {
            llLeft.visibility = View.INVISIBLE
        }

        selection.getThird()?.let { data ->
            llRight.visibility = View.VISIBLE
            tvRightTitle.text = data.name
            val imgUrl = if (TextUtils.isEmpty(data.sideImage)) data.downImage else data.sideImage
            ImageLoaderHelper.getInstance().loadImageWithOption(rivRight.context, rivRight, imgUrl,
                ImageLoaderOption.create().withDefaults().build().placeholder(PlaceholderDrawable2.createWithRadiusDp(rivLeft.context, 8f)))
            tvRightNum.text = VodItemView.getEndEpisodeStatus(data.totalNum,data.updateNum,data.topNewNum)
            if (TextUtils.isEmpty(data.cornerImage)) {
                ivRightTag.visibility = View.GONE
            } else {
                ivRightTag.visibility = View.VISIBLE
                SvgaImageCache.getInstance().loadImageSimple(ivRightTag.context, ivRightTag, data.cornerImage)
            }
            llRight.setTag(R.id.tag_data,data)
            llRight.setOnClickListener(clickVideoListener)
        } ?: let {
            // Unlike the left card, an empty right card uses GONE and gives up its space.
            llRight.visibility = View.GONE
        }
    }

    /**
     * Binds three VodItemView cells, passing vodType to each. A missing entry becomes INVISIBLE so
     * the remaining cells keep their columns.
     */
    private fun showItem(helper: BaseHolder, selection: ClassifySelection) {
        val videoLeft = helper.getView<VodItemView>(R.id.left_video_layout)
        val videoMiddle = helper.getView<VodItemView>(R.id.middle_video_layout)
        val videoRight = helper.getView<VodItemView>(R.id.right_video_layout)
        selection.getFirst()?.let {
            videoLeft.visibility = View.VISIBLE
            videoLeft.bindSearchItem(it,vodType)
            videoLeft.setTag(R.id.tag_data, it)
            videoLeft.setOnClickListener(clickVideoListener)
        } ?: let {
            videoLeft.visibility = View.INVISIBLE
        }

        selection.getSecond()?.let {
            videoMiddle.visibility = View.VISIBLE
            videoMiddle.bindSearchItem(it,vodType)
            videoMiddle.setTag(R.id.tag_data, it)
            videoMiddle.setOnClickListener(clickVideoListener)
        } ?: let {
            videoMiddle.visibility = View.INVISIBLE
        }

        selection.getThird()?.let {
            videoRight.visibility = View.VISIBLE
            videoRight.bindSearchItem(it,vodType)
            videoRight.setTag(R.id.tag_data, it)
            videoRight.setOnClickListener(clickVideoListener)
        } ?: let {
            videoRight.visibility = View.INVISIBLE
        }
    }

    // Row type 1 holds videos, any other type renders the empty layout
    override fun getLayoutRes(viewType: Int): Int {
        // Example: viewType 1 with vodType 2 gives item_episode_select_arts, and viewType 1 with
        // any other vodType gives item_episode_select.
        return if (viewType == 1) {
            if (vodType == 2){
                R.layout.item_episode_select_arts
            }else{
                R.layout.item_episode_select
            }
        } else R.layout.item_episode_select_empty
    }

    /**
     * Rows whose type is not 1 bind nothing, matching the empty layout chosen in getLayoutRes.
     */
    override fun convert(helper: BaseHolder, item: ClassifySelection) {
        if (item.type == 1) {
            if (vodType == 2){
                showArtsItem(helper, item)
            }else{
                showItem(helper, item)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseHolder) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition is the row's position in the current layout, which can differ from the
        // adapter position while updates are pending.
        val adapterPosition = holder.layoutPosition
        if (logCallBack != null) {
            logCallBack!!.onItemAttached(adapterPosition)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The row's own type is the view type, and getLayoutRes and convert both treat only the
        // value 1 as a video row.
        return data[position].type
    }

    /**
     * onItemClicked fires after playback is started, and onItemAttached fires each time a row's
     * view is attached to the window.
     */
    interface EpisodeLogListener {
        fun onItemClicked(item: VodClassifySearchItem?)
        fun onItemAttached(position: Int)
    }

    /**
     * Null until setLogCallBack is called, and both callers check for null before use.
     */
    private var logCallBack: EpisodeLogListener? = null

    fun setLogCallBack(logCallBack: EpisodeLogListener?) {
        this.logCallBack = logCallBack
    }
}
