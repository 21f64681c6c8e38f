/*
 * Holds typed references to the views of the dialog_follow_up_task_remind layout so callers can
 * reach them without repeated findViewById calls. Either inflate overload builds the view tree and
 * passes its root to bind, which looks up each required child in a fixed order. It constructs the
 * binding only when every child is found, and throws otherwise. The root also serves as llContent,
 * so getRoot and llContent return the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;

public final class DialogFollowUpTaskRemindBinding implements ViewBinding {
  @NonNull
  private final FastRatioFrameLayout2 rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FastRatioFrameLayout2 llContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogFollowUpTaskRemindBinding(@NonNull FastRatioFrameLayout2 rootView,
      @NonNull ImageView ivClose, @NonNull FastRatioFrameLayout2 llContent,
      @NonNull TextView tvConfirm, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FastRatioFrameLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowUpTaskRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowUpTaskRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that it returns the layout root rather than the parent;
    // the parent still supplies layout params. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_follow_up_task_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowUpTaskRemindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the content frame, being the root
      // itself, is taken by casting; a root of another type throws ClassCastException.
      FastRatioFrameLayout2 llContent = (FastRatioFrameLayout2) rootView;

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFollowUpTaskRemindBinding((FastRatioFrameLayout2) rootView, ivClose,
          llContent, tvConfirm, tvMessage, tvTitle);
    }
    // id still holds the first lookup that failed. For example, if ivClose is found but tvConfirm
    // is not, the message names the tvConfirm id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
