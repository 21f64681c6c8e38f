/*
 * Shows purchased videos as a list of covers and names where the first tap on an item selects it
 * and a second tap on the same item opens playback. Each holder's click handler updates the shared
 * selected index, tells the optional listener and forces a full rebind. convert then draws every
 * row as selected or not by comparing its position with that index.
 */
package com.veldato.maiduidui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.common.view.RatioImageView
import com.veldato.maiduidui.http.model.BuyVodInfoModel
import app.util5.SvgaImageCache
import imageutil.ShapedPlaceholderDrawable

class MyVodPacketListAdapter(data: MutableList<BuyVodInfoModel>?) :
    BaseAdapter<BuyVodInfoModel>(R.layout.adapter_buy_vod_list_item, data) {

    /**
     * Index of the selected item; it starts at 0, so the first item shows as selected before any
     * tap.
     */
    private var mPosition: Int = 0

    var myItemClick: ItemClickListener? = null

    override fun createBaseHolder(helper: BaseHolder, group: ViewGroup?, viewType: Int) {
        super.createBaseHolder(helper, group, viewType)
        helper.itemView.setOnClickListener {
            // The position is read when the tap happens rather than kept from bind time, and a tap
            // on a holder with no position is only tracked.
            if (helper.adapterPosition != RecyclerView.NO_POSITION) {
                if (helper.adapterPosition == mPosition) {
                    //跳转播放
                    VideoPlayActivity.startIntent(helper.itemView.context, data[helper.adapterPosition].vodUuid)

                } else {
                    mPosition = helper.adapterPosition
                    if (myItemClick != null) myItemClick!!.onItemClick(data[helper.adapterPosition])
                    // A full rebind is needed because both the previously selected row and the
                    // newly selected row must be redrawn.
                    notifyDataSetChanged()
                }
            }
            // Tracking runs after either branch, and also when the holder has no position.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun convert(helper: BaseHolder, item: BuyVodInfoModel) {
        val riv = helper.getView(R.id.cover_imageview) as RatioImageView
        SvgaImageCache.getInstance().loadImageWithPlaceholder(helper.convertView.context, riv, item.coverImage,
            ShapedPlaceholderDrawable.create(helper.convertView.context)
        )

        helper.setText(R.id.name_view, item.vodName)
        val tvName = helper.getView(R.id.name_view) as TextView
        val vItemSelect = helper.getView(R.id.item_image_border_view) as View


        // Background and text size are reset on every bind because holders are reused for other
        // rows.
        vItemSelect.background = ContextCompat.getDrawable(helper.convertView.context, R.drawable.bg_vod_my_packet_item)
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)

        // Selected rows show the border view and bold text in the highlight colour; the other rows
        // hide the border and use normal weight.
        if (helper.adapterPosition == mPosition) {
            vItemSelect.visibility = View.VISIBLE
            tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvName.setTextColor(Color.parseColor("#00A8FF"))
        } else {
            vItemSelect.visibility = View.GONE
            tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvName.setTextColor(Color.parseColor("#4B4B4B"))
        }
    }

    fun setItemClick(item: ItemClickListener) {
        myItemClick = item
    }

    interface ItemClickListener {
        fun onItemClick(item: BuyVodInfoModel)
    }

}
