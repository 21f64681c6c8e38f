/*
 * Carries an action code and its params as one String. Any structured payload, such as the String
 * TaskActionSubParam.toJsonString returns, must be turned into text before setParams.
 */
package com.veldato.maiduidui.http.params;

public class TaskActionParam extends BaseParam {
    private String actionCode;
    private String params;

    public String getActionCode() {
        return this.actionCode;
    }

    public String getParams() {
        return this.params;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String toString() {
        return "TaskActionParam{actionCode='" + this.actionCode + "', params=" + this.params + '}';
    }
}
