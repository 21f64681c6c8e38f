/*
 * Wraps the local video screen's view tree in one object holding its inner root layout, status bar
 * view, main video container and a ViewStub. inflate builds the tree from
 * R.layout.activity_local_video_view and passes the root to bind. bind finds the four children by
 * id and returns a binding or throws naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityLocalVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flRoot;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout videoMainLayout;

  /**
   * Holds the stub itself, not what it inflates. Once inflated, a ViewStub removes itself from its
   * parent, so this reference then points at a detached view.
   */
  @NonNull
  public final ViewStub viewStubVodTimingOffBlack;

  private ActivityLocalVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flRoot, @NonNull View statusBarView,
      @NonNull FrameLayout videoMainLayout, @NonNull ViewStub viewStubVodTimingOffBlack) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.statusBarView = statusBarView;
    this.videoMainLayout = videoMainLayout;
    this.viewStubVodTimingOffBlack = viewStubVodTimingOffBlack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; with attachToParent true the parent must be non-null, because it is
    // dereferenced below.
    View root = inflater.inflate(R.layout.activity_local_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalVideoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fl_root;
      RelativeLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.videoMainLayout;
      FrameLayout videoMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoMainLayout == null) {
        break missingId;
      }

      // The stub can only be found while it is still in the tree. bind must therefore run before
      // the stub is inflated, or this lookup fails and bind throws.
      id = R.id.view_stub_vod_timing_off_black;
      ViewStub viewStubVodTimingOffBlack = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVodTimingOffBlack == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four lookups succeed.
      return new ActivityLocalVideoViewBinding((RelativeLayout) rootView, flRoot, statusBarView,
          videoMainLayout, viewStubVodTimingOffBlack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
