/*
 * Binds the horizontal strip of video episodes, each with a cover, a tag icon, a title and a
 * playing indicator. configVodPageStyle builds the stroked border for the playing episode, so a
 * playing row gets a null drawable until it has run. convert resets each recycled row, marks the
 * playing episode with an SVGA animation whose asset name it keeps in a view tag, and ends with
 * renderStyle for colors and border. The attach and detach hooks use that tag to reload the
 * animation when a playing row comes back into the window.
 */
package com.veldato.maiduidui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter
import com.veldato.maiduidui.view.PlaceholderDrawable2
import theme.ThemeUtils
import app.common2.DrawableUtil
import app.util5.SvgaImageCache
class VideoDetailEpisodesHorizontalAdapter(val context: Context, data: MutableList<VideoEpisode>?): BaseVideoDetailEpisodesAdapter(data) {

    /**
     * Null until configVodPageStyle runs, and rebuilt on each call with the current select color.
     */
    private var selectBorderDrawable: Drawable? = null
    private val svgaRes = "vod_play_anim_withe.svga"

    private fun renderStyle(helper: BaseHolder, episode: VideoEpisode?) {
        if (episode == null) {
            return
        }
        val subjectNameTextView = helper.getView<TextView>(R.id.tv_video_episode_subject_name)
        val imgBorder = helper.getView<ImageView>(R.id.img_border)
        val skinPage = SkinPage.fromView(subjectNameTextView)
        val defaultColor = R.color.biz_vod_episodes_title_def_color
        val selectColor = R.color.vod_episodes_title_select_color
        // Without a page style, the title takes the theme's select or default color depending on
        // isPlaying, and that resource is registered with the skin page. With a style, every row,
        // playing or not, takes the color from getNetConfigColor, given 1.0f and the themed
        // default color, and the skin page gets 0 instead of a resource.
        if (vodPageStyleBean == null) {
            if (episode.isPlaying) {
                subjectNameTextView.setTextColor(ContextCompat.getColor(subjectNameTextView.context, selectColor))
                skinPage?.applyTextColorSkin(subjectNameTextView, selectColor)
            } else {
                subjectNameTextView.setTextColor(ContextCompat.getColor(subjectNameTextView.context, defaultColor))
                skinPage?.applyTextColorSkin(subjectNameTextView, defaultColor)
            }
        } else {
            val textColor = getNetConfigColor(1.0f, ThemeUtils.getThemedColor(subjectNameTextView.context, defaultColor))
            subjectNameTextView.setTextColor(textColor)
            skinPage?.applyTextColorSkin(subjectNameTextView, 0)
        }
        if (episode.isPlaying) {
            imgBorder.setImageDrawable(selectBorderDrawable)
        } else {
            // Resource 0 clears the border, so a recycled row that was playing loses it.
            imgBorder.setImageResource(0)
        }
    }

    override fun configVodPageStyle(vodPageStyleBean: VodPageStyleBean?) {
        super.configVodPageStyle(vodPageStyleBean)
        // Int.MAX_VALUE acts as a sentinel. It is passed in as the fallback and also used when no
        // style is given, and getting it back means the themed select color is used instead.
        var selectTextColor = vodPageStyleBean?.calculateCopywritingColor(1.0f, Int.MAX_VALUE) ?: Int.MAX_VALUE
        if (selectTextColor == Int.MAX_VALUE) {
            selectTextColor = ThemeUtils.getThemedColor(context, R.color.vod_episodes_title_select_color)
        }
        selectBorderDrawable = DrawableUtil.createStrokedRoundedSolidColors(context, Color.TRANSPARENT, selectTextColor, 2.0f, 5f)
    }

    override fun convert(helper: BaseHolder, episode: VideoEpisode?) {
        if (episode == null) {
            return
        }
        val namTextView = helper.getView<TextView>(R.id.tv_video_episode_subject_name)
        namTextView.text = episode.numTitle
        val episodeSubjectMarkImageView = helper.getView<ImageView>(R.id.iv_video_play_episode_subject_mark)
        VideoPlayListAdapter.setEpisodeTagIcon(episodeSubjectMarkImageView, episode)
        SvgaImageCache.getInstance().loadImageWithFlags(helper.itemView.context, helper.getView(R.id.iv_video_play_episode_subject_image),  episode.coverImage, false, true,
            PlaceholderDrawable2.createDefault(context)
        )
        val downloadStatusView = helper.getView<SVGAImageView>(R.id.download_status_view)
        val playStatusLayout = helper.getView<View>(R.id.layout_play_status)
        // Every bind resets the status view and hides the play layout, because the holder may last
        // have shown the playing episode.
        downloadStatusView.D(true)
        downloadStatusView.setImageResource(0)
        downloadStatusView.visibility = View.VISIBLE
        downloadStatusView.setTag(R.id.tag_data_1, null)
        playStatusLayout.visibility = View.GONE
        if (episode.isPlaying) {
            playStatusLayout.visibility = View.VISIBLE
            // Only the playing row gets the asset name in this tag, and onViewAttachedToWindow
            // checks it to decide whether to reload.
            downloadStatusView.setTag(R.id.tag_data_1, svgaRes)
            SvgaImageCache.getInstance().loadSvgaNoCallback(downloadStatusView.context, downloadStatusView, svgaRes, true)
        }
        helper.itemView.setTag(R.id.tag_data_2, episode)
        helper.itemView.setTag(R.id.tag_index,helper.layoutPosition)
        helper.itemView.setOnClickListener(clickListener)
        // Runs last so that colors and border follow the episode's isPlaying state once the row's
        // content is set.
        renderStyle(helper, episode)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_video_episode_cover_subject
    }

    override fun onViewAttachedToWindow(helper: BaseHolder) {
        super.onViewAttachedToWindow(helper)
        val downloadStatusView = helper.getView<SVGAImageView>(R.id.download_status_view)
        // Resume the animation stored in the view's tag
        if (downloadStatusView?.getTag(R.id.tag_data_1) != null) {
            // Rows that were not playing have a null tag and are skipped.
            SvgaImageCache.getInstance().loadSvgaNoCallback(downloadStatusView.context, downloadStatusView, downloadStatusView.getTag(R.id.tag_data_1).toString(), true)
        }
    }


    override fun onViewDetachedFromWindow(helper: BaseHolder) {
        super.onViewDetachedFromWindow(helper)
        // The tag is kept here, so the animation loads again when the row is attached again.
        helper.getView<SVGAImageView>(R.id.download_status_view)?.D(false)
    }

}
