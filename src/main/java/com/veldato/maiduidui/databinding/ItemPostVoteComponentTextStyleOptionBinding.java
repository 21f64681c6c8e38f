/*
 * Inflates the item_post_vote_component_text_style_option layout and keeps its FrameLayout root
 * with six descendants: a FrameLayout, a LinearLayout, a VoteProgressBar, two TextViews and a
 * plain View. Every instance is built by bind after all six ids resolve. The inflate overloads
 * just produce a root and hand it over, so a missing view surfaces as an exception at bind time
 * rather than as a null field later.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VoteProgressBar;

public final class ItemPostVoteComponentTextStyleOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flOption;

  @NonNull
  public final LinearLayout layoutSelectText;

  @NonNull
  public final VoteProgressBar pbVote;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final View vVoteRatioDivider;

  private ItemPostVoteComponentTextStyleOptionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flOption, @NonNull LinearLayout layoutSelectText,
      @NonNull VoteProgressBar pbVote, @NonNull TextView textSelect, @NonNull TextView tvResult,
      @NonNull View vVoteRatioDivider) {
    this.rootView = rootView;
    this.flOption = flOption;
    this.layoutSelectText = layoutSelectText;
    this.pbVote = pbVote;
    this.textSelect = textSelect;
    this.tvResult = tvResult;
    this.vVoteRatioDivider = vVoteRatioDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostVoteComponentTextStyleOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostVoteComponentTextStyleOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned for bind. The parent only
    // provides layout params and must be non-null when attachToParent is true, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.item_post_vote_component_text_style_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostVoteComponentTextStyleOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // Two ids here, flOption and tvResult, are camelCase while the rest use underscores. Lookups
    // run in the order shown and the first null breaks out with id set to it; for example, a
    // missing R.id.tvResult skips only the divider lookup.
    missingId: {
      id = R.id.flOption;
      FrameLayout flOption = ViewBindings.findChildViewById(rootView, id);
      if (flOption == null) {
        break missingId;
      }

      id = R.id.layout_select_text;
      LinearLayout layoutSelectText = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectText == null) {
        break missingId;
      }

      id = R.id.pb_vote;
      VoteProgressBar pbVote = ViewBindings.findChildViewById(rootView, id);
      if (pbVote == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.v_vote_ratio_divider;
      View vVoteRatioDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVoteRatioDivider == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout. The cast is unchecked and throws ClassCastException
      // otherwise, after all six lookups have succeeded.
      return new ItemPostVoteComponentTextStyleOptionBinding((FrameLayout) rootView, flOption,
          layoutSelectText, pbVote, textSelect, tvResult, vVoteRatioDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
