/*
 * Binds the indexable_item_content layout, a ConstraintLayout holding a header frame, a VIP badge
 * image, a member image, a name text and a selection toggle. Both inflate overloads feed the new
 * tree to bind. bind resolves each of the five children by ID in declaration order and builds the
 * binding only when all are present. Any absent child ends the lookup and raises a
 * NullPointerException naming that child's resource.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class IndexableItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivIsVip;

  @NonNull
  public final VipCircleImageView memberImageview;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ToggleButton selectToggleButton;

  private IndexableItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHeader, @NonNull ImageView ivIsVip,
      @NonNull VipCircleImageView memberImageview, @NonNull TextView nameView,
      @NonNull ToggleButton selectToggleButton) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.ivIsVip = ivIsVip;
    this.memberImageview = memberImageview;
    this.nameView = nameView;
    this.selectToggleButton = selectToggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexableItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexableItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater use the parent's layout params for
    // the root without adding it. The add happens on the next lines only when asked, and then
    // parent must not be null.
    View root = inflater.inflate( R.layout.indexable_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexableItemContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break at any point reports exactly the child
    // that was not found. With five lookups there are five possible failure points, checked in the
    // order fl_header, iv_is_vip, member_imageview, name_view, select_toggle_button.
    missingId: {
      id = R.id.fl_header;
      FrameLayout flHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.iv_is_vip;
      ImageView ivIsVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIsVip == null) {
        break missingId;
      }

      id = R.id.member_imageview;
      VipCircleImageView memberImageview = (VipCircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.select_toggle_button;
      ToggleButton selectToggleButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (selectToggleButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise the cast throws ClassCastException here,
      // after all five children were already found.
      return new IndexableItemContentBinding((ConstraintLayout) rootView, flHeader, ivIsVip,
          memberImageview, nameView, selectToggleButton);
    }
    // If several children are missing, only the first in lookup order is reported, because the
    // block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
