/*
 * Binds the video ad banner layout, whose LinearLayout root holds an ADBannerView exposed as
 * activityBannerView. Inflation goes through bind, which finds that one child by id. If the child
 * is absent, bind throws a NullPointerException naming the id. Otherwise it casts the root to
 * LinearLayout and builds the binding.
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
import com.veldato.maiduidui.view.ADBannerView;

public final class LayoutVideoAdBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ADBannerView activityBannerView;

  private LayoutVideoAdBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ADBannerView activityBannerView) {
    this.rootView = rootView;
    this.activityBannerView = activityBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which is
    // what bind expects; the optional attach happens next.
    View root = inflater.inflate(R.layout.layout_video_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoAdBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the only id the error path can report is activity_banner_view.
    missingId: {
      id = R.id.activity_banner_view;
      ADBannerView activityBannerView = ViewBindings.findChildViewById(rootView, id);
      if (activityBannerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutVideoAdBannerBinding((LinearLayout) rootView, activityBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
