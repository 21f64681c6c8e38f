/*
 * Route handler that posts a sticky main-tab switch event and then starts the home activity.
 * Posting first lets a subscriber that registers on start still receive the event.
 */
package app.route.adapter;

import android.content.Context;
import android.content.Intent;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.event.MainTabSwitchEvent;
import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 回到首页
 */
public class MainHomeHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        MainTabSwitchEvent event = new MainTabSwitchEvent();
        event.tab = MainTabSwitchEvent.TAB_MAIN;
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
        Intent intent = new Intent(context, MainHomeActivity.class);
        // Unlike the browse-mission route, this starts the activity even when the home screen is
        // already on top.
        context.startActivity(intent);
        return true;
    }
}
