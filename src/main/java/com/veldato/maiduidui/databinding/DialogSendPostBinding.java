/*
 * Exposes the dialog_send_post layout's LinearLayout root and its two TextViews. Inflation through
 * either overload ends in bind, which looks up tv_tips_left and then tv_tips_right. bind throws a
 * NullPointerException naming the first one not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogSendPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTipsLeft;

  @NonNull
  public final TextView tvTipsRight;

  private DialogSendPostBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTipsLeft,
      @NonNull TextView tvTipsRight) {
    this.rootView = rootView;
    this.tvTipsLeft = tvTipsLeft;
    this.tvTipsRight = tvTipsRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting the inflater attach, then calls addView when asked, which needs a
   * non-null parent.
   */
  @NonNull
  public static DialogSendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_send_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendPostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // tv_tips_left is checked first. If both views are missing, the message names tv_tips_left
      // and tv_tips_right is never looked up.
      id = R.id.tv_tips_left;
      TextView tvTipsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsLeft == null) {
        break missingId;
      }

      id = R.id.tv_tips_right;
      TextView tvTipsRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsRight == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed. Another root type throws
      // ClassCastException here.
      return new DialogSendPostBinding((LinearLayout) rootView, tvTipsLeft, tvTipsRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
