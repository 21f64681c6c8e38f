/*
 * Binds R.layout.layout_downloading_list_item, holding final references to its checkbox, two
 * frames, three images, a nested linear layout, a progress bar and four text views. Callers
 * inflate a new row through either inflate overload or wrap an existing row view with bind. In
 * both cases bind performs twelve id lookups in a fixed order and builds the object only when all
 * succeed. A failure at any step raises a NullPointerException naming the missing id, so no
 * half-filled binding is returned. The fields are final, so a binding keeps pointing at the same
 * views for its lifetime.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutDownloadingListItemBinding implements ViewBinding {
  /**
   * The constructor receives this view from bind's cast of the supplied root, so a root that is
   * not a LinearLayout fails in bind with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox downChoice;

  @NonNull
  public final FrameLayout flDownImg;

  @NonNull
  public final FrameLayout flDownMask;

  @NonNull
  public final ImageView ivDownFree;

  @NonNull
  public final RatioImageView ivDownImg;

  @NonNull
  public final ImageView ivDownStatus;

  @NonNull
  public final LinearLayout llDownloadingItem;

  @NonNull
  public final ProgressBar pbDownProgress;

  @NonNull
  public final TextView tvDownName;

  @NonNull
  public final TextView tvDownPregress;

  @NonNull
  public final TextView tvDownSpeedAndStatus;

  @NonNull
  public final TextView tvDownStatusText;

  /**
   * Private, so the only path to an instance is bind, which checks each of the twelve views for
   * null first.
   */
  private LayoutDownloadingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox downChoice, @NonNull FrameLayout flDownImg,
      @NonNull FrameLayout flDownMask, @NonNull ImageView ivDownFree,
      @NonNull RatioImageView ivDownImg, @NonNull ImageView ivDownStatus,
      @NonNull LinearLayout llDownloadingItem, @NonNull ProgressBar pbDownProgress,
      @NonNull TextView tvDownName, @NonNull TextView tvDownPregress,
      @NonNull TextView tvDownSpeedAndStatus, @NonNull TextView tvDownStatusText) {
    this.rootView = rootView;
    this.downChoice = downChoice;
    this.flDownImg = flDownImg;
    this.flDownMask = flDownMask;
    this.ivDownFree = ivDownFree;
    this.ivDownImg = ivDownImg;
    this.ivDownStatus = ivDownStatus;
    this.llDownloadingItem = llDownloadingItem;
    this.pbDownProgress = pbDownProgress;
    this.tvDownName = tvDownName;
    this.tvDownPregress = tvDownPregress;
    this.tvDownSpeedAndStatus = tvDownSpeedAndStatus;
    this.tvDownStatusText = tvDownStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned row still has to be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row and not the parent. bind then
    // searches under that row whether or not it was attached.
    View root = inflater.inflate(R.layout.layout_downloading_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadingListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so on a break id holds the view that was missing.
    // For example, a missing iv_down_free stops after three successful lookups, with id equal to
    // R.id.iv_down_free.
    missingId: {
      id = R.id.down_choice;
      CheckBox downChoice = ViewBindings.findChildViewById(rootView, id);
      if (downChoice == null) {
        break missingId;
      }

      id = R.id.fl_down_img;
      FrameLayout flDownImg = ViewBindings.findChildViewById(rootView, id);
      if (flDownImg == null) {
        break missingId;
      }

      id = R.id.fl_down_mask;
      FrameLayout flDownMask = ViewBindings.findChildViewById(rootView, id);
      if (flDownMask == null) {
        break missingId;
      }

      id = R.id.iv_down_free;
      ImageView ivDownFree = ViewBindings.findChildViewById(rootView, id);
      if (ivDownFree == null) {
        break missingId;
      }

      id = R.id.iv_down_img;
      RatioImageView ivDownImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDownImg == null) {
        break missingId;
      }

      id = R.id.iv_down_status;
      ImageView ivDownStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDownStatus == null) {
        break missingId;
      }

      id = R.id.ll_downloading_item;
      LinearLayout llDownloadingItem = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadingItem == null) {
        break missingId;
      }

      id = R.id.pb_down_progress;
      ProgressBar pbDownProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDownProgress == null) {
        break missingId;
      }

      id = R.id.tv_down_name;
      TextView tvDownName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownName == null) {
        break missingId;
      }

      id = R.id.tv_down_pregress;
      TextView tvDownPregress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownPregress == null) {
        break missingId;
      }

      id = R.id.tv_down_speed_and_status;
      TextView tvDownSpeedAndStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSpeedAndStatus == null) {
        break missingId;
      }

      id = R.id.tv_down_status_text;
      TextView tvDownStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvDownStatusText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several views share a
      // type (two FrameLayouts, two ImageViews, four TextViews), so swapping two of them would
      // still compile but bind the wrong views.
      return new LayoutDownloadingListItemBinding((LinearLayout) rootView, downChoice, flDownImg,
          flDownMask, ivDownFree, ivDownImg, ivDownStatus, llDownloadingItem, pbDownProgress,
          tvDownName, tvDownPregress, tvDownSpeedAndStatus, tvDownStatusText);
    }
    // Reports the failed id by resource name so the message points at the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
