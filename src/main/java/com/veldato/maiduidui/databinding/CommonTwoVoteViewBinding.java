/*
 * Binds the two-button voting layout, with a ConstraintLayout root holding a blue and a red side.
 * Each side has an icon, a spacer View and a label. bind resolves all six children by id, and none
 * of them is the root. inflate reads common_two_vote_view and always routes through bind. The
 * first id that fails to resolve stops binding and is named in the exception.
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

public final class CommonTwoVoteViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTwoVoteBtnBlue;

  /**
   * Typed as plain View, so whatever widget sits at this id binds without a narrower cast; the red
   * spacer is typed the same way.
   */
  @NonNull
  public final View ivTwoVoteBtnBlueMargin;

  @NonNull
  public final ImageView ivTwoVoteBtnRed;

  @NonNull
  public final View ivTwoVoteBtnRedMargin;

  @NonNull
  public final TextView tvTwoVoteBlue;

  @NonNull
  public final TextView tvTwoVoteRed;

  private CommonTwoVoteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTwoVoteBtnBlue, @NonNull View ivTwoVoteBtnBlueMargin,
      @NonNull ImageView ivTwoVoteBtnRed, @NonNull View ivTwoVoteBtnRedMargin,
      @NonNull TextView tvTwoVoteBlue, @NonNull TextView tvTwoVoteRed) {
    this.rootView = rootView;
    this.ivTwoVoteBtnBlue = ivTwoVoteBtnBlue;
    this.ivTwoVoteBtnBlueMargin = ivTwoVoteBtnBlueMargin;
    this.ivTwoVoteBtnRed = ivTwoVoteBtnRed;
    this.ivTwoVoteBtnRedMargin = ivTwoVoteBtnRedMargin;
    this.tvTwoVoteBlue = tvTwoVoteBlue;
    this.tvTwoVoteRed = tvTwoVoteRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTwoVoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTwoVoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent, if any, only shapes layout params; attaching happens
    // explicitly when requested.
    View root = inflater.inflate(R.layout.common_two_vote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTwoVoteViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks the blue icon, blue spacer, red icon, red spacer, blue label and red label in that
    // order. The first null breaks out with id set to that entry.
    missingId: {
      id = R.id.iv_two_vote_btn_blue;
      ImageView ivTwoVoteBtnBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoVoteBtnBlue == null) {
        break missingId;
      }

      id = R.id.iv_two_vote_btn_blue_margin;
      View ivTwoVoteBtnBlueMargin = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoVoteBtnBlueMargin == null) {
        break missingId;
      }

      id = R.id.iv_two_vote_btn_red;
      ImageView ivTwoVoteBtnRed = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoVoteBtnRed == null) {
        break missingId;
      }

      id = R.id.iv_two_vote_btn_red_margin;
      View ivTwoVoteBtnRedMargin = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoVoteBtnRedMargin == null) {
        break missingId;
      }

      id = R.id.tv_two_vote_blue;
      TextView tvTwoVoteBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoVoteBlue == null) {
        break missingId;
      }

      id = R.id.tv_two_vote_red;
      TextView tvTwoVoteRed = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoVoteRed == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a root of the wrong type would surface as ClassCastException.
      return new CommonTwoVoteViewBinding((ConstraintLayout) rootView, ivTwoVoteBtnBlue,
          ivTwoVoteBtnBlueMargin, ivTwoVoteBtnRed, ivTwoVoteBtnRedMargin, tvTwoVoteBlue,
          tvTwoVoteRed);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
