/*
 * Renders top-up goods as selectable cards, with exactly one position highlighted at a time.
 * mSelectIndex is the shared state: binding reads it to style each row, and a click rewrites it,
 * rebinds every row and reports the new position to the listener. It starts at 0, so the first
 * card is selected until setSelectIndex or a click changes it.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.TopUpGoodModel;

import java.util.List;

public class RechargeAdapter extends BaseAdapter<TopUpGoodModel> {
    private int mSelectIndex;
    private Context mContext;
    private OnActionListener mOnActionListener;

    public RechargeAdapter(Context context, List<TopUpGoodModel> data) {
        super(data);
        this.mContext = context;
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    /**
     * Only stores the index and does not call notifyDataSetChanged, so rows already on screen keep
     * their old styling until they are rebound.
     */
    public void setSelectIndex(int index) {
        this.mSelectIndex = index;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_duibi_recharge;
    }

    @Override
    public void convert(final BaseHolder holder, final TopUpGoodModel topUpGoodModel) {
        // Compares against the holder's current adapter position, so the highlight follows the
        // row's place in the list rather than a position captured earlier.
        boolean isSelect = mSelectIndex == holder.getAdapterPosition();
        holder.getView(R.id.container).setSelected(isSelect);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        tvName.setTextColor(mContext.getResources().getColor(isSelect ? R.color.color_F5A623 : R.color.color_4A4A4A));
        tvPrice.setTextColor(mContext.getResources().getColor(isSelect ? R.color.color_F5A623 : R.color.color_888C92));
        holder.setVisable(R.id.iv_select_mask, isSelect ? View.VISIBLE : View.GONE);

        // A card is a custom-amount entry only when buyNumStatus is 1 and buyCount is 0 or less.
        // For example, status 1 with count 0 shows the custom-amount label and hides the option
        // info, while status 1 with count 3 shows the options.
        boolean isCustomAmount = topUpGoodModel.getBuyNumStatus() == 1 && topUpGoodModel.getBuyCount() <= 0;
        holder.setVisable(R.id.tv_custom_amount, isCustomAmount ? View.VISIBLE : View.GONE);
        holder.setVisable(R.id.option_info_layout, isCustomAmount ? View.GONE : View.VISIBLE);
        tvName.setText(String.valueOf(topUpGoodModel.getNum()));
        tvPrice.setText(String.valueOf(topUpGoodModel.getSalePrice()));

        // With buyNumStatus 1 the card shows the total sale number and total price. Otherwise it
        // shows the single num and sale price. Both prices get the 元 suffix.
        if (topUpGoodModel.getBuyNumStatus() == 1) {
            tvName.setText(topUpGoodModel.getTotalSaleNum() + "");
            tvPrice.setText(topUpGoodModel.getTotalSalePrice() + "元");
        } else {
            tvName.setText(topUpGoodModel.getNum() + "");
            tvPrice.setText(topUpGoodModel.getSalePrice() + "元");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read at click time so that a row that has moved since binding
                // still reports where it is now. notifyDataSetChanged then rebinds all rows, which
                // clears the highlight on the previously selected card.
                mSelectIndex = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (null != mOnActionListener) {
                    mOnActionListener.onItemSelected(mSelectIndex);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        this.mOnActionListener = listener;
    }

    public interface OnActionListener {
        void onItemSelected(int index);
    }
}
