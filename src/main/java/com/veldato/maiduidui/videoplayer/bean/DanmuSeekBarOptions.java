/*
 * Bundles four DanmuSeekBarOption settings (alpha, display, speed and font size) and sets their
 * ranges, defaults and labels in the constructor. The type picks one of two sets of storage keys,
 * so the VOD and live screens keep separate saved values. reset restores all four defaults at
 * once.
 */
package com.veldato.maiduidui.videoplayer.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class DanmuSeekBarOptions {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Only 0 selects the VOD keys; any other type, including this one, selects the keys ending in
     * _LIVE.
     */
    public static final int LIVE_DANMU = 1;
    public static final int VOD_DANMU = 0;
    @NotNull
    private final DanmuSeekBarOption danmuAlphaOption;
    @NotNull
    private final DanmuSeekBarOption danmuDisplayOption;
    @NotNull
    private final DanmuSeekBarOption danmuFontSizeOption;
    @NotNull
    private final DanmuSeekBarOption danmuSpeedOption;
    private final int type;

    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public DanmuSeekBarOptions(int type) {
        this.type = type;
        this.danmuAlphaOption = new DanmuSeekBarOption(type == 0 ? "DM_ALPHA" : "DANMU_ALPHA_LIVE");
        this.danmuDisplayOption = new DanmuSeekBarOption(type == 0 ? "DANMU_DISPLAY" : "DANMU_DISPLAY_LIVE");
        this.danmuSpeedOption = new DanmuSeekBarOption(type == 0 ? "DANMU_SPEED" : "DANMU_SPEED_LIVE");
        this.danmuFontSizeOption = new DanmuSeekBarOption(type == 0 ? "DANMU_TEXT_SIZE" : "DANMU_TEXT_SIZE_LIVE");
        // Scale is 1 here, so alpha runs from 10 to 100 with default 70, exactly as given.
        this.danmuAlphaOption.setDefaultValue(70);
        this.danmuAlphaOption.setMiniValue(10);
        this.danmuAlphaOption.setMaxValue(100);
        // The step is stored, but no code in these two classes uses it when reading or writing
        // values.
        this.danmuDisplayOption.setStep(5);
        this.danmuDisplayOption.setDefaultValue(30);
        this.danmuDisplayOption.setMiniValue(10);
        this.danmuDisplayOption.setMaxValue(70);
        // The scale must be set first: 9, 3 and 15 are then stored as 3, 1 and 5. The five labels
        // cover values 1 to 5, and the default 3 maps to index 2.
        this.danmuSpeedOption.setScale(3);
        this.danmuSpeedOption.setDefaultValue(9);
        this.danmuSpeedOption.setMiniValue(3);
        this.danmuSpeedOption.setMaxValue(15);
        this.danmuSpeedOption.setDesc(new String[]{"超慢", "慢", "标准", "快", "超快"});
        // Font size runs from 1 to 4 with default 2; the four labels cover that range, so the
        // default maps to index 1.
        this.danmuFontSizeOption.setDefaultValue(2);
        this.danmuFontSizeOption.setMiniValue(1);
        this.danmuFontSizeOption.setMaxValue(4);
        this.danmuFontSizeOption.setDesc(new String[]{"小", "标准", "大", "超大"});
    }

    /**
     * Each option writes its own default back to storage under its own key.
     */
    public final void reset() {
        this.danmuAlphaOption.reset();
        this.danmuDisplayOption.reset();
        this.danmuSpeedOption.reset();
        this.danmuFontSizeOption.reset();
    }

    @NotNull
    public final DanmuSeekBarOption getDanmuAlphaOption() {
        return this.danmuAlphaOption;
    }

    @NotNull
    public final DanmuSeekBarOption getDanmuDisplayOption() {
        return this.danmuDisplayOption;
    }

    @NotNull
    public final DanmuSeekBarOption getDanmuFontSizeOption() {
        return this.danmuFontSizeOption;
    }

    @NotNull
    public final DanmuSeekBarOption getDanmuSpeedOption() {
        return this.danmuSpeedOption;
    }

    public final int getType() {
        return this.type;
    }
}
