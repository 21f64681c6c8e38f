/*
 * Binds the audio comment item layout, whose LinearLayout root must contain one required child,
 * audio_play_view, held as a ListVoicePlayView. Both inflate overloads end in bind, which returns
 * the binding or throws a NullPointerException carrying the resource name of the missing ID.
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

public final class LayoutMyCommentAdapterItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListVoicePlayView audioPlayView;

  private LayoutMyCommentAdapterItemAudioBinding(@NonNull LinearLayout rootView,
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
  public static LayoutMyCommentAdapterItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching gives the root that parent's layout parameters;
   * addView then attaches it only when attachToParent is true.
   */
  @NonNull
  public static LayoutMyCommentAdapterItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_comment_adapter_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCommentAdapterItemAudioBinding bind(@NonNull View rootView) {
    // With a single lookup, a break always means audio_play_view was not found, so id names it in
    // the exception message.
    int id;
    missingId: {
      id = R.id.audio_play_view;
      ListVoicePlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutMyCommentAdapterItemAudioBinding((LinearLayout) rootView, audioPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
