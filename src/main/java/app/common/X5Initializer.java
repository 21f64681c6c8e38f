/*
 * Starts the QbSdk (X5) web core at most once per process and checks a stored comma-separated
 * allow list. initX5 sets the started flag before any SDK call, so repeat calls return early
 * whether the core is already up or still starting. It then applies TBS settings, allows downloads
 * without Wi-Fi and starts environment init with callbacks that do nothing.
 */
package app.common;

import android.text.TextUtils;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.veldato.maiduidui.base.MddApplication;

import app.util2.SpHelper;

import java.util.HashMap;

public class X5Initializer {

    public static boolean started;

    public static void initX5() {
        if (X5Initializer.started) {
            DebugLog2.printToConsole("QbSdk", "x5 initTBS is run");
            return;
        }
        // Set before the inited check, so isStarted reports true even when the core had already
        // been inited elsewhere.
        X5Initializer.started = true;

        if (QbSdk.isTbsCoreInited()) {
            DebugLog2.printToConsole("QbSdk", "x5 已经初始化完成");
            return;
        }

        DebugLog2.printToConsole("QbSdk", "开始初始化 x5");
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {}

            @Override
            public void onInstallFinish(int i) {}

            @Override
            public void onDownloadProgress(int i) {}
        });

        QbSdk.initX5Environment(MddApplication.getApp(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {}

            @Override
            public void onCoreInitFinished() {}
        });

    }

    public static boolean isInWhiteList() {
        String white = SpHelper.getString("X5_WEB_INIT_WHITE_LIST_FOR_ANDROID", "");
        if (TextUtils.isEmpty(white)) {
            return false;
        }

        String[] whiteList = white.split(",");
        // A stored value of only commas, such as ",,", splits into an empty array and gives false.
        if (whiteList == null || whiteList.length == 0) {
            return false;
        }
        boolean beInWhiteList = false;
        String userId = String.valueOf(50860);
        for (String item : whiteList) {
            // Entries are compared exactly and not trimmed, so an entry with spaces around it does
            // not match.
            if (TextUtils.equals(userId, item)) {
                beInWhiteList = true;
                break;
            }
        }
        return beInWhiteList;
    }

    public static boolean isStarted() {
        return started;
    }
}
