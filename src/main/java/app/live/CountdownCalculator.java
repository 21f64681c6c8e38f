/*
 * Computes a remaining count by subtracting the elapsed gap from a countdown. It returns 0 when
 * not live or when any input is zero or negative.
 */
package app.live;

import org.jetbrains.annotations.NotNull;

import kotlin.ranges.RangesKt;

public final class CountdownCalculator {
    @NotNull
    public static final CountdownCalculator instance = new CountdownCalculator();



    /**
     * Example: countdown 30, timeDelta 1000 and lastUpdateTimeMs 990 give 30 - 10 = 20. A gap
     * larger than the countdown clamps to 0.
     */
    public final int computeRemaining(boolean inLive, int countdown, int timeDelta, int lastUpdateTimeMs) {

        if (!inLive) {
            return 0;
        }

        if (countdown<=0){
            return 0;
        }
        if (timeDelta<=0){
            return 0;
        }
        if (lastUpdateTimeMs<=0){
            return 0;
        }

        // 计算原始剩余时间
        int rawRemaining = countdown - RangesKt.coerceAtLeast(timeDelta - lastUpdateTimeMs, 0);

        // 确保最小值 >= 0
        return RangesKt.coerceAtLeast(rawRemaining, 0);
    }
}
