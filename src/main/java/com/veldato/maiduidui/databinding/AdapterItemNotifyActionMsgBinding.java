/*
 * Binds the adapter_item_notify_action_msg layout, rooted in a ConstraintLayout, to an image, a
 * divider, a title text and an unread-flag text. Either inflate overload creates the tree and
 * forwards its root to bind. bind looks up the four children by ID in a fixed order and hands them
 * to the private constructor. A returned binding therefore never holds a null field, and a layout
 * lacking any child makes bind throw a NullPointerException that names it.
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

public final class AdapterItemNotifyActionMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImageview;

  /**
   * Typed as a plain View, so bind accepts any view class under separate_line_view.
   */
  @NonNull
  public final View separateLineView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView unreadFlagView;

  private AdapterItemNotifyActionMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImageview, @NonNull View separateLineView,
      @NonNull TextView textTitle, @NonNull TextView unreadFlagView) {
    this.rootView = rootView;
    this.actionImageview = actionImageview;
    this.separateLineView = separateLineView;
    this.textTitle = textTitle;
    this.unreadFlagView = unreadFlagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNotifyActionMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNotifyActionMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; a given parent only supplies layout params for
    // the root, and the single attach happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_notify_action_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNotifyActionMsgBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that is reported.
    int id;
    missingId: {
      id = R.id.action_imageview;
      ImageView actionImageview = ViewBindings.findChildViewById(rootView, id);
      if (actionImageview == null) {
        break missingId;
      }

      id = R.id.separate_line_view;
      View separateLineView = ViewBindings.findChildViewById(rootView, id);
      if (separateLineView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.unread_flag_view;
      TextView unreadFlagView = ViewBindings.findChildViewById(rootView, id);
      if (unreadFlagView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterItemNotifyActionMsgBinding((ConstraintLayout) rootView, actionImageview,
          separateLineView, textTitle, unreadFlagView);
    }
    // If text_title and unread_flag_view are both missing, the message names text_title, since its
    // lookup runs first and the break stops the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
