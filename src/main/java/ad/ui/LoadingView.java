/*
 * Hooks for list loading (more, refresh and retry), plus the current refresh state.
 */
package ad.ui;

public interface LoadingView {

    void onLoadMore();

    void onRefresh();

    boolean isRefreshing();

    void onRetry();
}
