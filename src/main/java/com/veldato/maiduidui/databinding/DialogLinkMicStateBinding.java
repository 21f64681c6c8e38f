/*
 * Binds the dialog_link_mic_state layout: a FrameLayout root plus nine required descendants,
 * ranging from a RelativeLayout container, an avatar and a state icon to four text labels and two
 * plain View lines. Control runs from inflate to bind, which resolves each id in field order. bind
 * returns a fully populated binding or throws naming the first id it could not find.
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
import com.veldato.maiduidui.common.view.CircleImageView;

public final class DialogLinkMicStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vBtnVerticalLine;

  private DialogLinkMicStateBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout container, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivState, @NonNull TextView tvCancel, @NonNull TextView tvName,
      @NonNull TextView tvState, @NonNull TextView tvSure, @NonNull View vBottomLine,
      @NonNull View vBtnVerticalLine) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivState = ivState;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvState = tvState;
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
  public static DialogLinkMicStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params, and the caller must add the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_link_mic_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Unlike the root, container is a descendant found by id; findChildViewById does not match
      // rootView itself.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The result is cast to CircleImageView, so a view of another class with this id throws
      // ClassCastException.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      // The two line views are looked up last, so any earlier failure is reported before them.
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_btn_vertical_line;
      View vBtnVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (vBtnVerticalLine == null) {
        break missingId;
      }

      // Only this path produces a binding, and it is reached only after all nine lookups succeed;
      // the root must be a FrameLayout for the cast.
      return new DialogLinkMicStateBinding((FrameLayout) rootView, container, ivAvatar, ivState,
          tvCancel, tvName, tvState, tvSure, vBottomLine, vBtnVerticalLine);
    }
    // For example, if the first six ids resolve but tv_sure does not, id holds the tv_sure id, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
