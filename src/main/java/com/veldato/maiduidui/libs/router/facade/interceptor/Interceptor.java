/*
 * Hook that receives the current Context, the request, its Postcard and the resolved RouteInfo,
 * and returns a boolean.
 */
package com.veldato.maiduidui.libs.router.facade.interceptor;

import android.content.Context;

import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import router.navigation.Postcard;

public interface Interceptor {

    boolean intercept(Context currentCtx, NavigationRequest request, Postcard postcard, RouteInfo callback);

}
