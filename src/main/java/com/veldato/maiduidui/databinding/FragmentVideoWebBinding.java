/*
 * Gives typed access to the fragment_video_web layout, exposing its FrameLayout root and a
 * ConsecutiveScrollerLayout inside it. inflate creates the tree and bind checks for the scroller
 * only, throwing when it is absent. As a result rootView and layoutWeb always refer to the same
 * view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentVideoWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, set in bind from the cast root.
   */
  @NonNull
  public final FrameLayout layoutWeb;

  @NonNull
  public final ConsecutiveScrollerLayout scrollLayout;

  private FragmentVideoWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutWeb,
      @NonNull ConsecutiveScrollerLayout scrollLayout) {
    this.rootView = rootView;
    this.layoutWeb = layoutWeb;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the layout root is returned, then adds it to the parent only when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentVideoWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoWebBinding bind(@NonNull View rootView) {
    // The root itself is the web container; only the scroller is looked up as a child.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      FrameLayout layoutWeb = (FrameLayout) rootView;

      id = R.id.scroll_layout;
      ConsecutiveScrollerLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      return new FragmentVideoWebBinding((FrameLayout) rootView, layoutWeb, scrollLayout);
    }
    // Only a missing scroller leads here, so the message names the scroll_layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
