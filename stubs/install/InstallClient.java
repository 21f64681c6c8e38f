// Stand-in for the OpenInstall SDK's client, named as the callers name it (no registry serves the
// SDK, and its attribution server, which holds the data bound to installs and links, can't be had).
// Install: one answer with no channel and no data. Wake-up: only a launch intent that carries a
// link (a data Uri) is a wake-up, answered with no channel and no data. Answers come on the main
// thread, after the call returns.
package install;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.model.AppData;

import installcallback.InstallListener;
import installcallback.WakeUpListener;

public final class InstallClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private InstallClient() {
    }

    public static void requestInstall(InstallListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(() -> listener.onInstallData(new AppData()));
    }

    public static void requestWakeUp(Intent intent, WakeUpListener listener) {
        Uri link = intent == null ? null : intent.getData();
        if (listener == null || link == null) {
            return;
        }
        MAIN.post(() -> listener.onWakeUp(new AppData()));
    }
}
