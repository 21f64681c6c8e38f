/*
 * Route handler that reads the uuid, type and postUuid extras from the navigation request and
 * starts the continuous-play screen with them, always reporting the route as handled.
 */
package app.route.adapter;

import android.content.Context;
import android.os.BaseBundle;

import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import routing.RouteHandler;
import router.navigation.NavigationRequest;

/**
 * 直接到连续播放列表
 */
public class AutoPlayHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        BaseBundle b = loadItem.getPostcard().getExtras();
        String uuid = b.getString("uuid");
        // getInt returns 0 when the type extra is absent.
        int type = b.getInt("type");
        String postUuid = b.getString("postUuid");
        NewAutoPlayActivity.startAutoPlayByType(context, type, uuid, postUuid);
        return true;
    }
}
