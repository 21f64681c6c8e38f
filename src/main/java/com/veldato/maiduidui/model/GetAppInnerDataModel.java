package com.veldato.maiduidui.model;

/**
 * A web page's request for app data (JsBridge.mddGetAppInnerData), parsed from its JSON: the keys
 * whose values the page asks for, e.g. {"keys": ["vodUuid"]}.
 */
public class GetAppInnerDataModel {
    private String[] keys;

    public String[] getKeys() {
        return keys;
    }
}
