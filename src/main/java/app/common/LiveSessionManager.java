/*
 * Keeps the state of the one live room being watched or hosted as a process-wide singleton: the
 * server's open-live result, the stream the viewer picked, the user whose room it is, and the
 * playable bitrates with the selected rate. setLiveResult takes each server result. It carries the
 * earlier stream choice over, builds the bitrate list on the first result when multi-definition is
 * on, and installs playUrlProvider so the play URL follows currentRate; reset clears this for the
 * next room. Most other instance methods are null-guarded reads or writes into the loaded result.
 * The static side loads, saves and applies the remote live config into LiveConfig fields and keeps
 * a soft-reference bitmap cache.
 */
package app.common;

import android.app.ActivityManager;
import android.content.ComponentName;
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

import ad.shortvideo.pendant.LiveConfig;

import app.im.ImManager;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LiveSessionManager {

    public static final String logTag = "m3";
    /**
     * Shared-preference key under which saveLiveConfig stores the config list as JSON and
     * loadCachedConfig reads it back.
     */
    public static final String NET_CONFIG_KEY = "LIVE_NET_CONFIG";
    /**
     * Bitmaps are held through SoftReference, so the garbage collector may clear an entry under
     * memory pressure; readers must treat a cleared reference like a missing key, as
     * getCachedBitmap does.
     */
    public static final Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap();

    /**
     * randomLikeIcon draws from these six drawables with equal odds.
     */
    public static int[] likeIcons = new int[] {
        R.drawable.ic_like_blue,
        R.drawable.ic_like_green,
        R.drawable.ic_like_green2,
        R.drawable.ic_like_purple,
        R.drawable.ic_like_red,
        R.drawable.ic_like_yellow
    };

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile LiveSessionManager instance;
    /**
     * Set through setBlocked and cleared only by reset; shouldShowBarrage returns false while it
     * is set, and isPublisher and the three is...Blocked methods return it directly.
     */
    public boolean blocked = false;
    /**
     * Stream chosen for this room; taken from the first result, kept across refreshes by
     * setLiveResult, and compared against the result's stream in isAnchorChanged.
     */
    public LiveStreamInfoBean currentStream;
    /**
     * Captured only on the first result in setLiveResult and used there to decide whether a
     * default stream must be picked; later refreshes do not replace it.
     */
    public List<LiveStreamInfoBean> streamList;
    public OpenLiveResultModel liveResult;
    public Random random = new Random();
    public LiveBasicInfoModel basicInfo;
    public String liveUserUuid = null;
    public long startTime = 0;
    public boolean started = false;
    public int viewerState = 0;
    /**
     * The rate fields use -1 for no selection and reset puts all three back to -1; pendingRate is
     * only stored and returned here, currentRate drives the play URL, and lastRate records the
     * rate confirmed by selectDefaultRate or checkRatePermission.
     */
    public int pendingRate = -1;
    public int currentRate = -1;
    public int lastRate = -1;
    /**
     * Null until buildBitrateList runs; it can be left as an empty list when no rate passes the
     * filter there.
     */
    public List<MddLiveBitrateBean> bitrateList = null;

    /**
     * Installed on the result by setLiveResult once a rate is chosen; the URL is looked up on
     * every call, so changing currentRate through setCurrentRate switches the URL without
     * reinstalling the provider.
     */
    public OpenLiveResultModel.LivePlayURLProvider playUrlProvider = new OpenLiveResultModel.LivePlayURLProvider() {
        @Override
        public String getPlayURL() {
            if (bitrateList == null || bitrateList.isEmpty() || currentRate == -1) {
                return null;
            }
            // Returns the first bean whose rate type matches currentRate; with no match, as after
            // the list is rebuilt without that rate, the result is null.
            for (MddLiveBitrateBean bean : bitrateList) {
                if (bean.getRateType() == currentRate) {
                    return bean.getPlayUrl();
                }
            }
            return null;
        }
    };

    /**
     * Double-checked locking: the unsynchronized read keeps the common path lock-free, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static LiveSessionManager getInstance() {
        if (instance == null) {
            synchronized (LiveSessionManager.class) {
                if (instance == null) {
                    instance = new LiveSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored JSON on the calling thread, parses it on the IO executor and applies it on
     * the main thread; an empty entry, or one that parses to no items, changes nothing.
     */
    public static void loadCachedConfig() {
        final String cached = LegacySpUtil.getStringOrDefault(NET_CONFIG_KEY, "");
        if (TextUtils.isEmpty(cached)) {
            return;
        }
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<GetLiveConfigResultModel> list = JsonUtils2.fromJsonList(GetLiveConfigResultModel.class, cached);
                if (list != null && !list.isEmpty()) {
                    IoExecutor.getInstance().postToMain(
                        () -> applyConfig(list)
                    );
                }
            }

            private void applyConfig(List list) {
                // Passing fromCache as true keeps the list that was just read from being written
                // back to preferences.
                applyLiveConfig(list, true);
            }
        });
    }

    /**
     * Each entry's num is tested against every key below independently, so an unknown key is
     * ignored and, when a key appears twice, the later entry's value wins. Numeric values go
     * through NumberUtils2, some with an explicit default such as 10, 2 or 0.
     */
    public static void applyLiveConfig(List<GetLiveConfigResultModel> configList, boolean fromCache) {
        if (configList == null || configList.isEmpty()) {
            return;
        }
        // Only freshly fetched configs are persisted for the next start
        if (!fromCache) {
            // Saving runs on the IO executor so JSON encoding and the preference write stay off
            // the calling thread.
            IoExecutor.getInstance().execute(
                () -> saveLiveConfig(configList)
            );
        }
        for (GetLiveConfigResultModel config : configList) {
            if ("LIVE_CONVENTION".equals(config.getNum())) {
                LiveConfig.liveValueU = config.getValue();
            }
            if ("LIVE_ANCHOR_COURSE".equals(config.getNum())) {
                LiveConfig.anchorCenterWebUrl = config.getValue();
            }
            if ("FAN_CLUB_REMARK_URL".equals(config.getNum())) {
                LiveConfig.fansGroupIntroUrl = config.getValue();
            }
            if ("FAN_INTIMATE_REMARK_URL".equals(config.getNum())) {
                LiveConfig.intimateIntroUrl = config.getValue();
            }
            if ("LIVE_ANCHOR_WITHDRAW".equals(config.getNum())) {
                LiveConfig.liveValueY = config.getValue();
            }
            if ("LIVE_PK_INTERFACE_HIDE_TIME".equals(config.getNum())) {
                LiveConfig.liveRetryCount = NumberUtils2.parseInt(config.getValue());
            }
            if ("PK_TIME_ALLOW_ERROR_RANGE".equals(config.getNum())) {
                LiveConfig.retryIntervalMs = NumberUtils2.parseInt(config.getValue());
            }
            if ("PK_TIME_CHECK_INTERVAL".equals(config.getNum())) {
                LiveConfig.timeoutMs = NumberUtils2.parseInt(config.getValue());
            }
            if ("CREATE_HORIZONTAL_SCREEN_LIVE".equals(config.getNum())) {
                LiveConfig.isLiveShowing = NumberUtils2.parseBoolean(config.getValue());
            }
            if ("SHOW_HORIZONTAL_SCREEN_LIVE".equals(config.getNum())) {
                LiveConfig.isLiveMuted = NumberUtils2.parseBoolean(config.getValue());
            }
            if ("SHOW_SHARE_LIVE_SCREEN".equals(config.getNum())) {
                LiveConfig.isLiveLocked = NumberUtils2.parseBoolean(config.getValue());
            }
            if ("ENTER_QUEUE_TIMEOUT_SECOEND".equals(config.getNum())) {
                LiveConfig.maxRetryCount = NumberUtils2.parseIntWithFallback(config.getValue(), 10);
            }
            if ("BBOX_INTRODUCE_URL".equals(config.getNum())) {
                LiveConfig.liveValueT = config.getValue();
            }
            // getFreezeThreshold reads this field and replaces any value of zero or less with 2.
            if ("LIVE_FREEZE_LOADING_TIME_THRESHOLD".equals(config.getNum())) {
                LiveConfig.shareDialogVersion = NumberUtils2.parseIntWithFallback(config.getValue(), 2);
            }
            if ("LIVE_CHAT_LOW_FREQUENCY_V2".equals(config.getNum())) {
                LiveConfig.liveRoomTitle = config.getValue();
            }
            if ("LIVE_CHAT_HIGH_FREQUENCY_V2".equals(config.getNum())) {
                LiveConfig.liveRoomCover = config.getValue();
            }
            if ("LIVE_CHAT_CONFIG".equals(config.getNum())) {
                LiveConfig.liveRoomUrl = config.getValue();
            }
            // isMultiDefinitionSupported is true only when this parses to 1; setLiveResult then
            // builds the bitrate list on the first result.
            if ("LIVE_MULTI_DEFINITION_SUPPORT".equals(config.getNum())) {
                LiveConfig.liveRoomIndex = NumberUtils2.parseIntWithFallback(config.getValue(), 0);
            }
        }
        // The whole list, not only the keys matched above, is handed to CommonLiveConfig.
        CommonLiveConfig.update(configList);
    }

    // A live param is stale when it carries a session other than the current one
    public static boolean checkLiveParamValid(Object param) {
        // Example: with finishCount 3, a param whose session is 3 or 0 passes and one whose
        // session is 2 fails; any object that is not a BaseLiveParam, including null, passes.
        if (param instanceof BaseLiveParam) {
            BaseLiveParam base = (BaseLiveParam) param;
            return base.getLiveSession() != 0 && base.getLiveSession() != getFinishCount()
                ? false
                : true;
        }
        return true;
    }

    /**
     * Compares the class name of the top activity in the most recent task; a null context, an
     * empty class name or an empty task list gives false.
     */
    public static boolean isTopActivity(Context context, String targetClassName) {
        if (context == null || TextUtils.isEmpty(targetClassName)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) {
            ComponentName top = tasks.get(0).topActivity;
            return targetClassName.equals(top.getClassName());
        }
        return false;
    }

    /**
     * Reads the static counter kept by LiveRoomActivity; checkLiveParamValid compares param
     * sessions against it.
     */
    public static int getFinishCount() {
        return LiveRoomActivity.finishCount;
    }

    public static void saveLiveConfig(List<GetLiveConfigResultModel> configList) {
        LegacySpUtil.putString(NET_CONFIG_KEY, JsonUtils2.toJson4(configList));
    }

    /**
     * Replaces any earlier entry for the key and returns null rather than the previous bitmap.
     */
    public static Bitmap cacheBitmap(String key, Bitmap bitmap) {
        bitmapCache.put(key, new SoftReference(bitmap));
        return null;
    }

    public static Bitmap getCachedBitmap(String key) {
        SoftReference<Bitmap> ref = bitmapCache.get(key);
        // A key whose bitmap has been collected returns null just as an absent key does.
        return (ref == null || ref.get() == null) ? null : ref.get();
    }

    /**
     * Example: a configured value of 5 gives 5, while 0 or a negative value gives 2.
     */
    public static int getFreezeThreshold() {
        return LiveConfig.shareDialogVersion <= 0 ? 2 : LiveConfig.shareDialogVersion;
    }

    public static void clearBitmapCache() {
        bitmapCache.clear();
    }

    public static boolean isMultiDefinitionSupported() {
        return LiveConfig.liveRoomIndex == 1;
    }

    public HidePrivilegeCt getHidePrivilege() {
        return liveResult == null ? null : liveResult.getHidePrivilege();
    }

    public OpenLiveResultModel getLiveResult() {
        return liveResult;
    }

    public String getLiveUserUuid() {
        return liveUserUuid;
    }

    public LiveStreamInfoBean getCurrentStream() {
        return currentStream;
    }

    /**
     * Rebuilds bitrateList from the current stream but leaves currentRate unchanged; nothing here
     * checks it against the new list.
     */
    public void refreshBitrates() {
        buildBitrateList(true);
    }

    /**
     * Both neighbour lookups pass OtherLiveManager whether a result is loaded; this one asks for
     * the next room and getOtherLiveRoom for the previous one.
     */
    public GetOtherLiveModel getOtherLive() {
        return OtherLiveManager.getInstance().getNextLive(isLiveActive());
    }

    public void setViewerState(int state) {
        viewerState = state;
    }

    public int getViewerState() {
        return viewerState;
    }

    public void setBlocked(boolean isBlocked) {
        blocked = isBlocked;
    }

    public GetOtherLiveModel getOtherLiveRoom() {
        return OtherLiveManager.getInstance().getPreviousLive(isLiveActive());
    }

    public void setPendingRate(int rate) {
        pendingRate = rate;
    }

    /**
     * nextInt(6) gives an index from 0 to 5, so every icon can be chosen.
     */
    public int randomLikeIcon() {
        int index = random.nextInt(likeIcons.length);
        return likeIcons[index];
    }

    public long getStartTime() {
        return startTime;
    }

    public int getCurrentRateType() {
        return currentRate;
    }

    public int getPendingRate() {
        return pendingRate;
    }

    public void markStarted() {
        started = true;
    }

    public void setCurrentRate(int rate) {
        currentRate = rate;
    }

    public boolean hasLiveResult() {
        return liveResult != null;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean hasActiveLive() {
        return liveResult != null;
    }

    /**
     * Treated as forbidden while no result or live info is loaded, not only when the server flag
     * is 1.
     */
    public boolean isSendGiftForbidden() {
        return liveResult == null
            || liveResult.getLiveInfo() == null
            || liveResult.getLiveInfo().getSendGiftForbid() == 1;
    }

    /**
     * -1 stands for no result or no live info; getLiveId, getLiveUuid and getCurrentLiveUuid all
     * return this value.
     */
    public int getLiveUuid3() {
        if (liveResult == null) return -1;
        if (liveResult.getLiveInfo() == null) return -1;
        return liveResult.getLiveInfo().getLiveUuid();
    }

    /**
     * Shown only when all hold: isReplay returns false, a fan club exists, the room is not the
     * user's own, the club's show flag is not 0, and the user is not in the club (infanClub 0).
     */
    public boolean shouldShowFanClubRemark() {
        if (isReplay()) {
            return false;
        }
        if (!hasFanClub()) {
            return false;
        }
        if (TextUtils.equals(liveUserUuid, UserSession.getUuid())) {
            return false;
        }
        // hasFanClub has already checked this same chain through getInstance(), so the relation
        // and fan club info are present here.
        if (getInstance().getLiveResult().getRelationInfo().getFanClubInfo().getShow() == 0) {
            return false;
        }
        return getInstance().getLiveResult().getRelationInfo().getInfanClub() == 0;
    }

    public boolean isLiveActive() {
        return liveResult != null;
    }

    /**
     * Both the result and its permission model must be present; otherwise the answer is false.
     */
    public boolean isSuperManager() {
        if (liveResult == null) return false;
        CheckLiveUserPermissionModel perm = liveResult.getLivePermission();
        if (perm == null) return false;
        return perm.getIsSuperManager() == 1;
    }

    public String getAnchorNickName() {
        if (liveResult == null) return null;
        if (liveResult.getAnchorInfo() == null) return null;
        return liveResult.getAnchorInfo().getNickName();
    }

    public void setChatEffect2(ChatEffectCt effect) {
        if (liveResult == null) return;
        if (liveResult.getRelationInfo() == null) return;
        liveResult.getRelationInfo().setChatEffect(effect);
    }

    public MedalSubCt getMedalSub2() {
        if (liveResult == null) return null;
        if (liveResult.getRelationInfo() == null) return null;
        return liveResult.getRelationInfo().getMedalSub();
    }

    public MountEffectCt getMountEffect() {
        if (liveResult != null) {
            return liveResult.getMountEffect();
        } else {
            return null;
        }
    }

    /**
     * Walks the whole list and keeps the last bean the user may play at the current login state,
     * so the pick depends on the order Collections.sort gave the list in buildBitrateList. When
     * none qualifies, currentRate and lastRate stay as they were.
     */
    public final void selectDefaultRate() {
        if (bitrateList == null || bitrateList.isEmpty()) return;
        boolean isLoggedIn = UserSession.isLoggedIn();
        MddLiveBitrateBean selected = null;
        for (MddLiveBitrateBean bean : bitrateList) {
            if (bean.hasPlayPermission(isLoggedIn, false)) {
                selected = bean;
            }
        }
        if (selected != null) {
            currentRate = selected.getRateType();
            lastRate = selected.getRateType();
        }
    }

    /**
     * Whenever live info is loaded its text is returned, even if null or empty; defaultText is
     * used only without live info.
     */
    public String getMultiStreamButtonText2(String defaultText) {
        if (liveResult != null && liveResult.getLiveInfo() != null) {
            defaultText = liveResult.getLiveInfo().getMultiStreamButtonText();
        }
        return defaultText;
    }

    /**
     * Keeps currentRate when a bean of that type is playable, otherwise falls back to
     * selectDefaultRate; either way lastRate then takes currentRate and the result is true. Only a
     * null or empty list gives false. Example: types 1, 2, 3 in that order, currentRate 3,
     * hasPlayPermission false only for 3: no match, selectDefaultRate picks 2 as the last playable
     * bean, and lastRate becomes 2.
     */
    public boolean checkRatePermission() {
        if (bitrateList == null || bitrateList.isEmpty()) {
            return false;
        }
        boolean isLoggedIn = UserSession.isLoggedIn();
        MddLiveBitrateBean matched = null;
        for (MddLiveBitrateBean bean : bitrateList) {
            if (currentRate == bean.getRateType() && bean.hasPlayPermission(isLoggedIn, false)) {
                matched = bean;
            }
        }
        if (matched == null) {
            selectDefaultRate();
        }
        lastRate = currentRate;
        return true;
    }

    public LiveStreamInfoBean getStreamInfoAt(int index) {
        if (liveResult == null) return null;
        if (liveResult.getStreamInfoList() == null) return null;
        // An index out of range returns null instead of throwing.
        if (!NumberUtils2.isValidIndex(index, liveResult.getStreamInfoList())) return null;
        return liveResult.getStreamInfoList().get(index);
    }

    public void setMedalLevel2(int level) {
        if (liveResult == null) return;
        if (liveResult.getRelationInfo() == null) return;
        liveResult.getRelationInfo().setMedalLevel(level);
    }

    /**
     * Returns the first stream in the result's list whose anchor uuid equals the argument; under
     * TextUtils.equals two null uuids count as equal.
     */
    public LiveStreamInfoBean findStreamByAnchor(String anchorUuid) {
        if (liveResult == null) return null;
        List<LiveStreamInfoBean> list = liveResult.getStreamInfoList();
        if (list == null || list.isEmpty()) return null;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(anchorUuid, list.get(i).getAnchorUuid())) {
                return list.get(i);
            }
        }
        return null;
    }

    public void setInfanClub2(int value) {
        if (liveResult == null) return;
        if (liveResult.getRelationInfo() == null) return;
        liveResult.getRelationInfo().setInfanClub(value);
    }

    public List<LiveStreamInfoBean> getStreamInfoList() {
        if (liveResult == null) return null;
        if (liveResult.getStreamInfoList() == null) return null;
        return liveResult.getStreamInfoList();
    }

    public void setBasicInfo(LiveBasicInfoModel info) {
        DebugLog2.printToConsole(logTag, "初始化开播配置信息");
        basicInfo = info;
    }

    public void setLiveResult(OpenLiveResultModel newResult) {
        // Captured before liveResult is replaced: a null current result marks the first result for
        // this room, the only case that takes currentStream and streamList from the new result and
        // builds the bitrate list.
        boolean isFirstFetch = liveResult == null;
        // Keep the stream chosen earlier when the result is refreshed
        if (liveResult != null && newResult != null) {
            newResult.setStreamInfo(liveResult.getStreamInfo());
        }
        if (isFirstFetch && newResult != null) {
            currentStream = newResult.getStreamInfo();
            streamList = newResult.getStreamInfoList();
        }
        // Picks the result's default stream when none was chosen yet but the captured list has
        // entries, and writes it back so getStreamInfo returns the same stream.
        if (newResult != null && currentStream == null && streamList != null && !streamList.isEmpty()) {
            currentStream = newResult.findDefLiveStream();
            newResult.setStreamInfo(currentStream);
        }
        liveResult = newResult;
        if (currentStream != null) {
            // The lookup runs after liveResult is replaced, so the title comes from the new stream
            // list; getStreamTitle prefers this biz title over the stream name.
            LiveStreamInfoBean matched = findStreamByAnchor(currentStream.getAnchorUuid());
            if (matched != null) {
                currentStream.setBizTitleName(matched.getName());
            }
        }
        if (newResult != null) {
            if (newResult.getLiveInfo() != null && !TextUtils.isEmpty(newResult.getLiveInfo().getChatroomId())) {
                // An empty chatroom id leaves the IM manager's earlier value in place.
                ImManager.getInstance().setLiveUuid(newResult.getLiveInfo().getChatroomId());
            }
        }
        // Bitrates are built only on the first result; refreshes keep the existing list and rate.
        if (isFirstFetch && isMultiDefinitionSupported()) {
            buildBitrateList(true);
            selectDefaultRate();
        }
        // With no rate selected, as when multi-definition is off, no provider is installed on the
        // new result.
        if (currentRate != -1 && newResult != null) {
            newResult.setPlayURLProvider(playUrlProvider);
        }
        // Runs on every call, including when newResult is null; PK info is forwarded only when the
        // result carries it.
        LiveLinkMicController.getInstance().checkLastLinkMicInfo();
        if (newResult != null && newResult.getPkInfo() != null) {
            LivePKController.getInstance().onPKInfoReceived(newResult.getPkInfo());
        }
    }

    public NobleInfoCt getNobleInfo2() {
        if (liveResult == null) return null;
        if (liveResult.getRelationInfo() == null) return null;
        return liveResult.getRelationInfo().getNobleInfo();
    }

    /**
     * The uuid is passed on to OtherLiveManager as its anchor uuid as well.
     */
    public void setLiveUserUuid(String uuid) {
        liveUserUuid = uuid;
        DebugLog2.printToConsole(logTag, "setLiveUserUUID:" + uuid);
        OtherLiveManager.getInstance().setAnchorUuid(uuid);
    }

    public int getNobleCount() {
        if (liveResult == null) return 0;
        if (liveResult.getNobleStatistics() == null) return 0;
        return liveResult.getNobleStatistics().getNobleCount();
    }

    public int getShowType2() {
        if (liveResult == null) return 0;
        if (liveResult.getLiveInfo() == null) return 0;
        return liveResult.getLiveInfo().getShowType();
    }

    /**
     * Copies only the multi-stream flag, its button text and the stream list into the loaded
     * result; every other field, including the chosen stream, is kept. A null anywhere in newData,
     * its live info, the result or its live info skips the update.
     */
    public void updateMultiStreamInfo(OpenLiveResultModel newData) {
        if (newData == null) return;
        if (newData.getLiveInfo() == null) return;
        if (liveResult == null) return;
        if (liveResult.getLiveInfo() == null) return;
        LiveInfoBean newInfo = newData.getLiveInfo();
        liveResult.getLiveInfo().setOpenMultiStream(newInfo.getOpenMultiStream());
        liveResult.getLiveInfo().setMultiStreamButtonText(newInfo.getMultiStreamButtonText());
        liveResult.setStreamInfoList(newData.getStreamInfoList());
    }

    /**
     * Replaces the noble info with a fresh object built from the rank model's level, title, medal
     * URL and end time.
     */
    public void setNobleInfo2(NobleRankSubModel noble) {
        if (noble == null) return;
        if (liveResult == null) return;
        if (liveResult.getRelationInfo() == null) return;
        NobleInfoCt info = new NobleInfoCt();
        info.setNobleLevel(noble.getNobleLevel());
        info.setNobleLevel(noble.getNobleLevel());
        info.setNobleTitle(noble.getNobleTitle());
        info.setNobleMedalUrl(noble.getNobleMedalUrl());
        info.setNobleEndTime(noble.getNobleEndTime());
        liveResult.getRelationInfo().setNobleInfo(info);
    }

    public LiveStreamInfoBean getStreamInfo() {
        if (liveResult != null) {
            return liveResult.getStreamInfo();
        } else {
            return null;
        }
    }

    /**
     * Prefers the biz title written by setLiveResult and falls back to the stream's own name when
     * that is empty.
     */
    public String getStreamTitle() {
        if (liveResult == null) return null;
        if (liveResult.getStreamInfo() == null) return null;
        if (!TextUtils.isEmpty(liveResult.getStreamInfo().getBizTitleName())) {
            return liveResult.getStreamInfo().getBizTitleName();
        }
        return liveResult.getStreamInfo().getName();
    }

    /**
     * Falls back to the room creator uid when a result is loaded without a stream.
     */
    public String getAnchorUuid2() {
        if (liveResult != null && liveResult.getStreamInfo() != null) {
            return liveResult.getStreamInfo().getAnchorUuid();
        }
        if (liveResult != null) {
            return liveResult.getRoomCreatorUid();
        }
        return null;
    }

    public boolean hasFanClub() {
        OpenLiveResultModel result = LiveSessionManager.getInstance().getLiveResult();
        if (result == null) return false;
        if (result.getRelationInfo() == null) return false;
        return result.getRelationInfo().getFanClubInfo() != null;
    }

    /**
     * Needs a chosen stream and a result stream before scanning; without either it answers false
     * even if the list holds the anchor.
     */
    public boolean containsAnchor(String anchorUuid) {
        if (currentStream == null) return false;
        if (liveResult == null) return false;
        if (liveResult.getStreamInfo() == null) return false;
        List<LiveStreamInfoBean> list = liveResult.getStreamInfoList();
        if (list == null || list.isEmpty()) return false;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getAnchorUuid(), anchorUuid)) {
                return true;
            }
        }
        return false;
    }

    public void setFollowed2(int followed) {
        if (liveResult == null) return;
        if (liveResult.getRelationInfo() == null) return;
        liveResult.getRelationInfo().setFollowed(followed);
    }

    /**
     * The room's own user counts as a manager before the permission model is consulted; otherwise
     * the permission flag must be 1.
     */
    public boolean isManager() {
        if (TextUtils.equals(liveUserUuid, UserSession.getUuid())) {
            return true;
        } else {
            if (liveResult == null || liveResult.getLivePermission() == null) {
                return false;
            }
            CheckLiveUserPermissionModel perm = liveResult.getLivePermission();
            if (perm == null) return false;
            return perm.getIsManager() == 1;
        }
    }

    /**
     * With force false an existing list, even an empty one, is kept as is; force true discards it
     * first. Only rates that have a rate setting and pass isConfig are added, each with its login
     * requirement from the stream and needVip false, and the list is then sorted by the beans'
     * natural order.
     */
    public final void buildBitrateList(boolean force) {
        if (force) {
            bitrateList = null;
        }
        if (bitrateList != null) return;
        if (liveResult == null || liveResult.getStreamInfo() == null) return;

        LiveStreamInfoBean stream = liveResult.getStreamInfo();
        List<LiveRateItemBean> rates = stream.getPlayInfoRateList();
        if (rates == null || rates.isEmpty()) return;

        // The list is assigned before it is filled, so if every rate is filtered out bitrateList
        // stays an empty non-null list and later non-forced calls return early.
        bitrateList = new ArrayList(rates.size());
        for (LiveRateItemBean item : rates) {
            RateSettingModel setting = stream.findRateSetting(item.getRateCode());
            if (setting != null && stream.isConfig(item.getRateCode())) {
                MddLiveBitrateBean bean = new MddLiveBitrateBean();
                bean.setRateUrlModel(item);
                bean.setRateSettingModel(setting);
                bean.setNeedLogin(stream.searchNeedLoginPermission(item.getRateCode()));
                bean.setNeedVip(false);
                bitrateList.add(bean);
            }
        }
        if (!bitrateList.isEmpty()) {
            Collections.sort(bitrateList);
        }
    }

    /**
     * Counts as replay when nothing is loaded, as well as when the live type is 1.
     */
    public boolean isReplay() {
        return liveResult == null
            || liveResult.getLiveInfo() == null
            || liveResult.getLiveInfo().getLiveType() == 1;
    }

    /**
     * The provider is detached first so the old result, if still held elsewhere, no longer
     * resolves URLs from this manager's rate. streamList and basicInfo are left set, but the next
     * setLiveResult sees a null result and takes the first-result path, which reassigns
     * streamList.
     */
    public void reset() {
        if (liveResult != null) {
            liveResult.setPlayURLProvider(null);
        }
        liveResult = null;
        currentStream = null;
        blocked = false;
        liveUserUuid = null;
        startTime = 0;
        started = false;
        viewerState = 0;
        currentRate = -1;
        lastRate = -1;
        pendingRate = -1;
        bitrateList = null;
        // Passing null clears the chatroom id that setLiveResult gave the IM manager.
        ImManager.getInstance().setLiveUuid(null);
        DebugLog2.printToConsole(logTag, "clear");
    }

    /**
     * Compares the result's stream with the stream kept in currentStream by anchor uuid; missing
     * data reports no change.
     */
    public boolean isAnchorChanged() {
        if (currentStream == null || liveResult == null) return false;
        if (liveResult.getStreamInfo() == null) return false;
        return !TextUtils.equals(liveResult.getStreamInfo().getAnchorUuid(), currentStream.getAnchorUuid());
    }

    /**
     * Clears the neighbour-room state and the in-memory SVGA images; session fields are left to
     * reset.
     */
    public void releaseConnections() {
        OtherLiveManager.getInstance().reset();
        SvgaImageCache.clearAllMemoryCache();
    }

    public boolean isFollowed() {
        if (liveResult == null) return false;
        if (liveResult.getRelationInfo() == null) return false;
        return liveResult.getRelationInfo().getFollowed() != 0;
    }

    /**
     * True only with anchor info whose barrage default switch is 1.
     */
    public boolean isBarrageEnabled() {
        return liveResult != null
            && liveResult.getAnchorInfo() != null
            && liveResult.getAnchorInfo().getBarrageDefaultSwitch() == 1;
    }

    public boolean isRate(int rateType) {
        return currentRate == rateType;
    }

    /**
     * Every check must pass in this order: not blocked, isReplay returns true, anchor info present
     * with chat region style 1, and the app-wide barrage switch on.
     */
    public boolean shouldShowBarrage() {
        if (blocked) return false;
        if (!isReplay()) return false;
        if (liveResult == null) return false;
        if (liveResult.getAnchorInfo() == null) return false;
        if (liveResult.getAnchorInfo().getChatRegionStyle() != 1) return false;
        return AppInfoModel.enableLiveBarrage();
    }

    /**
     * Unlike selectDefaultRate, permission is checked as if the user were logged in, and the last
     * qualifying bean is returned without changing any rate field.
     */
    public MddLiveBitrateBean getDefaultBitrate() {
        if (bitrateList == null || bitrateList.size() == 0) return null;
        MddLiveBitrateBean result = null;
        for (MddLiveBitrateBean bean : bitrateList) {
            if (bean.hasPlayPermission(true, false)) {
                result = bean;
            }
        }
        return result;
    }

    public boolean isInFanClub() {
        if (liveResult == null) return false;
        if (liveResult.getRelationInfo() == null) return false;
        return liveResult.getRelationInfo().getInfanClub() == 1;
    }

    public List<LiveRoomAdListModel> getAdvertisementList() {
        if (liveResult == null) return null;
        return liveResult.getAdvertisementPositionVoList();
    }

    public String getAnchorAvatarUrl() {
        if (liveResult == null) return "";
        if (liveResult.getAnchorInfo() == null) return "";
        if (liveResult.getAnchorInfo().getMemberBaseInfo() == null) return "";
        return liveResult.getAnchorInfo().getMemberBaseInfo().getHeadimgurl();
    }

    public String getAnchorMemberUuid() {
        if (liveResult == null || liveResult.getAnchorInfo() == null) return null;
        if (liveResult.getAnchorInfo().getMemberBaseInfo() == null) return null;
        return liveResult.getAnchorInfo().getMemberBaseInfo().getMemberUuid();
    }

    /**
     * An empty session uuid returns false first, so a missing live user cannot match a missing
     * session.
     */
    public boolean isSelfLive() {
        String uuid = UserSession.getUuid();
        if (TextUtils.isEmpty(uuid)) return false;
        return TextUtils.equals(liveUserUuid, uuid);
    }

    /**
     * Both uuids must be non-empty and exactly equal.
     */
    public boolean isLiveUser(String uuid) {
        if (TextUtils.isEmpty(uuid)) return false;
        if (TextUtils.isEmpty(liveUserUuid)) return false;
        return uuid.equals(liveUserUuid);
    }

    public ChatEffectCt getChatEffect() {
        if (liveResult != null) {
            return liveResult.getChatEffect();
        } else {
            return null;
        }
    }

    /**
     * Returns false as soon as any listed rate type is lower than the current one. Example: types
     * 1, 2, 3 with currentRate 2 give false because of 1, while currentRate 1 gives true; no
     * selection (-1) or no list gives true.
     */
    public boolean isRateAvailable() {
        int currentRateType = getCurrentRateType();
        if (currentRateType == -1) return true;
        List<MddLiveBitrateBean> rates = getBitrateList();
        if (rates == null || rates.isEmpty()) return true;
        for (MddLiveBitrateBean bean : rates) {
            if (bean.getRateType() < currentRateType) {
                return false;
            }
        }
        return true;
    }

    public String getChatroomId2() {
        if (liveResult == null) return null;
        if (liveResult.getLiveInfo() == null) return null;
        return liveResult.getLiveInfo().getChatroomId();
    }

    /**
     * Needs noble info with a level above 0.
     */
    public boolean hasNoble() {
        if (liveResult == null) return false;
        if (liveResult.getRelationInfo() == null) return false;
        return liveResult.getRelationInfo().getNobleInfo() != null
            && liveResult.getRelationInfo().getNobleInfo().getNobleLevel() > 0;
    }

    public String getCoverImage2() {
        if (liveResult != null && liveResult.getLiveInfo() != null) {
            return liveResult.getLiveInfo().getCoverImage();
        } else {
            return null;
        }
    }

    /**
     * With no result or live info this returns true; otherwise it needs not blocked, isReplay
     * true, the open flag 1 and at least two streams.
     */
    public boolean isMultiStreamEnabled() {
        if (liveResult == null || liveResult.getLiveInfo() == null) {
            return true;
        }
        if (blocked) return false;
        if (!isReplay()) return false;
        List<LiveStreamInfoBean> list = liveResult.getStreamInfoList();
        return liveResult.getLiveInfo().getOpenMultiStream() == 1
            && list != null && list.size() >= 2;
    }

    /**
     * Uses the first bean matching currentRate; an empty string means no list or no match.
     */
    public String getCurrentRateTitle() {
        if (bitrateList == null || bitrateList.size() == 0) return "";
        for (MddLiveBitrateBean bean : bitrateList) {
            if (bean.getRateType() == currentRate) {
                return bean.getRateSettingModel().getRateTitle();
            }
        }
        return "";
    }

    public EffectInfoCt getEnterEffectInfo() {
        if (liveResult == null) return null;
        return liveResult.getEnterEffectInfo();
    }

    /**
     * Show type 0 counts as public; no data gives false.
     */
    public boolean isPublicShow() {
        if (liveResult == null) return false;
        if (liveResult.getLiveInfo() == null) return false;
        return liveResult.getLiveInfo().getShowType() == 0;
    }

    public String getFanClubName() {
        if (liveResult == null) return null;
        if (liveResult.getRelationInfo() == null) return null;
        if (liveResult.getRelationInfo().getFanClubInfo() == null) return null;
        return liveResult.getRelationInfo().getFanClubInfo().getName();
    }

    /**
     * -1 means the result, relation info or fan club info is absent.
     */
    public int getFanClubUuid2() {
        if (liveResult == null) return -1;
        if (liveResult.getRelationInfo() == null) return -1;
        if (liveResult.getRelationInfo().getFanClubInfo() == null) return -1;
        return liveResult.getRelationInfo().getFanClubInfo().getFanClubUuid();
    }

    public boolean isAnchorSelf() {
        if (liveResult == null) return false;
        if (liveResult.getAnchorInfo() == null || liveResult.getAnchorInfo().getMemberBaseInfo() == null) {
            return false;
        }
        return liveResult.getAnchorInfo().getMemberBaseInfo().getMemberUuid()
            .equals(UserSession.getUuid());
    }

    public int getMedalLevel3() {
        if (liveResult == null) return -1;
        if (liveResult.getRelationInfo() == null) return -1;
        return liveResult.getRelationInfo().getMedalLevel();
    }

    /**
     * Does nothing for a null message or with no result loaded.
     */
    public void setMedalLevelFromMsg(UserMsgCt msg) {
        if (msg == null) return;
        if (liveResult == null) return;
        liveResult.getRelationInfo().setMedalLevel(msg.getMedalLevel());
    }

    public List<MddLiveBitrateBean> getBitrateList() {
        return bitrateList;
    }

    /**
     * Reads the permission flag directly, without the room-owner check that isManager applies.
     */
    public boolean isManagerPermission() {
        if (liveResult == null) return false;
        return liveResult.getLivePermission().getIsManager() == 1;
    }

    /**
     * PK counts as running while the PK controller holds PK info, which setLiveResult passes on
     * from each result that carries it.
     */
    public boolean getPkRunning() {
        return LivePKController.getInstance().getPKInfo() != null;
    }

    public boolean isBlocked() {
        return blocked;
    }

    // Other names the callers use for the members above

    public static void putLiveCover(String key, Bitmap bitmap) {
        cacheBitmap(key, bitmap);
    }

    public static void clearLiveCache() {
        clearBitmapCache();
    }

    public static void release() {
        getInstance().releaseConnections();
    }

    public static boolean isLiveParamValid(Object param) {
        return checkLiveParamValid(param);
    }

    public int getLiveId() {
        return getLiveUuid3();
    }

    public int getLiveUuid() {
        return getLiveUuid3();
    }

    public int getCurrentLiveUuid() {
        return getLiveUuid3();
    }

    public OpenLiveResultModel getLiveData() {
        return liveResult;
    }

    public void setOpenLiveResult(OpenLiveResultModel result) {
        setLiveResult(result);
    }

    // blocked is set for the pusher's own room (live type 1)
    public boolean isPublisher() {
        // isPublisher and the three is...Blocked methods below all return the same flag set by
        // setBlocked.
        return blocked;
    }

    public boolean isReportBlocked() {
        return blocked;
    }

    public boolean isStreamReportBlocked() {
        return blocked;
    }

    public boolean isGiftRefreshBlocked() {
        return blocked;
    }

    /**
     * These three, like hasActiveLive and hasLiveResult, only test that a result is loaded.
     */
    public boolean isRoomReady() {
        return isLiveActive();
    }

    public boolean isInitialized() {
        return isLiveActive();
    }

    public boolean isInLiveRoom() {
        return isLiveActive();
    }

    public boolean isAnchor(String uuid) {
        return isLiveUser(uuid);
    }

    public String getAnchorId() {
        return getAnchorUuid2();
    }

    /**
     * getLiveInfo below returns this stream info, not the result's LiveInfoBean.
     */
    public boolean hasStream() {
        return getStreamInfo() != null;
    }

    public LiveStreamInfoBean getLiveInfo() {
        return getStreamInfo();
    }

    /**
     * -1 when no result or live info is loaded.
     */
    public int getLiveStatus() {
        if (liveResult == null || liveResult.getLiveInfo() == null) return -1;
        return liveResult.getLiveInfo().getStatus();
    }

    public GetOtherLiveModel getNextLiveInfo() {
        return getOtherLive();
    }

    public GetOtherLiveModel getPreviousLiveInfo() {
        return getOtherLiveRoom();
    }

    /**
     * getOnlineNum and getNobleOnlineCount both return the noble statistics count, 0 when absent.
     */
    public int getOnlineNum() {
        return getNobleCount();
    }

    public int getNobleOnlineCount() {
        return getNobleCount();
    }

    // viewerState holds the room's online member count
    public int getRankingCount() {
        return viewerState;
    }

    /**
     * 0 when no noble info is loaded.
     */
    public int getNobleLevel() {
        NobleInfoCt noble = getNobleInfo2();
        return noble == null ? 0 : noble.getNobleLevel();
    }

    public int getMedalLevel() {
        return getMedalLevel3();
    }

    public void setMedalLevel(int level) {
        setMedalLevel2(level);
    }

    public int getFanClubUuid() {
        return getFanClubUuid2();
    }

    public void setFollowStatus(int status) {
        setFollowed2(status);
    }

    public boolean isShouldShowBarrage() {
        return shouldShowBarrage();
    }

    public boolean isPkRunning() {
        return getPkRunning();
    }

    /**
     * LivePKPresenter hides a finished PK's result after LiveConfig.liveRetryCount seconds
     * (LIVE_PK_INTERFACE_HIDE_TIME), so the PK closes by itself while that time is positive.
     */
    public boolean isPkAutoClose() {
        return LiveConfig.liveRetryCount > 0;
    }

    /**
     * Whether the user may manage others in this room (the anchor, or a room manager): the card of
     * another member then asks that member's permission (checkAudiencePermission) for its 管理.
     */
    public boolean isLinkMicOpen() {
        return isManager();
    }

    /**
     * Returns the same list object as getBitrateList, not a copy, so callers see later rebuilds
     * only by calling again.
     */
    public List<MddLiveBitrateBean> getBitrateBeans() {
        return bitrateList;
    }
}
