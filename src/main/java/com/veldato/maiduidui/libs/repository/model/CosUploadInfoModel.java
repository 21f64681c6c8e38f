/*
 * Read-only result carrying an upload URL, the matching access URL, a member uuid, a uuid and a
 * numeric type. Every field is nullable. type is a boxed Integer, so unboxing it without a check
 * throws NullPointerException when it is absent.
 */
package com.veldato.maiduidui.libs.repository.model;

import org.jetbrains.annotations.Nullable;

public final class CosUploadInfoModel extends RepositoryModel {

    @Nullable
    private String accessUrl;

    @Nullable
    private String memberUuid;

    @Nullable
    private Integer type;

    @Nullable
    private String uploadUrl;

    @Nullable
    private String uuid;

    @Nullable
    public final String getAccessUrl() {
        return this.accessUrl;
    }

    @Nullable
    public final String getMemberUuid() {
        return this.memberUuid;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    @Nullable
    public final String getUploadUrl() {
        return this.uploadUrl;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }
}
