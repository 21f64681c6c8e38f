/*
 * Callbacks for one tracked download: start, percentage changes, and finish.
 */
package app.download6;

public interface DownloadListener {

    void onProgress(int progress);

    void onDownloadStart();

    void onDownloadFinish();

}
