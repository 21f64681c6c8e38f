// Stand-in for the qumeng ad SDK's app-download listener (com.qumeng.advlib, not served by any registry).
package com.qumeng.advlib.core;

public interface IAppDownloadListener {
    void onIdle();

    void onDownloadActive(long percent, long totalBytes, String appName);

    void onDownloadPaused(long percent, long totalBytes, String appName);

    void onDownloadFailed();

    void onDownloadCompleted(String appName);

    void onInstalled(String appName);
}
