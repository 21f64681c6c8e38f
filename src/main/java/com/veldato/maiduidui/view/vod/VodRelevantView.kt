/*
 * Shows one related-video row on the video detail screen. setData hides the row when there is no
 * related model or its uuid is blank. Otherwise it fills the title, play-count text and cover
 * image, applies the optional page style colors, sets padding by position and installs the click
 * listener. On click, onVideoRelevantItemClick logs a "vod_click" action, then opens the related
 * video. Clicks do nothing until setData has installed the listener.
 */
package com.veldato.maiduidui.view.vod

import com.veldato.maiduidui.log.LogManager
import app.analytics.ActionCodes
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.VideoRelevantModel
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.VideoPlayDetailInfo
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import imageutil.ShapedPlaceholderDrawable
import app.common.JumpRouter
import app.common2.DensityUtils
import app.util5.ViewStyleUtils
/**
 * 相关推荐样式view
 */
class VodRelevantView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * With attachToRoot true, inflate returns this view itself, so the lookups below search the
     * children just added to it.
     */
    private val root: View = LayoutInflater.from(context)
        .inflate(R.layout.layout_vod_detail_relevant_item, this, true)

    private val tvFentaRaName = root.findViewById<TextView>(R.id.tv_top_vod_name)
    private val tvFentaRaEpisodesDes = root.findViewById<TextView>(R.id.tv_top_vod_episodes_des)
    private val ivPlayNum = root.findViewById<ImageView>(R.id.ivPlayNum)
    private val relationVideoImageview = root.findViewById<ImageView>(R.id.relation_video_imageview)


    /**
     * A null model makes the click a no-op: nothing is logged and nothing opens.
     */
    private fun onVideoRelevantItemClick(position: Int, videoRelevantModel: VideoRelevantModel?) {
        if (videoRelevantModel == null) {
            return
        }

        val recommendId = videoRelevantModel.relaVodUuid
        val recommendSource = videoRelevantModel.rcmdDataSource
        // When the context is not a VideoPlayActivity (for example a wrapped context), the log
        // gets an empty string instead of the current video uuid.
        val activityUuid = (context as? VideoPlayActivity)?.getVodUuid() ?: ""

        // The "-1" entries fill the unused slots of the seven-field log string.
        val subModuleParams = LogFormatter.joinObjects7(
            recommendId,
            "-1",
            "-1",
            recommendSource,
            activityUuid,
            "-1",
            "-1"
        )
        // The click position goes in the third of the seven fields.
        val metaParams = LogFormatter.joinStrings7Padded(
            "-1",
            "-1",
            position.toString(),
            "-1",
            "-1",
            ActionCodes.CODE_STATUS_20,
            videoRelevantModel.metaData,
        )

        LogManager.addDefaultActionLog(
            context,
            "drama_detail_page",
            "vod_click",
            subModuleParams,
            metaParams
        )

        // Only the type and uuid of the related video are passed on to the player route.
        val intentData = VideoContentModel().apply {
            vodType = videoRelevantModel.vodType
            uuid = videoRelevantModel.relaVodUuid
        }

        JumpRouter.playVideoDefault(context, intentData)
    }

    fun setData(videoPlayDetailInfo: VideoPlayDetailInfo, bean: VodPageStyleBean?) {
        val videoRelevantModel = videoPlayDetailInfo.videoRelevantModel
        // GONE removes the row from layout entirely, and the early return leaves the old text and
        // listener in place on the hidden view.
        if (videoRelevantModel == null || videoRelevantModel.uuid.isNullOrBlank()) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE

        tvFentaRaName.text = videoRelevantModel.title
        tvFentaRaEpisodesDes.text = videoRelevantModel.playNumStr

        // The title uses 1f and the play-count text uses 0.6f, each with its own default color
        // resource.
        VodPageStyleBean.updateConfigTitleColor(bean, tvFentaRaName, 1f, R.color.def_t1_text_color)
        VodPageStyleBean.updateConfigTitleColor(bean, tvFentaRaEpisodesDes, 0.6f, R.color.def_t4_text_color)

        ViewStyleUtils.syncIconWithText(tvFentaRaEpisodesDes, ivPlayNum)
        // The placeholder's 6f radius matches the 6dp corner rounding, and its variant depends on
        // whether a style bean was given.
        ImageLoader.getInstance().loadUrl(
            context,
            relationVideoImageview,
            videoRelevantModel.coverImage,
            ImageLoaderOption.create().centerCrop().dontAnimate().asBitmap().placeholder(
                ShapedPlaceholderDrawable.createVipWithRadius(context, bean != null, 6f)
            ).roundedCorners(DensityUtils.dp2px(context, 6f), 0)
        )
        val itemPosition = videoPlayDetailInfo.itemPosition
        // Position 1 gets 10dp top padding, and every other position gets 4dp; the sides are
        // always 14dp and the bottom 4dp.
        if (itemPosition == 1) {
            setPadding(
                DensityUtils.dp2px(context, 14f), DensityUtils.dp2px(context, 10f),
                DensityUtils.dp2px(context, 14f), DensityUtils.dp2px(context, 4f)
            )
        } else {
            setPadding(
                DensityUtils.dp2px(context, 14f), DensityUtils.dp2px(context, 4f),
                DensityUtils.dp2px(context, 14f), DensityUtils.dp2px(context, 4f)
            )
        }
        // Each setData replaces the listener, so a reused view always clicks through with its
        // latest position and model.
        this.setOnClickListener({ v: View? ->
            onVideoRelevantItemClick(
                itemPosition,
                videoRelevantModel
            )


        })
    }

}
