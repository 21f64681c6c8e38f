/*
 * Builds room messages through two factory methods and works out the priority string for each
 * message. Priority is resolved in three tiers. First comes the setting list fetched from
 * ImManager and matched by message type. Next is the static local map, filled once in the static
 * block. Last is the normal-level default. The no-argument getPriority passes this message's data
 * to the static version.
 */
package com.veldato.maiduidui.libs.im.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import app.util5.Logger2;

import app.im.ImManager;

public class RoomMessage extends CustomMessage<IMMessage> {
    /**
     * Local fallback from message type to priority. Types not listed, for example 2 or 12, fall
     * through to the default.
     */
    private static HashMap<Integer, String> priorityLevel = new HashMap<>();
    private static String DEFAULT_PRIORITY;

    static {
        DEFAULT_PRIORITY = ImSettingModel.PRIORITY_LEVEL_NORMAL;
        // 消息类型 -> 本地配置的优先级
        priorityLevel.put(0, ImSettingModel.PRIORITY_LEVEL_LOW);
        priorityLevel.put(1, ImSettingModel.PRIORITY_LEVEL_NORMAL);
        priorityLevel.put(3, ImSettingModel.PRIORITY_LEVEL_NORMAL);
        priorityLevel.put(4, ImSettingModel.PRIORITY_LEVEL_LOW);
        priorityLevel.put(5, ImSettingModel.PRIORITY_LEVEL_HIGH);
        priorityLevel.put(6, ImSettingModel.PRIORITY_LEVEL_HIGH);
        priorityLevel.put(7, ImSettingModel.PRIORITY_LEVEL_LOW);
        priorityLevel.put(8, ImSettingModel.PRIORITY_LEVEL_HIGH);
        priorityLevel.put(9, ImSettingModel.PRIORITY_LEVEL_HIGH);
        priorityLevel.put(10, ImSettingModel.PRIORITY_LEVEL_NORMAL);
        priorityLevel.put(11, ImSettingModel.PRIORITY_LEVEL_NORMAL);
        priorityLevel.put(17, ImSettingModel.PRIORITY_LEVEL_HIGH);
        priorityLevel.put(20, ImSettingModel.PRIORITY_LEVEL_HIGH);
        priorityLevel.put(21, ImSettingModel.PRIORITY_LEVEL_HIGH);
    }

    /**
     * Uses type code 1000 and records the recipient; createGroupMessage uses 2000 and sets no
     * recipient.
     */
    public static RoomMessage createC2CMessage(String toUserID) {
        RoomMessage message = new RoomMessage(1000);
        message.setToUserID(toUserID);
        return message;
    }

    public static RoomMessage createGroupMessage() {
        return new RoomMessage(2000);
    }

    /**
     * 获取当前消息的优先级
     */
    @Override
    public String getPriority() {
        return getPriority(getData());
    }

    /**
     * 依据消息信息获取优先级（优先层级是先拿网络配置，如果网络配置没有就看有没有自己配置的Map，如果Map没有就使用默认优先级）
     *
     * @param model 消息数据
     */
    public static String getPriority(IMMessage model) {
        try {
            ImSettingModel imSettingModel = ImManager.getInstance().getImSetting();
            if (imSettingModel != null && imSettingModel.getLiveMessageSettingList() != null) {
                // The first matching entry with a non-empty priority wins. A match whose priority
                // is null or empty does not end the loop, so a later entry for the same type can
                // still supply the value.
                List<ImSettingModel.SettingModel> list = imSettingModel.getLiveMessageSettingList();
                //看自己在 list 里面是否有配置的值
                for (ImSettingModel.SettingModel item : list) {
                    //如果是当前消息体类型匹配，然后返回
                    if (item.getMessageType() == model.getMessageType()) {
                        //网络配置的优先级为空时，继续查找
                        if (!TextUtils.isEmpty(item.getPriorityLevel())) {
                            Logger2.log("RoomMessage priorityLevel", "网络配置获取的优先级");
                            return item.getPriorityLevel();
                        }
                    }
                }

            }

            //网络没配置，使用本地配置
            String priorityLevel1 = priorityLevel.get(model.getMessageType());
            // Example: type 5 with no usable remote entry gets the high level here, while type 2
            // gets null from the map, fails this check and ends at the default.
            if (!TextUtils.isEmpty(priorityLevel1)) {
                Logger2.log("RoomMessage priorityLevel", "本地配置的优先级");
                return priorityLevel1;
            }
        } catch (Exception e) {
            // Any exception, such as a null model reaching getMessageType, is printed and
            // swallowed, so the method still returns the default priority.
            e.printStackTrace();
        }
        //本地和网络都没有配置，就使用默认优先级
        Logger2.log("RoomMessage priorityLevel", "默认的优先级");
        return DEFAULT_PRIORITY;
    }

    public RoomMessage(int type) {
        super(type);
    }
}
