/*
 * Brings up MainHomeActivity on its main tab by posting a sticky MainTabSwitchEvent before
 * starting the activity.
 */
package app.route3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.event.MainTabSwitchEvent;
import router.navigation.NavigationRequest;
import routing.RouteHandler;
import org.greenrobot.eventbus.EventBus;

public class MainHomeCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        MainTabSwitchEvent event = new MainTabSwitchEvent();
        event.tab = MainTabSwitchEvent.TAB_MAIN;
        // A sticky post is kept by EventBus, so subscribers that register after the activity
        // starts still receive it.
        EventBus.getDefault().postSticky(event);
        Intent intent = new Intent(context, MainHomeActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
