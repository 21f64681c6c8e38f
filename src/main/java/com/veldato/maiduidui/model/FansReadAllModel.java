package com.veldato.maiduidui.model;

/**
 * 文件描述：粉丝、关注和 全部置空的 model
 */
public class FansReadAllModel {

    /**
     * No fields, so every instance is empty and interchangeable with any other.
     */
    public FansReadAllModel() {
    }
}
