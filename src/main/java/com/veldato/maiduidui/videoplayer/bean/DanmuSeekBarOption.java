/*
 * Models one adjustable danmu setting: a floor (miniValue), ceiling (maxValue), default, step,
 * scale and optional text labels. The chosen value is not kept in a field but in LegacySpUtil
 * under cacheKey. getCurrentValue reads it and falls back to defaultValue when nothing is stored,
 * getProgress shifts it down by miniValue so a bar can start at zero, and getDescByProgress turns
 * a value into a label. The bound setters divide by the scale in force when they run, so setScale
 * has to be called before them.
 */
package com.veldato.maiduidui.videoplayer.bean;

import kotlin.jvm.internal.Intrinsics;

import app.util5.LegacySpUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DanmuSeekBarOption {

    @NotNull
    private String cacheKey;

    private int maxValue;
    private int miniValue;
    private int defaultValue;
    /**
     * step and scale start at 1, so until setScale runs the bound setters store their argument
     * unchanged.
     */
    private int step = 1;
    private int scale = 1;
    @Nullable
    private String[] desc;

    public DanmuSeekBarOption(@NotNull String cacheKey) {
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        this.cacheKey = cacheKey;
        this.step = 1;
        this.scale = 1;
        // Only maxValue gets a non-zero start here; miniValue and defaultValue stay 0 until set.
        this.maxValue = 100;
    }

    @NotNull
    public final String getDescByProgress(int progress) {
        String result;
        if (this.desc == null) {
            // With no labels the raw number is shown, e.g. 70 becomes "70%".
            result = progress + "%";
        } else {
            // The index is clamped to the label array: below 0 maps to the first label, past the
            // end to the last. With miniValue 1 and five labels, 3 gives index 2, 0 gives 0 and 9
            // gives 4.
            int index = progress - this.miniValue;
            if (index < 0) index = 0;
            String[] descValues = this.desc;
            Intrinsics.checkNotNull(descValues);
            if (index > descValues.length - 1) {
                String[] descForBounds = this.desc;
                Intrinsics.checkNotNull(descForBounds);
                index = descForBounds.length - 1;
            }
            String[] descForResult = this.desc;
            Intrinsics.checkNotNull(descForResult);
            result = descForResult[index];
        }
        return result;
    }

    @NotNull
    public final String getCacheKey() {
        return this.cacheKey;
    }

    public final int getCurrentValue() {
        // The stored value is returned as is, with no clamping to miniValue..maxValue.
        return LegacySpUtil.getInt(this.cacheKey, this.defaultValue);
    }

    public final int getDefaultValue() {
        return this.defaultValue;
    }

    @Nullable
    public final String[] getDesc() {
        return this.desc;
    }

    public final int getMaxValue() {
        return this.maxValue;
    }

    public final int getMiniValue() {
        return this.miniValue;
    }

    public final int getProgress() {
        // For example, a stored 70 with miniValue 10 gives progress 60.
        return getCurrentValue() - this.miniValue;
    }

    public final int getScale() {
        return this.scale;
    }

    public final int getStep() {
        return this.step;
    }

    public final void reset() {
        updateCurrentValue(this.defaultValue);
    }

    public final void setCacheKey(@NotNull String cacheKey) {
        Intrinsics.checkNotNullParameter(cacheKey, "<set-?>");
        this.cacheKey = cacheKey;
    }

    public final void setDefaultValue(int value) {
        // Integer division: with scale 3, both 9 and 10 store 3.
        this.defaultValue = value / this.scale;
    }

    public final void setDesc(@Nullable String[] desc) {
        this.desc = desc;
    }

    public final void setMaxValue(int value) {
        this.maxValue = value / this.scale;
    }

    public final void setMiniValue(int value) {
        this.miniValue = value / this.scale;
    }

    public final void setScale(int scale) {
        this.scale = scale;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    /**
     * Writes straight to storage under cacheKey with no range check; reset uses this to store
     * defaultValue.
     */
    public final void updateCurrentValue(int value) {
        LegacySpUtil.putInt(this.cacheKey, value);
    }
}
