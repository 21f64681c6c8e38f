/*
 * Wraps a layout whose root is itself a TextView, so the single field and the root are the same
 * object. Both inflate overloads end in bind, which needs no child lookup.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class LayoutItemTestWaterfallStremItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTest;

  private LayoutItemTestWaterfallStremItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTestWaterfallStremItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no LayoutParams built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTestWaterfallStremItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for LayoutParams and adds the view by hand, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_test_waterfall_strem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTestWaterfallStremItemBinding bind(@NonNull View rootView) {
    // Runtime guard behind the @NonNull annotation; a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root itself to TextView fails with ClassCastException if the layout root is any
    // other type.
    TextView tvTest = (TextView) rootView;

    return new LayoutItemTestWaterfallStremItemBinding((TextView) rootView, tvTest);
  }
}
