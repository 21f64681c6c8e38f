/*
 * Marks fields with an element-less annotation kept at runtime, so code can find those fields by
 * reflection.
 */
package com.veldato.maiduidui.libs.im.annotaion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IMField {

}
