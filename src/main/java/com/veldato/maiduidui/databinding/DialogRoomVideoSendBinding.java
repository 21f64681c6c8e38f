/*
 * Inflates the dialog_room_video_send layout and holds typed references to its views, so callers
 * do not look them up again. Eight public view fields are exposed: seven are found by id and one
 * is the root itself. Both inflate overloads end in bind, which resolves each child in a fixed
 * order. bind builds the instance only when every child is found; otherwise it throws, naming the
 * first id that was not found. All fields are final and are set once in the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogRoomVideoSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView nobleTrumpetButton;

  @NonNull
  public final LinearLayout nobleTrumpetLayout;

  @NonNull
  public final View otherView;

  /**
   * Same object as rootView. bind takes it by casting the root to LinearLayout rather than by
   * looking it up by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView sendInput;

  @NonNull
  public final TextView trumpetFlagView;

  @NonNull
  public final TextView trumpetTipsView;

  private DialogRoomVideoSendBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView nobleTrumpetButton, @NonNull LinearLayout nobleTrumpetLayout,
      @NonNull View otherView, @NonNull LinearLayout rootLayout, @NonNull TextView sendInput,
      @NonNull TextView trumpetFlagView, @NonNull TextView trumpetTipsView) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.nobleTrumpetButton = nobleTrumpetButton;
    this.nobleTrumpetLayout = nobleTrumpetLayout;
    this.otherView = otherView;
    this.rootLayout = rootLayout;
    this.sendInput = sendInput;
    this.trumpetFlagView = trumpetFlagView;
    this.trumpetTipsView = trumpetTipsView;
  }

  /**
   * Returns the top view that was bound. For this layout it is the same view as rootLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static DialogRoomVideoSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and the inflater itself never
   * attaches. Attaching happens through addView, so bind always receives the same root view.
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static DialogRoomVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_video_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast for both rootLayout and the constructor.
   * Another root type throws ClassCastException after the first four lookups succeed.
   */
  @NonNull
  public static DialogRoomVideoSendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it holds the id of the view that was
      // not found.
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.noble_trumpet_button;
      ImageView nobleTrumpetButton = ViewBindings.findChildViewById(rootView, id);
      if (nobleTrumpetButton == null) {
        break missingId;
      }

      id = R.id.noble_trumpet_layout;
      LinearLayout nobleTrumpetLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobleTrumpetLayout == null) {
        break missingId;
      }

      id = R.id.otherView;
      View otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      // The root itself serves as rootLayout. There is no lookup, so this step cannot break out of
      // the block.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sendInput;
      TextView sendInput = ViewBindings.findChildViewById(rootView, id);
      if (sendInput == null) {
        break missingId;
      }

      id = R.id.trumpet_flag_view;
      TextView trumpetFlagView = ViewBindings.findChildViewById(rootView, id);
      if (trumpetFlagView == null) {
        break missingId;
      }

      id = R.id.trumpet_tips_view;
      TextView trumpetTipsView = ViewBindings.findChildViewById(rootView, id);
      if (trumpetTipsView == null) {
        break missingId;
      }

      return new DialogRoomVideoSendBinding((LinearLayout) rootView, etInput, nobleTrumpetButton,
          nobleTrumpetLayout, otherView, rootLayout, sendInput, trumpetFlagView, trumpetTipsView);
    }
    // Example: etInput and noble_trumpet_button are found but noble_trumpet_layout is not. Then id
    // holds R.id.noble_trumpet_layout, and getResourceName yields a
    // package:id/noble_trumpet_layout string, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
