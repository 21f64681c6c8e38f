/*
 * Shows a horizontal row of star items inside a FrameLayout inflated from video_detail_star. The
 * constructor sets up the RecyclerView with a horizontal LinearLayoutManager and a
 * VideoStarAdapter that starts with an empty list, and registers this view as the adapter's
 * listener. bindStars later swaps in a new list, replaces the item spacing so that five items fit
 * the screen width, and passes the optional style bean to the adapter and the background helper.
 */
package com.veldato.maiduidui.view.vod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ScreenUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.VideoStarAdapter
import com.veldato.maiduidui.common.util.CustomItemDecoration
import com.veldato.maiduidui.http.model.VideoStarModel
import com.veldato.maiduidui.model.bean.VodPageStyleBean

class VideoDetailStarView : FrameLayout, VideoStarAdapter.OnVideoStarListener {
    private val starRecyclerView: RecyclerView
    private val starAdapter: VideoStarAdapter
    
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val view = LayoutInflater.from(context).inflate(R.layout.video_detail_star, this, true)
        starRecyclerView = view.findViewById(R.id.star_recyclerview)
        starRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter starts empty, so nothing shows until bindStars supplies data.
        starAdapter = VideoStarAdapter(context, emptyList<VideoStarModel>())
        starAdapter.setOnVideoStarListener(this)
        starRecyclerView.adapter = starAdapter
    }

    /**
     * starList：演员列表
     * bean：风格样式 (nullable)
     */
    fun bindStars(starList: List<VideoStarModel>, bean: VodPageStyleBean? = null) {
        // 移除旧的 ItemDecoration
        for (i in 0 until starRecyclerView.itemDecorationCount) {
            starRecyclerView.removeItemDecorationAt(i)
        }
        // 添加新的 ItemDecoration（满5个item）
        val space = (ScreenUtil.getWidth(context) 
                - starRecyclerView.paddingLeft 
                - starRecyclerView.paddingRight 
                - DensityUtils.dpToPxSize(context, 54f) * 5) / 4
        // The gap is the screen width, minus both paddings and five 54dp items, split over the
        // four gaps between them. For example, with a width of 1090, no padding and 162 per item,
        // the gap is (1090 - 810) / 4 = 70.
        starRecyclerView.addItemDecoration(CustomItemDecoration(space, 0, 0))
        starAdapter.setVideoStars(starList)
        starAdapter.notifyItemRangeChanged(0, starList.size)
        starAdapter.configVodPageStyle(bean)
        // The bean may be null here, and is passed on unchanged along with def_page_bg.
        VodPageStyleBean.updateConfigBaseBgColor(bean, starRecyclerView, R.color.def_page_bg)
    }
    
    override fun onVideoStarItemClick(starModel: VideoStarModel?) {
        // 演员点击事件（当前为空实现）
    }
}
