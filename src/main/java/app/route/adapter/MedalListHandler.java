/*
 * Route handler that opens a medal list: the signed-in user's own list when the target is that
 * user, otherwise the list of the given member.
 */
package app.route.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.util.UserSession;

import app.navigation.MddRouter;
import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 打开某个人的勋章列表
 */
public class MedalListHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        Bundle b = loadItem.getPostcard().getExtras();
        String uuid = b.getString("memberUuid");
        // A missing memberUuid falls back to the session uuid, so a signed-in user with no extra
        // gets their own list.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UserSession.getUuid();
        }
        if (UserSession.isLoggedIn() && UserSession.getUuid().equals(uuid)) {
            MddRouter.getService().mineMedalList();
        } else {
            MddRouter.getService().memberMedalList(uuid);
        }
        return true;
    }
}
