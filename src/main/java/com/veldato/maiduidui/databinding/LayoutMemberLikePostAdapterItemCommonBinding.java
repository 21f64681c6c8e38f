/*
 * Binds a liked-post item: a LinearLayout root containing a VipCircleImageView avatar, a nickname
 * text, a content text and two time texts. bind looks up the five children in order and returns a
 * binding only when every one is found. Otherwise it throws a NullPointerException whose message
 * names the first missing ID. Both inflate overloads end in bind, which also works on an already
 * inflated view whose root is a LinearLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class LayoutMemberLikePostAdapterItemCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VipCircleImageView avatarImageview;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView topTimeView;

  private LayoutMemberLikePostAdapterItemCommonBinding(@NonNull LinearLayout rootView,
      @NonNull VipCircleImageView avatarImageview, @NonNull TextView contentView,
      @NonNull TextView nicknameView, @NonNull TextView timeView, @NonNull TextView topTimeView) {
    this.rootView = rootView;
    this.avatarImageview = avatarImageview;
    this.contentView = contentView;
    this.nicknameView = nicknameView;
    this.timeView = timeView;
    this.topTimeView = topTimeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberLikePostAdapterItemCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberLikePostAdapterItemCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below attaches the root and needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_member_like_post_adapter_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberLikePostAdapterItemCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. After a break, id identifies the view that was not found, e.g.
    // R.id.time_view when the avatar, content and nickname exist but time_view does not.
    missingId: {
      id = R.id.avatar_imageview;
      VipCircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.top_time_view;
      TextView topTimeView = ViewBindings.findChildViewById(rootView, id);
      if (topTimeView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child lookup succeeds. A root of another type
      // therefore fails with ClassCastException, not with a missing-ID message.
      return new LayoutMemberLikePostAdapterItemCommonBinding((LinearLayout) rootView,
          avatarImageview, contentView, nicknameView, timeView, topTimeView);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so the
    // exception names the layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
