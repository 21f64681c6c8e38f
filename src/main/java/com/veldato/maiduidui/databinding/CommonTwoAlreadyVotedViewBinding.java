/*
 * Binds the two-option voting result layout, whose root is a RelativeLayout. bind resolves six
 * children in order: a ConstraintLayout row, a VotingResultProgressBar, and four TextViews (two
 * option labels and two info labels). The root also fills vVoteOptionHolder. The inflate overloads
 * differ only in whether a parent supplies layout params and receives the view. A missing id ends
 * binding with a NullPointerException that carries its resource name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VotingResultProgressBar;

public final class CommonTwoAlreadyVotedViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ConstraintLayout even though the id starts with ll, so the layout must put a
   * ConstraintLayout at this id.
   */
  @NonNull
  public final ConstraintLayout llOptionTwoAlreadyVoted;

  /**
   * Typed as the app's own VotingResultProgressBar, so the view at this id must be that class or a
   * subclass.
   */
  @NonNull
  public final VotingResultProgressBar pdTwoAlreadyVoted;

  @NonNull
  public final TextView tvVoteInfo1;

  @NonNull
  public final TextView tvVoteInfo2;

  @NonNull
  public final TextView tvVoteOption1;

  @NonNull
  public final TextView tvVoteOption2;

  /**
   * Assigned from the root, so this field and getRoot refer to one view; changing one changes the
   * other.
   */
  @NonNull
  public final RelativeLayout vVoteOptionHolder;

  private CommonTwoAlreadyVotedViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout llOptionTwoAlreadyVoted,
      @NonNull VotingResultProgressBar pdTwoAlreadyVoted, @NonNull TextView tvVoteInfo1,
      @NonNull TextView tvVoteInfo2, @NonNull TextView tvVoteOption1,
      @NonNull TextView tvVoteOption2, @NonNull RelativeLayout vVoteOptionHolder) {
    this.rootView = rootView;
    this.llOptionTwoAlreadyVoted = llOptionTwoAlreadyVoted;
    this.pdTwoAlreadyVoted = pdTwoAlreadyVoted;
    this.tvVoteInfo1 = tvVoteInfo1;
    this.tvVoteInfo2 = tvVoteInfo2;
    this.tvVoteOption1 = tvVoteOption1;
    this.tvVoteOption2 = tvVoteOption2;
    this.vVoteOptionHolder = vVoteOptionHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTwoAlreadyVotedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTwoAlreadyVotedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only. Attaching is left to the branch below, which
    // dereferences parent.
    View root = inflater.inflate(R.layout.common_two_already_voted_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTwoAlreadyVotedViewBinding bind(@NonNull View rootView) {
    int id;
    // Ids are stored before each search, so the break always leaves id naming the first view that
    // could not be found. If tv_vote_info2 is absent, for example, only tv_vote_option1 and
    // tv_vote_option2 are skipped.
    missingId: {
      id = R.id.ll_option_two_already_voted;
      ConstraintLayout llOptionTwoAlreadyVoted = ViewBindings.findChildViewById(rootView, id);
      if (llOptionTwoAlreadyVoted == null) {
        break missingId;
      }

      id = R.id.pd_two_already_voted;
      VotingResultProgressBar pdTwoAlreadyVoted = ViewBindings.findChildViewById(rootView, id);
      if (pdTwoAlreadyVoted == null) {
        break missingId;
      }

      id = R.id.tv_vote_info1;
      TextView tvVoteInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_vote_info2;
      TextView tvVoteInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_vote_option1;
      TextView tvVoteOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteOption1 == null) {
        break missingId;
      }

      id = R.id.tv_vote_option2;
      TextView tvVoteOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteOption2 == null) {
        break missingId;
      }

      // The root view itself is the option holder.
      RelativeLayout vVoteOptionHolder = (RelativeLayout) rootView;

      // Reached only after all six lookups return non-null. A root that is not a RelativeLayout
      // fails at the casts with ClassCastException.
      return new CommonTwoAlreadyVotedViewBinding((RelativeLayout) rootView,
          llOptionTwoAlreadyVoted, pdTwoAlreadyVoted, tvVoteInfo1, tvVoteInfo2, tvVoteOption1,
          tvVoteOption2, vVoteOptionHolder);
    }
    // id is unchanged since the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
