/*
 * Holds five nullable values set once in the constructor and exposed through final getters, with
 * no setters, so an instance never changes after creation.
 */
package com.veldato.maiduidui.libs.repository.model;

import org.jetbrains.annotations.Nullable;

public final class ThirdRecommendModel {
    @Nullable
    private final String itemId;
    @Nullable
    private final String requestId;
    @Nullable
    private final String transData;
    /**
     * A boxed Integer rather than int, so an absent value stays null instead of becoming 0.
     */
    @Nullable
    private final Integer resourceType;
    @Nullable
    private final String resourceUuid;

    @Nullable
    public final String getItemId() {
        return itemId;
    }

    @Nullable
    public final String getRequestId() {
        return requestId;
    }

    @Nullable
    public final String getTransData() {
        return transData;
    }

    @Nullable
    public final Integer getResourceType() {
        return resourceType;
    }

    @Nullable
    public final String getResourceUuid() {
        return resourceUuid;
    }

    /**
     * Assigns each argument directly, nulls included; there is no validation or defaulting.
     */
    public ThirdRecommendModel(@Nullable String itemId, @Nullable String requestId, @Nullable String transData, @Nullable Integer resourceType, @Nullable String resourceUuid) {
        super();
        this.itemId = itemId;
        this.requestId = requestId;
        this.transData = transData;
        this.resourceType = resourceType;
        this.resourceUuid = resourceUuid;
    }
}
