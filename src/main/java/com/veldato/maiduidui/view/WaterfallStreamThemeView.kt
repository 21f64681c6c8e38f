/*
 * A FrameLayout that inflates a topic card with four image tiles, a title and a "see all" label,
 * and fills it from a WaterfallStreamItemModel. bind first resets every tile by removing its
 * listener and loading an empty url, then loads up to four vod images with per-position corner
 * rounding and gives each filled tile its own click handler, then sets the title through setTitle.
 * A tile click goes to one of four handlers that pass the tile index and model to clickListener
 * and then hand the view to the analytics auto-track helper. The listener is read when the click
 * happens, so it may be set before or after bind.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ItemStaggeredTopicBinding
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel
import app.editor.PaddedImageSpan
import imageutil.ShapedPlaceholderDrawable
import app.common2.DensityUtils
import app.common2.DrawableUtil

class WaterfallStreamThemeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set once in init and never cleared here; every access still uses ?. so a null binding turns
     * each update into a no-op.
     */
    var binding: ItemStaggeredTopicBinding? = null
    /**
     * Null means a click is only tracked and reaches no listener.
     */
    var clickListener: OnVodClickListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child without
        // a separate addView.
        binding = ItemStaggeredTopicBinding.inflate(inflater, this, true)

        // Runs once at construction; calling setSeeAllBackground again rebuilds the drawable from
        // the current context colour.
        setSeeAllBackground()
    }

    /**
     * All four handlers share this body. The listener runs before the tracking call, so an
     * exception thrown by the listener skips the tracking.
     */
    @SensorsDataInstrumented
    private fun onTopicOneClick(index: Int, data: WaterfallStreamItemModel.VodModel, view: View) {
        clickListener?.onVodClick(index, data)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onTopicTwoClick(index: Int, data: WaterfallStreamItemModel.VodModel, view: View) {
        clickListener?.onVodClick(index, data)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onTopicThreeClick(index: Int, data: WaterfallStreamItemModel.VodModel, view: View) {
        clickListener?.onVodClick(index, data)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onTopicFourClick(index: Int, data: WaterfallStreamItemModel.VodModel, view: View) {
        clickListener?.onVodClick(index, data)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun setSeeAllBackground() {
        // Solid fill in colour def_p1_n5 with corner radius 6f; DrawableUtil decides how that
        // radius is converted.
        binding?.tvSeeAll?.background = DrawableUtil.createRoundedSolid(
            context, ContextCompat.getColor(context, R.color.def_p1_n5), 6f
        )
    }

    /**
     * Returns this so binding can be chained. Calling it again on the same view clears all tiles
     * before the new list is applied.
     */
    fun bind(data: WaterfallStreamItemModel): WaterfallStreamThemeView {
        // Visibility is only updated when the list is present
        data.vodThemeData?.vodList?.let { vodList ->
            binding?.tvSeeAll?.visibility = if (vodList.size >= 4) VISIBLE else GONE
        }

        // Entries are null when binding is null and it?. skips them. Loading "" with default
        // options blanks the image, so a tile that a shorter list leaves unfilled shows no stale
        // picture and takes no clicks.
        listOf(binding?.topicOne, binding?.topicTwo, binding?.topicThr, binding?.topicFour).forEach {
            it?.setOnClickListener(null)
            ImageLoader.getInstance().loadUrl(context, it, "", ImageLoaderOption.create())
        }

        // return@forEachIndexed skips the item but keeps looping. Items after the fourth are
        // ignored. Tiles past the end of a shorter list are cleared above.
        data.vodThemeData?.vodList?.forEachIndexed { index, item ->
            if (index > 3) return@forEachIndexed

            // Tries downImage, then coverImage, then sideImage. For example, a null downImage and
            // a coverImage of "a.jpg" give "a.jpg". If all three are null the tile loads "" but
            // keeps the placeholder below.
            val url = item.downImage ?: item.coverImage ?: item.sideImage ?: ""

            // Tile 0 rounds only its top-left corner and tile 1 only its top-right, each by 4dp
            // converted to pixels. Tiles 2 and 3 get no rounding and a placeholder with radius 0.
            when (index) {
                0 -> {
                    ImageLoader.getInstance().loadUrl(
                        context,
                        binding?.topicOne,
                        url,
                        ImageLoaderOption.create()
                            .roundCornersWithType(
                                DensityUtils.dpToPx(context, 4f),
                                0,
                                ImageLoaderOption.CornerType.TOP_LEFT
                            )
                            .enableCrossFade()
                            .withPlaceholderDrawable(ShapedPlaceholderDrawable.createWithRadius(context, 4f))
                    )

                    val self = binding?.topicOne
                    // The lambda captures this iteration's index and item, so the tile reports the
                    // model it was bound with until the next bind replaces the listener.
                    self?.setOnClickListener { onTopicOneClick(index, item, it) }
                }

                1 -> {
                    ImageLoader.getInstance().loadUrl(
                        context,
                        binding?.topicTwo,
                        url,
                        ImageLoaderOption.create()
                            .roundCornersWithType(
                                DensityUtils.dpToPx(context, 4f),
                                0,
                                ImageLoaderOption.CornerType.TOP_RIGHT
                            )
                            .enableCrossFade()
                            .withPlaceholderDrawable(ShapedPlaceholderDrawable.createWithRadius(context, 4f))
                    )

                    val self = binding?.topicTwo
                    self?.setOnClickListener { onTopicTwoClick(index, item, it) }
                }

                2 -> {
                    ImageLoader.getInstance().loadUrl(
                        context,
                        binding?.topicThr,
                        url,
                        ImageLoaderOption.create()
                            .enableCrossFade()
                            .withPlaceholderDrawable(ShapedPlaceholderDrawable.createWithRadius(context, 0f))
                    )

                    val self = binding?.topicThr
                    self?.setOnClickListener { onTopicThreeClick(index, item, it) }
                }

                3 -> {
                    ImageLoader.getInstance().loadUrl(
                        context,
                        binding?.topicFour,
                        url,
                        ImageLoaderOption.create()
                            .enableCrossFade()
                            .withPlaceholderDrawable(ShapedPlaceholderDrawable.createWithRadius(context, 0f))
                    )

                    val self = binding?.topicFour
                    self?.setOnClickListener { onTopicFourClick(index, item, it) }
                }
            }
        }

        // A null title becomes "", which setTitle hides.
        setTitle(data.title ?: "")
        return this
    }

    fun setTitle(title: String) {
        // INVISIBLE rather than GONE keeps the title's space, so the card keeps its height when a
        // title is missing.
        if (title.isEmpty()) {
            binding?.tvTitle?.text = ""
            binding?.tvTitle?.visibility = INVISIBLE
        } else {
            binding?.tvTitle?.visibility = VISIBLE
            binding?.tvTitle?.let { tv ->
                val str = " $title"
                val spannableString = SpannableString(str)
                val drawable = ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_theme_tag, context?.theme
                )
                // If the drawable can't be loaded, the title still shows with a plain leading
                // space.
                if (drawable != null) {
                    // Fixed 26 by 14 dp bounds, rounded to pixels, size the icon whatever its
                    // intrinsic size is.
                    drawable.setBounds(
                        0,
                        0,
                        DensityUtils.dpToPxRound(context, 26f),
                        DensityUtils.dpToPxRound(context, 14f)
                    )
                    val span = PaddedImageSpan(drawable, 1)
                    span.setVerticalOffset(0f)
                    // 4dp rounded to pixels; PaddedImageSpan decides where this padding is applied
                    // around the icon.
                    span.setPadding(DensityUtils.dpToPxRound(context, 4f))
                    spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tv.text = spannableString
            }
        }
    }

    /**
     * Same as assigning clickListener directly, and it replaces any earlier listener.
     */
    fun setClickView(click: OnVodClickListener) {
        clickListener = click
    }


    /**
     * index is the tile's position in vodList, from 0 to 3.
     */
    interface OnVodClickListener {
        fun onVodClick(index: Int, vod: WaterfallStreamItemModel.VodModel)
    }
}
