package applog;

import com.veldato.maiduidui.util.DomainTestTask;
import com.veldato.maiduidui.util.QnPcdnLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.plugin.HttpDnsSdkPlugin;

/**
 * The app's log files that the silent log upload gathers besides the business debug log
 * (SilentCheckLogBgTask.collectLogFiles): the HttpDns SDK log, the domain test files and the
 * PCDN logs. The debug menus serve them with the debug log files.
 */
public final class AppLogFiles {

    private AppLogFiles() {
    }

    public static File[] getFiles() {
        List<File> files = new ArrayList<>();
        File sdkLog = HttpDnsSdkPlugin.companion.getLogFile();
        if (sdkLog.exists() && sdkLog.length() > 0) {
            files.add(sdkLog);
        }
        addAll(files, new DomainTestTask().listCacheFiles());
        addAll(files, QnPcdnLogger.getInstance().listLogFiles());
        return files.toArray(new File[0]);
    }

    private static void addAll(List<File> files, File[] found) {
        if (found != null) {
            Collections.addAll(files, found);
        }
    }
}
