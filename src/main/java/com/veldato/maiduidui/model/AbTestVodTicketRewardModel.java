/*
 * Holds an A/B test ticket-reward configuration: an ad id string, two int ids, a mission group id
 * and SensorsData. Every id field starts at -1, the string as "-1", so an unset id reads back as
 * -1 rather than 0 or empty.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.http.model.SensorsData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AbTestVodTicketRewardModel {
    /**
     * Initialised to "-1", a string, so compare it with equals rather than as a number.
     */
    @NotNull
    private String adMddId = "-1";

    private int mddAdUUid = -1;

    /**
     * Boxed Long starting at -1L. Unlike the two int ids it can be set to null, so a caller that
     * unboxes getMissionGroupUuid() must check for null.
     */
    @Nullable
    private Long missionGroupUuid = -1L;

    private int provideUuid = -1;

    @Nullable
    private SensorsData sensorsData;

    @NotNull
    public final String getAdMddId() {
        return this.adMddId;
    }

    public final int getMddAdUUid() {
        return this.mddAdUUid;
    }

    @Nullable
    public final Long getMissionGroupUuid() {
        return this.missionGroupUuid;
    }

    public final int getProvideUuid() {
        return this.provideUuid;
    }

    @Nullable
    public final SensorsData getSensorsData() {
        return this.sensorsData;
    }

    public final void setAdMddId(@NotNull String adMddId) {
        this.adMddId = adMddId;
    }

    public final void setMddAdUUid(int mddAdUUid) {
        this.mddAdUUid = mddAdUUid;
    }

    public final void setMissionGroupUuid(@Nullable Long missionGroupUuid) {
        this.missionGroupUuid = missionGroupUuid;
    }

    public final void setProvideUuid(int provideUuid) {
        this.provideUuid = provideUuid;
    }

    public final void setSensorsData(@Nullable SensorsData sensorsData) {
        this.sensorsData = sensorsData;
    }
}
