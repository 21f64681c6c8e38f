/*
 * Wraps one subject UUID, supplied in the constructor, with no BaseParam base.
 */
package com.veldato.maiduidui.http.params;

public class SubjectInfoParam {

    private String subjectUuid;

    public SubjectInfoParam(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }

    public String getSubjectUuid() {
        return subjectUuid;
    }

    public void setSubjectUuid(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }
}
