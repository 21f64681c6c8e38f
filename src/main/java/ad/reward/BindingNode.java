/*
 * Binds a Resource to content, with at most one successor linked through next. Subclasses supply
 * bindContent and enableContent and may override the empty onBinding, onBound and onRelease hooks.
 * The final methods fix the order of calls, running the successor's steps before this node's own.
 */
package ad.reward;

import app.network.Resource;

public abstract class BindingNode<T> {
    public BindingNode<T> next;
    public boolean active;

    public final BindingNode<T> getNext() {
        return next;
    }

    public final BindingNode<T> setNext(BindingNode<T> next) {
        this.next = next;
        return this;
    }

    public final void bind(Resource<T> item) {
        onBinding(item);
        onBound();
    }

    /**
     * Only the immediate successor is reached; nodes further along the chain are not bound.
     */
    public final void bindWithNext(Resource<T> item) {
        if (next != null) {
            next.bindContent(item);
            next.onBinding(item);
            next.onBound();
        }
        bindContent(item);
        bind(item);
    }

    public final void release() {
        if (next != null) {
            next.onRelease();
        }
        onRelease();
    }

    /**
     * Sets active on this node even with no successor, and uses enableContent where bindWithNext
     * uses bindContent.
     */
    public final void enable(Resource<T> item) {
        active = true;
        if (next != null) {
            next.setActive(true);
            next.enableContent(item);
            next.onBinding(item);
            next.onBound();
        }
        enableContent(item);
        bind(item);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public abstract void bindContent(Resource<T> item);

    public abstract void enableContent(Resource<T> item);

    public void onBound() {
    }

    public void onBinding(Resource<T> item) {
    }

    public void onRelease() {
    }

}
