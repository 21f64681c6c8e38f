/*
 * Switches a single slot between holder types. bind asks for a holder class per item, reuses one
 * holder per class, hides the holder shown before and shows the new one. All holders share this
 * manager's stub and view maps, keyed by stub id.
 */
package app.lazyview;

import android.view.View;
import android.view.ViewStub;

import java.util.HashMap;
import java.util.Map;

import app.comment.host.CommentViewHost;

public abstract class LazyViewManager<T>
        implements CommentViewHost<T> {

    /**
     * LazyViewHolder 实例类型
     */
    @Override
    public abstract Class getHolderClass(T data, int position);

    /**
     * 创建 View Holder
     */
    @Override
    public abstract LazyViewHolder createHolder(T data, int position);

    public Map<Integer, ViewStub> viewStubs = new HashMap<>();
    public Map<Integer, View> viewCache = new HashMap<>();
    public Map<Class<? extends LazyViewHolder>, LazyViewHolder> holderByClass = new HashMap<>();
    public LazyViewHolder<T> current;

    public void recycleCurrent() {
        if (current != null) {
            current.onRecycle();
        }
    }

    @Override
    public Map<Integer, View> getViewMap() {
        return viewCache;
    }

    @Override
    public Map<Integer, ViewStub> getViewStubMap() {
        return viewStubs;
    }

    @Override
    public void bind(T data, int position) {
        Class type = getHolderClass(data, position);
        // Holders are created once per class. A null from createHolder is stored, but because get
        // then returns null, creation is tried again on the next bind.
        LazyViewHolder holder = holderByClass.get(type);
        if (holder == null) {
            holder = createHolder(data, position);
            holderByClass.put(type, holder);
        }

        if (current != holder) {
            if (current != null) {
                current.setVisible(false);
            }
        }

        current = holder;
        if (current != null) {
            // Inflating before setVisible(true) lets setVisible find the real view in viewCache
            // instead of the stub. A null holder leaves nothing shown, because the old one was
            // already hidden.
            current.inflateAndBind(data, position);
            current.setVisible(true);
            current.bind(data, position);
        }
    }

    public LazyViewHolder getCurrent() {
        return current;
    }
}
