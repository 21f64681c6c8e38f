/*
 * Opens a private chat session when the postcard names a chatUuid and the context resolves to an
 * Activity; otherwise it opens the message list.
 */
package app.route3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.maiduidui.activity.ChatDetailActivity;
import com.veldato.maiduidui.activity.MineMsgActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import common.ContextUtils;
import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 私信聊天页 Adapter。
 */
public class ChatCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();
        // The empty default lets one isEmpty check cover both a missing key and a blank value.
        String userUuid = extras.getString("chatUuid", "");
        if (!TextUtils.isEmpty(userUuid)) {
            Activity activity = ContextUtils.getActivity(context);
            if (activity != null) {
                ChatDetailActivity.startSession(activity, userUuid);
                return true;
            }
        }
        // Reached for an empty chatUuid, or when ContextUtils.getActivity returns null; the plain
        // context is used here.
        MineMsgActivity.start(context);
        return true;
    }
}
