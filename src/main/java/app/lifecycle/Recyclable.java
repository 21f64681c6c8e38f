package app.lifecycle;

/**
 * A list row's view that the adapter tells, when its holder is recycled, to drop the listeners and
 * state it took for its last item.
 */
public interface Recyclable {
    void clearListener();
}
