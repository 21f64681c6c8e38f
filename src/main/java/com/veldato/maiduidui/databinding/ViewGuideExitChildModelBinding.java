/*
 * Binds the view_guide_exit_child_model layout, a RelativeLayout root with one required
 * GradientBubbleFrameLayout child. inflate creates the tree, optionally attaches it to the given
 * parent and then calls bind. bind looks up the child by id and either returns the binding or
 * throws a NullPointerException that names the missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.GradientBubbleFrameLayout;

public final class ViewGuideExitChildModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GradientBubbleFrameLayout vGuideExitChildModel;

  private ViewGuideExitChildModelBinding(@NonNull RelativeLayout rootView,
      @NonNull GradientBubbleFrameLayout vGuideExitChildModel) {
    this.rootView = rootView;
    this.vGuideExitChildModel = vGuideExitChildModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideExitChildModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideExitChildModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching yields layout params for it; attaching is left to the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guide_exit_child_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideExitChildModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup the label still routes the failure to the shared message below, where
    // id can only be R.id.v_guide_exit_child_model.
    missingId: {
      id = R.id.v_guide_exit_child_model;
      GradientBubbleFrameLayout vGuideExitChildModel = ViewBindings.findChildViewById(rootView, id);
      if (vGuideExitChildModel == null) {
        break missingId;
      }

      return new ViewGuideExitChildModelBinding((RelativeLayout) rootView, vGuideExitChildModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
