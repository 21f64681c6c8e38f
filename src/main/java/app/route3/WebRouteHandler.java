/*
 * Opens WebActivity for a route, passing the URL and HTML extras and, when present, the browse
 * mission info.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import java.io.Serializable;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * web跳转
 */
public class WebRouteHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle bundle = request.getPostcard().getExtras();
        String url = bundle.getString("WEB_URL");
        String html = bundle.getString("WEB_HTML_DATA");
        // A missing or differently typed extra fails the instanceof test, null included, so the
        // three-argument overload is used.
        Serializable missionData = bundle.getSerializable("browseMissionInfo");
        if(missionData instanceof BrowseMissionInfo)
            WebActivity.startIntent(context, url , html , (BrowseMissionInfo)missionData);
        else
            WebActivity.startIntent(context, url , html);
        // Always reports the route as handled.
        return true;
    }
}
