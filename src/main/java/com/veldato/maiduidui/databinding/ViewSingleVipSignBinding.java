/*
 * Binds the view_single_vip_sign layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own, so the parent itself serves as the binding's root. bind then
 * finds the sign status image, the rule description text and the VipModuleSignListTaskView under
 * that root, and throws if any of them is missing.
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
import com.veldato.maiduidui.view.VipModuleSignListTaskView;

public final class ViewSingleVipSignBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgSignStatus;

  @NonNull
  public final TextView tvSignRuleDescription;

  @NonNull
  public final VipModuleSignListTaskView vVipSignList;

  private ViewSingleVipSignBinding(@NonNull View rootView, @NonNull ImageView imgSignStatus,
      @NonNull TextView tvSignRuleDescription,
      @NonNull VipModuleSignListTaskView vVipSignList) {
    this.rootView = rootView;
    this.imgSignStatus = imgSignStatus;
    this.tvSignRuleDescription = tvSignRuleDescription;
    this.vVipSignList = vVipSignList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleVipSignBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are attached directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the parent, not the
    // returned view, is what gets passed to bind.
    inflater.inflate(R.layout.view_single_vip_sign, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSingleVipSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_sign_status;
      ImageView imgSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSignStatus == null) {
        break missingId;
      }

      id = R.id.tvSignRuleDescription;
      TextView tvSignRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRuleDescription == null) {
        break missingId;
      }

      id = R.id.vVipSignList;
      VipModuleSignListTaskView vVipSignList = ViewBindings.findChildViewById(rootView, id);
      if (vVipSignList == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, since here it is whatever parent the
      // caller gave.
      return new ViewSingleVipSignBinding(rootView, imgSignStatus, tvSignRuleDescription,
          vVipSignList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
