/*
 * Binds goods items into small cards, giving items with an empty uuid a blank placeholder layout
 * with no content or click handling. For other items convert fills the description, an optional
 * badge and a grayscale rounded cover. It then stores the position as a tag that one shared click
 * listener reads to report taps.
 */
package com.veldato.maiduidui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.model.bean.GoodsItemBean
import com.veldato.maiduidui.view.PlaceholderDrawable2

import adapterlog.RecyclerItemClickListener

import app.util5.DisplayUtils
import app.util5.SvgaImageCache

class SmallGoodsModuleItemAdapter(data: List<GoodsItemBean>) :
    BaseAdapter<GoodsItemBean>(R.layout.adapter_item_small_goods, data) {
    var isVipStyle = false

    var onRecyclerItemClickListener: RecyclerItemClickListener? = null

    // uuid 为空的商品使用空白占位布局（700004），其余为普通商品（700003）
    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions such as -1 or data.size fall back to 700003 instead of indexing
        // data.
        return if (position < 0 || position >= data.size || data[position].uuid.length > 0) {
            700003
        } else 700004
    }

    override fun getLayoutRes(position: Int): Int {
        // Compares its argument with view type 700004 to pick the empty layout; any other value
        // uses the base layout.
        return if (position == 700004) R.layout.adapter_item_small_goods_empty_item else super.getLayoutRes(
            position
        )
    }

    override fun convert(helper: BaseHolder, bean: GoodsItemBean?) {
        if (bean == null) {
            return
        }
        // Placeholder rows stop here, so they get no click listener and no position tag.
        when (getItemViewType(helper.adapterPosition)) {
            700004 -> return
        }
        val ivGoodsCover = helper.getView<ImageView>(R.id.ivGoodsCover)
        val tvGoodsDesc = helper.getView<TextView>(R.id.tvGoodsDesc)
        val ivSubscript = helper.getView<ImageView>(R.id.ivSubscript)
        // One listener instance serves every row; the position comes from the tag rebound at each
        // bind.
        helper.itemView.setOnClickListener(onClickListener)
        helper.itemView.setTag(R.id.tag_index, helper.adapterPosition)

        // Both optional views are hidden first and shown only for non-empty values, so a recycled
        // holder never keeps the previous item's description or badge.
        tvGoodsDesc.visibility = View.GONE
        bean.goodsDesc.let {
            if (it.isNotEmpty()) {
                it
            } else {
                null
            }
        }?.run {
            tvGoodsDesc.visibility = View.VISIBLE
            tvGoodsDesc.text = this
        }
        ivSubscript.visibility = View.GONE
        bean.subscriptUrl.let {
            if (it.isNotEmpty()) {
                it
            } else {
                null
            }
        }?.run {
            ivSubscript.visibility = View.VISIBLE
            SvgaImageCache.getInstance()
                .loadUrlResizeView(
                    ivSubscript.getContext(),
                    this,
                    ivSubscript,
                    0,
                    DisplayUtils.dpToPxCompat(ivSubscript.getContext(), 60f),
                    true,
                    ImageLoaderOption.Companion.asBitmap().memoryCacheDisabled().downloadOnly()
                )
        }

        val imageLoaderOption = ImageLoaderOption()
        // Grayscale bitmap, no animation, 6dp corners on all sides, with a dark placeholder whose
        // style follows isVipStyle.
        val bitmapLoaderOption =
            imageLoaderOption.asBitmap().grayscale().noAnimate().downloadOnly()
                .roundedCornersWithType(
                    DisplayUtils.dpToPxCompat(ivGoodsCover.context, 6f),
                    0, ImageLoaderOption.CornerType.ALL
                )
                .withPlaceholder(
                    PlaceholderDrawable2.createDark(
                        ivGoodsCover.context,
                        isVipStyle
                    )
                )
        ImageLoaderHelper.getInstance()
            .loadImageWithOption(
                ivGoodsCover.context,
                ivGoodsCover,
                bean.goodsUrl,
                bitmapLoaderOption
            )
        applySkin(helper, bean)
    }

    private fun applySkin(helper: BaseHolder, t: GoodsItemBean?) {
    }

    private val onClickListener = View.OnClickListener { v ->
        val listener = onRecyclerItemClickListener
        if (listener != null) {
            // The tag must be the Int set in convert. Tracking runs whether or not a listener is
            // set.
            val index = v.getTag(R.id.tag_index) as Int
            listener.onRecyclerItemClick(v, index)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
