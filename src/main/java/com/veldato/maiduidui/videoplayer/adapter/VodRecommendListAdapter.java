/*
 * Shows recommended titles from a list held by reference: each row gets a cover image with a
 * placeholder and a name. A click stamps the model with its row position and a fixed log position
 * id, then passes it to the OnVodRecommendListListener. A null list counts as empty, and null
 * entries take up a slot but are hidden.
 */
package com.veldato.maiduidui.videoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;

import java.util.List;

public class VodRecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<VodRecommendModel> vodRecommendModelList;
    private OnVodRecommendListListener onVodRecommendListListener;

    public VodRecommendListAdapter(Context context, List<VodRecommendModel> vodRecommendModelList) {
        this.context = context;
        this.vodRecommendModelList = vodRecommendModelList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VodRecommendItemViewHolder vodRecommendItemViewHolder = (VodRecommendItemViewHolder) holder;
        // The position is always below getItemCount, so the lookup stays in range as long as the
        // list is not changed without a notify.
        final VodRecommendModel model = vodRecommendModelList.get(position);
        // Null entries are skipped; their item view is hidden and not clickable.
        if (model == null) {
            vodRecommendItemViewHolder.itemView.setVisibility(View.INVISIBLE);
            vodRecommendItemViewHolder.itemView.setOnClickListener(null);
            return;
        }
        // Recycled views may have been hidden by a null entry, so visibility is restored on every
        // bind.
        vodRecommendItemViewHolder.itemView.setVisibility(View.VISIBLE);
        ImageLoaderHelper.getInstance().loadImageWithOption(context, vodRecommendItemViewHolder.coverImageView, model.getCoverImage(),
                new ImageLoaderOption().withPlaceholderRes(R.drawable.default_image));
        // String.valueOf turns a null name into the text "null" rather than an empty label.
        vodRecommendItemViewHolder.nameView.setText(String.valueOf(model.getName()));
        vodRecommendItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (onVodRecommendListListener != null) {
                    // The position is the one captured at bind time, not the current adapter
                    // position. The model is only changed when a listener is set.
                    model.setPosition(position);
                    model.setLogPosID("10");
                    onVodRecommendListListener.onItemClick(model);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vod_recommend_list_item, parent, false);
        VodRecommendItemViewHolder vodRecommendItemViewHolder = new VodRecommendItemViewHolder(itemView);
        return vodRecommendItemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called against it.
        return vodRecommendModelList != null ? vodRecommendModelList.size() : 0;
    }

    public interface OnVodRecommendListListener {
        void onItemClick(VodRecommendModel model);
    }

    public void setOnVodRecommendListListener(OnVodRecommendListListener onVodRecommendListListener) {
        this.onVodRecommendListListener = onVodRecommendListListener;
    }
}
