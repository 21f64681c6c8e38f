/*
 * Binds the RelativeLayout root from view_live_guide_page_item to a FrameLayout and two
 * ImageViews. inflate builds the tree and passes the root to bind. bind resolves fl_live_guide,
 * iv_guide and iv_guide_close in that order and throws on the first one absent. Every field of a
 * returned binding is therefore non-null.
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

public final class ViewLiveGuidePageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLiveGuide;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivGuideClose;

  private ViewLiveGuidePageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLiveGuide, @NonNull ImageView ivGuide,
      @NonNull ImageView ivGuideClose) {
    this.rootView = rootView;
    this.flLiveGuide = flLiveGuide;
    this.ivGuide = ivGuide;
    this.ivGuideClose = ivGuideClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGuidePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveGuidePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only provides layout params. addView attaches
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_guide_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveGuidePageItemBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so the id held at a break is the one that failed. Example: if
    // fl_live_guide is found but iv_guide is not, the message names iv_guide and iv_guide_close is
    // skipped.
    missingId: {
      id = R.id.fl_live_guide;
      FrameLayout flLiveGuide = ViewBindings.findChildViewById(rootView, id);
      if (flLiveGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide_close;
      ImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideClose == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another type throws ClassCastException.
      return new ViewLiveGuidePageItemBinding((RelativeLayout) rootView, flLiveGuide, ivGuide,
          ivGuideClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
