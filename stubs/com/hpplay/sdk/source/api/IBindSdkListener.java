// Stand-in for the Lebo (hpplay) cast SDK, which no registry serves: cast devices are not rebuilt,
// and none is ever found. The result of binding the SDK.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean isSuccess);
}
