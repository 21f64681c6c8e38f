/*
 * Binds the comment tab layout, which has four required children: two ImageViews, a MsgView and a
 * TextView. Its root is a RelativeLayout, unlike the LinearLayout roots of the comment item
 * bindings. Either inflate overload ends in bind, which returns a binding only when all four IDs
 * are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.widget.MsgView;

public final class LayoutMyCommentTabBinding implements ViewBinding {
  /**
   * getRoot narrows its return type to RelativeLayout, so callers can use RelativeLayout methods
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTabArrow;

  @NonNull
  public final ImageView ivTabBg;

  @NonNull
  public final MsgView rtvMsgTip;

  @NonNull
  public final TextView tvTabTitle;

  private LayoutMyCommentTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTabArrow, @NonNull ImageView ivTabBg, @NonNull MsgView rtvMsgTip,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivTabArrow = ivTabArrow;
    this.ivTabBg = ivTabBg;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCommentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; addView does so only when attachToParent is true.
   */
  @NonNull
  public static LayoutMyCommentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_comment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCommentTabBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, and the first null result breaks out with id still set. For
    // example, a missing rtv_msg_tip leaves id at R.id.rtv_msg_tip, and tv_tab_title is never
    // searched.
    int id;
    missingId: {
      id = R.id.iv_tab_arrow;
      ImageView ivTabArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTabArrow == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg;
      ImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutMyCommentTabBinding((RelativeLayout) rootView, ivTabArrow, ivTabBg, rtvMsgTip,
          tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
