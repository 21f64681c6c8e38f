package listener;

/**
 * Result of the video cache manager's size query: the number of cache entries and their total
 * size in whole MB, delivered on the main thread.
 */
public interface CacheSizeCallback {
    void onResult(int count, long totalSizeMb);
}
