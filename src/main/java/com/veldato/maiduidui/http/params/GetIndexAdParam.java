/*
 * Request for index ads in one class, identified by a classUuid that stays null until set.
 */
package com.veldato.maiduidui.http.params;

public class GetIndexAdParam {
    private String classUuid;

    public String getClassUuid() {
        return classUuid;
    }

    public void setClassUuid(String classUuid) {
        this.classUuid = classUuid;
    }
}
