/*
 * Lists the two item kinds a post feed distinguishes: NOMAL and IMAGE.
 */
package com.veldato.maiduidui.view.post.adapter;

/**
 * 帖子流的item类型
 */
public enum ItemType {
    NOMAL,
    IMAGE,
}
