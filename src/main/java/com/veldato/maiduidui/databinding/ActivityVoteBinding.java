/*
 * Gives typed, non-null access to the sixteen child views of the vote-posting layout, whose root
 * is a LinearLayout. inflate creates the view tree and hands it to bind, and bind looks up each
 * child by id in a fixed order. If every lookup succeeds, bind passes the views to the private
 * constructor; otherwise it stops at the first missing one and throws. Instances never change
 * after construction, so one holder can be kept for the life of its view tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.PostScheduledView;
import com.veldato.maiduidui.view.post.PostTitleBar;
import com.veldato.maiduidui.view.post.VoteTopicAndDescriptionView;

public final class ActivityVoteBinding implements ViewBinding {
  /**
   * Private so that callers reach it only through getRoot, whose return type is narrowed to
   * LinearLayout, so no cast is needed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final RadioButton rbVoteValidityPeriodForever;

  @NonNull
  public final RadioButton rbVoteValidityPeriodOne;

  @NonNull
  public final RadioButton rbVoteValidityPeriodThree;

  @NonNull
  public final RadioButton rbVoteValidityPeriodWeek;

  /**
   * Typed as TextView, so the view in the layout under rv_option_tips must be a TextView or one of
   * its subclasses.
   */
  @NonNull
  public final TextView rvOptionTips;

  /**
   * The generic lookup infers plain View here, so any view type in the layout satisfies it.
   */
  @NonNull
  public final View vKeyboardSpace;

  @NonNull
  public final PostScheduledView vPostScheduledView;

  @NonNull
  public final ScrollView vScrollView;

  @NonNull
  public final LinearLayout voteLlShowMore;

  @NonNull
  public final PostTitleBar votePtb;

  @NonNull
  public final RadioButton voteRbOne;

  @NonNull
  public final RadioButton voteRbTwo;

  @NonNull
  public final RadioGroup voteRgOption;

  @NonNull
  public final RadioGroup voteRgValidityPeriod;

  @NonNull
  public final VoteTopicAndDescriptionView voteTitleAndDescription;

  /**
   * Private, so bind is the only way to obtain an instance, and only after each argument has been
   * checked non-null.
   */
  private ActivityVoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentRoot, @NonNull RadioButton rbVoteValidityPeriodForever,
      @NonNull RadioButton rbVoteValidityPeriodOne, @NonNull RadioButton rbVoteValidityPeriodThree,
      @NonNull RadioButton rbVoteValidityPeriodWeek, @NonNull TextView rvOptionTips,
      @NonNull View vKeyboardSpace, @NonNull PostScheduledView vPostScheduledView,
      @NonNull ScrollView vScrollView, @NonNull LinearLayout voteLlShowMore,
      @NonNull PostTitleBar votePtb, @NonNull RadioButton voteRbOne,
      @NonNull RadioButton voteRbTwo, @NonNull RadioGroup voteRgOption,
      @NonNull RadioGroup voteRgValidityPeriod,
      @NonNull VoteTopicAndDescriptionView voteTitleAndDescription) {
    this.rootView = rootView;
    this.llContentRoot = llContentRoot;
    this.rbVoteValidityPeriodForever = rbVoteValidityPeriodForever;
    this.rbVoteValidityPeriodOne = rbVoteValidityPeriodOne;
    this.rbVoteValidityPeriodThree = rbVoteValidityPeriodThree;
    this.rbVoteValidityPeriodWeek = rbVoteValidityPeriodWeek;
    this.rvOptionTips = rvOptionTips;
    this.vKeyboardSpace = vKeyboardSpace;
    this.vPostScheduledView = vPostScheduledView;
    this.vScrollView = vScrollView;
    this.voteLlShowMore = voteLlShowMore;
    this.votePtb = votePtb;
    this.voteRbOne = voteRbOne;
    this.voteRbTwo = voteRbTwo;
    this.voteRgOption = voteRgOption;
    this.voteRgValidityPeriod = voteRgValidityPeriod;
    this.voteTitleAndDescription = voteTitleAndDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately below so that the view is
    // added at most once.
    View root = inflater.inflate(R.layout.activity_vote, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was absent. For
    // example, if rb_vote_validity_period_one is missing, the first two lookups succeed and the
    // third returns null. The break then skips the remaining thirteen lookups, and the message
    // names rb_vote_validity_period_one. Only the first missing id in this order is reported.
    missingId: {
      id = R.id.llContentRoot;
      LinearLayout llContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llContentRoot == null) {
        break missingId;
      }

      id = R.id.rb_vote_validity_period_forever;
      RadioButton rbVoteValidityPeriodForever = ViewBindings.findChildViewById(rootView, id);
      if (rbVoteValidityPeriodForever == null) {
        break missingId;
      }

      id = R.id.rb_vote_validity_period_one;
      RadioButton rbVoteValidityPeriodOne = ViewBindings.findChildViewById(rootView, id);
      if (rbVoteValidityPeriodOne == null) {
        break missingId;
      }

      id = R.id.rb_vote_validity_period_three;
      RadioButton rbVoteValidityPeriodThree = ViewBindings.findChildViewById(rootView, id);
      if (rbVoteValidityPeriodThree == null) {
        break missingId;
      }

      id = R.id.rb_vote_validity_period_week;
      RadioButton rbVoteValidityPeriodWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbVoteValidityPeriodWeek == null) {
        break missingId;
      }

      id = R.id.rv_option_tips;
      TextView rvOptionTips = ViewBindings.findChildViewById(rootView, id);
      if (rvOptionTips == null) {
        break missingId;
      }

      id = R.id.vKeyboardSpace;
      View vKeyboardSpace = ViewBindings.findChildViewById(rootView, id);
      if (vKeyboardSpace == null) {
        break missingId;
      }

      id = R.id.vPostScheduledView;
      PostScheduledView vPostScheduledView = ViewBindings.findChildViewById(rootView, id);
      if (vPostScheduledView == null) {
        break missingId;
      }

      id = R.id.vScrollView;
      ScrollView vScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vScrollView == null) {
        break missingId;
      }

      id = R.id.vote_ll_show_more;
      LinearLayout voteLlShowMore = ViewBindings.findChildViewById(rootView, id);
      if (voteLlShowMore == null) {
        break missingId;
      }

      id = R.id.vote_ptb;
      PostTitleBar votePtb = ViewBindings.findChildViewById(rootView, id);
      if (votePtb == null) {
        break missingId;
      }

      id = R.id.vote_rb_one;
      RadioButton voteRbOne = ViewBindings.findChildViewById(rootView, id);
      if (voteRbOne == null) {
        break missingId;
      }

      id = R.id.vote_rb_two;
      RadioButton voteRbTwo = ViewBindings.findChildViewById(rootView, id);
      if (voteRbTwo == null) {
        break missingId;
      }

      id = R.id.vote_rg_option;
      // The lookup does not check which buttons sit inside which group; it only requires that a
      // RadioGroup exists under this id.
      RadioGroup voteRgOption = ViewBindings.findChildViewById(rootView, id);
      if (voteRgOption == null) {
        break missingId;
      }

      id = R.id.vote_rg_validity_period;
      RadioGroup voteRgValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (voteRgValidityPeriod == null) {
        break missingId;
      }

      id = R.id.vote_title_and_description;
      VoteTopicAndDescriptionView voteTitleAndDescription = ViewBindings.findChildViewById(rootView, id);
      if (voteTitleAndDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when
      // every child was found.
      return new ActivityVoteBinding((LinearLayout) rootView, llContentRoot,
          rbVoteValidityPeriodForever, rbVoteValidityPeriodOne, rbVoteValidityPeriodThree,
          rbVoteValidityPeriodWeek, rvOptionTips, vKeyboardSpace, vPostScheduledView, vScrollView,
          voteLlShowMore, votePtb, voteRbOne, voteRbTwo, voteRgOption, voteRgValidityPeriod,
          voteTitleAndDescription);
    }
    // getResourceName returns the qualified form package:id/name, so the message identifies the
    // layout id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
