/*
 * Binds a tab bar layout whose views are inflated straight into a caller's parent, which then
 * serves as the binding's root. The only inflate variant requires parent, adds the layout's
 * content to it and binds against parent itself. getRoot therefore returns that parent rather than
 * a view created from the layout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewBottomTabBarBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent was passed to inflate, or whatever
   * view was handed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTabbarBg;

  @NonNull
  public final LinearLayout tabContainer;

  private ViewBottomTabBarBinding(@NonNull View rootView, @NonNull ImageView ivTabbarBg,
      @NonNull LinearLayout tabContainer) {
    this.rootView = rootView;
    this.ivTabbarBg = ivTabbarBg;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated content to parent. That is why no addView step
    // follows, and why bind is given parent rather than the inflater's result.
    inflater.inflate(R.layout.view_bottom_tab_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBottomTabBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tabbar_bg;
      ImageView ivTabbarBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabbarBg == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      return new ViewBottomTabBarBinding(rootView, ivTabbarBg, tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
