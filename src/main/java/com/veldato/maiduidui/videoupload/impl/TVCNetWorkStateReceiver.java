/*
 * Reacts to a connectivity broadcast by checking every network that the system ConnectivityManager
 * reports. When at least one of them is connected, it asks NetworkUtils once to refresh its stored
 * network state. The broadcast first goes to the analytics auto-track hook. A missing service or a
 * null network array ends the call without a refresh.
 */
package com.veldato.maiduidui.videoupload.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import playback.NetworkUtils;

/**
 * Connectivity receiver that asks NetworkUtils to refresh once any network reports itself
 * connected.
 */
@Deprecated
public class TVCNetWorkStateReceiver extends BroadcastReceiver {
    public static final String TAG = "TVC-NetWorkMonitor";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
        if (manager == null) {
            return;
        }

        Network[] networks = manager.getAllNetworks();
        if (networks == null) {
            return;
        }

        boolean bConnectStateChange = false;

        // Networks whose NetworkInfo is null are skipped and do not count as connected.
        for(int i = 0; i < networks.length; ++i) {
            NetworkInfo info = manager.getNetworkInfo(networks[i]);
            if (info == null) {
                continue;
            }

            String tip = info.getTypeName() + " connect is " + info.isConnected();
            // The flag is an OR over the loop, so one connected network is enough. With no
            // networks, or none connected, no refresh happens.
            bConnectStateChange = info.isConnected() || bConnectStateChange;
        }

        if (bConnectStateChange) {
            NetworkUtils.refreshNetworkState(context);
        }

    }
}
