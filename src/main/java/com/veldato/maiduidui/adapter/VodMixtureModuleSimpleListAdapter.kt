/*
 * Shows theater episode items in a horizontal row of TheaterEpisodeItemView cards built in code.
 * On each bind, refreshItemLayout sets the width and margins by position. renderItem then tags the
 * position, attaches the shared click listener and binds the item using the current dataType and
 * VIP flag. A click reads the position tag, checks it against data, and forwards the position and
 * its item to vodItemClickListener.
 */
package com.veldato.maiduidui.adapter

import android.view.View
import android.view.ViewGroup
import app.util5.DisplayUtils
import app.util5.NumberUtils2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.view.vodModule.TheaterEpisodeItemView

class VodMixtureModuleSimpleListAdapter(data: List<VodThemeListItemModel>) :
    BaseAdapter<VodThemeListItemModel>(-1, data) {

    var vodItemClickListener: VodItemClickListener? = null

    /**
     * dataType and isVipSkin are read only while binding, so a change affects cards only after
     * they are bound again.
     */
    var dataType : Int = 0
    var isVipSkin : Boolean = false

    private var moduleHorizontalPadding : Int = 0
    private var moduleItemHorizontalPadding : Int = 0

    /**
     * The first card gets module_horizontal_padding on its left, inner cards get
     * module_item_horizontal_padding, and the last card gets the item padding on its left and the
     * module padding on its right. A single item takes only the first branch. Assigning the params
     * back makes the view apply the new margins.
     */
    private fun refreshItemLayout(holder: BaseHolder, item: VodThemeListItemModel) {
        val pos = holder.bindingAdapterPosition
        val params = holder.itemView.layoutParams as (ViewGroup.MarginLayoutParams)
        params.width = DisplayUtils.dpToPxCompat(holder.itemView.context, 104f)
        if (pos == 0) {
            params.leftMargin = moduleHorizontalPadding
            params.rightMargin = 0
        } else if (pos == data.size - 1) {
            params.leftMargin = moduleItemHorizontalPadding
            params.rightMargin = moduleHorizontalPadding
        } else {
            params.leftMargin = moduleItemHorizontalPadding
            params.rightMargin = 0
        }
        holder.itemView.layoutParams = params
    }

    private fun renderItem(holder: BaseHolder, item: VodThemeListItemModel) {
        holder.itemView.setTag(R.id.tag_index, holder.bindingAdapterPosition)
        holder.itemView.setOnClickListener(coverClickListener)

        // The cast holds because onCreateItemView builds only this view type.
        val view = holder.itemView as TheaterEpisodeItemView

        // The VIP style is applied before bind, and the same flag is also passed to bind.
        view.setVipStyle(isVipSkin)
        view.bind(this.dataType,holder.bindingAdapterPosition,item,isVipSkin)



    }

    override fun onCreateItemView(parent: ViewGroup?, viewType: Int): View? {
        if(parent==null)
            return null
        // These dimension values are cached for refreshItemLayout, and every view creation reads
        // them again.
        moduleItemHorizontalPadding = parent.resources.getDimensionPixelOffset(R.dimen.module_item_horizontal_padding)
        moduleHorizontalPadding = parent.resources.getDimensionPixelOffset(R.dimen.module_horizontal_padding)

        // This width is replaced on each bind by the 104dp width set in refreshItemLayout.
        val width = DisplayUtils.toRpx(parent.context, 104f)

        val mItemView = TheaterEpisodeItemView(parent.context, null, 0)
        mItemView.layoutParams = ViewGroup.MarginLayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT)
        mItemView
            .setCoverDimensionRatio("h,104:156")
            .setTopRightImageSize(DisplayUtils.dpToPx(mItemView.context, 30f),DisplayUtils.dpToPx(mItemView.context, 16f))
            .setTitleMinHeight(DisplayUtils.dpToPx(mItemView.context, 22.0f))
            .setBottomGradientVisible(true)
            .setRightSubIconSize(DisplayUtils.dpToPx(mItemView.context, 30f),DisplayUtils.dpToPx(mItemView.context, 16f))
            .setCoverMaskHeight(DisplayUtils.toRpx(mItemView.context, 40f))

        return mItemView
    }

    override fun convert(helper: BaseHolder, item: VodThemeListItemModel) {
        refreshItemLayout(helper, item)
        renderItem(helper, item)
    }

    private val coverClickListener: View.OnClickListener =
        View.OnClickListener {
            // A missing tag, or an index that isValidIndex rejects against the current data, skips
            // the callback, which covers clicks after the list has shrunk; tracking still runs in
            // every case.
            val posTag = it.getTag(R.id.tag_index)
            if(posTag!=null){
                val position = posTag as (Int)
                if(NumberUtils2.isValidIndex(position, data)){
                    vodItemClickListener?.onItemClick(position,data[position])
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    /**
     * Receives the clicked position together with its item from data.
     */
    interface VodItemClickListener {
        fun onItemClick(pos: Int, data: VodThemeListItemModel)
    }
}
