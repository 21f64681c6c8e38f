/*
 * Carries one uuid, fixed at construction because there is no setter.
 */
package com.veldato.maiduidui.http.params;

public class MessageStateParam extends BaseParam {
    private String uuid;

    public MessageStateParam(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
