/*
 * Immutable holder of a mission id and a tag. The tag is transient, so Java serialization and
 * Gson's defaults omit it, and only getTag exposes it.
 */
package com.veldato.maiduidui.http.params;

public final class TaskCenterMissionProgressParam extends BaseParam {

    private final long missionUuid;

    private final transient int tag;

    public TaskCenterMissionProgressParam(long missionUuid, int tag) {
        this.missionUuid = missionUuid;
        this.tag = tag;
    }

    public final long getMissionUuid() {
        return this.missionUuid;
    }

    public final int getTag() {
        return this.tag;
    }
}
