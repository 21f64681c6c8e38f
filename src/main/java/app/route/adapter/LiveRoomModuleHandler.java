/*
 * Route handler that opens a live room from an in-app module, passing the room UUID, the module
 * uuid and an entry channel taken from the enterType extra.
 */
package app.route.adapter;

import android.content.Context;
import android.os.BaseBundle;

import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import routing.RouteHandler;
import router.navigation.NavigationRequest;

/**
 * 到直播间，从app内模块进入，提交模块的uuid
 */
public class LiveRoomModuleHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        BaseBundle b = loadItem.getPostcard().getExtras();
        String uuid = b.getString("UUID");
        String moduleUuid = b.getString("moduleUuid", null);
        // An absent or negative enterType becomes 2: -1 turns into 2, while 0 stays 0.
        int channelId = b.getInt("enterType", 2);
        if (channelId < 0) {
            channelId = 2;
        }
        LiveRoomActivity.startPlayInModule(context, uuid, moduleUuid, channelId);
        return true;
    }
}
