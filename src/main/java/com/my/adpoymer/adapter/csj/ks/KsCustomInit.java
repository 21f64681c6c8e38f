/*
 * Mediation init adapter for the Kuaishou network: it reports init success from a new thread when
 * the base class says it is not yet initialized, and reports the KsAdSDK version.
 */
package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kwad.sdk.api.KsAdSDK;

import java.util.Map;

public class KsCustomInit extends MediationCustomInitLoader {
    private boolean hasinit=false;
    @Override
    public void initializeADN(Context context, MediationCustomInitConfig init, Map<String, Object> parames) {
        // No SDK setup happens here; the callback only signals readiness, off the calling thread.
        if(!isInit()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callInitSuccess();
                }
            }).start();

        }

    }

    @Override
    public String getNetworkSdkVersion() {
        return KsAdSDK.getSDKVersion();
    }
}
