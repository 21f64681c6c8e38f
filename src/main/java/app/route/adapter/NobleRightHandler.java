/*
 * Route handler that sends a noble user to their own rights page and everyone else to the page
 * listing all rights.
 */
package app.route.adapter;

import android.content.Context;

import com.veldato.maiduidui.activity.AllNobleRightActivity;
import com.veldato.maiduidui.activity.MyNobleRightActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class NobleRightHandler extends RouteHandler {
    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        if (UserSession.isLoggedIn()) {
            User user = UserSession.getInstance().getUser();
            if (user != null && user.isNobleUser()) {
                MyNobleRightActivity.startIntent(context);
                return true;
            }
        }

        // Reached when the user is signed out, when the session user is null, or when the user is
        // not noble.
        AllNobleRightActivity.startIntent(context);
        return true;
    }
}
