/*
 * Holds a caller-supplied list and context for a photo grid, builds center-cropped, wrap-content
 * image views for its cells, and reports at most nine items, counting a null list as empty;
 * subclasses supply the rest of the data source.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public abstract class NinePhotoGridAdapter<T> implements NinePhotoView.NinePhotoDataSource {

    public List<T> items;
    public Context context;


    public NinePhotoGridAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(createLayoutParams());
        return imageView;
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getCount() {
        int size = items == null ? 0 : items.size();
        // Caps the count, e.g. a list of 12 reports 9, while getItem indexes the list directly and
        // so needs a non-null list and a position below its size.
        return size > 9 ? 9 : size;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }
}
