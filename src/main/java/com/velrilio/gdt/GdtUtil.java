package com.velrilio.gdt;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the GDT load parameters of an adapter's request.
 */
public class GdtUtil {

    /**
     * Load parameters carrying the server's pass-through info ("passThroughInfo", a map), or null
     * when the server sends none.
     */
    public static LoadAdParams getLoadAdParams(Class<?> adapterClass, Map<String, Object> serverExtra) {
        Object info = serverExtra == null ? null : serverExtra.get("passThroughInfo");
        if (!(info instanceof Map)) {
            return null;
        }
        Map<String, String> passThrough = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) info).entrySet()) {
            passThrough.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        LoadAdParams params = new LoadAdParams();
        params.setPassThroughInfo(passThrough);
        return params;
    }
}
