/*
 * Callbacks for a page's load lifecycle and its empty or error states.
 */
package ad.ui;

public interface PageStateListener {
    void onLoadStart();
    void onLoadFinish();
    void onEmpty();
    void onLoadError();
    boolean hasMore();
}
