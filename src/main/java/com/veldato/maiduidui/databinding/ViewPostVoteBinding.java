/*
 * Binds the view_post_vote layout, whose root is itself a VoteView, so no child lookup is needed.
 * bind casts the root once and stores it twice: rootView and voteView refer to the same object.
 * inflate builds the tree and delegates to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VoteView;

public final class ViewPostVoteBinding implements ViewBinding {
  @NonNull
  private final VoteView rootView;

  @NonNull
  public final VoteView voteView;

  private ViewPostVoteBinding(@NonNull VoteView rootView, @NonNull VoteView voteView) {
    this.rootView = rootView;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public VoteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; the view is added when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostVoteBinding bind(@NonNull View rootView) {
    // Null is rejected with the message "rootView" before the cast, which would otherwise pass
    // null through silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the vote view, so this cast replaces an ID lookup; any other root class
    // throws ClassCastException here.
    VoteView voteView = (VoteView) rootView;

    return new ViewPostVoteBinding((VoteView) rootView, voteView);
  }
}
