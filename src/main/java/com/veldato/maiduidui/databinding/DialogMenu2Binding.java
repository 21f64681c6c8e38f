/*
 * Binds the dialog_menu2 layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up fifteen child views by ID and hands them,
 * with the root, to the private constructor. Either every lookup succeeds and an instance with
 * non-null references comes back, or bind throws before any instance exists.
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

public final class DialogMenu2Binding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor. None can be null, because bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivLikeView;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tvCenter;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogMenu2Binding(@NonNull LinearLayout rootView, @NonNull ImageView iv6,
      @NonNull ImageView ivCopy, @NonNull ImageView ivLikeView, @NonNull ImageView ivReply,
      @NonNull ImageView ivReport, @NonNull ImageView ivShare, @NonNull ImageView ivX,
      @NonNull LinearLayout layoutReport, @NonNull LinearLayout row2, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tvCenter) {
    this.rootView = rootView;
    this.iv6 = iv6;
    this.ivCopy = ivCopy;
    this.ivLikeView = ivLikeView;
    this.ivReply = ivReply;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.ivX = ivX;
    this.layoutReport = layoutReport;
    this.row2 = row2;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attachment is always
    // false here and is done by hand below, so bind always sees the layout's own root.
    View root = inflater.inflate(R.layout.dialog_menu2, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenu2Binding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.iv_6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_like_view;
      ImageView ivLikeView = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeView == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, so bind needs a root shaped
      // like this layout's root.
      return new DialogMenu2Binding((LinearLayout) rootView, iv6, ivCopy, ivLikeView, ivReply,
          ivReport, ivShare, ivX, layoutReport, row2, tv2, tv3, tv4, tv5, tv6, tvCenter);
    }
    // Reached only through a break, when id still holds the ID that was not found. getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
