/*
 * Opens a medal list: the member's own list when the target is the logged-in user, and another
 * member's list otherwise.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.util.UserSession;

import app.navigation.MddRouter;
import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class MedalListCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();

        String memberUuid = extras.getString("memberUuid");
        // A missing or empty memberUuid is replaced by the session's own uuid.
        if (TextUtils.isEmpty(memberUuid)) {
            memberUuid = UserSession.getUuid();
        }

        // A logged-out session fails this test even when the uuid was filled in above, so it goes
        // to memberMedalList with the session uuid.
        if (UserSession.isLoggedIn() && UserSession.getUuid().equals(memberUuid)) {
            MddRouter.getService().mineMedalList();
        } else {
            MddRouter.getService().memberMedalList(memberUuid);
        }
        return true;
    }
}
