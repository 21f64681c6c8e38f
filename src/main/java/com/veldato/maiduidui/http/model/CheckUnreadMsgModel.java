/*
 * Collects the unread counts of each message kind for the message centre. There are thirteen
 * read-only ints, and any count missing from the response stays at 0.
 */
package com.veldato.maiduidui.http.model;

/**
 * 各类未读消息数
 */
public class CheckUnreadMsgModel {

    /**
     * Kept apart from the per-kind counts below. Nothing here adds them up, so whether it equals
     * their total is up to the server.
     */
    private int unreadMsgCount;
    private int sysMsgCount;
    private int activityMsg;
    private int commentCount;
    private int likeCount;
    private int repostMsgCount;
    private int chatMsgCount;
    private int unfollowChatMsgCount;
    private int followChatMsgCount;
    private int voteMsgCount;
    private int subMsgCount;
    private int newFansCount;
    private int atMsgCount;

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }

    public int getActivityMsg() {
        return activityMsg;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getRepostMsgCount() {
        return repostMsgCount;
    }

    public int getChatMsgCount() {
        return chatMsgCount;
    }

    public int getUnfollowChatMsgCount() {
        return unfollowChatMsgCount;
    }

    public int getFollowChatMsgCount() {
        return followChatMsgCount;
    }

    public int getVoteMsgCount() {
        return voteMsgCount;
    }

    public int getSubMsgCount() {
        return subMsgCount;
    }

    public int getNewFansCount() {
        return newFansCount;
    }

    public int getAtMsgCount() {
        return atMsgCount;
    }
}
