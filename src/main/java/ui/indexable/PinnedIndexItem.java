/*
 * Pinned section of an indexed list, built on PinnedIndexAdapter. The constructor hands the target
 * index, search source and items to the superclass and keeps the item adapter. Creating and
 * binding content view holders is delegated to that adapter, so it must be set before rows are
 * built.
 */
package ui.indexable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.common.view.indexablerv.IndexableItemAdapter;
import com.veldato.maiduidui.common.view.indexablerv.PinnedIndexAdapter;

import java.util.List;

/**
 * 将视图的创建和绑定交给传入的适配器
 * @param <T>
 */
public class PinnedIndexItem<T extends IndexableItem> extends PinnedIndexAdapter<T> {

    public IndexableItemAdapter<T> adapter;

    public PinnedIndexItem(IndexableItemAdapter<T> adapter, String targetIndex, String searchSource, List<T> src) {
        super(targetIndex, searchSource, src);
        this.adapter = adapter;
    }

    @Override
    public int getItemOrder() {
        // The order value equals IndexEntry.SORT_LAST, the largest int.
        return IndexEntry.SORT_LAST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return adapter.onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder hd, T item) {
        adapter.onBindItemViewHolder(hd, item);
    }
}
