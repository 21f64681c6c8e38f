/*
 * Binds video episodes into cover-style grid cells that show a title, a cover image, a tag icon
 * and, for the episode marked as playing, an animated status overlay and a highlighted border.
 * convert first resets each recycled cell, then applies the playing state, then hands off to
 * renderStyle for the title color and the border. renderStyle reads the border drawable that
 * setVodPageStyleBean builds from the page style. Clicks go through one shared listener, which
 * reads the episode back from the view tag written in convert and forwards it to
 * onEpisodeItemClickListener. The attach hook reloads the status animation using a second tag that
 * convert sets only for playing items.
 */
package com.veldato.maiduidui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.toast.ToastUtils
import playback.NetworkUtils
import app.util5.ClickThrottle
import app.util5.DrawableUtils
import app.util5.SvgaImageCache
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter
import com.veldato.maiduidui.view.PlaceholderDrawable2
import theme.ColorResolver

class VideoEpisodesCoverStyleAdapter(
    val context: Context,
    videoEpisodes: MutableList<out VideoEpisode>
) : BaseVideoEpisodesAdapter(R.layout.video_episodes_adapter_item_4820, videoEpisodes) {
    /**
     * Animation asset loaded into the status view of the playing episode; it is also stored as
     * that view's tag so onViewAttachedToWindow can reload it.
     */
    private val svgaRes: String = "vod_play_anim_withe.svga"
    /**
     * Border for the playing cell, rebuilt on every setVodPageStyleBean call; until that method
     * runs it stays null, and renderStyle then sets a null drawable on the playing cell.
     */
    private var selectBorderDrawable: Drawable? = null

    /**
     * One listener instance is shared by every cell, and each exit path calls trackViewOnClick
     * exactly once, so analytics record the click whether or not it is dispatched.
     */
    val clickListener: View.OnClickListener = object : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            if (view == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // Repeated clicks inside the 300 window for the "click_vod" key are dropped before the
            // network check or any dispatch.
            if (!ClickThrottle.isActionAllowed("click_vod", 300)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // With no network the user sees a toast and no episode is dispatched.
            if (!NetworkUtils.isNetworkConnected(view.context)) {
                ToastUtils.showResString(view.context, R.string.player_network_error_pls_tips)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // convert writes this tag, so a view without it has no bound episode and the click is
            // ignored.
            if (view.getTag(R.id.tag_data_2) == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            val videoEpisode = view.getTag(R.id.tag_data_2) as (VideoEpisode)

            onEpisodeItemClickListener?.onEpisodeItemClick(videoEpisode)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Sets the title color and the border from the episode's playing state and from whether a page
     * style is set; a null item or holder returns without touching any view.
     */
    private fun renderStyle(holder: BaseHolder?, item: VideoEpisode?) {
        if (item == null) {
            return
        }
        if (holder == null) {
            return
        }
        val videoEpisodeNameView: TextView =
            holder.getView(R.id.tv_video_episode_subject_title_name) as TextView
        val imgBorderView: ImageView =
            holder.getView(R.id.img_border) as ImageView

        val pa = SkinPage.fromView(videoEpisodeNameView)
        val selectTextColorRes = R.color.vod_episodes_title_select_color
        val defTextColorRes = R.color.biz_vod_episodes_title_def_color
        // 未配置页面样式时按播放状态取标题颜色，已配置时取网络配置的文案色
        if (vodPageStyleBean == null) {
            if (item.isPlaying) {
                videoEpisodeNameView.setTextColor(
                    ContextCompat.getColor(
                        videoEpisodeNameView.context,
                        selectTextColorRes
                    )
                )
                pa?.applyTextColorSkin(videoEpisodeNameView, selectTextColorRes)
            } else {
                videoEpisodeNameView.setTextColor(
                    ContextCompat.getColor(
                        videoEpisodeNameView.context,
                        defTextColorRes
                    )
                )
                pa?.applyTextColorSkin(videoEpisodeNameView, defTextColorRes)
            }
        } else {
            // When a page style is set, the title uses getNetConfigColor with the default title
            // color as its fallback, so playing and idle episodes get the same text color and only
            // the border marks the playing one.
            videoEpisodeNameView.setTextColor(getNetConfigColor(1.0f,ColorResolver.resolveColor(videoEpisodeNameView.context,R.color.biz_vod_episodes_title_def_color)))
            pa?.applyTextColorSkin(videoEpisodeNameView, 0)
        }

        // Resource 0 clears the border on idle cells, which matters because cells are recycled;
        // without it an idle cell could keep the border of an episode that was playing before.
        if (item.isPlaying) {
            imgBorderView.setImageDrawable(selectBorderDrawable)
        } else {
            imgBorderView.setImageResource(0)
        }
    }

    /**
     * Chooses the border color: the style's copywriting color when it yields one, otherwise the
     * select title color. Integer.MAX_VALUE is the sentinel for no color, both as the fallback
     * argument and when the bean is null; for example, a null bean gives MAX_VALUE, so the border
     * uses the select color resource.
     */
    override fun setVodPageStyleBean(vodPageStyleBean: VodPageStyleBean?) {
        super.setVodPageStyleBean(vodPageStyleBean)
        val textColor = vodPageStyleBean?.calculateCopywritingColor(1.0f,
            Integer.MAX_VALUE
        ) ?: Integer.MAX_VALUE
        var borderColor = textColor
        if (textColor==Integer.MAX_VALUE){
            borderColor = ColorResolver.resolveColor(context, R.color.vod_episodes_title_select_color)
        }
        selectBorderDrawable = DrawableUtils.strokedRoundedColored(
            context,
            0,
            borderColor,
            2f,
            5f
        )
    }

    /**
     * A null item leaves the cell unchanged.
     */
    override fun convert(helper: BaseHolder, item: VideoEpisode?) {
        if (item == null)
            return

        val videoEpisodeNameView: TextView =
            helper.getView(R.id.tv_video_episode_subject_title_name) as TextView

        videoEpisodeNameView.text = item.numTitle

        val videoEpisodeLoadingImageView: ImageView =
            helper.getView(R.id.iv_video_play_episode_subject_mark) as ImageView
        VideoPlayListAdapter.setEpisodeTagIcon(videoEpisodeLoadingImageView, item)

        SvgaImageCache.getInstance().loadImageWithFlags(
            helper.itemView.context,
            helper.getView(R.id.iv_video_play_episode_subject_image) as ImageView,
            item.coverImage,
            false,
            true,
            PlaceholderDrawable2.createDefault(context)
        )
        val svgaImageView: SVGAImageView = helper.getView(R.id.download_status_view) as SVGAImageView
        val playStatusTextView: TextView =
            helper.getView(R.id.text_item_play_status) as TextView
        val playStatusLayout: View = helper.getView(R.id.layout_play_status) as View
        svgaImageView.D(true)

        // The status view, its tag and the status layout are reset first because holders are
        // reused; only a playing item turns them back on below.
        svgaImageView.setImageResource(0)
        svgaImageView.visibility = View.VISIBLE
        svgaImageView.setTag(R.id.tag_data_1, null)
        playStatusLayout.visibility = View.GONE

        if (item.isPlaying) {
            playStatusLayout.visibility = View.VISIBLE
            // This tag marks the view as needing the animation, so onViewAttachedToWindow can
            // reload it when the cell returns to the window.
            svgaImageView.setTag(R.id.tag_data_1, svgaRes)
            playStatusTextView.text = "播放中"
            SvgaImageCache.getInstance().loadSvgaNoCallback(svgaImageView.context, svgaImageView, svgaRes, true)
        }
        // tag_data_2 carries the episode that clickListener forwards, and tag_index holds the
        // layout position at bind time.
        helper.itemView.setTag(R.id.tag_data_2, item)
        helper.itemView.setTag(R.id.tag_index, helper.layoutPosition)
        helper.itemView.setOnClickListener(clickListener)
        renderStyle(helper, item)
    }

    /**
     * Reloads the status animation only for views whose tag convert set, which means cells bound
     * to a playing episode; all other cells return early.
     */
    override fun onViewAttachedToWindow(holder: BaseHolder) {
        super.onViewAttachedToWindow(holder)
        val view: SVGAImageView? =
            holder.getView(R.id.download_status_view) as SVGAImageView?
        if (view == null || view.getTag(R.id.tag_data_1) == null)
            return
        val svgaUrl = view.getTag(R.id.tag_data_1).toString()
        SvgaImageCache.getInstance().loadSvgaNoCallback(view.context, view, svgaUrl,true)
    }

    override fun onViewDetachedFromWindow(holder: BaseHolder) {
        super.onViewDetachedFromWindow(holder)
        val view: SVGAImageView? =
            holder.getView(R.id.download_status_view) as SVGAImageView?
        if (view != null)
            view.D(false)
    }

    /**
     * Every position reports the same view type, so all cells share one holder pool and one
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return 17
    }

}
