/*
 * Wraps a service implemented in native methods behind Java methods. Each wrapper catches any
 * Throwable, logs it, and returns a fallback such as 0, -3, false, "" or "{}", so callers never
 * see the failure itself. startService launches the service with the stored config plus network
 * parameters, reads its port, restarts once if the port is not positive, then marks the service
 * running and sends a control request to its local HTTP port. serviceHandle and running are the
 * shared state: getPort, stopService and refreshNetwork all read them. refreshNetwork is reached
 * through onNetworkChanged on the handler's thread, where it restarts the service if its port is
 * lost and then reports the network type.
 */
package com.ksyun.pp.service;

import android.content.Context;
import android.os.Handler;

import app.http.HttpRequestTask;

import app.log.DeviceUtils;
import app.log.LogHelper;
import app.log.NetworkInfo2;

public class KsService {

    public static final String LOCAL_URL_FORMAT = "http://%s:%s";
    /**
     * Starts with "&" so it can be appended directly after baseConfig; the proxy slot is always
     * filled with "" in this class.
     */
    public static final String PARAMS_FORMAT = "&proxy=%s&network_type=%s&network_cost=%s";

    //控制服务的url
    public static final String CONTROL_URL_FORMAT = "http://127.0.0.1:%s/control/%s";

    //服务接口配置参数
    public final String baseConfig;

    //服务接口句柄
    public long serviceHandle;
    /**
     * Null until startService reads it, and it stays null if that native call throws.
     */
    public String version;
    /**
     * May be null, in which case onNetworkChanged does nothing.
     */
    public final Handler handler;
    public final Context context;
    public static final String TAG = "KsService";

    public static final int MAX_BYTE = 0xFF;

    /**
     * Set true only after a positive port is obtained; refreshNetwork is skipped while it is
     * false.
     */
    public boolean running;

    public KsService(Context context, String param, Handler handler) {
        // Only the context is required; the handler may be null, and param is kept verbatim as
        // baseConfig.
        if (context == null)
            throw new IllegalArgumentException("Illegal Context argument");

        this.handler = handler;
        this.context = context;
        this.baseConfig = param;
        LogHelper.debug(TAG, "KsService: " + baseConfig);

    }

    public String getStatString(String customId) {
        // "{}" is returned when the native call throws, including linkage errors when the native
        // method is not available.
        String result = "{}";
        try {
            result = accaGetStatString(customId);
        } catch (Throwable e) {
            LogHelper.error(TAG, "getStatString. " + e.toString());
        }

        return result;
    }

    public final void sendControlParams(long port) {
        // Storage sizes come from DeviceUtils at call time and are sent as query parameters of the
        // control path.
        String controlParams = String.format("params?enviroment.enableControlParams=0&envoriment.internalStorageSize=%s&envoriment.externalStorageSize=%s", DeviceUtils.getInternalStorageSize(context), DeviceUtils.getExternalStorageSize(context));
        HttpRequestTask httpRequestTask = new HttpRequestTask();
        String url = String.format(CONTROL_URL_FORMAT, port, controlParams);
        httpRequestTask.getAsync(url);
    }

    public void setChannelSeekPosition(String customId, double time) {
        try {
            accaSetChannelSeekPosition(customId, time);
        } catch (Throwable e) {
            LogHelper.error(TAG, "setChannelSeekPosition. " + e.toString());
        }
    }

    public void setPlayStatus(String customId, int channelIndex, long position) {
        try {
            accaSetPlayStatusLong(customId, channelIndex, position);
        } catch (Throwable e) {
            LogHelper.error(TAG, "accaSetPlayStatus. " + e.toString());
        }
    }

    public boolean startService() {

        // The service launch, port check, single restart and control request run in that order.
        // The method returns false only if the port is still not positive after the restart.
        long kcgProtocolPort = 0;
        try {
            version = accaGetVersionString();
        } catch (Throwable e) {
            LogHelper.error(TAG, "get kcg version error: " + e.toString());
        }
        try {
            // If this throws, serviceHandle keeps its previous value (0 on first use), so getPort
            // returns 0 and the restart branch runs.
            serviceHandle = accaStartServiceWithParams(baseConfig + String.format(PARAMS_FORMAT, "", getNetworkType(), getNetworkCost()));
        } catch (Throwable e) {
            LogHelper.error(TAG, "start kcg error:" + e.toString());
        }
        kcgProtocolPort = getPort();
        if (kcgProtocolPort <= 0) {
            try {
                LogHelper.infoFormat(TAG, "get port error(%s), try to restart service", kcgProtocolPort);
                // The old handle is stopped before a second start, even if it is 0, so at most one
                // service instance is kept.
                accaStopService(serviceHandle);

                serviceHandle = accaStartServiceWithParams(baseConfig + String.format(PARAMS_FORMAT, "", getNetworkType(), getNetworkCost()));
                kcgProtocolPort = getPort();
            } catch (Throwable e) {
                LogHelper.error(TAG, "kcg restart error: " + e.toString());
            }

            if (kcgProtocolPort <= 0) {
                LogHelper.infoFormat(TAG, "kcg start failed... fd(%s), version(%s), port(%s)", serviceHandle, version, kcgProtocolPort);
                running = false;
                return false;
            }
        }
        LogHelper.infoFormat(TAG, "service start ok... fd(%s), version(%s), port(%s)", serviceHandle, version, kcgProtocolPort);
        running = true;
        // Control parameters are sent only once a valid port is known.
        this.sendControlParams(kcgProtocolPort);

        return true;
    }

    /**
     * Native methods are implemented outside Java; only the public wrappers below call them.
     */
    private native long accaStartServiceWithParams(String config);

    /**
     * Returns 0 when there is no positive handle or the native call throws; every caller treats a
     * value of 0 or less as failure.
     */
    public long getPort() {
        try {
            if (serviceHandle > 0) {
                return accaGetServicePort(serviceHandle);
            }
        } catch (Throwable e) {
            LogHelper.error(TAG, "getKcgPort. " + e.toString());
        }
        return 0;
    }

    private native long accaGetServicePort(long serviceHandle);

    public boolean setKeyDataCache(String customId, String filePath) {
        long result;
        try {
            result = accaSetKeyDataCache(customId, filePath);
        } catch (Throwable e) {
            LogHelper.error(TAG, "setKeyDataCache. " + e.toString());
            return false;
        }

        // The native call reports success as 0; any other value, or a Throwable, yields false.
        if (result != 0) {
            LogHelper.warnFormat(TAG, "setKeyDataCache. the failed, result value(%s)", result);
            return false;
        } else {
            return true;
        }
    }

    private native long accaSetKeyDataCache(String customId, String cacheFilePath);

    private native long accaStopService(long service);

    private native String accaGetVersionString();

    private native long accaGetVersionNumber();

    private native String accaGetStatString(String ID);

    private native double accaGetStateDownloadedPercent(String id);

    private native long accaGetStateDownloadedDuration(String id);

    private native long accaGetStateTotalDuration(String id);

    private native long accaGetStateLastReceiveSpeed(String id);

    private native long accaGetStateUrgentReceiveSpeed(String id);

    private native void accaSetPlayStatusLong(String id, int playMode, long progress);

    private native void accaSetChannelNewUrl(String id, String newUrl);

    private native void accaSetChannelSeekPosition(String id, double newProgress);

    private native boolean accaEnableUpload(String id, boolean enable);

    private native boolean accaDisableUpgrade();

    private native String accaCallDownloadFunction(String params);

    private native void accaSetNetworkType(int type, int cost);

    /**
     * A thrown error and a native false both return false, so the caller cannot tell them apart.
     */
    public boolean disableUpgrade() {
        try {
            return accaDisableUpgrade();
        } catch (Throwable e) {
            LogHelper.error(TAG, "accaDisableUpgarade. " + e.toString());
        }
        return false;
    }

    /**
     * -3 is the failure value shared by this and the other state getters below, which callers can
     * tell apart from real readings only if those are never -3.
     */
    public long getStateLastReceiveSpeed(String id) {
        try {
            return accaGetStateLastReceiveSpeed(id);
        } catch (Throwable e) {
            LogHelper.error(TAG, "getStateLastReceiveSpeed. " + e.toString());
        }
        return -3;
    }

    /**
     * An empty string signals failure, the same as an empty native result.
     */
    public String callDownloadFunction(String params) {
        try {
            return accaCallDownloadFunction(params);
        } catch (Throwable e) {
            LogHelper.error(TAG, "callDownloadFunction. " + e.toString());
        }
        return "";
    }

    public long getStateUrgentReceiveSpeed(String id) {
        try {
            return accaGetStateUrgentReceiveSpeed(id);
        } catch (Throwable e) {
            LogHelper.error(TAG, "getStateUrgentReceiveSpeed. " + e.toString());
        }
        return -3;
    }

    public long getStateDownloadedDuration(String id) {
        try {
            return accaGetStateDownloadedDuration(id);
        } catch (Throwable e) {
            LogHelper.error(TAG, "getStateDownloadedDuration. " + e.toString());
        }
        return -3;
    }

    public long getStateTotalDuration(String id) {
        try {
            return accaGetStateTotalDuration(id);
        } catch (Throwable e) {
            LogHelper.error(TAG, "getStateTotalDuration. " + e.toString());
        }
        return -3;
    }

    /**
     * The int -3 widens to -3.0 for this double getter.
     */
    public double getStateDownloadedPercent(String id) {
        try {
            return accaGetStateDownloadedPercent(id);
        } catch (Throwable e) {
            LogHelper.error(TAG, "getStateDownloadedPercent. " + e.toString());
        }
        return -3;
    }

    public boolean enableUpload(String customId, boolean enable) {
        try {
            return accaEnableUpload(customId, enable);
        } catch (Throwable e) {
            LogHelper.error(TAG, "accaEnableUpload. " + e.toString());
        }
        return false;
    }

    public void stopService() {
        // When there is no positive handle the native stop is skipped, result stays 0, and the log
        // reports success.
        long result = 0;
        try {
            if (serviceHandle > 0) {
                result = accaStopService(serviceHandle);
            }
        } catch (Throwable e) {
            LogHelper.error(TAG, "stopService. " + e.toString());
        }
        // The handle and flag are cleared even if the native stop threw, so later getPort calls
        // return 0.
        serviceHandle = 0;
        running = false;
        LogHelper.infoFormat(TAG, "stop kcg service, result(%s)", result == 0 ? "successfully" : "failed");
    }


    public void setChannelNewUrl(String customId, String url) {
        try {
            accaSetChannelNewUrl(customId, url);
        } catch (Throwable e) {
            LogHelper.error(TAG, "setChannelNewUrl. " + e.toString());
        }
    }

    public String getVersion() {
        return version;
    }

    public void onEvent(String event) {
    }

    /**
     * 网络类型变化
     */
    public void onNetworkChanged() {
        // The refresh is posted to the handler's thread so the possible restart and native calls
        // run there, not on the caller's thread. The outer and inner log lines record both thread
        // names.
        if (handler != null) {
            LogHelper.info(TAG, "network changed,start:" + Thread.currentThread().getName());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogHelper.info(TAG, "network changed,thread,start:" + Thread.currentThread().getName());
                    KsService.refreshFromTask(KsService.this);
                    LogHelper.info(TAG, "network changed,thread,end:" + Thread.currentThread().getName());
                }
            });
            LogHelper.info(TAG, "network changed,end:" + Thread.currentThread().getName());
        }
    }

    /**
     * 释放
     */
    public void onReleased() {

    }


    public final int getNetworkType() {
        int type = NetworkInfo2.getNetworkType();
        // Either NetworkInfo2 check overrides whatever type was read with 2.
        if (NetworkInfo2.isTypeTwoNetwork() || NetworkInfo2.isOtherTypeTwoNetwork()) {
            type = 2;
        }
        return type;
    }

    public final int getNetworkCost() {
        return NetworkInfo2.getNetworkCost();
    }

    public final void refreshNetwork() {
        // Before startService succeeds, or after stopService, a network change does nothing.
        if (!running) {
            return;
        }

        long port = getPort();
        if (port <= 0) {
            // Without a network the method returns early and the native side is not told the
            // network type.
            if (!NetworkInfo2.isNetworkAvailable()) {
                return;
            }
            LogHelper.infoFormat(TAG, "network changed, try to restart service", port);
            try {
                // The restart mirrors startService: stop the old handle, start again with the
                // current network type and cost, then reread the port.
                accaStopService(serviceHandle);

                serviceHandle = accaStartServiceWithParams(baseConfig + String.format(PARAMS_FORMAT, "", getNetworkType(), getNetworkCost()));
                port = getPort();
                LogHelper.infoFormat(TAG, "network changed, restart port(%s), fd(%s)", port, serviceHandle);
            } catch (Throwable e) {
                LogHelper.error(TAG, "network changed, restart kcg error:" + e.toString());
            }

            // If the restart also fails, running stays true, so the next network change tries
            // again.
            if (port <= 0) {

                return;

            }

            this.sendControlParams(port);
        }

        // Unlike the other native calls in this class, this one is not inside a try block, so a
        // Throwable it raises reaches the caller.
        accaSetNetworkType(getNetworkType(), getNetworkCost());
    }

    /**
     * Static entry point used by the Runnable posted in onNetworkChanged; it simply delegates to
     * refreshNetwork.
     */
    public static void refreshFromTask(KsService ksSource) {
        ksSource.refreshNetwork();


    }
}
