// Stand-in for the ad SDK's privacy settings (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): what the host allows the ad SDKs to read.
// Nothing is allowed unless the host says so.
package com.my.adpoymer.manager;

import android.content.Context;

public class MyCustomControl {
    private static final MyCustomControl INSTANCE = new MyCustomControl();

    private Context context;
    private boolean canUseApplist;
    private boolean canUsePhoneState;
    private boolean canUseAndroidId;
    private boolean canUseLocation;
    private boolean canUseWifiState;
    private boolean canUseWriteExternal;

    public static MyCustomControl getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public boolean isCanUseApplist() {
        return canUseApplist;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseAndroidId() {
        return canUseAndroidId;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public boolean isCanUseWriteExternal() {
        return canUseWriteExternal;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public MyCustomControl build() {
            INSTANCE.context = context.getApplicationContext();
            return INSTANCE;
        }
    }
}
