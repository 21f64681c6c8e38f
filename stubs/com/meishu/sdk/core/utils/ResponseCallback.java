// Stand-in for the meishu ad SDK's response callback (com.meishu.sdk, not served by any registry).
package com.meishu.sdk.core.utils;

import com.meishu.sdk.core.domain.HttpResponse;

import java.io.IOException;

public interface ResponseCallback {
    void onResponse(HttpResponse response);

    void onFailure(IOException e);
}
