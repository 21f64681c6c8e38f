/*
 * Binds the module_year_vip_anim_tab_item layout, a ConstraintLayout holding two ListGifImageView
 * children, a TextView and a plain View, all found by id. inflate builds the tree and passes its
 * root to bind. bind checks the four ids in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;

public final class ModuleYearVipAnimTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListGifImageView imgYearItemTab;

  @NonNull
  public final ListGifImageView imgYearItemTabUnSelect;

  @NonNull
  public final TextView textTabItemTitle;

  @NonNull
  public final View viewCenterFlag;

  /**
   * Reached only from bind, with arguments in field order; the two ListGifImageView parameters
   * share a type, so swapping them at the call would compile and go unnoticed.
   */
  private ModuleYearVipAnimTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListGifImageView imgYearItemTab,
      @NonNull ListGifImageView imgYearItemTabUnSelect, @NonNull TextView textTabItemTitle,
      @NonNull View viewCenterFlag) {
    this.rootView = rootView;
    this.imgYearItemTab = imgYearItemTab;
    this.imgYearItemTabUnSelect = imgYearItemTabUnSelect;
    this.textTabItemTitle = textTabItemTitle;
    this.viewCenterFlag = viewCenterFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleYearVipAnimTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleYearVipAnimTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root itself is returned; a true attachToParent then adds it
    // to a parent that must not be null.
    View root = inflater.inflate(R.layout.module_year_vip_anim_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleYearVipAnimTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in this order and the first null breaks out with its id. For example, if
      // only text_tab_item_title is missing, the first two lookups succeed and the third one is
      // reported.
      ListGifImageView imgYearItemTab = ViewBindings.findChildViewById(rootView, R.id.img_year_item_tab);
      if (imgYearItemTab == null) {
        id = R.id.img_year_item_tab;
        break missingId;
      }
      ListGifImageView imgYearItemTabUnSelect = ViewBindings.findChildViewById(rootView, R.id.img_year_item_tab_un_select);
      if (imgYearItemTabUnSelect == null) {
        id = R.id.img_year_item_tab_un_select;
        break missingId;
      }
      TextView textTabItemTitle = ViewBindings.findChildViewById(rootView, R.id.text_tab_item_title);
      if (textTabItemTitle == null) {
        id = R.id.text_tab_item_title;
        break missingId;
      }
      // Typed as plain View, so this id is satisfied by any view class; the other three lookups
      // also fail with ClassCastException on a class mismatch.
      View viewCenterFlag = ViewBindings.findChildViewById(rootView, R.id.view_center_flag);
      if (viewCenterFlag == null) {
        id = R.id.view_center_flag;
        break missingId;
      }
      // The ConstraintLayout cast is applied to the root only at this point, after all four
      // children have been found.
      return new ModuleYearVipAnimTabItemBinding((ConstraintLayout) rootView, imgYearItemTab,
          imgYearItemTabUnSelect, textTabItemTitle, viewCenterFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
