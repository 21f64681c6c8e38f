/*
 * Opens the Youzan mall page with the url extra, unless the session is in visitor mode.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.activity.YouzanMallActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.util.UserSession;

import router.navigation.NavigationRequest;
import routing.RouteHandler;
import app.common.toast.ToastUtils;

public class YouzanMallCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();
        String url = extras.getString("url");
        // A missing url becomes an empty string, so start never receives null.
        if (url == null) {
            url = "";
        }
        // Visitors see the session's unusable text instead, and the route still counts as handled.
        if (UserSession.isVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return true;
        }
        YouzanMallActivity.Companion.start(context, url);
        return true;
    }
}
