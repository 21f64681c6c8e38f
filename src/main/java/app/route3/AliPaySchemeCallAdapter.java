/*
 * Turns an incoming route into a CodeEvent by reading orderNo, msg and code from the request's
 * postcard extras and posting them unchanged.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.event.CodeEvent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import router.navigation.NavigationRequest;
import routing.RouteHandler;

public final class AliPaySchemeCallAdapter extends RouteHandler {

    @NotNull
    public static final String TAG = "AliPaySchemeCallAdapter";

    public static final class Companion {
        public Companion() {
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    public boolean call(@Nullable Context context, @Nullable RouteInfo routeInfo, @Nullable NavigationRequest navigationRequest) {
        // A null request has no extras to read, so the route is reported as handled without
        // posting anything.
        if (navigationRequest == null) {
            return true;
        }
        Bundle extras = navigationRequest.getPostcard().getExtras();
        // Bundle.getString returns null for an absent key, so a missing orderNo, msg or code
        // reaches CodeEvent.post as null.
        CodeEvent.post(extras.getString("orderNo"), extras.getString("msg"), extras.getString("code"));
        return true;
    }
}
