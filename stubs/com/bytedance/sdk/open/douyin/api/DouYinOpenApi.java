// Stand-in for the Douyin open SDK (no registry serves it): sign-in through the Douyin app is not
// rebuilt. Starts a Douyin sign-in (answers whether it could) and reads the Douyin app's answer
// from an intent.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

public interface DouYinOpenApi {
    boolean authorize(Authorization.Request request);

    boolean handleIntent(Intent intent, IApiEventHandler eventHandler);
}
