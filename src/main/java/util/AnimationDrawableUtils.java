package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import app.common.toast.FrameAnimationDrawable;

/**
 * Frame animations built from numbered drawables: prefix + index, for frameCount frames from
 * firstIndex, each shown 1000 / frameRate ms. Decoded frames are kept until clearFrameCache.
 */
public final class AnimationDrawableUtils {

    private static final Map<String, Drawable> FRAME_CACHE = new HashMap<>();

    private AnimationDrawableUtils() {
    }

    /** The frames stop at the first name with no drawable. */
    public static FrameAnimationDrawable createFrameDrawable(Context context, String namePrefix, int frameCount,
                                                             int firstIndex, int frameRate) {
        FrameAnimationDrawable animation = new FrameAnimationDrawable();
        int duration = 1000 / Math.max(1, frameRate);
        for (int index = firstIndex; index < firstIndex + frameCount; index++) {
            String name = namePrefix + index;
            Drawable frame = FRAME_CACHE.get(name);
            if (frame == null) {
                int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                frame = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
                if (frame == null) {
                    break;
                }
                FRAME_CACHE.put(name, frame);
            }
            animation.addFrame(frame, duration);
        }
        return animation;
    }

    public static void clearFrameCache() {
        FRAME_CACHE.clear();
    }
}
