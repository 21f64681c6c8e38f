/*
 * Binds the member_page_live_logo_layout layout: a FrameLayout root holding a circular avatar
 * image and a separate border view. Callers inflate through either overload or pass an existing
 * root to bind. bind must find both children before it builds the binding; otherwise it throws,
 * naming the missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class MemberPageLiveLogoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatarImageview;

  @NonNull
  public final View liveLogoBorderView;

  private MemberPageLiveLogoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarImageview, @NonNull View liveLogoBorderView) {
    this.rootView = rootView;
    this.avatarImageview = avatarImageview;
    this.liveLogoBorderView = liveLogoBorderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberPageLiveLogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberPageLiveLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.member_page_live_logo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberPageLiveLogoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides the error message: if both children are missing, only avatar_imageview
    // is reported, because the block is left at its first failed lookup.
    missingId: {
      id = R.id.avatar_imageview;
      CircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.live_logo_border_view;
      View liveLogoBorderView = ViewBindings.findChildViewById(rootView, id);
      if (liveLogoBorderView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise it throws ClassCastException.
      return new MemberPageLiveLogoLayoutBinding((FrameLayout) rootView, avatarImageview,
          liveLogoBorderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
