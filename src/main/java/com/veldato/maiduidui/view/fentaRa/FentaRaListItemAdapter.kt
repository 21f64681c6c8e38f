/*
 * Shows a ranked list of video items as RecyclerView cards and opens the right screen when a card
 * is tapped. onCreateViewHolder reads the margin sizes into adapter fields, and onBindViewHolder
 * later uses them to space the first, middle and last cards differently. Each FentaRaItemHolder
 * fills its card from a VodItemModel: the rank badge, an optional hot number, the corner and main
 * images, the episode text, the name, the cast and an introduction line. Text colors come from the
 * skin provider's FentaRaSkinConfig, or from a default config when there is no provider or skin.
 */
package com.veldato.maiduidui.view.fentaRa

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import app.skin3.SkinProvider
import app.util5.DisplayUtils
import app.util5.SvgaImageCache

import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ItemFentaRaTypeA2Binding
import com.veldato.maiduidui.libs.repository.model.VodItemModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.skin.SkinUtils
import com.veldato.maiduidui.view.PlaceholderDrawable2

import drameza.FentaRaSkinConfig

/**
 * Holds a fixed list of items; isShowHot is a public var, so the hot number can be switched on or
 * off for later binds.
 */
class FentaRaListItemAdapter(
    private val vodItemModelLists: List<VodItemModel>,
    val iSkinProvider: SkinProvider? = null,
    private val skinUuid: Int = 1,
    var isShowHot: Boolean = false,
    private val activity: Activity?
) : RecyclerView.Adapter<FentaRaListItemAdapter.FentaRaItemHolder>() {
    /**
     * Called before the adapter's own navigation, so a listener can record the tap but cannot stop
     * it.
     */
    var onItemClick: OnItemClickListener? = null

    /**
     * Pixel sizes filled in by onCreateViewHolder; they stay 0 until the first holder is created.
     */
    private var firstItemTopPadding = 0
    private var endItemBottomPadding = 0
    private var itemTopPadding = 0
    private var itemStartPadding = 0
    private var itemEndPadding = 0

    /**
     * RecyclerView creates a holder before it binds one, so the margin fields are already set
     * here.
     */
    override fun onBindViewHolder(holder: FentaRaItemHolder, position: Int) {
        val vodItemModel = vodItemModelLists[position]
        holder.bindFentaRaItem(vodItemModel, position)


        // Edits the existing layout params in place, so a recycled card's margins are set again on
        // every bind.
        val mhl = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        mhl.marginStart = itemStartPadding
        mhl.marginEnd = itemEndPadding
        // Reset to 0 because a recycled holder may last have shown the final item, which has its
        // own bottom margin.
        mhl.bottomMargin = 0

        // Captures this bind's item and position, replacing any listener left on a recycled view.
        holder.itemView.setOnClickListener {
            onItemClick?.onItemClicked(vodItemModel, position)
            // vodType 7 goes to shortDrama with a second argument of -1, vodType 6 goes to
            // vodCollection, and every other value starts VideoPlayActivity with the item's uuid.
            if (vodItemModel.vodType == 7) {
                MddRouter.getService().shortDrama(vodItemModel.uuid, -1)
            } else if (vodItemModel.vodType == 6) {
                MddRouter.getService().vodCollection(vodItemModel.uuid)
            } else {
                VideoPlayActivity.startIntent(holder.context, vodItemModel.uuid)
            }
        }

        //第一个条目和最后一个条目处理不一样
        if (position == 0) {
            // For a three-item list this gives top margins of 4dp, 12dp and 12dp, and only the
            // last card also gets a 7dp bottom margin.
            mhl.topMargin = firstItemTopPadding
        } else {
            // A one-item list never reaches this branch because position 0 is handled first, so it
            // gets no bottom margin.
            if (position == vodItemModelLists.size - 1) {
                mhl.topMargin = itemTopPadding
                mhl.bottomMargin = endItemBottomPadding
            } else {
                mhl.topMargin = itemTopPadding
            }
        }
    }

    /**
     * Recomputes the margin fields from the parent's context on every call; each call gives the
     * same values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FentaRaItemHolder {
        firstItemTopPadding = DisplayUtils.dpToPxCompat(parent.context, 4f)
        endItemBottomPadding = DisplayUtils.dpToPxCompat(parent.context, 7f)
        itemTopPadding = DisplayUtils.dpToPxCompat(parent.context, 12f)
        // The start and end margins share one dimension resource, so cards are inset equally on
        // both sides.
        itemStartPadding = parent.resources.getDimensionPixelOffset(R.dimen.module_horizontal_padding)
        itemEndPadding = itemStartPadding

        val itemFentaRaTypeA2Binding: ItemFentaRaTypeA2Binding =
            ItemFentaRaTypeA2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FentaRaItemHolder(itemFentaRaTypeA2Binding, parent.context)
    }

    override fun getItemCount(): Int {
        return vodItemModelLists.size
    }


    /**
     * Inner class, so it reads the adapter's activity, isShowHot and iSkinProvider directly.
     */
    inner class FentaRaItemHolder(private val view: ItemFentaRaTypeA2Binding, context: Context) :
        RecyclerView.ViewHolder(view.root) {
        var context: Context = context
        private var vodItemModel: VodItemModel? = null

        private val imageNum = intArrayOf(
            R.drawable.icon_hot_num_0,
            R.drawable.icon_hot_num_1,
            R.drawable.icon_hot_num_2,
            R.drawable.icon_hot_num_3,
            R.drawable.icon_hot_num_4,
            R.drawable.icon_hot_num_5,
            R.drawable.icon_hot_num_6,
            R.drawable.icon_hot_num_7,
            R.drawable.icon_hot_num_8,
            R.drawable.icon_hot_num_9
        )

        private val imageNightNum = intArrayOf(
            R.drawable.icon_hot_num_night_0,
            R.drawable.icon_hot_num_night_1,
            R.drawable.icon_hot_num_night_2,
            R.drawable.icon_hot_num_night_3,
            R.drawable.icon_hot_num_night_4,
            R.drawable.icon_hot_num_night_5,
            R.drawable.icon_hot_num_night_6,
            R.drawable.icon_hot_num_night_7,
            R.drawable.icon_hot_num_night_8,
            R.drawable.icon_hot_num_night_9
        )


        /**
         * 处理热度数字
         *
         * @param hotNum 热度数字
         */
        @SuppressLint("SetTextI18n")
        private fun processHotNum(position: Int, hotNum: Int?) {
            // A null hotNum takes the apply branch below and hides both hot views.
            hotNum?.let {
                // With no activity it returns without touching the views, which keep the
                // visibility bindFentaRaItem already set.
                if (activity == null) return
                view.tvFentaRaHotNum.visibility = View.VISIBLE
                view.ivFentaRaHotBg.visibility = View.VISIBLE
                view.tvFentaRaHotNum.text = it.toString()
                // The first three ranks each get their own color for both the background tint and
                // the number text; later ranks share one fallback color.
                when (position) {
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
                        view.ivFentaRaHotBg.setColorFilter(Color.parseColor("#909399"))
                        view.tvFentaRaHotNum.setTextColor(Color.parseColor("#909399"))
                    }
                }
            } ?: apply {
                // Both views are hidden together, so the background never shows without its
                // number.
                view.tvFentaRaHotNum.visibility = View.GONE
                view.ivFentaRaHotBg.visibility = View.GONE
            }
        }


        @SuppressLint("ResourceAsColor")
        private fun processLabelSort(position: Int) {
            // Assumes the badge view's background is a GradientDrawable; its fill color is set
            // again on every bind.
            val gradientDrawable = view.vFentaRaLabelSortBg.background as GradientDrawable
            // Uses the same rank split as processHotNum: three distinct colors for positions 0 to
            // 2, then one shared color.
            when (position) {
                0 -> {
                    gradientDrawable.setColor(Color.parseColor("#FB4273"))
                }

                1 -> {
                    gradientDrawable.setColor(Color.parseColor("#FE8155"))

                }

                2 -> {
                    gradientDrawable.setColor(Color.parseColor("#FCB80A"))
                }

                else -> {
                    gradientDrawable.setColor(Color.parseColor("#FCC5CAD2"))
                }
            }

        }

        /**
         * 数字图片绘制
         *
         * @param layout 布局
         * @param number 数字
         * @param context 上下文
         */
        private fun processNumLabel(layout: LinearLayout, number: Int, context: Context) {
            // The number is drawn one image per decimal digit, so it can have any number of
            // digits.
            val showNum = number.toString()
            val imageId = intArrayOf(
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
            layout.removeAllViews()
            // For number 12 the string is "12", so the images for index 1 and index 2 are added in
            // that order.
            for (index in 0 until showNum.length) {
                val charNum = showNum[index]
                // Each character is converted back to its digit and used as an index into imageId,
                // so digit 0 picks the first entry.
                val imageId1 = imageId[charNum.toString().toInt()]//数字
                val imageView = ImageView(context)
                imageView.setBackgroundResource(imageId1)
                layout.addView(imageView, index)
            }
        }

        @Suppress("DEPRECATION")
        private fun setImageViewColor(view: ImageView, @ColorRes resColor: Int) {
            var drawable = view.drawable
            drawable = drawable.mutate()
            drawable = DrawableCompat.wrap(drawable)
            val color = view.resources.getColor(resColor)
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color))
            view.setImageDrawable(drawable)
        }

        /**
         * Called from onBindViewHolder with the adapter position; the rank shown is position + 1.
         */
        fun bindFentaRaItem(vodItemModel: VodItemModel, position: Int) {
            view.root.setExposureBindData(vodItemModel)
            // The hot views are made visible here first, and processHotNum then hides them again
            // if hotNum is null.
            if (isShowHot) {
                view.tvFentaRaHotNum.visibility = View.VISIBLE
                view.ivFentaRaHotBg.visibility = View.VISIBLE
                processHotNum(position, vodItemModel.hotNum)
            } else {
                view.tvFentaRaHotNum.visibility = View.GONE
                view.ivFentaRaHotBg.visibility = View.GONE
            }

            //排序标记背景
            processLabelSort(position)
            //排序数字标记处理
            processNumLabel(view.tvFentaRaLabelNums, position + 1, view.root.context)

            // Falls back to a new FentaRaSkinConfig when there is no provider or its skin is null,
            // so the color getters below always have a config.
            val value = iSkinProvider?.skin?.fentaRaSkin ?: FentaRaSkinConfig()
            this.vodItemModel = vodItemModel

            // 角标图片
            when {
                // An empty or null corner image hides the corner view; otherwise the image is
                // loaded through SvgaImageCache with downloadOnly and noAnimate options.
                vodItemModel.cornerImage.isNullOrEmpty() -> view.ivFentaRaCorner.visibility = View.GONE
                else -> SvgaImageCache.getInstance()
                    .loadUrlResizeView(
                        view.root.context,
                        vodItemModel.cornerImage,
                        view.ivFentaRaCorner,
                        0,
                        DisplayUtils.dpToPxCompat(view.root.context, 134f),
                        true,
                        ImageLoaderOption()
                            .downloadOnly()
                            .noAnimate()
                    )
            }

            //主图
            if (vodItemModel.sideImage.isNullOrEmpty()) {
                // sideImage takes priority over coverImage, and both paths use the same dark
                // placeholder, chosen by whether the current skin is a VIP skin.
                SvgaImageCache.getInstance().loadImageWithDrawable(
                    view.root.context, view.rivFentaRaImageView, vodItemModel.coverImage,
                    PlaceholderDrawable2.createDark(view.root.context, SkinUtils.isVipSkin(iSkinProvider?.skin))
                )
            } else {
                SvgaImageCache.getInstance().loadImageWithDrawable(
                    view.root.context, view.rivFentaRaImageView, vodItemModel.sideImage,
                    PlaceholderDrawable2.createDark(view.root.context, SkinUtils.isVipSkin(iSkinProvider?.skin))
                )
            }

            // 更新集数：updateNum == totalNum 显示'全x集'，否则显示'更新至x集'
            if (vodItemModel.updateNum == vodItemModel.totalNum) {
                // For example, updateNum 10 and totalNum 10 fill the total-episodes string with
                // 10, while updateNum 8 with totalNum 10 fills the updated-to string with 8.
                view.tvFentaRaEpisodesDes.text =
                    view.root.context.getString(R.string.episode_status_total, vodItemModel.totalNum.toString())
            } else {
                view.tvFentaRaEpisodesDes.text =
                    view.root.context.getString(R.string.episode_status_update_to, vodItemModel.updateNum.toString())
            }

            // The name is trimmed before display, and its color comes from the skin config.
            vodItemModel.name?.let {
                view.tvFentaRaName.text = it.trim()
                SkinPage.applyTextColor(view.tvFentaRaName, value.getItemVodNameColorValue())
            }

            // An empty cast clears the text and leaves its color as it was; otherwise the cast
            // goes into a formatted string in the skin's description color.
            if (vodItemModel.starring.isNullOrEmpty()) {
                view.tvFentaRaDes.text = ""
            } else {
                view.tvFentaRaDes.text =
                    context.getString(R.string.search_vod_lead_actor, vodItemModel.starring)
                view.tvFentaRaDes.setTextColor(ContextCompat.getColor(context, value.getItemVodDesColorValue()))
            }

            // A null materialName becomes an empty string, so indexOf and substring always run on
            // a real string.
            val materialName = vodItemModel.materialName ?: ""
            val index = materialName.indexOf(",")
            //拿到第一个素材名称
            val firstMaterialName = if (index != -1) materialName.substring(0, index) else materialName

            // An updateNum of 0 yields an empty string, so no episode count is shown at all.
            val updateNum = if (vodItemModel.updateNum == 0) "" else vodItemModel.updateNum.toString() + "集"
            // With materialName "A,B" and updateNum 10 the text is "A·10集"; with updateNum 0 it is
            // just "A"; if both parts are empty the text is cleared.
            if (firstMaterialName.isEmpty() || updateNum.isEmpty()) {
                if (firstMaterialName.isEmpty() && updateNum.isNotEmpty()) {
                    view.tvFentaRaIntroduction.text = updateNum
                } else if (firstMaterialName.isNotEmpty() && updateNum.isEmpty()) {
                    view.tvFentaRaIntroduction.text = firstMaterialName
                } else {
                    view.tvFentaRaIntroduction.text = ""
                }
            } else {
                view.tvFentaRaIntroduction.text = "${firstMaterialName}·$updateNum"
            }
            view.tvFentaRaIntroduction.setTextColor(ContextCompat.getColor(context, value.getItemVodDesColorValue()))
        }
    }

    /**
     * Lets the owner of the adapter react to a tap on any item; it receives the tapped model and
     * its adapter position.
     */
    interface OnItemClickListener {
        fun onItemClicked(vodItemModel: VodItemModel, position: Int)
    }
}
