/*
 * Binds one video episode into an item view of the parent episode adapter, filling its title, tag
 * icon and cover image. A status area is then reset and set to one state. If the episode is
 * playing, that state wins and a play animation runs. Otherwise download status 2 shows a local
 * icon and status 1 shows a downloading animation. Any other status leaves the status layout
 * hidden.
 */
package com.veldato.maiduidui.videoplayer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util5.SvgaImageCache
import app.common2.ResourceUtils
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.videoplayer.R

class SelectEpisodeToCacheCoverAdapter(videoEpisodes: List<VideoEpisode>?) : SelectEpisodeToCacheViewAdapter(R.layout.select_episode_to_cache_adapter_item_4820, videoEpisodes) {

    override fun convert(helper: BaseHolder, videoEpisode: VideoEpisode?) {
        // A null episode returns at once, so the view keeps whatever it showed before.
        if (videoEpisode == null) return
        //剧集标题
        helper.getView<TextView>(R.id.tv_video_episode_subject_name).text = videoEpisode.numTitle
        val markImage: ImageView = helper.getView(R.id.iv_video_play_episode_subject_mark)
        VideoPlayListAdapter.setEpisodeTagIcon(markImage, videoEpisode)

        //加载图片
        SvgaImageCache.getInstance().loadImageSimple(helper.itemView.context, helper.getView<ImageView>(R.id.iv_video_play_episode_subject_image), videoEpisode.coverImage)

        val svgaImageView: SVGAImageView = helper.getView(R.id.download_status_view)
        val itemPlayStatusView: TextView = helper.getView(R.id.text_item_play_status)
        val appPlayLayout: View = helper.getView(R.id.layout_play_status)
        // Holders are reused, so the image, the animation tag and the status layout are cleared
        // before each bind; otherwise a row could keep the previous episode's label or animation.
        svgaImageView.D(true)
        svgaImageView.setImageResource(0)
        svgaImageView.setVisibility(View.VISIBLE)
        svgaImageView.setTag(R.id.tag_data_1, null)
        appPlayLayout.setVisibility(View.GONE)
        if (videoEpisode.isPlaying) {
            appPlayLayout.setVisibility(View.VISIBLE)
            // The tag records which animation file the view holds, and is null when it holds none.
            svgaImageView.setTag(R.id.tag_data_1, "vod_play_anim.svga")
            itemPlayStatusView.text = "播放中"
            SvgaImageCache.getInstance().loadSvgaNoCallback(svgaImageView.getContext(), svgaImageView, "vod_play_anim.svga", true)
        } else {
            svgaImageView.D(true)
            // For example, status 2 gives the local icon with "已下载", while status 0 leaves the
            // status layout hidden.
            if (videoEpisode.downloadStatus == 2) {
                svgaImageView.setImageResource(R.drawable.icon_local_episode_4080)
                appPlayLayout.setVisibility(View.VISIBLE)
                itemPlayStatusView.text = "已下载"
            } else if (videoEpisode.downloadStatus == 1) {
                appPlayLayout.setVisibility(View.VISIBLE)
                itemPlayStatusView.text = ResourceUtils.getString2(R.string.downloading_downloading)
                svgaImageView.setTag(R.id.tag_data_1, "vod_play_down.svga")
                SvgaImageCache.getInstance().loadSvgaNoCallback(svgaImageView.getContext(), svgaImageView, "vod_play_down.svga", true)
            }
        }
        // The episode is stored on the item view so the shared click listener can recover it from
        // the clicked view.
        helper.itemView.setTag(R.id.tag_object, videoEpisode)
        helper.itemView.setOnClickListener(onItemClickListener)
    }


}
