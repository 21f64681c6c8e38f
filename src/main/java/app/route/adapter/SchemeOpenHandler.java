/*
 * Route handler that opens an external scheme only when the registry holds a whitelist entry for
 * it, and shows a cannot-open toast otherwise.
 */
package app.route.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.SchemeWhiteListModel;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.common.SchemeRegistry;
import router.navigation.NavigationRequest;
import routing.RouteHandler;
import app.image.placeholder.Toaster;

public class SchemeOpenHandler extends RouteHandler {
    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        // Any exception during lookup or opening is caught, and the call still returns true
        // without showing a toast.
        try {
            Bundle b = loadItem.getPostcard().getExtras();
            String scheme = b.getString("scheme");
            SchemeWhiteListModel info = SchemeRegistry.getInstance().getWhiteListModel(scheme);
            // Both checks apply: an empty scheme, or a scheme with no whitelist model, ends at the
            // toast.
            if (!TextUtils.isEmpty(scheme) && info != null) {
                SchemeRegistry.getInstance().openScheme(context, scheme, info);
            } else {
                Toaster.showShortRes(context, R.string.link_can_not_open);
            }
        } catch (Exception e) {
        }
        return true;
    }
}
