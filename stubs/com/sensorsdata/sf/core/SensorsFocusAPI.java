// Stand-in for the Sensors Focus (pop-up campaign) SDK (no registry serves it): no campaign server
// is reachable, so no campaign ever starts and the listener is never called.
package com.sensorsdata.sf.core;

import android.content.Context;

public final class SensorsFocusAPI {
    private static SFConfigOptions options;

    private SensorsFocusAPI() {
    }

    public static void startWithConfigOptions(Context context, SFConfigOptions configOptions) {
        options = configOptions;
    }
}
