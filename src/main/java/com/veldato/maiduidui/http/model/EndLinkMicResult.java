/*
 * Holds the result flag of ending a link-mic session, as an int.
 */
package com.veldato.maiduidui.http.model;

/**
 * 结束连麦的结果：result 为 1 表示成功
 */
public class EndLinkMicResult {

    private int result;

    public int getResult() {
        return result;
    }
}
