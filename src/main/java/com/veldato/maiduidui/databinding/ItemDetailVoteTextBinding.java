/*
 * Binds the views of the item_detail_vote_text layout to typed final fields, so callers can reach
 * the vote result rows, the select text, the VoteProgressBar and the ratio divider without
 * repeated lookups. The layout's root is a FrameLayout. Both inflate overloads build the view tree
 * without attaching it and hand it to bind, which looks up all seven children in a fixed order and
 * fails on the first one that is absent. A binding holds no state beyond these references and
 * never reassigns them, so one instance belongs to one inflated tree.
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

public final class ItemDetailVoteTextBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which narrows the ViewBinding return
   * type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutSelectText;

  @NonNull
  public final VoteProgressBar pbVote;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView textVoteRsNum;

  @NonNull
  public final TextView textVoteRsPro;

  @NonNull
  public final View vVoteRatioDivider;

  private ItemDetailVoteTextBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutResult,
      @NonNull LinearLayout layoutSelectText, @NonNull VoteProgressBar pbVote,
      @NonNull TextView textSelect, @NonNull TextView textVoteRsNum, @NonNull TextView textVoteRsPro,
      @NonNull View vVoteRatioDivider) {
    this.rootView = rootView;
    this.layoutResult = layoutResult;
    this.layoutSelectText = layoutSelectText;
    this.pbVote = pbVote;
    this.textSelect = textSelect;
    this.textVoteRsNum = textVoteRsNum;
    this.textVoteRsPro = textVoteRsPro;
    this.vVoteRatioDivider = vVoteRatioDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailVoteTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailVoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params. Attaching is left to the
    // explicit addView below, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_detail_vote_text, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailVoteTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order, and the first null result breaks out of the block. So only
    // the first missing view is reported: if both pb_vote and text_select are absent, only pb_vote
    // appears in the message.
    missingId: {
      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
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

      id = R.id.text_vote_rs_num;
      TextView textVoteRsNum = ViewBindings.findChildViewById(rootView, id);
      if (textVoteRsNum == null) {
        break missingId;
      }

      id = R.id.text_vote_rs_pro;
      TextView textVoteRsPro = ViewBindings.findChildViewById(rootView, id);
      if (textVoteRsPro == null) {
        break missingId;
      }

      id = R.id.v_vote_ratio_divider;
      View vVoteRatioDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVoteRatioDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ItemDetailVoteTextBinding((FrameLayout) rootView, layoutResult, layoutSelectText,
          pbVote, textSelect, textVoteRsNum, textVoteRsPro, vVoteRatioDivider);
    }
    // This line is reached only through a break; getResourceName turns the numeric id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
