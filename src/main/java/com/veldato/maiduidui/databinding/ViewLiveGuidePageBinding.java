/*
 * Binds the RelativeLayout root from view_live_guide_page to its single LiveGuideView child.
 * inflate creates the tree and passes the root to bind. bind throws with the id's resource name if
 * that child is missing, so a returned binding always holds it.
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
import com.veldato.maiduidui.view.guide.LiveGuideView;

public final class ViewLiveGuidePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LiveGuideView ivGuide;

  private ViewLiveGuidePageBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveGuideView ivGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveGuidePageBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // There is only one lookup, so on a break id can only be R.id.iv_guide.
    missingId: {
      id = R.id.iv_guide;
      LiveGuideView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root given to bind is not a
      // RelativeLayout.
      return new ViewLiveGuidePageBinding((RelativeLayout) rootView, ivGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
