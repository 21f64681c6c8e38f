/*
 * Binds the activity_sys_html layout, whose LinearLayout root must contain a NativeWebView with id
 * webView. inflate inflates the layout and passes its root to bind. bind finds the web view and
 * stores both views in final fields, or throws a NullPointerException naming the id when the view
 * is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.vebview.NativeWebView;

public final class ActivitySysHtmlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NativeWebView webView;

    private ActivitySysHtmlBinding(@NonNull LinearLayout rootView, @NonNull NativeWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySysHtmlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySysHtmlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sys_html, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySysHtmlBinding bind(@NonNull View rootView) {
        int id = R.id.webView;
        // With one lookup, the failure is thrown inline and no labelled block is needed. A view
        // with this id that is not a NativeWebView throws ClassCastException at the assignment.
        NativeWebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the inflated root to be a LinearLayout.
        return new ActivitySysHtmlBinding((LinearLayout) rootView, webView);
    }
}
