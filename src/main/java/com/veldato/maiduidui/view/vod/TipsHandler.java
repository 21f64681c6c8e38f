/*
 * A Handler subclass that adds nothing beyond binding to the given Looper.
 */
package com.veldato.maiduidui.view.vod;

import android.os.Handler;
import android.os.Looper;

public final class TipsHandler extends Handler {
    public TipsHandler(Looper looper) {
        super(looper);
    }
}
