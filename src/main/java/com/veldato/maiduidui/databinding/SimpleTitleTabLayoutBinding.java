/*
 * Binds the simple_title_tab_layout layout, whose root view is itself the SimpleTitleTabLayout. As
 * a result, bind does no child lookups, and rootView and tabLayout refer to the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vodModule.SimpleTitleTabLayout;

public final class SimpleTitleTabLayoutBinding implements ViewBinding {
  @NonNull
  private final SimpleTitleTabLayout rootView;

  @NonNull
  public final SimpleTitleTabLayout tabLayout;

  private SimpleTitleTabLayoutBinding(@NonNull SimpleTitleTabLayout rootView,
      @NonNull SimpleTitleTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SimpleTitleTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTitleTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTitleTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout root is what bind receives; a given parent
    // only supplies LayoutParams, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_title_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTitleTabLayoutBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException at this cast.
    SimpleTitleTabLayout tabLayout = (SimpleTitleTabLayout) rootView;

    return new SimpleTitleTabLayoutBinding((SimpleTitleTabLayout) rootView, tabLayout);
  }
}
