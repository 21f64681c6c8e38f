/*
 * Callbacks for a total byte count and for an error code with its message.
 */
package app.download;

public interface DownloadListener {
    void onStatus(int bytesTotal);

    void onError(int errorCode, String errorInfo);

}
