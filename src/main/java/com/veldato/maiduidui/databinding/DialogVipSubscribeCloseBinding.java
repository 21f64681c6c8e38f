/*
 * Binds the dialog_vip_subscribe_close layout. inflate builds the tree under an optional parent
 * and hands its root to bind. bind finds two TextViews by ID and stores them, along with the
 * ConstraintLayout root, in the private constructor. A missing ID makes bind throw a
 * NullPointerException naming it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogVipSubscribeCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView tipsView;

  /**
   * Private, so bind is the only way to create an instance, and both text views are non-null once
   * it exists.
   */
  private DialogVipSubscribeCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView tipsView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSubscribeCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSubscribeCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The root is added to parent separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_subscribe_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSubscribeCloseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // confirm_button is checked before tips_view, so the error names confirm_button when both
      // are absent.
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. A root that is not a ConstraintLayout then throws
      // ClassCastException instead of the missing-view error.
      return new DialogVipSubscribeCloseBinding((ConstraintLayout) rootView, confirmButton,
          tipsView);
    }
    // id still holds the ID whose lookup returned null. Its resource name becomes the text of the
    // thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
