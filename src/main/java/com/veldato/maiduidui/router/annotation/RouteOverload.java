/*
 * Runtime-retained method marker with a required path string; RouterService applies it to
 * taskCenter and msg.
 */
package com.veldato.maiduidui.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 仅方法级别有效
 * 复用已存在的path
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RouteOverload {
    String value();
}
