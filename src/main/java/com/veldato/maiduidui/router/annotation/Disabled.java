/*
 * Runtime-retained method annotation whose value defaults to true, so a bare @Disabled reads as
 * true.
 */
package com.veldato.maiduidui.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 仅方法级别有效
 * 是否禁用该方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Disabled {
    boolean value() default true;
}
