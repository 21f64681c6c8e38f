/*
 * Opens the short-drama page for vodUuid through ShortDramaActivity's builder, carrying the
 * redirectVodPlayNum extra.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.activity.ShortDramaActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 短剧详情页 Adapter。
 * 解析 postcard extras:
 *  "vodUuid"             (String)
 *  "redirectVodPlayNum"  (int)
 */
public class ShortDramaCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();

        String vodUuid = extras.getString("vodUuid");
        // An absent redirectVodPlayNum reads as 0, the getInt default, and that 0 is still set on
        // the builder.
        int redirectVodPlayNum = extras.getInt("redirectVodPlayNum");

        ShortDramaActivity.Companion.newBuilder(context, vodUuid)
                .setRedirectVodPlayNum(redirectVodPlayNum)
                .start();
        return true;
    }
}
