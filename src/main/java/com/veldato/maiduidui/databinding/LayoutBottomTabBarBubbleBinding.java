/*
 * Binds the bottom tab bar bubble layout, whose root is a GradientBubbleFrameLayout holding one
 * TextView exposed as bottomTabBarBubbleText. Inflation hands the root to bind, which finds that
 * text view or throws a NullPointerException naming its ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.GradientBubbleFrameLayout;

public final class LayoutBottomTabBarBubbleBinding implements ViewBinding {
  @NonNull
  private final GradientBubbleFrameLayout rootView;

  @NonNull
  public final TextView bottomTabBarBubbleText;

  private LayoutBottomTabBarBubbleBinding(@NonNull GradientBubbleFrameLayout rootView,
      @NonNull TextView bottomTabBarBubbleText) {
    this.rootView = rootView;
    this.bottomTabBarBubbleText = bottomTabBarBubbleText;
  }

  @Override
  @NonNull
  public GradientBubbleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomTabBarBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomTabBarBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached by the inflater. Attaching
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_tab_bar_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomTabBarBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomTabBarBubbleText;
      // The text view must be a descendant of the bubble root. If it is absent, the block is left
      // and the exception below names bottomTabBarBubbleText.
      TextView bottomTabBarBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBarBubbleText == null) {
        break missingId;
      }

      // Casting the root to GradientBubbleFrameLayout means any other root type raises
      // ClassCastException.
      return new LayoutBottomTabBarBubbleBinding((GradientBubbleFrameLayout) rootView,
          bottomTabBarBubbleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
