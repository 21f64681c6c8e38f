// Stand-in for the Pangle ad SDK's load type (com.bytedance.sdk.openadsdk, not served by any registry).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}
