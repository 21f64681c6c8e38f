/*
 * Builds a BrowseMissionInfo from a task and a route URL and attaches it to navigation.
 * openBrowseRoute gets the route id from MddRouter.buildLogInfo. Only for ids that isBrowseRouteId
 * accepts does it ask createBrowseMission for the info, which then goes into the request extras
 * under "browseMissionInfo". createBrowseMission reads the "tabUuid" query parameter only for
 * route ids "1010" and "16"; for every other route the value stays empty.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.navigation.MddRouter;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.entry.BrowseMissionType;
import com.veldato.maiduidui.http.model.TaskExtAppActionInfo;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;

public class BrowseMissionHelper {

    @Nullable
    public static BrowseMissionInfo createBrowseMission(long missionId, @Nullable TaskExtAppActionInfo task, @Nullable String routeUrl) {
        // A non-positive id, a null task or a task whose isBrowseTask is false gives null, so the
        // caller navigates without mission info.
        if (missionId <= 0 || task == null || !task.isBrowseTask()) {
            return null;
        }

        String value = "";
        if (!TextUtils.isEmpty(routeUrl)) {
            RouteLogInfo logInfo = MddRouter.buildLogInfo(routeUrl, "-1", "-1");
            if (TextUtils.equals(logInfo.getRouteId(), "1010")
                || TextUtils.equals(logInfo.getRouteId(), "16")) {
                try {
                    Uri uri = Uri.parse(routeUrl);
                    // getQueryParameter gives null when "tabUuid" is absent, so value can end up
                    // null rather than empty; an exception leaves the empty string.
                    value = uri.getQueryParameter("tabUuid");
                } catch (Exception ignore) {
                }
            }
        }

        // Only the action code "browse_page_duration" selects DURATION; any other code, null
        // included, gives COUNT.
        BrowseMissionType type = TextUtils.equals("browse_page_duration", task.getActionCode())
            ? BrowseMissionType.DURATION : BrowseMissionType.COUNT;
        int target = NumberUtils2.parseIntWithFallback(task.getShowVal(), 0);
        return new BrowseMissionInfo(missionId, type, value, target);
    }

    public static boolean isBrowseRouteId(String routeId) {
        return TextUtils.equals(routeId, "1010")
            || TextUtils.equals(routeId, "1013")
            || TextUtils.equals(routeId, "1006")
            || TextUtils.equals(routeId, "1016")
            || TextUtils.equals(routeId, "3")
            || TextUtils.equals(routeId, "16")
            || TextUtils.equals(routeId, "5")
            || TextUtils.equals(routeId, "8");
    }

    public static boolean openBrowseRoute(Context context, String routeUrl, long missionId, @Nullable TaskExtAppActionInfo task) {
        if (TextUtils.isEmpty(routeUrl)) {
            return false;
        }

        RouteLogInfo logInfo = MddRouter.buildLogInfo(routeUrl, "-1", "-1");
        BrowseMissionInfo info = null;
        if (isBrowseRouteId(logInfo.getRouteId())) {
            info = createBrowseMission(missionId, task, routeUrl);
        }

        Bundle bundle = new Bundle();
        if (info != null) {
            bundle.putSerializable("browseMissionInfo", info);
        }

        MddRouter.getInstance().createRequest(routeUrl).setExtras(bundle).navigate();
        // Navigation happens with or without mission info; the return value only tells whether
        // info was attached.
        return info != null;
    }
}
