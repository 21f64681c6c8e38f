/*
 * Single-method hook given the context, navigation request, postcard and resolved RouteInfo,
 * returning a boolean each call.
 */
package com.veldato.maiduidui.router.facade.interceptor;

import android.content.Context;

import com.veldato.maiduidui.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import router.navigation.Postcard;

public interface Interceptor {
    boolean intercept(Context context, NavigationRequest callback, Postcard postcard, RouteInfo routeInfo);
}
