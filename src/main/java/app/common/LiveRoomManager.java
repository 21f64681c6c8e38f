/*
 * Holds the state of the live room that is currently open in one process-wide instance: the
 * server's open-live result, the chosen stream, the anchor uuid, the list of bitrate lines and a
 * few session flags. It answers null-guarded queries about that state. setLiveResult is the main
 * entry point. On the first result for a room it picks the current stream, builds the sorted line
 * list when multi-definition is on, chooses a default line and attaches the URL provider once a
 * line is set; on every call it forwards chat room, link-mic and PK data to other managers. clear
 * drops the result and resets the stream, line and session fields. Static helpers load, cache and
 * apply server config into LiveConfig, check session-tagged params and the top activity, and keep
 * a soft-referenced bitmap cache.
 */
package app.common;

import app.im.ImManager;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.controller.live.LivePKController;
import com.veldato.maiduidui.http.model.CheckLiveUserPermissionModel;
import com.veldato.maiduidui.http.model.CommonLiveConfig;
import com.veldato.maiduidui.http.model.GetLiveConfigResultModel;
import com.veldato.maiduidui.http.model.GetOtherLiveModel;
import com.veldato.maiduidui.http.model.NobleRankSubModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.live.LiveBasicInfoModel;
import com.veldato.maiduidui.http.model.live.LiveInfoBean;
import com.veldato.maiduidui.http.model.live.LiveRateItemBean;
import com.veldato.maiduidui.http.model.live.LiveStreamInfoBean;
import com.veldato.maiduidui.http.model.live.MddLiveBitrateBean;
import com.veldato.maiduidui.http.params.BaseLiveParam;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdListModel;
import com.veldato.maiduidui.libs.im.model.content.ChatEffectCt;
import com.veldato.maiduidui.libs.im.model.content.EffectInfoCt;
import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;
import com.veldato.maiduidui.libs.im.model.content.MedalSubCt;
import com.veldato.maiduidui.libs.im.model.content.MountEffectCt;
import com.veldato.maiduidui.libs.im.model.content.UserMsgCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;
import com.veldato.maiduidui.libs.repository.model.RateSettingModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.util5.SvgaImageCache;
import app.common2.JsonUtil;
import app.common.ListUtils;
import app.common2.PreferenceUtils;
import app.common2.ThreadPoolManager;

import ad.shortvideo.pendant.LiveConfig;

/**
 * 直播间数据管理类
 */
public class LiveRoomManager {
    public static final String TAG = "e3";
    /**
     * Preference key under which saveLiveConfig stores the config list as JSON and loadLiveConfig
     * reads it back at startup.
     */
    public static final String NET_CONFIG_KEY = "LIVE_NET_CONFIG";
    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object.
     */
    public static volatile LiveRoomManager instance = null;

    /**
     * Server result for the room. Null means no room is loaded, and the getters below check it
     * first and return a fallback such as null, -1, false or an empty string.
     */
    public OpenLiveResultModel openLiveResult;

    // 开播配置信息
    public LiveBasicInfoModel basicInfo;

    // 直播当前视频信息
    public LiveStreamInfoBean currentStream;
    /**
     * Taken from the server only on the first result for a room; setLiveResult uses it to decide
     * whether a default stream can be picked when the server chose none.
     */
    public List<LiveStreamInfoBean> streamList;
    /**
     * While true, isLiveBarrageEnabled and isMultiStreamEnabled both return false.
     */
    public boolean suspended = false;
    /**
     * Used only by randomLikeIcon.
     */
    public Random random = new Random();
    /**
     * Uuid of the live user. isSelfLive, canJoinFanClub and isSelfOrManager compare it with the
     * logged-in user's uuid. Set it through setLiveUserUuid so that OtherLiveManager gets the same
     * value.
     */
    public String liveUserUuid = null;

    /**
     * Static and keyed by path. The values are soft references, so the garbage collector may
     * reclaim a bitmap under memory pressure while its entry stays in the map.
     */
    public static final Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();
    public long startTime = 0;
    /**
     * Pool of six drawables from which randomLikeIcon picks one at random.
     */
    public static int[] likeIconIds = new int[]{
            R.drawable.ic_like_blue, R.drawable.ic_like_green, R.drawable.ic_like_green2,
            R.drawable.ic_like_purple, R.drawable.ic_like_red, R.drawable.ic_like_yellow
    };
    /**
     * Set to true by markReady and back to false by clear.
     */
    public boolean pendingStart = false;
    public int sessionIndex = 0;

    /**
     * 线路代码
     */
    public int lastRateType = -1;
    /**
     * Selected line, with -1 for none. It drives playUrlProvider, getRateTitle2 and
     * allRatesAboveCurrent, and it is set either by selectDefaultRate or from outside through
     * setRateType.
     */
    public int rateType = -1;
    /**
     * Set together with rateType by selectDefaultRate, and set equal to rateType by
     * validateRateSelection.
     */
    public int playRateType = -1;

    /**
     * 线路列表
     */
    public List<MddLiveBitrateBean> bitrateList = null;

    /**
     * Double-checked locking: the class lock is taken only while no instance exists yet, and the
     * inner check stops two racing threads from both creating one.
     */
    public static LiveRoomManager getInstance() {
        if (instance == null) {
            synchronized (LiveRoomManager.class) {
                if (instance == null) {
                    instance = new LiveRoomManager();
                }
            }
        }
        return instance;
    }

    public OpenLiveResultModel getLiveResult() {
        return openLiveResult;
    }

    public String getLiveUserUuid() {
        return liveUserUuid;
    }

    public LiveStreamInfoBean getCurrentStream() {
        return currentStream;
    }

    public void setLiveUserUuid(String liveUserUuid) {
        this.liveUserUuid = liveUserUuid;
        Logger.info(TAG, "setLiveUserUUID:" + liveUserUuid);
        OtherLiveManager.getInstance().setAnchorUuid(liveUserUuid);
    }

    public List<MddLiveBitrateBean> getBitrateList() {
        return bitrateList;
    }

    /**
     * Forces a rebuild from the current stream's rate list and discards the previous list;
     * rateType is left as it is.
     */
    public void refreshBitrateList() {
        buildBitrateList(true);
    }

    public int getRateType() {
        return rateType;
    }

    public int getLastRateType() {
        return lastRateType;
    }

    public void setLastRateType(int lastRateType) {
        this.lastRateType = lastRateType;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public boolean isRateTypeSelected(int rateType) {
        return this.rateType == rateType;
    }

    /**
     * Reads the stream stored on the result. On refreshes setLiveResult copies the previously
     * chosen stream onto each new result, so this keeps the user's stream rather than the server's
     * latest choice.
     */
    public LiveStreamInfoBean getStreamInfo() {
        if (openLiveResult != null) {
            return openLiveResult.getStreamInfo();
        }
        return null;
    }

    /**
     * Returns null when there is no result or list, or when ListUtils.isValidIndex rejects the
     * position.
     */
    public LiveStreamInfoBean getStreamInfoAt(int position) {
        if (openLiveResult != null && openLiveResult.getStreamInfoList() != null) {
            final List<LiveStreamInfoBean> liveStreams = openLiveResult.getStreamInfoList();
            if (ListUtils.isValidIndex(position, liveStreams)) {
                return liveStreams.get(position);
            }
        }
        return null;
    }

    public List<LiveStreamInfoBean> getStreamInfoList() {
        if (openLiveResult != null && openLiveResult.getStreamInfoList() != null) {
            final List<LiveStreamInfoBean> liveStreams = openLiveResult.getStreamInfoList();
            return liveStreams;
        }
        return null;
    }

    /**
     * Only the stream list is searched, but the method also returns false unless both
     * currentStream and the result's stream are set. A match needs equal anchor uuids per
     * TextUtils.equals.
     */
    public boolean containsAnchorUuid(String anchorUuid) {
        if (currentStream != null && openLiveResult != null && openLiveResult.getStreamInfo() != null) {
            final List<LiveStreamInfoBean> liveStreams = openLiveResult.getStreamInfoList();
            if (liveStreams != null && !liveStreams.isEmpty()) {
                LiveStreamInfoBean streamInfoBean;
                for (int i = 0; i < liveStreams.size(); i++) {
                    streamInfoBean = liveStreams.get(i);
                    if (TextUtils.equals(streamInfoBean.getAnchorUuid(), anchorUuid)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns an empty string, not null, when the result, the anchor info or the member base info
     * is missing.
     */
    public String getAnchorAvatarUrl() {
        if (openLiveResult == null) {
            return "";
        }

        if (openLiveResult.getAnchorInfo() == null) {
            return "";
        }
        if (openLiveResult.getAnchorInfo().getMemberBaseInfo() == null) {
            return "";
        }
        return openLiveResult.getAnchorInfo().getMemberBaseInfo().getHeadimgurl();
    }

    public void setLiveResult(OpenLiveResultModel openLiveResult) {
        // True only when no result is held, that is for the first result after clear. Any later
        // call is handled as a refresh of the same room.
        boolean liveChanged = this.openLiveResult == null;
        // On a refresh the stream the user already has is copied onto the new result, so a server
        // refresh does not switch what is being watched.
        if (this.openLiveResult != null && openLiveResult != null) {
            openLiveResult.setStreamInfo(this.openLiveResult.getStreamInfo());
        }

        // Only the first result supplies currentStream and streamList from the server.
        if (liveChanged && openLiveResult != null) {
            currentStream = openLiveResult.getStreamInfo();
            streamList = openLiveResult.getStreamInfoList();
        }
        // When no stream is selected, fall back to the result's default stream from the list.
        // Writing it back onto the result keeps getStreamInfo and currentStream pointing at the
        // same stream.
        if (openLiveResult != null && currentStream == null) {
            if (streamList != null && !streamList.isEmpty()) {
                currentStream = openLiveResult.findDefLiveStream();
                openLiveResult.setStreamInfo(currentStream);
            }
        }
        // Assigned only here because the refresh branch above has to read the previous result
        // first.
        this.openLiveResult = openLiveResult;
        // Runs after the assignment because findStreamByAnchorUuid reads the field. The list
        // entry's name becomes bizTitleName, which getStreamTitle prefers; for example, an entry
        // with the same anchor uuid named X makes X the title.
        if (currentStream != null) {
            final LiveStreamInfoBean streamInfoBean = findStreamByAnchorUuid(currentStream.getAnchorUuid());
            if (streamInfoBean != null) {
                currentStream.setBizTitleName(streamInfoBean.getName());
            }
        }

        // The chat room id goes to ImManager only when it is non-empty; otherwise ImManager keeps
        // whatever id it had.
        if (openLiveResult != null && openLiveResult.getLiveInfo() != null &&
                !TextUtils.isEmpty(openLiveResult.getLiveInfo().getChatroomId())) {
            ImManager.getInstance().setLiveUuid(openLiveResult.getLiveInfo().getChatroomId());
        }
        // The line list and the default line are set up only for the first result and only when
        // multi-definition is on. Refreshes keep the user's current line.
        if (liveChanged) {
            if (isMultiDefinitionSupported()) {
                buildBitrateList(true);
                selectDefaultRate();
            }
        }

        // The URL provider is attached only once a line has been chosen, since rateType -1
        // means none.
        if (rateType != -1 && openLiveResult != null) {
            openLiveResult.setPlayURLProvider(playUrlProvider);
        }
        // Runs on every call, including refreshes and a null result.
        LiveLinkMicController.getInstance().checkLastLinkMicInfo();
        // 加入正在PK的状态
        if (openLiveResult != null && openLiveResult.getPkInfo() != null) {
            // Passing PK info that is already in the result lets a viewer who joins mid-PK enter
            // the PK state straight away.
            LivePKController.getInstance().onPKInfoReceived(openLiveResult.getPkInfo());
        }
    }

    /**
     * Merges only the multi-stream switch, the button text and the stream list from a partial
     * result. It does nothing unless both results carry live info, and it leaves the selected
     * stream alone.
     */
    public void updateMultiStreamInfo(OpenLiveResultModel liveResultModel) {
        if (liveResultModel != null && liveResultModel.getLiveInfo() != null &&
                openLiveResult != null && openLiveResult.getLiveInfo() != null) {
            final LiveInfoBean liveInfoBean = liveResultModel.getLiveInfo();
            openLiveResult.getLiveInfo().setOpenMultiStream(liveInfoBean.getOpenMultiStream());
            openLiveResult.getLiveInfo().setMultiStreamButtonText(liveInfoBean.getMultiStreamButtonText());
            openLiveResult.setStreamInfoList(liveResultModel.getStreamInfoList());
        }
    }

    /**
     * Returns the first stream whose anchor uuid equals the argument per TextUtils.equals; null
     * when there is no result, the list is empty or nothing matches.
     */
    public LiveStreamInfoBean findStreamByAnchorUuid(String anchorUuid) {
        if (openLiveResult == null) {
            return null;
        }
        final List<LiveStreamInfoBean> streams = openLiveResult.getStreamInfoList();
        if (streams != null && !streams.isEmpty()) {
            LiveStreamInfoBean streamInfoBean;
            for (int i = 0; i < streams.size(); i++) {
                streamInfoBean = streams.get(i);
                if (TextUtils.equals(anchorUuid, streamInfoBean.getAnchorUuid())) {
                    return streams.get(i);
                }
            }
        }
        return null;
    }

    public void setBasicInfo(LiveBasicInfoModel model) {
        Logger.info(TAG, "初始化开播配置信息");
        basicInfo = model;
    }

    public boolean isBarrageEnabled() {
        // Only a value of exactly 1 turns barrage on; a missing result or missing anchor info
        // gives false.
        return openLiveResult != null && openLiveResult.getAnchorInfo() != null &&
                openLiveResult.getAnchorInfo().getBarrageDefaultSwitch() == 1;
    }

    /**
     * All four conditions must hold. Note that isRecordedLive is also true when no live info is
     * loaded, but the null check on openLiveResult here still returns false in that case.
     */
    public boolean isLiveBarrageEnabled() {
        if (!suspended && isRecordedLive()) {
            if (openLiveResult != null && openLiveResult.getAnchorInfo() != null
                    && openLiveResult.getAnchorInfo().getChatRegionStyle() == 1
                    && AppInfoModel.enableLiveBarrage()) {
                return true;
            }
        }
        return false;
    }

    /**
     * isLiveLoaded, isLiveActive and hasLiveResult all apply the same null check on
     * openLiveResult.
     */
    public boolean isLiveLoaded() {
        return openLiveResult != null;
    }

    public boolean isLiveActive() {
        return openLiveResult != null;
    }

    public boolean hasLiveResult() {
        return openLiveResult != null;
    }

    public boolean isPendingStart() {
        return pendingStart;
    }

    public void markReady() {
        pendingStart = true;
    }

    /**
     * Answers from LivePKController's own state, not from any field of this manager.
     */
    public boolean isPkRunning() {
        final LivePKController pkController = LivePKController.getInstance();
        return pkController.getPKInfo() != null;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSessionIndex() {
        return sessionIndex;
    }

    public int randomLikeIcon() {
        // nextInt(length) yields 0 to 5, so every icon in the pool can be chosen.
        return likeIconIds[random.nextInt(likeIconIds.length)];
    }

    /**
     * An empty uuid on either side gives false, so two unset uuids never count as the live user.
     */
    public boolean isLiveUser(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        if (TextUtils.isEmpty(liveUserUuid)) {
            return false;
        }
        return uuid.equals(liveUserUuid);
    }

    public void setSessionIndex(int index) {
        sessionIndex = index;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public boolean allRatesAboveCurrent() {
        int currentRate = getRateType();

        if (currentRate == -1) {
            return true;
        }
        final List<MddLiveBitrateBean> items = getBitrateList();
        if (items == null || items.isEmpty()) {
            return true;
        }
        MddLiveBitrateBean bitrate;
        for (int i = 0; i < items.size(); i++) {
            bitrate = items.get(i);
            if (bitrate.getRateType() < currentRate) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing when there is no result or no relation info.
     */
    public void setChatEffect2(ChatEffectCt chatEffect) {
        if (openLiveResult == null) {
            return;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return;
        }
        openLiveResult.getRelationInfo().setChatEffect(chatEffect);
    }

    public ChatEffectCt getChatEffect() {
        if (openLiveResult != null) {
            return openLiveResult.getChatEffect();
        }
        return null;
    }

    public MedalSubCt getMedalSub2() {
        if (openLiveResult == null) {
            return null;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return null;
        }
        return openLiveResult.getRelationInfo().getMedalSub();
    }

    /**
     * Returns -1 when the result or its relation info is missing.
     */
    public int getMedalLevel2() {
        if (openLiveResult == null) {
            return -1;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return -1;
        }
        return openLiveResult.getRelationInfo().getMedalLevel();
    }

    public void setMedalLevel2(int level) {
        if (openLiveResult == null) {
            return;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return;
        }
        openLiveResult.getRelationInfo().setMedalLevel(level);
    }

    public void setMedalLevelFromMsg(UserMsgCt model) {
        if (model == null || openLiveResult == null) {
            return;
        }
        openLiveResult.getRelationInfo().setMedalLevel(model.getMedalLevel());
    }

    public MountEffectCt getMountEffect() {
        if (openLiveResult != null) {
            return openLiveResult.getMountEffect();
        }
        return null;
    }

    public HidePrivilegeCt getHidePrivilege() {
        if (openLiveResult == null) {
            return null;
        }
        return openLiveResult.getHidePrivilege();
    }

    /**
     * Defaults to forbidden while no result or live info is loaded; once loaded, only
     * sendGiftForbid equal to 1 forbids sending.
     */
    public boolean isSendGiftForbidden() {
        if (openLiveResult == null) {
            return true;
        }
        if (openLiveResult.getLiveInfo() == null) {
            return true;
        }
        return openLiveResult.getLiveInfo().getSendGiftForbid() == 1;
    }

    /**
     * Returns -1 when the result or its live info is missing.
     */
    public int getLiveUuid() {
        if (openLiveResult == null) {
            return -1;
        }
        if (openLiveResult.getLiveInfo() == null) {
            return -1;
        }
        return openLiveResult.getLiveInfo().getLiveUuid();
    }

    /**
     * False when nobody is logged in, so an empty session uuid never matches.
     */
    public boolean isSelfLive() {
        final String myUuid = UserSession.getUuid();
        if (TextUtils.isEmpty(myUuid)) {
            return false;
        }
        return TextUtils.equals(liveUserUuid, myUuid);
    }

    public boolean isManager() {
        if (openLiveResult == null) {
            return false;
        }
        return openLiveResult.getLivePermission().getIsManager() == 1;
    }

    /**
     * False unless the permission model exists and its flag is exactly 1.
     */
    public boolean isSuperManager() {
        if (openLiveResult == null) {
            return false;
        }
        final CheckLiveUserPermissionModel permissionModel = openLiveResult.getLivePermission();
        if (permissionModel == null) {
            return false;
        }
        return permissionModel.getIsSuperManager() == 1;
    }

    /**
     * Read by isLiveSessionParam as the current session count.
     */
    public static int getLiveRoomFinishCount() {
        return LiveRoomActivity.finishCount;
    }

    public String getChatroomId2() {
        if (openLiveResult == null) {
            return null;
        }
        if (openLiveResult.getLiveInfo() == null) {
            return null;
        }
        return openLiveResult.getLiveInfo().getChatroomId();
    }

    /**
     * Also true when no result or no live info is loaded, not only for a live type of 1.
     */
    public boolean isRecordedLive() {
        return openLiveResult == null || openLiveResult.getLiveInfo() == null ||
                openLiveResult.getLiveInfo().getLiveType() == 1;
    }

    /**
     * The URL provider is detached first so that the old result no longer reads this manager's
     * line state. The line fields then go back to -1, meaning none.
     */
    public void clear() {
        if (openLiveResult != null) {
            openLiveResult.setPlayURLProvider(null);
        }
        openLiveResult = null;
        currentStream = null;
        suspended = false;
        liveUserUuid = null;
        startTime = 0;
        pendingStart = false;
        sessionIndex = 0;
        rateType = -1;
        playRateType = -1;
        lastRateType = -1;
        bitrateList = null;
        ImManager.getInstance().setLiveUuid(null);
        Logger.info(TAG, "clear");
    }

    /**
     * Compares the anchor uuid of the result's stream with that of currentStream; false if any of
     * the three objects is missing.
     */
    public boolean isStreamChanged() {
        if (currentStream != null && openLiveResult != null && openLiveResult.getStreamInfo() != null) {
            return !TextUtils.equals(openLiveResult.getStreamInfo().getAnchorUuid(), currentStream.getAnchorUuid());
        }
        return false;
    }

    /**
     * Resets OtherLiveManager and drops every in-memory SVGA image.
     */
    public void releaseResources() {
        OtherLiveManager.getInstance().reset();
        SvgaImageCache.clearAllMemoryCache();
    }

    /**
     * The first neighbour comes from getNextLive and the second from getPreviousLive; both are
     * told whether a room is loaded.
     */
    public GetOtherLiveModel getFirstOtherLive() {
        return OtherLiveManager.getInstance().getNextLive(isLiveLoaded());
    }

    public GetOtherLiveModel getSecondOtherLive() {
        return OtherLiveManager.getInstance().getPreviousLive(isLiveLoaded());
    }

    /**
     * Title of the line whose rateType matches the selection; an empty string when the list is
     * empty or nothing matches.
     */
    public String getRateTitle2() {
        if (bitrateList == null || bitrateList.size() == 0) {
            return "";
        }
        for (int i = 0; i < bitrateList.size(); i++) {
            final MddLiveBitrateBean item = bitrateList.get(i);
            if (item.getRateType() == rateType) {
                return item.getRateSettingModel().getRateTitle();
            }
        }
        return "";
    }

    public boolean isInFanClub() {
        if (openLiveResult == null) {
            return false;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return false;
        }

        return openLiveResult.getRelationInfo().getInfanClub() == 1;
    }

    public String getFanClubName() {
        if (openLiveResult == null) {
            return null;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return null;
        }
        if (openLiveResult.getRelationInfo().getFanClubInfo() == null) {
            return null;
        }
        return openLiveResult.getRelationInfo().getFanClubInfo().getName();
    }

    /**
     * Returns -1 when the result, the relation info or the fan club info is missing.
     */
    public int getFanClubUuid2() {
        if (openLiveResult == null) {
            return -1;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return -1;
        }
        if (openLiveResult.getRelationInfo().getFanClubInfo() == null) {
            return -1;
        }
        return openLiveResult.getRelationInfo().getFanClubInfo().getFanClubUuid();
    }

    public void setInFanClub(int inFanClub) {
        if (openLiveResult == null) {
            return;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return;
        }
        openLiveResult.getRelationInfo().setInfanClub(inFanClub);
    }

    /**
     * Keeps the last line in list order that the user may play with the current login state, so
     * the default is the last permitted entry after sorting. Example: lines A, B, C where C needs
     * login and the user is logged out gives B. If no line is permitted, both fields stay
     * unchanged.
     */
    public final void selectDefaultRate() {
        if (bitrateList == null || bitrateList.isEmpty()) {
            return;
        }

        boolean hasLogin = UserSession.isLoggedIn();
        MddLiveBitrateBean target = null;
        MddLiveBitrateBean item;
        for (int i = 0; i < bitrateList.size(); i++) {
            item = bitrateList.get(i);
            if (item.hasPlayPermission(hasLogin, false)) {
                target = item;
            }
        }

        if (target != null) {
            rateType = target.getRateType();
            playRateType = target.getRateType();
        }
    }

    /**
     * With force set, any existing list is discarded first; without it, an existing list is kept
     * as is. When there is no result, no stream or no rate entries, bitrateList stays null.
     */
    public final void buildBitrateList(boolean force) {
        if (force) {
            bitrateList = null;
        }
        if (bitrateList != null) {
            return;
        }
        if (openLiveResult == null || openLiveResult.getStreamInfo() == null) {
            return;
        }
        final LiveStreamInfoBean streamInfoBean = openLiveResult.getStreamInfo();
        final List<LiveRateItemBean> lines = streamInfoBean.getPlayInfoRateList();
        if (lines == null || lines.isEmpty()) {
            return;
        }

        // Sized to the number of raw entries; fewer may be added, because entries without a rate
        // setting or not marked as configured are skipped.
        bitrateList = new ArrayList<>(lines.size());
        LiveRateItemBean rateItemBean;
        RateSettingModel settingModel;
        MddLiveBitrateBean mddLiveBitrateBean;
        for (int i = 0; i < lines.size(); i++) {
            rateItemBean = lines.get(i);
            settingModel = streamInfoBean.findRateSetting(rateItemBean.getRateCode());
            if (settingModel != null && streamInfoBean.isConfig(rateItemBean.getRateCode())) {
                mddLiveBitrateBean = new MddLiveBitrateBean();
                mddLiveBitrateBean.setRateUrlModel(rateItemBean);
                mddLiveBitrateBean.setRateSettingModel(settingModel);
                mddLiveBitrateBean.setNeedLogin(streamInfoBean.searchNeedLoginPermission(rateItemBean.getRateCode()));
                // The VIP requirement is always set to false here; only the login requirement
                // comes from the stream.
                mddLiveBitrateBean.setNeedVip(false);
                bitrateList.add(mddLiveBitrateBean);
            }
        }
        if (!bitrateList.isEmpty()) {
            // Uses the beans' natural ordering. Because of this order, selectDefaultRate and
            // getAvailableBitrate return the last permitted entry in sorted order.
            Collections.sort(bitrateList);
        }
    }

    public NobleInfoCt getNobleInfo2() {
        if (openLiveResult == null) {
            return null;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return null;
        }
        return openLiveResult.getRelationInfo().getNobleInfo();
    }

    /**
     * Returns 0 when the result or its noble statistics are missing.
     */
    public int getNobleCount() {
        if (openLiveResult == null) {
            return 0;
        }
        if (openLiveResult.getNobleStatistics() == null) {
            return 0;
        }
        return openLiveResult.getNobleStatistics().getNobleCount();
    }

    /**
     * Builds a new NobleInfoCt from the rank model and replaces the relation's noble info. Nothing
     * changes when the model, the result or the relation info is null.
     */
    public void setNobleInfo2(NobleRankSubModel model) {
        if (model == null) {
            return;
        }
        if (openLiveResult == null) {
            return;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return;
        }
        NobleInfoCt nobleInfo = new NobleInfoCt();
        nobleInfo.setNobleLevel(model.getNobleLevel());
        nobleInfo.setNobleLevel(model.getNobleLevel());
        nobleInfo.setNobleTitle(model.getNobleTitle());
        nobleInfo.setNobleMedalUrl(model.getNobleMedalUrl());
        nobleInfo.setNobleEndTime(model.getNobleEndTime());
        openLiveResult.getRelationInfo().setNobleInfo(nobleInfo);
    }

    /**
     * A noble level above 0 counts as noble; missing info counts as not noble.
     */
    public boolean hasNoble() {
        if (openLiveResult == null) {
            return false;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return false;
        }
        final NobleInfoCt info = openLiveResult.getRelationInfo().getNobleInfo();
        return info != null && info.getNobleLevel() > 0;
    }

    public String getCoverImage2() {
        if (openLiveResult != null && openLiveResult.getLiveInfo() != null) {
            return openLiveResult.getLiveInfo().getCoverImage();
        }
        return null;
    }

    public EffectInfoCt getEnterEffect() {
        OpenLiveResultModel model = getLiveResult();
        if (model == null) {
            return null;
        }
        EffectInfoCt effectInfoModel = model.getEnterEffectInfo();
        return effectInfoModel;
    }

    public List<LiveRoomAdListModel> getAdvertisementList() {
        OpenLiveResultModel model = getLiveResult();
        if (model == null) {
            return null;
        }
        List<LiveRoomAdListModel> adList = model.getAdvertisementPositionVoList();
        return adList;
    }

    public String getAnchorUuid2() {
        if (openLiveResult != null && openLiveResult.getAnchorInfo() != null) {
            if (openLiveResult.getAnchorInfo().getMemberBaseInfo() != null) {
                return openLiveResult.getAnchorInfo().getMemberBaseInfo().getMemberUuid();
            }
        }
        return null;
    }

    public String getAnchorNickName() {
        if (openLiveResult == null) {
            return null;
        }
        if (openLiveResult.getAnchorInfo() == null) {
            return null;
        }

        return openLiveResult.getAnchorInfo().getNickName();
    }

    /**
     * Same scan as selectDefaultRate but always evaluated as logged in. Returns the last such line
     * without changing the selection, or null when the list is empty or no line is permitted.
     */
    public MddLiveBitrateBean getAvailableBitrate() {
        if (bitrateList == null || bitrateList.size() == 0) {
            return null;
        }
        MddLiveBitrateBean target = null;
        for (MddLiveBitrateBean item : bitrateList) {
            if (item.hasPlayPermission(true, false)) {
                target = item;
            }
        }
        return target;
    }

    public boolean validateRateSelection() {
        if (bitrateList == null || bitrateList.isEmpty()) {
            return false;
        }
        boolean hasLogin = UserSession.isLoggedIn();
        MddLiveBitrateBean target = null;
        MddLiveBitrateBean item;
        for (int i = 0; i < bitrateList.size(); i++) {
            item = bitrateList.get(i);
            if (rateType == item.getRateType()) {
                if (item.hasPlayPermission(hasLogin, false)) {
                    target = item;
                }
            }
        }

        if (target == null) {
            selectDefaultRate();
        }
        playRateType = rateType;
        return true;
    }

    public boolean isNormalShow() {
        if (openLiveResult == null) {
            return false;
        }
        if (openLiveResult.getLiveInfo() == null) {
            return false;
        }
        // Only a show type of 0 counts as normal; missing data gives false.
        return openLiveResult.getLiveInfo().getShowType() == 0;
    }

    /**
     * Falls back to 0 when the result or its live info is missing.
     */
    public int getShowType2() {
        if (openLiveResult == null) {
            return 0;
        }
        if (openLiveResult.getLiveInfo() == null) {
            return 0;
        }
        return openLiveResult.getLiveInfo().getShowType();
    }

    public boolean isAnchorSelf() {
        if (openLiveResult == null) {
            return false;
        }
        if (openLiveResult.getAnchorInfo() != null && openLiveResult.getAnchorInfo().getMemberBaseInfo() != null) {
            return openLiveResult.getAnchorInfo().getMemberBaseInfo().getMemberUuid().equals(UserSession.getUuid());
        }
        return false;
    }

    /**
     * Reads the result through getInstance, which is the same object as this one.
     */
    public boolean hasFanClubInfo() {
        LiveRoomManager liveRoomManager = getInstance();
        OpenLiveResultModel liveOpenModel = liveRoomManager.getLiveResult();
        return liveOpenModel != null && liveOpenModel.getRelationInfo() != null && liveOpenModel.getRelationInfo().getFanClubInfo() != null;
    }

    /**
     * To allow joining, all of these must hold: the room is not recorded, fan club info exists,
     * the viewer is not the live user, the club's show flag is not 0, and the viewer is not yet in
     * the club (infanClub equal to 0).
     */
    public boolean canJoinFanClub() {
        if (isRecordedLive()) {
            return false;
        }
        if (!hasFanClubInfo()) {
            return false;
        }

        if (TextUtils.equals(liveUserUuid, UserSession.getUuid())) {
            return false;
        }

        if (getInstance().getLiveResult().getRelationInfo().getFanClubInfo().getShow() == 0) {
            return false;
        }

        if (getInstance().getLiveResult().getRelationInfo().getInfanClub() == 0) {
            return true;
        }
        return false;
    }

    /**
     * True while no result or live info is loaded. After that it needs: not suspended,
     * isRecordedLive true, openMultiStream equal to 1, and at least two streams. Example: one
     * stream gives false.
     */
    public boolean isMultiStreamEnabled() {
        if (openLiveResult == null || openLiveResult.getLiveInfo() == null) {
            return true;
        }
        if (suspended || !isRecordedLive()) {
            return false;
        }
        final List<LiveStreamInfoBean> liveStreams = openLiveResult.getStreamInfoList();
        return openLiveResult.getLiveInfo().getOpenMultiStream() == 1 &&
                liveStreams != null && liveStreams.size() >= 2;
    }

    /**
     * The default text is used only while no data is loaded; otherwise the server's text is
     * returned even if it is empty.
     */
    public String getMultiStreamButtonText2(String defaultText) {
        if (openLiveResult == null || openLiveResult.getLiveInfo() == null) {
            return defaultText;
        }
        return openLiveResult.getLiveInfo().getMultiStreamButtonText();
    }

    public void setFollowed2(int followed) {
        if (openLiveResult == null) {
            return;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return;
        }
        openLiveResult.getRelationInfo().setFollowed(followed);
    }

    public boolean isFollowed() {
        if (openLiveResult == null) {
            return false;
        }
        if (openLiveResult.getRelationInfo() == null) {
            return false;
        }

        // Any non-zero followed value counts as followed.
        return openLiveResult.getRelationInfo().getFollowed() != 0;
    }

    public boolean isSelfOrManager() {
        if (TextUtils.equals(liveUserUuid, UserSession.getUuid())) {
            return true;
        }

        if (openLiveResult == null || openLiveResult.getLivePermission() == null) {
            return false;
        }
        CheckLiveUserPermissionModel liveUserPermissionModel = openLiveResult.getLivePermission();
        if (liveUserPermissionModel == null) {
            return false;
        }
        return liveUserPermissionModel.getIsManager() == 1;
    }

    /**
     * Uses the selected stream's anchor uuid, falls back to the room creator's uid when no stream
     * is selected, and returns null without a result.
     */
    public String getStreamAnchorUuid() {
        if (openLiveResult != null && openLiveResult.getStreamInfo() != null) {
            return openLiveResult.getStreamInfo().getAnchorUuid();
        }
        if (openLiveResult != null) {
            return openLiveResult.getRoomCreatorUid();
        }
        return null;
    }

    public String getStreamTitle() {
        if (openLiveResult == null || openLiveResult.getStreamInfo() == null) {
            return null;
        }
        // Prefers the bizTitleName that setLiveResult copies from the matching list entry, and
        // falls back to the stream's own name.
        if (!TextUtils.isEmpty(openLiveResult.getStreamInfo().getBizTitleName())) {
            return openLiveResult.getStreamInfo().getBizTitleName();
        }
        return openLiveResult.getStreamInfo().getName();
    }

    /************************ 线路相关************************/

    public OpenLiveResultModel.LivePlayURLProvider playUrlProvider = new OpenLiveResultModel.LivePlayURLProvider() {
        // Called through the provider that setLiveResult attaches to the result. It returns the
        // play URL of the first line whose rateType matches the selection, or null when nothing is
        // selected, the list is empty or no line matches.
        @Override
        public String getPlayURL() {
            String playUrl = null;
            if (bitrateList != null && !bitrateList.isEmpty() && rateType != -1) {
                for (MddLiveBitrateBean bitrateBean : bitrateList) {
                    if (bitrateBean.getRateType() == rateType) {
                        playUrl = bitrateBean.getPlayUrl();
                        break;
                    }
                }
            }
            return playUrl;
        }
    };

    public static boolean isMultiDefinitionSupported() {
        // LiveConfig.liveRoomIndex is set by applyLiveConfig from the
        // LIVE_MULTI_DEFINITION_SUPPORT entry, with 0 as the parse fallback.
        return LiveConfig.liveRoomIndex == 1;  // 1表示多线路
    }

    /**************************  静态方法  *******************************************/

    public static void loadLiveConfig() {
        // An empty cache returns at once. Parsing runs on a pool thread, and applying is posted to
        // the main thread with fromCache set, so the cached list is not written back again.
        String json = PreferenceUtils.getString(NET_CONFIG_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<GetLiveConfigResultModel> models = JsonUtil.fromJsonList(GetLiveConfigResultModel.class, json);
                if (models != null && !models.isEmpty()) {
                    ThreadPoolManager.getInstance().postToMain(() -> LiveRoomManager.applyLiveConfig(models, true));
                }
            }
        });
    }

    /**
     * Fresh lists from the server are saved on a pool thread; lists from the cache are not. Each
     * entry is matched against known keys, and a later entry with the same key overwrites an
     * earlier one. The full list, including unknown keys, then goes to CommonLiveConfig.
     */
    public static void applyLiveConfig(List<GetLiveConfigResultModel> resultModels, boolean fromCache) {
        if (resultModels == null || resultModels.isEmpty()) {
            return;
        }
        if (!fromCache) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    saveLiveConfig(resultModels);
                }
            });
        }
        for (GetLiveConfigResultModel model : resultModels) {
            if ("LIVE_CONVENTION".equals(model.getNum())) {
                LiveConfig.liveValueU = model.getValue();
            }
            if ("LIVE_ANCHOR_COURSE".equals(model.getNum())) {
                LiveConfig.anchorCenterWebUrl = model.getValue();
            }
            if ("FAN_CLUB_REMARK_URL".equals(model.getNum())) {
                LiveConfig.fansGroupIntroUrl = model.getValue();
            }
            if ("FAN_INTIMATE_REMARK_URL".equals(model.getNum())) {
                LiveConfig.intimateIntroUrl = model.getValue();
            }
            if ("LIVE_ANCHOR_WITHDRAW".equals(model.getNum())) {
                LiveConfig.liveValueY = model.getValue();
            }
            if ("LIVE_PK_INTERFACE_HIDE_TIME".equals(model.getNum())) {
                LiveConfig.liveRetryCount = ListUtils.parseInt(model.getValue());
            }
            if ("PK_TIME_ALLOW_ERROR_RANGE".equals(model.getNum())) {
                LiveConfig.retryIntervalMs = ListUtils.parseInt(model.getValue());
            }
            if ("PK_TIME_CHECK_INTERVAL".equals(model.getNum())) {
                LiveConfig.timeoutMs = ListUtils.parseInt(model.getValue());
            }
            if ("CREATE_HORIZONTAL_SCREEN_LIVE".equals(model.getNum())) {
                LiveConfig.isLiveShowing = ListUtils.parseBoolean(model.getValue());
            }
            if ("SHOW_HORIZONTAL_SCREEN_LIVE".equals(model.getNum())) {
                LiveConfig.isLiveMuted = ListUtils.parseBoolean(model.getValue());
            }
            if ("SHOW_SHARE_LIVE_SCREEN".equals(model.getNum())) {
                LiveConfig.isLiveLocked = ListUtils.parseBoolean(model.getValue());
            }
            if ("ENTER_QUEUE_TIMEOUT_SECOEND".equals(model.getNum())) {
                // Unlike the plain parseInt calls above, this one has an explicit fallback of 10.
                LiveConfig.maxRetryCount = ListUtils.parseIntOrDefault(model.getValue(), 10);
            }
            if ("BBOX_INTRODUCE_URL".equals(model.getNum())) {
                LiveConfig.liveValueT = model.getValue();
            }
            if ("LIVE_FREEZE_LOADING_TIME_THRESHOLD".equals(model.getNum())) {
                // The fallback here is 2, and getLiveFreezeThreshold also maps non-positive values
                // to 2.
                LiveConfig.shareDialogVersion = ListUtils.parseIntOrDefault(model.getValue(), 2);
            }
            if ("LIVE_CHAT_LOW_FREQUENCY_V2".equals(model.getNum())) {
                LiveConfig.liveRoomTitle = model.getValue();
            }
            if ("LIVE_CHAT_HIGH_FREQUENCY_V2".equals(model.getNum())) {
                LiveConfig.liveRoomCover = model.getValue();
            }
            if ("LIVE_CHAT_CONFIG".equals(model.getNum())) {
                LiveConfig.liveRoomUrl = model.getValue();
            }
            if ("LIVE_MULTI_DEFINITION_SUPPORT".equals(model.getNum())) {
                LiveConfig.liveRoomIndex = ListUtils.parseIntOrDefault(model.getValue(), 0);
            }
        }
        CommonLiveConfig.update(resultModels);
    }

    public static void saveLiveConfig(List<GetLiveConfigResultModel> resultModels) {
        // Overwrites the whole stored list; loadLiveConfig later reads it back with
        // JsonUtil.fromJsonList.
        PreferenceUtils.putString(NET_CONFIG_KEY, JsonUtil.toJson4(resultModels));
    }

    /**
     * Example: a stored 0 or -3 yields 2, while 5 yields 5.
     */
    public static int getLiveFreezeThreshold() {
        int time = LiveConfig.shareDialogVersion;
        if (time <= 0) {
            time = 2;
        }
        return time;
    }

    /**
     * Objects that are not BaseLiveParam are always valid, and a session of 0 is treated as
     * untagged and valid. Any other session must equal LiveRoomActivity.finishCount. Example:
     * session 3 with a finishCount of 4 gives false.
     */
    public static boolean isLiveSessionParam(Object object) {
        boolean valid = true;
        if (object instanceof BaseLiveParam) {
            final BaseLiveParam param = (BaseLiveParam) object;
            if (param.getLiveSession() != 0 && param.getLiveSession() != getLiveRoomFinishCount()) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Compares the class name of the top activity in the first task returned by
     * getRunningTasks(1). Returns false for a null context, an empty name or no tasks.
     */
    public static boolean isTopActivity(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName)) {
            return false;
        }

        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);

        if (runningTaskInfoList != null && runningTaskInfoList.size() > 0) {
            return activityName.equals(runningTaskInfoList.get(0).topActivity.getClassName());
        } else {
            return false;
        }
    }

    /**
     * Returns null both for a path that is not cached and for an entry whose bitmap has been
     * reclaimed.
     */
    public static Bitmap getCachedBitmap(String path) {
        SoftReference<Bitmap> softRef = bitmapCache.get(path);
        if (softRef != null && softRef.get() != null) {
            return softRef.get();
        }
        return null;
    }

    public static Bitmap cacheBitmap(String path, Bitmap bitmap) {
        // Any earlier entry for the same path is replaced.
        bitmapCache.put(path, new SoftReference<>(bitmap));
        return null;
    }

    /**
     * Removes every entry, whether or not its bitmap is still alive.
     */
    public static void clearBitmapCache() {
        bitmapCache.clear();
    }
}
