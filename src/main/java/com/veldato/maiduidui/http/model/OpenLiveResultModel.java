/*
 * Holds the result of opening a live room: stream, room, anchor, relation, permission, notice,
 * effect, link and PK data, plus ads, config, share info and rankings, filled through setters. It
 * implements ILiveInfo, so player code can read the room creator, chat room ids, current user,
 * room id and play URL from it. Three getters create an empty bean on first read, so their callers
 * never get null, while the other getters return null when unset. The play URL comes first from a
 * settable provider and then from the stored stream data.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.live.LiveAnchorInfoBean;
import com.veldato.maiduidui.http.model.live.LiveInfoBean;
import com.veldato.maiduidui.http.model.live.LiveRelationInfoBean;
import com.veldato.maiduidui.http.model.live.LiveShareInfoBean;
import com.veldato.maiduidui.http.model.live.LiveStarTopListBean;
import com.veldato.maiduidui.http.model.live.LiveStreamInfoBean;
import com.veldato.maiduidui.http.model.live.LiveTopNoticeModel;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdListModel;
import com.veldato.maiduidui.libs.im.model.content.ChatEffectCt;
import com.veldato.maiduidui.libs.im.model.content.EffectInfoCt;
import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.content.MountEffectCt;
import com.veldato.maiduidui.libs.im.model.content.NobleStatisticsCt;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.live.mdd.model.ILiveInfo;

import java.io.Serializable;
import java.util.List;

public class OpenLiveResultModel implements ILiveInfo, Serializable {
    /**
     * Single stream that getPlayURL checks before liveInfo's own URL; findDefLiveStream does not
     * read it and searches streamInfoList instead.
     */
    private LiveStreamInfoBean streamInfo;
    private LiveInfoBean liveInfo;
    private List<LiveStreamInfoBean> streamInfoList;

    private LiveAnchorInfoBean anchorInfo;
    private LiveRelationInfoBean relationInfo;
    private CheckLiveUserPermissionModel livePermission;
    private List<LiveTopNoticeModel> liveNoticeList;
    private NobleStatisticsCt nobleStatistics;
    private LinkMicMsgCt link;
    private PKInfo pkInfo;
    private EffectInfoCt enterEffectInfo;
    private HidePrivilegeCt hidePrivilege;
    private List<LiveRoomAdListModel> advertisementPositionVoList; // 广告
    private LiveConfig liveConfig;
    private LiveShareInfoBean shareInfo;
    private int userType;// 2 游客登录成功之后成为正式用户
    private List<LiveStarTopListBean> starTopList;   // 直播榜单
    /**
     * Transient, so Java serialization skips it and Gson skips it by default; on a copied or
     * parsed model it is null until setPlayURLProvider is called, and getPlayURL then uses only
     * the stored stream data.
     */
    private transient LivePlayURLProvider playURLProvider;

    public OpenLiveResultModel() {
    }

    /**
     * Returns the first entry of streamInfoList whose live id equals liveInfo's live id. Returns
     * null when liveInfo is unset, when the list is null or empty, or when nothing matches.
     */
    public LiveStreamInfoBean findDefLiveStream() {
        if (liveInfo != null && streamInfoList != null && !streamInfoList.isEmpty()) {
            for (LiveStreamInfoBean f : streamInfoList) {
                if (f.getLiveUuid() == liveInfo.getLiveUuid()) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Creates and stores an empty bean on first read, so later reads return that same instance and
     * callers need no null check. getChatEffect and getMountEffect read the field directly and do
     * not create it.
     */
    public LiveRelationInfoBean getRelationInfo() {
        if (relationInfo == null) {
            relationInfo = new LiveRelationInfoBean();
        }
        return relationInfo;
    }

    /**
     * Lazily stores an empty permission model in the same way when none was set.
     */
    public CheckLiveUserPermissionModel getLivePermission() {
        if (livePermission == null) {
            livePermission = new CheckLiveUserPermissionModel();
        }
        return livePermission;
    }

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    /**
     * Returns -1 when liveInfo is unset, whereas getLiveRoomID returns 0 in that case, so a test
     * for a missing room must use the value that matches the getter called.
     */
    public int getLiveUuid() {
        return liveInfo == null ? -1 : liveInfo.getLiveUuid();
    }

    /**
     * Lazily creates an empty anchor bean. getRoomCreatorUid checks the field itself, so it
     * returns null instead of creating one.
     */
    public LiveAnchorInfoBean getAnchorInfo() {
        if (anchorInfo == null) {
            anchorInfo = new LiveAnchorInfoBean();
        }
        return anchorInfo;
    }

    public List<LiveTopNoticeModel> getLiveNoticeList() {
        return liveNoticeList;
    }

    public NobleStatisticsCt getNobleStatistics() {
        return nobleStatistics;
    }

    public LinkMicMsgCt getLink() {
        return link;
    }

    public EffectInfoCt getEnterEffectInfo() {
        return enterEffectInfo;
    }

    @Override
    public String getRoomCreatorUid() {
        return anchorInfo != null && anchorInfo.getMemberBaseInfo() != null ? anchorInfo.getMemberBaseInfo().getMemberUuid() : null;
    }

    @Override
    public String getChatRoomID() {
        return liveInfo != null ? liveInfo.getChatroomId() : null;
    }

    @Override
    public String getBroadcastChatRoomID() {
        return liveInfo != null ? liveInfo.getOnlineGroupId() : null;
    }

    @Override
    public String getCurrentUid() {
        // Read from the global UserSession rather than from this model, so it reflects whoever is
        // logged in at call time.
        return UserSession.getUuid();
    }

    @Override
    public int getLiveRoomID() {
        return liveInfo != null ? liveInfo.getLiveUuid() : 0;
    }

    /**
     * The provider's URL is used only when it is non-empty. Otherwise a non-null streamInfo wins
     * even if its FLV URL is null or empty, and liveInfo is reached only when streamInfo is null.
     * Example: the provider returns "" and streamInfo is set, so streamInfo's pull FLV URL is
     * returned.
     */
    @Override
    public String getPlayURL() {
        if (playURLProvider != null) {
            String url = playURLProvider.getPlayURL();
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        if (streamInfo != null) {
            return streamInfo.getPullFlvUrl();
        }
        if (liveInfo != null) {
            return liveInfo.getPullFlvUrl();
        }
        return null;
    }

    public PKInfo getPkInfo() {
        return pkInfo;
    }

    public HidePrivilegeCt getHidePrivilege() {
        return hidePrivilege;
    }

    public List<LiveRoomAdListModel> getAdvertisementPositionVoList() {
        return advertisementPositionVoList;
    }

    public LiveConfig getLiveConfig() {
        return liveConfig;
    }

    /**
     * Returns null while relationInfo is unset and does not create it the way getRelationInfo
     * does.
     */
    public ChatEffectCt getChatEffect() {
        return relationInfo != null ? relationInfo.getChatEffect() : null;
    }

    public MountEffectCt getMountEffect() {
        return relationInfo != null ? relationInfo.getMountEffect() : null;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * True only when userType is exactly 2; a userType that was never set stays 0 and gives false.
     */
    public boolean isVisitorBecomeLoginUser() {
        return userType == 2;
    }

    public LiveShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public List<LiveStarTopListBean> getStarTopList() {
        return starTopList;
    }

    public LiveStreamInfoBean getStreamInfo() {
        return streamInfo;
    }

    public List<LiveStreamInfoBean> getStreamInfoList() {
        return streamInfoList;
    }

    public void setAdvertisementPositionVoList(List<LiveRoomAdListModel> advertisementPositionVoList) {
        this.advertisementPositionVoList = advertisementPositionVoList;
    }

    public void setLivePermission(CheckLiveUserPermissionModel livePermission) {
        this.livePermission = livePermission;
    }

    public void setRelationInfo(LiveRelationInfoBean relationInfo) {
        this.relationInfo = relationInfo;
    }

    public void setLiveInfo(LiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setAnchorInfo(LiveAnchorInfoBean anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setLiveNoticeList(List<LiveTopNoticeModel> liveNoticeList) {
        this.liveNoticeList = liveNoticeList;
    }

    public void setNobleStatistics(NobleStatisticsCt nobleStatistics) {
        this.nobleStatistics = nobleStatistics;
    }

    public void setLink(LinkMicMsgCt link) {
        this.link = link;
    }

    public void setEnterEffectInfo(EffectInfoCt enterEffectInfo) {
        this.enterEffectInfo = enterEffectInfo;
    }

    public void setPkInfo(PKInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

    public void setHidePrivilege(HidePrivilegeCt hidePrivilege) {
        this.hidePrivilege = hidePrivilege;
    }

    public void setLiveConfig(LiveConfig liveConfig) {
        this.liveConfig = liveConfig;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setShareInfo(LiveShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setStarTopList(List<LiveStarTopListBean> starTopList) {
        this.starTopList = starTopList;
    }

    public void setStreamInfo(LiveStreamInfoBean streamInfo) {
        this.streamInfo = streamInfo;
    }

    public void setStreamInfoList(List<LiveStreamInfoBean> streamInfoList) {
        this.streamInfoList = streamInfoList;
    }

    public void setPlayURLProvider(LivePlayURLProvider playURLProvider) {
        this.playURLProvider = playURLProvider;
    }

    /**
     * Lets the play URL be supplied from outside; a null or empty result makes getPlayURL fall
     * back to the stored stream data.
     */
    public interface LivePlayURLProvider {
        String getPlayURL();
    }
}
