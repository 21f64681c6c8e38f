/*
 * Holds a topic id and an accusation type. The constructor requires both, the setters can change
 * them later, and the class does not extend BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class TopicAccusationParam {
    private int accusationType;
    private String topicUuid;

    public TopicAccusationParam(String topicUuid, int accusationType) {
        this.topicUuid = topicUuid;
        this.accusationType = accusationType;
    }

    public int getAccusationType() {
        return this.accusationType;
    }

    public String getTopicUuid() {
        return this.topicUuid;
    }

    public void setAccusationType(int accusationType) {
        this.accusationType = accusationType;
    }

    public void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }
}
