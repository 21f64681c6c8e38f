/*
 * Fills each row of a RecyclerView with a ranked video card built from a VodItemModel list.
 * onCreateViewHolder reads spacing values from resources, and onBindViewHolder then uses them for
 * per-position left/right margins. Binding goes through FentaRaItemHolder, which sets the rank
 * background from the zero-based position and digit icons from the one-based rank. It also loads
 * the corner and cover images, writes the episode status, name and starring text, and colours text
 * from the provider's skin config or a default one. A tap first notifies onItemClick, then routes
 * by vodType.
 */
package com.veldato.maiduidui.view.fentaRa

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import app.navigation.MddRouter

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ItemFentaRaTypeBBinding
import com.veldato.maiduidui.libs.repository.model.VodItemModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.skin.SkinUtils
import com.veldato.maiduidui.view.PlaceholderDrawable2

import app.skin3.SkinProvider
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import drameza.FentaRaSkinConfig

/**
 * With a null iSkinProvider, the holder falls back to a default FentaRaSkinConfig and passes null
 * to SkinUtils.isVipSkin.
 */
class FentaRaListItemBAdapter(private val vodItemModelLists: List<VodItemModel>, val iSkinProvider: SkinProvider? = null) :
    RecyclerView.Adapter<FentaRaListItemBAdapter.FentaRaItemHolder>() {
    /**
     * These three fields are set in onCreateViewHolder and read in onBindViewHolder; they are 0
     * until the first holder has been created.
     */
    private var itemHorizontalPadding = 0
    private var itemStartPadding = 0
    private var itemEndPadding = 0
    /**
     * When this listener is set, it is called before the built-in navigation, and navigation still
     * happens afterwards.
     */
    var onItemClick: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(vodItemModel: VodItemModel, position: Int)
    }

    override fun onBindViewHolder(holder: FentaRaItemHolder, i: Int) {
        val vodItemModel = vodItemModelLists.get(i)
        holder.bindFentaRaItem(vodItemModel, i)
        // The listener captures the model and the position i from this bind call, so it reports
        // the position the row had when it was bound.
        holder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
            if (onItemClick != null) {
                onItemClick!!.onItemClick(vodItemModel, i)
            }
            // vodType 7 goes to the short-drama service with -1 as its second argument, and 6 goes
            // to the collection service. Every other value, including unknown ones, opens
            // VideoPlayActivity with the item's uuid.
            if (vodItemModel.vodType == 7) {
                MddRouter.getService().shortDrama(vodItemModel.uuid, -1)
            } else if (vodItemModel.vodType == 6) {
                MddRouter.getService().vodCollection(vodItemModel.uuid)
            } else {
                VideoPlayActivity.startIntent(holder.context, vodItemModel.uuid)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        val layoutParams = holder.itemView.layoutParams
        // RecyclerView.LayoutParams extends MarginLayoutParams, which is why this cast holds for
        // views inflated against the RecyclerView parent.
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // Margin rules: for size 3, position 0 gets start padding on the left, 1 gets the item gap
        // on the left, and 2 gets the gap on the left plus end padding on the right. A one-item
        // list takes only the first branch, so it has no end margin.
        if (i == 0) {
            marginLayoutParams.leftMargin = itemStartPadding
            marginLayoutParams.rightMargin = 0
        } else if (i == vodItemModelLists.size - 1) {
            marginLayoutParams.leftMargin = itemHorizontalPadding
            marginLayoutParams.rightMargin = itemEndPadding
        } else {
            marginLayoutParams.leftMargin = itemHorizontalPadding
            marginLayoutParams.rightMargin = 0
        }
    }

    /**
     * The dimensions are re-read on every holder creation; start and end padding share the same
     * resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FentaRaItemHolder {
        itemHorizontalPadding =
            parent.getResources().getDimensionPixelOffset(R.dimen.module_item_horizontal_padding)
        itemEndPadding =
            parent.getResources().getDimensionPixelOffset(R.dimen.module_horizontal_padding)
        itemStartPadding = itemEndPadding
        return FentaRaItemHolder(
            ItemFentaRaTypeBBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
            parent.getContext()
        )
    }

    override fun getItemCount(): Int {
        return vodItemModelLists.size
    }

    /**
     * The holder is an inner class so that bindFentaRaItem can read the adapter's iSkinProvider.
     */
    inner class FentaRaItemHolder(private val view: ItemFentaRaTypeBBinding, var context: Context) :
        RecyclerView.ViewHolder(view.getRoot()) {
        private var vodItemModel: VodItemModel? = null
        /**
         * Takes the zero-based position: 0, 1 and 2 map to labels 1, 2 and 3, and any other
         * position uses label 4. The third rank is the final else, because the i != 2 test comes
         * first.
         */
        private fun processLabelSort(i: Int) {
            if (i == 0) {
                view.llFentaRaLabelNums.setBackgroundResource(R.mipmap.bg_top_vod_sort_label_1)
            } else if (i == 1) {
                view.llFentaRaLabelNums.setBackgroundResource(R.mipmap.bg_top_vod_sort_label_2)
            } else if (i != 2) {
                view.llFentaRaLabelNums.setBackgroundResource(R.mipmap.bg_top_vod_sort_label_4)
            } else {
                view.llFentaRaLabelNums.setBackgroundResource(R.mipmap.bg_top_vod_sort_label_3)
            }
        }

        // Rebuilds the rank label: a leading "No." icon followed by one icon per digit.
        private fun processNumLabel(
            labelLayout: LinearLayout,
            numberLayout: LinearLayout,
            i: Int,
            context: Context
        ) {
            // Recycled holders still carry the previous rank's icons, so they are cleared before
            // the prefix and digits are rebuilt.
            numberLayout.removeAllViews()
            val prefixView = ImageView(context)
            prefixView.setBackgroundResource(R.mipmap.icon_top_vod_num_no)
            numberLayout.addView(prefixView)
            // Each decimal digit of the rank becomes one icon; for rank 12 the string is "12".
            val numberText = Integer.valueOf(i).toString()
            // The array is indexed by digit value, so entry n must be the icon for digit n.
            val digitIcons = intArrayOf(
                R.drawable.icon_top_vod_num_0,
                R.drawable.icon_top_vod_num_1,
                R.mipmap.icon_top_vod_num_2,
                R.mipmap.icon_top_vod_num_3,
                R.mipmap.icon_top_vod_num_4,
                R.mipmap.icon_top_vod_num_5,
                R.mipmap.icon_top_vod_num_6,
                R.mipmap.icon_top_vod_num_7,
                R.mipmap.icon_top_vod_num_8,
                R.mipmap.icon_top_vod_num_9
            )
            var insertIndex = 0
            // Digits are inserted at indices 1..n, after the prefix at index 0. Rank 12 gives
            // prefix, "1" at index 1 with a 2dp left margin, then "2" at index 2. Only the first
            // digit gets the margin, which spaces the number from the prefix.
            for (index in 0..<numberText.length) {
                val digit = numberText[index]
                val digitView = ImageView(context)
                digitView.setBackgroundResource(digitIcons[digit.toString().toInt()])
                if (index == 0) {
                    val layoutParams = LinearLayout.LayoutParams(-2, -2)
                    layoutParams.setMargins(DisplayUtils.dpToPxCompat(context, 2.0f), 0, 0, 0)
                    digitView.setLayoutParams(layoutParams)
                }
                insertIndex++
                numberLayout.addView(digitView, insertIndex)
            }
        }

        /**
         * The drawable is mutated before tinting so the tint applies to this view's copy rather
         * than to drawable state shared with other views.
         */
        private fun setImageViewColor(iv: ImageView, @ColorRes color: Int) {
            val wrap = DrawableCompat.wrap(iv.getDrawable().mutate())
            DrawableCompat.setTintList(wrap, ColorStateList.valueOf(iv.getResources().getColor(color)))
            iv.setImageDrawable(wrap)
        }

        fun bindFentaRaItem(item: VodItemModel, i: Int) {
            view.getRoot().setExposureBindData(item)

            // The background takes the zero-based position, while the digit label below is given
            // position + 1 as the shown rank.
            processLabelSort(i)
            processNumLabel(
                view.llFentaRaLabelNums,
                view.llFentaRaLabelNumsCenter,
                i + 1,
                view.getRoot().getContext()
            )
            // A default FentaRaSkinConfig is used when there is no provider or it returns no skin.
            val skinConfig = iSkinProvider?.getSkin()?.fentaRaSkin ?: FentaRaSkinConfig()
            this.vodItemModel = item
            // A null or empty cornerImage hides the corner view. Otherwise the view is shown and
            // the URL is loaded download-only with no animation, passing 0 and a 104dp pixel value
            // as size arguments.
            if (item.cornerImage.isNullOrEmpty()) {
                view.ivFentaRaCorner.setVisibility(View.GONE)
            } else {
                view.ivFentaRaCorner.setVisibility(View.VISIBLE)
                SvgaImageCache.getInstance().loadUrlResizeView(
                    view.getRoot().getContext(),
                    item.cornerImage,
                    view.ivFentaRaCorner,
                    0,
                    DisplayUtils.dpToPxCompat(view.getRoot().getContext(), 104.0f),
                    true,
                    ImageLoaderOption().downloadOnly().noAnimate()
                )
            }
            // A non-empty downImage takes priority over coverImage. Either way, the dark
            // placeholder variant follows whether the provider's skin is a VIP skin.
            if (item.downImage.isNullOrEmpty()) {
                SvgaImageCache.getInstance().loadImageWithDrawable(
                    view.getRoot().getContext(),
                    view.rivFentaRaImageView,
                    item.coverImage,
                    PlaceholderDrawable2.createDark(
                        view.getRoot().getContext(), SkinUtils.isVipSkin(
                            if (iSkinProvider != null) iSkinProvider.getSkin() else null
                        )
                    )
                )
            } else {
                SvgaImageCache.getInstance().loadImageWithDrawable(
                    view.getRoot().getContext(),
                    view.rivFentaRaImageView,
                    item.downImage,
                    PlaceholderDrawable2.createDark(
                        view.getRoot().getContext(), SkinUtils.isVipSkin(
                            if (iSkinProvider != null) iSkinProvider.getSkin() else null
                        )
                    )
                )
            }

            // Equal counts, such as 20 of 20, show the ended text with the total. Otherwise, such
            // as 12 of 20, the "updated to" text shows 12.
            if (item.updateNum == item.totalNum) {
                view.tvFentaRaEpisodesDes.setText(
                    view.getRoot().getContext()
                        .getString(R.string.episode_status_end, item.totalNum.toString())
                )
            } else {
                view.tvFentaRaEpisodesDes.setText(
                    view.getRoot().getContext()
                        .getString(R.string.episode_status_update_to, item.updateNum.toString())
                )
            }

            val name = item.name
            if (name != null) {
                // The name is trimmed before display and coloured with the skin config's item name
                // colour.
                view.tvFentaRaName.setText(name.trim())
                SkinPage.setTextColor(view.tvFentaRaName, skinConfig.getItemVodNameColorValue())
            }
            // Empty or null starring clears the description. The description colour is only
            // applied when there is text to show.
            if (item.starring.isNullOrEmpty()) {
                view.tvFentaRaDes.setText("")
            } else {
                view.tvFentaRaDes.setText(context!!.getString(R.string.search_vod_lead_actor, item.starring))
                view.tvFentaRaDes.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        skinConfig.getItemVodDesColorValue()
                    )
                )
            }
        }
    }
}
