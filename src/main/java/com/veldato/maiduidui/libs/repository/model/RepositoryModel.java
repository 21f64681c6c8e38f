package com.veldato.maiduidui.libs.repository.model;

/**
 * 描述:领域或代表数据的基类。
 */
public abstract class RepositoryModel {
}
