/*
 * Wraps the banner item layout, whose root is a FrameLayout holding a ModuleBannerView child, so
 * callers reach that child without looking it up again. Both inflate overloads end in bind, which
 * finds the child by ID and builds the binding, whose fields are then fixed.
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
import com.veldato.maiduidui.view.ModuleBannerView;

public final class ModuleItemAdBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ModuleBannerView activityBannerView;

  private ModuleItemAdBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ModuleBannerView activityBannerView) {
    this.rootView = rootView;
    this.activityBannerView = activityBannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.module_item_ad_banner, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemAdBannerBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the child view was not found.
    int id;
    missingId: {
      id = R.id.activity_banner_view;
      ModuleBannerView activityBannerView = ViewBindings.findChildViewById(rootView, id);
      if (activityBannerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ModuleItemAdBannerBinding((FrameLayout) rootView, activityBannerView);
    }
    // Turns the numeric ID into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
