/*
 * Keeps a server-aligned clock in a lazily created singleton: syncServerTime stores the offset
 * between a server timestamp and the elapsed-since-boot counter, and later reads add that counter
 * back, so changing the phone's wall clock has no effect once synced. It also records the first
 * server time seen, persisted under FIRST_RSP_SERVER_TIME and read back by getFirstRspTime.
 */
package app.common;

import android.os.SystemClock;

import app.common2.PreferenceUtils;

import com.veldato.maiduidui.base.MddApplication;

/**
 * 统一管理 服务器时间
 *
 */
public class ServerClock {
    public static volatile ServerClock instance;

    /**
     * Double-checked locking on the volatile field means concurrent first calls through this
     * method create a single instance.
     */
    public static ServerClock getInstance() {
        if (instance == null) {
            synchronized (ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock();
                }
            }
        }
        return instance;
    }

    public boolean synced; // 標記是否同步過
    public long offsetMillis; // 服务器时间与系统启动时长的差值

    //首次请求的服务器时间
    public long serverTime = -1L;

    //标记配置接口是否已返回
    public boolean saveConfig = false;

    public ServerClock() {
        serverTime = PreferenceUtils.getLong("FIRST_RSP_SERVER_TIME", -1L);
        saveConfig = PreferenceUtils.getBoolean("IS_SAVE_CONFIG", false);
    }

    //获取第一请求的时间，不论有无登录都使用第一次请求的服务器请求
    public long getFirstRspTime() {
        if (MddApplication.isFirstRunApp) {//是首次登录
            if (serverTime != -1) return serverTime;
            serverTime = PreferenceUtils.getLong("FIRST_RSP_SERVER_TIME", -1L);
            return serverTime;
        } else {//非首次登录
            // Outside the first run, a missing first time with saveConfig set reads as 0 rather
            // than -1.
            if (serverTime == -1 && saveConfig) return 0;
            return serverTime;
        }
    }

    // 獲取當前時間
    public synchronized long getCurrentServerTime() {
        if (!synced) {
            return System.currentTimeMillis( ); // 未同步時繼續沿用系統時間
        }
        return offsetMillis + SystemClock.elapsedRealtime( ); // 偏移量加上系统启动时长
    }

    // 取得伺服器時間後同步使用，可避免修改手機系統時間，則需要呼叫 getCurrentServerTime( )，否則時間可能有誤
    public synchronized long syncServerTime(long serverMillis) {
        // Example: server time 1,000,000 at elapsedRealtime 400 gives offset 999,600; at elapsed
        // 1,400 getCurrentServerTime returns 1,001,000.
        offsetMillis = serverMillis - SystemClock.elapsedRealtime( );
        synced = true;
        // The first server time is stored only while none is held; later syncs move the offset but
        // never replace it.
        if (MddApplication.isFirstRunApp && serverTime == -1) { //未登录
            serverTime = serverMillis;
            PreferenceUtils.putLong("FIRST_RSP_SERVER_TIME", serverTime);
        } else if (!MddApplication.isFirstRunApp && !saveConfig && serverTime == -1) {//其他阶段都没拿到接口
            serverTime = serverMillis;
            PreferenceUtils.putLong("FIRST_RSP_SERVER_TIME", serverTime);
        }
        return serverMillis;
    }

    public static long nowServerTime() {
        return getInstance( ).getCurrentServerTime( );
    }
}
