/*
 * Binds the view_chat_msg_status layout, whose root is a FrameLayout, to its ImageView and
 * LinearLayout children. inflate produces the root and delegates to bind. bind finds both children
 * by ID and throws a NullPointerException naming the first one that is missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewChatMsgStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout limitStatus;

  private ViewChatMsgStatusBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgStatus,
      @NonNull LinearLayout limitStatus) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.limitStatus = limitStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMsgStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the root and gives it layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMsgStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_msg_status, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMsgStatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      // img_status is checked before limit_status; if both are missing, only img_status appears in
      // the error.
      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.limit_status;
      LinearLayout limitStatus = ViewBindings.findChildViewById(rootView, id);
      if (limitStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or a ClassCastException follows.
      return new ViewChatMsgStatusBinding((FrameLayout) rootView, imgStatus, limitStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
