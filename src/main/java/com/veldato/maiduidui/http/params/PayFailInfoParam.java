/*
 * Holds one int conditionType, set to 0 in its declaration, which matches Java's default.
 */
package com.veldato.maiduidui.http.params;

public class PayFailInfoParam {
    private int conditionType = 0;

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }
}
