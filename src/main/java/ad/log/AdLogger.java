/*
 * Sends internal ad log reports during video-on-demand playback. Each method first stamps the
 * given AdInternalLogBean with the current episode uuid and playing episode number from
 * VodDetailData, then passes it to AdInternalLogReporter as a show, click, play or close report.
 * Only show reports are deduplicated by uuid, using a list that lasts across calls until
 * clearLoggedUuids empties it.
 */
package ad.log;

import android.content.Context;

import app.playback.AdTimer;

import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdLogger {
    /**
     * Uuids already reported as shown; logAdOnce reads and appends to it, so a show counts once
     * only while the same instance is kept.
     */
    @NotNull
    public final ArrayList<String> loggedUuids = new ArrayList();

    /**
     * The uuid is recorded before reporting, and only this path marks the bean with
     * setTsVideo(true).
     */
    public final void logAdOnce(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean log, @NotNull VodDetailData vodData, @Nullable String requestId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(vodData, "vodData");
        if (this.loggedUuids.contains(log.getUuid())) return;
        ArrayList<String> uuidList = this.loggedUuids;
        String uuid = log.getUuid();
        // A null uuid is stored as "-1", so the list itself never holds null.
        uuidList.add(uuid == null ? "-1" : uuid);
        log.setEpisodeUuid(vodData.getCurrentEpisodeUuid());
        log.setEpisodeNum(vodData.getPlayingEpisodeNum());
        log.setTsVideo(true);
        AdInternalLogReporter.INSTANCE.reportShow(context, category, log, requestId);
    }

    /**
     * Has no deduplication, so each call reports the click again.
     */
    public final void logAdEvent(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean log, @NotNull VodDetailData vodData, @Nullable String requestId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(vodData, "vodData");
        log.setEpisodeUuid(vodData.getCurrentEpisodeUuid());
        log.setEpisodeNum(vodData.getPlayingEpisodeNum());
        AdInternalLogReporter.INSTANCE.reportClick(context, category, log, requestId);
    }

    /**
     * Position, duration, state, timer and request id pass to reportPlay unchanged; only the
     * episode fields are refreshed.
     */
    public final void logAdProgress(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean log, final int playPos, final int playDur, final int playState, @NotNull VodDetailData vodData, @Nullable AdTimer timer, @Nullable String requestId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(vodData, "vodData");
        log.setEpisodeUuid(vodData.getCurrentEpisodeUuid());
        log.setEpisodeNum(vodData.getPlayingEpisodeNum());
        AdInternalLogReporter.INSTANCE.reportPlay(context, category, log, playPos, playDur, playState, timer, requestId);
    }

    public final void logAdDuration(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean log, @NotNull VodDetailData vodData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(vodData, "vodData");
        // Show time is milliseconds since getStartShowTime, which must already hold a
        // System.currentTimeMillis value; e.g. start 10000 and now 13500 give 3500.
        log.setShowTime(System.currentTimeMillis() - log.getStartShowTime());
        log.setEpisodeUuid(vodData.getCurrentEpisodeUuid());
        log.setEpisodeNum(vodData.getPlayingEpisodeNum());
        AdInternalLogReporter.INSTANCE.reportClose(context, category, log);
    }

    /**
     * After this, logAdOnce reports any uuid as shown again.
     */
    public final void clearLoggedUuids() {
        this.loggedUuids.clear();
    }
}
