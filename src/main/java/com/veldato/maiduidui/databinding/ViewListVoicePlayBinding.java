/*
 * Wraps the inflated view_list_voice_play layout in a holder that exposes its close and play
 * images, seek bar, time text and inner RelativeLayout as final fields. The inflate overloads
 * produce the root view and hand it to bind. bind casts the root, then looks up each child in a
 * fixed order, and stops at the first one that is absent. Every field is set once in the private
 * constructor, so a binding that exists has all six views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewListVoicePlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by an id lookup,
   * so allMain and getRoot() are interchangeable.
   */
  @NonNull
  public final FrameLayout allMain;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final RelativeLayout voiceMain;

  private ViewListVoicePlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout allMain,
      @NonNull ImageView imgClose, @NonNull SeekBar playerSeekBar, @NonNull ImageView startPlay,
      @NonNull TextView textTime, @NonNull RelativeLayout voiceMain) {
    this.rootView = rootView;
    this.allMain = allMain;
    this.imgClose = imgClose;
    this.playerSeekBar = playerSeekBar;
    this.startPlay = startPlay;
    this.textTime = textTime;
    this.voiceMain = voiceMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListVoicePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListVoicePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent only supplies layout params; the attach, if
    // requested, is the addView below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_voice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListVoicePlayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing-id check runs.
      FrameLayout allMain = (FrameLayout) rootView;

      // Lookup order decides which id is reported when several are absent. For example, with both
      // imgClose and textTime missing, the loop breaks at imgClose and the message names imgClose
      // only.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.player_seek_bar;
      SeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.startPlay;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.voiceMain;
      RelativeLayout voiceMain = ViewBindings.findChildViewById(rootView, id);
      if (voiceMain == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the already-cast allMain, which is
      // why the two fields hold the same view.
      return new ViewListVoicePlayBinding((FrameLayout) rootView, allMain, imgClose, playerSeekBar,
          startPlay, textTime, voiceMain);
    }
    // Only reached through a break, so id holds the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
