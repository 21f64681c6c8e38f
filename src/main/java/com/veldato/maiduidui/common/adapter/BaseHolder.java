/*
 * Wraps one RecyclerView item with lookup caches for child views and tags, kept per root view: the
 * item view by default, or any view chosen with changeConvertView. It records the views given
 * click listeners, so BaseAdapter can detach them all on recycle, and it holds a set of SVGA views
 * that the adapter reloads on attach. On first initLifeView it collects every
 * PageLifecycleListener in the item tree, and the call methods then fan page and window events out
 * to that list.
 */
package com.veldato.maiduidui.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;

import app.lifecycle.PageLifecycleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseHolder extends RecyclerView.ViewHolder {

    /**
     * Lookup storage for one root view: child views by id, plus arbitrary objects by integer key.
     */
    public static class ViewCache {
        public View itemView;
        public SparseArray<View> views;
        public SparseArray<Object> tags;

        public ViewCache(View itemView) {
            this.views = new SparseArray<>();
            this.tags = new SparseArray<>();
            this.itemView = itemView;
        }
    }

    private ViewCache mViewCache;
    /**
     * Every lookup, tag and view-cache accessor in the holder works on this cache, never directly
     * on mViewCache.
     */
    private ViewCache mCurrentViewCache;
    /**
     * Keeps a cache for each alternate root, so switching back to a view reuses the child views
     * found earlier.
     */
    private Map<View, ViewCache> cacheHashMap = new HashMap<>();
    private final Context context;

    private Set<SVGAImageView> svgaImageViewSet = new HashSet<>();

    private final List<View> clickListenerViews = new ArrayList<>();
    private final List<View> longClickListenerViews = new ArrayList<>();

    public BaseHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.mViewCache = new ViewCache(view);
        this.mCurrentViewCache = mViewCache;
    }

    /**
     * Sets listeners to null only on views registered through this holder's setOnClickListener and
     * setOnLongClickListener; the lists themselves are kept.
     */
    public void unBindListener() {
        if (clickListenerViews != null) {
            for (int i = 0; i < clickListenerViews.size(); i++) {
                View view = clickListenerViews.get(i);
                if (view != null) view.setOnClickListener(null);
            }
        }
        if (longClickListenerViews != null) {
            for (int i = 0; i < longClickListenerViews.size(); i++) {
                View view = longClickListenerViews.get(i);
                if (view != null) view.setOnLongClickListener(null);
            }
        }
    }

    public View getConvertView() {
        return mCurrentViewCache.itemView;
    }

    public void resetConvertView() {
        this.mCurrentViewCache = mViewCache;
    }

    /**
     * Only resetConvertView switches back to the item view's cache.
     */
    public void changeConvertView(View pView) {
        ViewCache viewCach = cacheHashMap.get(pView);
        if (viewCach == null) {
            viewCach = new ViewCache(pView);
            cacheHashMap.put(pView, viewCach);
        }
        this.mCurrentViewCache = viewCach;
    }

    public void putTag(int key, Object view) {
        mCurrentViewCache.tags.put(key, view);
    }

    /**
     * The cast is unchecked, so a wrong T type throws a ClassCastException at the caller's use,
     * not here.
     */
    public <T> T getTag(int key) {
        return (T) mCurrentViewCache.tags.get(key,null);
    }

    public SparseArray<Object> getTags() {
        return mCurrentViewCache.tags;
    }

    public SparseArray<View> getViews() {
        return mCurrentViewCache.views;
    }

    public void setViews(SparseArray<View> views) {
        this.mCurrentViewCache.views = views;
    }

    public BaseHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        // A null value leaves the view's existing text in place.
        if (view != null && value != null) {
            view.setText(value);
        }
        return this;
    }

    public BaseHolder setText(int viewId, @StringRes int resId, Object... formatArgs) {
        TextView view = getView(viewId);
        String value = context.getString(resId, formatArgs);
        if (view != null && value != null) {
            view.setText(value);
        }
        return this;
    }

    public void setOnLongClickListener(View v, View.OnLongClickListener onClickListener) {
        if (v == null) return;
        if (!longClickListenerViews.contains(v))
            longClickListenerViews.add(v);
        v.setOnLongClickListener(onClickListener);
    }

    /**
     * Views are recorded once each, whatever the number of calls, so unBindListener can later
     * clear them; a null view is ignored.
     */
    public void setOnClickListener(View v, View.OnClickListener onClickListener) {
        if (v == null) return;
        if (!clickListenerViews.contains(v))
            clickListenerViews.add(v);
        v.setOnClickListener(onClickListener);
    }

    public <T extends View> T getView(int viewId) {
        return getView(viewId, true);
    }

    /**
     * With needCache false, the view is always found again and overwrites the cache entry. A
     * missed lookup caches null, but null counts as a cache miss, so the next call searches again.
     */
    public <T extends View> T getView(int viewId, boolean needCache) {
        View view = null;
        if (needCache) {
            view = getViews().get(viewId);
            if (view != null) {
                return (T) view;
            }
        }
        view = getConvertView().findViewById(viewId);
        getViews().put(viewId, view);
        return (T) view;
    }

    public BaseHolder setVisable(int viewId, int visable) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visable);
        }
        return this;
    }

    public BaseHolder setPadding(int viewId, int leftPading, int topPading, int rightPading, int buttomPading) {
        View view = getView(viewId);
        view.setPadding(leftPading, topPading, rightPading, buttomPading);
        return this;
    }

    /**
     * BaseAdapter reloads the views in this set on attach if they carry an SVGA cache tag; nothing
     * here removes views from the set.
     */
    public void putSVGAImageViewNeedToRestore(SVGAImageView svgaImageView) {
        svgaImageViewSet.add(svgaImageView);
    }

    public Set<SVGAImageView> getSVGAImageViewsNeedToRestore() {
        return svgaImageViewSet;
    }

    private List<PageLifecycleListener> lifeCallBacks = null;
    /**
     * After the first call the list exists, even when empty, so views added to the tree later are
     * never collected.
     */
    public void initLifeView() {
        if (lifeCallBacks != null) return;
        findLifeView(this.itemView,0);
    }
    /**
     * Walks the whole tree with no depth limit. cDepth is passed down but never read.
     */
    private void findLifeView(View itemView,int cDepth) {
        if (lifeCallBacks == null)
        {
            lifeCallBacks = new ArrayList<>();
        }
        if (itemView instanceof PageLifecycleListener) {
            putLifeView((PageLifecycleListener) itemView);
        }
        if (itemView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) itemView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childItem = viewGroup.getChildAt(i);
                findLifeView(childItem, cDepth + 1);
            }
        }
    }
    /**
     * Skips duplicates, so each listener receives each event only once.
     */
    private void putLifeView(PageLifecycleListener iCallBack) {
        if (lifeCallBacks != null && iCallBack != null && !lifeCallBacks.contains(iCallBack)) {
            lifeCallBacks.add(iCallBack);
        }
    }

    /**
     * These four methods do nothing before initLifeView, and they call listeners in tree order.
     */
    public void callPagePause() {
        if (lifeCallBacks == null) return;
        for (PageLifecycleListener iCallBack : lifeCallBacks) {
            iCallBack.onPagePause();
        }
    }

    public void callPageResume() {
        if (lifeCallBacks == null) return;
        for (PageLifecycleListener iCallBack : lifeCallBacks) {
            iCallBack.onPageResume();
        }
    }

    public void callViewAttachedToWindow() {
        if (lifeCallBacks == null) return;
        for (PageLifecycleListener iCallBack : lifeCallBacks) {
            iCallBack.onViewAttachedToWindow();
        }
    }

    public void callViewDetachedFromWindow() {
        if (lifeCallBacks == null) return;
        for (PageLifecycleListener iCallBack : lifeCallBacks) {
            iCallBack.onViewDetachedFromWindow();
        }
    }

}
