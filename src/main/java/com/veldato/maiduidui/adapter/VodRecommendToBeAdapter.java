/*
 * Binds RecommendDramaVodModel items into equal-width cells that show a name and a cover, sizing
 * each cell when its holder is created and giving only the first and last cells an outer margin.
 * Taps pass the position stored in the cell's tag to an optional callback.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.RecommendDramaVodModel;

import adapterlog.RecyclerItemClickListener;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

public class VodRecommendToBeAdapter extends BaseAdapter<RecommendDramaVodModel> {

    private RecyclerItemClickListener onRecyclerItemClickListener;
    private int screenWidth;
    private int valueDp7;

    public VodRecommendToBeAdapter(List<RecommendDramaVodModel> data) {
        super( R.layout.adapter_item_vod_recommend_to_be, data );
    }

    /**
     * Casting the parent context requires it to be an Activity. The width fits three cells across
     * the screen less six 7dp margins: for example, with 1080 px and 21 px margins, (1080 - 126) /
     * 3 = 318 px.
     */
    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder( holder, parent, viewType );
        screenWidth = DisplayUtils.getScreenWidth( (Activity) parent.getContext() );
        valueDp7 = DisplayUtils.dpToPxCompat( parent.getContext(), 7 );
        holder.itemView.getLayoutParams().width = (screenWidth - valueDp7 * 6) / 3;
    }


    @Override
    public void convert(BaseHolder holder, RecommendDramaVodModel item) {
        if (item == null) return;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        int position = holder.getAdapterPosition();
        // Position 0 is tested before the last position, so a single item gets only the left
        // margin.
        if (position == 0) {
            marginLayoutParams.leftMargin = valueDp7;
            marginLayoutParams.rightMargin = 0;
        } else if (position == data.size() - 1) {
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = valueDp7;
        } else {
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = 0;
        }

        holder.setText( R.id.tv_top_vod_name, item.getName() );
        RatioImageView imageView = holder.getView( R.id.riv_top_vod_image_view );
        SvgaImageCache.getInstance().loadDefaultLogo( holder.itemView.getContext(), imageView, item.getCoverImage() );

        // Read back by onClickListener to report the tapped position.
        holder.itemView.setTag( R.id.tag_index, position );
        holder.itemView.setOnClickListener( onClickListener );
    }

    /**
     * While no callback is set, taps are ignored; the tag unboxing relies on convert having run
     * for the cell.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                int position = (int) v.getTag( R.id.tag_index );
                onRecyclerItemClickListener.onRecyclerItemClick( v, position );
            }
        }
    };

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
