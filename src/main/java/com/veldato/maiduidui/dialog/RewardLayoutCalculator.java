/*
 * Picks a size value and a spacing for a row of reward items from the reward count, the container
 * width in dp and a layout style. createLayoutParams switches on the style and calls one of two
 * builders, and each builder returns a RewardLayoutSpec holding a first value and a spacing. The
 * $default bridge supplies the style when the caller leaves it out.
 */
package com.veldato.maiduidui.dialog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import app.dialog2.RewardLayoutSpec;

public final class RewardLayoutCalculator {

    @NotNull
    public static final RewardLayoutCalculator INSTANCE = new RewardLayoutCalculator();

    // Uses the default style when bit 2 of the mask is set.
    public static RewardLayoutSpec createLayoutParams$default(RewardLayoutCalculator calculator, int rewardCount, float containerWidthDp, CommunityRewardEggVideoDialog.RewardLayoutStyle style, int mask, Object marker) {
        // Only the mask bit with value 4 is tested, and the marker argument is never read.
        if ((mask & 4) != 0) {
            style = CommunityRewardEggVideoDialog.RewardLayoutStyle.DEFAULT;
        }

        return calculator.createLayoutParams(rewardCount, containerWidthDp, style);
    }

    @NotNull
    public final RewardLayoutSpec createLayoutParams(int rewardCount, float containerWidthDp, @NotNull CommunityRewardEggVideoDialog.RewardLayoutStyle style) {
        Intrinsics.checkNotNullParameter(style, "style");
        RewardLayoutSpec spec;
        switch(style) {
            case DEFAULT:
                spec = this.buildDefaultLayout(rewardCount, containerWidthDp);
                return spec;
            case ILLUSTRATION:
                spec = this.buildIllustrationLayout(rewardCount);
                return spec;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final RewardLayoutSpec buildDefaultLayout(int rewardCount, float containerWidthDp) {
        RewardLayoutSpec spec;
        float computedSpacing;
        // With four or more rewards, the first value is 320 + 3 × spacing. Below 520 dp the
        // spacing is 8.333333, which gives 345. At 520 dp or more, (w - 320) / 3 is at least
        // 66.67, so the min clamps the spacing to 58 and the first value is 494.
        if (rewardCount >= 4) {
            if (containerWidthDp < 520.0F) {
                computedSpacing = 8.333333F;
            } else {
                computedSpacing = Math.min(58.0F, Math.max(8.333333F, (containerWidthDp - 320.0F) / (float)3));
            }

            float spacing = computedSpacing;
            spec = new RewardLayoutSpec((float)280 + (float)40 + 3.0F * spacing, spacing);
        } else if (rewardCount == 3) {
            spec = new RewardLayoutSpec(280.0F, (float)20);
        } else if (rewardCount == 2) {
            spec = new RewardLayoutSpec(280.0F, (float)58);
        } else if (rewardCount == 1) {
            spec = new RewardLayoutSpec(280.0F, 0.0F);
        } else {
            spec = new RewardLayoutSpec(280.0F, 0.0F);
        }

        return spec;
    }

    public final RewardLayoutSpec buildIllustrationLayout(int rewardCount) {
        RewardLayoutSpec spec;
        // Container width plays no part here. The first value is always 294, and the spacing is 24
        // for three or more rewards, 58 for two and 0 for one or fewer.
        if (rewardCount >= 3) {
            spec = new RewardLayoutSpec(174.0F + (float)120, (float)24);
        } else if (rewardCount == 2) {
            spec = new RewardLayoutSpec(174.0F + (float)120, (float)58);
        } else {
            spec = new RewardLayoutSpec(174.0F + (float)120, 0.0F);
        }

        return spec;
    }

}
