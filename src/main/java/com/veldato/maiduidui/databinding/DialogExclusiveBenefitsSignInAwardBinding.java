/*
 * Binds the four children of the dialog_exclusive_benefits_sign_in_award layout, under a
 * FrameLayout root, to typed fields. The inflate methods build the layout and call bind. bind
 * finds ivAwardImage, ivClose, tvAction and tvAward in order and returns a binding with each set.
 * If one is absent, it throws NullPointerException with that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogExclusiveBenefitsSignInAwardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAwardImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAward;

  /**
   * Private; only bind constructs instances, after every lookup has produced a view.
   */
  private DialogExclusiveBenefitsSignInAwardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAwardImage, @NonNull ImageView ivClose, @NonNull TextView tvAction,
      @NonNull TextView tvAward) {
    this.rootView = rootView;
    this.ivAwardImage = ivAwardImage;
    this.ivClose = ivClose;
    this.tvAction = tvAction;
    this.tvAward = tvAward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExclusiveBenefitsSignInAwardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExclusiveBenefitsSignInAwardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root and not the parent, which bind requires; any
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_exclusive_benefits_sign_in_award, parent, false);
    if (attachToParent) {
      // When attachToParent is true a non-null parent is required, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExclusiveBenefitsSignInAwardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // With several views absent, the first in this order is reported: ivAwardImage before
      // ivClose, tvAction and tvAward.
      id = R.id.ivAwardImage;
      ImageView ivAwardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAward;
      TextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a wrong root type surfaces only when all
      // four children were found.
      return new DialogExclusiveBenefitsSignInAwardBinding((FrameLayout) rootView, ivAwardImage,
          ivClose, tvAction, tvAward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception in place of a binding; id holds whichever lookup broke out of
    // the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
