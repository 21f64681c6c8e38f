/*
 * Holds typed references to six views of the view_item_muti_vote layout: an image, a
 * VoteProgressBar, a RelativeLayout, two text views and a divider View. Both inflate overloads end
 * in bind, which finds each child by ID in a fixed order. It either returns a binding with all of
 * them set or throws, naming the first ID it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.view.VoteProgressBar;

public final class ViewItemMutiVoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastRatioImageView ivVote;

  @NonNull
  public final VoteProgressBar pbVote;

  @NonNull
  public final RelativeLayout rlVoteRatio;

  @NonNull
  public final TextView tvVoteItem;

  @NonNull
  public final TextView tvVoteRatio;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View vVoteRatioDivider;

  private ViewItemMutiVoteBinding(@NonNull RelativeLayout rootView,
      @NonNull FastRatioImageView ivVote, @NonNull VoteProgressBar pbVote,
      @NonNull RelativeLayout rlVoteRatio, @NonNull TextView tvVoteItem,
      @NonNull TextView tvVoteRatio, @NonNull View vVoteRatioDivider) {
    this.rootView = rootView;
    this.ivVote = ivVote;
    this.pbVote = pbVote;
    this.rlVoteRatio = rlVoteRatio;
    this.tvVoteItem = tvVoteItem;
    this.tvVoteRatio = tvVoteRatio;
    this.vVoteRatioDivider = vVoteRatioDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMutiVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and left detached, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMutiVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. Attaching it to parent
    // afterwards gives the same placement while bind still gets the right view.
    View root = inflater.inflate(R.layout.view_item_muti_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMutiVoteBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress and is read only on the failure path.
    int id;
    missingId: {
      // Example: if pb_vote is absent, id was just set to R.id.pb_vote, the null check breaks out,
      // and the thrown message carries that resource name.
      id = R.id.iv_vote;
      FastRatioImageView ivVote = ViewBindings.findChildViewById(rootView, id);
      if (ivVote == null) {
        break missingId;
      }

      id = R.id.pb_vote;
      VoteProgressBar pbVote = ViewBindings.findChildViewById(rootView, id);
      if (pbVote == null) {
        break missingId;
      }

      id = R.id.rl_vote_ratio;
      RelativeLayout rlVoteRatio = ViewBindings.findChildViewById(rootView, id);
      if (rlVoteRatio == null) {
        break missingId;
      }

      id = R.id.tv_vote_item;
      TextView tvVoteItem = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteItem == null) {
        break missingId;
      }

      id = R.id.tv_vote_ratio;
      TextView tvVoteRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteRatio == null) {
        break missingId;
      }

      id = R.id.v_vote_ratio_divider;
      View vVoteRatioDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVoteRatioDivider == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up but cast, so a layout whose root is not a
      // RelativeLayout fails with a ClassCastException.
      return new ViewItemMutiVoteBinding((RelativeLayout) rootView, ivVote, pbVote, rlVoteRatio,
          tvVoteItem, tvVoteRatio, vVoteRatioDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
