package com.veldato.maiduidui.model.bean;

/**
 * <br> ClassName:   Bean
 * <br> Description: bean 标识接口
 */
public interface Bean {
}
