/*
 * Binds a popup layout whose FrameLayout root holds three child views. inflate produces the tree
 * and passes its root to bind. bind finds the three children in a fixed order and returns a
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.TagFlowLayout;

public final class LayoutArticleUninterestedPopWindowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final TextView tvOk;

    private LayoutArticleUninterestedPopWindowBinding( @NonNull FrameLayout rootView,
                                                      @NonNull LinearLayout container,
                                                      @NonNull TagFlowLayout tagFlowLayout,
                                                      @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.container = container;
        this.tagFlowLayout = tagFlowLayout;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutArticleUninterestedPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutArticleUninterestedPopWindowBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; when attachToParent is true the parent
        // must be non-null, because the view is then added to it with addView.
        View root = inflater.inflate(R.layout.layout_article_uninterested_pop_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutArticleUninterestedPopWindowBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: if container and tag_flow_layout resolve but tv_ok does not, id equals
        // R.id.tv_ok at the break, and the thrown message names tv_ok.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.tag_flow_layout;
                TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
                if (tagFlowLayout != null) {
                    id = R.id.tv_ok;
                    TextView tvOk = ViewBindings.findChildViewById(rootView, id);
                    if (tvOk != null) {
                        return new LayoutArticleUninterestedPopWindowBinding((FrameLayout) rootView, container,
                                tagFlowLayout, tvOk);
                    }
                }
            }
            break missingId;
        }
        // This local String can share the name missingId with the block label because Java keeps
        // labels and variable names in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
