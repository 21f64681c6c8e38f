/*
 * Frame view that holds the vote-result layout and adds no state or behaviour of its own.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.veldato.maiduidui.R;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodPlayVoteItemResultView extends FrameLayout {
    @JvmOverloads
    public VodPlayVoteItemResultView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public VodPlayVoteItemResultView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout as a child, so every instance shows it
        // as soon as it is constructed. The one-argument constructor delegates here with null
        // attrs.
        LayoutInflater.from(context).inflate(R.layout.view_vod_play_vote_item_result, this);
    }

}
