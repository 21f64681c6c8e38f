/*
 * Binds the web layout, a FrameLayout root with a progress indicator, a background image, a video
 * container, a ViewStub and an X5WebView, into an immutable typed holder. Both inflate overloads
 * pass through bind. bind resolves the five children in a fixed order and throws on the first
 * missing id. The ViewStub is bound as the stub itself, so bind expects the stub to still be in
 * the tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.common.view.indicator.CoolIndicator;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoolIndicator indicator;

  @NonNull
  public final ImageView ivWebBackground;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Refers to the stub found at bind time; ViewStub.inflate removes the stub from its parent, so
   * this field never points at the inflated content.
   */
  @NonNull
  public final ViewStub viewStubBrowseMission;

  @NonNull
  public final X5WebView webView;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull CoolIndicator indicator,
      @NonNull ImageView ivWebBackground, @NonNull FrameLayout videoContainer,
      @NonNull ViewStub viewStubBrowseMission, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivWebBackground = ivWebBackground;
    this.videoContainer = videoContainer;
    this.viewStubBrowseMission = viewStubBrowseMission;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only through addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. If
    // video_container is absent, the lookups for indicator and ivWebBackground succeed, the third
    // returns null, and the exception names video_container.
    missingId: {
      id = R.id.indicator;
      CoolIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivWebBackground;
      ImageView ivWebBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivWebBackground == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.viewStubBrowseMission;
      // This succeeds only while the stub is still in the hierarchy; once the stub has been
      // inflated and removed, binding the same root stops here.
      ViewStub viewStubBrowseMission = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBrowseMission == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityWebBinding((FrameLayout) rootView, indicator, ivWebBackground,
          videoContainer, viewStubBrowseMission, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
