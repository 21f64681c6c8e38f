/*
 * Binds the view_post_new_reply_top layout: a LinearLayout root that doubles as rlTop, a name
 * TextView and a VipCircleImageView. inflate creates the tree detached, optionally adds it to a
 * parent, and passes the root to bind. bind requires both children to be present.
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

public final class ViewPostNewReplyTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final TextView textName;

  @NonNull
  public final VipCircleImageView vipUserLogo;

  private ViewPostNewReplyTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlTop,
      @NonNull TextView textName, @NonNull VipCircleImageView vipUserLogo) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.textName = textName;
    this.vipUserLogo = vipUserLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewReplyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewReplyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_post_new_reply_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewReplyTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlTop needs no lookup because it is the root itself. It is taken before id is assigned, so
      // a non-LinearLayout root ends in a ClassCastException here, not in the missing-ID path.
      LinearLayout rlTop = (LinearLayout) rootView;

      id = R.id.textName;
      // If textName is absent, id is R.id.textName when the break happens, and the code after the
      // block turns it into the resource name for the exception message.
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.vip_user_logo;
      VipCircleImageView vipUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipUserLogo == null) {
        break missingId;
      }

      // rootView and rlTop are the same LinearLayout, so changes made through either field affect
      // one view.
      return new ViewPostNewReplyTopBinding((LinearLayout) rootView, rlTop, textName, vipUserLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
