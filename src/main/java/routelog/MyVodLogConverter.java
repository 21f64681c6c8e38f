package routelog;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.router.facade.log.BaseLogConverter;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;

/**
 * Log converter of the "user/vod" route: the route's log value is the tab it opens ("-1" when
 * none is given).
 */
public class MyVodLogConverter implements BaseLogConverter {

    @Override
    public RouteLogInfo convert(@Nullable Uri uri, @Nullable RouteInfo routeMeta, @Nullable RouteLogInfo routeLogInfo, @Nullable Bundle params) {
        RouteLogInfo logInfo = routeLogInfo != null ? routeLogInfo : new RouteLogInfo();
        String tab = params != null ? params.getString("tab") : null;
        logInfo.setLogValue(tab == null || tab.isEmpty() ? "-1" : tab);
        return logInfo;
    }
}
