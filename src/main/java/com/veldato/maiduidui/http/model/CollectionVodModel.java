/*
 * Holds the result of collecting a drama. isCollection is an int flag rather than a boolean.
 */
package com.veldato.maiduidui.http.model;

/**
 * 收藏剧集的结果：isCollection 为 1 表示已收藏
 */
public class CollectionVodModel {

    private int isCollection;

    public int getIsCollection() {
        return isCollection;
    }
}
