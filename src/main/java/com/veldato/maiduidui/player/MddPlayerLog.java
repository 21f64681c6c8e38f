package com.veldato.maiduidui.player;

import tv.danmaku.ijk.media.player.pragma.DebugLog;
import tv.danmaku.ijk.media.player.pragma.Pragma;

public class MddPlayerLog {
    public static void d(String tag, String msg) {
        DebugLog.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        DebugLog.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        DebugLog.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        DebugLog.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        DebugLog.w(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        DebugLog.d(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        DebugLog.e(tag, msg, tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        DebugLog.i(tag, msg, tr);
    }

    public static void v(String tag, String msg, Throwable tr) {
        DebugLog.v(tag, msg, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        DebugLog.w(tag, msg, tr);
    }

    /**
     * Format and print debug log
     */
    public static void dfmt(String tag, String msg, Object... args) {
        // msg is the format string and args its values, both handed to DebugLog unchanged.
        DebugLog.dfmt(tag, msg, args);
    }

    /**
     * Format and print error log
     */
    public static void efmt(String tag, String msg, Object... args) {
        DebugLog.efmt(tag, msg, args);
    }

    /**
     * Format and print info log
     */
    public static void ifmt(String tag, String msg, Object... args) {
        DebugLog.ifmt(tag, msg, args);
    }

    /**
     * 获取当前日志输出状态
     */
    public static boolean isLog() {
        return Pragma.ENABLE_VERBOSE;
    }

    /**
     * print nested cause if exist
     */
    public static void printCause(Throwable ex) {
        DebugLog.printCause(ex);
    }

    /**
     * print stack trace and print nested cause if exist
     */
    public static void printStackTrace(Throwable ex) {
        DebugLog.printStackTrace(ex);
    }

    /**
     * 设置开启日志
     *
     * @param isLog true 开启日志，false 关闭日志
     */
    public static void setLog(boolean isLog) {
        // Because the flag is static, the change applies to every later isLog call in the process.
        Pragma.ENABLE_VERBOSE = isLog;
    }

    /**
     * Format and print verbose log
     */
    public static void vfmt(String tag, String msg, Object... args) {
        DebugLog.vfmt(tag, msg, args);
    }

    /**
     * Format and print warn log
     */
    public static void wfmt(String tag, String msg, Object... args) {
        DebugLog.wfmt(tag, msg, args);
    }
}
