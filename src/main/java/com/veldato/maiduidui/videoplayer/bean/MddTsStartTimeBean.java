/*
 * Public mutable fields carry two start-time switches, both false by default, and a final start
 * time that defaults to 0.
 */
package com.veldato.maiduidui.videoplayer.bean;

public class MddTsStartTimeBean {
    public boolean isVodSkipBtnOn = false;
    public boolean useVodStartTime = false;
    public int finalStartTime;
}
