package cache.listener;

/**
 * Told how far the proxy has downloaded a url.
 */
public interface DownloadListener {

    void onDownloadProgress(String url, long download, long max);

    /**
     * The same report with the total first.
     */
    default void onProgress(String url, long max, long download) {
        onDownloadProgress(url, download, max);
    }
}
