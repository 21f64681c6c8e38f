/*
 * Shows a horizontal row of additional goods for one goods item and reports which one the user
 * checks. showGoodsList stores the target goods, stops scrolling and drops any pending refresh. It
 * then hides the view for an empty list, or stores the new list and posts refreshGoodsRunnable to
 * hand it to the adapter. The adapter's check listener, wired once in initView, pairs the checked
 * entry with the current targetGoods before calling onSelectListener.
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.StrategyAdditionalGoodsListAdapter
import com.veldato.maiduidui.http.model.MddGoodsModel
import com.veldato.maiduidui.http.model.MddStrategyAdditionalGoodsModel

/**
 * 附加商品列表
 */
class StrategyAdditionalGoodsListView : ConstraintLayout {

    /**
     * Null until showGoodsList runs; checks made while it is null are dropped.
     */
    private var targetGoods: MddGoodsModel? = null

    private var goodsList: MutableList<MddStrategyAdditionalGoodsModel> = mutableListOf()

    private val rvGoodsList: RecyclerView by lazy { findViewById(R.id.rvGoodsList)!! }

    private var adapter: StrategyAdditionalGoodsListAdapter? = null

    var onSelectListener: OnSelectListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_strategy_additional_goods_list, this, true)

        rvGoodsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // apply stores the new adapter in the field that the item decoration and
        // refreshGoodsRunnable read.
        rvGoodsList.adapter = StrategyAdditionalGoodsListAdapter(goodsList)
            .apply {
                adapter = this
                this.listener = object :
                    StrategyAdditionalGoodsListAdapter.GoodsCheckListener {
                    override fun onItemChecked(strategyAdditionalGoods: MddStrategyAdditionalGoodsModel) {
                        targetGoods?.let {
                            onSelectListener?.onGoodsSelected(it, strategyAdditionalGoods)
                        }
                    }
                }
            }

        rvGoodsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val adapter = this@StrategyAdditionalGoodsListView.adapter ?: return
                // With three items, positions 0 and 1 get a 7dp right gap and position 2 gets
                // none, so the row has no trailing space.
                if (position == RecyclerView.NO_POSITION || position == adapter.itemCount - 1) {
                    return;
                }
                outRect.right = DisplayUtils.dpToPx(context, 7f)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showGoodsList(item: MddGoodsModel) {
        targetGoods = item
        rvGoodsList.stopScroll()
        rvGoodsList.stopNestedScroll()

        goodsList = mutableListOf()
        adapter?.notifyDataSetChanged()
        // Removing the pending refresh means at most one runs, and none runs for an empty list.
        removeCallbacks(refreshGoodsRunnable)

        // A null list is treated as empty, which hides the view.
        val list = item.strategyAdditionalGoodsList ?: mutableListOf()
        if (list.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            goodsList = list
            // Posted so that setData runs on a later pass, after scrolling has been stopped.
            post(refreshGoodsRunnable)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    val refreshGoodsRunnable = object : Runnable {
        override fun run() {
            // Reads goodsList when it runs, so it delivers the list stored by the latest
            // showGoodsList.
            adapter?.setData(goodsList)
            adapter?.notifyDataSetChanged()
        }
    }

    interface OnSelectListener {
        fun onGoodsSelected(goods: MddGoodsModel, strategyAdditionalGoods: MddStrategyAdditionalGoodsModel)
    }
}
