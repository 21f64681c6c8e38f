/*
 * Wraps a single string num, exposed both as a public field and through a getter.
 */
package com.veldato.maiduidui.http.params;

public class SearchAdParam {
    public String num;

    public SearchAdParam(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
