/*
 * Wraps an inflated day_item layout and exposes its TextView and two plain Views as typed fields.
 * Callers either use inflate, which inflates the layout and then runs bind, or call bind directly
 * on a view already inflated from that layout. bind looks up each child in a fixed order and
 * throws on the first one missing, so a built instance holds all three views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DayItemBinding implements ViewBinding {
  /**
   * Same object bind received, cast to RelativeLayout; getRoot hands it back under that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewRedDot;

  private DayItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv,
      @NonNull View viewBottomLine, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.tv = tv;
    this.viewBottomLine = viewBottomLine;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // parent, which is what bind needs, while parent still supplies layout params. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even after all three
      // children were found.
      return new DayItemBinding((RelativeLayout) rootView, tv, viewBottomLine, viewRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
