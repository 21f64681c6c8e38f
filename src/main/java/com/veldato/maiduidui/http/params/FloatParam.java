/*
 * Holds one String field, all, read through isAll and written through setAll.
 */
package com.veldato.maiduidui.http.params;

public class FloatParam {
    private String all;

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }
}
