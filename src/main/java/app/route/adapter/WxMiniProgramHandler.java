/*
 * Route handler that launches a WeChat mini program through the WeChat open SDK. It uses the
 * originId extra as the program's user name and adds an optional page path. It always returns
 * true, so a failed send only shows a short toast.
 */
package app.route.adapter;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import routing.RouteHandler;
import router.navigation.NavigationRequest;
import app.image.placeholder.Toaster;

/**
 * 打开微信小程序
 */
public class WxMiniProgramHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        BaseBundle b = loadItem.getPostcard().getExtras();

        String originId = b.getString("originId");
        String path = b.getString("path");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        if (!TextUtils.isEmpty(path)) {
            //拉起小程序页面的可带参路径，不填默认拉起根目录页面
            req.path = path;
        }
        // Always targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // A false result from sendReq triggers the failure toast, and the route is still reported
        // as handled.
        boolean ret = wxapi.sendReq(req);
        if (!ret) {
            Toaster.showToastForDuration(context, "微信小程序打开失败", Toast.LENGTH_SHORT);
        }
        return true;
    }
}
