/*
 * Inflates or wraps the post range selection layout and keeps direct references to its twelve
 * child views and its ConstraintLayout root. Both inflate overloads hand the inflated root to
 * bind. bind looks up every child by resource ID in a fixed order and builds an instance only once
 * all of them are found. A missing child ends binding with a NullPointerException naming that ID's
 * resource, so callers never get a partly filled binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Holds three parallel groups of views, one each for friend, lock and open: an iconLimit
 * AppCompatImageView, an imgSelect ImageView and an rlPostRangeSelect RelativeLayout, plus three
 * plain TextViews.
 */
public final class LayoutPostRangeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconLimitFriendPost;

  @NonNull
  public final AppCompatImageView iconLimitLockPost;

  @NonNull
  public final AppCompatImageView iconLimitOpenPost;

  @NonNull
  public final ImageView imgSelectFriend;

  @NonNull
  public final ImageView imgSelectLock;

  @NonNull
  public final ImageView imgSelectOpen;

  @NonNull
  public final RelativeLayout rlPostRangeSelectFriend;

  @NonNull
  public final RelativeLayout rlPostRangeSelectLock;

  @NonNull
  public final RelativeLayout rlPostRangeSelectOpen;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after every
   * argument has been checked against null.
   */
  private LayoutPostRangeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconLimitFriendPost, @NonNull AppCompatImageView iconLimitLockPost,
      @NonNull AppCompatImageView iconLimitOpenPost, @NonNull ImageView imgSelectFriend,
      @NonNull ImageView imgSelectLock, @NonNull ImageView imgSelectOpen,
      @NonNull RelativeLayout rlPostRangeSelectFriend, @NonNull RelativeLayout rlPostRangeSelectLock,
      @NonNull RelativeLayout rlPostRangeSelectOpen, @NonNull TextView textView44,
      @NonNull TextView textView45, @NonNull TextView textView46) {
    this.rootView = rootView;
    this.iconLimitFriendPost = iconLimitFriendPost;
    this.iconLimitLockPost = iconLimitLockPost;
    this.iconLimitOpenPost = iconLimitOpenPost;
    this.imgSelectFriend = imgSelectFriend;
    this.imgSelectLock = imgSelectLock;
    this.imgSelectOpen = imgSelectOpen;
    this.rlPostRangeSelectFriend = rlPostRangeSelectFriend;
    this.rlPostRangeSelectLock = rlPostRangeSelectLock;
    this.rlPostRangeSelectOpen = rlPostRangeSelectOpen;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView46 = textView46;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostRangeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostRangeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so layout params can be
    // made from it. Attaching is done afterwards by addView, so bind always receives the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.layout_post_range_select, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostRangeSelectBinding bind(@NonNull View rootView) {
    // The labeled block is left as soon as a required child view is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. Checks run
    // in this order and only the first missing view is reported; e.g. with both lock views absent,
    // icon_limit_lock_post is the one named.
    missingId: {
      id = R.id.icon_limit_friend_post;
      AppCompatImageView iconLimitFriendPost = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLimitFriendPost == null) {
        break missingId;
      }

      id = R.id.icon_limit_lock_post;
      AppCompatImageView iconLimitLockPost = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLimitLockPost == null) {
        break missingId;
      }

      id = R.id.icon_limit_open_post;
      AppCompatImageView iconLimitOpenPost = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLimitOpenPost == null) {
        break missingId;
      }

      id = R.id.img_select_friend;
      ImageView imgSelectFriend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSelectFriend == null) {
        break missingId;
      }

      id = R.id.img_select_lock;
      ImageView imgSelectLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSelectLock == null) {
        break missingId;
      }

      id = R.id.img_select_open;
      ImageView imgSelectOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSelectOpen == null) {
        break missingId;
      }

      id = R.id.rl_post_range_select_friend;
      RelativeLayout rlPostRangeSelectFriend = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPostRangeSelectFriend == null) {
        break missingId;
      }

      id = R.id.rl_post_range_select_lock;
      RelativeLayout rlPostRangeSelectLock = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPostRangeSelectLock == null) {
        break missingId;
      }

      id = R.id.rl_post_range_select_open;
      RelativeLayout rlPostRangeSelectOpen = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPostRangeSelectOpen == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root of another type fails with
      // a ClassCastException rather than the missing-view error.
      return new LayoutPostRangeSelectBinding((ConstraintLayout) rootView, iconLimitFriendPost,
          iconLimitLockPost, iconLimitOpenPost, imgSelectFriend, imgSelectLock, imgSelectOpen,
          rlPostRangeSelectFriend, rlPostRangeSelectLock, rlPostRangeSelectOpen, textView44,
          textView45, textView46);
    }
    // Reached only through a break from the block above; getResourceName turns the numeric ID into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
