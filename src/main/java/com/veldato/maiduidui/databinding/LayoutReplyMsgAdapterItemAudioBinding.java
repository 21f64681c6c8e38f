/*
 * Connects layout_reply_msg_adapter_item_audio, whose root is a LinearLayout, to one required
 * ListVoicePlayView. inflate builds the tree and passes its root to bind, which looks up
 * audio_play_view. If that view is missing, bind throws a NullPointerException naming the id.
 * Otherwise it wraps the root and the child in an immutable holder.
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

public final class LayoutReplyMsgAdapterItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListVoicePlayView audioPlayView;

  private LayoutReplyMsgAdapterItemAudioBinding(@NonNull LinearLayout rootView,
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
  public static LayoutReplyMsgAdapterItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, attaching is done by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_reply_msg_adapter_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemAudioBinding bind(@NonNull View rootView) {
    int id = R.id.audio_play_view;
    ListVoicePlayView audioPlayView = ViewBindings.findChildViewById(rootView, id);
    if (audioPlayView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other root type fails this cast with
    // ClassCastException.
    return new LayoutReplyMsgAdapterItemAudioBinding((LinearLayout) rootView, audioPlayView);
  }
}
