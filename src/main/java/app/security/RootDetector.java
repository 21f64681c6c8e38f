package app.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells whether the device is rooted: a release build signed with test keys, an su binary in one
 * of the system's binary folders or on the PATH, or an installed root manager app. prepare
 * gathers the folders to look in; isRooted runs the checks (it reads the file system, so callers
 * run it off the main thread).
 */
public class RootDetector {

    public static final String[] BINARY_PATHS = {
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
    };

    public static final String[] ROOT_APP_PACKAGES = {
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global", "com.alephzain.framaroot"
    };

    public final Context context;
    public final List<String> paths = new ArrayList<>();

    public RootDetector(Context context) {
        this.context = context;
    }

    public void prepare() {
        Set<String> dirs = new LinkedHashSet<>();
        for (String path : BINARY_PATHS) {
            dirs.add(path);
        }
        String env = System.getenv("PATH");
        if (env != null) {
            for (String dir : env.split(":")) {
                if (dir.isEmpty()) {
                    continue;
                }
                dirs.add(dir.endsWith("/") ? dir : dir + "/");
            }
        }
        paths.clear();
        paths.addAll(dirs);
    }

    public boolean isRooted() {
        if (paths.isEmpty()) {
            prepare();
        }
        return hasTestKeys() || hasSuBinary() || hasRootManagerApp();
    }

    public boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    public boolean hasSuBinary() {
        for (String dir : paths) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasRootManagerApp() {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        for (String pkg : ROOT_APP_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
