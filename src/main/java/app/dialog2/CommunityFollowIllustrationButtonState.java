/*
 * Value object whose final fields are set only by the constructor. It tells a view how to show the
 * community follow illustration and its button, along with a clickable flag.
 */
package app.dialog2;

import androidx.annotation.Nullable;

/**
 * 社区关注插画按钮的显示配置：两个可见性值（View.VISIBLE/GONE，null 表示不改动）和是否可点。
 */
public final class CommunityFollowIllustrationButtonState {
    @Nullable
    public final Integer illustrationVisibility;
    @Nullable
    public final Integer buttonVisibility;
    public final boolean clickable;

    public CommunityFollowIllustrationButtonState(@Nullable Integer illustrationVisibility,
            @Nullable Integer buttonVisibility, boolean clickable) {
        this.illustrationVisibility = illustrationVisibility;
        this.buttonVisibility = buttonVisibility;
        this.clickable = clickable;
    }
}
