/*
 * Binds the dialog_room_video_send_notice layout. Either inflate overload produces the root view
 * and hands it to bind. bind looks up five children by id in a fixed order and wraps them, with
 * the root, in a holder whose fields never change. The first child not found stops the lookups and
 * causes a NullPointerException that carries that view's resource name. rootLayout is the root
 * view itself, so the layout's top element must be a LinearLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogRoomVideoSendNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imgIsTop;

  @NonNull
  public final ImageView imgSendInput;

  @NonNull
  public final View otherView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Found under R.id.send_input. A view with that id that is not a FrameLayout fails at its
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final FrameLayout sendInput;

  private DialogRoomVideoSendNoticeBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView imgIsTop, @NonNull ImageView imgSendInput, @NonNull View otherView,
      @NonNull LinearLayout rootLayout, @NonNull FrameLayout sendInput) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.imgIsTop = imgIsTop;
    this.imgSendInput = imgSendInput;
    this.otherView = otherView;
    this.rootLayout = rootLayout;
    this.sendInput = sendInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomVideoSendNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but never lets the inflater attach. addView attaches
   * only when requested, which requires a non-null parent.
   */
  @NonNull
  public static DialogRoomVideoSendNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_video_send_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomVideoSendNoticeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing:
      // etInput is checked first and send_input last.
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.img_is_top;
      ImageView imgIsTop = ViewBindings.findChildViewById(rootView, id);
      if (imgIsTop == null) {
        break missingId;
      }

      id = R.id.img_send_input;
      ImageView imgSendInput = ViewBindings.findChildViewById(rootView, id);
      if (imgSendInput == null) {
        break missingId;
      }

      id = R.id.otherView;
      View otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      // Taken from the root instead of searched for. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.send_input;
      FrameLayout sendInput = ViewBindings.findChildViewById(rootView, id);
      if (sendInput == null) {
        break missingId;
      }

      return new DialogRoomVideoSendNoticeBinding((LinearLayout) rootView, etInput, imgIsTop,
          imgSendInput, otherView, rootLayout, sendInput);
    }
    // Reached only after a break. For example, a layout lacking img_send_input reports the name
    // for R.id.img_send_input, because both earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
