/*
 * Declares no fields of its own, so it carries only what BaseParam defines.
 */
package com.veldato.maiduidui.http.params;

public class LocationLiveGoodsFetchParam extends BaseParam {
}
