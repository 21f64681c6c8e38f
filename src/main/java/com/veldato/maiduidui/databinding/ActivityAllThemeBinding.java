/*
 * Binds the activity_all_theme layout by holding its LinearLayout root, an ErrorDataView and a
 * PullToRefreshRecyclerView in public final fields. The inflate overloads inflate the layout and
 * hand it to bind, which checks both children before it builds the object.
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
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityAllThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final PullToRefreshRecyclerView rvAllTheme;

  private ActivityAllThemeBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorDataView netErrorView, @NonNull PullToRefreshRecyclerView rvAllTheme) {
    this.rootView = rootView;
    this.netErrorView = netErrorView;
    this.rvAllTheme = rvAllTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload calls inflate with a null parent and false, so nothing is attached and parent
    // is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is the view bind
    // expects; any attaching is done by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllThemeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // netErrorView is checked first, so a root with neither child makes the message name
      // netErrorView.
      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.rv_all_theme;
      PullToRefreshRecyclerView rvAllTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvAllTheme == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException instead of returning a binding.
      return new ActivityAllThemeBinding((LinearLayout) rootView, netErrorView, rvAllTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
