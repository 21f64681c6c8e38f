/*
 * Binds the two views of layout_mine_tab_top_title. The inflated views go straight into a parent
 * that the caller must supply, and the parent itself is used as the binding's root. bind then
 * looks up both views and throws, naming the missing ID, if either one is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutMineTabTopTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgTitleTopBg;

  @NonNull
  public final TextView tvTitleBarName;

  private LayoutMineTabTopTitleBinding(@NonNull View rootView, @NonNull ImageView imgTitleTopBg,
      @NonNull TextView tvTitleBarName) {
    this.rootView = rootView;
    this.imgTitleTopBg = imgTitleTopBg;
    this.tvTitleBarName = tvTitleBarName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineTabTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This check makes a null parent fail at
    // once, with a clear message, instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent. That is why the
    // parent, not the inflated layout, becomes the root passed to bind.
    inflater.inflate(R.layout.layout_mine_tab_top_title, parent);
    return bind(parent);
  }

  /**
   * rootView may be any View. Unlike the other binding, nothing here casts it.
   */
  @NonNull
  public static LayoutMineTabTopTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_title_top_bg;
      ImageView imgTitleTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleTopBg == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_name;
      TextView tvTitleBarName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarName == null) {
        break missingId;
      }

      return new LayoutMineTabTopTitleBinding(rootView, imgTitleTopBg, tvTitleBarName);
    }
    // Reached only after a break. id still holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
