package listener;

/**
 * Told by the video cache manager, on the main thread, when a proxy cache task for a URL starts and
 * when it finishes.
 */
public interface TaskListener {
    void onTaskStart(String url);

    void onTaskFinish(String url);
}
