/*
 * Route handler that points the home screen at a target tab and then brings the home activity
 * forward if needed. A tab uuid produces an animated tab-jump event that carries optional browse
 * mission info. Otherwise a known tab name produces a sticky tab-switch event. Events are posted
 * before the activity starts, so the home screen can pick them up when it appears.
 */
package app.route.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.core.ActivityStack;
import app.event.MainTabSwitchEvent;
import app.event2.TabJumpEvent;
import java.io.Serializable;
import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class BrowseMissionHandler extends RouteHandler {
    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        Bundle bundle = loadItem.getPostcard().getExtras();

        String tabUuid = bundle.getString("tabUuid");
        String moduleUuid = null;
        String tabName = bundle.getString("tabName");
        String chatPlUuid = bundle.getString("chatUuid");
        BrowseMissionInfo browseMissionInfo = null;
        // The mission info stays null when the extra is absent or holds a Serializable of another
        // type.
        Serializable obj = bundle.getSerializable("browseMissionInfo");
        if (obj instanceof BrowseMissionInfo) {
            browseMissionInfo = (BrowseMissionInfo) obj;
        }

        // The uuid path wins over tabName: with tabUuid "t1" and tabName "msg", only the animated
        // jump is posted.
        if (!TextUtils.isEmpty(tabUuid) || !TextUtils.isEmpty(moduleUuid)) {
            TabJumpEvent.postAnimatedJump(tabUuid, moduleUuid, browseMissionInfo);
        } else if (!TextUtils.isEmpty(tabName)) {
            MainTabSwitchEvent event = new MainTabSwitchEvent();
            // A name outside the six cases posts nothing, but the home screen is still opened
            // below.
            switch (tabName) {
                case "md":
                    event.tab = MainTabSwitchEvent.TAB_MD;
                    // postSticky keeps the last event of this type in EventBus, so a subscriber
                    // that registers later, such as a freshly started home screen, still receives
                    // it.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                    break;
                case "msg":
                    event.tab = MainTabSwitchEvent.TAB_MSG;
                    // Only the "msg" tab carries chatUuid on the event.
                    event.chatUuid = chatPlUuid;
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                    break;
                case "vip":
                    event.tab = MainTabSwitchEvent.TAB_VIP;
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                    break;
                case "mine":
                    event.tab = MainTabSwitchEvent.TAB_MINE;
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                    break;
                case "live":
                    event.tab = MainTabSwitchEvent.TAB_LIVE;
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                    break;
                case "home":
                    event.tab = MainTabSwitchEvent.TAB_HOME;
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                    break;
            }
        }

        // 首页不在栈顶时才打开首页
        if (!ActivityStack.getInstance().isMainHomeTop()) {
            Intent intent = new Intent(context, MainHomeActivity.class);
            context.startActivity(intent);
        }
        return true;
    }
}
