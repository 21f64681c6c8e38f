/*
 * Gives typed access to an item whose ConstraintLayout root is also the container field. It holds
 * a FrameLayout, an ImageView, a VipCircleImageView and a name TextView. inflate creates the item
 * unattached, adds it to a parent if asked, and passes it to bind. bind requires all four children
 * by ID, checked in field order, and throws naming the first one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class SearchUserToAtItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivIsVip;

  @NonNull
  public final VipCircleImageView memberImageview;

  @NonNull
  public final TextView nameView;

  private SearchUserToAtItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flHeader,
      @NonNull ImageView ivIsVip, @NonNull VipCircleImageView memberImageview,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.container = container;
    this.flHeader = flHeader;
    this.ivIsVip = ivIsVip;
    this.memberImageview = memberImageview;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserToAtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserToAtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item root is what bind receives. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.search_user_to_at_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserToAtItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all four children are present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.iv_is_vip;
      ImageView ivIsVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVip == null) {
        break missingId;
      }

      id = R.id.member_imageview;
      VipCircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      // The keyword item binds this same name_view ID. Each binding searches only under its own
      // root, so the two layouts can share the ID without clashing.
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new SearchUserToAtItemBinding((ConstraintLayout) rootView, container, flHeader,
          ivIsVip, memberImageview, nameView);
    }
    // id holds whichever of the four IDs was first missing. If fl_header and name_view are both
    // absent, the message names fl_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
