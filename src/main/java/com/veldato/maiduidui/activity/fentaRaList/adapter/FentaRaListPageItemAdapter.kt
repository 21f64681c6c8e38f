/*
 * Renders a ranked list of video items in a RecyclerView, with each row's position doubling as its
 * rank. onCreateViewHolder converts the spacing values to pixels, stores them in adapter fields
 * and inflates a row. onBindViewHolder then hands the item and its zero-based position to the
 * holder's bindFentaRaItem, which styles the rank badge, hot number, images and text. Afterwards
 * it sets the row's margins from the stored spacing and a click handler that routes by vodType.
 * The spacing fields are read on bind, so they must already have been filled in by
 * onCreateViewHolder, which RecyclerView calls first.
 */
package com.veldato.maiduidui.activity.fentaRaList.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.navigation.MddRouter
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ItemFentaRaTypeA2Binding
import com.veldato.maiduidui.libs.repository.model.VodItemModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import app.image.placeholder.PlaceholderDrawable
import app.skin3.SkinProvider
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import theme.ColorResolver
import drameza.FentaRaSkinConfig

/**
 * The list is read by index on every bind and never changed here. The activity serves only as the
 * context for the dark-mode check when coloring the hot number, and that step is skipped when the
 * activity is null.
 */
class FentaRaListPageItemAdapter(
    private val vodItemModelLists: List<VodItemModel>,
    val iSkinProvider: SkinProvider? = null,
    private val skinUuid: Int = 1,
    private val activity: Activity?,
) : RecyclerView.Adapter<FentaRaListPageItemAdapter.FentaRaItemHolder>() {

    /**
     * Called before the built-in navigation in the click handler, so it is notified of the click
     * but cannot replace the navigation.
     */
    var onItemClick: OnItemClickListener? = null
    /**
     * These five fields hold pixel values written in onCreateViewHolder and applied as row margins
     * in onBindViewHolder.
     */
    private var firstItemTopPadding: Int = 0
    private var endItemBottomPadding: Int = 0
    private var itemTopPadding: Int = 0
    private var itemStartPadding: Int = 0
    private var itemEndPadding: Int = 0

    /**
     * The context is the parent's context, which the click handler uses to start playback.
     */
    inner class FentaRaItemHolder(
        private val view: ItemFentaRaTypeA2Binding,
        var context: Context,
    ) : RecyclerView.ViewHolder(view.root) {

        private var vodItemModel: VodItemModel? = null
        /**
         * Indexed by digit value, so entry n is the image for digit n. It must keep exactly ten
         * entries, for 0 through 9.
         */
        private val imageIndex = intArrayOf(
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

        /**
         * A null hotNum hides both hot views. Otherwise both are shown, and ranks 0, 1 and 2 each
         * get their own fixed color on the icon and the text.
         */
        private fun processHotNum(index: Int, hotNum: Int?) {
            hotNum?.let {
                val context = activity ?: return
                view.tvFentaRaHotNum.visibility = View.VISIBLE
                view.ivFentaRaHotBg.visibility = View.VISIBLE
                view.tvFentaRaHotNum.text = it.toString()
                when (index) {
                    0 -> {
                        view.ivFentaRaHotBg.setColorFilter(Color.parseColor("#FFFF3553"))
                        view.tvFentaRaHotNum.setTextColor(Color.parseColor("#FFFF3553"))
                    }
                    1 -> {
                        view.ivFentaRaHotBg.setColorFilter(Color.parseColor("#FFFE8155"))
                        view.tvFentaRaHotNum.setTextColor(Color.parseColor("#FFFE8155"))
                    }
                    2 -> {
                        view.ivFentaRaHotBg.setColorFilter(Color.parseColor("#FFFCB80A"))
                        view.tvFentaRaHotNum.setTextColor(Color.parseColor("#FFFCB80A"))
                    }
                    else -> {
                        // Ranks from 3 onward switch color with the theme: white in dark mode, a
                        // fixed gray otherwise.
                        val color = if (ColorResolver.isDarkMode(context)) Color.WHITE else Color.parseColor("#909399")
                        view.ivFentaRaHotBg.setColorFilter(color)
                        view.tvFentaRaHotNum.setTextColor(color)
                    }
                }

            } ?: run {
                view.tvFentaRaHotNum.visibility = View.GONE
                view.ivFentaRaHotBg.visibility = View.GONE
            }
        }

        private fun processLabelSort(index: Int) {
            // The layout must give this view a GradientDrawable background, or the cast throws.
            // The top three ranks get distinct fills and all others share one.
            val drawable = view.vFentaRaLabelSortBg.background as GradientDrawable

            when (index) {
                0 -> {
                    drawable.setColor(Color.parseColor("#FB4273"))
                }
                1 -> {
                    drawable.setColor(Color.parseColor("#FE8155"))
                }
                2 -> {
                    drawable.setColor(Color.parseColor("#FCB80A"))
                }
                else -> {
                    drawable.setColor(Color.parseColor("#CCC5CAD2"))
                }
            }
        }

        /**
         * Shows a number as one digit image per character. For example, 12 becomes "12", which
         * adds images for 1 and then 2. Old children are removed first because holders are reused.
         * A negative number would fail to parse its '-', but the caller always passes index + 1,
         * which is at least 1.
         */
        private fun processNumLabel(view: LinearLayout, num: Int, context: Context) {
            view.removeAllViews()
            val str = num.toString()
            val len = str.length
            for (i in 0 until len) {
                val indexStr = str[i]
                val image = ImageView(context)
                image.setBackgroundResource(imageIndex[Integer.parseInt(indexStr.toString())])
                view.addView(image, i)
            }
        }

        /**
         * index is the zero-based adapter position and decides every rank-dependent color. The
         * rank shown to the user is index + 1.
         */
        fun bindFentaRaItem(data: VodItemModel, index: Int) {
            view.root.setExposureBindData(data)

            processLabelSort(index)
            processHotNum(index, data.hotNum)
            processNumLabel(
                view.tvFentaRaLabelNums,
                index + 1,
                view.root.context
            )
            // Falls back to a default skin config when there is no provider or no skin, so the
            // color getters below always have a source.
            val skinValue = iSkinProvider?.getSkin()?.fentaRaSkin ?: FentaRaSkinConfig()

            vodItemModel = data
            ImageLoaderHelper.getInstance().loadImageWithOption(
                view.root.context,
                view.rivFentaRaImageView,
                data.sideImage,
                ImageLoaderOption()
                    .noAnimate()
                    .downloadOnly()
                    .withPlaceholder(PlaceholderDrawable.createWithRadiusDp(view.rivFentaRaImageView.context, 8f))
            )

            // The corner badge is hidden when there is no URL. Otherwise it is loaded through the
            // SVGA cache, resized with a 134 dp dimension and drawn in grayscale.
            if (data.cornerImage.isNullOrEmpty()) {
                view.ivFentaRaCorner.visibility = View.GONE
            } else {
                view.ivFentaRaCorner.visibility = View.VISIBLE
                val svgaCache = SvgaImageCache.getInstance()
                svgaCache.loadUrlResizeView(
                    view.root.context,
                    data.cornerImage,
                    view.ivFentaRaCorner,
                    0,
                    DisplayUtils.dpToPxCompat(view.root.context, 134f),
                    true,
                    ImageLoaderOption()
                        .grayscale()
                        .downloadOnly()
                        .noAnimate()
                )
            }
            view.tvFentaRaEpisodesDes.text = data.rightBottomText()
            view.tvFentaRaName.text = data.name
            SkinPage.setTextColor(view.tvFentaRaName, skinValue.getItemVodNameColorValue())

            // An empty cast clears the text. The description color is set only when a cast string
            // is present.
            data.starring.let {
                if (it.isNullOrEmpty()) {
                    view.tvFentaRaDes.text = ""
                } else {
                    view.tvFentaRaDes.text = view.root.context.getString(
                        R.string.home_top_vod_lead_actor,
                        data.starring)
                    view.tvFentaRaDes.setTextColor(
                        ContextCompat.getColor(context, skinValue.getItemVodDesColorValue())
                    )
                }
            }

            // Keeps only the text before the first comma: "A,B" gives "A", "A" stays "A", and null
            // stays null.
            val materialNameStr = data.materialName
            val index = materialNameStr?.indexOf(",") ?: -1
            val materialNameStr2 = if(index == -1) materialNameStr else materialNameStr?.substring(0, index)

            // A count of 0 gives an empty string. Any other count gets the episode suffix, so 24
            // gives "24集".
            val updateNum = if(data.updateNum == 0) "" else "${data.updateNum}集"
            // Covers the four cases of name and count being present or absent. For example, "A"
            // with "24集" shows "A·24集", and if both are empty the text is cleared.
            when {
                materialNameStr2.isNullOrEmpty() && updateNum.isNotEmpty()  -> view.tvFentaRaIntroduction.text = updateNum
                !materialNameStr2.isNullOrEmpty() && updateNum.isEmpty()    -> view.tvFentaRaIntroduction.text = materialNameStr2
                !materialNameStr2.isNullOrEmpty() && updateNum.isNotEmpty() -> view.tvFentaRaIntroduction.text = "$materialNameStr2·$updateNum"
                else                                                                -> view.tvFentaRaIntroduction.text = ""
            }
            view.tvFentaRaIntroduction.setTextColor(
                ContextCompat.getColor(context, skinValue.getItemVodDesColorValue())
            )
        }
    }

    /**
     * The position is passed as the rank index, so ranking follows list order.
     */
    override fun onBindViewHolder(holder: FentaRaItemHolder, position: Int) {
        val data = vodItemModelLists[position]
        holder.bindFentaRaItem(data, position)
        holder.itemView.tag = data
        // Each click first notifies onItemClick and then opens a screen for the item's uuid. Types
        // other than 6 and 7 start the video player.
        holder.itemView.setOnClickListener {
            onItemClick?.onItemClick(data, position)
            // vodType 6: collection, 7: short drama
            if(data.vodType == 6) {
                MddRouter.getService().vodCollection(data.uuid)
            }
            else if(data.vodType == 7) {
                MddRouter.getService().shortDrama(data.uuid, -1)
            }
            else {
                VideoPlayActivity.startIntent(holder.context, data.uuid)
            }
        }
        // Assumes the parent gives rows margin-capable layout params. bottomMargin is reset on
        // every bind because a reused holder may have been the last row before. The first row gets
        // a 4 dp top margin. The last row gets 12 dp above and below, but in a one-item list the
        // first-row branch wins, so there is no bottom margin.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMarginStart(itemStartPadding)
        params.setMarginEnd(itemEndPadding)
        params.bottomMargin = 0
        if (position == 0) {
            params.topMargin = firstItemTopPadding
        } else if (position == vodItemModelLists.size - 1) {
            params.topMargin = itemTopPadding
            params.bottomMargin = endItemBottomPadding
        } else {
            params.topMargin = itemTopPadding
        }
    }

    /**
     * The spacing is recomputed on every row creation from the parent's resources, and the end
     * margin mirrors the module's horizontal padding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FentaRaItemHolder {
        firstItemTopPadding = DisplayUtils.dpToPxCompat(parent.context, 4f)
        endItemBottomPadding = DisplayUtils.dpToPxCompat(parent.context, 12f)
        itemTopPadding = DisplayUtils.dpToPxCompat(parent.context, 12f)
        itemStartPadding = parent.resources.getDimensionPixelOffset(R.dimen.module_horizontal_padding)
        itemEndPadding = itemStartPadding

        val binding = ItemFentaRaTypeA2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FentaRaItemHolder(binding, parent.context)
    }

    override fun getItemCount(): Int {
        return vodItemModelLists.size
    }

    /**
     * Receives the bound item and its adapter position.
     */
    interface OnItemClickListener {
        fun onItemClick(vodModel: VodItemModel, position: Int)
    }


}
