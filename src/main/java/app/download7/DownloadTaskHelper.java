/*
 * Static helper whose obtainTask returns null for every controller given.
 */
package app.download7;

import com.byazt.lc.DownloadController;
import com.byazt.lc.DownloadTask;

public final class DownloadTaskHelper {

    public static DownloadTask obtainTask(DownloadController controller) {
        return null;
    }
}
