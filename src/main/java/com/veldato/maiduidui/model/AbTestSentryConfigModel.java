package com.veldato.maiduidui.model;

/**
 * The A/B test switch for error reporting: value 1 turns it on.
 */
public class AbTestSentryConfigModel {
    private int value;

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AbTestSentryConfigModel{value=" + value + "}";
    }
}
