/*
 * Holds typed references to the five child views of the dialog_platform_level_info layout, whose
 * root is a FrameLayout. Both inflate overloads build that layout and pass its root to bind. bind
 * can also take a root inflated elsewhere. It looks up each child by ID in a fixed order and
 * passes all five to the private constructor. An instance exists only if every lookup succeeded,
 * and it never looks the views up again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogPlatformLevelInfoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers get the root typed as a FrameLayout
   * rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView levelIconView;

  @NonNull
  public final TextView levelNameView;

  @NonNull
  public final RecyclerView levelRightRecyclerview;

  @NonNull
  public final TextView unlockInfoTipView;

  private DialogPlatformLevelInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView levelIconView,
      @NonNull TextView levelNameView, @NonNull RecyclerView levelRightRecyclerview,
      @NonNull TextView unlockInfoTipView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.levelIconView = levelIconView;
    this.levelNameView = levelNameView;
    this.levelRightRecyclerview = levelRightRecyclerview;
    this.unlockInfoTipView = unlockInfoTipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatformLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the XML root are not applied to the
    // returned view, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatformLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the root itself and not the parent.
    // The parent only supplies layout parameters. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_platform_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatformLevelInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its resource name can be reported.
    int id;
    // Lookups follow field order. If level_icon_view and unlock_info_tip_view are both absent,
    // only level_icon_view is reported, because it is tried first.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.level_icon_view;
      ImageView levelIconView = ViewBindings.findChildViewById(rootView, id);
      if (levelIconView == null) {
        break missingId;
      }

      id = R.id.level_name_view;
      TextView levelNameView = ViewBindings.findChildViewById(rootView, id);
      if (levelNameView == null) {
        break missingId;
      }

      id = R.id.level_right_recyclerview;
      RecyclerView levelRightRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (levelRightRecyclerview == null) {
        break missingId;
      }

      id = R.id.unlock_info_tip_view;
      TextView unlockInfoTipView = ViewBindings.findChildViewById(rootView, id);
      if (unlockInfoTipView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new DialogPlatformLevelInfoBinding((FrameLayout) rootView, closeButton, levelIconView,
          levelNameView, levelRightRecyclerview, unlockInfoTipView);
    }
    // id still holds the ID of the failed lookup. For example, if the first two views were found
    // and the third was not, it is R.id.level_name_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
