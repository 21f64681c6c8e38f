// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android 6.8.34 is served, but
// the JVM's verifier refuses its classes): sign-in, share and pay through the WeChat app are not
// rebuilt; the device has no WeChat app. Opening a mini program (type 19): the request (original
// id, page path, build type) and the answer the mini program hands back (its ext message).
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXLaunchMiniProgram {

    public static final class Req extends BaseReq {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return 19;
        }
    }

    public static final class Resp extends BaseResp {
        public String extMsg;

        @Override
        public int getType() {
            return 19;
        }
    }
}
