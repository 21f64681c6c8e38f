/*
 * Holds a list of per-message-type settings, each pairing a message type and a callback type with
 * a priority level string. Four priority names are offered as static strings, and
 * CustomMessage.getPriority reads the normal one.
 */
package com.veldato.maiduidui.libs.im.model;

import java.util.List;

public class ImSettingModel {

    /**
     * Public, static and not final, so any code can reassign them, and readers see the new value
     * at their next access.
     */
    public static String PRIORITY_LEVEL_LOWEST = "Lowest";
    public static String PRIORITY_LEVEL_LOW = "Low";
    public static String PRIORITY_LEVEL_NORMAL = "Normal";
    public static String PRIORITY_LEVEL_HIGH = "High";

    private List<SettingModel> liveMessageSettingList;

    public List<SettingModel> getLiveMessageSettingList() {
        return liveMessageSettingList;
    }

    public void setLiveMessageSettingList(List<SettingModel> list) {
        this.liveMessageSettingList = list;
    }

    /**
     * An inner, non-static class, so each SettingModel can only be created through an enclosing
     * ImSettingModel instance.
     */
    public class SettingModel {

        private int callbackType;

        private int messageType;
        /**
         * Nothing here checks that this matches one of the four priority constants.
         */
        private String priorityLevel;

        public int getCallbackType() {
            return callbackType;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getPriorityLevel() {
            return priorityLevel;
        }

        public void setCallbackType(int callbackType) {
            this.callbackType = callbackType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setPriorityLevel(String priorityLevel) {
            this.priorityLevel = priorityLevel;
        }
    }
}
