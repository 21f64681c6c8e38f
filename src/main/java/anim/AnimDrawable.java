package anim;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Animated (GIF) emoji of a danmaku, decoded from its cache file by the gif library. Frames
 * taller than the given height are scaled down to it. The drawables share one thread for frame
 * work, which the danmaku renderer uses too, and the number of live (not recycled) drawables is
 * counted for the net log window.
 */
public class AnimDrawable extends GifDrawable {
    private static final AtomicInteger ANIM_COUNT = new AtomicInteger();
    private static final ScheduledThreadPoolExecutor EXECUTOR = new ScheduledThreadPoolExecutor(1);

    private final int maxHeight;

    public AnimDrawable(Context context, File file, int maxHeight) throws IOException {
        super(file);
        this.maxHeight = maxHeight;
        ANIM_COUNT.incrementAndGet();
    }

    public static int getAnimCount() {
        return ANIM_COUNT.get();
    }

    public static ScheduledThreadPoolExecutor getExecutor() {
        return EXECUTOR;
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /** The current frame, no taller than the height given at creation (null once recycled). */
    public Bitmap getBitmap() {
        if (isRecycled()) {
            return null;
        }
        Bitmap frame = getCurrentFrame();
        if (frame == null || maxHeight <= 0 || frame.getHeight() <= maxHeight) {
            return frame;
        }
        int width = Math.max(1, frame.getWidth() * maxHeight / frame.getHeight());
        return Bitmap.createScaledBitmap(frame, width, maxHeight, true);
    }

    @Override
    public void recycle() {
        if (!isRecycled()) {
            ANIM_COUNT.decrementAndGet();
        }
        super.recycle();
    }
}
