// Stand-in for the ubimax ad SDK's init callback (com.ubimax, not served by any registry).
package com.ubimax.api.init;

public interface UMTInitCallBack {
    void onSucc();

    void onFail(int code, String message);
}
