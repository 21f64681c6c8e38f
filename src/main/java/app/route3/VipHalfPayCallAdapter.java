/*
 * Opens the half-price VIP purchase page, turning the int extras isSelectYearCard and
 * filterYearCardGoods into flags and passing icon and title along.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.activity.VipHalfPayActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class VipHalfPayCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();

        int isSelectYearCard = extras.getInt("isSelectYearCard", 0);
        int filterGoods = extras.getInt("filterYearCardGoods", 0);
        String icon = extras.getString("icon");
        String title = extras.getString("title");

        // Only a value of exactly 1 gives true; for example, 2 or an absent key gives false.
        VipHalfPayActivity.Companion.launch(context, isSelectYearCard == 1, filterGoods == 1, icon, title);
        return true;
    }
}
