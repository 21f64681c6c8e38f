/*
 * Binds the seven required views of the post vote component, following the same path as the other
 * merge-layout bindings here. inflate adds the layout's views to the caller's parent, and bind
 * looks them up by id below that parent. bind either returns a binding with every field set or
 * throws for the first id it cannot find, so no partly filled binding is produced.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.VoteOptionsDetailView;

public final class MergeLayoutPostVoteComponentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flSubmit;

  @NonNull
  public final ImageView ivVoteSubmitBg;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvOptionTitle;

  @NonNull
  public final TextView tvVoteInfo;

  @NonNull
  public final TextView tvVoteSubmit;

  @NonNull
  public final VoteOptionsDetailView vOptionList;

  private MergeLayoutPostVoteComponentViewBinding(@NonNull View rootView,
      @NonNull FrameLayout flSubmit, @NonNull ImageView ivVoteSubmitBg,
      @NonNull TextView tvLastTime, @NonNull TextView tvOptionTitle, @NonNull TextView tvVoteInfo,
      @NonNull TextView tvVoteSubmit, @NonNull VoteOptionsDetailView vOptionList) {
    this.rootView = rootView;
    this.flSubmit = flSubmit;
    this.ivVoteSubmitBg = ivVoteSubmitBg;
    this.tvLastTime = tvLastTime;
    this.tvOptionTitle = tvOptionTitle;
    this.tvVoteInfo = tvVoteInfo;
    this.tvVoteSubmit = tvVoteSubmit;
    this.vOptionList = vOptionList;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For a binding made by inflate, this is the parent the views were attached to.
    return rootView;
  }

  @NonNull
  public static MergeLayoutPostVoteComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, so no views are created.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes parent the root both for the lookups in bind and for getRoot.
    inflater.inflate(R.layout.merge_layout_post_vote_component_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutPostVoteComponentViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Reaching a break leaves id set to the view that was absent. For example, a layout without
    // tvVoteInfo stops after four successful lookups, with id equal to R.id.tvVoteInfo.
    missingId: {
      id = R.id.flSubmit;
      FrameLayout flSubmit = ViewBindings.findChildViewById(rootView, id);
      if (flSubmit == null) {
        break missingId;
      }

      id = R.id.ivVoteSubmitBg;
      ImageView ivVoteSubmitBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteSubmitBg == null) {
        break missingId;
      }

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.tvVoteInfo;
      TextView tvVoteInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteInfo == null) {
        break missingId;
      }

      id = R.id.tvVoteSubmit;
      TextView tvVoteSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteSubmit == null) {
        break missingId;
      }

      id = R.id.vOptionList;
      VoteOptionsDetailView vOptionList = ViewBindings.findChildViewById(rootView, id);
      if (vOptionList == null) {
        break missingId;
      }

      // All seven lookups returned non-null here. The four TextView arguments must keep the
      // constructor's order, since a swap still compiles.
      return new MergeLayoutPostVoteComponentViewBinding(rootView, flSubmit, ivVoteSubmitBg,
          tvLastTime, tvOptionTitle, tvVoteInfo, tvVoteSubmit, vOptionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying the full resource name of the
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
