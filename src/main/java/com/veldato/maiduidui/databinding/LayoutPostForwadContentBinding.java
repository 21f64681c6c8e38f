/*
 * Binds a layout whose root is a RelativeLayout holding a FastRatioImageView and three TextViews,
 * found by id and kept in final fields. inflate creates the view tree from
 * R.layout.layout_post_forwad_content and hands it to bind. bind looks up the four children in a
 * fixed order; the first missing id ends the lookups and becomes a NullPointerException that names
 * it.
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

public final class LayoutPostForwadContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastRatioImageView sendPostForwardingIvIcon;

  @NonNull
  public final TextView sendPostForwardingTvTitle;

  @NonNull
  public final TextView tvFlodVoteDesc;

  @NonNull
  public final TextView tvFlodVoteDescPrefix;

  private LayoutPostForwadContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FastRatioImageView sendPostForwardingIvIcon,
      @NonNull TextView sendPostForwardingTvTitle, @NonNull TextView tvFlodVoteDesc,
      @NonNull TextView tvFlodVoteDescPrefix) {
    this.rootView = rootView;
    this.sendPostForwardingIvIcon = sendPostForwardingIvIcon;
    this.sendPostForwardingTvTitle = sendPostForwardingTvTitle;
    this.tvFlodVoteDesc = tvFlodVoteDesc;
    this.tvFlodVoteDescPrefix = tvFlodVoteDescPrefix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostForwadContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostForwadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching happens below,
    // because inflating with attachToRoot true would return parent rather than the new root.
    View root = inflater.inflate(R.layout.layout_post_forwad_content, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostForwadContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order, with the id set before each one, so a null result leaves id
      // naming the view that was not found.
      id = R.id.send_post_forwarding_iv_icon;
      FastRatioImageView sendPostForwardingIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendPostForwardingIvIcon == null) {
        break missingId;
      }

      id = R.id.send_post_forwarding_tv_title;
      TextView sendPostForwardingTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendPostForwardingTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_flod_vote_desc;
      TextView tvFlodVoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFlodVoteDesc == null) {
        break missingId;
      }

      id = R.id.tv_flod_vote_desc_prefix;
      TextView tvFlodVoteDescPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvFlodVoteDescPrefix == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four children are found, so a root of
      // another type fails with ClassCastException rather than with the missing-view message.
      return new LayoutPostForwadContentBinding((RelativeLayout) rootView,
          sendPostForwardingIvIcon, sendPostForwardingTvTitle, tvFlodVoteDesc,
          tvFlodVoteDescPrefix);
    }
    // Only reached through a break, so id is always one of the four looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
