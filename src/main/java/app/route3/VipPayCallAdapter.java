/*
 * Opens the VIP purchase page, turning the int extras isSelectYearCard and filterYearCardGoods
 * into flags.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.activity.VipPayActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class VipPayCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();

        int isSelectYearCard = extras.getInt("isSelectYearCard", 0);
        int filterGoods = extras.getInt("filterYearCardGoods", 0);

        // Only a value of exactly 1 gives true; for example, 0, 2 or an absent key gives false.
        VipPayActivity.start(context, isSelectYearCard == 1, filterGoods == 1);
        return true;
    }
}
