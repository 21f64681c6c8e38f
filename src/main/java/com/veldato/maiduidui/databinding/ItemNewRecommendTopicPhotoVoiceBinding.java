/*
 * Gives typed access to the LogFrameLayout at the root of the item_new_recommend_topic_photo_voice
 * layout. inflate builds the view tree, optionally attaches it to a parent and passes it to bind.
 * bind looks up no child views; it only checks for null and casts.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LogFrameLayout;

public final class ItemNewRecommendTopicPhotoVoiceBinding implements ViewBinding {
  @NonNull
  private final LogFrameLayout rootView;

  private ItemNewRecommendTopicPhotoVoiceBinding(@NonNull LogFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRecommendTopicPhotoVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRecommendTopicPhotoVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the new view without attaching it yet. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_new_recommend_topic_photo_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendTopicPhotoVoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new ItemNewRecommendTopicPhotoVoiceBinding((LogFrameLayout) rootView);
  }
}
