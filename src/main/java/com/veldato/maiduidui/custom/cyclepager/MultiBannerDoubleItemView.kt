/*
 * Shows two banners side by side in one pager item, each drawn by a MultiBannerItemView taken from
 * the inflated left and right views. bind copies the parent banner's position fields into both
 * child models, binds each child, sets its title, tag icon and a background color taken from the
 * banner image, then picks the first child with video or GIF media as currentItemView. The
 * playback, mute and listener setters forward only to currentItemView, so calls made before bind,
 * or when neither child has such media, change nothing. Background colors are cached per URL in a
 * companion map shared by every instance.
 */
package com.veldato.maiduidui.custom.cyclepager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.palette.graphics.Palette
import banner.MultiBannerCallback
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ViewDoubleBannerContentBinding
import com.veldato.maiduidui.http.model.MultiBannerModel
import kotlin.jvm.internal.Ref
import ad.reward.PlaybackController
import app.util5.DrawableUtils
import app.util5.StringUtils2
import app.util5.SvgaImageCache

/**
 * @Desc: 双会场
 * - 统一播放状态
 */
class MultiBannerDoubleItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBannerItemView(context, attrs, defStyleAttr) {

    /**
     * Set by bind; also serves as an identity token so a late palette result can tell whether this
     * view has since been bound to another model.
     */
    var bannerModel: MultiBannerModel? = null
        private set
    /**
     * Kept so bind can hand it to whichever child becomes current.
     */
    private var muteController: MultiBannerItemView.MuteController? = null
    fun setMuteController(muteController: MultiBannerItemView.MuteController?) {
        this.muteController = muteController
        currentItemView?.setMuteController(muteController)
    }
    /**
     * Cleared on every bind and reassigned only when a child has video or GIF media.
     */
    private var currentItemView: MultiBannerItemView ?= null
    /**
     * Applied to both children during bind, so a new value takes effect from the next bind.
     */
    private var multiBannerCallback: MultiBannerCallback ?= null

    /**
     * Order is left then right, matching the index of each model in the relevance list.
     */
    private val itemViews = mutableListOf<MultiBannerItemView>()
    private var binding: ViewDoubleBannerContentBinding? = null

    init {
        LayoutInflater.from(context).also {
            binding = ViewDoubleBannerContentBinding.inflate(it, this, true)
            binding?.apply {
                itemViews.add(leftBannerItemView)
                itemViews.add(rightBannerItemView)
            }
        }
    }

    /**
     * Acts only when relevance holds exactly two models, so list[index] stays in range for both
     * child views; shows the living flag when a model's liveStatus is 2 or 5.
     */
    override fun bindModel(data: MultiBannerModel) {
        currentItemView = null
        val list = data.relevance
        if (list?.isNotEmpty() == true && list.size == 2) {
            itemViews.forEachIndexed { index, itemView ->
                list[index].let { model ->
                    if (model.liveStatus == 2 || model.liveStatus == 5) {
                        itemView.flagLivingImage.visibility = View.VISIBLE
                        itemView.flagLivingImage.setImageResource(R.drawable.flag_living)
                    } else {
                        itemView.flagLivingImage.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Returns the first child whose model has mediaType 1 or a GIF banner URL; for example, a left
     * PNG with mediaType 0 and a right model with mediaType 1 yield the right view.
     */
    private fun findFirstVideoItemView(bannerModels: List<MultiBannerModel>): MultiBannerItemView? {
        val indexes = mutableListOf<MultiBannerItemView>()
        bannerModels.forEachIndexed { index, bannerModel ->
            if (bannerModel.mediaType == 1 || SvgaImageCache.isGifUrl(bannerModel.bannerUrl)) {
                indexes.add(itemViews[index])
            }
        }
        return if (indexes.isNotEmpty()) {
            indexes[0]
        } else {
            null
        }
    }

    /**
     * Returns the result of playVod after setting a black background and turning off autoStart, or
     * false when no child is current.
     */
    fun resetCurrentBanner() : Boolean {
        var play = false
        currentItemView?.let { itemView ->
            itemView.setBgColor(Color.BLACK)
            itemView.autoStart = false
            play = itemView.playVod()
        }
        return play
    }

    /**
     * Does nothing unless relevance has exactly two models; each child view gets the same position
     * and autoStart.
     */
    fun bind(position: Int, bannerModel: MultiBannerModel?, autoStart: Boolean) {
        this.bannerModel = bannerModel
        currentItemView = null
        bannerModel?.let {
            it.relevance?.let { list ->
                if (list.isNotEmpty() && list.size == 2) {
                    itemViews.forEachIndexed { index, itemView ->
                        itemView.titleLayout.visibility = View.GONE
                        list[index].apply {
                            itemPosition = it.itemPosition
                            moduleUuid = it.moduleUuid
                            moduleItemPosition = it.moduleItemPosition
                            styleType = 1
                            // Becomes "0" for the left banner and "1" for the right.
                            doubleBannerPosition = index.toString()
                            itemView.setLazyLoadCoverImg(lazyLoadCover)
                            itemView.bind(position, this, autoStart)
                            itemView.inflateForegroundTitle()
                            loadBackgroundColor(itemView, bannerUrl)
                            // The left title may use weight 14 and the right only 10 before
                            // truncation.
                            val maxWeight = if (index == 0) 14 else 10
                            val title = StringUtils2.truncateByWeight(bigTitle, maxWeight, true)
                            itemView.titleText.text = title
                            // An empty tagIcon hides the flag image instead of loading into it.
                            if (tagIcon.length > 0) {
                                itemView.flagImage.visibility = View.VISIBLE
                                ImageLoaderHelper.getInstance()
                                    .loadImage(context, itemView.flagImage, tagIcon)
                            } else {
                                itemView.flagImage.visibility = View.GONE
                            }
                            itemView.setMultiBannerCallback(multiBannerCallback)
                        }
                    }
                    // bindModel resets currentItemView to null, so it has to run before the
                    // current child is chosen below.
                    bindModel(it)
                    currentItemView = findFirstVideoItemView(list)
                    currentItemView?.setMuteController(muteController)
                }
            }
        }
    }

    override fun onSelectionChanged(selected: Boolean) {
        super.onSelectionChanged(selected)
    }

    fun releasePlayer() {
        currentItemView?.releasePlayer()
    }

    /**
     * Before a new round the item's player is released, as MultiBannerView does for a single
     * banner before playVod.
     */
    fun pausePlayback() {
        currentItemView?.releasePlayer()
    }

    fun resumePlayback() {
        currentItemView?.resumeCover()
    }

    /**
     * Like the setters below it, this reaches only the current child, so it has to be called again
     * after each bind.
     */
    fun setCanAutoPlayVod(canAutoPlayVod: Boolean) {
        currentItemView?.canAutoPlayVod = canAutoPlayVod
    }

    fun setCanShowMute(canShowMute: Boolean) {
        currentItemView?.setCanShowMute(canShowMute)
    }

    fun setCanShowPlayBtn(canShowPlayBtn: Boolean) {
        currentItemView?.setCanShowPlayBtn(canShowPlayBtn)
    }

    fun setLoopPlay(loopPlay: Boolean) {
        currentItemView?.setLoopPlay(loopPlay)
    }

    fun setMultiBannerCallback(multiBannerCallback: MultiBannerCallback?) {
        this.multiBannerCallback = multiBannerCallback
    }

    /**
     * The listener is not stored here, so a later bind leaves the newly chosen child without it
     * until this is called again.
     */
    fun setMultiBannerListener(multiBannerListener: PlaybackController?) {
        currentItemView?.bannerParentView = multiBannerListener
    }

    fun setMute(mute: Boolean) {
        currentItemView?.setMute(mute)
    }

    fun setShortVodOpenProxy(shortVodOpenProxy: Boolean) {
        currentItemView?.setShortVodOpenProxy(shortVodOpenProxy)
    }

    fun stopAndShowCover() {
        currentItemView?.stopAndShowCover()
    }


    /**
     * Picks a background color for one child from its banner image, first from the shared cache
     * and otherwise by running Palette over the downloaded bitmap.
     */
    private fun loadBackgroundColor(itemView: MultiBannerItemView, url: String?): Int {
        val color = Ref.IntRef()
        val boundModel = bannerModel
        // A blank URL returns 0 and leaves the existing backgrounds unchanged.
        if (url.isNullOrBlank()) return color.element
        color.element = getColor(url)
        if (color.element != 0) {
            // bgView1 gets a top-to-bottom gradient from 0 to the color and bgView2 a solid fill
            // of the same color.
            itemView.bgView1.background = DrawableUtils.roundedGradientRect(
                context,
                intArrayOf(0, color.element),
                0f,
                GradientDrawable.Orientation.TOP_BOTTOM
            )
            itemView.bgView2.setBackgroundColor(color.element)
        } else {
            // On a cache miss the color arrives later in a callback, so this call returns 0 and
            // the views are painted only when the palette is ready.
            ImageLoaderHelper.getInstance().loadBitmapCallback(
                context, url, ImageLoaderOption().downloadOnly()
            ) { bitmap: Bitmap ->
                Palette.Builder(bitmap).generate { palette: Palette? ->
                    if (palette == null) return@generate
                    System.currentTimeMillis()
                    // The swatches are tried in the order light vibrant, muted, dark muted, light
                    // muted, dark vibrant, vibrant, and the first non-zero one is used.
                    color.element = palette.lightVibrantSwatch?.rgb ?: 0 // 优先使用明亮的活力色
                    if (color.element == 0) {
                        color.element = palette.mutedSwatch?.rgb ?: 0 // 中等颜色
                    }

                    if (color.element == 0) {
                        color.element = palette.darkMutedSwatch?.rgb ?: 0 // 深色
                    }

                    if (color.element == 0) {
                        color.element = palette.lightMutedSwatch?.rgb ?: 0 // 浅色
                    }

                    if (color.element == 0) {
                        color.element = palette.darkVibrantSwatch?.rgb ?: 0 // 深色活力色
                    }

                    if (color.element == 0) {
                        color.element = palette.vibrantSwatch?.rgb ?: 0 // 活力色
                    }

                    // Only non-zero colors are cached, so an image with no usable swatch is
                    // analysed again on the next bind.
                    if (color.element != 0) putColor(url, color.element)
                    // When bind has since set a different model, the color is cached but not
                    // painted, so a reused view does not show another banner's color.
                    if (bannerModel !== boundModel) return@generate
                    itemView.bgView1.background = DrawableUtils.roundedGradientRect(
                        context,
                        intArrayOf(0, color.element),
                        0f,
                        GradientDrawable.Orientation.TOP_BOTTOM
                    )
                    itemView.bgView2.setBackgroundColor(color.element)
                }
            }
        }
        return color.element
    }

    companion object {
        /**
         * Maps banner URL to color for every instance in the process; nothing in this class
         * removes entries.
         */
        private val cache = HashMap<String, Int>()

        /**
         * A cache miss and an empty URL both return 0, which callers treat as no color.
         */
        private fun getColor(url: String) : Int {
            var color = 0
            if (TextUtils.isEmpty(url)) return color
            if (cache.containsKey(url)) {
                cache[url]?.let {
                    color = it
                }
            }
            return color
        }

        /**
         * Null or empty URLs are not stored.
         */
        private fun putColor(url: String?, color: Int) {
            if (url == null) return
            if (TextUtils.isEmpty(url)) return
            cache[url] = color
        }

    }
}
