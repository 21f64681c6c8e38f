package com.veldato.maiduidui.common.view.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.indexable.IndexableItem;

/**
 * The data and row views of an {@link IndexableLayout}: the layout sorts the items by the pinyin of
 * their index field, puts a title row before each letter group, and asks this adapter for the title
 * and content rows.
 */
public abstract class IndexableAdapter<T extends IndexableItem> {

    private List<T> datas;
    private ItemContentClickListener<T> contentClickListener;
    private IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * The list is kept, not copied: after changing it in place, call notifyDataSetChanged.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return datas;
    }

    /** Sorts and groups the current list again and redraws the layout it is set on. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    public void setOnItemContentClickListener(ItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    public ItemContentClickListener<T> getOnItemContentClickListener() {
        return contentClickListener;
    }

    void attachTo(IndexableLayout layout) {
        this.layout = layout;
    }

    public interface ItemContentClickListener<T> {
        /**
         * @param originalPosition the item's index in the list given to setDatas
         * @param currentPosition  the row's position in the sorted list (title rows included)
         */
        void onItemContentClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
