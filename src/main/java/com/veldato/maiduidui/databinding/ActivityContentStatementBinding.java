/*
 * Gives typed access to the views of the activity_content_statement layout. Both inflate overloads
 * create the view tree and pass it to bind, and callers may also call bind directly on a tree
 * inflated elsewhere. bind finds seven required child views in a fixed order. It builds the
 * instance only when all of them are present; otherwise it throws an exception naming the first
 * one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Statement（声明）下拉 UI 布局绑定。
 */
public final class ActivityContentStatementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStatementArrow;

    @NonNull
    public final RelativeLayout statementContentLayout;

    @NonNull
    public final LinearLayout statementDropdownContainer;

    @NonNull
    public final LinearLayout statementOptionsContainer;

    @NonNull
    public final TextView tvSectionTitle;

    @NonNull
    public final TextView tvStatementLabel;

    @NonNull
    public final TextView tvStatementValue;

    /**
     * Private so that every instance comes from bind, which has already checked each argument for
     * null. The arguments are stored here without further checks.
     */
    private ActivityContentStatementBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivStatementArrow,
            @NonNull RelativeLayout statementContentLayout,
            @NonNull LinearLayout statementDropdownContainer,
            @NonNull LinearLayout statementOptionsContainer,
            @NonNull TextView tvSectionTitle,
            @NonNull TextView tvStatementLabel,
            @NonNull TextView tvStatementValue) {
        this.rootView = rootView;
        this.ivStatementArrow = ivStatementArrow;
        this.statementContentLayout = statementContentLayout;
        this.statementDropdownContainer = statementDropdownContainer;
        this.statementOptionsContainer = statementOptionsContainer;
        this.tvSectionTitle = tvSectionTitle;
        this.tvStatementLabel = tvStatementLabel;
        this.tvStatementValue = tvStatementValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContentStatementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContentStatementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the inflater returns the layout's own root
        // rather than parent, and bind needs that root. Passing parent still lets the inflater
        // create layout parameters for the root. The root is then added by hand, so parent must
        // not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_content_statement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContentStatementBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // A null lookup breaks out of this block and skips the return. Example: if the first four
        // views are found but tv_section_title is not, id stays R.id.tv_section_title and the
        // message ends with <package>:id/tv_section_title.
        missingId: {
            id = R.id.iv_statement_arrow;
            ImageView ivStatementArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivStatementArrow == null) {
                break missingId;
            }

            id = R.id.statement_content_layout;
            RelativeLayout statementContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (statementContentLayout == null) {
                break missingId;
            }

            id = R.id.statement_dropdown_container;
            LinearLayout statementDropdownContainer = ViewBindings.findChildViewById(rootView, id);
            if (statementDropdownContainer == null) {
                break missingId;
            }

            id = R.id.statement_options_container;
            LinearLayout statementOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (statementOptionsContainer == null) {
                break missingId;
            }

            id = R.id.tv_section_title;
            TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionTitle == null) {
                break missingId;
            }

            id = R.id.tv_statement_label;
            TextView tvStatementLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStatementLabel == null) {
                break missingId;
            }

            id = R.id.tv_statement_value;
            TextView tvStatementValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStatementValue == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast throws ClassCastException if
            // the passed root is not a LinearLayout.
            return new ActivityContentStatementBinding((LinearLayout) rootView, ivStatementArrow,
                    statementContentLayout, statementDropdownContainer, statementOptionsContainer,
                    tvSectionTitle, tvStatementLabel, tvStatementValue);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the error names
        // the view instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
