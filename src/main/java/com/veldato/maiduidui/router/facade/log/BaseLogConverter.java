/*
 * Contract that builds a RouteLogInfo from a Uri, RouteInfo, earlier RouteLogInfo and Bundle, any
 * of which may be null.
 */
package com.veldato.maiduidui.router.facade.log;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.router.model.RouteInfo;
import com.veldato.maiduidui.router.model.RouteLogInfo;

public interface BaseLogConverter {
    RouteLogInfo convert(@Nullable Uri data, @Nullable RouteInfo info, @Nullable RouteLogInfo sourceInfo, @Nullable Bundle bundle);
}
