/*
 * Binds the fragment_live_state layout, a ConstraintLayout root with ten required children: an
 * avatar RelativeLayout, a FollowButton, a CircleImageView, an ImageView, five TextViews and a
 * RealtimeBlurView. inflate builds the tree from the layout and passes it to bind, which looks
 * each child up by ID and returns a binding only if none is missing. The binding holds references
 * only; it sets no text, images or listeners.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class FragmentLiveStateBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final FollowButton btnFollow;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMemberPage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final RealtimeBlurView vBlur;

  private FragmentLiveStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull FollowButton btnFollow,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBg, @NonNull TextView tvBackHome,
      @NonNull TextView tvDesc, @NonNull TextView tvMemberPage, @NonNull TextView tvName,
      @NonNull TextView tvState, @NonNull RealtimeBlurView vBlur) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.tvBackHome = tvBackHome;
    this.tvDesc = tvDesc;
    this.tvMemberPage = tvMemberPage;
    this.tvName = tvName;
    this.tvState = tvState;
    this.vBlur = vBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached tree
    // whose root has no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; attaching is a
    // separate addView step, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_live_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStateBinding bind(@NonNull View rootView) {
    // id is updated before every lookup; when one returns null the break skips the remaining
    // lookups and id names the missing view, e.g. a layout without tv_member_page stops there with
    // tv_name, tv_state and v_blur never looked up.
    int id;
    missingId: {
      // Resource IDs are snake_case while fields are camelCase, as avatar_layout becomes
      // avatarLayout.
      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      FollowButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_member_page;
      TextView tvMemberPage = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.v_blur;
      RealtimeBlurView vBlur = ViewBindings.findChildViewById(rootView, id);
      if (vBlur == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; other root types fail with ClassCastException at
      // this point.
      return new FragmentLiveStateBinding((ConstraintLayout) rootView, avatarLayout, btnFollow,
          ivAvatar, ivBg, tvBackHome, tvDesc, tvMemberPage, tvName, tvState, vBlur);
    }
    // getResourceName expands the ID into its full package:type/entry name; the
    // NullPointerException carries it so a mismatched layout shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
