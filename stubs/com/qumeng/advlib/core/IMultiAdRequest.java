// Stand-in for the qumeng ad SDK's ad request runner (com.qumeng.advlib, not served by any registry).
package com.qumeng.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
