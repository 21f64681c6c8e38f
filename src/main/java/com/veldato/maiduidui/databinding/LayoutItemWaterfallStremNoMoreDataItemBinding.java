/*
 * Wraps a layout consisting of one TextView, so vNoMoreDataTips and getRoot() are the same object.
 * The two inflate overloads inflate and then bind. bind only checks for null and casts the root.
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

public final class LayoutItemWaterfallStremNoMoreDataItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView vNoMoreDataTips;

  private LayoutItemWaterfallStremNoMoreDataItemBinding(@NonNull TextView rootView,
      @NonNull TextView vNoMoreDataTips) {
    this.rootView = rootView;
    this.vNoMoreDataTips = vNoMoreDataTips;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemWaterfallStremNoMoreDataItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root; with a null parent, no LayoutParams are built from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWaterfallStremNoMoreDataItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the TextView rather than the parent. The parent is
    // used only for LayoutParams.
    View root = inflater.inflate(R.layout.layout_item_waterfall_strem_no_more_data_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent is not supported, since the view is added
      // here by hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWaterfallStremNoMoreDataItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root fails here with the message rootView, before the cast.
      throw new NullPointerException("rootView");
    }

    // The root itself becomes the field; a root of any type other than TextView raises
    // ClassCastException.
    TextView vNoMoreDataTips = (TextView) rootView;

    return new LayoutItemWaterfallStremNoMoreDataItemBinding((TextView) rootView, vNoMoreDataTips);
  }
}
