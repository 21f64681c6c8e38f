/*
 * Holds a num/value pair of strings, with a toString for logging.
 */
package com.veldato.maiduidui.http.model;

public class GetLiveConfigResultModel {
    private String num;
    private String value;

    public String getNum() {
        return num;
    }

    public String getValue() {
        return value;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "GetLiveConfigResultModel{" +
                "num='" + num + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
