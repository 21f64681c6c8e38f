/*
 * Gives typed access to a layout with a LinearLayout root holding two RelativeLayout rows, each
 * paired with an ImageView. The caller reads all four as public fields. Both inflate overloads
 * hand the inflated root to bind. bind resolves the four children in a fixed order and returns a
 * binding only if all of them exist; otherwise it throws.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityUseAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout hkLayout;

  @NonNull
  public final ImageView hkSelector;

  @NonNull
  public final RelativeLayout mainlandLayout;

  @NonNull
  public final ImageView mainlandSelector;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that each argument is non-null.
   */
  private ActivityUseAreaBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout hkLayout, @NonNull ImageView hkSelector,
      @NonNull RelativeLayout mainlandLayout, @NonNull ImageView mainlandSelector) {
    this.rootView = rootView;
    this.hkLayout = hkLayout;
    this.hkSelector = hkSelector;
    this.mainlandLayout = mainlandLayout;
    this.mainlandSelector = mainlandSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; it is attached manually below, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.activity_use_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseAreaBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Checks go layout, selector, layout, selector; a break on the first missing view skips the
    // rest, so only one id ever reaches the exception.
    missingId: {
      id = R.id.hk_layout;
      RelativeLayout hkLayout = ViewBindings.findChildViewById(rootView, id);
      if (hkLayout == null) {
        break missingId;
      }

      id = R.id.hk_selector;
      ImageView hkSelector = ViewBindings.findChildViewById(rootView, id);
      if (hkSelector == null) {
        break missingId;
      }

      id = R.id.mainland_layout;
      RelativeLayout mainlandLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlandLayout == null) {
        break missingId;
      }

      id = R.id.mainland_selector;
      ImageView mainlandSelector = ViewBindings.findChildViewById(rootView, id);
      if (mainlandSelector == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityUseAreaBinding((LinearLayout) rootView, hkLayout, hkSelector,
          mainlandLayout, mainlandSelector);
    }
    // This is reached only through a break, and id still holds the value set just before the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
