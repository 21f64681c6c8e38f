/*
 * Binds a mixed list of PointsRecord rows and a FOOTER string marker. The marker uses the "no
 * more" layout. Each record shows its source name, formatted time and a change amount whose sign
 * and colour follow the record type.
 */
package com.veldato.maiduidui.module.pointsmall;

import android.graphics.Color;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.model.PointsRecord;

import java.util.List;

import app.util5.DateUtils2;

public class PointsRecordAdapter extends BaseAdapter<Object> {
    /**
     * Sentinel element placed in the data list. It is detected with equals, so any element equal
     * to this string becomes a footer row.
     */
    public static final String FOOTER = "FOOTER";
    private final int ITEM_TYPE_FOOTER = 1;

    public PointsRecordAdapter(List<Object> datas) {
        super(R.layout.item_points_records, datas);
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            return R.layout.item_layout_no_more;
        }
        return R.layout.item_points_records;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check runs first; every other position falls back to the base view type.
        if (FOOTER.equals(getData().get(position))) {
            return ITEM_TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void convert(BaseHolder holder, Object o) {
        // Footer rows have nothing to bind, and every other row is cast to PointsRecord.
        if (holder.getItemViewType() != ITEM_TYPE_FOOTER) {
            PointsRecord record = (PointsRecord) o;
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvChangePoints = holder.getView(R.id.tv_change_points);
            TextView tvTime = holder.getView(R.id.tv_time);
            tvName.setText(record.getSourceName());
            tvTime.setText(DateUtils2.formatDate(record.getCreateTimeLong()));
            // Types reuse the fragment's constants: income (0) gets "+" in green, expense (1) gets
            // "-" in red. Any other type shows the bare amount and keeps the row's existing
            // colour.
            if (record.getType() == PointsRecordFragment.TYPE_INCOME) {
                tvChangePoints.setText("+" + record.getChangePoints());
                tvChangePoints.setTextColor(Color.parseColor("#ff7ed321"));
            } else if (record.getType() == PointsRecordFragment.TYPE_EXPEND) {
                tvChangePoints.setText("-" + record.getChangePoints());
                tvChangePoints.setTextColor(Color.parseColor("#EE6172"));
            } else {
                tvChangePoints.setText(record.getChangePoints());
            }
        }

    }
}
