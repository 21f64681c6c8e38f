// Stand-in for the Umeng share/social-login SDK (share-core and share-wx are not served): share and
// third-party sign-in are not rebuilt. The base of the app's WeChat entry activity: it hands
// nothing on, since no Umeng share or sign-in is ever in progress.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
