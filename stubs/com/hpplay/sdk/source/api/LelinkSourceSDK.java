// Stand-in for the Lebo (hpplay) cast SDK, which no registry serves: cast devices are not rebuilt,
// and none is ever found: binding succeeds, a search reports an empty device list, and a play
// request, having no device, reports an error. Callbacks arrive on the main thread.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.Collections;

public class LelinkSourceSDK {
    /** The play error for a request with no connected device. */
    public static final int PUSH_ERROR_NOT_CONNECTED = 211001;

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private INewPlayerListener playerListener;

    private LelinkSourceSDK() {
    }

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onBindCallback(true));
        }
    }

    public void setOption(int option, Object... values) {
    }

    public void setPermissionMode(int mode, String androidId) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void enableLogCache(boolean enable) {
    }

    public void uploadLog(String type, String userId) {
    }

    public void setNewPlayListener(INewPlayerListener listener) {
        this.playerListener = listener;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        this.browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        this.connectListener = listener;
    }

    /** No device is on the network: the listener gets an empty list. */
    public void startBrowse() {
        IBrowseListener listener = browseListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, Collections.<LelinkServiceInfo>emptyList()));
        }
    }

    public void stopBrowse() {
    }

    /** There is no device to play on: the player listener hears an error. */
    public void startPlayMedia(LelinkPlayerInfo info) {
        INewPlayerListener listener = playerListener;
        if (listener != null) {
            CastBean bean = new CastBean();
            bean.url = info == null ? null : info.getUrl();
            mainHandler.post(() -> listener.onError(bean, PUSH_ERROR_NOT_CONNECTED, 0));
        }
    }

    public void stopPlay() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int position) {
    }

    public void addVolume() {
    }

    public void subVolume() {
    }

    /** Nothing is connected, so nothing is disconnected. */
    public boolean disConnect(LelinkServiceInfo info) {
        return false;
    }
}
