package com.veldato.maiduidui.router.annotation;

import android.app.Activity;

import com.veldato.maiduidui.router.facade.log.BaseLogConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import routing.RouteHandler;
import routing.ActivityRouteHandler;

/**
 * 路由地址
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Route {
    /**
     * Activity Class
     */
    Class<? extends Activity> cls();

    /**
     * 日志转换类
     */
    Class<? extends BaseLogConverter> logConverter() default BaseLogConverter.class;

    /**
     * 路由地址
     */
    String path();

    /**
     * 路由Id
     */
    String routeId() default "";

    /**
     * 返回结果适配器
     */
    Class<? extends RouteHandler> callAdapter() default ActivityRouteHandler.class;
}
