/*
 * Binds the activity_live_playback_player layout: a RelativeLayout root holding the playback
 * player view, a close button, a top bar with the member's avatar, name, follow button and a star
 * value, plus a stub for VIP tips. inflate builds the tree and calls bind, which must find all
 * nine children by ID before any holder is created. The first child that is absent aborts binding
 * with a NullPointerException naming it. Callers reach views through the public final fields and
 * the root through getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.LivePlaybackPlayerView;

public final class ActivityLivePlaybackPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LivePlaybackPlayerView livePlaybackPlayerView;

  /**
   * Refers to the stub itself, not the layout it inflates; once ViewStub.inflate runs, the stub
   * leaves the tree, so the inflated content must be taken from inflate's return value rather than
   * this field.
   */
  @NonNull
  public final ViewStub liveVipTipsViewstub;

  @NonNull
  public final LinearLayout memberContainerLayout;

  @NonNull
  public final ImageView memberFollowButton;

  @NonNull
  public final CircleImageView memberImageview;

  @NonNull
  public final TextView memberNameView;

  @NonNull
  public final TextView starValueView;

  @NonNull
  public final RelativeLayout topContainerLayout;

  private ActivityLivePlaybackPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull LivePlaybackPlayerView livePlaybackPlayerView,
      @NonNull ViewStub liveVipTipsViewstub, @NonNull LinearLayout memberContainerLayout,
      @NonNull ImageView memberFollowButton, @NonNull CircleImageView memberImageview,
      @NonNull TextView memberNameView, @NonNull TextView starValueView,
      @NonNull RelativeLayout topContainerLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.livePlaybackPlayerView = livePlaybackPlayerView;
    this.liveVipTipsViewstub = liveVipTipsViewstub;
    this.memberContainerLayout = memberContainerLayout;
    this.memberFollowButton = memberFollowButton;
    this.memberImageview = memberImageview;
    this.memberNameView = memberNameView;
    this.starValueView = starValueView;
    this.topContainerLayout = topContainerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the returned view as the inflated root, with parent
    // supplying only layout params. addView then attaches it when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_live_playback_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlaybackPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each overwrites id before it is tried, so when a break
    // exits this block id names exactly the first child that was not found.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.live_playback_player_view;
      LivePlaybackPlayerView livePlaybackPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackPlayerView == null) {
        break missingId;
      }

      // The stub can only be found while it has not yet been inflated, since inflating removes it
      // from its parent; binding a tree after that point fails here.
      id = R.id.live_vip_tips_viewstub;
      ViewStub liveVipTipsViewstub = ViewBindings.findChildViewById(rootView, id);
      if (liveVipTipsViewstub == null) {
        break missingId;
      }

      id = R.id.member_container_layout;
      LinearLayout memberContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberContainerLayout == null) {
        break missingId;
      }

      id = R.id.member_follow_button;
      ImageView memberFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (memberFollowButton == null) {
        break missingId;
      }

      id = R.id.member_imageview;
      CircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      id = R.id.member_name_view;
      TextView memberNameView = ViewBindings.findChildViewById(rootView, id);
      if (memberNameView == null) {
        break missingId;
      }

      id = R.id.star_value_view;
      TextView starValueView = ViewBindings.findChildViewById(rootView, id);
      if (starValueView == null) {
        break missingId;
      }

      id = R.id.top_container_layout;
      RelativeLayout topContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topContainerLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of another type passes all lookups and then
      // throws ClassCastException in this cast.
      return new ActivityLivePlaybackPlayerBinding((RelativeLayout) rootView, closeButton,
          livePlaybackPlayerView, liveVipTipsViewstub, memberContainerLayout, memberFollowButton,
          memberImageview, memberNameView, starValueView, topContainerLayout);
    }
    // The message carries the package-qualified resource name, for example ending in
    // id/star_value_view when that view is absent, which identifies the layout ID to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
