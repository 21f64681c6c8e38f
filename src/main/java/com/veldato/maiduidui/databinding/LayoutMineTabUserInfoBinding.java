/*
 * Wraps a layout whose views are inflated straight into a caller-supplied parent, and exposes its
 * single ImageView, vBg. inflate adds the views to parent and then binds parent itself, so getRoot
 * returns the caller's container rather than a new view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutMineTabUserInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView vBg;

  private LayoutMineTabUserInfoBinding(@NonNull View rootView, @NonNull ImageView vBg) {
    this.rootView = rootView;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineTabUserInfoBinding bind(@NonNull View rootView) {
    // findChildViewById searches only the views inside rootView, not rootView itself. It returns
    // null when rootView is not a ViewGroup, which also ends in the exception below.
    ImageView vBg = ViewBindings.findChildViewById(rootView, R.id.v_bg);
    if (vBg == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.v_bg)
          )
      );
    }

    return new LayoutMineTabUserInfoBinding(rootView, vBg);
  }

  @NonNull
  public static LayoutMineTabUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the new views to parent and
    // returns parent, which is why bind receives parent.
    inflater.inflate(R.layout.layout_mine_tab_user_info, parent);
    return bind(parent);
  }
}
