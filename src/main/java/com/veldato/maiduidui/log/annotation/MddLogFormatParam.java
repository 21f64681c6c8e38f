/*
 * Runtime-retained annotation for fields, carrying an optional index and name that default to -1
 * and an empty string.
 */
package com.veldato.maiduidui.log.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MddLogFormatParam {
    int index() default -1;

    String name() default "";
}
