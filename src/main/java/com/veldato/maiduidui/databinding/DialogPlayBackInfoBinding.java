/*
 * Binds the dialog_play_back_info layout, whose LinearLayout root holds three TextViews: info,
 * textStopPlay and textToPlay. inflate builds the layout and defers to bind, which finds each
 * child by ID before the private constructor stores them in final fields.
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

public final class DialogPlayBackInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView textStopPlay;

  @NonNull
  public final TextView textToPlay;

  private DialogPlayBackInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView info,
      @NonNull TextView textStopPlay, @NonNull TextView textToPlay) {
    this.rootView = rootView;
    this.info = info;
    this.textStopPlay = textStopPlay;
    this.textToPlay = textToPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayBackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayBackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned. When attachToParent is true, the root is
    // added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_play_back_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayBackInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.info;
      // Lookups run in the order info, textStopPlay, textToPlay. If info and textToPlay are both
      // absent, only info is named in the error.
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.textStopPlay;
      TextView textStopPlay = ViewBindings.findChildViewById(rootView, id);
      if (textStopPlay == null) {
        break missingId;
      }

      id = R.id.textToPlay;
      TextView textToPlay = ViewBindings.findChildViewById(rootView, id);
      if (textToPlay == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type throws ClassCastException instead
      // of the missing-view exception.
      return new DialogPlayBackInfoBinding((LinearLayout) rootView, info, textStopPlay, textToPlay);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
