/*
 * Binds dialog_unlink_mic_invite_pk, whose root is a FrameLayout rather than a LinearLayout,
 * exposing a RelativeLayout container, the iv_state image, three TextViews (tv_cancel, tv_msg,
 * tv_sure) and two plain Views as public final fields. The inflate overloads build the tree and
 * pass it to bind. bind checks the seven ids in order and returns a binding only when every one is
 * found; otherwise it throws naming the first absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogUnlinkMicInvitePkBinding implements ViewBinding {
  /**
   * Private root, typed FrameLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as plain View, so only View methods are reachable through vBottomLine and
   * vBtnVerticalLine without a cast.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vBtnVerticalLine;

  /**
   * Private, so a binding exists only after bind has found all seven children.
   */
  private DialogUnlinkMicInvitePkBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivState, @NonNull TextView tvCancel,
      @NonNull TextView tvMsg, @NonNull TextView tvSure, @NonNull View vBottomLine,
      @NonNull View vBtnVerticalLine) {
    this.rootView = rootView;
    this.container = container;
    this.ivState = ivState;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvSure = tvSure;
    this.vBottomLine = vBottomLine;
    this.vBtnVerticalLine = vBtnVerticalLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlinkMicInvitePkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent because addView is called on it; otherwise a
   * non-null parent only supplies layout params during inflation.
   */
  @NonNull
  public static DialogUnlinkMicInvitePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root itself, which bind needs;
    // inflating directly into the parent would return the parent.
    View root = inflater.inflate(R.layout.dialog_unlink_mic_invite_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlinkMicInvitePkBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup, so after a break it still holds the id that failed.
    // If tv_sure is missing, container, iv_state, tv_cancel and tv_msg are found, the fifth check
    // breaks, and both line views are never searched.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_btn_vertical_line;
      View vBtnVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (vBtnVerticalLine == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout keeps that root type; a different root would
      // throw ClassCastException even with every child present.
      return new DialogUnlinkMicInvitePkBinding((FrameLayout) rootView, container, ivState,
          tvCancel, tvMsg, tvSure, vBottomLine, vBtnVerticalLine);
    }
    // The error message carries the resource name of the missing id, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
