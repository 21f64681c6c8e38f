// Stand-in for the ad SDK's device helpers (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.util;

import android.content.Context;

import java.util.Map;

public class DeviceUtils {
    private static Map<String, Object> csjMediaExtraInfo;

    /** Keeps the extra info of the last CSJ (GroMore) ad loaded. */
    public static void setCsjGromoreMediaExtraInfoCache(Context context, Map<String, Object> info) {
        csjMediaExtraInfo = info;
    }

    /** The SDK switches its server domain on this response; the stand-in talks to no server, so there is nothing to switch. */
    public static void shouldDomainURLSSP(Context context, String header, boolean failed) {
    }
}
