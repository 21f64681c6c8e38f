/*
 * Gives typed access to a layout with a RelativeLayout root holding a back button, a FrameLayout,
 * a status-bar spacer view and a video pad view. Both inflate overloads pass the inflated root to
 * bind. bind resolves all four children in order. It builds the binding only when each one is
 * present and otherwise throws, naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VideoPadLayoutView;

public final class ActivityVideoPadPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout framePostLayout;

  @NonNull
  public final View statusBarSpaceView;

  @NonNull
  public final VideoPadLayoutView videoPadLayoutView;

  /**
   * Private so that construction goes through bind, which has already checked each view for null.
   */
  private ActivityVideoPadPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout framePostLayout,
      @NonNull View statusBarSpaceView, @NonNull VideoPadLayoutView videoPadLayoutView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.framePostLayout = framePostLayout;
    this.statusBarSpaceView = statusBarSpaceView;
    this.videoPadLayoutView = videoPadLayoutView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPadPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is neither attached nor sized by a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPadPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false yields layout params from parent; the add below then
    // attaches it, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_video_pad_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPadPlayBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Lookups run back button, post frame, spacer, then pad view; the first one missing ends the
    // block and the later ones are not checked.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.frame_post_layout;
      FrameLayout framePostLayout = ViewBindings.findChildViewById(rootView, id);
      if (framePostLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_space_view;
      // The spacer is bound as a plain View, so any view type with this id passes.
      View statusBarSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpaceView == null) {
        break missingId;
      }

      id = R.id.video_pad_layout_view;
      VideoPadLayoutView videoPadLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (videoPadLayoutView == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a RelativeLayout; otherwise ClassCastException
      // is thrown here.
      return new ActivityVideoPadPlayBinding((RelativeLayout) rootView, backButton,
          framePostLayout, statusBarSpaceView, videoPadLayoutView);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
