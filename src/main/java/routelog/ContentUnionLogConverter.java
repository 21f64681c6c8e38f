package routelog;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.router.facade.log.BaseLogConverter;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;

/**
 * Log converter of the "contentUnionPage" route, whose params are not marked for logging: the
 * route's log value is the platform it opens ("-1" when none is given).
 */
public class ContentUnionLogConverter implements BaseLogConverter {

    @Override
    public RouteLogInfo convert(@Nullable Uri uri, @Nullable RouteInfo routeMeta, @Nullable RouteLogInfo routeLogInfo, @Nullable Bundle params) {
        RouteLogInfo logInfo = routeLogInfo != null ? routeLogInfo : new RouteLogInfo();
        String platform = params != null ? params.getString("platform") : null;
        logInfo.setLogValue(platform == null || platform.isEmpty() ? "-1" : platform);
        return logInfo;
    }
}
