// Stand-in for a splash type of the meishu ad SDK (com.meishu.sdk, not served by any registry), as the callers name it; they use the type
// only.
package com.meishu.sdk.core.ad.splash;

public interface SplashAdEventListener {
}
