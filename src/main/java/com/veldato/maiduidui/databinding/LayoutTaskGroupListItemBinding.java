/*
 * Binds the task group list item layout to typed references for its fourteen named child views and
 * its ConstraintLayout root. Callers get an instance from inflate, which inflates the layout and
 * hands the new root to bind. They can also call bind directly on a view already inflated from
 * this layout. bind looks up each child by ID in a fixed order and either builds the holder or
 * throws, naming the first ID it could not find. After construction every field is final and has
 * passed a null check, so callers can use the fields without further checks.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.TagFlowLayout;

/**
 * 1. 功能描述: {@link R.layout#layout_task_group_list_item}视图绑定
 */
public final class LayoutTaskGroupListItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout; it stays private and is reached only through getRoot, which
     * returns it with its concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomLineView;

    @NonNull
    public final ConstraintLayout clStartAtTime;

    @NonNull
    public final LinearLayout countdownTimeLayout;

    @NonNull
    public final TextView countdownTimeView;

    @NonNull
    public final FrameLayout flButton;

    @NonNull
    public final AppCompatImageView ivSatC;

    @NonNull
    public final ProgressBar pbLoading;

    /**
     * Project-specific flow layout found by R.id.task_awards_flow_layout; if the layout puts a
     * different view type at that ID, the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final TagFlowLayout taskAwardsFlowLayout;

    @NonNull
    public final TextView taskHandleButton;

    @NonNull
    public final ImageView taskRuleButton;

    /**
     * A plain View bound from R.id.task_rule_button_clickable_area_view, separate from
     * taskRuleButton; bind requires both to be present.
     */
    @NonNull
    public final View taskRuleButtonClickableAreaView;

    @NonNull
    public final ConstraintLayout taskTitleLayout;

    @NonNull
    public final TextView taskTitleView;

    @NonNull
    public final AppCompatTextView tvSatC;

    /**
     * Private so instances only come from bind, which has already checked every argument for null
     * before calling it.
     */
    private LayoutTaskGroupListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View bottomLineView,
            @NonNull ConstraintLayout clStartAtTime,
            @NonNull LinearLayout countdownTimeLayout,
            @NonNull TextView countdownTimeView,
            @NonNull FrameLayout flButton,
            @NonNull AppCompatImageView ivSatC,
            @NonNull ProgressBar pbLoading,
            @NonNull TagFlowLayout taskAwardsFlowLayout,
            @NonNull TextView taskHandleButton, @NonNull ImageView taskRuleButton,
            @NonNull View taskRuleButtonClickableAreaView,
            @NonNull ConstraintLayout taskTitleLayout,
            @NonNull TextView taskTitleView,
            @NonNull AppCompatTextView tvSatC) {
        this.rootView = rootView;
        this.bottomLineView = bottomLineView;
        this.clStartAtTime = clStartAtTime;
        this.countdownTimeLayout = countdownTimeLayout;
        this.countdownTimeView = countdownTimeView;
        this.flButton = flButton;
        this.ivSatC = ivSatC;
        this.pbLoading = pbLoading;
        this.taskAwardsFlowLayout = taskAwardsFlowLayout;
        this.taskHandleButton = taskHandleButton;
        this.taskRuleButton = taskRuleButton;
        this.taskRuleButtonClickableAreaView = taskRuleButtonClickableAreaView;
        this.taskTitleLayout = taskTitleLayout;
        this.taskTitleView = taskTitleView;
        this.tvSatC = tvSatC;
    }

    /**
     * Returns the same view that was passed to bind; for a binding made by inflate this is the
     * newly inflated item root, never the parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static LayoutTaskGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false even when attaching, and the root is then
     * added by hand. This way the inflater returns the item's own root rather than the parent, and
     * bind receives the right view. Passing parent still lets the inflater build layout params for
     * the root. When attachToParent is true, parent must be non-null or addView throws
     * NullPointerException.
     */
    @NonNull
    public static LayoutTaskGroupListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_task_group_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception propagates while the
        // root stays attached to parent.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated view. rootView must be a ConstraintLayout, because
     * the final constructor call casts it. All fourteen IDs must also resolve to descendants of
     * the expected types.
     */
    @NonNull
    public static LayoutTaskGroupListItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        // id is declared outside the labeled block so it survives the break; it is overwritten
        // before each lookup, so on exit it holds the ID that failed.
        missingId:
        {
            // Lookup order decides which ID is reported when several are absent: if both
            // bottom_line_view and tvSatC are missing, the first break happens here and only
            // bottom_line_view is named.
            id = R.id.bottom_line_view;
            View bottomLineView = ViewBindings.findChildViewById(rootView, id);
            if (bottomLineView == null) {
                break missingId;
            }

            id = R.id.clStartAtTime;
            ConstraintLayout clStartAtTime = ViewBindings.findChildViewById(rootView, id);
            if (clStartAtTime == null) {
                break missingId;
            }

            id = R.id.countdown_time_layout;
            LinearLayout countdownTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (countdownTimeLayout == null) {
                break missingId;
            }

            id = R.id.countdown_time_view;
            TextView countdownTimeView = ViewBindings.findChildViewById(rootView, id);
            if (countdownTimeView == null) {
                break missingId;
            }

            id = R.id.fl_button;
            FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
            if (flButton == null) {
                break missingId;
            }

            id = R.id.ivSatC;
            AppCompatImageView ivSatC = ViewBindings.findChildViewById(rootView, id);
            if (ivSatC == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.task_awards_flow_layout;
            TagFlowLayout taskAwardsFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskAwardsFlowLayout == null) {
                break missingId;
            }

            id = R.id.task_handle_button;
            TextView taskHandleButton = ViewBindings.findChildViewById(rootView, id);
            if (taskHandleButton == null) {
                break missingId;
            }

            id = R.id.task_rule_button;
            ImageView taskRuleButton = ViewBindings.findChildViewById(rootView, id);
            if (taskRuleButton == null) {
                break missingId;
            }

            id = R.id.task_rule_button_clickable_area_view;
            View taskRuleButtonClickableAreaView = ViewBindings.findChildViewById(rootView, id);
            if (taskRuleButtonClickableAreaView == null) {
                break missingId;
            }

            id = R.id.task_title_layout;
            ConstraintLayout taskTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskTitleLayout == null) {
                break missingId;
            }

            id = R.id.task_title_view;
            TextView taskTitleView = ViewBindings.findChildViewById(rootView, id);
            if (taskTitleView == null) {
                break missingId;
            }

            id = R.id.tvSatC;
            AppCompatTextView tvSatC = ViewBindings.findChildViewById(rootView, id);
            if (tvSatC == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed. The cast to ConstraintLayout comes
            // after them, so a root of another ViewGroup type that holds every child fails with
            // ClassCastException instead of the missing-view error.
            return new LayoutTaskGroupListItemBinding((ConstraintLayout) rootView, bottomLineView,
                    clStartAtTime, countdownTimeLayout, countdownTimeView, flButton, ivSatC,
                    pbLoading, taskAwardsFlowLayout, taskHandleButton, taskRuleButton,
                    taskRuleButtonClickableAreaView, taskTitleLayout, taskTitleView, tvSatC);
        }
        // Reached only through a break. getResourceName turns the int in id into its full
        // package:type/entry name; for example, a missing clStartAtTime gives a message ending in
        // id/clStartAtTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
