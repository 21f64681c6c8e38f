/*
 * Turns an item count into the delays of a reward illustration animation, exposed through the
 * INSTANCE singleton.
 */
package app.dialog2;

import org.jetbrains.annotations.NotNull;

public final class TimingFactory {
    public static final long LONG_DELAY = 1000L;
    public static final long SHORT_DELAY = 300L;
    public static final long TINY_DELAY = 150L;
    public static final long MEDIUM_DELAY = 200L;

    public static final long HALF_SECOND = 500L;

    @NotNull
    public static final TimingFactory INSTANCE = new TimingFactory();

    @NotNull
    public final CommunityRewardIllustrationAnimationSpec createTiming(int count) {
        int actualCount = Math.max(count, 0);
        long nestedInHalfSecond;
        if (actualCount > 0) {
            nestedInHalfSecond = 1000L;
        } else {
            nestedInHalfSecond = 0L;
        }
        // One extra step of 300 ms for every item after the first
        long logoShowTime = actualCount > 0 ? 1000L + 200L + (actualCount - 1) * 300L : 1000L;
        long titleShowTime = logoShowTime + 500L;
        // Negative counts act as 0. Worked: count 3 gives logo 1000 + 200 + 2 × 300 = 1800 and
        // title 2300, with a point delay of 1000; count 0 gives title 1500 and a point delay of
        // 1500.
        long incrementPointDelay = actualCount > 0 ? nestedInHalfSecond : titleShowTime;
        return new CommunityRewardIllustrationAnimationSpec(1000L, 300L, 150L, 200L, 500L, nestedInHalfSecond, titleShowTime, incrementPointDelay);
    }
}
