/*
 * Turns periodic playback statistics from a PlayStatsMonitor into minute_bit_download typed logs.
 * Companion.attach switches on buffer tracking for a player and installs a logger as its buffer
 * listener. If a logger is already installed, attach updates that logger's source fields instead.
 * On each onDataReceived callback the logger checks that the sample is usable, reads delta and
 * speed figures, resets the speed meter and records a 15-parameter label along with the player's
 * buffer-limit log.
 */
package com.veldato.maiduidui.log;

import android.text.TextUtils;

import com.veldato.maiduidui.log.LogManager;
import app.callback2.ViewDataListener;
import app.playback.PlayStatsMonitor;

import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinuteBitDownloadLogger implements ViewDataListener {
    @NotNull
    public final String tag;


    @NotNull
    public final MddVideoPlayer player;

    @NotNull
    public static final Companion Companion = new Companion();
    // The same instance under the lower-case name its Kotlin and adapter callers use.
    @NotNull
    public static final Companion companion = Companion;
    /**
     * Left mutable, like sourcePage, so attach can retarget an installed logger without replacing
     * it.
     */
    public int sourceType;
    @Nullable
    public String sourcePage;

    public MinuteBitDownloadLogger(@NotNull String tag, @Nullable String sourcePage, int sourceType, @NotNull MddVideoPlayer player) {
        this.tag = tag;
        this.sourcePage = sourcePage;
        this.sourceType = sourceType;
        this.player = player;
    }

    @Override
    public void onDataReceived(@NotNull PlayStatsMonitor helper) {
        long downloadBytes = helper.getPlayDelta();
        long sampleDuration = helper.getReportTime();
        long networkBytes = helper.getPositionDelta();
        // Reports only when the player has a positive duration, the report time is positive and at
        // least one of the two deltas grew. Otherwise nothing is logged and resetSpeedMeter is not
        // called.
        if (player.getDuration() > 0 && sampleDuration > 0L && (downloadBytes > 0L || networkBytes > 0L)) {
            // A null or empty sourcePage falls back to the player's play URL as the reported
            // source.
            String source = TextUtils.isEmpty(sourcePage) ? player.getPlayUrl() : sourcePage;
            // The average, maximum and minimum speed are read before the resetSpeedMeter call
            // below, so this report carries the figures gathered up to this point.
            long loadTime = helper.getSpeedAverage();
            long bufferCount = helper.getSpeedMax();
            long bufferTime = helper.getSpeedMin();
            helper.resetSpeedMeter();
            String playerInfo = player.getUserAgent();
            LogLabelJsonData newLogLabel = LogFormatter.newLogLabel(15);
            // Both deltas are divided by 1024 with integer division, e.g. 1500 gives 1 and 1023
            // gives 0. PARAM_1 keeps the report time as is.
            newLogLabel.putParam0("PARAM_0", downloadBytes / 1024);
            newLogLabel.putParam1("PARAM_1", sampleDuration);
            newLogLabel.putParam2("PARAM_2", networkBytes / 1024);
            // PARAM_3, PARAM_4, PARAM_7 and PARAM_9 are always -1, and PARAM_8 is always 1.
            newLogLabel.putParam3("PARAM_3", -1);
            newLogLabel.putParam4("PARAM_4", -1);
            newLogLabel.putParam5("PARAM_5", source);
            newLogLabel.putParam6("PARAM_6", sourceType);
            newLogLabel.putParam7("PARAM_7", -1);
            newLogLabel.putParam8("PARAM_8", 1);
            newLogLabel.putParam9("PARAM_9", -1);
            newLogLabel.putParam10("PARAM_10", playerInfo);
            // The sign is taken from the player's play URL, even when sourcePage overrode the
            // reported source.
            newLogLabel.putParam11("PARAM_11", MddPlayerBufferLimitHelper.Companion.extractSign(player.getPlayUrl()));
            newLogLabel.putParam12("PARAM_12", loadTime);
            newLogLabel.putParam13("PARAM_13", bufferCount);
            newLogLabel.putParam14("PARAM_14", bufferTime);
            // The detail record is built with a null context and extended with the player's
            // buffer-limit log.
            LogDetailJsonData logDetail = LogFormatter.createLogDetail(null).append(player.getBufferLimitLog());
            LogManager.recordTypedLog("-1", "minute_bit_download", newLogLabel, LogFormatter.newLogValue(), logDetail);
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    public static final class Companion {
        public Companion() {
        }


        /**
         * Does nothing for a null or empty tag or a null player.
         */
        public final void attach(@NotNull String tag, @Nullable String sourcePage, int sourceType, @Nullable MddVideoPlayer player) {
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if (player == null) {
                return;
            }
            // Tracking is switched on before the listener lookup, so it is on even when an
            // existing listener is kept.
            player.setBufferTracking(true);
            PlayStatsMonitor helper = player.getBufferStats();
            ViewDataListener listener = null;

            if (helper != null) {
                listener = helper.getListener();
            }


            // With no listener, a new logger is installed. An existing MinuteBitDownloadLogger
            // only gets the new sourcePage and sourceType and keeps its original tag and player.
            // Any other listener type is left in place. Example: attaching with page A and then
            // page B leaves one logger that reports B.
            if (listener == null) {
                player.setBufferListener(new MinuteBitDownloadLogger(tag, sourcePage, sourceType, player));
            } else if (listener instanceof MinuteBitDownloadLogger) {
                MinuteBitDownloadLogger logger = (MinuteBitDownloadLogger) listener;
                logger.sourcePage = sourcePage;
                logger.sourceType = sourceType;
            }
        }
    }
}
