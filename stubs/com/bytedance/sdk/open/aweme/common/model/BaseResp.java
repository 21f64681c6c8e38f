// Stand-in for the Douyin open SDK (no registry serves it): sign-in through the Douyin app is not
// rebuilt. An answer of the Douyin app: its type and error code (0 is success).
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
