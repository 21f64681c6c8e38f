/*
 * Declares controls for priority, a timeout, download and upload limits, a thread count, and
 * stopping.
 */
package app.rennodor;

public interface PcdnController {
    void setPriority(int level);

    void setTimeout(long timeoutMs);

    void setDownloadLimit(int kbps);

    void setUploadLimit(int kbps);

    void setThreadCount(int count);

    void stop();
}
