/*
 * Inflates a title and a RecyclerView into itself, and bindData fills them from the theme held in
 * the detail info. The whole view is hidden when there is no theme model or its video list is
 * empty. Each bind builds a new adapter configured with the theme's delivery style and the page
 * style bean, then applies the title color from that bean.
 */
package com.veldato.maiduidui.view.vod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.VideoPlayEpisodeSubjectAdapter
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel
import com.veldato.maiduidui.model.VideoPlayDetailInfo
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import kotlin.jvm.JvmOverloads

class VodEpisodeSubjectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_vod_episode_subject, this, true)

    private val titleView = (rootView.findViewById<TextView>(R.id.tv_video_episode_item_title))

    private val listView =
        (rootView.findViewById<RecyclerView>(R.id.rv_video_episode_item_list))

    private var adapter: VideoPlayEpisodeSubjectAdapter? = null

    fun bindData(
        videoPlayDetailInfo: VideoPlayDetailInfo,
        bean: VodPageStyleBean?,
        itemClickListener: VideoPlayEpisodeSubjectAdapter.EpisodeSubjectClickListener,
        onVideoEpisodeSubjectScroll: RecyclerView.OnScrollListener
    ) {
        val videoEpisodeSubjectModel: VideoEpisodeSubjectModel? =
            videoPlayDetailInfo.videoEpisodeSubjectModel

        // The tag is set before the emptiness check, so even a hidden view carries the latest
        // detail info.
        rootView.setTag(R.id.tag_first, videoPlayDetailInfo)

        if (videoEpisodeSubjectModel == null || videoEpisodeSubjectModel.vodThemeVo?.vodList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE


        titleView.text = videoEpisodeSubjectModel.vodThemeVo?.name

        // A new adapter replaces the previous one on every bind.
        adapter = VideoPlayEpisodeSubjectAdapter(
            context,
            listView,
            videoEpisodeSubjectModel.vodThemeVo?.vodList
        ).apply {
            setDeliveryStyle(videoEpisodeSubjectModel.vodThemeVo?.deliveryStyle ?: 0)
            configVodPageStyle(bean)
        }
        adapter?.setOnItemClickListener(
            itemClickListener
        )
        listView.adapter = (adapter)

        // Removing before adding keeps the same listener from being registered twice when the view
        // is bound again.
        listView.removeOnScrollListener(onVideoEpisodeSubjectScroll)
        listView.addOnScrollListener(onVideoEpisodeSubjectScroll)

        // The list then does not dispatch nested scroll to its ancestors.
        listView.isNestedScrollingEnabled = (false)

        listView.setTag(R.id.tag_first, videoPlayDetailInfo)

        VodPageStyleBean.updateConfigTitleColor(
            bean, titleView, 1f, R.color.def_t1_text_color
        )
    }
}
