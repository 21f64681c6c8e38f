/*
 * Gives typed access to the fourteen child views of the adapter_item_live_pk_history layout, whose
 * root is a LinearLayout. inflate creates the view tree from the layout and passes it to bind.
 * bind looks up each child by id and either builds a binding whose fields are final or throws an
 * exception naming the first id it could not find. Callers read the public fields to fill the item
 * and use getRoot as the item view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.live.PKUserGroupView;

public final class AdapterItemLivePkHistoryBinding implements ViewBinding {
  /**
   * The inflated LinearLayout, returned by getRoot so the item can be added to its container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView anchorImageView;

  @NonNull
  public final TextView anchorNameView;

  @NonNull
  public final TextView anchorPkValueView;

  @NonNull
  public final ImageView itemExpandArrowView;

  @NonNull
  public final TextView itemExpandButton;

  @NonNull
  public final FrameLayout itemExpandView;

  @NonNull
  public final TextView livePkTimeView;

  @NonNull
  public final CircleImageView oppositeImageView;

  @NonNull
  public final TextView oppositeNameView;

  @NonNull
  public final TextView oppositePkValueView;

  @NonNull
  public final ImageView pkStateView;

  @NonNull
  public final PKUserGroupView pkUserGroupView;

  @NonNull
  public final ImageView pkValueFlagView1;

  @NonNull
  public final ImageView pkValueFlagView2;

  /**
   * Private, so instances come only from bind, which passes in views that were all found in the
   * layout.
   */
  private AdapterItemLivePkHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView anchorImageView, @NonNull TextView anchorNameView,
      @NonNull TextView anchorPkValueView, @NonNull ImageView itemExpandArrowView,
      @NonNull TextView itemExpandButton, @NonNull FrameLayout itemExpandView,
      @NonNull TextView livePkTimeView, @NonNull CircleImageView oppositeImageView,
      @NonNull TextView oppositeNameView, @NonNull TextView oppositePkValueView,
      @NonNull ImageView pkStateView, @NonNull PKUserGroupView pkUserGroupView,
      @NonNull ImageView pkValueFlagView1, @NonNull ImageView pkValueFlagView2) {
    this.rootView = rootView;
    this.anchorImageView = anchorImageView;
    this.anchorNameView = anchorNameView;
    this.anchorPkValueView = anchorPkValueView;
    this.itemExpandArrowView = itemExpandArrowView;
    this.itemExpandButton = itemExpandButton;
    this.itemExpandView = itemExpandView;
    this.livePkTimeView = livePkTimeView;
    this.oppositeImageView = oppositeImageView;
    this.oppositeNameView = oppositeNameView;
    this.oppositePkValueView = oppositePkValueView;
    this.pkStateView = pkStateView;
    this.pkUserGroupView = pkUserGroupView;
    this.pkValueFlagView1 = pkValueFlagView1;
    this.pkValueFlagView2 = pkValueFlagView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLivePkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLivePkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, and any attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_live_pk_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLivePkHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each missing view breaks out past the return. Later lookups never run, so leaving the block
    // always means id holds the first lookup that failed.
    missingId: {
      // Lookups run in this fixed order, alphabetical by id name. For example, if
      // anchor_image_view and anchor_name_view exist but anchor_pk_value_view does not, id stops
      // at R.id.anchor_pk_value_view.
      id = R.id.anchor_image_view;
      CircleImageView anchorImageView = ViewBindings.findChildViewById(rootView, id);
      if (anchorImageView == null) {
        break missingId;
      }

      id = R.id.anchor_name_view;
      TextView anchorNameView = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameView == null) {
        break missingId;
      }

      id = R.id.anchor_pk_value_view;
      TextView anchorPkValueView = ViewBindings.findChildViewById(rootView, id);
      if (anchorPkValueView == null) {
        break missingId;
      }

      id = R.id.item_expand_arrow_view;
      ImageView itemExpandArrowView = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandArrowView == null) {
        break missingId;
      }

      id = R.id.item_expand_button;
      TextView itemExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandButton == null) {
        break missingId;
      }

      id = R.id.item_expand_view;
      FrameLayout itemExpandView = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandView == null) {
        break missingId;
      }

      id = R.id.live_pk_time_view;
      TextView livePkTimeView = ViewBindings.findChildViewById(rootView, id);
      if (livePkTimeView == null) {
        break missingId;
      }

      id = R.id.opposite_image_view;
      CircleImageView oppositeImageView = ViewBindings.findChildViewById(rootView, id);
      if (oppositeImageView == null) {
        break missingId;
      }

      id = R.id.opposite_name_view;
      TextView oppositeNameView = ViewBindings.findChildViewById(rootView, id);
      if (oppositeNameView == null) {
        break missingId;
      }

      id = R.id.opposite_pk_value_view;
      TextView oppositePkValueView = ViewBindings.findChildViewById(rootView, id);
      if (oppositePkValueView == null) {
        break missingId;
      }

      id = R.id.pk_state_view;
      ImageView pkStateView = ViewBindings.findChildViewById(rootView, id);
      if (pkStateView == null) {
        break missingId;
      }

      id = R.id.pk_user_group_view;
      // The lookup is generic, so the found view is cast to PKUserGroupView on assignment. If the
      // view with this id has another type, this line throws ClassCastException instead of the
      // missing-view error.
      PKUserGroupView pkUserGroupView = ViewBindings.findChildViewById(rootView, id);
      if (pkUserGroupView == null) {
        break missingId;
      }

      id = R.id.pk_value_flag_view_1;
      ImageView pkValueFlagView1 = ViewBindings.findChildViewById(rootView, id);
      if (pkValueFlagView1 == null) {
        break missingId;
      }

      id = R.id.pk_value_flag_view_2;
      ImageView pkValueFlagView2 = ViewBindings.findChildViewById(rootView, id);
      if (pkValueFlagView2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast of the root means a layout
      // whose root is not a LinearLayout throws ClassCastException here.
      return new AdapterItemLivePkHistoryBinding((LinearLayout) rootView, anchorImageView,
          anchorNameView, anchorPkValueView, itemExpandArrowView, itemExpandButton, itemExpandView,
          livePkTimeView, oppositeImageView, oppositeNameView, oppositePkValueView, pkStateView,
          pkUserGroupView, pkValueFlagView1, pkValueFlagView2);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with something
    // like :id/anchor_pk_value_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
