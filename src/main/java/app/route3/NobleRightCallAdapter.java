/*
 * Sends noble users to their own rights page, and everyone else, including logged-out sessions, to
 * the page that lists all rights.
 */
package app.route3;

import android.content.Context;

import com.veldato.maiduidui.activity.AllNobleRightActivity;
import com.veldato.maiduidui.activity.MyNobleRightActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class NobleRightCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest navigationRequest) {
        // Stays false unless a logged-in session has a non-null user whose isNobleUser returns
        // true.
        boolean isNobleUser = false;
        if (UserSession.isLoggedIn()) {
            User user = UserSession.getInstance().getUser();
            if (user != null && user.isNobleUser()) {
                isNobleUser = true;
            }
        }

        if(isNobleUser){
            MyNobleRightActivity.startIntent(context);
        }else{
            AllNobleRightActivity.startIntent(context);
        }
        return true;
    }
}
