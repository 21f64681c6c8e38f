/*
 * Collects the fields of a user report in a live room, with reportRecords held as one string, and
 * offers a static helper that turns one LiveChatBean into a map of its time, nickname and content.
 * interfaceVersion starts at 1 and liveUuid at 0 unless set.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.LiveChatBean;

import java.util.HashMap;

public class LiveRoomReportUserParam {
    private int interfaceVersion = 1;
    private int liveUuid = 0;
    private String liveMemberUuid;
    private String reportMemberUuid;
    private int reportType;
    /**
     * Stored as a String; addReportRecord returns maps, and no code in this class turns those maps
     * into this string.
     */
    private String reportRecords;

    public LiveRoomReportUserParam() {

    }

    public int getInterfaceVersion() {
        return interfaceVersion;
    }

    public String getLiveMemberUuid() {
        return liveMemberUuid;
    }

    public int getLiveUuid() {
        return liveUuid;
    }


    public String getReportMemberUuid() {
        return reportMemberUuid;
    }


    public String getReportRecords() {
        return reportRecords;
    }

    public int getReportType() {
        return reportType;
    }

    public void setInterfaceVersion(int interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public void setLiveMemberUuid(String liveMemberUuid) {
        this.liveMemberUuid = liveMemberUuid;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setReportMemberUuid(String reportMemberUuid) {
        this.reportMemberUuid = reportMemberUuid;
    }

    public void setReportRecords(String reportRecords) {
        this.reportRecords = reportRecords;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    // 将 LiveChatBean 转化为要上报的Map
    public static HashMap addReportRecord(LiveChatBean logbean) {
        // Returns a raw HashMap with exactly three keys; a null logbean or a null chat message
        // throws NullPointerException, since getChatMsg() is dereferenced twice.
        HashMap map = new HashMap();
        map.put("publishTimeLong", logbean.getTime());
        map.put("nickName", logbean.getChatMsg().getNikeName());
        map.put("content", logbean.getChatMsg().getContent());
        return map;
    }
}
