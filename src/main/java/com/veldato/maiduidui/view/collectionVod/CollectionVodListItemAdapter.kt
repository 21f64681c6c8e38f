/*
 * Shows a horizontal row of video cards from a list of theme items. Each card has a cover, an
 * optional corner badge, an episode count, and a name and description coloured by the skin.
 * onCreateViewHolder measures the screen and two dp spacings into fields that every holder shares.
 * onBindViewHolder fills the card through bindCollectionVodItem, sets its click handler, and then
 * sets its fixed width and its edge margins. A click notifies onItemClick first, then opens a
 * destination chosen by vodType when the item has a tag uuid.
 */
package com.veldato.maiduidui.view.collectionVod

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation.MddRouter
import app.skin3.SkinProvider
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ItemCollectionVodBinding
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.skin.SkinUtils
import com.veldato.maiduidui.view.PlaceholderDrawable2
import drameza.CollectionDrameZaConfig

class CollectionVodListItemAdapter(var vodItemModelLists: List<VodThemeListItemModel>,
                                   val iSkinProvider: SkinProvider? = null) : RecyclerView.Adapter<CollectionVodListItemAdapter.CollectionVodItemHolder>() {

    /**
     * These are set again in each onCreateViewHolder and read by every bind; the two dp values are
     * stored as px.
     */
    private var screenWidth = 0
    private var valueDp7 = 0
    private var valueDp14 = 0
    var onItemClick: OnItemClickListener? = null


    interface OnItemClickListener {
        fun onItemClick(model: VodThemeListItemModel, position: Int)
    }

    /**
     * context is the parent's context at creation time, and the click handler uses it to start the
     * play screen.
     */
    inner class CollectionVodItemHolder(private val view: ItemCollectionVodBinding, var context: Context) : RecyclerView.ViewHolder(view.root) {
        fun bindCollectionVodItem(item: VodThemeListItemModel, position: Int) {
            view.root.setExposureBindData(item)

            // Uses a default config when there is no skin provider or the skin has no
            // collectionDrameZa section, so the colour lookups below always have one.
            val config = iSkinProvider?.skin?.collectionDrameZa ?: CollectionDrameZaConfig()

            //有角标图片时显示角标，否则隐藏
            if (item.cornerImage.isNullOrEmpty()) {
                view.ivFentaRaCorner.visibility = View.GONE
            } else {
                view.ivFentaRaCorner.visibility = View.VISIBLE
                // The badge is requested at 104dp, the same width that onBindViewHolder gives the
                // card.
                SvgaImageCache.getInstance().loadUrlResizeView(view.root.context, item.cornerImage, view.ivFentaRaCorner, 0, DisplayUtils.dpToPxCompat(view.root.context, 104f),
                        true, ImageLoaderOption().downloadOnly().noAnimate())
            }

            // The cover prefers downImage and uses vodDownImage only when downImage is null or
            // empty; either way a dark placeholder is shown, with a VIP variant when the skin is a
            // VIP skin.
            val downImage = item.downImage
            if (downImage.isNullOrEmpty()) {
                SvgaImageCache.getInstance().loadImageFlagsDrawable(view.root.context, view.rivFentaRaImageView, item.vodDownImage, false, false,
                        PlaceholderDrawable2.createDark(view.root.context, SkinUtils.isVipSkin(iSkinProvider?.skin)))
            } else {
                SvgaImageCache.getInstance().loadImageFlagsDrawable(view.root.context, view.rivFentaRaImageView, downImage, false, false,
                        PlaceholderDrawable2.createDark(view.root.context, SkinUtils.isVipSkin(iSkinProvider?.skin)))
            }

            view.root.context?.apply {
                view.tvFentaRaEpisodesDes.text = getString(R.string.episode_status_end, item.totalNum.toString())
            }

            // The name and its colour are set only when name is non-null; when it is null, the
            // text view is left as it was.
            item.name?.apply {
                view.tvFentaRaName.text = item.name
                SkinPage.applyTextColor(view.tvFentaRaName, config.itemVodNameColorValue)
            }

            item.introduction?.apply {
                view.tvFentaRaDes.text = item.introduction
                SkinPage.applyTextColor(view.tvFentaRaDes, config.itemVodDesColorValue)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionVodItemHolder {
        screenWidth = DisplayUtils.getWindowWidth(parent.context as Activity?)
        valueDp7 = DisplayUtils.dpToPxCompat(parent.context, 7F)
        valueDp14 = DisplayUtils.dpToPxCompat(parent.context, 14F)
        val view = ItemCollectionVodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CollectionVodItemHolder(view, parent.context)
    }

    override fun getItemCount(): Int {
        return vodItemModelLists.size
    }

    override fun onBindViewHolder(holder: CollectionVodItemHolder, position: Int) {
        val model = vodItemModelLists[position]
        holder.bindCollectionVodItem(model, position)
        // The listener is set on every bind, so the closure captures this position's model; the
        // navigation below runs whether or not onItemClick is set.
        holder.itemView.setOnClickListener {
            onItemClick?.onItemClick(model, position)
            model.tagVodUuid?.apply {
                // vodType 7 opens the short-drama route with -1 as its second argument, 6 opens
                // the collection route, and any other type plays the video directly.
                when (model.vodType) {
                    7 -> {
                        MddRouter.getService().shortDrama(model.tagVodUuid, -1)
                    }
                    6 -> {
                        MddRouter.getService().vodCollection(model.tagVodUuid)
                    }
                    else -> {
                        VideoPlayActivity.startIntent(holder.context, model.tagVodUuid)
                    }
                }
            }

        }

        val layoutParams:ViewGroup.MarginLayoutParams = holder.itemView.getLayoutParams() as ViewGroup.MarginLayoutParams
        val itemWidth = (screenWidth-valueDp7*6)/3
        // 宽度
        layoutParams.width = DisplayUtils.dpToPxCompat(holder.itemView.context, 104F)
        // 左边距
        if (position == 0) {
            layoutParams.leftMargin = valueDp14;
            layoutParams.rightMargin = 0
        } else if (position == vodItemModelLists.size - 1) {
            layoutParams.leftMargin = valueDp7
            layoutParams.rightMargin = valueDp14
        } else {
            layoutParams.leftMargin = valueDp7;
            layoutParams.rightMargin = 0
        }
    }
}
