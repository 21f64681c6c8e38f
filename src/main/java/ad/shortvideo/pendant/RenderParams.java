/*
 * Value object for the video player's layout: source video size, render size, top margin, a render
 * type and two animation values. computeRenderHeight turns these, plus the device profile and
 * window size, into the height to lay out. The rest is field access, copying, equality and hashing
 * over all eight fields. Copies can keep chosen fields from an existing instance by bit mask. The
 * mask constructor substitutes defaults: zero for everything except renderType, which defaults to
 * -1.
 */
package ad.shortvideo.pendant;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.DeviceProfile;
import app.util5.DisplayUtils;

public final class RenderParams {
    @NotNull
    public static final Companion COMPANION = new Companion(null);
    /**
     * These carry the values 0 and 1 that computeRenderHeight's switch tests as literals; any
     * other renderType, including the -1 default, falls to the last branch.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;
    public int videoSrcW;
    public int videoSrcH;
    public int renderW;
    public int renderH;
    public int topMargin;
    public int renderType;
    public float scrollTopAnimValue;
    public float outSideTopAnimValue;

    public RenderParams(int videoSrcW, int videoSrcH, int renderW, int renderH, int topMargin, int renderType, float scrollTopAnimValue, float outSideTopAnimValue) {
        this.videoSrcW = videoSrcW;
        this.videoSrcH = videoSrcH;
        this.renderW = renderW;
        this.renderH = renderH;
        this.topMargin = topMargin;
        this.renderType = renderType;
        this.scrollTopAnimValue = scrollTopAnimValue;
        this.outSideTopAnimValue = outSideTopAnimValue;
    }

    public final int computeRenderHeight(@NotNull Context context) {
        // Branch order matters: a narrow screen wins over all stored values, then an invalid size
        // falls back to a 16:9 height, and only a valid size consults renderType. context is cast
        // to Activity in every branch except valid size with renderType 0, so another Context type
        // fails there with ClassCastException.
        boolean isNarrowScreen  = DeviceProfile.getInstance().isNarrowScreen(context);
        if (isNarrowScreen){
            // Example: a window height of 2340 gives 780.
            return DisplayUtils.getWindowHeight((Activity)context) / 3;
        }else {
            if (!this.isValidSize()){
                // Integer math multiplies before dividing: a window width of 1080 gives 9720 / 16
                // = 607, dropping the .5.
                return DisplayUtils.getWindowWidth((Activity)context) * 9 / 16;
            }else {
                switch (this.renderType) {
                    case 0:
                        return this.renderH;
                    case 1:
                        return DisplayUtils.getWindowWidth((Activity) context) * 9 / 16;
                    default:
                        return DisplayUtils.getWindowHeight((Activity) context) / 3;
                }
            }
        }
    }

    public final int getVideoSrcWidth() {
        return this.videoSrcW;
    }

    public final int getVideoSrcHeight() {
        return this.videoSrcH;
    }

    public final int getRenderWidth() {
        return this.renderW;
    }

    public final int getRenderHeight() {
        return this.renderH;
    }

    public final int getTopMarginPx() {
        return this.topMargin;
    }

    public final int getRenderTypeValue() {
        return this.renderType;
    }

    public final float getScrollTopValue() {
        return this.scrollTopAnimValue;
    }

    public final float getOutSideTopValue() {
        return this.outSideTopAnimValue;
    }

    @NotNull
    public final RenderParams copy(int videoSrcW, int videoSrcH, int renderW, int renderH, int topMargin, int renderType, float scrollTopAnimValue, float outSideTopAnimValue) {
        return new RenderParams(videoSrcW, videoSrcH, renderW, renderH, topMargin, renderType, scrollTopAnimValue, outSideTopAnimValue);
    }

    // Copies params; every argument whose bit is set in mask is taken from params instead
    public static RenderParams copyDefault(RenderParams params, int videoSrcW, int videoSrcH, int renderW, int renderH, int topMargin, int renderType, float scrollTopAnimValue, float outSideTopAnimValue, int mask, Object unused) {
        if ((mask & 1) != 0) {
            videoSrcW = params.videoSrcW;
        }

        if ((mask & 2) != 0) {
            videoSrcH = params.videoSrcH;
        }

        if ((mask & 4) != 0) {
            renderW = params.renderW;
        }

        if ((mask & 8) != 0) {
            renderH = params.renderH;
        }

        if ((mask & 16) != 0) {
            topMargin = params.topMargin;
        }

        if ((mask & 32) != 0) {
            renderType = params.renderType;
        }

        if ((mask & 64) != 0) {
            scrollTopAnimValue = params.scrollTopAnimValue;
        }

        if ((mask & 128) != 0) {
            outSideTopAnimValue = params.outSideTopAnimValue;
        }

        // copy always builds a new instance, so params itself is not modified.
        return params.copy(videoSrcW, videoSrcH, renderW, renderH, topMargin, renderType, scrollTopAnimValue, outSideTopAnimValue);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenderParams)) {
            return false;
        }
        RenderParams params = (RenderParams) other;
        if (this.videoSrcW != params.videoSrcW) {
            return false;
        }
        if (this.videoSrcH != params.videoSrcH) {
            return false;
        }
        if (this.renderW != params.renderW) {
            return false;
        }
        if (this.renderH != params.renderH) {
            return false;
        }
        if (this.topMargin != params.topMargin) {
            return false;
        }
        if (this.renderType != params.renderType) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0F as different from -0.0F, matching the
        // bit-based hashing in hashCode.
        if (Float.compare(this.scrollTopAnimValue, params.scrollTopAnimValue) != 0) {
            return false;
        }
        return Float.compare(this.outSideTopAnimValue, params.outSideTopAnimValue) == 0;
    }

    public final int getVideoSrcW() {
        return this.videoSrcW;
    }

    public final int getVideoSrcH() {
        return this.videoSrcH;
    }

    public final int getRenderW() {
        return this.renderW;
    }

    public final int getRenderH() {
        return this.renderH;
    }

    public final int getTopMargin() {
        return this.topMargin;
    }

    public final int getRenderType() {
        return this.renderType;
    }

    public final float getScrollTopAnimValue() {
        return this.scrollTopAnimValue;
    }

    public final float getOutSideTopAnimValue() {
        return this.outSideTopAnimValue;
    }

    public final boolean isScrollTopAnimZero() {
        // Uses ==, so -0.0F also counts as zero while NaN does not.
        return this.scrollTopAnimValue == 0.0F;
    }

    public final boolean isValidSize() {
        return this.videoSrcW > 0 && this.videoSrcH > 0 && this.renderW > 0 && this.renderH > 0;
    }

    public final void reset() {
        // Zeroes the sizes and margin and sets renderType to -1 but leaves both animation values
        // as they were. Afterwards isValidSize is false, so computeRenderHeight takes the 16:9
        // branch unless the screen is narrow.
        this.videoSrcW = 0;
        this.videoSrcH = 0;
        this.renderW = 0;
        this.renderH = 0;
        this.topMargin = 0;
        this.renderType = -1;
    }

    public final void setVideoSrcW(int videoSrcW) {
        this.videoSrcW = videoSrcW;
    }

    public final void setVideoSrcH(int videoSrcH) {
        this.videoSrcH = videoSrcH;
    }

    public final void setRenderW(int renderW) {
        this.renderW = renderW;
    }

    public final void setRenderH(int renderH) {
        this.renderH = renderH;
    }

    public final void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public final void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public final void setScrollTopAnimValue(float scrollTopAnimValue) {
        this.scrollTopAnimValue = scrollTopAnimValue;
    }

    public final void setOutSideTopAnimValue(float outSideTopAnimValue) {
        this.outSideTopAnimValue = outSideTopAnimValue;
    }

    // Every argument whose bit is set in mask is replaced by its default value
    public RenderParams(int videoSrcW, int videoSrcH, int renderW, int renderH, int topMargin, int renderType, float scrollTopAnimValue, float outSideTopAnimValue, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each mask bit follows the argument order: 1 videoSrcW, 2 videoSrcH, 4 renderW, 8
        // renderH, 16 topMargin, 32 renderType, 64 and 128 the two animation values.
        this((mask & 1) != 0 ? 0 : videoSrcW, (mask & 2) != 0 ? 0 : videoSrcH, (mask & 4) != 0 ? 0 : renderW,
                (mask & 8) != 0 ? 0 : renderH, (mask & 16) != 0 ? 0 : topMargin, (mask & 32) != 0 ? -1 : renderType,
                (mask & 64) != 0 ? 0.0F : scrollTopAnimValue, (mask & 128) != 0 ? 0.0F : outSideTopAnimValue);
    }

    public RenderParams() {
        // Mask 255 sets all eight bits, so every value passed is replaced: the instance gets zeros
        // and a renderType of -1, not the 0 written here.
        this(0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 255, null);
    }

    @Override
    public int hashCode() {
        // Combines all eight fields with multiplier 31, and int overflow simply wraps. Every field
        // is mutable, so changing one after storing the object in a hash-based collection changes
        // its hash.
        return ((((((this.videoSrcW * 31 + this.videoSrcH) * 31 + this.renderW) * 31 + this.renderH) * 31 + this.topMargin) * 31
                + this.renderType) * 31 + Float.floatToIntBits(this.scrollTopAnimValue)) * 31
                + Float.floatToIntBits(this.outSideTopAnimValue);
    }

    @Override
    @NotNull
    public String toString() {
        return "ShortDramaPlayerRenderParamBean(videoSrcW=" + this.videoSrcW + ", videoSrcH=" + this.videoSrcH + ", renderW=" + this.renderW + ", renderH=" + this.renderH + ", topMargin=" + this.topMargin + ", renderType=" + this.renderType + ", scrollTopAnimValue=" + this.scrollTopAnimValue + ", outSideTopAnimValue=" + this.outSideTopAnimValue + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
