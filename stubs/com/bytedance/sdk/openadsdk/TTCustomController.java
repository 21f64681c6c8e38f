// Stand-in for the Pangle ad SDK's privacy controller (com.bytedance.sdk.openadsdk, not served by any registry): the host overrides what it allows.
package com.bytedance.sdk.openadsdk;

import java.util.Collections;
import java.util.Map;

public abstract class TTCustomController {
    /** Extra privacy switches, by name. */
    public Map<String, Object> userPrivacyConfig() {
        return Collections.emptyMap();
    }
}
