// Stand-in for the mediation SDK's custom network initialiser base (com.velrilio.sdk, not served by
// any registry): keeps the outcome the subclass reports.
package com.velrilio.sdk.custom;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public abstract class WMCustomAdapterProxy {
    private static final String TAG = "WMCustomAdapterProxy";

    private boolean initSuccess;

    public abstract int getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, Map<String, Object> serverExtra);

    public void notifyPrivacyStatusChange() {
    }

    public int baseOnToBidCustomAdapterVersion() {
        return 0;
    }

    /** Called with the network's own config builder before the network starts. */
    public void callInitBefore(Object builder) {
    }

    public void callInitSuccess() {
        initSuccess = true;
        Log.d(TAG, getClass().getName() + ": init success");
    }

    public void callInitFail(int code, String message) {
        initSuccess = false;
        Log.d(TAG, getClass().getName() + ": init fail " + code + " " + message);
    }
}
