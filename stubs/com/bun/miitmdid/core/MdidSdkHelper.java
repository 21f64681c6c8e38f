// Stand-in for the MSA device-identifier (OAID) SDK, which no registry serves: this device offers
// no OAID service, so every request is answered "not supported" and the certificate is refused.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.Collections;

public final class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 0;
    /** Returned by InitSdk: this device has no identifier service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private static long globalTimeout;

    private MdidSdkHelper() {
    }

    /** No certificate is accepted: there is no identifier service to check it against. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    /** The listener is never called: the caller handles this code with an empty supplier. */
    public static int InitSdk(Context context, boolean debug, boolean openOaid, boolean openVaid, boolean openAaid,
                              IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    /** There is no identifier permission to grant here, so the request is denied. */
    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        if (listener != null) {
            listener.onDenied(Collections.<String>emptyList());
        }
    }
}
