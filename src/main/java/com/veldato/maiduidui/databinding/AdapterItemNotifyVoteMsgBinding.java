/*
 * Binds the adapter_item_notify_vote_msg layout, rooted in a ConstraintLayout, to a divider, a
 * title text, an image and an unread-flag text. Both inflate overloads create the views and
 * forward the root to bind. bind looks up the four children by ID and only then calls the private
 * constructor. Any binding it returns therefore holds four non-null references. A layout missing
 * one makes bind throw a NullPointerException with that view's resource name.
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

public final class AdapterItemNotifyVoteMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind does not care which view class sits under separate_line_view.
   */
  @NonNull
  public final View separateLineView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView voteImageview;

  @NonNull
  public final TextView voteUnreadFlagView;

  private AdapterItemNotifyVoteMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separateLineView, @NonNull TextView textTitle,
      @NonNull ImageView voteImageview, @NonNull TextView voteUnreadFlagView) {
    this.rootView = rootView;
    this.separateLineView = separateLineView;
    this.textTitle = textTitle;
    this.voteImageview = voteImageview;
    this.voteUnreadFlagView = voteUnreadFlagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNotifyVoteMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNotifyVoteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a given parent only shapes the root's layout params. The
    // single attach is done by addView, which throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.adapter_item_notify_vote_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNotifyVoteMsgBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that is reported.
    int id;
    missingId: {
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

      id = R.id.vote_imageview;
      ImageView voteImageview = ViewBindings.findChildViewById(rootView, id);
      if (voteImageview == null) {
        break missingId;
      }

      id = R.id.vote_unread_flag_view;
      TextView voteUnreadFlagView = ViewBindings.findChildViewById(rootView, id);
      if (voteUnreadFlagView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterItemNotifyVoteMsgBinding((ConstraintLayout) rootView, separateLineView,
          textTitle, voteImageview, voteUnreadFlagView);
    }
    // The lookup order sets which ID is reported: with vote_imageview and vote_unread_flag_view
    // both missing, the message names vote_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
