/*
 * Holds the parsed response of the youth-mode password check. isCorrect is an int flag, not a
 * boolean.
 */
package com.veldato.maiduidui.http.model;

/**
 * 校验青少年模式密码的结果（isCorrect 为 1 时密码正确）
 */
public class CheckChildModelPasswordResultModel {

    private int isCorrect;

    public int getIsCorrect() {
        return isCorrect;
    }
}
