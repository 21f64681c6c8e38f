/*
 * Opens the scheme URL from the "scheme" extra only when SchemeRegistry holds a white-list entry
 * for it; otherwise it shows a can't-open toast.
 */
package app.route3;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.SchemeWhiteListModel;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.common.SchemeRegistry;
import router.navigation.NavigationRequest;
import routing.RouteHandler;
import app.common.toast.ToastUtils;

public class SchemeWhiteListCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest navigationRequest) {
        // Any exception, including one from a null request or extras, is caught, and the route is
        // still reported as handled.
        try {
            String url = navigationRequest.getPostcard().getExtras().getString("scheme");
            SchemeWhiteListModel model = SchemeRegistry.getInstance().getWhiteListModel(url);
            // The lookup above runs before this check, so getWhiteListModel can receive a null or
            // empty url.
            if (TextUtils.isEmpty(url) || model == null) {
                ToastUtils.showResString(context, R.string.link_can_not_open);
            } else {
                SchemeRegistry.getInstance().openScheme(context, url, model);
            }
        } catch (Exception e) {
            // ignore
        }
        return true;
    }
}
