/*
 * Turns a source URL into an engine download URL and cancels that download, posting errors to a
 * DownloadListener on the main thread. getDownloadUrl has to run first, because it records url,
 * which checkReady and stop require. stop then clears url and drops the handler, and after that
 * notifyError posts nothing.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.kcg.KcgEngine;
import app.log.LogHelper;

public class Downloader implements PlaybackControl {
    public static final String TAG = "e";

    public DownloadConfig params;
    public String extraParams;
    public String url;
    public DownloadListener listener;

    public Handler handler;

    public KcgEngine kcgSdk;


    public Downloader() {
        this(new DownloadConfig(), null);
    }

    public Downloader(DownloadConfig params) {
        this(params, null);
    }

    /**
     * The handler field is still null here, so each instance gets its own main-looper Handler;
     * param is appended after the config string in getDownloadUrl.
     */
    public Downloader(DownloadConfig params, String param) {
        super();
        this.params = params;
        this.extraParams = param;

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        this.kcgSdk = KcgEngine.getInstance();
    }

    public final boolean checkReady() {
        // Error -14 is reported only when the service is not running and an engine instance is
        // held; a missing url only logs and returns false.
        if (!SyroBex.getInstance().isServiceRunning() && kcgSdk != null) {
            notifyError(-14, "服务还没有启动");
            return false;
        }

        // url is not set
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "check: ", new NullPointerException("mKcgUrl is null"));
            return false;
        }

        return true;
    }

    public String getDownloadUrl(String url) {
        if (!SyroBex.getInstance().isServiceRunning()) {
            LogHelper.error(TAG, "getDownloadUrl:服务还没有启动");
            notifyError(-14, "服务还没有启动");
            return url;
        }

        this.url = url;

        // The config's own extraParams are already inside this string, so the constructor's param
        // follows them, as in "...&changeNetwork=1&k=v".
        String additional = params.toString();

        // append extra params
        if (!TextUtils.isEmpty(extraParams)) {
            additional += "&" + extraParams;
        }

        return kcgSdk.getDownloadUrlBuilder().buildDownloadUrl(this.url, additional);
    }

    /**
     * Stops the current download.
     */
    public void stop() {
        boolean prepared = checkReady();

        LogHelper.debug(TAG, "stop download:" + prepared);

        if (prepared) {
            String cmd = kcgSdk.getDownloadUrlBuilder().buildCancelUrl(url);
            kcgSdk.getRequester().execute(cmd);
        }

        // url and the handler are cleared even when no cancel request was sent, so later
        // notifyError calls return without posting.
        url = null;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        handler = null;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public final void notifyError(int ecode, String msg) {
        if (handler == null || listener == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read again when the Runnable runs, so one that was replaced or
                // cleared after posting is respected.
                if (listener != null) {
                    listener.onError(ecode, msg);
                }
            }
        });
    }

}
