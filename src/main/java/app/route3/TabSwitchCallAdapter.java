/*
 * Switches the main screen's tab from route extras and makes sure MainHomeActivity is showing. A
 * tabUuid is forwarded as a TabJumpEvent together with any BrowseMissionInfo. Otherwise, a known
 * tabName is mapped to a MainTabSwitchEvent and posted as sticky, so the home screen still
 * receives it if it starts afterwards. The activity is started only when BackStackManager reports
 * that it is not already on top.
 */
package app.route3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.util6.BackStackManager;
import app.event.MainTabSwitchEvent;
import app.event.TabJumpEvent;
import router.navigation.NavigationRequest;
import routing.RouteHandler;
import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

public class TabSwitchCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();
        String tabUuid = extras.getString("tabUuid");
        String tabName = extras.getString("tabName");
        String chatUuid = extras.getString("chatUuid");
        // Only a BrowseMissionInfo instance is kept; a missing key or a Serializable of another
        // type becomes null.
        Serializable missionInfoData = extras.getSerializable("browseMissionInfo");
        BrowseMissionInfo browseMissionInfo =
                missionInfoData instanceof BrowseMissionInfo ? (BrowseMissionInfo) missionInfoData : null;

        // A non-empty tabUuid takes priority, and tabName is then ignored.
        if (!TextUtils.isEmpty(tabUuid) || !TextUtils.isEmpty(null)) {
            TabJumpEvent.postAnimated(tabUuid, null, browseMissionInfo);
        } else if (!TextUtils.isEmpty(tabName)) {
            MainTabSwitchEvent event = new MainTabSwitchEvent();
            switch (tabName) {
                case "md":
                    event.tab = MainTabSwitchEvent.TAB_MD;
                    EventBus.getDefault().postSticky(event);
                    break;
                case "msg":
                    event.tab = MainTabSwitchEvent.TAB_MSG;
                    // Only the msg tab carries chatUuid, which is null when that extra is absent.
                    event.chatUuid = chatUuid;
                    EventBus.getDefault().postSticky(event);
                    break;
                case "vip":
                    event.tab = MainTabSwitchEvent.TAB_VIP;
                    EventBus.getDefault().postSticky(event);
                    break;
                case "home":
                    event.tab = MainTabSwitchEvent.TAB_HOME;
                    EventBus.getDefault().postSticky(event);
                    break;
                case "live":
                    event.tab = MainTabSwitchEvent.TAB_LIVE;
                    EventBus.getDefault().postSticky(event);
                    break;
                case "mine":
                    event.tab = MainTabSwitchEvent.TAB_MINE;
                    EventBus.getDefault().postSticky(event);
                    break;
                // An unknown tabName posts nothing, but MainHomeActivity may still be started
                // below.
                default:
                    break;
            }
        }

        // Skipping the start when MainHomeActivity is already on top means the event alone
        // switches the tab there.
        if (!BackStackManager.getInstance().isTopMainHome()) {
            Intent intent = new Intent(context, MainHomeActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }
}
