/*
 * Binds a layout with a LinearLayout root holding a TextView, two CheckBoxes and a
 * VoteOptionsListView, each required and found by id. Both inflate overloads inflate the layout
 * detached and then call bind. bind checks the four ids in order, stops at the first one absent
 * with a NullPointerException naming it, and casts the root last.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.VoteOptionsListView;

public final class LayoutVoteOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVoteAddOption;

  @NonNull
  public final CheckBox voteCbImage;

  @NonNull
  public final CheckBox voteCbShowResult;

  /**
   * Typed as VoteOptionsListView, so the view with id vote_option_list must be that class or a
   * subclass, or the assignment from the generic lookup fails with a ClassCastException.
   */
  @NonNull
  public final VoteOptionsListView voteOptionList;

  private LayoutVoteOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVoteAddOption, @NonNull CheckBox voteCbImage,
      @NonNull CheckBox voteCbShowResult, @NonNull VoteOptionsListView voteOptionList) {
    this.rootView = rootView;
    this.tvVoteAddOption = tvVoteAddOption;
    this.voteCbImage = voteCbImage;
    this.voteCbShowResult = voteCbShowResult;
    this.voteOptionList = voteOptionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the attachToParent branch attaches with addView, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vote_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_vote_add_option;
      TextView tvVoteAddOption = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteAddOption == null) {
        break missingId;
      }

      id = R.id.vote_cb_image;
      CheckBox voteCbImage = ViewBindings.findChildViewById(rootView, id);
      if (voteCbImage == null) {
        break missingId;
      }

      id = R.id.vote_cb_show_result;
      CheckBox voteCbShowResult = ViewBindings.findChildViewById(rootView, id);
      if (voteCbShowResult == null) {
        break missingId;
      }

      id = R.id.vote_option_list;
      VoteOptionsListView voteOptionList = ViewBindings.findChildViewById(rootView, id);
      if (voteOptionList == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all four children are found, so a wrong root
      // type shows up as a ClassCastException, never as the missing-view message.
      return new LayoutVoteOptionsBinding((LinearLayout) rootView, tvVoteAddOption, voteCbImage,
          voteCbShowResult, voteOptionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
