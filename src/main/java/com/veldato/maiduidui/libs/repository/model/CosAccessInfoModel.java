/*
 * Read-only holder for an access URL, its signature and a uuid. There are no setters, and every
 * getter is marked nullable, so callers must null-check each value.
 */
package com.veldato.maiduidui.libs.repository.model;

import org.jetbrains.annotations.Nullable;

public final class CosAccessInfoModel extends RepositoryModel {

    @Nullable
    private String accessUrl;

    @Nullable
    private String accessUrlSign;

    @Nullable
    private String uuid;

    @Nullable
    public final String getAccessUrl() {
        return this.accessUrl;
    }

    @Nullable
    public final String getAccessUrlSign() {
        return this.accessUrlSign;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }
}
