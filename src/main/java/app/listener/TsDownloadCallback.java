package app.listener;

import app.bean.TsDownloadBean;

/** Events of one segment download (app.download.TsDownloadTask). */
public interface TsDownloadCallback {
    void onStart();

    void onTsDownload(TsDownloadBean ts, String url);

    void onError(Throwable errorMsg);

    /** Bytes just received. */
    void onDownloadLength(long len);

    void onProgress(String speed, boolean isFinish);

    void onTsError(TsDownloadBean ts, Exception exception);
}
