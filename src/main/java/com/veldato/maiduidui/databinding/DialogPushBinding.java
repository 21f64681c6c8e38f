/*
 * Holds typed references to the seven child views of one dialog layout rooted in a RelativeLayout,
 * including a MyScrollView and a QMUI QMUIFrameLayout. inflate builds the tree from the layout
 * resource and hands it to bind. bind resolves each id in turn and returns the holder only if
 * every view is present; the first absent id is reported in a NullPointerException.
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
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.view.MyScrollView;

public final class DialogPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as MyScrollView, so the content_holder element must be that class for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final MyScrollView contentHolder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  /**
   * A QMUI frame layout, looked up by the id layout_image; it must have that exact type in the
   * layout.
   */
  @NonNull
  public final QMUIFrameLayout layoutImage;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogPushBinding(@NonNull RelativeLayout rootView,
      @NonNull MyScrollView contentHolder, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull QMUIFrameLayout layoutImage, @NonNull TextView tvBtn,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.layoutImage = layoutImage;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields layout params for that parent but returns the
    // layout's own root. addView below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Example: if iv_image is absent, contentHolder and ivClose are found, id becomes
    // R.id.iv_image, and layout_image, tv_btn, tv_content and tv_title are never searched.
    missingId: {
      id = R.id.content_holder;
      MyScrollView contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_image;
      QMUIFrameLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all seven lookups returned views. The RelativeLayout cast fails if the
      // layout's root has another type.
      return new DialogPushBinding((RelativeLayout) rootView, contentHolder, ivClose, ivImage,
          layoutImage, tvBtn, tvContent, tvTitle);
    }
    // The id left by the failed step is turned into its resource name, so the message names the
    // missing view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
