// Stand-in for the wangmai ad SDK's global settings (com.wangmai, not served by any registry).
package com.wangmai.common.utils;

public final class ConstantInfo {
    private static boolean enablePersonalized = true;

    private ConstantInfo() {
    }

    public static void setEnablePersonalized(boolean enable) {
        enablePersonalized = enable;
    }
}
