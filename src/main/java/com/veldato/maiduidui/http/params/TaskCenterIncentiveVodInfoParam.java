/*
 * Wraps one mission group id, fixed at construction because the field is final and there is no
 * setter.
 */
package com.veldato.maiduidui.http.params;

public final class TaskCenterIncentiveVodInfoParam extends BaseParam {
    private final long missionGroupUuid;

    public TaskCenterIncentiveVodInfoParam(long missionGroupUuid) {
        this.missionGroupUuid = missionGroupUuid;
    }

    public final long getMissionGroupUuid() {
        return this.missionGroupUuid;
    }
}
