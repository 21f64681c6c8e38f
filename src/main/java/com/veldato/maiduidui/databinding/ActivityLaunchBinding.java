/*
 * Gives typed access to the three views of the activity_launch layout: the slogan image,
 * layoutTopOnAdContainer and the vLoading progress bar. inflate creates the hierarchy and
 * delegates to bind. bind looks each child up by ID and constructs the binding only if all three
 * exist. Otherwise it throws a NullPointerException naming the missing ID. The root is held as a
 * FrameLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final RelativeLayout layoutTopOnAdContainer;

  @NonNull
  public final ProgressBar vLoading;

  private ActivityLaunchBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSlogan,
      @NonNull RelativeLayout layoutTopOnAdContainer, @NonNull ProgressBar vLoading) {
    this.rootView = rootView;
    this.ivSlogan = ivSlogan;
    this.layoutTopOnAdContainer = layoutTopOnAdContainer;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is what gets bound. attachToParent then adds it
    // by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so after a break it names the missing view.
    int id;
    // A null from any lookup jumps past the return to the error below. Lookups run in order:
    // iv_slogan, then layout_topOn_ad_container, then vLoading. If only vLoading is absent, id is
    // R.id.vLoading and the message names it.
    missingId: {
      id = R.id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.layout_topOn_ad_container;
      RelativeLayout layoutTopOnAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopOnAdContainer == null) {
        break missingId;
      }

      id = R.id.vLoading;
      ProgressBar vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // Runs only when all three views were found. The cast fails with ClassCastException if the
      // layout root is not a FrameLayout.
      return new ActivityLaunchBinding((FrameLayout) rootView, ivSlogan, layoutTopOnAdContainer,
          vLoading);
    }
    // getResourceName gives the readable resource name for the message and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
