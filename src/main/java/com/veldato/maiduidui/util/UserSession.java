/*
 * Keeps the signed-in user's profile, VIP flags and youth, visitor and restricted modes, storing
 * nearly everything in preferences through LegacySpUtil and keeping mode flags plus a cached User
 * on a lazily created singleton. The login paths (login2, refreshLogin) write the user with
 * saveUser, which first runs applyVipFlags so the stored VOD flag can be compared with the new
 * one, then notify analytics, push, config and chat code. logout2 blanks the same keys and resets
 * the logging VIP flag. Most getters read preferences on each call, and getUser falls back from
 * the cached object to a JSON snapshot to single keys.
 */
package com.veldato.maiduidui.util;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.User;

import events.ChatSessionItemListener;
import app.event.PipEvent;
import app.event.UserEvent;
import app.event.ModelChangeEvent;
import app.event.SignalEvent;
import app.event.ToggleEvent2;

import java.text.SimpleDateFormat;

import app.util5.DateUtils2;
import app.util5.LegacySpUtil;
import app.util5.JsonUtils2;

import com.veldato.maiduidui.log.LogManager;
import app.analytics.ReportLevel;

import app.analytics2.ValueHolder;
import app.analytics2.SensorsTracker;

import org.greenrobot.eventbus.EventBus;

import app.config13.AppConfigManager;

import app.common.ServerTimeHolder;
import app.common.SensorsAbTestManager;

import app.config12.ConfigKeys;

import app.ticket.TicketCache;

import org.json.JSONObject;

/**
 * 会话中心
 * 主要负责用户各种状态的管理
 *
 */
public class UserSession {

    /**
     * Java runs the field initializers below before this body, so their false values do not
     * overwrite what is loaded here. If reading fails, the error is printed and both flags stay
     * false.
     */
    public UserSession() {
        try {
            youthMode = LegacySpUtil.getInt("YOUTH_MODEL", 0) == 1;
            visitorMode = LegacySpUtil.getInt("ONLY_VISITOR_MODEL", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the one session that getInstance creates on its first call.
     */
    public static UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }

        return instance;
    }

    /**
     * Stays null until setUser or getUser fills it; logout2 sets it back to null.
     */
    public User user;

    /**是否青少年模式*/
    public boolean youthMode = false;
    /**是否仅游客模式*/
    public boolean visitorMode = false;
    /**
     * Kept only in memory: nothing persists it, and neither the constructor nor refresh reads it,
     * so it is false in each new instance until setRestrictedMode runs.
     */
    public boolean restrictedMode = false;

    /**
     * Writes only the preference; a User already cached in the session keeps its old nickname.
     */
    public static void setNickName(String nickName) {
        LegacySpUtil.putString("NICK_NAME", nickName);
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 设置是否是年卡用户
     */
    public static void setYearCardVip(int isYearCardVip) {
        // Passes the new year-card value directly and the other two as stored, so the logging flag
        // is right even before the new value is saved. For example, setYearCardVip(0) with VOD_VIP
        // at 1 sets ReportLevel.FIRST.
        applyVipStatus(isYearCardVip, isVodVip() ? 1 : 0, isExperienceVip() ? 1 : 0);
        LegacySpUtil.putInt("IS_YEAR_CARD_VIP", isYearCardVip);
    }

    /**
     * 设置视频付费会员标识
     *
     * @param isVodVip 是否为vip会员  0:否 1:是
     */
    public static void setVodVip(int isVodVip) {
        // Same pattern as setYearCardVip: the new VOD value is passed in, and the year-card and
        // experience values are read from preferences.
        applyVipStatus(isYearCardVip() ? 1 : 0, isVodVip, isExperienceVip() ? 1 : 0);
        LegacySpUtil.putInt("VOD_VIP", isVodVip);
    }

    /**
     * 设置体验会员标识
     *
     * @param isExperience 是否为体验会员  0:否 1:是
     */
    public static void setExperienceStatus(int isExperience) {
        // Same pattern: only the experience value comes from the argument.
        applyVipStatus(isYearCardVip() ? 1 : 0, isVodVip() ? 1 : 0, isExperience);
        LegacySpUtil.putInt("IS_EXPERIENCE", isExperience);
    }

    /**
     * Updates memory and preferences first, so any listener reacting to the events below already
     * sees the new mode through isYouthModeLoggedIn.
     */
    public static void setYouthMode(boolean isYouthMode) {
        getInstance().youthMode = isYouthMode;
        LegacySpUtil.putInt("YOUTH_MODEL", getInstance().youthMode ? 1 : 0);
        ChildModelHandler.Companion.getInstance().updateUsage(isYouthMode, true);
        ToggleEvent2.post(isYouthMode);
        EventBus.getDefault().post(new ModelChangeEvent());
        PipEvent.sender.postPosition(6);
    }

    /**
     * Unlike setYouthMode, this posts no ModelChangeEvent and no toggle event; it only sends the
     * position signal.
     */
    public static void setVisitorMode(boolean visitorMode) {
        getInstance().visitorMode = visitorMode;
        LegacySpUtil.putInt("ONLY_VISITOR_MODEL", visitorMode ? 1 : 0);
        PipEvent.sender.postPosition(7);
    }

    /**
     * Memory only; isRestrictedMode still returns false whenever no one is logged in.
     */
    public static void setRestrictedMode(boolean restrictedMode) {
        getInstance().restrictedMode = restrictedMode;
    }

    public static String getVipEffectiveDate() {
        return LegacySpUtil.getString("VIP_EFFECTIVE_DATE");
    }

    public static String getUuid() {
        return LegacySpUtil.getString("UUID");
    }

    public static String getLocation() {
        return LegacySpUtil.getString("CITY");
    }

    public static String getNickName() {
        return LegacySpUtil.getString("NICK_NAME");
    }

    public static String getOldNickName() {
        return LegacySpUtil.getString("OLD_NICK_NAME");
    }

    public static String getHeadUrl() {
        return LegacySpUtil.getString("USER_HEAD");
    }

    public static String getOldHeadUrl() {
        return LegacySpUtil.getString("OLD_USER_HEAD");
    }

    /**
     * Reads the youth and visitor modes again from the preferences, as the constructor does.
     */
    public static void refresh() {
        // The cached user and restrictedMode are left untouched.
        UserSession session = getInstance();
        session.youthMode = LegacySpUtil.getInt("YOUTH_MODEL", 0) == 1;
        session.visitorMode = LegacySpUtil.getInt("ONLY_VISITOR_MODEL", 0) == 1;
    }

    /**
     * Only a stored 1 counts as true, so both the default 0 and the -1 that logout2 writes read as
     * not VIP.
     */
    public static boolean isVodVip() {
        return LegacySpUtil.getInt("VOD_VIP", 0) == 1;
    }

    public static boolean isExperienceVip() {
        return LegacySpUtil.getInt("IS_EXPERIENCE", 0) == 1;
    }

    public static boolean isYearCardVip() {
        return LegacySpUtil.getInt("IS_YEAR_CARD_VIP", 0) == 1;
    }

    public static boolean isOncePaid() {
        return LegacySpUtil.getInt("isOncePaid", 0) == 1;
    }

    /**
     * 是否启用青少年也好或游客模式
     */
    public static boolean isYouthOrVisitorMode() {
        // Visitor mode counts whether or not anyone is logged in; youth mode counts only with a
        // login.
        return isVisitorMode() || isYouthModeLoggedIn();
    }

    public static boolean isYouthModeLoggedIn() {
        if (!isLoggedIn()) return false;
        return getInstance().youthMode;
    }

    public static boolean isVisitorMode() {
        return getInstance().visitorMode;
    }

    public static boolean isRestrictedMode() {
        // A leftover true flag is ignored after logout, because the login check comes first.
        if (!isLoggedIn()) return false;
        return getInstance().restrictedMode;
    }

    public static String getYearCardVipEndDate() {
        return LegacySpUtil.getString("YEAR_CARD_VIP_END_DATE");
    }

    public static String getCreateTime() {
        return LegacySpUtil.getString("USER_CREATE_TIME");
    }

    public static String getVisitorDefaultNickname() {
        return LegacySpUtil.getStringOrDefault("VISITOR_DEFAULT_NICKNAME", "未注册用户");
    }

    /**
     * Both conditions must hold: the IS_LOGIN flag and a non-empty TOKEN. logout2 clears both, and
     * saveUser sets both.
     */
    public static boolean isLoggedIn() {
        return LegacySpUtil.getBoolean("IS_LOGIN") && !TextUtils.isEmpty(LegacySpUtil.getString("TOKEN"));
    }

    /**
     * 登录，并重置游客状态
     */
    public static void loginWithUser(User user) {
        // Passing false makes login2 reset visitorStatus to 0 before saving. saveUser then writes
        // the user's own value only if that value is non-null.
        login2(user, false);
    }

    /**
     * 是否是第三方登录
     *
     * @return true 是 false 否
     */
    public static boolean isThirdLogin() {
        if (!isLoggedIn()) {
            return false;
        }
        return LegacySpUtil.getInt("thirdStatus", 0) == 1;
    }

    /**
     * 是否是游客登录
     *
     * @return true 是 false 否
     */
    public static boolean isVisitorLogin() {
        if (!isLoggedIn()) {
            return false;
        }
        return LegacySpUtil.getInt("visitorStatus", 0) == 1;
    }

    /**
     * The three VIP flags are set to -1 instead of 0; every getter compares with 1, so -1 also
     * reads as false.
     */
    public static void logout2() {
        LegacySpUtil.putBoolean("IS_LOGIN", false);
        LegacySpUtil.putString("UUID", "");
        LegacySpUtil.putString("TOKEN", "");
        LegacySpUtil.putString("USERNAME", "");
        LegacySpUtil.putString("REAL_NAME", "");
        LegacySpUtil.putString("NICK_NAME", "");
        LegacySpUtil.putString("OLD_NICK_NAME", "");
        LegacySpUtil.putString("OLD_USER_HEAD", "");
        LegacySpUtil.putString("MOBILE", "");
        LegacySpUtil.putInt("GENDER", 0);
        LegacySpUtil.putString(ConfigKeys.userHeadKey, "");
        LegacySpUtil.putString("reservedField1", "");
        LegacySpUtil.putString("reservedField2", "");
        LegacySpUtil.putString("reservedField3", "");
        LegacySpUtil.putString("MOBILE", "");
        LegacySpUtil.putInt("GENDER", 0);
        LegacySpUtil.putInt(ConfigKeys.vipLevelKey, 0);
        LegacySpUtil.putInt("VOD_VIP", -1);
        LegacySpUtil.putBoolean("CHECK_IS_ANCHOR", false);
        LegacySpUtil.putInt("CHECK_LIVE_BUTTON_AVAILABLE", 0);
        LegacySpUtil.putString("user", "");

        LegacySpUtil.putInt("isOncePaid", 0);
        LegacySpUtil.putString("VIP_EFFECTIVE_DATE", "");

        LegacySpUtil.putInt("visitorStatus", 0);
        LegacySpUtil.putInt("thirdStatus",0);

        LegacySpUtil.putString("USER_CREATE_TIME", "");


        LegacySpUtil.putInt("IS_EXPERIENCE", -1);
        LegacySpUtil.putInt("EXPERIENCE_END_DAYS", 0);
        LegacySpUtil.putString("EXPERIENCE_END_DATE", "");
        LegacySpUtil.putInt("IS_YEAR_CARD_VIP", -1);
        LegacySpUtil.putString("YEAR_CARD_VIP_END_DATE", "");

        // With the cache cleared, a later getUser skips loadStoredUser (not logged in) and
        // rebuilds a User from the blanked keys.
        getInstance().user = null;
        SensorsDataAPI.sharedInstance().logout();
        AppConfigManager.getInstance().registerPushClientId();
        SensorsAbTestManager.getInstance().fetchAllConfigs();
        ChatSessionItemListener.refresh();
        // Resets the logging VIP level to ReportLevel.NONE, matching the cleared flags.
        applyVipStatus(0, 0, 0);

        SentryUtils.setUserContext();
        TicketCache.INSTANCE.clear();
    }

    /**
     * Priority order is year card, then VOD, then experience. A user flagged both VOD and
     * experience gets 1.
     */
    public static int getVipType() {
        if (isYearCardVip()) {
            return 3;
        } else if (isVodVip()) {
            return 1;
        } else if (isExperienceVip()) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Applies the same priority as getVipType: year card to THIRD, VOD to FIRST, experience to
     * SECOND, otherwise NONE. Only an exact 1 selects a level.
     */
    public static void applyVipStatus(int isYearCardVip, int isVodVip, int isExperience) {
        if (isYearCardVip == 1) {
            LogManager.setVipFlag(ReportLevel.THIRD);
        } else if (isVodVip == 1) {
            LogManager.setVipFlag(ReportLevel.FIRST);
        } else if (isExperience == 1) {
            LogManager.setVipFlag(ReportLevel.SECOND);
        } else {
            LogManager.setVipFlag(ReportLevel.NONE);
        }
    }

    /**
     * 普通登录用户 刷新信息
     * 与loginWithUser不同的是 不重置visitorStatus、thirdStatus，也不发送其余登录通知
     */
    public static void refreshLogin(User user) {
        // saveUser ignores a null user, but setUser still stores null and analytics logs in with
        // the UUID already stored.
        saveUser(user);
        getInstance().setUser(user);
        SensorsDataAPI.sharedInstance().login(getUuid());
        AppConfigManager.getInstance().registerPushClientId();
    }

    public static void saveUser(User user) {
        if (user == null) return;

        // Must run before VOD_VIP is overwritten, because applyVipFlags compares the new value
        // with the stored one to detect a new VOD membership.
        applyVipFlags(user);
        LegacySpUtil.putInt("VOD_VIP", user.getIsVodVip());
        LegacySpUtil.putString("UUID", user.getUuid());
        LegacySpUtil.putString("TOKEN", user.getAppToken());

        // USERNAME and MOBILE both get the value of getNum.
        LegacySpUtil.putString("USERNAME", user.getNum());
        LegacySpUtil.putString("MOBILE", user.getNum());
        LegacySpUtil.putInt("GENDER", user.getSexEnum());

        LegacySpUtil.putString("REAL_NAME", user.getRealName());
        LegacySpUtil.putString("NICK_NAME", user.getNickName());
        LegacySpUtil.putString("USER_HEAD", user.getHeadimgurl());
        LegacySpUtil.putString("reservedField1", user.getReservedField1());
        LegacySpUtil.putString("reservedField2", user.getReservedField2());
        LegacySpUtil.putString("reservedField3", user.getReservedField3());
        LegacySpUtil.putBoolean("IS_LOGIN", true);

        LegacySpUtil.putInt("isOncePaid", user.getIsOncePaid());
        LegacySpUtil.putInt("VIP_LEVEL", user.getVipLevel());

        LegacySpUtil.putString("OLD_NICK_NAME", user.getOldNickName());
        LegacySpUtil.putString("OLD_USER_HEAD", user.getOldHeadimgurl());

        LegacySpUtil.putString("VIP_EFFECTIVE_DATE", user.getVipEffectiveDate());
        LegacySpUtil.putInt("VIP_EFFECTIVE_DIFFERENCE_DAY", user.getVipEffectiveDifferenceDay());

        LegacySpUtil.putInt("IS_EXPERIENCE", user.getIsExperience());
        LegacySpUtil.putInt("EXPERIENCE_END_DAYS", user.getExperienceEndDays());
        LegacySpUtil.putString("EXPERIENCE_END_DATE", user.getExperienceEndDate());

        LegacySpUtil.putInt("IS_YEAR_CARD_VIP", user.getIsYearCardVip());
        LegacySpUtil.putString("YEAR_CARD_VIP_END_DATE", user.getYearCardVipEndDate());

        // A null visitor status leaves the stored value in place; login2 may already have reset it
        // to 0.
        if (user.getVisitorStatus() != null) {
            LegacySpUtil.putInt("visitorStatus", user.getVisitorStatus());
        }
        LegacySpUtil.putString("USER_CREATE_TIME", user.getCreateTime());
        LegacySpUtil.putInt("thirdStatus",user.getThirdStatus());

        // Full JSON snapshot that loadStoredUser reads back and checks against the stored UUID.
        LegacySpUtil.putString("user", JsonUtils2.toJson4(user));

        // Posted after every key is written, so listeners read a complete profile.
        UserEvent.post(new UserEvent(user));
    }

    public static void login2(User user, boolean changeVisitorLogin) {
        // When false, the visitor flag is zeroed before saving, so a user whose visitorStatus is
        // null ends up as non-visitor.
        if (!changeVisitorLogin){
            LegacySpUtil.putInt("visitorStatus", 0);
        }
        // isThirdLogin reads the previous session's state, since it runs before saveUser. For a
        // non-null user, saveUser writes thirdStatus anyway, so this reset only matters when user
        // is null.
        if (!isThirdLogin()){
            LegacySpUtil.putInt("thirdStatus", 0);
        }
        saveUser(user);

        getInstance().setUser(user);

        // getUuid now returns the UUID that saveUser has just written.
        SensorsDataAPI.sharedInstance().login(getUuid());

        AppConfigManager.getInstance().registerPushClientId();

        EventBus.getDefault().post(new ModelChangeEvent());

        SensorsAbTestManager.getInstance().fetchAllConfigs();

        ChatSessionItemListener.refresh();

        AppConfigManager.getInstance().scheduleDelayedRequest();

        AdSensorGroupManager.INSTANCE.clearSensorGroupCache();

        SentryUtils.setUserContext();
    }

    /**
     * 注册个推ID为神策属性
     */
    public static void registerPushId() {
        //未初始化时不处理
        if (!SensorsTracker.isInitialized()) return;

        // 获取个推ID
        String gtId = PushManager.getInstance().getClientid(MddApplication.getApp());
        // 注册个推属性
        SensorsDataAPI.sharedInstance().profilePushId("getui_id", gtId);
        // The same push client id goes into both the Sensors push-id profile and the tracker
        // profile.
        SensorsTracker.setProfile("getui_id", gtId);

        // Carries the Hong Kong area flag, which registerSuperProperties2 registers as a super
        // property.
        ValueHolder vs2 = new ValueHolder();
        //港区
        vs2.setFlag(AppInfoModel.isHKArea(MddApplication.app));
        //注册神策属性
        SensorsTracker.registerSuperProperties2(MddApplication.getApp(), vs2);
    }

    public static int getVipRemainingDays() {
        // An empty date returns 0 without parsing; otherwise calcRemainingDays counts the current
        // day.
        String vipEffectiveDate = LegacySpUtil.getString("VIP_EFFECTIVE_DATE");
        if (TextUtils.isEmpty(vipEffectiveDate)) {
            return 0;
        }

        return calcRemainingDays(vipEffectiveDate);
    }

    public static int getExperienceDays() {
        String expiration = LegacySpUtil.getString("EXPERIENCE_END_DATE");
        if (TextUtils.isEmpty(expiration)) {
            return 0;
        }

        return calcRemainingDays(expiration);
    }

    public static int getYearCardRemainingDays() {
        String expiration = LegacySpUtil.getString("YEAR_CARD_VIP_END_DATE");
        if (TextUtils.isEmpty(expiration)) {
            return 0;
        }

        return calcRemainingDays(expiration);
    }

    /**
     * A null user does nothing, so neither SignalEvent nor applyVipStatus runs.
     */
    public static void applyVipFlags(User user) {
        if (user == null) {
            return;
        }
        // 由非点播会员变为点播会员时发送通知
        boolean oldPaid = UserSession.isVodVip();
        // Fires only on a change from not VOD to VOD according to the stored flag. A repeated save
        // of a VOD user posts nothing.
        if (user.getIsVodVip() == 1 && !oldPaid) {
            SignalEvent.post();
        }
        applyVipStatus(user.getIsYearCardVip(), user.getIsVodVip(), user.getIsExperience());
    }

    /**
     * 按服务器当天计算剩余天数（含当天），已过期返回0
     */
    public static int calcRemainingDays(String dateStr) {
        // The server time is formatted to a string and parsed back with the same format as
        // dateStr, so both values go through identical parsing.
        SimpleDateFormat format = DateUtils2.DATE_FORMAT;
        String dStr = DateUtils2.formatDate(ServerTimeHolder.getServerTime());

        long timeToday = DateUtils2.parseWithFormat(format, dateStr)
                - DateUtils2.parseWithFormat(format, dStr);
        // The millisecond difference is cut to whole days by integer division. If the end date is
        // today, the difference is 0 and the result is 1. Two days ahead gives 2 and then 3.
        // Yesterday gives -1 and then 0.
        int days = (int) (timeToday / 86400000L);

        return days >= 0 ? days + 1 : 0;
    }

    /**
     * Builds the profile from preferences rather than from the cached User, and always sends
     * status 0.
     */
    public static JSONObject toJsonObject(){
        JSONObject jOb = new JSONObject();
        try {
            jOb.put("deviceId", AppInfoModel.UNIQUE_ID);
            jOb.put("status", 0);
            jOb.put("id", LegacySpUtil.getStringOrDefault("UUID", ""));
            jOb.put("nickname", LegacySpUtil.getStringOrDefault("NICK_NAME", ""));
            jOb.put("mobile", LegacySpUtil.getStringOrDefault("MOBILE", ""));
            jOb.put("gender", LegacySpUtil.getInt("GENDER", 0));
            jOb.put("iconurl", LegacySpUtil.getStringOrDefault("USER_HEAD", ""));
            jOb.put("visitorStatus", LegacySpUtil.getInt("visitorStatus", 0));
            jOb.put("thirdStatus", LegacySpUtil.getInt("thirdStatus", 0));
            jOb.put("reservedField2", LegacySpUtil.getStringOrDefault("reservedField2", ""));
            jOb.put("reservedField1", LegacySpUtil.getStringOrDefault("reservedField1", ""));
            jOb.put("reservedField3", LegacySpUtil.getStringOrDefault("reservedField3", ""));
            jOb.put("isVodVip", LegacySpUtil.getInt("VOD_VIP", 0));
            jOb.put("isExperience", LegacySpUtil.getInt("IS_EXPERIENCE", 0));
            jOb.put("isOncePaid", LegacySpUtil.getInt("isOncePaid", 0));
            jOb.put("vipEffectiveDate", LegacySpUtil.getString("VIP_EFFECTIVE_DATE"));
            jOb.put("experienceEndDate", LegacySpUtil.getString("EXPERIENCE_END_DATE"));
            jOb.put("isYearCardVip", LegacySpUtil.getInt("IS_YEAR_CARD_VIP", 0));
            jOb.put("yearCardVipEndDate", LegacySpUtil.getString("YEAR_CARD_VIP_END_DATE"));
        } catch (Exception e) {
            // Any failure discards the partly filled object and returns an empty one.
            return new JSONObject();
        }
        return jOb;
    }

    public static String getVisitorUnusableText() {
        // Checks the raw youthMode field, without the login condition used by isYouthModeLoggedIn.
        if (getInstance().youthMode) {
            return MddApplication.getApp().getResources().getString(R.string.child_mode_not_useable);
        }else{
            return MddApplication.getApp().getResources().getString(R.string.visitor_model_not_useable);
        }
    }

    public static String getPurchaseDisabledText() {
        // Same choice as getVisitorUnusableText: the youth-mode text if the field is set,
        // otherwise the visitor text.
        if (getInstance().youthMode) {
            return MddApplication.getApp().getResources().getString(R.string.child_mode_can_not_buy);
        }else{
            return MddApplication.getApp().getResources().getString(R.string.visitor_model_can_not_buy);
        }
    }

    /**
     * The snapshot is tried before single keys. loadUserFromPrefs always returns an object, so
     * getUser never returns null, and the result is cached in user.
     */
    public User getUser() {
        if (user == null) {
            user = loadStoredUser();
        }

        if (user == null) {
            user = loadUserFromPrefs();
        }

        return user;
    }

    /**
     * Returns null when no one is logged in, or when the snapshot's UUID differs from the stored
     * UUID. An exception while parsing or comparing is printed, and record is returned as it
     * stands: null if parsing failed.
     */
    public final User loadStoredUser() {
        if (!isLoggedIn()) {
            return null;
        }

        User record = null;
        try {
            record = JsonUtils2.fromJson3(User.class, LegacySpUtil.getString("user"));
            if (!getUuid().equals(record.getUuid()))
                return null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return record;
    }

    /**
     * Reads every field from its own key, with defaults of 0 or empty. Called after logout, it
     * still returns a User, built from the blanked values.
     */
    public final User loadUserFromPrefs() {
        User saved = new User();
        saved.setVipLevel(LegacySpUtil.getInt("VIP_LEVEL", 0));
        saved.setIsVodVip(LegacySpUtil.getInt("VOD_VIP", 0));
        saved.setUuid(LegacySpUtil.getString("UUID"));

        saved.setNum(LegacySpUtil.getString("MOBILE"));
        saved.setSexEnum(LegacySpUtil.getInt("GENDER", 0));

        saved.setNickName(LegacySpUtil.getString("NICK_NAME"));
        saved.setRealName(LegacySpUtil.getString("REAL_NAME"));

        saved.setOldNickName(LegacySpUtil.getString("OLD_NICK_NAME"));

        saved.setHeadimgurl(LegacySpUtil.getString("USER_HEAD"));
        saved.setOldHeadimgurl(LegacySpUtil.getString("OLD_USER_HEAD"));

        saved.setReservedField1(LegacySpUtil.getString("reservedField1"));
        saved.setReservedField2(LegacySpUtil.getString("reservedField2"));
        saved.setReservedField3(LegacySpUtil.getString("reservedField3"));

        saved.setVipEffectiveDate(LegacySpUtil.getString("VIP_EFFECTIVE_DATE"));
        saved.setVipEffectiveDifferenceDay(LegacySpUtil.getInt("VIP_EFFECTIVE_DIFFERENCE_DAY", 0));

        saved.setAppToken(LegacySpUtil.getString("TOKEN"));

        saved.setVisitorStatus(LegacySpUtil.getInt("visitorStatus", 0));
        saved.setThirdStatus(LegacySpUtil.getInt("thirdStatus", 0));

        saved.setCreateTime(LegacySpUtil.getString("USER_CREATE_TIME"));

        saved.setIsExperience(LegacySpUtil.getInt("IS_EXPERIENCE", 0));
        saved.setExperienceEndDays(LegacySpUtil.getInt("EXPERIENCE_END_DAYS", 0));
        saved.setExperienceEndDate(LegacySpUtil.getStringOrDefault("EXPERIENCE_END_DATE", ""));

        saved.setIsYearCardVip(LegacySpUtil.getInt("IS_YEAR_CARD_VIP", 0));
        saved.setYearCardVipEndDate(LegacySpUtil.getStringOrDefault("YEAR_CARD_VIP_END_DATE", ""));

        return saved;
    }
}
