/*
 * Shows top-up choices as selectable cards. On each bind, convert stores the row position in the
 * view's tag_index and attaches one shared click listener. That listener reads the position back
 * and passes the view and position to the registered RecyclerItemClickListener. The item's
 * isSelected flag drives the card's selected state, text colours and check mark, and buyNumStatus
 * chooses between total and single coin and price values. The shown code never changes selection;
 * the caller must set it on the models and refresh the list.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import adapterlog.RecyclerItemClickListener;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.TopUpGoodModel;

import java.util.List;

public class TopUpAmountAdapter extends BaseAdapter<TopUpGoodModel> {
    /**
     * May be null; in that case clicks are only tracked and not forwarded.
     */
    private RecyclerItemClickListener onRecyclerItemClickListener;

    public TopUpAmountAdapter(List<TopUpGoodModel> datas) {
        super(R.layout.adapter_item_top_up_amount,datas);
    }

    @Override
    public void convert(BaseHolder holder, TopUpGoodModel data) {
        // A null entry returns before any view is changed.
        if (data == null) {
            return;
        }

        int position = holder.getAdapterPosition();
        // The position is saved at bind time, so rows must be rebound after items move for clicks
        // to report the right index.
        holder.itemView.setTag(R.id.tag_index, position);
        holder.itemView.setOnClickListener(onItemClickListener);

        TextView customAmountView = holder.getView(R.id.custom_amount_view);
        // A custom-amount prompt replaces the amount values only when buyNumStatus is 1 and
        // buyCount is 0 or less. For example, status 1 with count 0 shows the prompt, while status
        // 1 with count 3 shows the values.
        if (data.getBuyNumStatus() == 1 && data.getBuyCount() <= 0) {
            customAmountView.setVisibility(View.VISIBLE);
            holder.setVisable(R.id.amount_value_layout, View.GONE);
        } else {
            customAmountView.setVisibility(View.GONE);
            holder.setVisable(R.id.amount_value_layout, View.VISIBLE);
        }

        boolean isSelected = data.isSelected();
        holder.getView(R.id.container_layout).setSelected(isSelected);

        TextView coinValueView = holder.getView(R.id.coin_value_view);
        TextView amountView = holder.getView(R.id.amount_view);
        // Selected cards use the orange #F5A623 for all three texts and show the check flag.
        // Unselected cards use the theme text colours t1 and t1 for the titles and t3 for the
        // price.
        if (isSelected) {
            customAmountView.setTextColor(Color.parseColor("#F5A623"));
            coinValueView.setTextColor(Color.parseColor("#F5A623"));
            amountView.setTextColor(Color.parseColor("#F5A623"));
            holder.setVisable(R.id.selected_flag_view, View.VISIBLE);
        } else {
            customAmountView.setTextColor(holder.itemView.getResources().getColor(R.color.def_t1_text_color));
            coinValueView.setTextColor(holder.itemView.getResources().getColor(R.color.def_t1_text_color));
            amountView.setTextColor(holder.itemView.getResources().getColor(R.color.def_t3_text_color));
            holder.setVisable(R.id.selected_flag_view, View.GONE);
        }

        // Status 1 shows the totals, so totalSaleNum 100 and totalSalePrice 10 display as "100"
        // and "10元". Any other status uses num and salePrice.
        if (data.getBuyNumStatus() == 1) {
            coinValueView.setText(data.getTotalSaleNum() + "");
            amountView.setText(data.getTotalSalePrice() + "元");
        } else {
            coinValueView.setText(data.getNum() + "");
            amountView.setText(data.getSalePrice() + "元");
        }

    }

    /**
     * One instance serves every row; the cast on tag_index relies on convert having stored an
     * Integer there.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onRecyclerItemClick(v, (Integer) v.getTag(R.id.tag_index));
            }
            // The click is tracked after it is forwarded, whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return data == null ? 0 : data.size();
    }

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }



}
