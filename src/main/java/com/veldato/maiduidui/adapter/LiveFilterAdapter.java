/*
 * Shows live filters in a RecyclerView, each row with a drawable icon, a name and a highlight for
 * the selected entry. currentSelectPos tracks the highlighted index. setCurrentSelectEffect and a
 * row click both change it, and both redraw all rows with notifyDataSetChanged. Row layout depends
 * on orientation, and only landscape adjusts margins. A click passes the view, position, filter
 * type and filter resource id to an optional listener.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

import dimen.DimenUtils;

public class LiveFilterAdapter extends RecyclerView.Adapter<LiveFilterAdapter.LiveFilterViewHolder> {
    private List<FilterModel> data = new ArrayList<>();
    private Context context;
    //item宽度
    private float itemWidth = 1f;
    private float ratio = 0.5f;

    private LiveFilterItemClickListener onFilterItemClickListener;
    /**
     * Index of the highlighted row; it starts at 0, so the first filter appears selected until
     * another is chosen.
     */
    private int currentSelectPos = 0;

    public LiveFilterAdapter(List<FilterModel> data , Context context) {
        this.data = data;
        this.context = context;
    }
    public interface LiveFilterItemClickListener {
        void onItemClick(View itemView, int position, FilterModel.FilterType filterType,int filterResId);
    }

    /**
     * Changes margins only when the layout params are MarginLayoutParams; otherwise the view is
     * left unchanged and no layout pass is requested.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Sets the selection from outside without notifying the click listener, then rebinds every
     * row.
     */
    public void setCurrentSelectEffect(int currentSelectPos) {
        this.currentSelectPos = currentSelectPos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LiveFilterViewHolder holder, final int position) {
        // Returns early on null or empty data or a missing context, leaving a reused row with its
        // earlier content.
        if (data == null || data.isEmpty()) {
            return;
        }
        if(context == null){
            return;
        }

        // Position 1 gets a 30dp left margin only in landscape, and other landscape rows are reset
        // to 0. In portrait the margins are never touched, so they stay as the layout defined
        // them.
        if(holder.getAdapterPosition() == 1 && !DensityUtils.isPortrait(context)){
            setMargins(holder.container, DimenUtils.dpToPx(context, 30), 0, 0, 0);
        } else if(!DensityUtils.isPortrait(context)){
            setMargins(holder.container, 0, 0, 0, 0);
        }

        final FilterModel model = data.get(position);
        holder.tvFilterName.setText(model.getResName());

        if (position == currentSelectPos) {
            // The gradient span is text size multiplied by name length; for example, 16px text and
            // 3 characters give 48px. CLAMP holds the end colour beyond it.
            float textWidth = holder.tvFilterName.getPaint().getTextSize() * holder.tvFilterName.getText().length();
            LinearGradient linearGradient = new LinearGradient(0, 0, textWidth, 0,
                    new int[]{0xff49dafa, 0xffdb93ff}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
            holder.tvFilterName.getPaint().setShader(linearGradient);
            holder.tvFilterName.invalidate();
            holder.backgroundView.setVisibility(View.VISIBLE);
        } else {
            holder.backgroundView.setVisibility(View.INVISIBLE);
            // Clears any gradient left from a previously selected row, since a shader would cover
            // the grey colour set next.
            holder.tvFilterName.getPaint().setShader(null);
            holder.tvFilterName.setTextColor(Color.parseColor("#AEAEAC"));
        }
        // The icon comes from a local drawable resource id, so no image loading happens here.
        holder.civMdPhoto.setImageResource(model.getResId());
        // The listener captures this bind's position and model. It updates the selection, reports
        // the filter type and resource id to the optional listener, then redraws all rows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                currentSelectPos = position;
                if (onFilterItemClickListener != null) {
                    onFilterItemClickListener.onItemClick(holder.itemView, position, model.getFilterType(),model.getFilterResId());
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public LiveFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // The layout is picked from the orientation at holder creation, so each holder keeps the
        // layout it was inflated with.
        if(!DensityUtils.isPortrait(context)){
            itemView = LayoutInflater.from(context).inflate(R.layout.item_live_filter_landscape, parent, false);
        } else{
            itemView = LayoutInflater.from(context).inflate(R.layout.item_live_filter, parent, false);
        }

        return new LiveFilterViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public float getRatio() {
        return ratio;
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOnFilterItemClickListener(LiveFilterItemClickListener onFilterItemClickListener) {
        this.onFilterItemClickListener = onFilterItemClickListener;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Holds the views a row binds. container is the click target and the view whose margins change
     * in landscape.
     */
    public class LiveFilterViewHolder extends RecyclerView.ViewHolder {
        private View backgroundView;
        private CircleImageView civMdPhoto;
        private TextView tvFilterName;
        private final QMUILinearLayout container;
        public LiveFilterViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.v_md_background);
            civMdPhoto = itemView.findViewById(R.id.civ_md_photo);
            tvFilterName = itemView.findViewById(R.id.tv_filter_name);
            container = itemView.findViewById(R.id.container);
        }
    }
}
