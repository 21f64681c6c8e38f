/*
 * Renders one ranking card in a staggered feed: a header whose background, title colour and tinted
 * side icons cycle through five styles chosen from the position, up to four ranked entries with
 * cover, medal, name and introduction, and a "see all" pill in the matching colour. The layout is
 * inflated once in init, and bindData fills it each time the card is shown. bindData clears all
 * four slots before filling them, so the view can be reused for another row. Taps on an entry go
 * to the listener given through setOnClickView, which is read when the tap happens, so it can be
 * set before or after binding.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import app.common2.DensityUtils
import app.common2.DrawableUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ItemStaggeredRankBinding
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel
import imageutil.ShapedPlaceholderDrawable

/** 排行模块View */
class WaterfallStreamRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init and attached as this FrameLayout's child, so every bind reads views through
     * this reference.
     */
    var binding: ItemStaggeredRankBinding? = null;
    private var clickListener: OnItemClickListener? = null

    /**
     * Indexed by the same rank as rankColors, so both lists need at least five entries, because
     * rank runs from 0 to 4.
     */
    private val rankBackgrounds = listOf(
        R.drawable.bg_ranklist_h1, R.drawable.bg_ranklist_h2,
        R.drawable.bg_ranklist_h3, R.drawable.bg_ranklist_h4, R.drawable.bg_ranklist_h5
    )

    /**
     * Parsed with Color.parseColor on every bind, so each string must stay in a format that call
     * accepts or binding throws.
     */
    private val rankColors = listOf("#978CE4", "#EA6186", "#6CA7E7", "#C88A65", "#39B87C",)

    init {
        // Passing this as parent with attach true puts the inflated layout directly inside this
        // view.
        binding = ItemStaggeredRankBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    /**
     * Runs from init after inflation, so binding is already set when it is called.
     */
    fun initViews() {
    }

    /**
     * 更新视图,显示传递的数据.
     */
    fun bindData(position: Int, data: WaterfallStreamItemModel):WaterfallStreamRankView {
        // Five styles repeat down the feed, for example position 7 gives rank 2, the third
        // background and "#6CA7E7".
        val rank = position % 5
        binding?.bgRanklist?.setImageResource(rankBackgrounds[rank]);
        binding?.tvTitle?.setTextColor(Color.parseColor(rankColors[rank]))

        var drawable = ContextCompat.getDrawable(
            context,
            R.drawable.ic_ranklist_title_left
        )
        // If the resource yields null, the icon keeps whatever drawable it showed before.
        if (drawable != null) {
            // mutate keeps the tint from changing the shared state that other drawables from the
            // same resource use, and wrap makes setTint work through DrawableCompat.
            drawable = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.setTint(drawable, Color.parseColor(rankColors[rank]))
            binding?.ivTitleLeft?.setImageDrawable(drawable)
        }

        // Reuses the same variable for the right icon, tinted the same way as the left one.
        drawable = ContextCompat.getDrawable(
            context,
            R.drawable.ic_ranklist_title_right
        )
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.setTint(drawable, Color.parseColor(rankColors[rank]))
            binding?.ivTitleRight?.setImageDrawable(drawable)
        }

        // A null title shows as empty text instead of the text from the last bind.
        binding?.tvTitle?.text = data.title ?: ""

        // Clear all four slots first, so slots without an entry do not keep the previous row's data.
        listOf(binding?.topList1, binding?.topList2, binding?.topList3, binding?.topList4).forEach { slot ->
            slot?.ivCover?.setImageDrawable(null)
            slot?.tvTitle?.text = ""
            slot?.tvSubTitle?.text = ""
            slot?.root?.setOnClickListener(null)
        }

        // With null rankData all four slots stay cleared, and with fewer than four entries the
        // remaining slots stay blank.
        data.rankData?.let {
            // The return for index above 3 only skips that entry, so the loop still walks the
            // whole list but fills at most four slots.
            it.forEachIndexed { index, model ->
                if (index > 3) return@forEachIndexed

                // Picks the first non-null image, for example a null downImage and a set
                // coverImage loads the cover. If all three are null, an empty URL is passed.
                val url = model.downImage ?: model.coverImage ?: model.sideImage ?: ""
                // The four branches differ only in the slot binding and the medal drawable, so a
                // change to one usually belongs in all four.
                when (index) {
                    0 -> {
                        // Corners are 4 dp converted to pixels, with a crossfade and a rounded
                        // placeholder while the image loads.
                        ImageLoader.getInstance().loadUrl(
                            context, binding?.topList1?.ivCover, url,
                            ImageLoaderOption.obtain()
                                .roundCorners(DensityUtils.dpToPx(context, 4f), 0)
                                .enableCrossFade()
                                .withPlaceholderDrawable(
                                    ShapedPlaceholderDrawable.createWithRadius(
                                        context,
                                        4f
                                    )
                                )
                        )
                        binding?.topList1?.ivNum?.setImageResource(R.drawable.ic_toplist_1)

                        binding?.topList1?.tvTitle?.text = model.name ?: ""
                        binding?.topList1?.tvSubTitle?.text = model.introduction ?: ""

                        // The lambda captures this bind's index and model, and binding again
                        // replaces it.
                        binding?.topList1?.root?.setOnClickListener {
                            // The listener is read when the tap happens, so a tap before
                            // setOnClickView does nothing.
                            clickListener?.onItemClick(index, model)
                        }
                    }
                    1 -> {
                        ImageLoader.getInstance().loadUrl(
                            context, binding?.topList2?.ivCover, url,
                            ImageLoaderOption.obtain()
                                .roundCorners(DensityUtils.dpToPx(context, 4f), 0)
                                .enableCrossFade()
                                .withPlaceholderDrawable(
                                    ShapedPlaceholderDrawable.createWithRadius(
                                        context,
                                        4f
                                    )
                                )
                        )
                        binding?.topList2?.ivNum?.setImageResource(R.drawable.ic_toplist_2)

                        binding?.topList2?.tvTitle?.text = model.name ?: ""
                        binding?.topList2?.tvSubTitle?.text = model.introduction ?: ""

                        binding?.topList2?.root?.setOnClickListener {
                            clickListener?.onItemClick(index, model)
                        }
                    }
                    2 -> {
                        ImageLoader.getInstance().loadUrl(
                            context, binding?.topList3?.ivCover, url,
                            ImageLoaderOption.obtain()
                                .roundCorners(DensityUtils.dpToPx(context, 4f), 0)
                                .enableCrossFade()
                                .withPlaceholderDrawable(
                                    ShapedPlaceholderDrawable.createWithRadius(
                                        context,
                                        4f
                                    )
                                )
                        )
                        binding?.topList3?.ivNum?.setImageResource(R.drawable.ic_toplist_3)

                        binding?.topList3?.tvTitle?.text = model.name ?: ""
                        binding?.topList3?.tvSubTitle?.text = model.introduction ?: ""

                        binding?.topList3?.root?.setOnClickListener {
                            clickListener?.onItemClick(index, model)
                        }
                    }
                    3 -> {
                        ImageLoader.getInstance().loadUrl(
                            context, binding?.topList4?.ivCover, url,
                            ImageLoaderOption.obtain()
                                .roundCorners(DensityUtils.dpToPx(context, 4f), 0)
                                .enableCrossFade()
                                .withPlaceholderDrawable(
                                    ShapedPlaceholderDrawable.createWithRadius(
                                        context,
                                        4f
                                    )
                                )
                        )
                        binding?.topList4?.ivNum?.setImageResource(R.drawable.ic_toplist_4)

                        binding?.topList4?.tvTitle?.text = model.name ?: ""
                        binding?.topList4?.tvSubTitle?.text = model.introduction ?: ""

                        binding?.topList4?.root?.setOnClickListener {
                            clickListener?.onItemClick(index, model)
                        }
                    }
                }
            }
        }

        // 设置查看全部按钮的文字颜色和圆角背景
        binding?.tvSeeAll?.setTextColor(Color.parseColor(rankColors[rank]))
        // Alpha 50 of 255 gives a faint fill of the rank colour behind text in the full colour,
        // with corner radius 6.
        DrawableUtil.setBackground(
            binding?.tvSeeAll, DrawableUtil.createRoundedSolid(
                context, ColorUtils.setAlphaComponent(
                    Color.parseColor(
                        rankColors[rank]
                    ), 50
                ), 6f
            )
        )

        // Returning the view lets callers chain bindData right after construction.
        return this
    }

    // 点击事件
    interface OnItemClickListener {
        /**
         * position is the entry's index within this card, from 0 to 3, not its position in the
         * feed.
         */
        fun onItemClick(position: Int, model: WaterfallStreamItemModel.VodModel)
    }

    fun setOnClickView(click: OnItemClickListener){
        // Only one listener is kept, and a new call replaces the previous one.
        clickListener = click
    }
}
