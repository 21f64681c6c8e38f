/*
 * Wraps the layout_main_msg_adapter_item_audio layout, a LinearLayout root holding one
 * ListVoicePlayView, and exposes that view as a field. inflate builds the tree and hands it to
 * bind, which returns the binding or throws if audio_play_view is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ListVoicePlayView;

public final class LayoutMainMsgAdapterItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListVoicePlayView audioPlayView;

  private LayoutMainMsgAdapterItemAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ListVoicePlayView audioPlayView) {
    this.rootView = rootView;
    this.audioPlayView = audioPlayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMsgAdapterItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMsgAdapterItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the LinearLayout root; a true
    // attachToParent adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_msg_adapter_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMsgAdapterItemAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audio_play_view;
      ListVoicePlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutMainMsgAdapterItemAudioBinding((LinearLayout) rootView, audioPlayView);
    }
    // With only one lookup, a failure here always names audio_play_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
