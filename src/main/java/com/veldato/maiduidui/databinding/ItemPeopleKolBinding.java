/*
 * Gives typed access to item_people_kol, whose root is a ConstraintLayout. bind exposes that root
 * twice, as rootView and as container, and looks up three children by ID: a FrameLayout, an
 * ImageView and a VipCircleImageView. If one is absent, it throws a NullPointerException naming
 * the first one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class ItemPeopleKolBinding implements ViewBinding {
  /**
   * The same object as container; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by ID: bind fills it with the root view itself, so both fields always refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivIsVip;

  @NonNull
  public final VipCircleImageView memberImageview;

  private ItemPeopleKolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flHeader,
      @NonNull ImageView ivIsVip, @NonNull VipCircleImageView memberImageview) {
    this.rootView = rootView;
    this.container = container;
    this.flHeader = flHeader;
    this.ivIsVip = ivIsVip;
    this.memberImageview = memberImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleKolBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleKolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_people_kol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout before any lookup, so a root of another type throws
   * ClassCastException before any child is searched. The same cast at construction then cannot
   * fail.
   */
  @NonNull
  public static ItemPeopleKolBinding bind(@NonNull View rootView) {
    // The root view itself is the container.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Remembers the ID being looked up so a missing view can be named.
    int id;
    // The search order is fl_header, iv_is_vip, member_imageview. The first one missing in that
    // order is the one named.
    missingId: {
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
      // The found view must be a VipCircleImageView; another class under this ID fails with
      // ClassCastException on assignment.
      VipCircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      return new ItemPeopleKolBinding((ConstraintLayout) rootView, container, flHeader, ivIsVip,
          memberImageview);
    }
    // Reached only through a break. getResourceName turns the ID into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
