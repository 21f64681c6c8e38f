/*
 * Binds the item_medal_privilege layout: a LinearLayout root with an ImageView img_status and a
 * TextView text_info. bind resolves both children by id in that order and fails with the resource
 * name of the first one absent; the inflate overloads create the root and route it through bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * [item_medal_privilege] [item_medal_privilege]
 *
 */
public final class ItemMedalPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView textInfo;

  private ItemMedalPrivilegeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
      @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalPrivilegeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_status;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // declared type, so a view with this id but another class throws ClassCastException rather
      // than breaking out.
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The root is cast only after both children are found.
      return new ItemMedalPrivilegeBinding((LinearLayout) rootView, imgStatus, textInfo);
    }
    // Reached only through a break; if both children were missing, id still holds img_status, the
    // first checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
