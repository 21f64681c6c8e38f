/*
 * Immutable holder of a nullable Long id and two nullable strings named for interactive feedback
 * text and icon; values are fixed by the constructor and exposed by final getters, with no
 * setters.
 */
package com.veldato.maiduidui.libs.repository.model;

import org.jetbrains.annotations.Nullable;

public final class PlayerPluginInteractiveModel {
    /**
     * Boxed Long, so an absent id stays null; unboxing it to long without a check throws
     * NullPointerException.
     */
    private final @Nullable Long uuid;
    private final @Nullable String interactiveFeedbackCopywriting;
    private final @Nullable String interactiveFeedbackIcon;

    public PlayerPluginInteractiveModel(
            @Nullable Long uuid,
            @Nullable String interactiveFeedbackCopywriting,
            @Nullable String interactiveFeedbackIcon
    ) {
        this.uuid = uuid;
        this.interactiveFeedbackCopywriting = interactiveFeedbackCopywriting;
        this.interactiveFeedbackIcon = interactiveFeedbackIcon;
    }

    public final @Nullable String getInteractiveFeedbackCopywriting() {
        return this.interactiveFeedbackCopywriting;
    }

    public final @Nullable String getInteractiveFeedbackIcon() {
        return this.interactiveFeedbackIcon;
    }

    public final @Nullable Long getUuid() {
        return this.uuid;
    }
}
