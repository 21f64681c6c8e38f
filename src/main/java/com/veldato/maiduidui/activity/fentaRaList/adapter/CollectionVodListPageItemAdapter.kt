/*
 * RecyclerView adapter that shows a fixed list of VodThemeListItemModel rows. onCreateViewHolder
 * inflates the row binding, and bindFentaRaItem fills in the cover, corner tag, name, description
 * and bottom-right text using the skin text colours. onBindViewHolder also wires a click handler
 * that first notifies the optional onItemClick listener and then opens a destination chosen by
 * vodType.
 */
package com.veldato.maiduidui.activity.fentaRaList.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.databinding.ItemSearchResultVodBinding
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage

import imageutil.ShapedPlaceholderDrawable

import app.common2.DensityUtils
import app.util5.SvgaImageCache
import app.navigation.MddRouter

import app.skin3.SkinProvider

import drameza.CollectionDrameZaConfig

/**
 * 描述:专辑榜 榜单列表适配器
 */
class CollectionVodListPageItemAdapter(
  private val vodItemModelLists: List<VodThemeListItemModel>,
  val iSkinProvider: SkinProvider? =null
) :
  RecyclerView.Adapter<CollectionVodListPageItemAdapter.CollectionVodItemHolder>() {
  /**
   * Both pixel values are recomputed from the parent's density each time a holder is created.
   */
  private var valueDp14 = 0;
  private var valueDp7 = 0;
  var onItemClick: OnItemClickListener? = null

  override fun onBindViewHolder(holder: CollectionVodItemHolder, position: Int) {
    val vodModel = vodItemModelLists[position]
    holder.bindFentaRaItem(vodModel, position)
    // The row view's tag holds the bound model, so code with only the view can reach the item.
    holder.itemView.tag = vodModel
    // The click captures this bind's model and position; vodType 7 opens a short drama with -1 as
    // the second argument, 6 opens a collection, and any other type, for example 3, opens
    // VideoPlayActivity.
    holder.itemView.setOnClickListener {v ->
      onItemClick?.onItemClick(vodModel,position)
      if(vodModel.vodType==7){
        //短剧
        MddRouter.getService().shortDrama(vodModel.tagVodUuid, -1)
      }else if(vodModel.vodType==6){
        MddRouter.getService().vodCollection(vodModel.tagVodUuid)
      } else{
        VideoPlayActivity.startIntent(holder.context, vodModel.tagVodUuid)
      }
      // The click is reported to Sensors Data analytics after navigation has been started.
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionVodItemHolder {
    valueDp14 = DensityUtils.dp2px(parent.context, 14f)
    valueDp7 = DensityUtils.dp2px(parent.context, 7f)
    val view = ItemSearchResultVodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return CollectionVodItemHolder(view, parent.context)
  }

  override fun getItemCount(): Int = vodItemModelLists.size

  inner class CollectionVodItemHolder(
    private val view: ItemSearchResultVodBinding,
    var context: Context
  ) : RecyclerView.ViewHolder(view.root) {


    fun bindFentaRaItem(item: VodThemeListItemModel, position: Int) {
        view.root.setExposureBindData(item)

        // With no provider or no skin, a default CollectionDrameZaConfig supplies both text colours.
        val st = iSkinProvider?.skin?.collectionDrameZa ?: CollectionDrameZaConfig()


      // item样式适配

      view.rivConver.scaleType = ImageView.ScaleType.CENTER_CROP
      // The cover falls back in order: downImage, then vodDownImage, then coverImage.
      // TextUtils.isEmpty counts both null and "" as empty. For example, an empty downImage with a
      // non-empty vodDownImage uses vodDownImage.
      var imageUrl = if (!TextUtils.isEmpty(item.downImage)) {
        item.downImage
      } else if (!TextUtils.isEmpty(item.vodDownImage)) {
        item.vodDownImage
      } else {
        item.coverImage
      }

      SvgaImageCache.getInstance().loadImageWithFlags(
        view.root.context,
        view.rivConver,
        imageUrl,
        false,
        false,
        ShapedPlaceholderDrawable.create(view.root.context)
      )
      // Holders are recycled, so the tag is explicitly hidden or shown on every bind; otherwise a
      // previous row's corner image could remain visible.
      if (TextUtils.isEmpty(item.cornerImage)) {
        view.ivTag.visibility = View.GONE
      } else {
        view.ivTag.visibility = View.VISIBLE
        SvgaImageCache.getInstance().loadImageSimple(context, view.ivTag, item.cornerImage)
      }
      view.tvVodName.text = item.name
      SkinPage.setTextColor(view.tvVodName,st.itemVodNameColorValue)

      // Visibility is forced on at each bind rather than inherited from the layout.
      view.tvVodDesc.visibility = View.VISIBLE
      SkinPage.setTextColor(view.tvVodDesc,st.itemVodDesColorValue)

      view.tvVodDesc.text = item.description
      // When the description is null or empty, the introduction is shown instead.
      if (TextUtils.isEmpty(item.description)){
          view.tvVodDesc.text = item.introduction
      }
      view.tvUpdate.visibility = View.VISIBLE
      view.vMask.visibility = View.VISIBLE
      view.tvUpdate.text = item.rightBottomText()

    }
  }


  /**
   * Called before the adapter's own navigation, with the clicked model and its bind-time position.
   */
  interface OnItemClickListener {
    fun onItemClick(vodBean: VodThemeListItemModel, position: Int)
  }
}
