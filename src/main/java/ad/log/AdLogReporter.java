/*
 * Reports ad display events to the shared AdInternalLogReporter under a category the caller gives.
 * It also keeps a per-instance list of uuids so that one-time show reports go out once per ad.
 * reportShow and reportExit first write into the bean the milliseconds elapsed since its start
 * show time, then forward the bean as a click event and a close event.
 */
package ad.log;

import android.content.Context;

import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdLogReporter {

    /** 已经上报过的广告uuid */
    @NotNull
    public final ArrayList<String> loggedUuids = new ArrayList<String>();

    
    public final void reportShow(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean log, @Nullable String extra) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(log, "log");

        // Elapsed milliseconds since the bean's start show time: started at 1000 and reported at
        // 4500 gives 3500. The value is written into the bean itself, so the caller's object
        // changes.
        long showTime = System.currentTimeMillis() - log.getStartShowTime();
        log.setShowTime(showTime);
        AdInternalLogReporter.INSTANCE.reportClick(context, category, log, extra);
    }

    
    public final void reportExit(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean log) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(log, "log");

        long showTime = System.currentTimeMillis() - log.getStartShowTime();
        log.setShowTime(showTime);
        AdInternalLogReporter.INSTANCE.reportClose(context, category, log);
    }

    
    public final void reportShowOnce(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean log, @Nullable String extra) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(log, "log");

        String uuid = log.getUuid();
        // A null uuid is never found here because nulls are stored as "-1", so ads without a uuid
        // are reported on every call. The list only grows for the life of this instance.
        if (CollectionsKt.contains(loggedUuids, uuid)) {
            return;
        }

        ArrayList<String> arrayList = loggedUuids;
        String entry = uuid != null ? uuid : "-1";
        arrayList.add(entry);
        // Unlike reportShow above, showTime is left unset.
        AdInternalLogReporter.INSTANCE.reportShow(context, category, log, extra);
    }
}
