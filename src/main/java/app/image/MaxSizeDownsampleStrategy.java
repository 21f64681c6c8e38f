/*
 * Glide downsample strategy that caps decoded image width at maxSize, or at the requested width if
 * that is smaller, and never upscales. Glide calls getScaleFactor and getSampleSizeRounding while
 * decoding. equals and hashCode make instances with the same maxSize interchangeable as an option
 * value.
 */
package app.image;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class MaxSizeDownsampleStrategy extends DownsampleStrategy {
    public final int maxSize;
    public MaxSizeDownsampleStrategy(int maxSize) {
        this.maxSize = maxSize;
    }


    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        // Glide passes Integer.MIN_VALUE (Target.SIZE_ORIGINAL) when no width was requested, so
        // only maxSize limits the width then.
        int max = requestedWidth == Integer.MIN_VALUE ? maxSize : Math.min(requestedWidth, maxSize);
        // Only the width is tested; heights are ignored, and images already within the limit keep
        // scale 1.
        if (sourceWidth <= max) {
            return 1;
        }
        // E.g. a 4000-wide source with requested width 1080 and maxSize 2048 gives 1080 / 4000 =
        // 0.27.
        return max / (float) sourceWidth;
    }

    @Override
    public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        // MEMORY rounding lets Glide choose the coarser sample size, trading a smaller result for
        // less memory.
        return SampleSizeRounding.MEMORY;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal exactly when their maxSize matches, whatever else the caller did
        // with them.
        if (o instanceof MaxSizeDownsampleStrategy) {
            MaxSizeDownsampleStrategy maxDownsampleStrategy = (MaxSizeDownsampleStrategy) o;
            return maxDownsampleStrategy.maxSize == maxSize;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed constant plus maxSize, so equal strategies hash equally and different limits
        // hash differently.
        return 1480192476 + maxSize;
    }
}
