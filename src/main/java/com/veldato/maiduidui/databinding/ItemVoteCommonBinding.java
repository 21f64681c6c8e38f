/*
 * Binds the item_vote_common layout, whose root is a LogFrameLayout holding one VoteView. The
 * inflate methods inflate the layout and call bind. bind looks up the VoteView and either wraps it
 * with the root or throws, naming the absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LogFrameLayout;
import com.veldato.maiduidui.view.VoteView;

public final class ItemVoteCommonBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so the layout's top element must be a
   * LogFrameLayout.
   */
  @NonNull
  private final LogFrameLayout rootView;

  @NonNull
  public final VoteView voteview;

  private ItemVoteCommonBinding(@NonNull LogFrameLayout rootView, @NonNull VoteView voteview) {
    this.rootView = rootView;
    this.voteview = voteview;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_vote_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With only one child to find, a break here always means voteview is absent.
      id = R.id.voteview;
      VoteView voteview = ViewBindings.findChildViewById(rootView, id);
      if (voteview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LogFrameLayout.
      return new ItemVoteCommonBinding((LogFrameLayout) rootView, voteview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
