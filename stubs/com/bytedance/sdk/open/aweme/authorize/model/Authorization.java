// Stand-in for the Douyin open SDK (no registry serves it): sign-in through the Douyin app is not
// rebuilt. A sign-in request: the asked scope and the caller's state.
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    public static class Request {
        public String scope;
        public String state;
    }
}
