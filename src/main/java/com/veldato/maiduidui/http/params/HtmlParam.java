/*
 * Wraps one string, num, set once in the constructor, with no accessors.
 */
package com.veldato.maiduidui.http.params;

public class HtmlParam extends BaseParam {
    private String num;

    public HtmlParam(String num) {
        this.num = num;
    }
}
