/*
 * Carries one uuid fixed at construction, with a getter and no setter.
 */
package com.veldato.maiduidui.http.params;

public class DelHistoryTopicParam {
    private String uuid;

    public DelHistoryTopicParam(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
