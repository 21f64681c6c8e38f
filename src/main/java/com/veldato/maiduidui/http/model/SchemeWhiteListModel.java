/*
 * Holds one entry of the scheme whitelist as a single string value.
 */
package com.veldato.maiduidui.http.model;

public class SchemeWhiteListModel {

    private String value;

    public String getValue() {
        return value;
    }
}
