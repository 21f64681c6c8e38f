/*
 * Holds an action type, an int event id and a String source id, plus a sourceType that starts at 3
 * instead of 0.
 */
package com.veldato.maiduidui.http.params;

public class EventSubParam extends BaseParam {
    private int actionType;
    private int eventUuid;
    private String sourceId;
    /**
     * Initialised to 3, so getSourceType returns 3 unless setSourceType is called with another
     * value.
     */
    private int sourceType = 3;

    public int getActionType() {
        return actionType;
    }

    public int getEventUuid() {
        return eventUuid;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setEventUuid(int eventUuid) {
        this.eventUuid = eventUuid;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
