/*
 * Holds a topic in its shortest form: uuid and name, read-only.
 */
package com.veldato.maiduidui.http.model;

public class SimpleTopicModel {

    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}
