package com.veldato.maiduidui.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 仅参数级别有效
 * 路由参数
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface RouteParam {
    /**
     * 别名
     */
    String alias() default "";

    /**
     * 是否导出字段
     */
    boolean exported() default true;

    /**
     * 是否打印到日志
     */
    boolean log() default false;

    /**
     * 参数日志
     */
    String logValue() default "single:1,packet:";

    /**
     * key
     */
    String value();
}
