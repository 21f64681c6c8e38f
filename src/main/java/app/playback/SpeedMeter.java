/*
 * Keeps a running max and min, a capped list of speed samples each stored as the input divided by
 * 1024, and a count of consecutive non-positive inputs. average works only over the cached list.
 * Once capacity is reached, later samples still move max and min but no longer change the average.
 */
package app.playback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SpeedMeter {
    @NotNull
    public final String tag;
    public final int capacity;
    /**
     * -1 means no sample yet; getMax and getMin return -1 until addSample runs.
     */
    public long maxSpeed = -1;
    public long minSpeed = -1;
    public long zeroCount = 0;

    public final List<Long> speedCache;

    public final void addSample(long speedKB) {
        // Integer division: 1500 gives 1, and any input under 1024 gives 0, which still counts for
        // the min and the average. zeroCount tests the raw input, so an input of 500 resets it
        // even though 0 is stored.
        long speedValue = speedKB / 1024L;
        if (speedKB <= 0L) {
            ++this.zeroCount;
        } else {
            this.zeroCount = 0L;
        }

        if (this.maxSpeed == -1L || speedValue > this.maxSpeed) {
            this.maxSpeed = speedValue;
        }

        if (this.minSpeed == -1L || speedValue < this.minSpeed) {
            this.minSpeed = speedValue;
        }

        // Holding the list lock keeps the size check and the add together, so concurrent adds
        // cannot pass capacity.
        synchronized (this.speedCache) {
            if (this.speedCache.size() < this.capacity) {
                this.speedCache.add(speedValue);
            }
        }
    }

    public final void reset() {
        this.zeroCount = 0L;
        this.maxSpeed = -1L;
        this.minSpeed = -1L;
        synchronized (this.speedCache) {
            this.speedCache.clear();
        }
    }

    /**
     * Truncating mean: samples 1, 2, 2 give 5/3 = 1. An empty cache gives 0.
     */
    public final long average() {
        synchronized (this.speedCache) {
            int size = this.speedCache.size();
            if (size > 0) {
                long sum = 0L;
                for (Long value : this.speedCache) {
                    sum += value;
                }

                return sum / (long) this.speedCache.size();
            }
        }

        return 0L;
    }

    public final long getMax() {
        return this.maxSpeed;
    }

    public final long getMin() {
        return this.minSpeed;
    }

    public final long getZeroCount() {
        return this.zeroCount;
    }

    public SpeedMeter(@NotNull String tag, int capacity) {
        super();
        this.tag = tag;
        this.capacity = capacity;
        this.maxSpeed = -1L;
        this.minSpeed = -1L;
        this.speedCache = Collections.synchronizedList(new ArrayList<>(this.capacity));
    }
}
