/*
 * Describes a task award request. The three transient fields stay with the object for the caller,
 * while isLadderAll, ladderUuid and missionUuid form its serialized content.
 */
package com.veldato.maiduidui.http.params;

public class TaskAwardParam extends BaseParam {
    /**
     * Transient, as are isNormalTask and taskGroupUuid, so Java serialization and Gson's defaults
     * leave these three out; only the getters expose them.
     */
    private transient int fromModuleType;
    private int isLadderAll;
    /**
     * ladderUuid and missionUuid are boxed Long, so they can be null. The primitive taskGroupUuid
     * is 0 until set.
     */
    private Long ladderUuid;
    private transient boolean isNormalTask;
    private Long missionUuid;
    private transient long taskGroupUuid;

    public int getFromModuleType() {
        return this.fromModuleType;
    }

    public int getIsLadderAll() {
        return this.isLadderAll;
    }

    public Long getLadderUuid() {
        return this.ladderUuid;
    }

    public Long getMissionUuid() {
        return this.missionUuid;
    }

    public long getTaskGroupUuid() {
        return this.taskGroupUuid;
    }

    public boolean isNormalTask() {
        return this.isNormalTask;
    }

    public void setFromModuleType(int fromModuleType) {
        this.fromModuleType = fromModuleType;
    }

    public void setIsLadderAll(int isLadderAll) {
        this.isLadderAll = isLadderAll;
    }

    public void setLadderUuid(Long ladderUuid) {
        this.ladderUuid = ladderUuid;
    }

    public void setMissionUuid(Long missionUuid) {
        this.missionUuid = missionUuid;
    }

    public void setNormalTask(boolean isNormalTask) {
        this.isNormalTask = isNormalTask;
    }

    public void setTaskGroupUuid(long taskGroupUuid) {
        this.taskGroupUuid = taskGroupUuid;
    }
}
