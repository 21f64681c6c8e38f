/*
 * Keeps one PcdnTaskInfo per key in appInfoCache and turns status reports into diagnosis runs.
 * Depending on the status, handleStatus queues a delayed handler message that later calls
 * startDiagnose in secondary mode, drops the key, or starts a run at once when the network is up.
 * startDiagnose consumes the cached entry and lazily builds a NetDiagnoser wired to the current
 * listener. It runs that diagnoser on a worker thread, which releases and clears it when done;
 * while a worker is alive, further requests return false.
 */
package diagnose;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.Logger;
import pcdn.PcdnTaskInfo;
import playback.NetworkUtils;

/**
 * 网络诊断管理器
 */
public class DiagnoseManager {

    /**
     * Delay in milliseconds before a status-0 report triggers a secondary diagnosis; it is static,
     * so every manager shares it.
     */
    public static int timeoutMs = 30 * 1000;

    public final String tag;
    public Context context;
    public DiagnoseListener listener;
    public NetDiagnoser diagnoser;
    private Thread worker;
    public final Map<String, PcdnTaskInfo> appInfoCache;
    public int messageWhat = 17;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the manager, so
     * the delayed startDiagnose call runs there, not on a worker.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == messageWhat) {
                Object obj = msg.obj;
                if (obj == null) {
                    return;
                }
                // The key is the string handleStatus put in obj; if its entry was removed in the
                // meantime, startDiagnose returns false and nothing runs.
                String key = (String) obj;
                startDiagnose(key, DiagnoseMode.MODE_SECONDARY);
            }
        }
    };

    public DiagnoseManager(Context context) {
        tag = DiagnoseManager.class.getSimpleName();
        appInfoCache = new HashMap<>();
        this.context = context;
    }

    public static void registerCallback(DnsResolver resolver) {
        NetworkUtils.setResolver(resolver);
    }

    public void setListener(DiagnoseListener listener) {
        this.listener = listener;
    }

    /**
     * Only status picks the action; the third argument is just stored on the entry through
     * setStatus, and the entry is created even for statuses that then remove it.
     */
    public void handleStatus(String key, int status, int tag) {
        PcdnTaskInfo info = getOrCreateAppInfo(key);
        info.setStatus(tag);
        switch (status) {
            // A later status 2 or 5 removing this entry is what keeps the queued message from
            // starting a run, because startDiagnose needs the entry.
            case 0:
                info.setStartTime(System.currentTimeMillis());
                Message message = this.handler.obtainMessage();
                message.what = this.messageWhat;
                message.obj = key;
                this.handler.sendMessageDelayed(message, (long) timeoutMs);
                return;
            case 2:
            case 5:
                removeAppInfo(key);
                return;
            case 3:
                if (isNetworkAvailable(context)) {
                    startDiagnose(key, 0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final PcdnTaskInfo getOrCreateAppInfo(String key) {
        PcdnTaskInfo appInfo = appInfoCache.get(key);
        if (appInfo == null) {
            appInfo = new PcdnTaskInfo();
            appInfo.setAppName(key);
            appInfoCache.put(key, appInfo);
        }
        return appInfo;
    }

    /**
     * Returns false for a null context, no active network or any exception from the lookup;
     * otherwise it reports whether the active network is available.
     */
    public final boolean isNetworkAvailable(Context context) {
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null) {
                    return info.isAvailable();
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void reset() {
        this.appInfoCache.clear();
        if (this.diagnoser != null) {
            this.diagnoser.setListener(null);
        }
        this.diagnoser = null;
    }

    public void removeIfChanged(String label) {
        if (diagnoser == null) {
            removeAppInfo(label);
        } else if (!TextUtils.equals(diagnoser.getLabel(), label)) {
            removeAppInfo(label);
        }
    }

    public final void removeAppInfo(String key) {
        appInfoCache.remove(key);
        log("移除日志:" + key);
    }

    /**
     * Returns true only when a new worker was started. The entry is taken out of the cache before
     * the busy checks, so once it exists the key is gone whatever the result.
     */
    public final boolean startDiagnose(final String domain, int mode) {
        PcdnTaskInfo appInfo = getAppInfo(domain);
        if (appInfo == null) {
            return false;
        }
        appInfoCache.remove(domain);
        if (worker != null && worker.isAlive()) {
            return false;
        }
        if (this.diagnoser == null) {
            this.diagnoser = new NetDiagnoser(context);
            this.diagnoser.setListener(listener);
        }
        if (this.diagnoser.isRunning()) {
            return false;
        }
        appInfo.setMode(mode);
        this.diagnoser.setAppInfo(appInfo);
        worker = new Thread() {
            @Override
            public void run() {
                super.run();
                if (TextUtils.isEmpty(domain)) {
                    return;
                }
                Uri uri = Uri.parse(domain);
                String host = uri.getHost();
                if (TextUtils.isEmpty(host)) {
                    return;
                }
                Logger.info("解析地址:" + host);
                diagnoser.setLabel(domain);
                diagnoser.diagnose(host);
                // diagnose blocks this thread until all tests end; afterwards the diagnoser drops
                // its listener and context and the manager forgets it, so the next run builds a
                // fresh one.
                diagnoser.release();
                diagnoser = null;
            }
        };
        worker.start();
        return true;
    }

    public PcdnTaskInfo getAppInfo(String key) {
        return appInfoCache.get(key);
    }

    public List<String> getLines() {
        if (diagnoser != null) {
            return diagnoser.getLines();
        }
        return null;
    }

    public final void log(String content) {
        Logger.log(tag, content);
    }

    public void clearCache() {
        this.appInfoCache.clear();
    }

    public void putAppInfo(String key, PcdnTaskInfo info) {
        appInfoCache.put(key, info);
    }
}
