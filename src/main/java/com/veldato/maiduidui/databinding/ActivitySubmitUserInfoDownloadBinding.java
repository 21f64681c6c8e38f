/*
 * Binds the activity_submit_user_info_download layout, rooted at a ConstraintLayout, to typed
 * fields for an email input, a submit text view, an included top bar and two text views. inflate
 * creates the tree and passes it to bind. bind checks the ids in a fixed order, wraps the top
 * bar's view in a CommonTopBarBinding, and constructs the binding only once every view is found. A
 * missing view aborts with a NullPointerException carrying its resource name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * 背景解释：提交用户信息下载页
 */
public final class ActivitySubmitUserInfoDownloadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText emailEdit;

    /**
     * Declared as a TextView, so bind accepts any TextView subclass under submit_btn, such as a
     * Button.
     */
    @NonNull
    public final TextView submitBtn;

    /**
     * Binding for the included top bar, created from the view found under
     * submit_download_top_layout.
     */
    @NonNull
    public final CommonTopBarBinding submitDownloadTopLayout;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    private ActivitySubmitUserInfoDownloadBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText emailEdit, @NonNull TextView submitBtn,
            @NonNull CommonTopBarBinding submitDownloadTopLayout, @NonNull TextView textView12,
            @NonNull TextView textView13) {
        this.rootView = rootView;
        this.emailEdit = emailEdit;
        this.submitBtn = submitBtn;
        this.submitDownloadTopLayout = submitDownloadTopLayout;
        this.textView12 = textView12;
        this.textView13 = textView13;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubmitUserInfoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubmitUserInfoDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, the caller gets a detached root and must add it itself.
        // When it is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_submit_user_info_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubmitUserInfoDownloadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.email_edit;
            EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
            if (emailEdit == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.submit_download_top_layout;
            View submitDownloadTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (submitDownloadTopLayout == null) {
                break missingId;
            }
            // The nested bind runs before textView12 and textView13 are checked, so it is invoked
            // even when a later lookup fails and its result is discarded.
            CommonTopBarBinding binding_submitDownloadTopLayout = CommonTopBarBinding.bind(submitDownloadTopLayout);

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            return new ActivitySubmitUserInfoDownloadBinding((ConstraintLayout) rootView, emailEdit,
                    submitBtn, binding_submitDownloadTopLayout, textView12, textView13);
        }
        // Reached only by break. id holds the last value assigned, which belongs to the lookup
        // that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
