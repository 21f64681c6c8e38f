/*
 * Shows one lazily inflated section of a row. The holder finds a ViewStub under its parent view
 * and inflates it at most once. It stores both the stub and the inflated view in its host's maps,
 * keyed by stub id. The host calls inflateAndBind, setVisible and bind in that order.
 */
package app.lazyview;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import app.comment.host.CommentViewHost;

/**
 * 延迟加载 ViewHolder
 *  - inflate view / bind data
 */
public abstract class LazyViewHolder<T> {

    /**
     * ViewStub 的 id
     */
    public abstract int getViewStubId();

    /**
     * 首次 inflate 后回调
     */
    public abstract void onInflated(View view, T data, int position);

    public abstract void onBind(T data, int position);

    /**
     * Set once onInflated has run for this holder. The view cache is per host, so two holders with
     * the same stub id each get one onInflated call with the same view.
     */
    public boolean inflated;

    public View parentView;

    public CommentViewHost<T> host;

    public LazyViewHolder(@NonNull View view, @NonNull CommentViewHost<T> host) {
        this.parentView = view;
        this.host = host;
    }

    /**
     * 回收时调用，子类可按需重写
     */
    public void onRecycle() {
    }

    /**
     * 按需 inflate ViewStub，首次 inflate 后回调 onInflated
     */
    public void inflateAndBind(T data, int position) {
        if (getViewStub() != null) {
            // A ViewStub can be inflated only once, so a view already cached under this id is
            // reused.
            View realView = host.getViewMap().get(getViewStubId());
            if (realView == null) {
                realView = getViewStub().inflate();
            }
            host.getViewMap().put(getViewStubId(), realView);

            if (inflated == false) {
                inflated = true;
                onInflated(realView, data, position);
            }
        }
    }

    public ViewStub findViewStub(@IdRes int viewStubId) {
        // The cache matters because an inflated stub leaves the hierarchy and findViewById would
        // stop finding it. A null lookup result is stored but searched for again on the next call.
        ViewStub currentStub = host.getViewStubMap().get(viewStubId);
        if (currentStub == null) {
            currentStub = parentView.findViewById(viewStubId);
            host.getViewStubMap().put(viewStubId, currentStub);
        }
        return currentStub;
    }

    public void setVisible(boolean visible) {
        View view = host.getViewMap().get(getViewStubId());
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            if (getViewStub() != null) {
                getViewStub().setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void bind(T data, int position) {
        onBind(data, position);
    }

    public ViewStub getViewStub() {
        return findViewStub(getViewStubId());
    }
}
