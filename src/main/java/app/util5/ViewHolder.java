/*
 * Wraps a root view and memoizes findViewById results by id in a SparseArray, so repeated lookups
 * of the same child skip the tree search.
 */
package app.util5;

import android.util.SparseArray;
import android.view.View;

/**
 * 进行view的缓存
 */
public class ViewHolder {
    public SparseArray<View> viewCache; // 缓存
    public View view;

    public ViewHolder(View view) {
        this.view = view;
        this.viewCache = new SparseArray<>();
    }

    public void setView(View view) {
        // The cache is kept, so ids already looked up keep returning children of the previous root
        // until clearCache runs.
        this.view = view;
    }

    public void clearCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // 通过viewId 来找到子View
    public <T extends View> T findView(int viewId) {
        View retView;
        if ((retView = viewCache.get(viewId)) == null) {
            retView = view.findViewById(viewId);
            // Misses are not cached, so an absent id is searched for again on every call.
            if (retView == null) {
                return null;
            }
            viewCache.put(viewId, retView);
        }

        // The cast is unchecked, so a wrong T fails at the caller's assignment.
        return (T) retView;
    }
}
