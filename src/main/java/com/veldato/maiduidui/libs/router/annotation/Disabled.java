/*
 * Runtime-visible method annotation whose flag defaults to true, in parallel with RouteInfo's
 * isDisabled field.
 */
package com.veldato.maiduidui.libs.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//标注在方法上
//使用后该方法会被禁用
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Disabled {
    boolean value() default true;

}
