/*
 * Route handler that opens the short drama screen for the vodUuid extra through its builder,
 * forwarding the redirectVodPlayNum extra.
 */
package app.route.adapter;

import android.content.Context;
import android.os.BaseBundle;

import com.veldato.maiduidui.activity.ShortDramaActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 到短剧
 */
public class ShortDramaHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        BaseBundle b = loadItem.getPostcard().getExtras();
        String vodUuid = b.getString("vodUuid");
        // An absent redirectVodPlayNum reads as 0 through getInt, and a missing vodUuid is passed
        // on as null.
        int shortDramaRedirectNum = b.getInt("redirectVodPlayNum");
        ShortDramaActivity.Companion.newBuilder(context, vodUuid)
                .setRedirectVodPlayNum(shortDramaRedirectNum)
                .start();
        return true;
    }
}
