/*
 * Shows beauty effects in a RecyclerView, each row with an icon, a name and a highlight for the
 * one selected entry. currentSelectPos holds the selected index. It changes either from outside
 * through setCurrentSelectEffect or from a row click, and both paths redraw every row with
 * notifyDataSetChanged so the old and new highlight update together. Row layout and a left margin
 * depend on portrait versus landscape. Clicks go to an optional listener along with the tapped
 * view, position and model.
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
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import java.util.ArrayList;
import java.util.List;

import dimen.DimenUtils;

public class LiveBeautyAdapter extends RecyclerView.Adapter<LiveBeautyAdapter.LiveFilterViewHolder> {
    private List<LiveBeautyModel> data = new ArrayList<>();
    private Context context;
    //item宽度
    private float itemWidth = 1f;
    private float ratio = 0.5f;

    private LiveBeautyItemClickListener onFilterItemClickListener;
    /**
     * Index of the highlighted row; it starts at 0, so the first item shows as selected until
     * another is chosen.
     */
    private int currentSelectPos = 0;

    public LiveBeautyAdapter(List<LiveBeautyModel> data , Context context) {
        this.data = data;
        this.context = context;
    }
    public interface LiveBeautyItemClickListener {
        void onItemClick(View itemView, int position, LiveBeautyModel model);
    }

    /**
     * Applies the margins only when the view's layout params support margins; for any other params
     * type the call does nothing, including requestLayout.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Sets the selection without calling the click listener, then rebinds every row so the
     * highlight moves.
     */
    public void setCurrentSelectEffect(int currentSelectPos) {
        this.currentSelectPos = currentSelectPos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LiveFilterViewHolder holder, final int position) {
        // Returns before touching the holder on null or empty data or a missing context, so a
        // reused row keeps whatever it showed before.
        if (data == null || data.isEmpty()) {
            return;
        }
        if(context == null){
            return;
        }

        // In landscape, the row at adapter position 1 gets a 30dp left margin. Every other case
        // resets the margin to 0, because holders are reused and would otherwise keep the offset.
        if(holder.getAdapterPosition() == 1 && !DensityUtils.isPortrait(context)){
            setMargins(holder.container, DimenUtils.dpToPx(context, 30), 0, 0, 0);
        } else {
            setMargins(holder.container, 0, 0, 0, 0);
        }

        final LiveBeautyModel model = data.get(position);
        holder.tvFilterName.setText(model.getName());

        if (position == currentSelectPos) {
            // Gradient width is estimated as text size times character count; for example, a 14px
            // font with a 2-character name gives a 28px span. CLAMP keeps the end colour past that
            // width.
            float textWidth = holder.tvFilterName.getPaint().getTextSize() * holder.tvFilterName.getText().length();
            LinearGradient linearGradient = new LinearGradient(0, 0, textWidth, 0,
                    new int[]{0xff49dafa, 0xffdb93ff}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
            holder.tvFilterName.getPaint().setShader(linearGradient);
            holder.tvFilterName.invalidate();
            holder.background.setVisibility(View.VISIBLE);
        } else {
            // The shader must be cleared here, because a reused holder may still carry a selected
            // row's gradient, which would cover the grey text colour.
            holder.tvFilterName.getPaint().setShader(null);
            holder.tvFilterName.setTextColor(Color.parseColor("#AEAEAC"));
            holder.background.setVisibility(View.INVISIBLE);
        }

        ImageLoaderHelper.getInstance().loadImageWithOption(context, holder.civMdPhoto, model.getIconUrl0(), ImageLoaderOption.create().
                downloadOnly().
                grayscale().
                withPlaceholderRes(R.drawable.live_beauty_default));
        // The listener captures this bind's position and model. It sets the selection, notifies
        // the optional listener, and then rebinds all rows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                currentSelectPos = position;
                if (onFilterItemClickListener != null) {
                    onFilterItemClickListener.onItemClick(holder.itemView, position, model);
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
        // The orientation is read when a holder is created, so the landscape or portrait layout is
        // fixed per holder.
        if(!DensityUtils.isPortrait(context)){
            itemView = LayoutInflater.from(context).inflate(R.layout.item_live_beauty_landscape, parent, false);
        } else{
            itemView = LayoutInflater.from(context).inflate(R.layout.item_live_beauty, parent, false);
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

    public void setOnBeautyItemClickListener(LiveBeautyItemClickListener onFilterItemClickListener) {
        this.onFilterItemClickListener = onFilterItemClickListener;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Caches the views each row binds. container is both the click target and the view whose
     * margins change.
     */
    public class LiveFilterViewHolder extends RecyclerView.ViewHolder {
        private View background;
        private CircleImageView civMdPhoto;
        private TextView tvFilterName;
        private final QMUILinearLayout container;

        public LiveFilterViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.v_md_background);
            civMdPhoto = itemView.findViewById(R.id.civ_md_photo);
            tvFilterName = itemView.findViewById(R.id.tv_filter_name);
            container = itemView.findViewById(R.id.container);
        }
    }
}
