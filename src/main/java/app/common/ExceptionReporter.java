/*
 * Sends an exception text as an analytics event, but only on devices that report an Android ID,
 * and a lazily created shared instance exposes it.
 */
package app.common;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;

import com.veldato.maiduidui.log.LogManager;
import app.util5.DeviceInfo;

//异常上报和跟踪
public class ExceptionReporter {

    public static ExceptionReporter me;
    public String tag;

    public static ExceptionReporter getInstance() {

        if (me == null) {
            me = new ExceptionReporter();
        }

        return me;
    }

    public ExceptionReporter () {
        tag = ExceptionReporter.class.getSimpleName();
    }

    public void reportException(String ex) {
        if (!DeviceInfo.hasAndroidId()) {
            return;
        }

        // The message joins, in order, the exception text, the device's Android ID, the current
        // time in milliseconds, a fixed -1 and the ID from a second lookup.
        String msg =
                LogFormatter.joinObjects5(ex, DeviceInfo.getAndroidIdFor(MddApplication.getApp()), System.currentTimeMillis(), -1
                , app.analytics.DeviceInfoUtil.getAndroidId(MddApplication.getApp()));
        String eventType = "exception_page";
        String eventName = "android_exception";

        LogManager.logEventType7(MddApplication.getApp(), eventType, eventName, msg, LogFormatter.emptyLogRecord(), null);

    }
}
