/*
 * Lists VIP benefit entries, each with an icon, a name and a subtitle, and sizes each row to
 * itemViewWidth when its holder is created. convert stores the adapter position as a tag and
 * attaches one shared click listener. That listener reads the position back and passes it, with
 * the view, to onRecyclerItemClickListener.
 */
package com.veldato.maiduidui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapterlog.RecyclerItemClickListener
import app.common.DeviceProfile
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.http.model.VipInterestReceiveDescList
import com.veldato.maiduidui.view.PlaceholderDrawable2

class VipInterestGoodsItemAdapter(val context: Context, data: MutableList<VipInterestReceiveDescList>) :
    BaseAdapter<VipInterestReceiveDescList>(R.layout.adapter_vip_interest_goods, data) {
    var onRecyclerItemClickListener: RecyclerItemClickListener? = null
    /**
     * This value is read only in createBaseHolder, so it must be set before rows are created; rows
     * that already exist keep the width they were given, and the default is 0.
     */
    var itemViewWidth: Int = 0

    override fun createBaseHolder(helper: BaseHolder, parent: ViewGroup?, viewType: Int) {
        super.createBaseHolder(helper, parent, viewType)
        // A row without layout params gets itemViewWidth by 37dp; a row that has params gets only
        // its width replaced and keeps its height.
        if (helper.itemView.getLayoutParams() == null)
            helper.itemView.setLayoutParams(
                ViewGroup.LayoutParams(
                    itemViewWidth,
                    DisplayUtils.dpToPxCompat(context, 37f)
                )
            )
        else
            helper.itemView.getLayoutParams().width = itemViewWidth
    }

    override fun getScreenAutoModel(): Int {
        // Returns 1 when DeviceProfile reports a narrow screen, and 0 otherwise.
        return if (DeviceProfile.getInstance().isNarrowScreen(context))
            1
        else
            0
    }

    override fun convert(helper: BaseHolder, item: VipInterestReceiveDescList?) {
        if (item == null)
            return
        // The position is captured at bind time and the click listener trusts this tag, so a row
        // that moves without being rebound reports its old position.
        val pos = helper.getAdapterPosition()
        helper.itemView.setTag(R.id.tag_index, pos)

        val icon_interest_goods: ImageView = helper.getView(R.id.icon_interest_goods) as ImageView
        val text_interest_goods_name: TextView = helper.getView(R.id.text_interest_goods_name) as TextView
        val text_interest_goods_subName: TextView =
            helper.getView(R.id.text_interest_goods_subName) as TextView

        SvgaImageCache.getInstance().loadImageWithPlaceholder(
            icon_interest_goods.context,
            icon_interest_goods,
            item.equityImg,
            PlaceholderDrawable2.createDark(context,true)
        )
        text_interest_goods_name.text = item.name
        text_interest_goods_subName.text = item.subTitle
        helper.itemView.setOnClickListener(onClickListener)
    }

    /**
     * The Int cast relies on convert having tagged the view; tracking runs after the callback
     * whether or not a listener is set.
     */
    private val onClickListener =
        View.OnClickListener {
            onRecyclerItemClickListener?.onRecyclerItemClick(it, it.getTag(R.id.tag_index) as Int)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
}
