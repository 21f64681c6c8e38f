/*
 * Binds the adapter_item_notify_subscribe_msg layout, whose root is a ConstraintLayout, to a
 * divider, an unread-flag text, an image and a title text. The inflate overloads build the view
 * tree and pass its root to bind. bind resolves the four children by ID, one after another, and
 * only then calls the private constructor. As a result a binding exists only with all four
 * references non-null; otherwise bind throws a NullPointerException carrying the missing view's
 * resource name.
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

public final class AdapterItemNotifySubscribeMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class with ID separate_line_view satisfies the lookup.
   */
  @NonNull
  public final View separateLineView;

  @NonNull
  public final TextView subUnreadFlagView;

  @NonNull
  public final ImageView subscribeImageview;

  @NonNull
  public final TextView textTitle;

  private AdapterItemNotifySubscribeMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separateLineView, @NonNull TextView subUnreadFlagView,
      @NonNull ImageView subscribeImageview, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.separateLineView = separateLineView;
    this.subUnreadFlagView = subUnreadFlagView;
    this.subscribeImageview = subscribeImageview;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNotifySubscribeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNotifySubscribeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only shapes the root's layout params.
    // Attaching is left to addView, which throws a NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.adapter_item_notify_subscribe_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNotifySubscribeMsgBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that is reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failed one. A full pass
    // returns from inside the block and never reaches the throw below.
    missingId: {
      id = R.id.separate_line_view;
      View separateLineView = ViewBindings.findChildViewById(rootView, id);
      if (separateLineView == null) {
        break missingId;
      }

      id = R.id.sub_unread_flag_view;
      TextView subUnreadFlagView = ViewBindings.findChildViewById(rootView, id);
      if (subUnreadFlagView == null) {
        break missingId;
      }

      id = R.id.subscribe_imageview;
      ImageView subscribeImageview = ViewBindings.findChildViewById(rootView, id);
      if (subscribeImageview == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterItemNotifySubscribeMsgBinding((ConstraintLayout) rootView, separateLineView,
          subUnreadFlagView, subscribeImageview, textTitle);
    }
    // The order above decides the report: with both the unread flag and the image missing, the
    // message names sub_unread_flag_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
