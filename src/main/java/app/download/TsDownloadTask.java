/*
 * Specialises DownloadTask for one HLS segment. It forwards progress and speed to a
 * TsDownloadCallback after the base handling, while error and start events go only to the
 * callback, with errors tagged with the segment. All these instances share one fixed task id.
 */
package app.download;

import bean.M3u8Segment;
import app.listener.TsDownloadCallback;

public class TsDownloadTask extends DownloadTask {
    public M3u8Segment tsBean;
    public TsDownloadCallback listener;

    public TsDownloadTask(M3u8Segment ts,
                          String sourceUrl,
                          String cachePath,
                          TsDownloadCallback listener) {
        super("ts_def_task_id", sourceUrl, cachePath);
        this.tsBean = ts;
        this.listener = listener;
    }

    /**
     * Progress and both speed reports run the superclass version first and then forward to the
     * listener, if one is set.
     */
    @Override
    public void reportProgress(long len) {
        super.reportProgress(len);
        if (listener != null) {
            listener.onDownloadLength(len);
        }
    }

    @Override
    public void reportFastSpeedTs(String speed) {
        super.reportFastSpeedTs(speed);
        if (listener != null) {
            listener.onProgress(speed, true);
        }
    }

    @Override
    public void reportSlowSpeedTs(String speed) {
        super.reportSlowSpeedTs(speed);
        if (listener != null) {
            listener.onProgress(speed, false);
        }
    }

    /**
     * Does not call the superclass, so errors reach only this listener, paired with the segment.
     */
    @Override
    public void notifyErrorTs(Exception e) {
        if (listener != null) {
            listener.onTsError(tsBean, e);
        }
    }

    @Override
    public void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

}
