/*
 * Binds the dialog_not_vip_tips layout, whose root is an OpenVipTipsConstraintLayout. bind treats
 * that root as the container field itself and then looks up an image and a text view by id. As a
 * result, container and getRoot always refer to the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.OpenVipTipsConstraintLayout;

public final class DialogNotVipTipsBinding implements ViewBinding {
  @NonNull
  private final OpenVipTipsConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final OpenVipTipsConstraintLayout container;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvOk;

  private DialogNotVipTipsBinding(@NonNull OpenVipTipsConstraintLayout rootView,
      @NonNull OpenVipTipsConstraintLayout container, @NonNull ImageView ivImg,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.container = container;
    this.ivImg = ivImg;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public OpenVipTipsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation, so bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_not_vip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotVipTipsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and sets no id. A root of another
      // type fails here with ClassCastException before any child is searched.
      OpenVipTipsConstraintLayout container = (OpenVipTipsConstraintLayout) rootView;

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // tv_ok is looked up only after iv_img is found; a missing tv_ok leaves id at its value for
      // the error message.
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogNotVipTipsBinding((OpenVipTipsConstraintLayout) rootView, container, ivImg,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
