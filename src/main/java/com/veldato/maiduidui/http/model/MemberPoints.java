/*
 * Carries five values with getters and setters and no logic: a string member id, three long
 * amounts and a separate int uuid.
 */
package com.veldato.maiduidui.http.model;

public class MemberPoints {

    private String memberUuid;
    /**
     * Point and the end-time value are long, so amounts past the int range fit without overflow.
     */
    private long point;
    private long pointEndTimeLong;
    private long readyExpirePoints;
    /**
     * An int, unlike the String memberUuid, so the two ids are not interchangeable.
     */
    private int uuid;

    public String getMemberUuid() {
        return memberUuid;
    }

    public long getPoint() {
        return point;
    }

    public long getPointEndTimeLong() {
        return pointEndTimeLong;
    }

    public long getReadyExpirePoints() {
        return readyExpirePoints;
    }

    public int getUuid() {
        return uuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public void setPointEndTimeLong(long pointEndTimeLong) {
        this.pointEndTimeLong = pointEndTimeLong;
    }

    public void setReadyExpirePoints(long readyExpirePoints) {
        this.readyExpirePoints = readyExpirePoints;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }
}
