/*
 * Handles a route whose target is an Activity class: call builds an Intent from the postcard
 * extras and path, then the private startActivity launches it, applies transition animations and
 * notifies the navigation callback.
 */
package routing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.libs.router.facade.callback.NavigationCallback;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import app.route.Logger2;
import router.navigation.NavigationRequest;
import router.navigation.Postcard;

public class ActivityRouteHandler extends RouteHandler {
    /**
     * A requestCode of 0 or more means start-for-result, which needs an Activity context; with any
     * other context only an error is logged, yet the animation step and onArrival below still run.
     */
    private void startActivity(int requestCode, Context context, Intent intent, Postcard postcard, NavigationCallback callback) {
        if (requestCode >= 0) {  // Need start for result
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, postcard.getNavigationExtras());
            } else {
                Logger2.logError("Router", "Must use [navigation(activity, ...)] to support [startActivityForResult]");
            }
        } else {
            ContextCompat.startActivity(context, intent, postcard.getNavigationExtras());
        }

        // Animations apply only when both ids differ from -1 and the context is an Activity.
        if (-1 != postcard.getEnterAnim() && -1 != postcard.getExitAnim() && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
        }

        if (null != callback) { // Navigation over.
            callback.onArrival(postcard);
        }
    }

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Postcard postcard = request.getPostcard();
        int requestCode = request.getRequestCode();
        NavigationCallback callback = request.getCallback();

        // With no target class nothing is launched and no callback fires, yet call still returns
        // true.
        if (routeInfo.getCls() != null) {
            Bundle extras = postcard.getExtras();
            if (null == extras) {
                extras = new Bundle();
            }

            Intent intent = new Intent(context, routeInfo.getCls());
            intent.putExtras(extras);
            // The postcard path travels under "original_uri" alongside the copied extras.
            intent.putExtra("original_uri", postcard.getPath());
            // Starting an Activity from a non-Activity context such as an Application requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startActivity(requestCode, context, intent, postcard, callback);

        }

        return true;
    }
}
