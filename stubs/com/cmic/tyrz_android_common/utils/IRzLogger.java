// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). A log sink.
package com.cmic.tyrz_android_common.utils;

public interface IRzLogger {
    void d(String tag, String message);

    void e(String tag, String message);

    void e(String tag, Throwable th);
}
