/*
 * Binds the dialog_live_exit_room layout to typed references for its nine named child views and
 * its FrameLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by ID in a fixed order. It then either builds an instance holding all of
 * them or throws, naming the first ID it could not find. All references are final, so an instance
 * never changes after bind returns.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class DialogLiveExitRoomBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the root view to FrameLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView imgLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView textFollow;

  @NonNull
  public final TextView textFollowAndExit;

  @NonNull
  public final TextView textNotFollow;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup returned non-null.
   */
  private DialogLiveExitRoomBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView imgLogo,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutAction,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView textFollow,
      @NonNull TextView textFollowAndExit, @NonNull TextView textNotFollow,
      @NonNull TextView textUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.ivClose = ivClose;
    this.layoutAction = layoutAction;
    this.layoutMain = layoutMain;
    this.textFollow = textFollow;
    this.textFollowAndExit = textFollowAndExit;
    this.textNotFollow = textNotFollow;
    this.textUserName = textUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveExitRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveExitRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with true would return the parent rather
    // than the layout root that bind needs. The parent only supplies layout params here, and the
    // view is added by hand below.
    View root = inflater.inflate(R.layout.dialog_live_exit_room, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveExitRoomBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.img_logo;
      CircleImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.text_follow;
      TextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      id = R.id.text_follow_and_exit;
      TextView textFollowAndExit = ViewBindings.findChildViewById(rootView, id);
      if (textFollowAndExit == null) {
        break missingId;
      }

      id = R.id.text_not_follow;
      TextView textNotFollow = ViewBindings.findChildViewById(rootView, id);
      if (textNotFollow == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a FrameLayout fails here with
      // ClassCastException, not with the missing-view message.
      return new DialogLiveExitRoomBinding((FrameLayout) rootView, imgLogo, ivClose, layoutAction,
          layoutMain, textFollow, textFollowAndExit, textNotFollow, textUserName, viewLine);
    }
    // For example, if iv_close is absent, id still equals R.id.iv_close, so the message ends in
    // id/iv_close. When several views are missing, the one checked first is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
