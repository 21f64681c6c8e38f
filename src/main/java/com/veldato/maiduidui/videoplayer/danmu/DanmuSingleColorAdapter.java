/*
 * Shows danmu colors as round swatches, marking the selected one and flagging colors the user does
 * not own with their required level. paddingLeft is computed when holders are created and applied
 * to the first item only. The selection is set from outside through setSelectedColorModel; taps
 * only pass the item's position to a RecyclerItemClickListener.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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

import app.util5.DisplayUtils;

import adapterlog.RecyclerItemClickListener;

import danmu.render.DanmuColorManager;

public class DanmuSingleColorAdapter extends BaseAdapter<DanmuColorModel> {
    private DanmuColorModel selectedColorModel;
    private int paddingLeft;
    private RecyclerItemClickListener onRecyclerItemClickListener;

    public DanmuSingleColorAdapter(List<DanmuColorModel> danmuModels) {
        super(R.layout.layout_danmu_color_item, danmuModels);
    }

    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseHolder, parent, viewType);
        Context context = parent.getContext();
        // Converts 6 dp to pixels with the parent's context, recomputed each time a holder is
        // created.
        paddingLeft = DisplayUtils.dpToPxCompat(context, 6f);
    }

    public void setSelectedColorModel(DanmuColorModel selectedColorModel) {
        this.selectedColorModel = selectedColorModel;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseHolder helper, DanmuColorModel item) {
        if (item == null) return;

        // Layout position is used both for the first-item padding and as the position handed to
        // the click listener.
        int position = helper.getLayoutPosition();

        if (position == 0) {
            helper.itemView.setPadding(paddingLeft, 0, 0, 0);
        } else {
            helper.itemView.setPadding(0, 0, 0, 0);
        }

        // With no selection, the first item is shown as selected and acts as the default color.
        // INVISIBLE keeps the marker's space in the layout for the other items.
        if (selectedColorModel != null && selectedColorModel.getUuid() == item.getUuid()) {
            helper.getView(R.id.selected_view).setVisibility(View.VISIBLE);
        } else if (selectedColorModel == null && position == 0) {
            helper.getView(R.id.selected_view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.selected_view).setVisibility(View.INVISIBLE);
        }

        TextView colorFlagView = (TextView) helper.getView(R.id.color_flag_view);

        // An owned color (isPossess 1) shows the flag only when DanmuColorManager reports its uuid
        // as new, and then as a badge with no text. Any other isPossess value shows the level
        // badge, for example "Lv.3" when getLevel returns 3.
        if (item.getIsPossess() == 1) {
            colorFlagView.setVisibility(View.GONE);
            if (DanmuColorManager.isColorUuidNew(item.getUuid())) {
                colorFlagView.setVisibility(View.VISIBLE);
                colorFlagView.setBackgroundResource(R.drawable.icon_danmu_privilege_new);
                colorFlagView.setText("");
            }

        } else {
            colorFlagView.setVisibility(View.VISIBLE);
            colorFlagView.setBackgroundResource(R.drawable.icon_danmu_privilege_bg);
            colorFlagView.setText("Lv." + item.getLevel());
        }

        // A new oval drawable filled with the color's start color is built on each bind as the
        // swatch.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(item.getStartColorInt());
        helper.getView(R.id.danmu_color_view).setBackground(gradientDrawable);

        // The shared click listener reads this tag, so it must be set on every bind to follow
        // recycled views.
        helper.itemView.setTag(R.id.tag_index, position);
        helper.itemView.setOnClickListener(onItemClickListener);
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                int position = (int) v.getTag(R.id.tag_index);
                onRecyclerItemClickListener.onRecyclerItemClick(v, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
