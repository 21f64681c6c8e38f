/*
 * Binds the view_change_area_top_tips layout, whose root is a ConstraintLayout, to four typed
 * child fields: two buttons, an image view and a text view. inflate creates the root and passes it
 * to bind. bind resolves each child by ID and builds the instance only when all four exist;
 * otherwise it throws with the resource name of the missing ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewChangeAreaTopTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNotips;

  @NonNull
  public final AppCompatButton btnSetting;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView textChangeTips;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ViewChangeAreaTopTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNotips, @NonNull AppCompatButton btnSetting,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView textChangeTips) {
    this.rootView = rootView;
    this.btnNotips = btnNotips;
    this.btnSetting = btnSetting;
    this.ivAvatar = ivAvatar;
    this.textChangeTips = textChangeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeAreaTopTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeAreaTopTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned; a parent,
    // when given, only supplies the root's layout params at this step.
    View root = inflater.inflate(R.layout.view_change_area_top_tips, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeAreaTopTipsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      // Lookups run in declaration order starting with btnNotips, so the first absent ID is the
      // one reported.
      id = R.id.btnNotips;
      AppCompatButton btnNotips = ViewBindings.findChildViewById(rootView, id);
      if (btnNotips == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      AppCompatButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.text_change_tips;
      AppCompatTextView textChangeTips = ViewBindings.findChildViewById(rootView, id);
      if (textChangeTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewChangeAreaTopTipsBinding((ConstraintLayout) rootView, btnNotips, btnSetting,
          ivAvatar, textChangeTips);
    }
    // Converts the failed numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
