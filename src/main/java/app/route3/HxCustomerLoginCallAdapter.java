/*
 * Opens HelpChatWebActivity for every route, ignoring the route info and the request, and reports
 * the route as handled.
 */
package app.route3;

import android.content.Context;

import com.veldato.maiduidui.activity.HelpChatWebActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import router.navigation.NavigationRequest;
import routing.RouteHandler;

public final class HxCustomerLoginCallAdapter extends RouteHandler {

    @NotNull
    public static final String TAG = "HxCustomerLoginCallAdapter";

    public static final class Companion {
        public Companion() {
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    public boolean call(@Nullable Context context, @Nullable RouteInfo routeInfo, @Nullable NavigationRequest navigationRequest) {
        // Only the context is passed on, so no request extras reach the help page.
        HelpChatWebActivity.startIntent(context);
        return true;
    }
}
