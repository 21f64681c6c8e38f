// Stand-in for the Getui push SDK's feedback result (no registry serves the SDK).
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {
    private String actionId;
    private String result;
    private long timeStamp;

    public FeedbackCmdMessage(String actionId, String result, long timeStamp) {
        this.actionId = actionId;
        this.result = result;
        this.timeStamp = timeStamp;
        setAction(10006);
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
