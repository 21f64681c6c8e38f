/*
 * Keeps an estimate of server time and the server time of the app's first response. setServerTime
 * stores the offset between a server timestamp and SystemClock.elapsedRealtime, so
 * currentServerTime advances with the monotonic clock and ignores changes to the device clock.
 * Before the first sync it falls back to System.currentTimeMillis. The first-response time is
 * cached in the instance and stored under FIRST_RSP_SERVER_TIME, and IS_SAVE_CONFIG selects a
 * fixed fallback point for later runs.
 */
package app.common;

import android.os.SystemClock;

import app.util5.LegacySpUtil;

import com.veldato.maiduidui.base.MddApplication;

import java.util.Calendar;

public class ServerTimeHolder {
    public static volatile ServerTimeHolder instance;

    /**
     * Field initializers run before this body whatever their position, so the stored values loaded
     * here win over the -1 and false defaults.
     */
    public ServerTimeHolder() {
        firstRspServerTime = LegacySpUtil.getLong("FIRST_RSP_SERVER_TIME", -1L);
        isSaveConfig = LegacySpUtil.getBooleanOrDefault("IS_SAVE_CONFIG", false);
    }

    public static ServerTimeHolder getInstance() {
        if (instance == null) {
            synchronized (ServerTimeHolder.class) {
                if (instance == null) {
                    instance = new ServerTimeHolder();
                }
            }
        }
        return instance;
    }

    public long firstRspServerTime = -1L;
    public boolean isSaveConfig = false;

    public long getFirstRunTime() {
        if (MddApplication.isFirstRunApp) {
            //首次启动App
            if (firstRspServerTime != -1L) {
                return firstRspServerTime;
            } else {
                // On a first run with nothing cached this reads storage again, which still holds
                // -1 until setServerTime stores a value.
                firstRspServerTime = LegacySpUtil.getLong("FIRST_RSP_SERVER_TIME", -1L);
                return firstRspServerTime;
            }
        } else {
            //非首次启动
            if (firstRspServerTime == -1L) {
                // On a later run with no stored time and IS_SAVE_CONFIG set, returns a fixed
                // local-time point, with MILLISECOND cleared so the result does not vary.
                if (isSaveConfig) {
                    //时间点:2023.01.01
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(2023, 0, 1, 0, 0, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    return calendar.getTimeInMillis();
                }
            }
            return firstRspServerTime;
        }
    }

    public long elapsedOffset;//服务器时间与 elapsedRealtime 的差值
    public boolean serverTimeSynced;//是否拿到过服务器时间

    public synchronized long currentServerTime() {
        if (!serverTimeSynced) {//未拿到过服务器时间
            return System.currentTimeMillis();
        }
        return elapsedOffset + SystemClock.elapsedRealtime();
    }

    public synchronized long setServerTime(long serverTime) {
        // Example: a server time of 1 000 000 with elapsedRealtime at 400 gives an offset of 999
        // 600, so 100 ms later currentServerTime returns 1 000 100.
        elapsedOffset = serverTime - SystemClock.elapsedRealtime();
        serverTimeSynced = true;
        // Only the first server time is kept: always on a first run, and on later runs only when
        // IS_SAVE_CONFIG is false, and in both cases only while nothing has been stored yet.
        if (MddApplication.isFirstRunApp && firstRspServerTime == -1L) {
            firstRspServerTime = serverTime;
            LegacySpUtil.putLong("FIRST_RSP_SERVER_TIME", firstRspServerTime);
        } else if (!MddApplication.isFirstRunApp && !isSaveConfig && firstRspServerTime == -1L) {
            firstRspServerTime = serverTime;
            LegacySpUtil.putLong("FIRST_RSP_SERVER_TIME", firstRspServerTime);
        }
        return serverTime;
    }

    public static long getServerTime() {
        return getInstance().currentServerTime();
    }

}
