/*
 * Shows extra goods, each with a check icon, and lets the user toggle them one by one. convert
 * draws a row and stores its adapter position in a tag on the item view. The single click listener
 * that createBaseHolder installs per holder reads that tag back to find the model. A toggle flips
 * isChecked on the model itself, redraws only the icon and then tells listener.
 */
package com.veldato.maiduidui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.MddStrategyAdditionalGoodsModel
import com.veldato.maiduidui.view.PlaceholderDrawable2
import app.common2.DensityUtils

class StrategyAdditionalGoodsListAdapter(
        data: List<MddStrategyAdditionalGoodsModel>
) : BaseAdapter<MddStrategyAdditionalGoodsModel>(R.layout.layout_item_strategy_additional_goods, data) {

    override fun createBaseHolder(helper: BaseHolder, parent: ViewGroup, viewType: Int) {
        super.createBaseHolder(helper, parent, viewType)
        // The listener is set once per holder, not on each bind, so the row index comes from the
        // tag that convert writes. A missing or non-Int tag ends the click. The bounds check drops
        // positions outside the list, such as a negative one or one past the end.
        helper.itemView.setOnClickListener {
            val ivCheck = helper.getView<ImageView>(R.id.ivCheck)
            if (data != null) {
                val position = helper.itemView.getTag(R.id.tag_data_1) as? Int ?: return@setOnClickListener
                if (position >= 0 && position < data.size) {
                    val itemData = data[position]
                    itemData.isChecked = !itemData.isChecked
                    setCheckIcon(ivCheck, itemData.isChecked)
                    listener?.onItemChecked(itemData)
                }
            }
        }
    }

    private fun setCheckIcon(ivCheck: ImageView, isCheck: Boolean) {
        if (isCheck) {
            ivCheck.setImageResource(R.drawable.ic_pay_select_true)
        } else {
            ivCheck.setImageResource(R.drawable.ic_pay_select_false)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseHolder, item: MddStrategyAdditionalGoodsModel) {
        val ivGoodsImage = helper.getView<ImageView>(R.id.ivGoodsImage)
        val tvGoodsName = helper.getView<TextView>(R.id.tvGoodsName)
        val tvGoodsPrice = helper.getView<TextView>(R.id.tvGoodsPrice)
        val ivCheck = helper.getView<ImageView>(R.id.ivCheck)

        // This must run on every bind, because a recycled holder keeps its listener and this tag
        // tells it which item it now shows.
        helper.itemView.setTag(R.id.tag_data_1, helper.adapterPosition)

        ImageLoader.getInstance().loadUrl(helper.itemView.context, ivGoodsImage, item.goodsImage, ImageLoaderOption.prioritize()
                .withPlaceholderDrawable(PlaceholderDrawable2.createDefault(helper.itemView.context))
                .asBitmap()
                .roundCornersWithType(DensityUtils.dip2px(helper.itemView.context, 6f), 0, ImageLoaderOption.CornerType.TOP))
        tvGoodsName.text = item.goodsName
        // salePrice is added as it is after the yuan sign, with no number formatting.
        tvGoodsPrice.text = "¥" + item.salePrice
        setCheckIcon(ivCheck, item.isChecked)
    }


    interface GoodsCheckListener {
        fun onItemChecked(item: MddStrategyAdditionalGoodsModel)
    }

    var listener: GoodsCheckListener? = null
}
