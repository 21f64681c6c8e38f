/*
 * Wraps the view tree of layout view_emoji_list_container, holding its RelativeLayout root and six
 * descendants found by ID: a pager indicator, a RelativeLayout with two TextViews, a
 * FaceFrameLayout and a RecyclerView. The inflate overloads build the tree and pass it to bind;
 * bind checks the IDs one by one in a fixed order and throws on the first absent one, so a built
 * object always has every field set. The private constructor only copies the references.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FaceFrameLayout;
import com.veldato.maiduidui.view.RecyclerViewPagerIndicator;

/**
 * A view Binding object for view layouts that preserves a reference to the
 * root {@link View} and direct access to all {@link View}s with an ID.
 * </p>
 * Root view: view_emoji_list_container.xml
 * </p>
 * Referencing Views: {@link ViewEmojiListContainerBinding#rootView},
 * <ul><li>{@link ViewEmojiListContainerBinding#indicator}
 * id: R.id.indicator</li><li>{@link ViewEmojiListContainerBinding#layoutUpgrade}
 * id: R.id.layout_upgrade</li><li>{@link ViewEmojiListContainerBinding#recycleViewHolder}
 * id: R.id.recycle_view_holder</li><li>{@link ViewEmojiListContainerBinding#recyclerview}
 * id: R.id.recyclerview</li><li>{@link ViewEmojiListContainerBinding#tvUpgrade}
 * id: R.id.tv_upgrade</li><li>{@link ViewEmojiListContainerBinding#tvUpgradeTip}
 * id: R.id.tv_upgrade_tip</li></ul>
 */
public final class ViewEmojiListContainerBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout; unlike layoutUpgrade it is not looked up by
     * ID.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerViewPagerIndicator indicator;

    /**
     * Found by ID among the root's descendants, so it is a separate view from the root even though
     * both are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout layoutUpgrade;

    @NonNull
    public final FaceFrameLayout recycleViewHolder;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView tvUpgrade;

    @NonNull
    public final TextView tvUpgradeTip;

    /**
     * Private: bind is the only caller and has null-checked every view first.
     */
    private ViewEmojiListContainerBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerViewPagerIndicator indicator, @NonNull RelativeLayout layoutUpgrade,
            @NonNull FaceFrameLayout recycleViewHolder, @NonNull RecyclerView recyclerview,
            @NonNull TextView tvUpgrade, @NonNull TextView tvUpgradeTip) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.layoutUpgrade = layoutUpgrade;
        this.recycleViewHolder = recycleViewHolder;
        this.recyclerview = recyclerview;
        this.tvUpgrade = tvUpgrade;
        this.tvUpgradeTip = tvUpgradeTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmojiListContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmojiListContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout's root; with true, inflate
        // would return the parent and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.view_emoji_list_container, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; a null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmojiListContainerBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that, after a break, it holds the ID of the missing
        // view.
        int id;
        // Exits early through break to the exception below; the normal path always ends with the
        // return inside.
        missingId: {
            // Lookups run in a fixed order, so when several views are missing only the first in
            // this order is reported.
            id = R.id.indicator;
            RecyclerViewPagerIndicator indicator = (RecyclerViewPagerIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.layout_upgrade;
            RelativeLayout layoutUpgrade = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUpgrade == null) {
                break missingId;
            }

            id = R.id.recycle_view_holder;
            FaceFrameLayout recycleViewHolder = (FaceFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (recycleViewHolder == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            // Cast to RecyclerView; a view with this ID of any other type throws
            // ClassCastException rather than the missing-view exception.
            RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.tv_upgrade;
            TextView tvUpgrade = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpgrade == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_tip;
            TextView tvUpgradeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeTip == null) {
                break missingId;
            }

            // The root is cast here, so a root that is not a RelativeLayout throws
            // ClassCastException even after every lookup passed.
            return new ViewEmojiListContainerBinding((RelativeLayout) rootView, indicator,
                    layoutUpgrade, recycleViewHolder, recyclerview, tvUpgrade, tvUpgradeTip);
        }
        // Example: with tv_upgrade_tip absent and the rest present, id is R.id.tv_upgrade_tip and
        // the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
