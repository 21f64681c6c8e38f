/*
 * Route handler that opens the post editor for the uuid stored under the "UUID" preference, with
 * fixed post type "4" and fixed trailing arguments. Route extras are not read.
 */
package app.route.adapter;

import android.content.Context;

import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.common2.PreferenceUtils;
import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 打开发动态页
 */
public class SendPostHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        String uuid = PreferenceUtils.getString("UUID");
        String postType = "4";

        SendPostActivity.startSendPostActivity(context, uuid, postType, "0", "");
        return true;
    }
}
