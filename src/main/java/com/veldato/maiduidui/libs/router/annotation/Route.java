/*
 * Runtime annotation for fields or methods that ties a route to an Activity class and a path. Each
 * use must give path and cls; the other elements have defaults.
 */
package com.veldato.maiduidui.libs.router.annotation;

import android.app.Activity;

import com.veldato.maiduidui.libs.router.facade.log.BaseLogConverter;

import routing.RouteHandler;
import routing.ActivityRouteHandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.METHOD})
public @interface Route {
    String routeId() default "";//路由的id

    String path() ;//路由的路径

    Class<? extends Activity> cls();//路由的class

    Class<? extends BaseLogConverter> logConverter() default BaseLogConverter.class;

    // Defaults to ActivityRouteHandler, the same class RouteMeta.callAdapter starts with.
    Class<? extends RouteHandler> callAdapter() default ActivityRouteHandler.class;
}
