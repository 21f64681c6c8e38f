/*
 * Wraps a layout whose root is itself an ActionEnterLiveAnimView, so bind needs no child lookup;
 * it casts the root once and exposes it through both getRoot and actionEnterLiveAnimView.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ActionEnterLiveAnimView;

public final class LayoutActionEnterDanmuViewBinding implements ViewBinding {
    @NonNull
    private final ActionEnterLiveAnimView rootView;

    @NonNull
    public final ActionEnterLiveAnimView actionEnterLiveAnimView;

    private LayoutActionEnterDanmuViewBinding( @NonNull ActionEnterLiveAnimView rootView,
                                              @NonNull ActionEnterLiveAnimView actionEnterLiveAnimView) {
        this.rootView = rootView;
        this.actionEnterLiveAnimView = actionEnterLiveAnimView;
    }

    @Override
    @NonNull
    public ActionEnterLiveAnimView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActionEnterDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActionEnterDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; only the optional addView below attaches it, and that call needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_action_enter_danmu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActionEnterDanmuViewBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is "rootView"; a root
        // of any other type fails the cast below with a ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ActionEnterLiveAnimView actionEnterLiveAnimView = (ActionEnterLiveAnimView) rootView;

        return new LayoutActionEnterDanmuViewBinding((ActionEnterLiveAnimView) rootView, actionEnterLiveAnimView);
    }
}
