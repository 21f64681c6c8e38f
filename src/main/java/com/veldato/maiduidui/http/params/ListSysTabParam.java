/*
 * Holds one showH5Tab flag set to 1, with no constructor arguments or accessors.
 */
package com.veldato.maiduidui.http.params;

public class ListSysTabParam {
    private int showH5Tab = 1;

}
