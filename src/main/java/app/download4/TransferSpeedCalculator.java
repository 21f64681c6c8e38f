/*
 * Estimates download speed from the byte count the caller pushes in with setCompletedSize. Each
 * sampleSpeed call compares that count and the clock against the last accepted sample. Once enough
 * bytes or time have passed, it feeds a per-second rate into updateSpeed, which turns a moving
 * average of recent rates into display text. getAverageSpeedText measures instead from
 * construction to now.
 */
package app.download4;

import app.hls.cache.SizeFormatter;

public class TransferSpeedCalculator
{
    public static final String TransferSpeed = "TransferSpeed";

    /**
     * Thresholds for sampleSpeed: a sample is taken after more than 800 ms or more than 1 MiB
     * since the last one, whichever comes first.
     */
    public static final int MIN_INTERVAL_MS = 800;
    public static final int SAMPLE_COUNT = 3;
    public static final int MIN_SIZE_STEP = 1024 * 1024;
    /**
     * From 98% of the total on, updateSpeed shows the latest rate rather than the average.
     */
    public static final float PROGRESS_THRESHOLD = 0.98f;

    public float[] speedSamples;
    public long lastCheckTime = 0;
    public int sampleIndex = 0;

    public String speedText = "0K/S";
    public String lastSpeedText = "0K/S";

    public long totalSize;
    public long downloadedSize;
    public long lastCompleteSize = 0;
    public long startTime = 0;

    public TransferSpeedCalculator(long totalSize) {
        this.totalSize = totalSize;
        lastCheckTime = System.currentTimeMillis();
        startTime = System.currentTimeMillis();
    }

    // Keeps a ring of recent samples and shows their average until the download is nearly done
    public final void updateSpeed(float sizePreSecond) {
        // Unwritten slots stay 0, so they add nothing to the sum below.
        if (speedSamples == null) {
            speedSamples = new float[SAMPLE_COUNT];
        }
        speedSamples[(sampleIndex++) % speedSamples.length] = sizePreSecond;
        double sum = 0;
        for (float sample : speedSamples) {
            sum += sample;
        }
        // Divides by the number of samples written so far, up to the array length. Example: rates
        // 300 then 600 give sum 900 and divider 2, so the average is 450.
        int divider = sampleIndex;
        if (sampleIndex > speedSamples.length) {
            divider = speedSamples.length;
        }
        // Example: with totalSize 100 MB the average is shown until 98 MB have been downloaded.
        if (totalSize * PROGRESS_THRESHOLD > downloadedSize) {
            speedText = SizeFormatter.formatSpeed((float) (sum / divider));
        } else {
            speedText = SizeFormatter.formatSpeed(sizePreSecond);
        }
    }

    public String getAverageSpeedText() {
        long ms = System.currentTimeMillis() - startTime;
        lastSpeedText = SizeFormatter.formatSpeed(SizeFormatter.calcSpeed(downloadedSize, ms));
        return lastSpeedText;
    }

    /**
     * Returns true only when a new sample was taken. Skipped calls leave the baseline unchanged,
     * so the next sample spans the whole elapsed interval.
     */
    public boolean sampleSpeed() {
        boolean result = false;
        try {
            long sizeDiff = 0;
            long timeDiff = 0;
            float sizePreSecond = 0;
            long currentCompleteSize = downloadedSize;
            long currentCheckTime = System.currentTimeMillis();
            sizeDiff = currentCompleteSize - lastCompleteSize;
            timeDiff = currentCheckTime - lastCheckTime;
            if (sizeDiff > MIN_SIZE_STEP || timeDiff > MIN_INTERVAL_MS) {
                sizePreSecond = SizeFormatter.calcSpeed(sizeDiff, timeDiff);
                lastCompleteSize = currentCompleteSize;
                lastCheckTime = currentCheckTime;
                updateSpeed(sizePreSecond);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getCurrentSpeedText() {
        return speedText;
    }

    public void setCompletedSize(long size) {
        downloadedSize = size;
    }
}
