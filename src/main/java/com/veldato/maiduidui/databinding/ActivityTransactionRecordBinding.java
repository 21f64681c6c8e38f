/*
 * Holds typed references to the views of the activity_transaction_record layout, including a
 * nested CommonTopBarBinding built from the view with id title_bar. It follows the same flow as
 * ActivityTopicMainBinding: inflate creates the tree without attaching and passes it to bind,
 * which resolves each child id in order and either builds an instance with every field set or
 * throws NullPointerException naming the first absent id. The root must be a RelativeLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * ActivityTransactionRecordBinding
 * 交易记录
 */
public final class ActivityTransactionRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnOpenVip;

    @NonNull
    public final ConstraintLayout clDateBar;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LinearLayout llDateSelect;

    @NonNull
    public final PullToRefreshRecyclerView pullToRefreshRecyclerview;

    /**
     * Holds the binding built from the title_bar view rather than the view itself, so the top
     * bar's children are reached through this object's fields.
     */
    @NonNull
    public final CommonTopBarBinding titleBar;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvTitleDate;

    @NonNull
    public final View vTitleBarLine;

    /**
     * Private, reached only from bind after every lookup and the nested bind have succeeded, so no
     * argument is checked here.
     */
    private ActivityTransactionRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btnOpenVip, @NonNull ConstraintLayout clDateBar,
            @NonNull LinearLayout emptyView, @NonNull ImageView ivEmpty,
            @NonNull LinearLayout llDateSelect,
            @NonNull PullToRefreshRecyclerView pullToRefreshRecyclerview,
            @NonNull CommonTopBarBinding titleBar, @NonNull TextView tvEmpty,
            @NonNull TextView tvTitleDate, @NonNull View vTitleBarLine) {
        this.rootView = rootView;
        this.btnOpenVip = btnOpenVip;
        this.clDateBar = clDateBar;
        this.emptyView = emptyView;
        this.ivEmpty = ivEmpty;
        this.llDateSelect = llDateSelect;
        this.pullToRefreshRecyclerview = pullToRefreshRecyclerview;
        this.titleBar = titleBar;
        this.tvEmpty = tvEmpty;
        this.tvTitleDate = tvTitleDate;
        this.vTitleBarLine = vTitleBarLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransactionRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because inflate would otherwise return parent
        // rather than the layout's own root that bind needs.
        View root = inflater.inflate(R.layout.activity_transaction_record, parent, false);
        // parent must be non-null whenever attachToParent is true; the view is added before bind,
        // so it stays in parent if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransactionRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_open_vip;
            LinearLayout btnOpenVip = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenVip == null) {
                break missingId;
            }

            id = R.id.cl_date_bar;
            ConstraintLayout clDateBar = ViewBindings.findChildViewById(rootView, id);
            if (clDateBar == null) {
                break missingId;
            }

            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.ll_date_select;
            LinearLayout llDateSelect = ViewBindings.findChildViewById(rootView, id);
            if (llDateSelect == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_recyclerview;
            PullToRefreshRecyclerView pullToRefreshRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshRecyclerview == null) {
                break missingId;
            }

            // Looked up as a plain View, since its typed form is the nested binding built from it
            // just below.
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // CommonTopBarBinding.bind resolves the top bar's own child views; anything it throws
            // propagates out of this method before tv_empty is looked up.
            CommonTopBarBinding binding_titleBar = CommonTopBarBinding.bind(titleBar);

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_title_date;
            TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDate == null) {
                break missingId;
            }

            id = R.id.v_title_bar_line;
            View vTitleBarLine = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBarLine == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only here, after all lookups pass, so another
            // root type fails with ClassCastException.
            return new ActivityTransactionRecordBinding((RelativeLayout) rootView, btnOpenVip,
                    clDateBar, emptyView, ivEmpty, llDateSelect, pullToRefreshRecyclerview,
                    binding_titleBar, tvEmpty, tvTitleDate, vTitleBarLine);
        }
        // Reached only through a break. For example, if both tv_empty and v_title_bar_line are
        // absent, tv_empty is looked up first, so the message names it and v_title_bar_line is
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
