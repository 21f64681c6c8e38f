/*
 * Holds typed references to the views of the view_vip_subscribe_manager_for_app layout, whose root
 * is a FrameLayout. Both inflate overloads end in bind, which resolves eight children, including a
 * VipCircleImageView and a NestedScrollView, in declared order and fails fast on the first absent
 * one. A returned binding therefore never has a null field, and callers reach the root through
 * getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class ViewVipSubscribeManagerForAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final VipCircleImageView imgViewUserLogo;

  @NonNull
  public final LinearLayout itemContainerView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView textViewUserPhone;

  @NonNull
  public final ImageView titleBarBgView;

  /**
   * Private; bind is the only caller, so the non-null annotations hold for every instance.
   */
  private ViewVipSubscribeManagerForAppBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout emptyLayout,
      @NonNull VipCircleImageView imgViewUserLogo, @NonNull LinearLayout itemContainerView,
      @NonNull NestedScrollView nestedScrollview, @NonNull TextView textViewUserName,
      @NonNull TextView textViewUserPhone, @NonNull ImageView titleBarBgView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyLayout = emptyLayout;
    this.imgViewUserLogo = imgViewUserLogo;
    this.itemContainerView = itemContainerView;
    this.nestedScrollview = nestedScrollview;
    this.textViewUserName = textViewUserName;
    this.textViewUserPhone = textViewUserPhone;
    this.titleBarBgView = titleBarBgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipSubscribeManagerForAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated FrameLayout is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipSubscribeManagerForAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params; the false keeps attachment under the
    // control of the attachToParent flag instead.
    View root = inflater.inflate(R.layout.view_vip_subscribe_manager_for_app, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipSubscribeManagerForAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is reassigned before every lookup, so after a break it names the first child that was not
    // found; later children are never searched.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.img_view_user_logo;
      // The result is assigned without a class check, so a view with this id of another type
      // raises ClassCastException here rather than breaking.
      VipCircleImageView imgViewUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewUserLogo == null) {
        break missingId;
      }

      id = R.id.item_container_view;
      LinearLayout itemContainerView = ViewBindings.findChildViewById(rootView, id);
      if (itemContainerView == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.text_view_user_name;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.text_view_user_phone;
      TextView textViewUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserPhone == null) {
        break missingId;
      }

      id = R.id.title_bar_bg_view;
      ImageView titleBarBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBgView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // FrameLayout.
      return new ViewVipSubscribeManagerForAppBinding((FrameLayout) rootView, backButton,
          emptyLayout, imgViewUserLogo, itemContainerView, nestedScrollview, textViewUserName,
          textViewUserPhone, titleBarBgView);
    }
    // For example, if back_button is present but empty_layout is not, id holds R.id.empty_layout
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
