/*
 * Opens the logged-in member's follow list with their nickname and uuid. For a logged-out session,
 * a null user or an empty uuid it does nothing, yet still reports the route as handled.
 */
package app.route3;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.activity.MyFollowActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 我关注 Adapter。
 */
public class MyFollowCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        if (!UserSession.isLoggedIn()) return true;

        User user = UserSession.getInstance().getUser();
        // The empty defaults let the single isEmpty check below cover a null user as well as a
        // blank uuid.
        String uuid = "";
        String nickName = "";
        if (user != null) {
            uuid = user.getUuid();
            nickName = user.getNickName();
        }
        if (TextUtils.isEmpty(uuid)) return true;

        // The trailing true is passed unchanged to MyFollowActivity.startActivity.
        MyFollowActivity.startActivity(context, nickName, uuid, true);
        return true;
    }
}
