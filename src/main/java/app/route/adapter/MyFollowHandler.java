/*
 * Route handler that opens the follow list for the signed-in user, using their uuid and nickname
 * and passing true as the last launch argument. Route extras are not read.
 */
package app.route.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.activity.MyFollowActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class MyFollowHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        if (UserSession.isLoggedIn()) {
            String title = "";
            String uuid = "";
            User user = UserSession.getInstance().getUser();
            if (user != null) {
                uuid = user.getUuid();
                title = user.getNickName();
            }
            // Without a session user uuid nothing opens, but true is still returned.
            if (!TextUtils.isEmpty(uuid)) {
                MyFollowActivity.startActivity(context, title, uuid, true);
            }
        }
        return true;
    }

}
