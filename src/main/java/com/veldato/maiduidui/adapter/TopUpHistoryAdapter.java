/*
 * Lists top-up records, one row per TopUpModel, showing its creation time and its amount with a
 * leading plus sign, so 50 appears as "+50". A null entry is skipped, and a null list gives zero
 * rows.
 */
package com.veldato.maiduidui.adapter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.TopUpModel;

import java.util.List;

public class TopUpHistoryAdapter extends BaseAdapter<TopUpModel> {
    public TopUpHistoryAdapter(List<TopUpModel> datas) {
        super(R.layout.adapter_item_top_up_history, datas);
    }

    @Override
    public void convert(BaseHolder holder, TopUpModel data) {
        if (data == null) {
            return;
        }

        holder.setText(R.id.gift_time_view, data.getCreateTime());
        holder.setText(R.id.gift_coin_sum_view, "+" + data.getAmount());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
