/*
 * Describes one announcement entry. noticeType, matching the constants at the top, tells which
 * payload applies: gift info, noble info, fan level info, speak info for mute notices, or
 * activity. The anchor info, member info, hide privilege, receive time and live id are marked
 * transient. Serializers that honor that modifier skip these fields, which then keep their in-code
 * defaults until set through setters. Small helper checks turn the nullable nested objects into
 * booleans.
 */
package com.veldato.maiduidui.libs.im.model.content;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

public class AnnouncementItemCt {
    /**
     * Values for noticeType, 0 to 4. The eventType field doc covers only 0 to 2.
     */
    public static final int SEND_GIFT = 0;
    public static final int NOBLE_UPGRADE = 1;
    public static final int FANS_UPGRADE = 2;
    public static final int SPEAK_NOTICE = 3; //贵族/管理禁言公告
    public static final int ACTIVITY_NOTICE = 4; //活动公告

    /**
     * 创作者的信息
     */
    private transient MemberBaseInfo anchorInfo;


    /**
     * 事件类型：0:送礼，1：贵族升级，2：粉丝等级升级
     */
    private int eventType = 0;

    /**
     * 粉丝等级信息 eventType == 2
     */
    private FansLevelInfoCt fansInfo;

    /**
     * 礼物的信息 eventType == 0
     */
    private GiftMsgCt giftInfo;

    /**
     * 隐身权限模型
     */
    private transient HidePrivilegeCt hidePrivilege;

    /**
     * 跳转信息
     */
    private LiveJumpBodyCt jumpBody;

    /**
     * 用户基础信息
     */
    private transient MemberBaseInfo memberBaseInfo;

    /**
     * 贵族等级跟贵族等级名称
     */
    private NobleInfoCt nobleInfo;

    /**
     * 0 送礼
     * 1 贵族升级
     * 2 粉丝等级升级公告
     * 3 禁言提示及设置公告
     * 4 活动公告
     */
    private int noticeType;

    private SpeakInfoCt speakInfo;
    /**
     * A default of -1 marks receive time and live id as not yet set, because transient fields are
     * not filled from serialized data.
     */
    private transient long receiveTime = -1;
    //直播业务唯一ID
    private transient int liveUuid = -1;

    /**
     * Returns false when no hide privilege is attached. Otherwise it is true only when the
     * chat-hide flag is exactly 1, so any other value counts as not hidden.
     */
    public boolean isHideChat() {
        if (hidePrivilege == null) {
            return false;
        }
        return hidePrivilege.getIsChatHide() == 1;
    }

    /**
     * A user counts as noble when nobleInfo exists and its level is above 0. A missing nobleInfo
     * or level 0 gives false.
     */
    public boolean isNobleUser() {
        if (nobleInfo == null) {
            return false;
        }
        return nobleInfo.getNobleLevel() > 0;
    }

    /**
     * True only for speakType 0; a null speakInfo gives false.
     */
    public boolean isNobleUserSpeak() {
        return speakInfo != null && speakInfo.getSpeakType() == 0;
    }

    /**
     * Follows the same rule as isHideChat but uses the rank-hide flag.
     */
    public boolean isRankHide() {
        if (hidePrivilege == null) {
            return false;
        }
        return hidePrivilege.getIsRankHide() == 1;
    }

    public MemberBaseInfo getAnchorInfo() {
        return anchorInfo;
    }

    public int getEventType() {
        return eventType;
    }

    public FansLevelInfoCt getFansInfo() {
        return fansInfo;
    }

    public GiftMsgCt getGiftInfo() {
        return giftInfo;
    }

    public HidePrivilegeCt getHidePrivilege() {
        return hidePrivilege;
    }

    public LiveJumpBodyCt getJumpBody() {
        return jumpBody;
    }

    /**
     * The int liveUuid is widened to long here, but the setter takes an int, so stored values
     * never leave int range.
     */
    public long getLiveUuid() {
        return liveUuid;
    }

    public MemberBaseInfo getMemberBaseInfo() {
        return memberBaseInfo;
    }

    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public SpeakInfoCt getSpeakInfo() {
        return speakInfo;
    }

    public void setAnchorInfo(MemberBaseInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setFansInfo(FansLevelInfoCt fansInfo) {
        this.fansInfo = fansInfo;
    }

    public void setGiftInfo(GiftMsgCt giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setHidePrivilege(HidePrivilegeCt hidePrivilege) {
        this.hidePrivilege = hidePrivilege;
    }

    public void setJumpBody(LiveJumpBodyCt jumpBody) {
        this.jumpBody = jumpBody;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberBaseInfo(MemberBaseInfo memberBaseInfo) {
        this.memberBaseInfo = memberBaseInfo;
    }

    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSpeakInfo(SpeakInfoCt speakInfo) {
        this.speakInfo = speakInfo;
    }
}
