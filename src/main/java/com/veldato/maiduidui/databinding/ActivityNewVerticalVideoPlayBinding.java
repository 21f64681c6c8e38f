/*
 * Binds the vertical short video layout, rooted at a FrameLayout. inflate builds the view tree and
 * hands its root to bind. bind looks up only the back button by id and throws with that id's
 * resource name if the button is absent. The short video container field is the root cast to
 * FrameLayout, so it and getRoot are one object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * 竖屏短视频流
 */
@SuppressWarnings("all")
public final class ActivityNewVerticalVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 返回按钮
   */
  @NonNull
  public final ImageView backButton;

  /**
   * 短视频容器
   */
  @NonNull
  public final FrameLayout flShortVodContainer;

  private ActivityNewVerticalVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout flShortVodContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.flShortVodContainer = flShortVodContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVerticalVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVerticalVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params, so passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_new_vertical_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVerticalVideoPlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.back_button;
      // If the layout lacks this view, the thrown message ends with id/back_button. A view with
      // this id but another class throws ClassCastException at this assignment instead.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      FrameLayout flShortVodContainer = (FrameLayout) rootView;

      return new ActivityNewVerticalVideoPlayBinding((FrameLayout) rootView, backButton,
          flShortVodContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
