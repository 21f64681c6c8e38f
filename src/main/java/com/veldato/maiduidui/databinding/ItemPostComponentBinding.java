/*
 * Binds the item_post_component layout: a LinearLayout root, kept also as llComponent, holding an
 * ImageView ivRadioBtn and a TextView tvTitle. inflate builds the tree and calls bind, which looks
 * up iv_radio_btn, reuses the root and looks up tv_title. It throws a NullPointerException naming
 * the first missing id.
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

public final class ItemPostComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRadioBtn;

  @NonNull
  public final LinearLayout llComponent;

  @NonNull
  public final TextView tvTitle;

  private ItemPostComponentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRadioBtn,
      @NonNull LinearLayout llComponent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRadioBtn = ivRadioBtn;
    this.llComponent = llComponent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; the attach happens once, through addView
    // below.
    View root = inflater.inflate(R.layout.item_post_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostComponentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // With ivRadioBtn found and tvTitle missing, id holds R.id.tv_title when the break fires, so
    // that resource name ends up in the message.
    missingId: {
      id = R.id.iv_radio_btn;
      ImageView ivRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioBtn == null) {
        break missingId;
      }

      // llComponent takes no id and cannot cause the missing-view error; it is the root itself, so
      // llComponent and getRoot are the same LinearLayout.
      LinearLayout llComponent = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPostComponentBinding((LinearLayout) rootView, ivRadioBtn, llComponent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
