package callback;

/**
 * Receives the cache's verbose log lines; returning true means the line is consumed and not
 * printed to logcat.
 */
public interface LogListener {
    boolean onVerbose(String tag, String msg);
}
