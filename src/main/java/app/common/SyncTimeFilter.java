/*
 * Ignores the given sync times and always returns a new empty list.
 */
package app.common;

import com.veldato.maiduidui.db.entity.chatBean.SyncTimeData;

import java.util.ArrayList;
import java.util.List;

public class SyncTimeFilter {

    public List<SyncTimeData> clearSyncTimes(List<SyncTimeData> in) {
        return new ArrayList<>();

    }
}
