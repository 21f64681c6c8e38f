/*
 * Adapts a data list for an endlessly looping banner. While looping, it reports Integer.MAX_VALUE
 * items and binds each adapter position to the data item at that position modulo the list size.
 */
package com.veldato.maiduidui.view.pager2banner;

import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;

import java.util.List;

public abstract class Banner2BaseAdapter<T> extends BaseAdapter<T> implements ViewPager2Banner.LoopAdapter {

    private final String TAG = "Banner2BaseAdapter";

    private boolean canBannerLoop = true;

    public Banner2BaseAdapter(List<T> data){
        super(data);
    }

    /**
     * 获取item数量 要无限轮播就设置为Integer.MAX_VALUE
     * @return int
     */
    @Override
    public int getItemCount() {
        if (!canBannerLoop){
            return getRealCount();
        }
        // With looping on and at least one item, the pager sees a practically unlimited count,
        // while an empty list still reports 0.
        return getRealCount() >= 1 ? Integer.MAX_VALUE : getRealCount();
    }

    /**
     * 重写holder的绑定取模数据
     * @param holder BaseHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        super.onBindViewHolder(holder, getRealPosition(position));
    }

    /**
     * 获取适配器数据的数量
     * @return int
     */
    public int getRealCount(){
        return data.size();
    }

    /**
     * 将position转换成取模数据的position
     * @param position int
     * @return int
     */
    public int getRealPosition(int position){
        // Example: with 3 items, position 7 maps to 7 % 3 = 1. The list must be non-empty when
        // this is called.
        return position % data.size();
    }
}
