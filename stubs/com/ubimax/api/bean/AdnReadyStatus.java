// Stand-in for the ubimax ad SDK's ad readiness (com.ubimax, not served by any registry).
package com.ubimax.api.bean;

public enum AdnReadyStatus {
    ADN_READY, ADN_NOT_READY
}
