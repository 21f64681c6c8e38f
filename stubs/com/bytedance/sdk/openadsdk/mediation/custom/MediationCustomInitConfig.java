// Stand-in for the Pangle mediation custom-network init settings (com.bytedance.sdk.openadsdk, not served by any registry); the callers use the type
// only.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomInitConfig {
}
