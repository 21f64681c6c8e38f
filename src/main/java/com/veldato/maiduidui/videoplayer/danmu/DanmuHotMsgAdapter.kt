/*
 * Binds hot danmu message strings into item_danmu_hot_msg rows, showing each cut to 25 characters
 * and sending taps to an optional listener plus a click-tracking call.
 */
package com.veldato.maiduidui.videoplayer.danmu

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.videoplayer.R

class DanmuHotMsgAdapter constructor(listData: List<String>) : BaseAdapter<String>(R.layout.item_danmu_hot_msg,listData) {

    fun interface ItemClickListener{
        fun onItemClick(item: String)
    }

    private var itemClickListener: ItemClickListener? = null

    private var listData: List<String> = listData
    override fun convert(helper: BaseHolder, s: String?) {
        // Null or blank items get no text or click handler.
        if (s!=null && !s.isBlank()){
            var msg: String = s
            // A 30-character message is both shown and reported as its first 25 characters.
            if (msg.length > 25){
                msg = msg.substring(0,25)
            }
            helper.setText(R.id.tvHotMsg,msg)
            helper.itemView.setOnClickListener { view ->
                itemClickListener?.onItemClick(msg)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * Passing null clears the listener, so taps are only tracked.
     */
    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

}
