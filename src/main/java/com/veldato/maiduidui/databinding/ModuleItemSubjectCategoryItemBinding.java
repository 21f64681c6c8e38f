/*
 * Binds a layout whose RelativeLayout root holds a click target, a VipCircleImageView cover and a
 * TextView name. inflate creates the tree and hands it to bind. bind looks up the three children
 * in a fixed order, stopping at the first one absent, and stores the root under two names. A
 * returned binding has every field set, and a failure names exactly one missing id.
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
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class ModuleItemSubjectCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so the binding requires only that a view with this id exists, not any
   * particular subclass.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final VipCircleImageView ivCover;

  /**
   * The root itself, exposed publicly, so llRoot and getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final TextView tvName;

  private ModuleItemSubjectCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View clickView, @NonNull VipCircleImageView ivCover, @NonNull RelativeLayout llRoot,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.ivCover = ivCover;
    this.llRoot = llRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemSubjectCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemSubjectCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done by hand and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.module_item_subject_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemSubjectCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      // Lookups run in the order click_view, iv_cover, tv_name. If both iv_cover and tv_name are
      // absent, only iv_cover is reported.
      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      VipCircleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // No lookup is done for the root, so it cannot fail here, but the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ModuleItemSubjectCategoryItemBinding((RelativeLayout) rootView, clickView, ivCover,
          llRoot, tvName);
    }
    // Converts the failing id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
