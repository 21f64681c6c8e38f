package com.veldato.maiduidui.http.params;

/**
 * Request body of requests that carry only the common fields, e.g. the vod patch list.
 */
public class CommonParam extends BaseParam {
}
