/*
 * Bottom-sheet dialog that lists five report reasons in a three-column grid and reports the user's
 * pick. bindView fills the label list, and the adapter draws each label with a highlight border
 * when its row is selected. A tap stores the row position, redraws the grid, passes the matching
 * entry of reportIds to the listener and dismisses the dialog 300 ms later. reportIds and the
 * label list share positions, so their order must match.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

import app.common2.DrawableUtil;

public class ReportBottonDialog extends BaseBottomDialog {

    private RecyclerView recycleView;

    private List<String> datas = new ArrayList<>();

    private ReportAdapter adapter;
    private ReportSelectListener listener;
    private Object tagData;
    /**
     * Indexed by adapter position, so it must keep the same length and order as the labels added
     * in bindView; for example, the last label (position 4) maps to 3.
     */
    private final int[] reportIds = {4, 5, 6, 7, 3};

    @Override
    public void bindView(View v) {
        recycleView = v.findViewById(R.id.recycleView);
        // Clearing first keeps a repeated bindView from appending duplicate labels.
        datas.clear();
        datas.add("敏感色情");
        datas.add("引战谩骂");
        datas.add("剧透");
        datas.add("广告");
        datas.add("其他");
        adapter = new ReportAdapter(datas);
        // With three columns, the five labels form rows of three and two.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycleView.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_report_botton;
    }

    public void setListener(ReportSelectListener listener) {
        this.listener = listener;
    }

    public Object getTagData() {
        return tagData;
    }

    public void setTagData(Object tagData) {
        this.tagData = tagData;
    }

    /**
     * The 300 ms delay leaves the redrawn highlight on screen before dismissal; if bindView never
     * ran, recycleView is null and the dialog stays open.
     */
    private void hide(){
        if(recycleView != null){
            recycleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReportBottonDialog.this.dismiss();
                }
            }, 300);
        }
    }

    public class ReportAdapter extends BaseAdapter<String> implements View.OnClickListener {

        /**
         * -1 matches no row, so every label starts unhighlighted.
         */
        public int selectedPosition = -1;

        public ReportAdapter(List<String> data) {
            super(R.layout.item_report_botton, data);
        }

        @Override
        public void convert(BaseHolder holder, String item) {
            TextView textView = holder.getView(R.id.text);
            textView.setText(item);

            // The selected row gets a yellow stroke; other rows get a white stroke that blends
            // with their white fill.
            if (selectedPosition == holder.getAdapterPosition()) {
                Drawable bgDrawable = DrawableUtil.createStrokedRoundedSolidColors(ReportBottonDialog.this.getContext(), Color.WHITE, Color.parseColor("#FFD45E"), 1, 30);
                DrawableUtil.setBackground(textView, bgDrawable);
            } else {
                Drawable bgDrawable = DrawableUtil.createStrokedRoundedSolidColors(ReportBottonDialog.this.getContext(), Color.WHITE, Color.WHITE, 1, 30);
                DrawableUtil.setBackground(textView, bgDrawable);
            }

            // The position stored here is what onClick reads back to find the tapped row.
            textView.setTag(R.id.tag_data, holder.getAdapterPosition());
            textView.setOnClickListener(this);

        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // For example, tapping the third label gives position 2, which sends id 6.
            selectedPosition = (Integer) v.getTag(R.id.tag_data);
            // A full redraw also clears the highlight from the previously selected row.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onReportSelected(reportIds[selectedPosition]);
            }
            hide();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    public interface ReportSelectListener {
        /**
         * Receives the value from reportIds, not the row position.
         */
        void onReportSelected(int type);
    }
}
