/*
 * Pairs a list of chat message entities with an int count, both stored and returned without
 * copying or null checks.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.im.entity.ChatMsgEntity;

import java.util.List;

public class MessageHistoryModel {

    /**
     * The getter returns the same list instance that was set, so a caller's changes to it show up
     * here.
     */
    private List<ChatMsgEntity> imChartMessageList;
    private int times;

    public List<ChatMsgEntity> getImChartMessageList() {
        return this.imChartMessageList;
    }

    public int getTimes() {
        return this.times;
    }

    public void setImChartMessageList(final List<ChatMsgEntity> imChartMessageList) {
        this.imChartMessageList = imChartMessageList;
    }

    public void setTimes(final int times) {
        this.times = times;
    }

}
