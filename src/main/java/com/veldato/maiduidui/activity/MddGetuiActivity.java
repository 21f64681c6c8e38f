/*
 * Minimal activity whose only work is to pass itself to GTServiceManager's onActivityCreate after
 * normal creation; it sets no layout.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.igexin.sdk.GTServiceManager;

import org.jetbrains.annotations.Nullable;

public final class MddGetuiActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GTServiceManager.getInstance().onActivityCreate(MddGetuiActivity.this);
    }
}
