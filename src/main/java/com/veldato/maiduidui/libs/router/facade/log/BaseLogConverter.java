/*
 * Builds a RouteLogInfo from a Uri, route metadata, earlier log info and a parameter Bundle. Any
 * of these may be null, so implementations must check each one.
 */
package com.veldato.maiduidui.libs.router.facade.log;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;

public interface BaseLogConverter {

    RouteLogInfo convert(@Nullable Uri uri, @Nullable RouteInfo routeMeta, @Nullable RouteLogInfo routeLogInfo, @Nullable Bundle params);

}
