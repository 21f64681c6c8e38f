/*
 * Lists gradient danmu colors as rounded swatches showing each color's name, marks the one
 * matching selectedColorModel and puts a badge on each. Every row shares one click listener, which
 * reads the row position from the tag_index tag set in convert and passes it to the
 * RecyclerItemClickListener if one is set. Pixel sizes for the corner radius and the first row's
 * padding are computed when holders are created, so they are ready when convert uses them.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;

import java.util.List;

import adapterlog.RecyclerItemClickListener;

import danmu.render.DanmuColorManager;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class DanmuGradientColorAdapter extends BaseAdapter<DanmuColorModel> {
    private int colorRadius;
    /**
     * Shared by all rows; the position it reports is the one stored at the row's last bind, and
     * with no listener set a tap is only tracked.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (DanmuGradientColorAdapter.this.onRecyclerItemClickListener != null) {
                DanmuGradientColorAdapter.this.onRecyclerItemClickListener.onRecyclerItemClick(v, ((Integer) v.getTag(R.id.tag_index)).intValue());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    private RecyclerItemClickListener onRecyclerItemClickListener;
    private int paddingLeft;
    private DanmuColorModel selectedColorModel;

    public DanmuGradientColorAdapter(List<DanmuColorModel> list) {
        super(R.layout.layout_danmu_gradient_color_item, list);
    }

    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseHolder, parent, viewType);
        // Recomputed for each holder from 20 dp and 6 dp; both depend only on the display, so
        // every holder gets the same values.
        this.colorRadius = DisplayUtils.dpToPxCompat(parent.getContext(), 20.0f);
        this.paddingLeft = DisplayUtils.dpToPxCompat(parent.getContext(), 6.0f);
    }

    public void setSelectedColorModel(DanmuColorModel selectedColorModel) {
        this.selectedColorModel = selectedColorModel;
        // Rebinds every row so the old selection mark is hidden and the new one is shown.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseHolder holder, DanmuColorModel item) {
        if (item != null) {
            TextView centerView = (TextView) holder.getView(R.id.danmu_color_view);
            int position = holder.getLayoutPosition();
            // Only the first row gets left padding, which gives the list a 6 dp inset at its
            // start; other rows are reset to zero because views are reused.
            if (position == 0) {
                holder.itemView.setPadding(this.paddingLeft, 0, 0, 0);
            } else {
                holder.itemView.setPadding(0, 0, 0, 0);
            }
            DanmuColorModel danmuColorModel = this.selectedColorModel;
            // A null selection hides the mark on every row.
            if (danmuColorModel == null || danmuColorModel.getUuid() != item.getUuid()) {
                holder.getView(R.id.selected_view).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.selected_view).setVisibility(View.VISIBLE);
            }
            TextView colorFlagView = (TextView) holder.getView(R.id.color_flag_view);
            colorFlagView.setBackgroundResource(R.drawable.icon_danmu_privilege_bg);
            colorFlagView.setText("VIP");
            // The badge starts as the VIP tag; an owned color (isPossess 1) whose tag
            // DanmuColorManager reports as new gets the new-tag image with no text instead.
            if (item.getIsPossess() == 1 && DanmuColorManager.isColorTagNew(item.getSpKey())) {
                colorFlagView.setBackgroundResource(R.drawable.icon_danmu_privilege_new);
                colorFlagView.setText("");
            }
            centerView.setBackground(DrawableUtils.roundedArrayGradient(holder.itemView.getContext(), item.getColorIntArray(), this.colorRadius, GradientDrawable.Orientation.LEFT_RIGHT));
            holder.setText(R.id.danmu_color_view, item.getName());
            holder.itemView.setTag(R.id.tag_index, Integer.valueOf(position));
            holder.itemView.setOnClickListener(this.onItemClickListener);
            // Clearing the shadow first keeps a recycled view from carrying a shadow over from an
            // earlier item; only the two colors named below get a shadow back.
            centerView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            if (TextUtils.equals(item.getName(), "酷金")) {
                centerView.setShadowLayer(3.0f, 0.0f, 1.0f, Color.parseColor("#808b572a"));
            }
            if (TextUtils.equals(item.getName(), "炫彩")) {
                centerView.setShadowLayer(3.0f, 0.0f, 1.0f, Color.parseColor("#808b2a72"));
            }
        }
    }

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
