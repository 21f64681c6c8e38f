/*
 * Request body holding one int category, fixed at construction because it has no setter.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

public class HotKeywordParam extends RemoteParam {

    private int category;

    public HotKeywordParam(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }
}
