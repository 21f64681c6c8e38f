/*
 * Chooses server-delivered push popups and shows them as a dialog over the top activity, through
 * one app-wide instance. Requests go through the bound ConfigViewModel. Results are merged into an
 * in-memory list, which is written to LegacySpUtil under "POPUP_INFO" on the next idle pass.
 * Candidates are filtered by start time, per-key show interval, current tab and expiry, and
 * pickPopup ranks the rest. Showing a popup records the show time, drops it from the list and
 * writes a per-uuid mark to the "sp_popup_mark" preferences, where isDismissed finds it later.
 * triggerPopup with PUSH_OPEN_APP must run before other triggers or tryShowPopup do anything, and
 * bindViewModel must run before any request is sent.
 */
package com.veldato.maiduidui.controller;

import ad.reward.BindingNode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.LocalVideoViewActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.dialog.PushDialog;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.http.params.GetNotificationsParam;
import com.veldato.maiduidui.interfaces.CallbackResource;
import com.veldato.maiduidui.model.PopupInfo;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.photopick.ui.PhotoPagerActivity;
import com.veldato.maiduidui.viewmodel.ConfigViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.common.DebugLog2;
import app.common.LiveUtils;
import app.network.Resource;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util6.BackStackManager;

public class PushPopupController {
    public static final String TAG = "PushDialogController";
    // 弹窗消失标志
    public final String PREF_POPUP_V2_DISMISSED = "Popup_v2";
    // 正在请求中
    public boolean requesting;
    /** 限制弹窗的计数 */
    public int disallowCount;
    /**
     * Opened lazily by getPrefs; it holds the dismissal marks, keyed by PREF_POPUP_V2_DISMISSED
     * plus the popup uuid, whose stale entries the constructor prunes.
     */
    public SharedPreferences prefs;
    // 弹窗列表
    public List<PopupInfo> popups = new ArrayList<>();
    // 已下发的时间
    public HashMap<String, Long> lastShownTimes = new HashMap<>();
    // 弹窗配置
    public ConfigViewModel configViewModel;
    // 弹窗请求返回
    public CallbackResource<List<PopupInfo>> notificationsResource = new CallbackResource<>();

    /**
     * Prunes expired dismissal marks first, then replaces the in-memory list with the saved one;
     * parse errors in both steps are caught and logged.
     */
    public PushPopupController() {
        removeExpiredMarks();
        loadPopups();
    }

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed controller
     * to other threads.
     */
    public volatile static PushPopupController instance;

    public static PushPopupController getInstance() {
        if (instance == null) {
            synchronized (PushPopupController.class) {
                if (instance == null) {
                    instance = new PushPopupController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns without invoking the callback when no view model is bound or a request is
     * outstanding. Otherwise the request goes to ConfigViewModel, and its result goes to the given
     * callback or, when that is null, to tryShowPopup.
     */
    public final void loadNotifications(PopupCallback callback) {
        if (configViewModel == null || requesting) {
            return;
        }
        requesting = true;
        //请求推送弹窗信息列表
        GetNotificationsParam param = new GetNotificationsParam();
        param.setResourceCallback(new BindingNode<List<PopupInfo>>() {
            @Override
            public void onBound() {
                super.onBound();
                // The only place requesting is cleared, which lets the next loadNotifications call
                // through.
                requesting = false;
            }

            @Override
            public void bindContent(Resource<List<PopupInfo>> resource) {
                // This path reports onFailed without touching the stored list; with no callback it
                // still tries to show from the popups already held.
                if (callback != null) {
                    callback.onFailed();
                } else {
                    tryShowPopup();
                }
            }

            @Override
            public void enableContent(Resource<List<PopupInfo>> resource) {
                // Non-null data is stamped with the current user and merged before the callback
                // hears of it, so onResult(true) means the list was updated, not that a popup will
                // show.
                if (resource.data != null) {
                    onNotificationsLoaded(resource.data);
                    if (callback != null) {
                        callback.onResult(true);
                    } else {
                        //成功
                        tryShowPopup();
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    } else {
                        tryShowPopup();
                    }
                }
            }
        });
        configViewModel.setNotificationsParam(param);

    }

    /** 新触发的弹窗，加入弹窗列表，移除同一uuid、已过期和用户已操作的 */
    public final void addPopup(PopupInfo popupInfo) {
        // An old entry is dropped when it shares the new uuid, has expired or is dismissed.
        // Example: with stored uuids 7 (live) and 9 (expired), adding a new 7 leaves only the new
        // 7.
        Iterator<PopupInfo> iterator = popups.iterator();
        while (iterator.hasNext()) {
            PopupInfo old = iterator.next();
            if (old.getUuid() != popupInfo.getUuid()) {
                if (!old.isExpire() && !isDismissed(old)) {
                    continue;
                }
            }
            iterator.remove();
        }
        // Appended last; saving is deferred to the next idle pass of the calling thread's queue.
        popups.add(popupInfo);
        scheduleSave();
    }

    /** 请求回来的弹窗，
     * 移除已有的tab弹窗，
     * 加入内存，
     * 全量移除已操作的
     * */
    public final void mergePopups(List<PopupInfo> items) {
        // 移除已有的tab弹窗
        removeTabPopups();
        // 加入到内存
        popups.addAll(items);
        // 移除已操作的
        Iterator<PopupInfo> iterator = popups.iterator();
        // Tab popups (pushMethod 1) are replaced wholesale by each response while global ones
        // accumulate; this scan covers old and new entries alike.
        while (iterator.hasNext()) {
            PopupInfo old = iterator.next();
            if (isDismissed(old)) {
                iterator.remove();
            }
        }
        scheduleSave();
    }

    /** 记录弹窗信息下发的时间，用于间隔时间的判断 */
    public final void recordShown(PopupInfo popupInfo) {
        // A null argument, a global popup and a popup without a specific tab all share the "whole"
        // key. Tab-bound popups get one timestamp per tab uuid, so a show on tab A does not delay
        // a popup bound to tab B. The map lives only in memory, so intervals restart with the
        // process.
        if (popupInfo == null || popupInfo.getPushMethod() != 1 || TextUtils.isEmpty(popupInfo.getSpecificTabUuid())) {
            lastShownTimes.put("whole", System.currentTimeMillis());
        } else {
            lastShownTimes.put(popupInfo.getSpecificTabUuid(), System.currentTimeMillis());
        }
    }

    /**
     * Removal relies on PopupInfo equality in List.remove; the saved copy is rewritten on the next
     * idle pass.
     */
    public final void removePopup(PopupInfo popupInfo) {
        popups.remove(popupInfo);
        scheduleSave();
    }
    /** 打开APP */
    public static final int PUSH_OPEN_APP = 0;
    /** APP 再唤醒 */
    public static final int PUSH_WAKE_APP = 1;
    /** 切换tab */
    public static final int PUSH_SWITCH_TAB = 2;
    /** 当前app已经打开了 */
    public boolean appOpened;


    /** 弹窗的启动,加载弹窗 */
    public void triggerPopup(int type, PopupCallback callback) {
        // typeString only feeds the debug log; an unlisted type leaves it empty but still loads
        // once the app is open.
        String typeString = "";
        switch (type) {
            case PUSH_OPEN_APP:
                // 打开app 加载一次弹窗
                appOpened = true;
                typeString = "打开APP";
                break;
            case PUSH_WAKE_APP:
                // 再唤醒
                typeString = "唤醒APP";
                break;
            case PUSH_SWITCH_TAB:
                // 切换tab
                typeString = "切换tab";
                break;
        }
        // APP没有打开，就不加载弹窗数据
        if (!appOpened && type != PUSH_OPEN_APP) {
            // Wake and tab-switch triggers are ignored until an open-app trigger has set
            // appOpened, which nothing here resets.
            return;
        }
        DebugLog2.printMessage(TAG, typeString);
        loadNotifications(callback);
    }

    /**
     * Runs the gates, then picks and shows at most one popup, returning true only when showPopup
     * was called. tabUuid stays null unless the top activity is MainHomeActivity with a current
     * tab.
     */
    public boolean tryShowPopup() {
        if (!appOpened) {
            return false;
        }

        if (!canShowPopup()) {
            return false;
        }
        String tabUuid = null;
        final Activity topActivity = BackStackManager.getInstance().getTopActivity();
        if (topActivity instanceof MainHomeActivity) {
            TabModel tab = ((MainHomeActivity) topActivity).getCurrentTabModel();
            if (tab != null) {
                tabUuid = tab.getTabUuid();
            }
        }
        //弹窗规则
        //todo 弹窗规则   1.全局弹窗优先      2.其次tab弹窗     3.参加优先级  4.时间的越靠近，越先弹
        // 先挑出弹出的信息
        PopupInfo popupInfo = selectPopup(tabUuid);
        if (popupInfo == null) {
            return false;
        }
        // 检查是否符合tab uuid限制
        if (popupInfo != null && popupInfo.getPushMethod() == 1 && !TextUtils.isEmpty(popupInfo.getSpecificTabUuid()) && !popupInfo.getSpecificTabUuid().equals(tabUuid)) {
            // This rejects a tab-bound popup whenever tabUuid is null, i.e. the top page is not
            // the home page, as matchesTab already does during selection.
            return false;
        }
        // showPopup takes the popup out of the list, so a later call picks a different one.
        showPopup(popupInfo);
        return true;
    }
    /** 检查当前页面状态和弹窗开关  是否能弹窗 */
    public final boolean canShowPopup() {
        // Landscape video playback, local video, auto-play, vertical video, photo viewer, welcome
        // and live-room screens all block the popup. So do an open PushDialog or a false
        // isEnabled. A null top activity fails every instanceof test, so only the final null check
        // catches it.
        final Activity topActivity = BackStackManager.getInstance().getTopActivity();
        //横屏播放时不弹窗
        boolean isPortraitPlayInLandscapeView = topActivity instanceof VideoPlayActivity && LiveUtils.isLandscape(topActivity);
        //不弹
        boolean unPop =
                isPortraitPlayInLandscapeView
                        || topActivity instanceof LocalVideoViewActivity
                        //自动播放
                        || topActivity instanceof NewAutoPlayActivity
                        //点播
                        || topActivity instanceof VerticalVideoPlayActivity
                        // 点图时候，先看图
                        || topActivity instanceof PhotoPagerActivity
                        // 闪屏页不弹窗
                        || topActivity instanceof WelcomeActivity
        ;
        boolean isLiveView = topActivity instanceof LiveRoomActivity;
        return isEnabled() && !PushDialog.isPushDialogShowing() && !unPop && !isLiveView && BackStackManager.getInstance().getTopActivity() != null;
    }

    /** 当前tab是否满足弹窗打开的情况 */
    public final boolean matchesTab(String currentTabUuid, PopupInfo popupInfo) {
        // 存在tabid时检查tab
        if (popupInfo.getPushMethod() == 1 && !TextUtils.isEmpty(popupInfo.getSpecificTabUuid())) {
            // Off the home page currentTabUuid is null, so a tab-bound popup fails here too.
            return popupInfo.getSpecificTabUuid().equals(currentTabUuid);
        } else {
            //不符合条件的，直接过
            return true;
        }
    }

    /** 移除过期的标志 */
    public final void removeExpiredMarks() {
        // Keys are collected first and removed in a second loop, so the map from getAll is not
        // edited while it is iterated. A value that is not a String or not valid mark JSON is
        // logged and left in place.
        try {
            List<String> removed = new ArrayList<>();
            Map<String, ?> items = getPrefs().getAll();
            for (Map.Entry<String, ?> entry : items.entrySet()) {
                String key = entry.getKey();
                if (key.startsWith(PREF_POPUP_V2_DISMISSED)) {
                    try {
                        PopupMark popupMark = JsonUtils2.fromJson3(PopupMark.class, (String) entry.getValue());
                        if (popupMark != null && System.currentTimeMillis() > popupMark.expireTime) {
                            removed.add(key);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            for (String key : removed) {
                getPrefs().edit().remove(key).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** 全量移除下发tab的弹窗信息 */
    public final void removeTabPopups() {
        // Drops every tab-bound popup (pushMethod 1), whatever its expiry or dismissal state.
        Iterator<PopupInfo> iterator = popups.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPushMethod() == 1) {
                iterator.remove();
            }
        }
    }

    /** 从本地加载保存的弹窗列表 */
    public final void loadPopups() {
        // Clearing first means an empty or unparsable saved string leaves the list empty rather
        // than stale.
        popups.clear();
        String json = LegacySpUtil.getString("POPUP_INFO");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<PopupInfo> items = JsonUtils2.fromJsonList(PopupInfo.class, json);
            if (items != null && !items.isEmpty()) {
                popups.addAll(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 挑选合适的弹窗，没有满足条件的弹窗就返回null */
    public final PopupInfo selectPopup(String currentTabUuid) {
        // A popup is skipped when its start lies ahead, its interval has not passed since the last
        // show for its key, its tab does not match, or it has expired; only expired ones are also
        // removed. Example: interval 60 and a last show 30 s ago gives 30000 < 60000, so it is
        // skipped. A popup never shown has last time 0 and passes. Survivors are folded pairwise
        // through pickPopup in list order.
        PopupInfo result = null;
        boolean shouldSave = false;
        long now = System.currentTimeMillis();
        Iterator<PopupInfo> iterator = popups.iterator();
        while (iterator.hasNext()) {
            PopupInfo popupInfo = iterator.next();
            // 不满足条件的跳过，过期的移除
            if (now < popupInfo.getValidTimeBegin() || System.currentTimeMillis() - getLastShownTime(popupInfo) < popupInfo.getInterval() * 1000
                    //是否满足规则弹窗
                    || !matchesTab(currentTabUuid, popupInfo) || popupInfo.isExpire()) {
                if (popupInfo.isExpire()) {
                    iterator.remove();
                    shouldSave = true;
                }
                continue;
            }
            if (result == null) {
                result = popupInfo;
                continue;
            }

            result = pickPopup(result, popupInfo);
        }
        // 移除过期的弹窗
        if (shouldSave) {
            // Only runs when an expired popup was removed during the scan.
            scheduleSave();
        }
        return result;
    }

    //弹窗的逻辑规则
    public final PopupInfo pickPopup(PopupInfo a, PopupInfo b) {
        // Global (0) beats tab (1), then the higher weight wins, then the sooner end time, where
        // an end of 0 or less counts as never. Example: two global popups of weight 3, a ending in
        // 10 min and b with no end: aLeft 600000 < Long.MAX_VALUE, so a wins. A pushMethod other
        // than 0 or 1 skips the first rule.
        long now = System.currentTimeMillis();
        //1.全局弹窗优先
        if (a.getPushMethod() == 0 && b.getPushMethod() == 1) {
            return a;
        } else if (a.getPushMethod() == 1 && b.getPushMethod() == 0) {
            return b;
        }
        // 2.优先级
        if (a.getWeight() > b.getWeight()) {
            return a;
        } else if (a.getWeight() < b.getWeight()) {
            return b;
        }
        // 离过期时间最近的优先弹，
        long aLeft = a.getValidTimeEnd() <= 0 ? Long.MAX_VALUE : a.getValidTimeEnd() - now;
        long bLeft = b.getValidTimeEnd() <= 0 ? Long.MAX_VALUE : b.getValidTimeEnd() - now;
        // a的过期时间近
        if (aLeft < bLeft) {
            return a;
            // b的过期时间近
        } else if (aLeft > bLeft) {
            return b;
            // 同过期时间下，随机
        } else if (now % 2 != 0) {
            return b;
        } else {
            return a;
        }
    }

    /**
     * When true, every popup looks never shown and never dismissed, so intervals and marks are
     * ignored.
     */
    public boolean disabled = false;

    /**
     * Reads the same key recordShown writes and returns 0 when nothing is recorded, which lets an
     * unshown popup pass the interval check.
     */
    public final long getLastShownTime(PopupInfo popupInfo) {
        if (disabled) {
            return 0;
        }
        Long lastShown = null;
        if (popupInfo.getPushMethod() == 1 && !TextUtils.isEmpty(popupInfo.getSpecificTabUuid())) {
            lastShown = lastShownTimes.get(popupInfo.getSpecificTabUuid());
        } else {
            lastShown = lastShownTimes.get("whole");
        }
        return lastShown != null ? lastShown : 0;
    }

    /**
     * Created on first use from the application instance; the lazy check is not synchronized.
     */
    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = MddApplication.getApp().getSharedPreferences("sp_popup_mark", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /** 用户操作过的弹窗都是dismiss */
    public final boolean isDismissed(PopupInfo popupInfo) {
        // A legacy int flag of 1 under "Popup" plus the uuid counts first. Otherwise the v2 mark
        // is read, and an expired mark is deleted and ignored.
        if (disabled) {
            return false;
        }
        // 过滤掉加载出来的数据中，被用户操作过的
        if (LegacySpUtil.getInt("Popup" + popupInfo.getUuid(), 0) == 1) {
            return true;
        }
        String key = PREF_POPUP_V2_DISMISSED + popupInfo.getUuid();
        String value = getPrefs().getString(key, null);
        PopupMark popupMark = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                popupMark = JsonUtils2.fromJson3(PopupMark.class, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (popupMark != null && System.currentTimeMillis() > popupMark.expireTime) {
                getPrefs().edit().remove(key).apply();
                popupMark = null;
            }
        }
        //过期之前，检查用户关闭或者登出的情况
        String userId = popupMark != null ? popupMark.userId : null;
        // A mark counts when its user id is empty, matches the current user, or exists while
        // nobody is logged in, so a mark saved by another user does not hide the popup from the
        // current one.
        return    //用户操作过
                 "".equals(userId)
                || userId != null && userId.equals(UserSession.getUuid())
                || userId != null && !UserSession.isLoggedIn();
    }

    /**
     * The mark lives until the popup's end time; with an end time of 0 or less, the popup has
     * no end and the mark never expires.
     */
    public final void saveMark(PopupInfo popupInfo) {
        //做个标记，到弹窗有效期结束为止
        PopupMark popupMark = new PopupMark(popupInfo.getUuid(), UserSession.getUuid(),
                popupInfo.getValidTimeEnd() <= 0 ? Long.MAX_VALUE : popupInfo.getValidTimeEnd());
        // Overwrites any earlier mark for this uuid and stores the current user so isDismissed can
        // tell users apart.
        getPrefs().edit()
                .putString(PREF_POPUP_V2_DISMISSED + popupInfo.getUuid(), JsonUtils2.toJson4(popupMark))
                .apply();
    }
    /**
     * Bookkeeping runs before the dialog, so the interval starts and the popup cannot be picked
     * again even if no dialog appears. On the main thread the dialog shows at once. Off it, the
     * dialog is posted to the activity's UI thread, and dropped when there is no top activity.
     */
    public final void showPopup(PopupInfo popupInfo) {
        if (popupInfo == null) {
            return;
        }
        recordShown(popupInfo);
        removePopup(popupInfo);
        saveMark(popupInfo);
        final BaseActivity activity = (BaseActivity) BackStackManager.getInstance().getTopActivity();
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            showDialog(activity, popupInfo);
        } else if (activity != null) {
            activity.runOnUiThread(() -> {
                showDialogOnUi(activity, popupInfo);
            });
        }
    }

    /**
     * Passing null unbinds, after which loadNotifications returns early. The observer is removed
     * from the new view model before observeForever, so binding the same one twice registers it
     * once.
     */
    public void bindViewModel(ConfigViewModel configViewModel) {
        this.configViewModel = configViewModel;
        if (configViewModel == null) {
            return;
        }
        configViewModel.getNotificationsResults().removeObserver(notificationsResource);
        this.configViewModel.getNotificationsResults().observeForever(notificationsResource);

    }

    /**
     * Takes the request outcome in place of tryShowPopup; the onResult flag only tells whether
     * data came back.
     */
    public interface PopupCallback {
        void onResult(boolean hasDialog);

        void onFailed();
    }


    /**
     * If the given activity is finishing, the current top activity is used instead, and nothing is
     * shown if that one is finishing too. The popup reaches PushDialog as a Serializable under
     * "pushPopupInfo".
     */
    public final void showDialog(BaseActivity activity, PopupInfo popupInfo) {
        // 当前页面正在关闭时，改用栈顶页面
        final Activity topActivity;
        if (activity.isFinishing()) {
            activity = (BaseActivity) BackStackManager.getInstance().getTopActivity();
            topActivity = activity;
            if (activity.isFinishing()) {
                return;
            }
        } else {
            topActivity = activity;
        }
        //显示弹出

        PushDialog dialog = new PushDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pushPopupInfo", popupInfo);
        dialog.setArguments(bundle);

        dialog.setOnDialogListener(new BaseCenterDialog.OnDialogListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }

            @Override
            public void onShowError(Exception e) {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only MainHomeActivity hears that the dialog closed, through its popup
                // controller, and only while it is not finishing.
                if (topActivity instanceof MainHomeActivity && !topActivity.isFinishing()) {
                    ((MainHomeActivity) topActivity).getPopupController().finishPushDialogStatus();
                }
            }
        });
        dialog.showAllowingStateLoss(activity.getSupportFragmentManager());
    }


    /**
     * Used as an IdleHandler: returning false removes it after one run. It serializes the full
     * list each time.
     */
    private boolean savePopups() {
        LegacySpUtil.putString("POPUP_INFO", popups == null ? "" : JsonUtils2.toJson4(popups));
        return false;
    }

    /**
     * JSON shape of a dismissal mark: the popup uuid, the user it was shown to, and the
     * epoch-millisecond time after which it is discarded.
     */
    public static class PopupMark {
        public PopupMark(long uuid, String userId, long expireTime) {
            this.uuid = uuid;
            this.userId = userId;
            this.expireTime = expireTime;
        }

        public long uuid;
        public String userId;
        public long expireTime;
    }

    /** idler 中保存数据 */
    public final void scheduleSave() {
        // Each call queues another one-shot handler on the calling thread's queue, so that thread
        // needs a Looper; several calls before idle write the same full list several times.
        Looper.myQueue().addIdleHandler(this::savePopups);
    }
    /** idler 中请求数据，保持原有逻辑 */

    private boolean triggerOnIdle(int type) {
        // Passes no callback, so the outcome goes to tryShowPopup; returning false makes this a
        // one-shot idle handler.
        triggerPopup(type, null);
        return false;
    }

    public void scheduleTrigger(final int type ) {
        // Defers the trigger until the calling thread's message queue is idle.
        Looper.myQueue().addIdleHandler(() -> triggerOnIdle(type));
    }

    /** 全局弹窗下发 */
    public void recordWholeShown() {
        // A null popup makes recordShown stamp the shared "whole" key, which delays every global
        // and untabbed popup by its interval.
        recordShown(null);
    }

    /** 限制弹窗数量 >= 1，含有一个限制弹窗功能的展示 */
    public void updateBlockCount(boolean isAdd) {
        // isAdd true lowers the count and false raises it, and the clamp at 0 stops extra true
        // calls from banking credit. Example: count 1 and a true call gives 0, and if the other
        // isEnabled checks pass a popup is tried at once.
        if (isAdd) {
            disallowCount--;
        } else {
            disallowCount++;
        }
        if (disallowCount < 0) {
            disallowCount = 0;
        }
        DebugLog2.printMessage(TAG, "notAllowPopup：" + disallowCount);
        if (isAdd && isEnabled()) {
            tryShowPopup();
        }
    }
    /** 是否开启了，且没有限制弹窗的开关存在 && 不是青少年模式 */
    public boolean isEnabled() {
        // Any positive disallowCount, youth-mode login or a stored false switch turns popups off;
        // the switch defaults to on when unset.
        return disallowCount <= 0
                //青少年模式不弹窗
                && !UserSession.isYouthModeLoggedIn()
                && LegacySpUtil.getBooleanOrDefault("ENABLE_PUSH_POPUP_OR_SENSOR_POPUP", true);
    }

    public boolean isRequesting() {
        return requesting;
    }

    private void showDialogOnUi(BaseActivity activity, PopupInfo popupInfo) {
        showDialog(activity, popupInfo);
    }

    /** 登录登出之后，重新获取推送弹窗信息接口 */
    public final void refreshNotifications() {
        // No callback, so the response goes to tryShowPopup; skipped silently while a request is
        // in flight.
        loadNotifications(null);
    }


    /** 下发之后，加入到弹窗数据，在idle状态保存这个数据 */
    public void onNotificationsLoaded(List<PopupInfo> items) {
        // A null list skips the stamping but is still passed to mergePopups.
        if (items != null) {
            for (PopupInfo popupInfo : items) {
                popupInfo.setUserId(UserSession.getUuid());
            }
        }
        mergePopups(items);
    }

    /** 入栈的时候进行弹窗操作 */
    public void enqueuePopup(PopupInfo popupInfo) {
        // On the home screen the decision to show is handed to its popup controller when it has
        // one; elsewhere tryShowPopup runs directly.
        addPopup(popupInfo);
        Activity activity = BackStackManager.getInstance().getTopActivity();
        // 传递状态
        if (activity instanceof MainHomeActivity) {
            MainHomePopupController controller = ((MainHomeActivity) activity).getPopupController();
            if (controller != null) {
                controller.reenablePushDialog();
            } else {
                tryShowPopup();
            }
        } else {
            tryShowPopup();
        }
    }

}
