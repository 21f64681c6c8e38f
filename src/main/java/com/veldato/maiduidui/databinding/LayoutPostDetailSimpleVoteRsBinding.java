/*
 * Binds the vote-result layout: it inflates R.layout.layout_post_detail_simple_vote_rs or takes an
 * already inflated root, looks up a progress bar and four text views by id, and keeps them in
 * final fields next to the root LinearLayout. Both inflate overloads end in bind, so every
 * instance passes the same checks: the root must be a LinearLayout and all five child ids must be
 * found, or bind throws before any binding exists. layoutSimpleResult is the root itself, not a
 * child.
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
import com.veldato.maiduidui.view.VotingResultProgressBar;

public final class LayoutPostDetailSimpleVoteRsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSimpleResult;

  @NonNull
  public final VotingResultProgressBar proSimpleVote;

  @NonNull
  public final TextView textSimpleInfoLeft;

  @NonNull
  public final TextView textSimpleInfoRight;

  @NonNull
  public final TextView textSimpleRsLeft;

  @NonNull
  public final TextView textSimpleRsRight;

  private LayoutPostDetailSimpleVoteRsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSimpleResult, @NonNull VotingResultProgressBar proSimpleVote,
      @NonNull TextView textSimpleInfoLeft, @NonNull TextView textSimpleInfoRight,
      @NonNull TextView textSimpleRsLeft, @NonNull TextView textSimpleRsRight) {
    this.rootView = rootView;
    this.layoutSimpleResult = layoutSimpleResult;
    this.proSimpleVote = proSimpleVote;
    this.textSimpleInfoLeft = textSimpleInfoLeft;
    this.textSimpleInfoRight = textSimpleInfoRight;
    this.textSimpleRsLeft = textSimpleRsLeft;
    this.textSimpleRsRight = textSimpleRsRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostDetailSimpleVoteRsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostDetailSimpleVoteRsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root; with attachToRoot true the call would return parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_post_detail_simple_vote_rs, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostDetailSimpleVoteRsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root doubles as layoutSimpleResult; this cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout layoutSimpleResult = (LinearLayout) rootView;

      // Each id is stored before its lookup so that a break leaves id naming the view that failed;
      // for example, if text_simple_info_right is absent, the first two lookups succeed, id holds
      // R.id.text_simple_info_right, and the exception names that entry.
      id = R.id.pro_simple_vote;
      VotingResultProgressBar proSimpleVote = ViewBindings.findChildViewById(rootView, id);
      if (proSimpleVote == null) {
        break missingId;
      }

      id = R.id.text_simple_info_left;
      TextView textSimpleInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (textSimpleInfoLeft == null) {
        break missingId;
      }

      id = R.id.text_simple_info_right;
      TextView textSimpleInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (textSimpleInfoRight == null) {
        break missingId;
      }

      id = R.id.text_simple_rs_left;
      TextView textSimpleRsLeft = ViewBindings.findChildViewById(rootView, id);
      if (textSimpleRsLeft == null) {
        break missingId;
      }

      id = R.id.text_simple_rs_right;
      TextView textSimpleRsRight = ViewBindings.findChildViewById(rootView, id);
      if (textSimpleRsRight == null) {
        break missingId;
      }

      return new LayoutPostDetailSimpleVoteRsBinding((LinearLayout) rootView, layoutSimpleResult,
          proSimpleVote, textSimpleInfoLeft, textSimpleInfoRight, textSimpleRsLeft,
          textSimpleRsRight);
    }
    // getResourceName returns the full name in package:type/entry form, so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
