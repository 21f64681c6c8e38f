/*
 * Reads type, uuid and postUuid from the postcard extras and passes them to
 * NewAutoPlayActivity.startAutoPlayByType, reporting the route as handled.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 自动播放 Adapter。
 * postcard extras:
 *  "type" (int)
 *  "uuid" (String)
 *  "postUuid" (String)
 */
public class AutoPlayCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();

        String uuid = extras.getString("uuid");
        // When the "type" key is absent, getInt returns its default of 0.
        int type = extras.getInt("type");
        String postUuid = extras.getString("postUuid");

        NewAutoPlayActivity.startAutoPlayByType(context, type, uuid, postUuid);
        return true;
    }
}
