/*
 * RecyclerView adapter that binds each episode's title, tag icon, rounded cover image and a
 * "playing" status overlay with an SVGA animation. convert stores the episode in the item view's
 * tag, and one shared click listener reads it back to pass it to the EpisodeClickListener. The
 * animation file name is stored in a tag on the animation view only for the playing episode.
 * onViewAttachedToWindow reloads the animation from that tag, and onViewDetachedFromWindow calls
 * D(false) on the view. Clicks pass a throttle check and a network check before the listener is
 * called.
 */
package com.veldato.maiduidui.videoplayer.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback2.EpisodeClickListener
import app.common.toast.RoundedShapeDrawable
import app.common.toast.ToastUtils
import playback.NetworkUtils
import app.util5.ClickThrottle
import app.util5.SvgaImageCache
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.videoplayer.R

class VideoPlayFullCoverStyleAdapter(videoEpisodes: List<VideoEpisode>) :
    BaseAdapter<VideoEpisode>(
        R.layout.select_episode_to_cache_adapter_item_4820,
        videoEpisodes
    ) {

    /**
     * Optional; when it is null, clicks that pass every check do nothing.
     */
    private var onVideoPlayListListener: EpisodeClickListener? = null

    fun setOnVideoPlayListListener(onVideoPlayListListener: EpisodeClickListener?) {
        this.onVideoPlayListListener = onVideoPlayListListener
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same constant, so all items share one view type and one
        // layout.
        return 291
    }

    // SVGA动画资源文件名
    val svgaRes = "vod_play_anim_withe.svga"

    override fun convert(helper: BaseHolder, episodeItem: VideoEpisode?) {
        // A null item returns early and leaves the holder's previous binding on screen.
        if (episodeItem == null) {
            return
        }
        val subjectNameView = helper.getView<TextView>(R.id.tv_video_episode_subject_name)
        subjectNameView.setText(episodeItem.numTitle)
        if (episodeItem.isPlaying) {
            subjectNameView.setTextColor(
                ContextCompat.getColor(
                    subjectNameView.context,
                    R.color.vod_episodes_title_select_color
                )
            )
        } else {
            subjectNameView.setTextColor(Color.parseColor("#F2FFFFFF"))
        }
        // 设置角标
        val tagView = helper.getView<ImageView>(R.id.iv_video_play_episode_subject_mark)
        // Tag icon selection uses VideoPlayListAdapter's shared helper, so both adapters show the
        // same marks.
        VideoPlayListAdapter.setEpisodeTagIcon(tagView, episodeItem)
        // 设置图片
        val coverImageView = helper.getView<ImageView>(R.id.iv_video_play_episode_subject_image) // item图片
        SvgaImageCache.getInstance().loadImageWithFlags(
            helper.itemView.context,
            coverImageView,
            episodeItem.coverImage,
            false,
            true,
            RoundedShapeDrawable.create(helper.itemView.context)
        )
        //加载当前Item svg资源
        val svgAnimView = helper.getView<SVGAImageView>(R.id.download_status_view)
        val statusTextView = helper.getView<TextView>(R.id.text_item_play_status)
        val statusLayoutView = helper.getView<View>(R.id.layout_play_status)
        // Holders are reused, so the image, tag and overlay are reset first. Otherwise a holder
        // last bound to the playing episode would keep its animation. A null tag also stops
        // onViewAttachedToWindow from restarting the animation.
        svgAnimView.D(true)
        svgAnimView.setImageResource(0)
        svgAnimView.setVisibility(View.VISIBLE)
        svgAnimView.setTag(R.id.tag_data_1, null)
        statusLayoutView.setVisibility(View.GONE)
        if (episodeItem.isPlaying) {
            statusLayoutView.setVisibility(View.VISIBLE)
            // The tag is set only for the playing item; onViewAttachedToWindow uses it to reload
            // the animation.
            svgAnimView.setTag(R.id.tag_data_1, svgaRes)
            statusTextView.setText("播放中")
            SvgaImageCache.getInstance()
                .loadSvgaNoCallback(svgAnimView.context, svgAnimView, svgaRes, true)
        }
        //在我们的item添加标志为  为点击事件传递参数做准备
        helper.itemView.setTag(R.id.tag_data_2, episodeItem)
        helper.itemView.setTag(R.id.tag_index, helper.layoutPosition)
        // One listener instance serves all items. It reads the episode from the view tag set above
        // instead of capturing it, so rebinding a holder changes what a click delivers.
        helper.itemView.setOnClickListener(clickListener)
    }

    val clickListener: View.OnClickListener = object : View.OnClickListener {
        // Each early return, and the normal path, still reports the click to the analytics helper.
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            if (view == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // The throttle is asked under the key "click_vod" with 300 as the limit; a rejected
            // click is dropped without any message.
            if (!ClickThrottle.isActionAllowed("click_vod", 300)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // Without network the user gets a toast and the episode is not opened.
            if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
                ToastUtils.showResString(view.getContext(), R.string.player_network_error_pls_tips)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            if (view.getTag(R.id.tag_data_2) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // The null check above guarantees the tag exists, and only convert sets it, to a
            // VideoEpisode.
            val episodeItem = view.getTag(R.id.tag_data_2) as VideoEpisode
            onVideoPlayListListener?.onPlayListItemClick(episodeItem)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseHolder) {
        super.onViewDetachedFromWindow(holder)
        val svgAnimView = holder?.getView<SVGAImageView>(R.id.download_status_view)
        if (null != svgAnimView) {
            // Passes false to D, the counterpart of the D(true) set in convert, when the item
            // leaves the window.
            svgAnimView.D(false)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseHolder) {
        super.onViewAttachedToWindow(holder)
        val svgAnimView = holder?.getView<SVGAImageView>(R.id.download_status_view)
        // Only views whose tag convert set for the playing episode restart the animation on
        // reattach.
        if (null == svgAnimView || svgAnimView.getTag(R.id.tag_data_1) == null) {
            return
        }
        val svga = svgAnimView.getTag(R.id.tag_data_1).toString()
        SvgaImageCache.getInstance().loadSvgaNoCallback(svgAnimView.context, svgAnimView, svga, true)
    }
}
