/*
 * Binds the module_item_vod_recommend layout, whose root is the VodRecommendModuleView, so
 * vodRecommendView is the root under a second name. Both inflate forms create the tree and hand it
 * to bind, which null-checks and casts the root without any child lookup.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VodRecommendModuleView;

public final class ModuleItemVodRecommendBinding implements ViewBinding {
  @NonNull
  private final VodRecommendModuleView rootView;

  @NonNull
  public final VodRecommendModuleView vodRecommendView;

  private ModuleItemVodRecommendBinding(@NonNull VodRecommendModuleView rootView,
      @NonNull VodRecommendModuleView vodRecommendView) {
    this.rootView = rootView;
    this.vodRecommendView = vodRecommendView;
  }

  @Override
  @NonNull
  public VodRecommendModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemVodRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemVodRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflation: parent supplies layout params, and addView runs only when
    // attachToParent is true, so the view is added at most once.
    View root = inflater.inflate(R.layout.module_item_vod_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemVodRecommendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results here if the root is not a VodRecommendModuleView.
    VodRecommendModuleView vodRecommendView = (VodRecommendModuleView) rootView;

    return new ModuleItemVodRecommendBinding((VodRecommendModuleView) rootView, vodRecommendView);
  }
}
