// Stand-in for the Douyin open SDK (no registry serves it): sign-in through the Douyin app is not
// rebuilt. A sign-in request (the asked scope and the caller's state) and its answer (type 2, with
// the authorization code).
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    public static class Request {
        public String scope;
        public String state;
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String state;

        @Override
        public int getType() {
            return 2;
        }
    }
}
