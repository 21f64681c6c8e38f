/*
 * Shows buy-VOD packet models in a horizontal RecyclerView, with a decorative image on the right.
 * The init block inflates the layout into this view, sets a horizontal LinearLayoutManager and
 * attaches the lazily created adapter, which is built over the packets list. setBuyVodListData
 * refills that list and passes it to the adapter, and setRightViewStyleType picks the gradient
 * image.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.MyVodPacketListAdapter
import com.veldato.maiduidui.databinding.VodPacketListViewBinding
import com.veldato.maiduidui.http.model.BuyVodInfoModel
import app.common2.DensityUtils

class MyVodPackListView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){
    private var binding: VodPacketListViewBinding? = null
    /**
     * Single list handed to the adapter at construction and again on each setData call.
     */
    private val packets = mutableListOf<BuyVodInfoModel>()

    //点播币包适配器 (ticket type 0: not type 3, so tapping the selected pack opens playback)
    private val buyVodListAdapter: MyVodPacketListAdapter by lazy { MyVodPacketListAdapter(0, packets) }


    init {
        initViews()
    }

    fun initViews() {
        binding = VodPacketListViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.vod_packet_list_view, this,)
        )
        binding?.vodRecyclerview?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.vodRecyclerview?.adapter = buyVodListAdapter
    }

    //设置布局列表数据
     fun setBuyVodListData(models: List<BuyVodInfoModel>?) {
        // A null argument leaves the list empty.
        packets.clear()
        models?.let { packets.addAll(it) }
        val itemHeight = packets.size
        DensityUtils.d(context, 70f)
        buyVodListAdapter.setData(packets)
    }

    fun setRightViewStyleType(type: Int) {
        // Type 1 selects yellow, and every other value selects white.
        if (type == 1) {
            binding?.rightStyleView?.setImageResource(R.drawable.bg_vod_packet_gradient_yellow)
        } else {
            binding?.rightStyleView?.setImageResource(R.drawable.bg_vod_packet_gradient_white)
        }
    }

}
