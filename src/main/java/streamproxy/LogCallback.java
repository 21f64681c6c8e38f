package streamproxy;

/**
 * Receives each formatted log line of the stream SDK.
 */
public interface LogCallback {
    void onLog(String log);
}
