/*
 * Wraps the single boolean answer of the anchor check. It is read through isResult.
 */
package com.veldato.maiduidui.http.model;

/**
 * 当前用户是否主播。
 */
public class CheckIsAnchorModel {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
