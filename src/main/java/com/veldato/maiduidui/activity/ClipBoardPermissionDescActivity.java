package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import runtime.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static page that explains the clipboard permission. It shows only a layout and a titled top bar.
 */
public final class ClipBoardPermissionDescActivity extends BaseActivity {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens the page. context is checked for null, and no extras are passed.
         */
        public final void start(@NotNull final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, ClipBoardPermissionDescActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_board_permission_desc);
        initCommonTopBarView();
        // The title is set after initCommonTopBarView, which sets up the bar it goes on.
        setTopBarTitle(getResources().getString(R.string.clip_board_permission));
    }
}
