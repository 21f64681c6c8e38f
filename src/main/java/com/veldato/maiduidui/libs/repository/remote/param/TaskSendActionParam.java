/*
 * Request parameter naming a task action by its int type, with an optional keyword; both are fixed
 * at construction and have no setters.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

/**
 * 上报完成了某个任务动作（actionType），搜索任务带上关键词
 */
public class TaskSendActionParam extends RemoteParam {

    private int actionType;
    private String keyword;

    /**
     * keyword stays null with this constructor.
     */
    public TaskSendActionParam(int actionType) {
        this.actionType = actionType;
    }

    public TaskSendActionParam(int actionType, String keyword) {
        this.actionType = actionType;
        this.keyword = keyword;
    }

    public int getActionType() {
        return actionType;
    }

    public String getKeyword() {
        return keyword;
    }
}
