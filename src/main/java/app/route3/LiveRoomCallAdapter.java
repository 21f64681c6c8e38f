/*
 * Opens a live room through LiveRoomActivity.startPlayInModule, using the postcard's UUID,
 * moduleUuid and enterType.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class LiveRoomCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();

        String uuid = extras.getString("UUID");
        String moduleUuid = extras.getString("moduleUuid", null);
        // enterType falls back to 2 both when it is absent and when it is negative; for example,
        // -1 becomes 2, while 0 passes through unchanged.
        int enterType = extras.getInt("enterType", 2);
        if (enterType < 0) {
            enterType = 2;
        }

        LiveRoomActivity.startPlayInModule(context, uuid, moduleUuid, enterType);
        return true;
    }
}
