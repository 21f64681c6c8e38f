/*
 * A FrameLayout with no added behaviour, offering only the constructor that takes a Context and an
 * attribute set.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerPluginLayout extends FrameLayout {
    public PlayerPluginLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
