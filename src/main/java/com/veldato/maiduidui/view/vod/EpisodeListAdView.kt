package com.veldato.maiduidui.view.vod

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.OneShotPreDrawListener

import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.R as CommonR
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.EpisodeAdBaseModel
import com.veldato.maiduidui.http.model.EpisodeAdModel
import com.veldato.maiduidui.videoplayer.listener.IEpisodeListInnerAdViewHost
import com.veldato.maiduidui.videoplayer.listener.IEpisodeListInnerAdViewHost.EpisodeListAdType
import com.veldato.maiduidui.view.PlaceholderDrawable2

import app.image2.ImageTargetAdapter
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.SvgaImageCache

class EpisodeListAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val adImage: ImageView
    private val markerImage: ImageView
    private val tipsText: TextView
    private var contentHeight = 0
    private var contentWidth = 0
    private val visibleRect = Rect()

    interface EpisodeAdShowListener {
        fun onEpisodeAdShow(
            host: EpisodeListAdView,
            material: EpisodeAdBaseModel?,
            adType: EpisodeListAdType
        )
    }

    interface EpisodeAdClickListener {
        fun onEpisodeAdClick(
            host: EpisodeListAdView,
            material: EpisodeAdBaseModel?,
            adType: EpisodeListAdType
        )
    }

    // 广告位广告
    private var adModel: EpisodeAdBaseModel? = null
    var showEpisodeAdListener: EpisodeAdShowListener? = null
    var clickEpisodeAdListener: EpisodeAdClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_vod_detail_episode_list_ad, this, true)
        adImage = findViewById(R.id.ivEpisodeListAd)
        markerImage = findViewById(R.id.ivEpisodeListAdMarker)
        tipsText = findViewById(R.id.tvEpisodeListAdTips)
    }


    fun selectMaterial(adType: EpisodeListAdType, material: EpisodeAdModel?): EpisodeAdBaseModel? {
        return when (adType) {
            EpisodeListAdType.APP_TAB_NORMAL_LIST -> material?.dramaMaterial
            EpisodeListAdType.APP_TAB_COVER_LIST -> material?.let {
                // The cover list uses varietyMaterial only when its imageUrl is non-blank;
                // otherwise it falls back to dramaMaterial.
                if (it.varietyMaterial == null || it.varietyMaterial?.imageUrl.isNullOrBlank()) {
                    it.dramaMaterial
                } else {
                    it.varietyMaterial
                }
            }

            EpisodeListAdType.APP_DIALOG_LIST -> material?.dramaListMaterial
            EpisodeListAdType.APP_FULL_LIST -> material?.dramaListMaterial
            // This type has no material, so bind continues with null image and marker URLs.
            EpisodeListAdType.PAD_VOD_TAB_LIST -> null
        }
    }

    fun bind(host: IEpisodeListInnerAdViewHost, material: EpisodeAdModel?) {
        // A null material leaves the previous binding, images and click handler untouched.
        if (material == null) {
            return
        }
        val tmpAdModel = selectMaterial(host.getAdType(), material)
        adModel = tmpAdModel
        val tmpAdImageUrl = tmpAdModel?.imageUrl
        val tmpMarkImageUrl = tmpAdModel?.markImgUrl
        // Only this type loads the bitmap first to learn its aspect. The other types use the fixed
        // sizes from setStyle.
        if (EpisodeListAdType.APP_TAB_NORMAL_LIST == host.getAdType()) {
            ImageLoaderHelper.getInstance().loadBitmapTarget(context,
                tmpAdImageUrl,
                ImageLoaderOption.Companion.asBitmap().grayscale(),
                object : ImageTargetAdapter<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap?) {
                        resource?.apply {
                            adImage.setTag(CommonR.id.tag_img_cache, tmpAdImageUrl)
                            // The width follows the bitmap's aspect, clamped to the allowed range.
                            // With contentHeight 200, a 600x150 bitmap (ratio 4) is clamped to
                            // MAX_ASPECT_RATIO, giving 615; a 100x200 bitmap (ratio 0.5) is
                            // clamped to 1, giving 200.
                            val ratio = width.toFloat() / height.toFloat()
                            contentWidth =
                                Math.round(contentHeight * ratio.coerceIn(
                                    MIN_ASPECT_RATIO,
                                    MAX_ASPECT_RATIO))
                            requestLayout()
                            host.setAdVisible(true)
                            // 加载图片
                            loadAdImage(host, tmpAdImageUrl)
                        }
                    }

                    override fun onLoadCleared(placeholder: Bitmap?) {
                        // With no bitmap, the view falls back to a square of contentHeight with
                        // the default placeholder.
                        contentWidth = contentHeight
                        adImage.setTag(CommonR.id.tag_img_cache, null)
                        requestLayout()
                        host.setAdVisible(true)
                        adImage.setImageDrawable(PlaceholderDrawable2.createDefault(context))
                    }

                })
        } else {
            // 加载图片
            loadAdImage(host, tmpAdImageUrl)
        }
        // 加载角标图片
        markerImage.visibility =
            if (!tmpMarkImageUrl.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
        SvgaImageCache.getInstance().loadImageSimple(context, markerImage, tmpMarkImageUrl)
        // 广告点击
        setOnClickListener {
            if (!ClickThrottle.isClickAllowed(1000)) {
                return@setOnClickListener
            }
            // The handler captures this bind's material. Each bind replaces it.
            clickEpisodeAdListener?.onEpisodeAdClick(this, tmpAdModel, host.getAdType())
        }
    }

    private fun loadAdImage(host: IEpisodeListInnerAdViewHost, url: String?) {
        // The load waits for the next pre-draw, so it runs after the layout pass that applies the
        // new size.
        OneShotPreDrawListener.add(adImage) {
            ImageLoaderHelper.getInstance().loadImageWithOption(context,
                adImage,
                url,
                ImageLoaderOption.Companion.asBitmap()
                    .fitCenter()
                    .grayscale()
                    .downloadOnly()
                    .withPlaceholder(PlaceholderDrawable2.createDefault(context)));
        }
    }

    /**
     * Returns false when the view is not laid out or not visible on screen. The show listener
     * fires on every call that meets the threshold, so callers must not count repeats as new
     * shows.
     */
    fun notifyIfVisible(threshold: Float, host: IEpisodeListInnerAdViewHost): Boolean {
        val w = width
        val h = height
        if (w <= 0 || h <= 0) {
            return false
        }
        if (!getLocalVisibleRect(visibleRect)) {
            return false
        }
        // Tab lists are measured by visible width and the other lists by visible height. With w
        // 400, a visible width of 300 and a threshold of 0.5, the ratio is 0.75, so the listener
        // fires.
        val ratio = when (host.getAdType()) {
            EpisodeListAdType.APP_TAB_NORMAL_LIST, EpisodeListAdType.APP_TAB_COVER_LIST -> visibleRect.width()
                .toFloat() * 1.0f / w.toFloat()

            else -> visibleRect.height()
                .toFloat() * 1.0f / h.toFloat()
        }
        if (ratio >= threshold) {
            showEpisodeAdListener?.onEpisodeAdShow(this, adModel, host.getAdType())
            return true
        }
        return false
    }

    /**
     * Parent constraints are ignored; the view is always exactly contentWidth by contentHeight,
     * and both stay 0 until setStyle sets them, so the view measures 0x0 before that.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
        )
    }

    // 对于不同的类型会重新设置宽高
    fun setStyle(host: IEpisodeListInnerAdViewHost) {
        when (host.getAdType()) {
            EpisodeListAdType.APP_TAB_NORMAL_LIST -> {
                adImage.visibility = View.VISIBLE
                markerImage.visibility = View.VISIBLE
                tipsText.visibility = View.GONE

                // Width is not set in this branch. It stays at its earlier value until the bitmap
                // callback in bind computes it.
                contentHeight = host.getHostHeight()
                val imageParams = adImage.layoutParams as LayoutParams
                imageParams.width = LayoutParams.MATCH_PARENT
                imageParams.height = LayoutParams.MATCH_PARENT
                adImage.layoutParams = imageParams
                val maskerParams = markerImage.layoutParams as LayoutParams
                maskerParams.width = DisplayUtils.dpToPx(context, 24f)
                maskerParams.height = DisplayUtils.dpToPx(context, 14f)
                markerImage.layoutParams = maskerParams
            }

            EpisodeListAdType.APP_TAB_COVER_LIST -> {
                adImage.visibility = View.VISIBLE
                markerImage.visibility = View.VISIBLE
                tipsText.visibility = View.VISIBLE

                contentHeight = host.getHostHeight()
                // With contentHeight 204, the width is round(204 * 1.3137255) = 268.
                contentWidth = Math.round(contentHeight * COVER_LIST_HEIGHT_RATIO)
                val imageParams = adImage.layoutParams as LayoutParams
                imageParams.width = DisplayUtils.dpToPx(context, 134f)
                imageParams.height = DisplayUtils.dpToPx(context, 76f)
                adImage.layoutParams = imageParams
                val maskerParams = markerImage.layoutParams as LayoutParams
                maskerParams.width = DisplayUtils.dpToPx(context, 24f)
                maskerParams.height = DisplayUtils.dpToPx(context, 14f)
                markerImage.layoutParams = maskerParams
                requestLayout()
            }

            EpisodeListAdType.APP_DIALOG_LIST -> {
                adImage.visibility = View.VISIBLE
                markerImage.visibility = View.VISIBLE
                tipsText.visibility = View.GONE

                // The width is the host width minus 28dp, and the height is derived from it. With
                // a width of 1000, the height is round(1000 / 4.231707) = 236.
                contentWidth = host.getHostWidth() - DisplayUtils.dpToPx(context, 28f)
                contentHeight = Math.round(contentWidth / DIALOG_LIST_WIDTH_DIVISOR)
                val imageParams = adImage.layoutParams as LayoutParams
                imageParams.width = LayoutParams.MATCH_PARENT
                imageParams.height = LayoutParams.MATCH_PARENT
                adImage.layoutParams = imageParams
                val maskerParams = markerImage.layoutParams as LayoutParams
                maskerParams.width = DisplayUtils.dpToPx(context, 30f)
                maskerParams.height = DisplayUtils.dpToPx(context, 16f)
                markerImage.layoutParams = maskerParams
                requestLayout()
            }

            EpisodeListAdType.APP_FULL_LIST -> {
                adImage.visibility = View.VISIBLE
                markerImage.visibility = View.VISIBLE
                tipsText.visibility = View.GONE

                contentWidth = host.getHostWidth()
                // With a host width of 1000, the height is round(1000 / 4.231884) = 236.
                contentHeight = Math.round(contentWidth / FULL_LIST_WIDTH_DIVISOR)

                val imageParams = adImage.layoutParams as LayoutParams
                imageParams.width = LayoutParams.MATCH_PARENT
                imageParams.height = LayoutParams.MATCH_PARENT
                adImage.layoutParams = imageParams
                val maskerParams = markerImage.layoutParams as LayoutParams
                maskerParams.width = DisplayUtils.dpToPx(context, 30f)
                maskerParams.height = DisplayUtils.dpToPx(context, 16f)
                markerImage.layoutParams = maskerParams
                requestLayout()
            }

            // Content width and height are left unchanged, so the view keeps its earlier size, or
            // 0x0 if none was set.
            EpisodeListAdType.PAD_VOD_TAB_LIST -> {
                adImage.visibility = View.VISIBLE
                markerImage.visibility = View.VISIBLE
                tipsText.visibility = View.GONE
                requestLayout()
            }
        }
    }

    companion object {

        /**
         * 最大宽高比限制
         */
        const val MAX_ASPECT_RATIO: Float = 3.0769231f

        /**
         * 最小宽高比限制
         */
        const val MIN_ASPECT_RATIO: Float = 1f

        /**
         * 封面列表宽高比
         */
        const val COVER_LIST_HEIGHT_RATIO: Float = 1.3137255f

        /**
         * 弹窗列表宽高比
         */
        const val DIALOG_LIST_WIDTH_DIVISOR: Float = 4.231707f

        /**
         * 全屏列表宽高比
         */
        const val FULL_LIST_WIDTH_DIVISOR: Float = 4.231884f
    }
}
