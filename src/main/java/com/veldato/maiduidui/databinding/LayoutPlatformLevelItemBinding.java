/*
 * Binds layout_platform_level_item, a ConstraintLayout root with five required children: a
 * PlatformLevelDigitView, a ShimmerImageView, two TextViews and an ImageView. The inflate
 * overloads build the tree from XML and hand the root to bind, which can also wrap a tree inflated
 * elsewhere. bind resolves the children in declaration order and builds the holder only after all
 * five are found. Otherwise it throws NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ShimmerImageView;
import com.veldato.maiduidui.view.levelroad.PlatformLevelDigitView;

public final class LayoutPlatformLevelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlatformLevelDigitView levelDigitView;

  @NonNull
  public final ShimmerImageView levelIconView;

  @NonNull
  public final TextView levelNameView;

  @NonNull
  public final ImageView levelRightFlagView;

  @NonNull
  public final TextView unlockLevelView;

  private LayoutPlatformLevelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlatformLevelDigitView levelDigitView, @NonNull ShimmerImageView levelIconView,
      @NonNull TextView levelNameView, @NonNull ImageView levelRightFlagView,
      @NonNull TextView unlockLevelView) {
    this.rootView = rootView;
    this.levelDigitView = levelDigitView;
    this.levelIconView = levelIconView;
    this.levelNameView = levelNameView;
    this.levelRightFlagView = levelRightFlagView;
    this.unlockLevelView = unlockLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlatformLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params from a container. Callers
    // placing it in a list or group usually need the three-argument overload to get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlatformLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which would return the parent instead of the
    // inflated root. The root is added manually below so bind always sees the item layout itself.
    View root = inflater.inflate(R.layout.layout_platform_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlatformLevelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.level_digit_view;
      // The lookup's generic result is cast to the declared type on assignment. A view of another
      // class under level_digit_view therefore throws ClassCastException here instead of the
      // missing-view NullPointerException.
      PlatformLevelDigitView levelDigitView = ViewBindings.findChildViewById(rootView, id);
      if (levelDigitView == null) {
        break missingId;
      }

      id = R.id.level_icon_view;
      ShimmerImageView levelIconView = ViewBindings.findChildViewById(rootView, id);
      if (levelIconView == null) {
        break missingId;
      }

      id = R.id.level_name_view;
      TextView levelNameView = ViewBindings.findChildViewById(rootView, id);
      if (levelNameView == null) {
        break missingId;
      }

      id = R.id.level_right_flag_view;
      ImageView levelRightFlagView = ViewBindings.findChildViewById(rootView, id);
      if (levelRightFlagView == null) {
        break missingId;
      }

      id = R.id.unlock_level_view;
      TextView unlockLevelView = ViewBindings.findChildViewById(rootView, id);
      if (unlockLevelView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the tree's top view is not a ConstraintLayout.
      return new LayoutPlatformLevelItemBinding((ConstraintLayout) rootView, levelDigitView,
          levelIconView, levelNameView, levelRightFlagView, unlockLevelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
