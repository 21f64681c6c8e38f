/*
 * Holds the inflated view_search_error layout, a RelativeLayout root wrapping a single
 * StateLayout. Both inflate() overloads end in bind(). bind() finds that one child and wraps it
 * with the root, or throws with its resource name when it is absent.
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
import com.veldato.maiduidui.view.StateLayout;

/**
 * 搜索-错误页
 *
 */
public final class ViewSearchErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child exposed; callers reach the error layout's content through this StateLayout.
   */
  @NonNull
  public final StateLayout stateLayout;

  private ViewSearchErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added to parent only on request, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ViewSearchErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, id can only hold state_layout when the block breaks.
      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the StateLayout is found; other root types
      // throw ClassCastException.
      return new ViewSearchErrorBinding((RelativeLayout) rootView, stateLayout);
    }
    // A missing StateLayout gives a message ending in id/state_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
