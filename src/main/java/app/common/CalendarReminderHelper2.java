/*
 * Wraps calendar reminder work for one Activity. It checks and requests the calendar read and
 * write permissions, passes reminder add and remove calls to a CalendarReminderHelper created on
 * first use, and keeps a log that maps keys to cids. The log is the static calendarLogs list,
 * shared by every instance, and is stored as JSON under CALENDAR_LOG through CacheManager2.
 * findLog fills the list from the cache when it is empty, addLog writes the whole list back, and
 * removeLog changes only memory until saveLogs runs. A request started by
 * requestCalendarPermissions sets permissionRequested, which onPermissionResult needs and then
 * clears.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.permission.PermissionHelper2;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.common2.PermissionHelper;

import com.veldato.maiduidui.model.MddRemindPara;
import com.veldato.maiduidui.model.MddRemindResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalendarReminderHelper2 {
    public final String showDialogKey = "SHOW_CALENDAR_DIALOG";
    /**
     * Created by removeCalendar or queryRemind on first use, then reused for later calls.
     */
    public CalendarReminderHelper reminderApi;
    /**
     * Set only when a runtime request is actually issued. onPermissionResult accepts a result only
     * while this is true, so results that arrive without a request from this instance are
     * rejected.
     */
    public boolean permissionRequested = false;
    /**
     * The caller's onActivityResult must check for this code to handle the return from the system
     * settings page.
     */
    public static final int REQUEST_CODE_SETTINGS = 22101;
    public Activity activity;
    public final String calendarLogKey = "CALENDAR_LOG";
    public final String logTag = CalendarReminderHelper2.class.getSimpleName();

    public CalendarReminderHelper2(Activity activity) {
        permissionRequested = false;
        this.activity = activity;
    }

    /***
     * 设置后自动跳转回来,需要设置 requestCode和 onActivityResult
     */
    public final void openAppSettings() {
        if (activity == null) {
            return;
        }
        // Opens this app's details page, addressed by a package: URI built from the Activity's
        // package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    /**
     * With request false, only reports whether both permissions are granted. With request true, a
     * state of 1 returns true and a state of 3 returns false without asking. Any other state
     * starts a request with code 111000, sets permissionRequested and returns false, so the
     * outcome arrives later through onPermissionResult. Below Android M, runtime permissions don't
     * exist, so the method returns true.
     */
    public boolean requestCalendarPermissions(Activity activity, boolean request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mAllReqPermissions = {
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR};
            if (!request) {
                return PermissionHelper.INSTANCE.areAllPermissionsGranted(activity, mAllReqPermissions);
            } else {
                int status = PermissionHelper.INSTANCE.resolvePermissionState(activity, mAllReqPermissions);
                //1: 全部已授权
                if (status == 1) {
                    return true;
                } else if(status == 3){
                    return false;
                }

                PermissionHelper2.INSTANCE.requestPermissions(activity, mAllReqPermissions,
                        111000);
                permissionRequested = true;
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Reference set for hasPermissions. It holds the same two permissions that are requested
     * above.
     */
    public String[] permissions = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public boolean isPermissionRequested() {
        return permissionRequested;
    }

    /**
     * True only when every entry of permissions2 is one of the two calendar permissions; order and
     * duplicates don't matter. For example, {READ_CALENDAR} passes and {READ_CALENDAR, CAMERA}
     * fails. Null or empty input gives false.
     */
    public final boolean hasPermissions(@NonNull String[] permissions2) {
        if (permissions2 == null || permissions2.length <= 0) {
            return false;
        }

        return Arrays.asList(permissions).containsAll(Arrays.asList(permissions2));
    }

    /**
     * Accepts only a two-entry result made up of calendar permissions, and only while a request is
     * pending; requestCode is not checked. The pending flag is cleared before the grant check, so
     * a denial still uses up the pending state.
     */
    public boolean onPermissionResult(int requestCode,
                                      @NonNull String[] permissions2,
                                      @NonNull int[] grantResults) {
        if (permissions2 == null || permissions2.length != 2) {
            return false;
        }
        
        if (!hasPermissions(permissions2)) {
            return false;
        }

        if (!permissionRequested) {
            return false;
        }
        permissionRequested = false;

        // grantResults follows the order of permissions2 and must hold at least two entries.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    /**
     * Returns the raw stored JSON, not the in-memory list.
     */
    public String getLogJson() {
        CacheManager2 cacheManager = CacheManager2.getInstance(activity);
        return cacheManager.getString(calendarLogKey);
    }

    /***
     * 保存信息,可以查询到对应的信息
     * @param calendarLog : app日历表事件
     */
    public void addLog(CalendarReminderHelper2.CalendarEntry calendarLog) {
        if (calendarLogs.isEmpty()) {
            findLog(null);
        }

        if (calendarLog != null) {
            calendarLogs.add(calendarLog);
        }

        // The whole in-memory list replaces the cached value, so persisted entries are loaded
        // first when the list is empty. A null entry still rewrites the cache.
        String json = JsonUtils2.toJson4(calendarLogs);
        CacheManager2 cacheManager = CacheManager2.getInstance(activity);
        cacheManager.putString(calendarLogKey, json);
    }

    /**
     * Removes the first entry whose key matches; TextUtils.equals lets a null key match a null
     * key. Only memory changes here, so saveLogs must follow. Unlike findLog it doesn't load from
     * the cache first, so on an empty list it returns false even when entries are stored.
     */
    public boolean removeLog(String key) {
        if (calendarLogs.isEmpty()) {
            return false;
        }

        CalendarReminderHelper2.CalendarEntry findModel = null;
        for (CalendarReminderHelper2.CalendarEntry calendarLog : calendarLogs) {
            if (TextUtils.equals(calendarLog.key, key)) {
                findModel = calendarLog;
                break;
            }
        }

        if (findModel != null) {
            calendarLogs.remove(findModel);
            return true;
        }

        return false;
    }

    /**
     * When the list is empty, loads the cached JSON into it, then returns the first entry whose
     * key matches, or null. addLog calls it with null just to trigger the load. If nothing is
     * stored, the list stays empty and the cache is read again on the next call.
     */
    public CalendarReminderHelper2.CalendarEntry findLog(String IDKey) {
        if (calendarLogs.isEmpty()) {
            CacheManager2 cacheManager = CacheManager2.getInstance(activity);
            String json = cacheManager.getString(calendarLogKey);
            if (TextUtils.isEmpty(json)) {
                return null;
            } else {
                List<CalendarReminderHelper2.CalendarEntry> list = JsonUtils2.fromJsonList(CalendarReminderHelper2.CalendarEntry.class,json);
                if (list != null) {
                    // Replaces the contents of the shared static list in place instead of
                    // assigning a new list.
                    calendarLogs.clear();
                    calendarLogs.addAll(list);
                }
            }
        }

        for (CalendarReminderHelper2.CalendarEntry calendarLog : calendarLogs) {
            if (TextUtils.equals(IDKey, calendarLog.key)) {
                return calendarLog;
            }
        }

        return null;
    }

    /**
     * Overwrites the stored JSON with the current list; this is how a removeLog change gets
     * stored.
     */
    public void saveLogs() {
        String json = JsonUtils2.toJson4(calendarLogs);
        CacheManager2 cacheDelegate = CacheManager2.getInstance(activity);
        cacheDelegate.putString(calendarLogKey, json);
    }

    public MddRemindResult removeCalendar(long cid) {
        if (reminderApi == null) {
            reminderApi = new CalendarReminderHelper(activity);
        }

        return reminderApi.removeReminder(cid);
    }

    /**
     * Adds the reminder described by calendarRemindParam to the calendar through the helper and
     * returns the helper's result.
     */
    public MddRemindResult queryRemind(MddRemindPara calendarRemindParam) {
        if (reminderApi == null) {
            reminderApi = new CalendarReminderHelper(activity);
        }

        return reminderApi.addReminderToCalendar(calendarRemindParam);
    }

    /**
     * Static, so every instance and Activity reads and writes one log that outlives any single
     * helper.
     */
    public static List<CalendarReminderHelper2.CalendarEntry> calendarLogs = new ArrayList<>();

    /***
     * 保存提醒日历信息
     */
    public static class CalendarEntry {
        public String key;
        /**
         * Kept as text, while removeCalendar takes a long id.
         */
        public String cid;

        public static CalendarReminderHelper2.CalendarEntry of(String key, String cid) {
            CalendarReminderHelper2.CalendarEntry entry = new CalendarReminderHelper2.CalendarEntry();
            entry.key = key;
            entry.cid = cid;
            return entry;
        }

        @Override
        public String toString() {
            return "CalendarAddModel{" +
                    "key='" + key + '\'' +
                    ", cid='" + cid + '\'' +
                    '}';
        }
    }

    /***
     * 获取最后一次弹窗展示的时间缓存
     * @return 获取最后一次弹窗展示的时间缓存
     */
    public long getShowDialogTime() {
        // -1 is passed as the default value, which marks that no show time has been recorded.
        return LegacySpUtil.getLong(showDialogKey, -1L);
    }

    /***
     * 设置记录最后一次弹窗展示的时间
     * @param currTime : 时间戳
     */
    public void setShowDialogTime(long currTime) {
        LegacySpUtil.putLong(showDialogKey, currTime);
    }
}
