/*
 * Marks fields with a runtime-retained annotation that has no members, so reflection can find
 * those fields while the app runs.
 */
package com.veldato.maiduidui.common.hk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TransformHKParam {
}
