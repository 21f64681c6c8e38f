/*
 * Thumbnails are appended one at a time or in batches, and each addition notifies only the
 * inserted positions, shifted by one for the leading end piece. Clearing drops the thumbnails but
 * keeps both end pieces. Binding maps an item position back to a thumbnail index, and only
 * thumbnail items get a bitmap.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.videoplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the editor's thumbnail strip (VideoProgressView). The first and the last item are
 * empty end pieces half the strip's width wide, so the first and the last thumbnail can be
 * scrolled under the middle of the strip; the items between them are the thumbnails, in order.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_END = 0;
    private static final int TYPE_THUMBNAIL = 1;

    /**
     * Full strip width in pixels; each end piece takes half of it.
     */
    private final int viewWidth;
    private final List<Bitmap> thumbnails = new ArrayList<>();

    public ThumbnailAdapter(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void addThumbnail(Bitmap thumbnail) {
        thumbnails.add(thumbnail);
        // The new bitmap has index size - 1, which is item position size because of the leading
        // end piece: with 3 thumbnails stored, the fourth lands at position 4.
        notifyItemInserted(thumbnails.size());
    }

    public void addAllThumbnail(List<Bitmap> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Taken before the add: with 2 thumbnails stored, a batch of 3 is inserted at positions 3
        // to 5.
        int start = thumbnails.size() + 1;
        thumbnails.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearAll() {
        thumbnails.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With no thumbnails the count is 2, so both positions are end pieces.
        return position == 0 || position == getItemCount() - 1 ? TYPE_END : TYPE_THUMBNAIL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_END) {
            view = new View(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(viewWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = (int) parent.getResources().getDimension(R.dimen.video_thumbnail_width);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            view = imageView;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Item position p shows thumbnail p - 1; end pieces stay blank.
        if (getItemViewType(position) == TYPE_THUMBNAIL) {
            ((ImageView) holder.itemView).setImageBitmap(thumbnails.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return thumbnails.size() + 2;
    }
}
