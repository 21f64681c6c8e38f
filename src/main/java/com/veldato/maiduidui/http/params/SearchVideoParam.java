package com.veldato.maiduidui.http.params;

/**
 * Request body of the video search (searchVideo).
 */
public class SearchVideoParam extends BaseParam {
}
