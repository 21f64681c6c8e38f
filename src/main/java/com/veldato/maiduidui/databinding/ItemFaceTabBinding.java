/*
 * Binds the item_face_tab layout, a RelativeLayout holding two ImageViews and a TextView kept as
 * ivFaceIcon, ivFaceNew and tvLock. bind looks each up by id and throws a NullPointerException
 * naming the first one not found; the inflate overloads create the tree and pass it to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemFaceTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFaceIcon;

  @NonNull
  public final ImageView ivFaceNew;

  @NonNull
  public final TextView tvLock;

  private ItemFaceTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFaceIcon,
      @NonNull ImageView ivFaceNew, @NonNull TextView tvLock) {
    this.rootView = rootView;
    this.ivFaceIcon = ivFaceIcon;
    this.ivFaceNew = ivFaceNew;
    this.tvLock = tvLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the RelativeLayout root; addView attaches it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_face_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, new, lock in that order; if iv_face_new is absent, the icon was found,
    // tv_lock is never searched, and id still holds iv_face_new for the message below.
    missingId: {
      id = R.id.iv_face_icon;
      ImageView ivFaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceIcon == null) {
        break missingId;
      }

      id = R.id.iv_face_new;
      ImageView ivFaceNew = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceNew == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      // The root is cast only after all three children exist, so a root of another class fails
      // here with ClassCastException.
      return new ItemFaceTabBinding((RelativeLayout) rootView, ivFaceIcon, ivFaceNew, tvLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
