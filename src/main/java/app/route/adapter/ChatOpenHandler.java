/*
 * Route handler that opens a chat session for the chatUuid extra, or the message list when there
 * is no uuid or no Activity to launch from. It always reports the route as handled.
 */
package app.route.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.maiduidui.activity.ChatDetailActivity;
import com.veldato.maiduidui.activity.MineMsgActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.common.ActivityUtilsKt;
import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 聊天打开。如果找到Activity，则直接打开会话界面；否则打开消息列表
 */
public class ChatOpenHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        Bundle b = loadItem.getPostcard().getExtras();
        // Defaulting to "" sends a missing extra down the message-list path.
        String chatUuid = b.getString("chatUuid", "");
        if (!TextUtils.isEmpty(chatUuid)) {
            // Starting a session needs an Activity, so when findActivity yields none for this
            // context, control falls through to the message list.
            Activity activity = ActivityUtilsKt.findActivity(context);
            if (activity != null) {
                ChatDetailActivity.startSession(activity, chatUuid);
                return true;
            }
        }
        MineMsgActivity.start(context);
        return true;
    }
}
