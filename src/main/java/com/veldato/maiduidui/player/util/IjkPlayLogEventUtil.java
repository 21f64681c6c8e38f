/*
 * Turns numeric player codes into readable names for logging, and prints or returns the current
 * thread's call chain. actionToLog builds a shared static map the first time it runs. The map goes
 * from the value of each public field of IMediaPlayer to that field's name, found by reflection.
 * Any code it cannot find comes back as UNKNOWN. eventHandlerMessageWhat uses its own fixed table
 * instead of the map.
 */
package com.veldato.maiduidui.player.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 事件日志
 *
 */
public class IjkPlayLogEventUtil {

    private final static String TAG = "IjkPlayLogEventUtil";


    /**
     * Stays null until initLog runs. When two fields hold the same value, the field put last wins,
     * and getFields returns fields in no set order.
     */
    private static Map<Integer, String> logActionMap;

    private final static String UNKNOWN = "UNKNOWN";

    public static String actionToLog(int action) {
        if (logActionMap == null) {//初始化
            initLog();
        }
        // The map is empty only if reflection found no public fields, and then every code maps to
        // UNKNOWN.
        if (logActionMap != null && !logActionMap.isEmpty()) {
            String mddVodPlayerStatusCn = logActionMap.get(action);
            // A missing key gives null, and a stored empty name counts the same way, so both fall
            // back to UNKNOWN.
            if (TextUtils.isEmpty(mddVodPlayerStatusCn)) {
                return UNKNOWN;
            }
            return mddVodPlayerStatusCn;
        }
        return UNKNOWN;
    }

    public static void getAllStackTraces() {
        // Takes a snapshot of every live thread's stack, then keeps only the entry for the calling
        // thread and prints its frames innermost first.
        StackTraceElement[] stack = Thread.getAllStackTraces().get(Thread.currentThread());
        for (int i = 0; i < stack.length; i++) {
            System.out.println(TAG + " getAllStackTraces " + Thread.currentThread().getName() + " -> " + stack[i].getClassName() + "." + stack[i].getMethodName());
        }
    }

    /**
     * Caps the frames in getExceptionTree. With 5, frames 1 through 6 are appended, six in all,
     * and the loop breaks after the frame whose index passes the cap.
     */
    public static int maxTraceSize = 5;

    /**
     * 通过异常捕获，打印线程，方法调用
     */
    public static String getExceptionTree() {
        Exception ex = new Exception();
        StackTraceElement[] stackElements = ex.getStackTrace();
        StringBuffer buffer = new StringBuffer();
        buffer.append(Thread.currentThread().getName());
        buffer.append(" ==> ");
        for (int i = 0; i < stackElements.length; i++) {
            // Index 0 is getExceptionTree itself, because the Exception is created here, so it is
            // left out.
            if (i != 0) {
                buffer.append(stackElements[i].getClassName() + "." + stackElements[i].getMethodName());
                buffer.append(" -> ");
                if (i > maxTraceSize) {
                    break;
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 通过Thread.currentThread().getStackTrace() 打印线程、方法调用
     *
     */
    public static void getStackTrace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = 0; i < stack.length; i++) {
            System.out.println(TAG + " getStackTrace " + Thread.currentThread().getName() + " -> " + stack[i].getClassName() + "." + stack[i].getMethodName());
        }
    }


    public static void initLog() {
        // A second call keeps the map already built.
        if (logActionMap != null) {
            return;
        }
        logActionMap = new HashMap<>();
        Field[] fields = IMediaPlayer.class.getFields();
        for (Field field : fields) {
            String name = field.getName();
            // If reading the field throws IllegalAccessException the entry is stored under -1. The
            // cast assumes each public field holds an int.
            int key = -1;
            try {
                key = (Integer) field.get(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            logActionMap.put(key, name);
            System.out.println(String.format("反射获取日志 %s - %s", name, key));
        }
    }


    /**
     * 事件日志
     */
    public static String eventHandlerMessageWhat(int what) {
        // Returns the name for each listed code no matter what the reflected map holds. Codes not
        // listed, such as 6, give UNKNOWN.
        switch (what) {
            case 0:
                return "MEDIA_NOP";
            case 1:
                return "MEDIA_PREPARED";
            case 2:
                return "MEDIA_PLAYBACK_COMPLETE";
            case 3:
                return "MEDIA_BUFFERING_UPDATE";
            case 4:
                return "MEDIA_SEEK_COMPLETE";
            case 5:
                return "MEDIA_SET_VIDEO_SIZE";
            case 10001:
                return "MEDIA_SET_VIDEO_SAR";
            case 100:
                return "MEDIA_ERROR";
            case 200:
                return "MEDIA_INFO";
            case 99:
                return "MEDIA_TIMED_TEXT";
            default:
                return UNKNOWN;
        }
    }


    public static String getMddVodPlayerStatusCn(int cnStire) {
        return "";
    }

}
