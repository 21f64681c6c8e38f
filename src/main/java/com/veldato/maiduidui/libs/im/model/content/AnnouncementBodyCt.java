/*
 * Groups the data for an announcement message: anchor and member base info, hide privileges, noble
 * info and a list of announcement items. It is a plain holder with no logic. Any of these values
 * may be null if never set.
 */
package com.veldato.maiduidui.libs.im.model.content;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import java.util.List;

/**
 * 公告消息体
 */
public class AnnouncementBodyCt {

    /**
     * 创作者信息
     */
    private MemberBaseInfo anchorInfo;

    /**
     * 隐身权限模型
     */
    private HidePrivilegeCt hidePrivilege;

    /**
     * 用户基础信息
     */
    private MemberBaseInfo memberBaseInfo;

    /**
     * 贵族信息
     */
    private NobleInfoCt nobleInfo;

    /**
     * 公告列表
     */
    private List<AnnouncementItemCt> noticeList;

    public MemberBaseInfo getAnchorInfo() {
        return anchorInfo;
    }

    public HidePrivilegeCt getHidePrivilege() {
        return hidePrivilege;
    }

    public MemberBaseInfo getMemberBaseInfo() {
        return memberBaseInfo;
    }

    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    /**
     * May return null rather than an empty list, so callers should check before iterating.
     */
    public List<AnnouncementItemCt> getNoticeList() {
        return noticeList;
    }

    public void setAnchorInfo(MemberBaseInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setHidePrivilege(HidePrivilegeCt hidePrivilege) {
        this.hidePrivilege = hidePrivilege;
    }

    public void setMemberBaseInfo(MemberBaseInfo memberBaseInfo) {
        this.memberBaseInfo = memberBaseInfo;
    }

    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public void setNoticeList(List<AnnouncementItemCt> noticeList) {
        this.noticeList = noticeList;
    }
}
