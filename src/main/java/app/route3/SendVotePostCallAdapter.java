/*
 * Opens the vote-post editor for the uuid stored under "UUID" in LegacySpUtil, with the fixed
 * arguments "4", "0" and an empty string; route extras are not read.
 */
package app.route3;

import android.content.Context;

import com.veldato.maiduidui.activity.SendVotePostActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;
import app.util5.LegacySpUtil;

public class SendVotePostCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        SendVotePostActivity.startSendVotePostActivity(context, LegacySpUtil.getString("UUID"), "4", "0", "");
        return true;
    }
}
