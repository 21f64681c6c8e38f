/*
 * Collects the fields of one task action and can render itself as JSON through toJsonString, with
 * Gson @SerializedName keys on most fields. The boxed duration and vodType can stay null, while
 * watchStatus, an int, holds 0 until set.
 */
package com.veldato.maiduidui.http.params;

import com.google.gson.annotations.SerializedName;

import app.util5.JsonUtils2;

public class TaskActionSubParam extends BaseParam {
    private String definition;
    private Long duration;
    /**
     * Gson writes this field under the snake_case key in the annotation, so renaming the Java
     * field does not change the JSON key. The same holds for each annotated field below.
     */
    @SerializedName("live_uuid")
    private String liveUuid;
    @SerializedName("member_uuid")
    private String memberUuid;
    @SerializedName("mission_uuid")
    private String missionUuid;
    @SerializedName("post_uuid")
    private String postUuid;
    @SerializedName("session_id")
    private String sessionId;
    private String tobidAdSeatUuid;

    /**
     * Here the JSON key differs from the field name: ubimaxAdSeatUuid is written as
     * adxdata_ad_seat_uuid, so searching the JSON for the field name will not find it.
     */
    @SerializedName("adxdata_ad_seat_uuid")
    private String ubimaxAdSeatUuid;

    @SerializedName("vod_type")
    private Integer vodType;

    @SerializedName("vod_uuid")
    private String vodUuid;

    @SerializedName("watch_status")
    private int watchStatus;

    public String getDefinition() {
        return this.definition;
    }

    public Long getDuration() {
        return this.duration;
    }

    public String getLiveUuid() {
        return this.liveUuid;
    }

    public String getMemberUuid() {
        return this.memberUuid;
    }

    public String getMissionUuid() {
        return this.missionUuid;
    }

    public String getPostUuid() {
        return this.postUuid;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getTobidAdSeatUuid() {
        return this.tobidAdSeatUuid;
    }

    public String getUbimaxAdSeatUuid() {
        return this.ubimaxAdSeatUuid;
    }

    public Integer getVodType() {
        return this.vodType;
    }

    public String getVodUuid() {
        return this.vodUuid;
    }

    public int getWatchStatus() {
        return this.watchStatus;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setMissionUuid(String missionUuid) {
        this.missionUuid = missionUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTobidAdSeatUuid(String tobidAdSeatUuid) {
        this.tobidAdSeatUuid = tobidAdSeatUuid;
    }

    public void setUbimaxAdSeatUuid(String ubimaxAdSeatUuid) {
        this.ubimaxAdSeatUuid = ubimaxAdSeatUuid;
    }

    public void setVodType(Integer vodType) {
        this.vodType = vodType;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public void setWatchStatus(int watchStatus) {
        this.watchStatus = watchStatus;
    }

    /**
     * Passes this whole object to JsonUtils2.toJson4 and returns its result, so the keys follow
     * the annotations above. Whether null fields appear depends on how that helper sets up its
     * serializer.
     */
    public String toJsonString() {
        return JsonUtils2.toJson4(this);
    }

    public String toString() {
        return "TaskActionSubParam{vodUuid='" + this.vodUuid + "', sessionId='" + this.sessionId + "', duration=" + this.duration + ", vodType=" + this.vodType + ", definition='" + this.definition + "', liveUuid='" + this.liveUuid + "', memberUuid='" + this.memberUuid + "', postUuid='" + this.postUuid + "', missionUuid='" + this.missionUuid + "', ubimaxAdSeatUuid='" + this.ubimaxAdSeatUuid + "', tobidAdSeatUuid='" + this.tobidAdSeatUuid + "', watchStatus='" + this.watchStatus + "'}";
    }
}
