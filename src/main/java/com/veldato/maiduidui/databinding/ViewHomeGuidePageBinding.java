/*
 * Binds the view_home_guide_page layout, exposing its RelativeLayout root and one ImageView child,
 * voteGuide. The inflate pair and bind follow one path: inflate the layout, attach it only when
 * asked, then look up vote_guide and build the binding, throwing if that view is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewHomeGuidePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView voteGuide;

  private ViewHomeGuidePageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView voteGuide) {
    this.rootView = rootView;
    this.voteGuide = voteGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called without attaching so the parent only sizes the layout params; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_home_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeGuidePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.vote_guide;
      ImageView voteGuide = ViewBindings.findChildViewById(rootView, id);
      if (voteGuide == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException even after the child was found.
      return new ViewHomeGuidePageBinding((RelativeLayout) rootView, voteGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
