/*
 * Inflates the dialog_platform_level_archive layout, whose root must be a LinearLayout, and binds
 * ten child views, including a RecyclerView and two app-defined view classes. inflate creates the
 * tree and passes its root to bind. bind resolves each child by id in field order, then either
 * builds the instance or throws a NullPointerException naming the first missing view. Fields are
 * final and set once, so later changes to the view tree are not reflected in them.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.MddShimmerTextView;

public final class DialogPlatformLevelArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView borderImageview;

  /**
   * Here cancel_button must be an ImageView, while DialogOpenVipTipsBinding reads the same id as a
   * TextView; each binding casts according to its own layout, so a view moved between layouts must
   * keep its class.
   */
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView headPendantImageview;

  @NonNull
  public final TextView levelInfoView;

  @NonNull
  public final LinearLayout levelRightLayout;

  /**
   * bind only stores this reference; no adapter is attached in this class.
   */
  @NonNull
  public final RecyclerView levelRightRecyclerview;

  /**
   * Declared with the app's CircleImageView class, so the layout must use that class or a subclass
   * under logo_imageview.
   */
  @NonNull
  public final CircleImageView logoImageview;

  @NonNull
  public final ImageView medalImageview;

  @NonNull
  public final TextView textLevelTitle;

  /**
   * The view under to_experience_button must be an MddShimmerTextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final MddShimmerTextView toExperienceButton;

  /**
   * Called only from bind after all ten lookups pass; each reference is stored as given.
   */
  private DialogPlatformLevelArchiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView borderImageview, @NonNull ImageView cancelButton,
      @NonNull ImageView headPendantImageview, @NonNull TextView levelInfoView,
      @NonNull LinearLayout levelRightLayout, @NonNull RecyclerView levelRightRecyclerview,
      @NonNull CircleImageView logoImageview, @NonNull ImageView medalImageview,
      @NonNull TextView textLevelTitle, @NonNull MddShimmerTextView toExperienceButton) {
    this.rootView = rootView;
    this.borderImageview = borderImageview;
    this.cancelButton = cancelButton;
    this.headPendantImageview = headPendantImageview;
    this.levelInfoView = levelInfoView;
    this.levelRightLayout = levelRightLayout;
    this.levelRightRecyclerview = levelRightRecyclerview;
    this.logoImageview = logoImageview;
    this.medalImageview = medalImageview;
    this.textLevelTitle = textLevelTitle;
    this.toExperienceButton = toExperienceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatformLevelArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatformLevelArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root and not the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_platform_level_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatformLevelArchiveBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // If level_right_layout is missing while the four views before it exist, id holds
    // R.id.level_right_layout at the break, the message names it, and the views after it are never
    // looked up.
    missingId: {
      id = R.id.border_imageview;
      ImageView borderImageview = ViewBindings.findChildViewById(rootView, id);
      if (borderImageview == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.head_pendant_imageview;
      ImageView headPendantImageview = ViewBindings.findChildViewById(rootView, id);
      if (headPendantImageview == null) {
        break missingId;
      }

      id = R.id.level_info_view;
      TextView levelInfoView = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoView == null) {
        break missingId;
      }

      id = R.id.level_right_layout;
      LinearLayout levelRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelRightLayout == null) {
        break missingId;
      }

      id = R.id.level_right_recyclerview;
      RecyclerView levelRightRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (levelRightRecyclerview == null) {
        break missingId;
      }

      id = R.id.logo_imageview;
      // The generic result is cast to CircleImageView at this assignment, so a different class
      // under logo_imageview throws ClassCastException instead of reaching the null check.
      CircleImageView logoImageview = ViewBindings.findChildViewById(rootView, id);
      if (logoImageview == null) {
        break missingId;
      }

      id = R.id.medal_imageview;
      ImageView medalImageview = ViewBindings.findChildViewById(rootView, id);
      if (medalImageview == null) {
        break missingId;
      }

      id = R.id.text_level_title;
      TextView textLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLevelTitle == null) {
        break missingId;
      }

      id = R.id.to_experience_button;
      MddShimmerTextView toExperienceButton = ViewBindings.findChildViewById(rootView, id);
      if (toExperienceButton == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout is reported only after
      // every child was found.
      return new DialogPlatformLevelArchiveBinding((LinearLayout) rootView, borderImageview,
          cancelButton, headPendantImageview, levelInfoView, levelRightLayout,
          levelRightRecyclerview, logoImageview, medalImageview, textLevelTitle,
          toExperienceButton);
    }
    // Only a break reaches here, so id is the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
