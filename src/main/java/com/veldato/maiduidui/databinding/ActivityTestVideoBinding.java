/*
 * Binds the activity_test_video layout, whose FrameLayout root contains a play button, an EditText
 * and an MddVideoView. inflate creates the tree and forwards the root to bind. bind finds the
 * three children by ID in order and builds the immutable holder only if all three exist; otherwise
 * it throws with the name of the first missing ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.MddVideoView;

public final class ActivityTestVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final EditText editTextView;

  @NonNull
  public final MddVideoView testVideoView;

  private ActivityTestVideoBinding(@NonNull FrameLayout rootView, @NonNull Button btnPlay,
      @NonNull EditText editTextView, @NonNull MddVideoView testVideoView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.editTextView = editTextView;
    this.testVideoView = testVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own FrameLayout; it is
    // attached to parent below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_test_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestVideoBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it identifies the absent view for the error
    // message.
    int id;
    missingId: {
      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.edit_text_view;
      EditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.test_video_view;
      // findChildViewById is generic, so its result is cast to MddVideoView on assignment; a
      // different view class under test_video_view throws ClassCastException here instead of
      // giving null.
      MddVideoView testVideoView = ViewBindings.findChildViewById(rootView, id);
      if (testVideoView == null) {
        break missingId;
      }

      return new ActivityTestVideoBinding((FrameLayout) rootView, btnPlay, editTextView,
          testVideoView);
    }
    // Converts the numeric ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
