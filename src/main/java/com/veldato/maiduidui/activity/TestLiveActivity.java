/*
 * Plain screen that only inflates activity_test_live; callers open it with
 * TestLiveActivity.Companion.start(context), which builds an explicit intent for this class.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TestLiveActivity extends AppCompatActivity {
    /**
     * One shared starter object; its start method needs a non-null context.
     */
    @NotNull
    public static final TestLiveCompanion Companion = new TestLiveCompanion();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_live);
    }

    public static final class TestLiveCompanion {

        public final void start(@NotNull Context context) {
            Intent intent = new Intent(context, TestLiveActivity.class);
            context.startActivity(intent);
        }
    }
}
