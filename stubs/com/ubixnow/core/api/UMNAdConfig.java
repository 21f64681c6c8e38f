// Stand-in for the ubix ad SDK's core config (com.ubixnow, not served by any registry): the app
// channels the host can report.
package com.ubixnow.core.api;

public class UMNAdConfig {
    public enum Channel {
        TENCENT, XIAOMI, HUAWEI, VIVO, OPPO, BAIDU, OTHER
    }
}
