package com.veldato.maiduidui.http.model;

/**
 * 文章分类。
 */
public class ArticleCategoryModel {
}
