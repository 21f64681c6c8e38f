/*
 * Anchor details: the audience fields plus one extra URL.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.model;

public interface IAnchorInfo extends IAudienceInfo {
    String getAccelerateURL();
}
