/*
 * Records when each stage of a VOD start is reached, from start through first display. Each setter
 * stores its TimeBean, stamps the stage's event code onto it and appends it to events. As a
 * result, events keeps arrival order and lists a stage twice if it is set twice. toString reports
 * each stage as time elapsed since startTime, or -1 for a stage not set. This requires startTime
 * to be set whenever any other stage is.
 */
package com.veldato.maiduidui.player.bean;

import java.util.ArrayList;
import java.util.List;

public class VodStartPerformanceBean {

    /**
     * One stage mark: the event code assigned by the owning bean's setter, and the time recorded
     * for it.
     */
    public static class TimeBean {
        public int event;

        public long time;

        @Override
        public String toString() {
            return "TimeBean{" +
                    "event=" + event +
                    ", time=" + time +
                    '}';
        }
    }

    private TimeBean startTime;//开始
    private TimeBean avFindInputFormat;//初始化协议
    private TimeBean selectParseListStream;//初始化协议
    private TimeBean avformatOpenInput;//探测流
    private TimeBean avformatFindStreamInfo;//探测流read
    private TimeBean streamComponentOpen;//初始化编码器
    private TimeBean prepared;//具备播放的条件
    private TimeBean display2;//画面显示

    /**
     * Filled in call order by the setters; setEvents can replace it, and later setters append to
     * the replacement.
     */
    private List<TimeBean> events = new ArrayList<>();

    /**
     * The passed bean is stored and listed as the same object and its event field is overwritten,
     * so a null argument throws NullPointerException.
     */
    public void setAvFindInputFormat(TimeBean avFindInputFormat) {
        this.avFindInputFormat = avFindInputFormat;
        this.avFindInputFormat.event = FFMsgContent.FFP_MSG_FIND_INPUT_FORMAT;
        put(avFindInputFormat);
    }

    public void setAvformatFindStreamInfo(TimeBean avformatFindStreamInfo) {
        this.avformatFindStreamInfo = avformatFindStreamInfo;
        // Stages without a constant in FFMsgContent get literal codes: 407, 408 and 409 for the
        // open, probe and component stages, 200 for prepared, 402 for display, and 0 for start.
        this.avformatFindStreamInfo.event = 408;
        put(avformatFindStreamInfo);
    }

    public void setAvformatOpenInput(TimeBean avformatOpenInput) {
        this.avformatOpenInput = avformatOpenInput;
        this.avformatOpenInput.event = 407;
        put(avformatOpenInput);
    }

    public void setDisplay2(TimeBean display2) {
        this.display2 = display2;
        this.display2.event = 402;
        put(display2);
    }

    public void setPrepared(TimeBean prepared) {
        this.prepared = prepared;
        this.prepared.event = 200;
        put(prepared);
    }

    public void setSelectParseListStream(TimeBean selectParseListStream) {
        this.selectParseListStream = selectParseListStream;
        this.selectParseListStream.event = FFMsgContent.FFP_MSG_GET_HLS_INFO;
        put(selectParseListStream);
    }

    public void setStartTime(TimeBean startTime) {
        this.startTime = startTime;
        this.startTime.event = 0;
        put(startTime);
    }

    public void setStreamComponentOpen(TimeBean streamComponentOpen) {
        this.streamComponentOpen = streamComponentOpen;
        this.streamComponentOpen.event = 409;
        put(streamComponentOpen);
    }

    @Override
    public String toString() {
        return "VodStartPerformanceBean{" +
                "startTime=" + startTime +
                ", avFindInputFormat=" + getExeTime(avFindInputFormat) +
                ", selectParseListStream=" + getExeTime(selectParseListStream) +
                ", avformatOpenInput=" + getExeTime(avformatOpenInput) +
                ", avformatFindStreamInfo=" + getExeTime(avformatFindStreamInfo) +
                ", streamComponentOpen=" + getExeTime(streamComponentOpen) +
                ", prepared=" + getExeTime(prepared) +
                ", display2=" + getExeTime(display2) +
                "-> " + events+
                '}';
    }

    /**
     * Elapsed time from startTime, for example a start at 1000 and prepared at 1350 give 350; an
     * unset stage gives -1.
     */
    private long getExeTime(TimeBean event){
        if (event == null){
            return -1;
        }
        return event.time - startTime.time;
    }

    /**
     * No deduplication: setting the same stage again adds a second entry.
     */
    private void put(TimeBean event){
        events.add(event);
    }

    public TimeBean getAvFindInputFormat() {
        return avFindInputFormat;
    }

    public TimeBean getAvformatFindStreamInfo() {
        return avformatFindStreamInfo;
    }

    public TimeBean getAvformatOpenInput() {
        return avformatOpenInput;
    }

    public TimeBean getDisplay2() {
        return display2;
    }

    public List<TimeBean> getEvents() {
        return events;
    }

    public TimeBean getPrepared() {
        return prepared;
    }

    public TimeBean getSelectParseListStream() {
        return selectParseListStream;
    }

    public TimeBean getStartTime() {
        return startTime;
    }

    public TimeBean getStreamComponentOpen() {
        return streamComponentOpen;
    }

    public void setEvents(List<TimeBean> events) {
        this.events = events;
    }
}
