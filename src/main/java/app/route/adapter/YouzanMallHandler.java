/*
 * Route handler that opens the mall page for the url extra. In visitor mode it shows the
 * visitor-unusable text instead.
 */
package app.route.adapter;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.activity.YouzanMallActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.util.UserSession;

import routing.RouteHandler;
import router.navigation.NavigationRequest;
import app.image.placeholder.Toaster;

public class YouzanMallHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        String url = "";
        Bundle bundle = loadItem.getPostcard().getExtras();
        // A missing url becomes "" and is passed on as is.
        url = bundle.getString("url", "");
        if (UserSession.isVisitorMode()) {
            Toaster.showShortToast(context, UserSession.getVisitorUnusableText());
            // Returns true even when blocked, so the route still counts as handled.
            return true;
        }
        YouzanMallActivity.Companion.start(context, url);
        return true;
    }
}
