/*
 * Decides whether an interstitial may be shown and records each showing, using two layers of
 * counters read and written through LegacySpUtil. The global layer keeps one count for today and
 * one last-show time in seconds for all placements. The per-placement layer keeps a single string
 * of entries "placement_count_seconds" joined by ";". isShowable reloads this placement's entry
 * through loadTodayRecord, runs the global checks only when globalFrequencyControl is 1, then runs
 * the per-placement checks; recordShown rewrites both layers after a show. Getters and setters map
 * onto the fields crosswise, so each field's comment names its accessors.
 */
package ad.interstitial;

import app.common.DebugLog2;
import app.util5.DateTextUtils;
import app.util5.LegacySpUtil;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class DefaultCheckStrategy implements InterstitialAdStrategy {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String TAG = "DefaultCheckStrategy";
    /**
     * Seconds that must pass since the last global show; read by getDisplayInterval in isShowable
     * and written by setLastShownTime.
     */
    public long sessionInterval;
    /**
     * Seconds that must pass since this placement's last show; read by getLastShownTime and
     * written by setDisplayInterval.
     */
    public long globalInterval;
    /**
     * Global daily cap, compared with the stored global count in isShowable; read by
     * getGlobalFrequencyControl and written by setDisplayedCount.
     */
    public int maxDisplayQuantity;
    /**
     * Per-placement daily cap; read by getMaxDisplayQuantity and written by setMaxDisplayQuantity.
     */
    public int dailyMaxQuantity;
    /**
     * Read by getDisplayedCount; only the value 1 turns on the global checks in isShowable.
     * Written by setGlobalFrequencyControl.
     */
    public int globalFrequencyControl;
    @NotNull
    public String adPositionType;
    
    // 当前位置记录的播放次数和最后播放时间
    public int todayCount = -1;
    public long lastShowTime = -1L;
    
    public DefaultCheckStrategy(int maxDisplayQuantity, long sessionInterval, @NotNull String currentAdPositionType, int dailyMaxQuantity, long globalInterval, int globalFrequencyControl) {
        Intrinsics.checkNotNullParameter(currentAdPositionType, "currentAdPositionType");
        this.maxDisplayQuantity = maxDisplayQuantity;
        this.sessionInterval = sessionInterval;
        this.adPositionType = currentAdPositionType;
        this.dailyMaxQuantity = dailyMaxQuantity;
        this.globalInterval = globalInterval;
        this.globalFrequencyControl = globalFrequencyControl;
        this.todayCount = -1;
        this.lastShowTime = -1L;
    }
    
    // 统计信息格式: 位置_次数_秒级时间戳;
    public final void loadTodayRecord() {
        // An empty placement id matches no entry, so the record is reset to -1, meaning no record,
        // without reading storage.
        boolean isEmpty = getPlacementId().length() == 0;
        if (isEmpty) {
            this.todayCount = -1;
            this.lastShowTime = -1L;
            return;
        }
        
        String string = LegacySpUtil.getStringOrDefault("INTERSTITIAL_AD_STATISTICS_INFO", "");
        Intrinsics.checkNotNull(string);
        List<String> split = StringsKt.split(string, new String[]{";"}, false, 0);
        if (split.isEmpty()) {
            this.todayCount = -1;
            this.lastShowTime = -1L;
            return;
        }
        
        // Takes the first entry that starts with the placement id and an underscore. Example: for
        // placement "p", the stored text "q_1_90;p_2_100" gives todayCount 2 and lastShowTime 100.
        for (String item : split) {
            boolean isEmpty2 = item.length() == 0;
            if (isEmpty2 || !StringsKt.startsWith(item, getPlacementId() + "_", false)) {
                continue;
            }
            List<String> fields = StringsKt.split(item, new String[]{"_"}, false, 0);
            // A matching entry that does not split into exactly three fields, as when the
            // placement id itself contains an underscore, ends the search and leaves the record at
            // -1. A non-numeric count or time makes parseInt or parseLong throw
            // NumberFormatException.
            if (fields.size() == 3) {
                this.todayCount = Integer.parseInt(fields.get(1));
                this.lastShowTime = Long.parseLong(fields.get(2));
                return;
            }
            break;
        }
        // No match also resets both values, so nothing from an earlier call carries over.
        this.todayCount = -1;
        this.lastShowTime = -1L;
    }
    
    @Override
    public boolean isShowable() {
        // Both global values default to -1 when absent; a last time of -1 makes the elapsed
        // seconds larger than any positive interval, so that check passes.
        long lastGlobalShowTime = LegacySpUtil.getLong("LAST_INTERSTITIAL_AD_SHOW_TIME", -1L);
        int globalTodayCount = LegacySpUtil.getInt("TODAY_INTERSTITIAL_AD_SHOW_COUNT", -1);
        // Refreshes todayCount and lastShowTime so the per-placement checks below see storage as
        // recordShown last wrote it.
        loadTodayRecord();
        
        if (getDisplayedCount() == 1) {
            if (getDisplayInterval() > 0) {
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                // Example: sessionInterval 60, last global show at 1000 s, now 1050 s gives 50,
                // which is at most 60, so the ad is refused. With the no-argument constructor's
                // Long.MAX_VALUE every elapsed time is at most the interval, so this check refuses
                // until setLastShownTime changes it.
                if (currentTimeMillis - lastGlobalShowTime <= getDisplayInterval()) {
                    return false;
                }
            }
            // A stored global count of exactly 0 refuses; -1, meaning never stored, goes on.
            if (globalTodayCount == 0) {
                return false;
            }
            if (globalTodayCount > 0) {
                boolean isSameDayAsSecondsValue = DateTextUtils.isSameDayAsSecondsValue(lastGlobalShowTime);
                // The global cap applies only when the last global show fell on today; a count
                // left from an earlier day is ignored.
                if (isSameDayAsSecondsValue && globalTodayCount >= getGlobalFrequencyControl()) {
                    return false;
                }
            }
        }
        if (getLastShownTime() > 0) {
            long currentTimeMillis2 = System.currentTimeMillis() / 1000;
            // A missing record leaves lastShowTime at -1, so the elapsed time exceeds any positive
            // globalInterval.
            if (currentTimeMillis2 - this.lastShowTime <= getLastShownTime()) {
                return false;
            }
        }
        // -1 means no record and passes; 0 refuses, as for the global count.
        if (this.todayCount == 0) {
            return false;
        }
        if (getMaxDisplayQuantity() > 0) {
            boolean isSameDayAsSecondsValue2 = DateTextUtils.isSameDayAsSecondsValue(this.lastShowTime);
            // Example: dailyMaxQuantity 3 with entry "p_3_t" refuses when t is today; with t from
            // yesterday it passes because the day has changed.
            if (isSameDayAsSecondsValue2 && this.todayCount >= getMaxDisplayQuantity()) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public void recordShown() {
        long currentTimeMillis;
        
        // Here a missing last time defaults to 0 rather than -1; either way the same-day test
        // decides whether the global count goes up by one or restarts at 1.
        long lastGlobalShowTime = LegacySpUtil.getLong("LAST_INTERSTITIAL_AD_SHOW_TIME", 0L);
        boolean isSameDayAsSecondsValue = DateTextUtils.isSameDayAsSecondsValue(lastGlobalShowTime);
        int todayShowCount = isSameDayAsSecondsValue ? LegacySpUtil.getInt("TODAY_INTERSTITIAL_AD_SHOW_COUNT", 0) + 1 : 1;
        LegacySpUtil.putInt("TODAY_INTERSTITIAL_AD_SHOW_COUNT", todayShowCount);
        // Written after the count was derived from the previous time, so the same-day test above
        // saw the old show, not this one.
        LegacySpUtil.putLong("LAST_INTERSTITIAL_AD_SHOW_TIME", System.currentTimeMillis() / 1000);
        
        String string = LegacySpUtil.getStringOrDefault("INTERSTITIAL_AD_STATISTICS_INFO", "");
        currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis /= 1000L;
        
        StringBuilder statisticsData = new StringBuilder();
        
        Intrinsics.checkNotNull(string);
        // With nothing stored, the result is just this placement with count 1.
        if (string.length() == 0) {
            statisticsData.append(getPlacementId() + "_1_" + currentTimeMillis + ";");
        } else {
            boolean updated = false;
            List<String> split = StringsKt.split(string, new String[]{";"}, false, 0);
            for (String item : split) {
                boolean isEmpty2 = item.length() == 0;
                if (!isEmpty2) {
                    List<String> fields = StringsKt.split(item, new String[]{"_"}, false, 0);
                    // Entries that do not split into exactly three fields are left out of the
                    // rewritten string.
                    if (fields.size() == 3) {
                        String positionType = fields.get(0);
                        int count = Integer.parseInt(fields.get(1));
                        long timestamp = Long.parseLong(fields.get(2));
                        boolean isEqual = Intrinsics.areEqual(positionType, getPlacementId());
                        if (isEqual) {
                            // This placement's entry gets count + 1 when its time is today and
                            // restarts at 1 otherwise; either way it takes the current time.
                            // Example: "p_2_100" written earlier today becomes "p_3_now".
                            boolean sameDay = DateTextUtils.isSameDayAsSecondsValue(timestamp);
                            if (sameDay) {
                                String currentPosition = getPlacementId();
                                int newCount = count + 1;
                                DebugLog2.printToConsole("DefaultCheckStrategy", "[当前位置:" + currentPosition + "] 修改今日播放记录: " + positionType + "_" + newCount + "_" + currentTimeMillis);
                                String record = positionType + "_" + newCount + "_" + currentTimeMillis + ";";
                                statisticsData.append(record);
                            } else {
                                DebugLog2.printToConsole("DefaultCheckStrategy", "[当前位置:" + getPlacementId() + "] 删除旧播放记录，添加今日信息: " + positionType + "_1_" + currentTimeMillis);
                                String record = positionType + "_1_" + currentTimeMillis + ";";
                                statisticsData.append(record);
                            }
                            updated = true;
                        } else {
                            // Other placements' entries are copied unchanged only while
                            // DateTextUtils.isWithinWeek accepts their time, so older ones are
                            // pruned on each show.
                            boolean isWithinWeek = DateTextUtils.isWithinWeek(timestamp);
                            if (isWithinWeek) {
                                statisticsData.append(item + ";");
                            }
                        }
                    }
                }
            }
            // Adds a first entry for a placement that had none.
            if (!updated) {
                statisticsData.append(getPlacementId() + "_1_" + currentTimeMillis + ";");
            }
        }
        
        CharSequence value = "";
        if (statisticsData.length() > 0) {
            // Each entry was appended with a trailing ";"; dropping the last character leaves ";"
            // only between entries, the form loadTodayRecord splits.
            int len = statisticsData.length() - 1;
            value = StringsKt.removeRange(statisticsData, len, statisticsData.length());
            String st = value.toString();
            LegacySpUtil.putString("INTERSTITIAL_AD_STATISTICS_INFO", st);
        } else {
            String st = value.toString();
            LegacySpUtil.putString("INTERSTITIAL_AD_STATISTICS_INFO", st);
        }
    }

    @Override
    public int getDisplayedCount() {
        return this.globalFrequencyControl;
    }

    @Override
    @NotNull
    public String getPlacementId() {
        return this.adPositionType;
    }

    @Override
    public long getDisplayInterval() {
        return this.sessionInterval;
    }

    @Override
    public int getMaxDisplayQuantity() {
        return this.dailyMaxQuantity;
    }

    @Override
    public void setGlobalFrequencyControl(int globalFrequencyControl) {
        this.globalFrequencyControl = globalFrequencyControl;
    }

    @Override
    public void setDisplayedCount(int maxDisplayQuantity) {
        this.maxDisplayQuantity = maxDisplayQuantity;
    }

    @Override
    public int getGlobalFrequencyControl() {
        return this.maxDisplayQuantity;
    }

    @Override
    public void setPlacementId(@NotNull String placementId) {
        Intrinsics.checkNotNullParameter(placementId, "<set-?>");
        this.adPositionType = placementId;
    }

    @Override
    public long getLastShownTime() {
        return this.globalInterval;
    }

    @Override
    public void setMaxDisplayQuantity(int dailyMaxQuantity) {
        this.dailyMaxQuantity = dailyMaxQuantity;
    }

    @Override
    public void setDisplayInterval(long globalInterval) {
        this.globalInterval = globalInterval;
    }

    @Override
    public void setLastShownTime(long sessionInterval) {
        this.sessionInterval = sessionInterval;
    }

    /**
     * Each set bit in mask replaces one parameter with its default, in order: 1 maxDisplayQuantity
     * with -1, 2 sessionInterval with Long.MAX_VALUE, 4 the placement with "", 8 dailyMaxQuantity
     * with -1, 16 globalInterval with -1, 32 globalFrequencyControl with 1.
     */
    public /* synthetic */ DefaultCheckStrategy(int maxDisplayQuantity, long sessionInterval, String currentAdPositionType, int dailyMaxQuantity, long globalInterval, int globalFrequencyControl, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? -1 : maxDisplayQuantity, (mask & 2) != 0 ? Long.MAX_VALUE : sessionInterval, (mask & 4) != 0 ? "" : currentAdPositionType, (mask & 8) != 0 ? -1 : dailyMaxQuantity, (mask & 16) != 0 ? -1L : globalInterval, (mask & 32) != 0 ? 1 : globalFrequencyControl);
    }

    /**
     * The form InterstitialAdController builds: mask 56 gives the last three parameters their
     * defaults.
     */
    public DefaultCheckStrategy(int maxDisplayQuantity, long sessionInterval, @NotNull String currentAdPositionType) {
        // So dailyMaxQuantity and globalInterval become -1, turning off the per-placement cap and
        // interval, and globalFrequencyControl becomes 1, turning on the global checks.
        this(maxDisplayQuantity, sessionInterval, currentAdPositionType, 0, 0L, 0, 56, null);
    }

    public DefaultCheckStrategy() {
        // Mask 63 applies every default, including the empty placement id that makes
        // loadTodayRecord report no record.
        this(0, 0L, null, 0, 0L, 0, 63, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
