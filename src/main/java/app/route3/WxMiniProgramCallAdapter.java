/*
 * Launches a WeChat mini program through the WeChat OpenSDK, using the originId extra as the
 * program's userName and an optional path.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;
import app.common.toast.ToastUtils;

public class WxMiniProgramCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();
        String userName = extras.getString("originId");
        String path = extras.getString("path");

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // The path is set only when it is non-empty, so an empty extra leaves the request's
        // default path.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // Every launch targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        boolean launched = api.sendReq(req);

        // When sendReq returns false a failure toast is shown; the route counts as handled either
        // way.
        if (!launched) {
            ToastUtils.showToast(context, "微信小程序打开失败", Toast.LENGTH_SHORT);
        }

        return true;
    }
}
