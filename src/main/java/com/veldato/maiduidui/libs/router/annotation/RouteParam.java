package com.veldato.maiduidui.libs.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//标注在参数上
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface RouteParam {
    //参数名
    String value();

    //为空时使用原始命名
    String alias() default "";

    //参数是否允许被传递
    boolean exported() default true;

    //是否参数可以被记录为日志使用
    boolean log() default false;
    //参数取得的值 默认后的填充规则   (单值)为single:1  (值包)packet:
    String logValue() default "single:1,packet:";
}
