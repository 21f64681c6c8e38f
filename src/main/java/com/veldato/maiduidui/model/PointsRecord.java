/*
 * Mutable record of one change to a member's points, with numeric source and type codes stored as
 * plain ints and no checks in any setter.
 */
package com.veldato.maiduidui.model;

public class PointsRecord {
    private int changePoints;
    private String createTime;
    /**
     * The creation time is held twice, as text and as a long; each setter updates only its own
     * field, so callers must keep the two in step themselves.
     */
    private long createTimeLong;
    private String memberUuid;
    /**
     * sourceName is a separate field from this code, and setSource does not update it.
     */
    private int source;
    private String sourceName;
    private int type;

    public int getChangePoints() {
        return this.changePoints;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public long getCreateTimeLong() {
        return this.createTimeLong;
    }

    public String getMemberUuid() {
        return this.memberUuid;
    }

    public int getSource() {
        return this.source;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public int getType() {
        return this.type;
    }

    public void setChangePoints(int changePoints) {
        this.changePoints = changePoints;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
