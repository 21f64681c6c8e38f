/*
 * Opens the app's system settings page through PermissionHelper, but only when the given context
 * resolves to an Activity.
 */
package app.route3;

import android.app.Activity;
import android.content.Context;

import com.veldato.maiduidui.libs.router.model.RouteInfo;

import common.ContextUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import router.navigation.NavigationRequest;
import routing.RouteHandler;
import app.common2.PermissionHelper;

public final class SystemSettingCallAdapter extends RouteHandler {

    @NotNull
    public static final String TAG = "SystemSettingCallAdapter";

    public static final class Companion {
        public Companion() {
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    public boolean call(@Nullable Context context, @Nullable RouteInfo routeInfo, @Nullable NavigationRequest navigationRequest) {
        // ContextUtils.getActivity resolves the Activity, because openAppSettings takes an
        // Activity rather than a plain context.
        Activity activity = ContextUtils.getActivity(context);
        // When there is no Activity nothing opens, yet the route is still reported as handled.
        if (activity != null) {
            PermissionHelper.INSTANCE.openAppSettings(activity);
        }
        return true;
    }
}
