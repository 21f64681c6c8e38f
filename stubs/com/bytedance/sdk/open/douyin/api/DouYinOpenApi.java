// Stand-in for the Douyin open SDK (no registry serves it): sign-in through the Douyin app is not
// rebuilt. Starts a Douyin sign-in; answers whether it could.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface DouYinOpenApi {
    boolean authorize(Authorization.Request request);
}
