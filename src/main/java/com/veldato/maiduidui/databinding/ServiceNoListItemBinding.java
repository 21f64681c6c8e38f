/*
 * Binds the views of the service_no_list_item layout to typed fields so callers reach them without
 * repeated id lookups. Either inflate overload builds the view tree, optionally adds it to a
 * parent, and hands the root to bind. bind finds each of the five required children by id, then
 * wraps them together with the root. Because bind casts the root to QMUIRelativeLayout, it needs a
 * view of that type.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class ServiceNoListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * QMUIRelativeLayout.
   */
  @NonNull
  private final QMUIRelativeLayout rootView;

  @NonNull
  public final FollowButton layoutFollow;

  @NonNull
  public final TextView serviceNoFollowView;

  @NonNull
  public final CircleImageView serviceNoImageview;

  @NonNull
  public final TextView serviceNoNameView;

  @NonNull
  public final View topDivider;

  private ServiceNoListItemBinding(@NonNull QMUIRelativeLayout rootView,
      @NonNull FollowButton layoutFollow, @NonNull TextView serviceNoFollowView,
      @NonNull CircleImageView serviceNoImageview, @NonNull TextView serviceNoNameView,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.layoutFollow = layoutFollow;
    this.serviceNoFollowView = serviceNoFollowView;
    this.serviceNoImageview = serviceNoImageview;
    this.serviceNoNameView = serviceNoNameView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceNoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the layout gets no LayoutParams from a parent, and the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceNoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's LayoutParams come from it, while attaching stays
    // off, so the inflater returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.service_no_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceNoListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break from this labeled block skips the return and reaches the throw below, with id still
    // holding the id whose lookup failed.
    missingId: {
      id = R.id.layoutFollow;
      FollowButton layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.service_no_follow_view;
      TextView serviceNoFollowView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoFollowView == null) {
        break missingId;
      }

      id = R.id.service_no_imageview;
      CircleImageView serviceNoImageview = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoImageview == null) {
        break missingId;
      }

      id = R.id.service_no_name_view;
      TextView serviceNoNameView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoNameView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a
      // QMUIRelativeLayout.
      return new ServiceNoListItemBinding((QMUIRelativeLayout) rootView, layoutFollow,
          serviceNoFollowView, serviceNoImageview, serviceNoNameView, topDivider);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
