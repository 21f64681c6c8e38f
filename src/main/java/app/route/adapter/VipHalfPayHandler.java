/*
 * Route handler that launches VipHalfPayActivity. It turns two integer flags from the extras into
 * booleans and passes the icon and title extras, in that order, as its two text arguments.
 */
package app.route.adapter;

import android.content.Context;
import android.os.BaseBundle;

import com.veldato.maiduidui.activity.VipHalfPayActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class VipHalfPayHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem){
        BaseBundle bundle = loadItem.getPostcard().getExtras();
        int isSelectYearCard = bundle.getInt("isSelectYearCard", 0);
        int filterYearCardGoods = bundle.getInt("filterYearCardGoods", 0);
        String halfParkTitle = bundle.getString("icon");
        String halfParkDesc = bundle.getString("title");
        // Only the value 1 counts as true, so 0, 2 or an absent extra all give false.
        VipHalfPayActivity.Companion.launch(context, isSelectYearCard == 1, filterYearCardGoods == 1, halfParkTitle, halfParkDesc);
        return true;
    }
}
