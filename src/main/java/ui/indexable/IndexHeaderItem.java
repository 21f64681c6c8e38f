/*
 * Header section of an indexed list that hands content rows to a wrapped IndexableItemAdapter. The
 * constructor passes the target index, search source and items to HeaderIndexAdapter.
 */
package ui.indexable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.common.view.indexablerv.HeaderIndexAdapter;
import com.veldato.maiduidui.common.view.indexablerv.IndexableItemAdapter;

import java.util.List;

public class IndexHeaderItem<T extends IndexableItem> extends HeaderIndexAdapter<T> {

    /**
     * Must be non-null before any rows are created, because both view-holder callbacks call it.
     */
    public IndexableItemAdapter<T> adapter;

    public IndexHeaderItem(IndexableItemAdapter<T> adapter, String targetIndex, String searchSource, List<T> src) {
        super(targetIndex, searchSource, src);
        this.adapter = adapter;
    }

    @Override
    public int getItemOrder() {
        // The order value is the largest int, the same value IndexEntry uses for last entries.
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
