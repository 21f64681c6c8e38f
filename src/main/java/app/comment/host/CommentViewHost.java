package app.comment.host;

import android.view.View;
import android.view.ViewStub;

import java.util.Map;

import app.lazyview.LazyViewHolder;

/**
 * A view that shows its data through lazily inflated holders (see LazyViewManager and
 * LazyViewHolder). Its holders share the two maps below, keyed by ViewStub id: the stubs found so
 * far and the views inflated from them.
 */
public interface CommentViewHost<T> {

    /**
     * The holder class that shows this item.
     */
    Class getHolderClass(T data, int position);

    /**
     * A new holder for this item, of the class getHolderClass gives.
     */
    LazyViewHolder createHolder(T data, int position);

    Map<Integer, View> getViewMap();

    Map<Integer, ViewStub> getViewStubMap();

    /**
     * Hosts that bind through their own methods leave this as it is.
     */
    default void bind(T data, int position) {
    }
}
