// Stand-in for the OpenInstall SDK's client, named as the callers name it (no registry serves the
// SDK, and its attribution server, which holds the data bound to installs and links, can't be had).
// Install: one answer with no channel and no data. Wake-up: only a launch intent that carries a
// link (a data Uri) is a wake-up, answered with no channel and no data. Answers come on the main
// thread, after the call returns. Init: the app hands in its configuration, its debug and
// clipboard switches and the clip it read; the stand-in keeps them and sends nothing anywhere.
package install;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.model.AppData;

import installcallback.InstallListener;
import installcallback.WakeUpListener;

public final class InstallClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean debug;
    private static boolean clipboardEnabled = true;
    private static ClipData clipData;
    private static Context appContext;
    private static InstallConfig config;

    private InstallClient() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /** Whether the SDK reads the clipboard itself; the app turns it off and hands the clip in. */
    public static void setClipboardEnabled(boolean enabled) {
        clipboardEnabled = enabled;
    }

    public static void setClipData(ClipData clip) {
        clipData = clip;
    }

    /** A clip is handed on only when it holds at least one item with text. */
    public static boolean hasClipText(ClipData clip) {
        if (clip == null) {
            return false;
        }
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence text = clip.getItemAt(i).getText();
            if (text != null && text.length() > 0) {
                return true;
            }
        }
        return false;
    }

    public static void init(Context context, InstallConfig configuration) {
        appContext = context == null ? null : context.getApplicationContext();
        config = configuration;
    }

    public static boolean isInitialized() {
        return appContext != null;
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
