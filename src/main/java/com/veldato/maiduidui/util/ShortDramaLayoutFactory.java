/*
 * Skin inflater hook that hands every view creation to
 * ShortDramaInflaterFactory.createShortDramaView. It passes the parent when one is given and null
 * when it is not.
 */
package com.veldato.maiduidui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.skin2.SkinViewInflater;

public class ShortDramaLayoutFactory implements SkinViewInflater {

    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return ShortDramaInflaterFactory.Companion.createShortDramaView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return ShortDramaInflaterFactory.Companion.createShortDramaView(null, name, context, attrs);
    }
}
