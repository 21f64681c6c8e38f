/*
 * Holds one chat or barrage message: sender info, role flags, medal and noble data, hide
 * privileges, effect data and text colors. The color helpers turn the barrageTextColors list into
 * Android color ints. They fall back to white when the list is missing or an entry does not parse.
 * getColorIntArray always returns at least two ints, so a gradient can be drawn even from a single
 * color. Null-safe accessors read the sender's uuid and nickname through memberBaseInfo.
 */
package com.veldato.maiduidui.libs.im.model.content;

import android.graphics.Color;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import java.util.List;

public class ChatMsgMsgCt extends BaseMsgCt {
    /**
     * 弹幕文字颜色
     */
    private List<String> barrageTextColors;
    /**
     * 弹幕唯一标识
     */
    private int barrageUuid;

    private ChatEffectCt chatEffect;

    /**
     * 聊天内容
     */
    private String content;

    /**
     * 内容类型
     */
    private int contentType = 0;

    /**
     * 隐身权限模型
     */
    private HidePrivilegeCt hidePrivilege;

    /**
     * 是否粉丝
     */
    private int isFans;

    /**
     * 是否房间管理员
     */
    private int isManager;

    /**
     * 是否超级管理员
     */
    private int isSuperManager;

    /**
     * 直播勋章等级
     */
    private int medalLevel;

    /**
     * 用户勋章
     */
    private MedalSubCt medalSub;

    /**
     * 用户信息
     */
    private MemberBaseInfo memberBaseInfo;

    /**
     * 贵族信息
     */
    private NobleInfoCt nobleInfo;

    /**
     * 聊天来源
     */
    private String source;
    /**
     * 弹幕文字颜色
     */
    private String textColor;

    /**
     * 用户类型
     */
    private int userType;

    /**
     * Builds a message with the given content and a member with the fixed uuid "1111" and the
     * given nickname; every other field stays at its default.
     */
    public static ChatMsgMsgCt createTest(String nikeName, String content) {
        ChatMsgMsgCt chatMsgMsgCt = new ChatMsgMsgCt();
        chatMsgMsgCt.setContent(content);
        MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
        memberBaseInfo.setMemberUuid("1111");
        memberBaseInfo.setNickName(nikeName);
        chatMsgMsgCt.setMemberBaseInfo(memberBaseInfo);
        return chatMsgMsgCt;
    }

    /**
     * Marked transient so the fallback color is kept out of serialized data.
     */
    private final transient String DEFAULT_COLOR = "#FFFFFF";

    /**
     * 直接获取弹幕的颜色
     *
     * @return 默认白色字体
     */
    public int[] getColorIntArray() {
        // Starts from white. An unreadable single color leaves this value, and in the multi-color
        // branch each entry that fails to parse is replaced by it.
        int def = Color.parseColor(DEFAULT_COLOR);
        // A null or empty list gives two whites.
        if (barrageTextColors == null || barrageTextColors.size() < 1) {
            return new int[]{def, def};
        } else if (barrageTextColors.size() < 2) {
            try {

                def = Color.parseColor(barrageTextColors.get(0));
            } catch (Exception e) {
            }
            return new int[]{def, def};
        } else {
            // Two or more colors give one int per entry, in order; for example ["#FF0000", "bad"]
            // gives {red, white}.
            int[] list = new int[barrageTextColors.size()];
            for (int i = 0; i < barrageTextColors.size(); i++) {
                try {
                    list[i] = Color.parseColor(barrageTextColors.get(i));
                } catch (Exception e) {
                    list[i] = def;
                }
            }
            return list;
        }
    }

    /**
     * Returns null instead of throwing when no member info is attached; getNikeName follows the
     * same rule.
     */
    public String getMemberUuid() {
        if (memberBaseInfo == null) {
            return null;
        }
        return memberBaseInfo.getMemberUuid();
    }

    public String getNikeName() {
        return memberBaseInfo != null ? memberBaseInfo.getNickName() : null;
    }

    /**
     * 获取开始颜色
     *
     * @return 默认白色字体
     */
    public String getStartColor() {
        //弹幕的开始颜色
        if (barrageTextColors == null || barrageTextColors.size() <= 0) {
            // A null or empty list returns the white hex string, so getStartColorInt always has
            // something to parse.
            return DEFAULT_COLOR;
        } else {
            // The first entry is returned unparsed and may be malformed; getStartColorInt guards
            // the parse.
            return barrageTextColors.get(0);
        }
    }

    public int getStartColorInt() {
        try {
            // If the first entry fails to parse, including a null entry, the exception is caught
            // and white is returned instead.
            return Color.parseColor(getStartColor());
        } catch (Exception e) {
            return Color.parseColor(DEFAULT_COLOR);
        }

    }

    /**
     * Hidden only when a privilege object exists and its chat-hide flag is exactly 1.
     */
    public boolean isHideChat() {
        if (hidePrivilege == null) {
            return false;
        }
        return hidePrivilege.getIsChatHide() == 1;
    }

    /**
     * 弹幕文字颜色
     */
    public List<String> getBarrageTextColors() {
        return barrageTextColors;
    }

    /**
     * 弹幕唯一标识
     */
    public int getBarrageUuid() {
        return barrageUuid;
    }

    /**
     * 获取弹幕特效信息
     */
    public ChatEffectCt getChatEffect() {
        return chatEffect;
    }

    /**
     * 聊天内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 内容类型
     */
    public int getContentType() {
        return contentType;
    }

    /**
     * 隐身权限模型
     */
    public HidePrivilegeCt getHidePrivilege() {
        return hidePrivilege;
    }

    /**
     * 是否粉丝
     */
    public int getIsFans() {
        return isFans;
    }

    /**
     * 是否房间管理员
     */
    public int getIsManager() {
        return isManager;
    }

    /**
     * 是否超级管理员
     */
    public int getIsSuperManager() {
        return isSuperManager;
    }

    /**
     * 直播勋章等级
     */
    public int getMedalLevel() {
        return medalLevel;
    }

    /**
     * 用户勋章
     */
    public MedalSubCt getMedalSub() {
        return medalSub;
    }

    /**
     * 用户信息
     */
    public MemberBaseInfo getMemberBaseInfo() {
        return memberBaseInfo;
    }

    /**
     * 贵族信息
     */
    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    /**
     * 聊天来源
     */
    public String getSource() {
        return source;
    }

    /**
     * 弹幕文字颜色
     */
    public String getTextColor() {
        // A single color string separate from barrageTextColors; none of the color helpers here
        // read it.
        return textColor;
    }

    /**
     * @return 用户类型
     */
    public int getUserType() {
        return userType;
    }

    /**
     * 是否是渐变色
     */
    public boolean isGradient() {
        // Gradient means two or more colors, the same case in which getColorIntArray returns one
        // int per entry; one color counts as solid.
        return barrageTextColors != null && barrageTextColors.size() > 1;
    }

    public void setBarrageTextColors(List<String> barrageTextColors) {
        this.barrageTextColors = barrageTextColors;
    }

    public void setBarrageUuid(int barrageUuid) {
        this.barrageUuid = barrageUuid;
    }

    public void setChatEffect(ChatEffectCt chatEffect) {
        this.chatEffect = chatEffect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setHidePrivilege(HidePrivilegeCt hidePrivilege) {
        this.hidePrivilege = hidePrivilege;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public void setIsSuperManager(int isSuperManager) {
        this.isSuperManager = isSuperManager;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMedalSub(MedalSubCt medalSub) {
        this.medalSub = medalSub;
    }

    public void setMemberBaseInfo(MemberBaseInfo memberBaseInfo) {
        this.memberBaseInfo = memberBaseInfo;
    }

    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
