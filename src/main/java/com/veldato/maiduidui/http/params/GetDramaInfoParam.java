package com.veldato.maiduidui.http.params;

/**
 * Request body of the drama info query (getDramaInfo).
 */
public class GetDramaInfoParam extends BaseParam {
}
