/*
 * Binds the pay-success screen's layout to typed view fields. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, then calls bind. bind looks up each
 * required child by ID and passes them to the private constructor, and a lookup that comes back
 * null ends construction with an exception naming the absent resource.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgTopBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textVipEndTime;

  @NonNull
  public final FrameLayout titleBar;

  private ActivityPaySuccessBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgTopBg,
      @NonNull ImageView ivBack, @NonNull RecyclerView recycleView, @NonNull View statusBar,
      @NonNull TextView textVipEndTime, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.imgTopBg = imgTopBg;
    this.ivBack = ivBack;
    this.recycleView = recycleView;
    this.statusBar = statusBar;
    this.textVipEndTime = textVipEndTime;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned view is the layout
    // root and not the parent. Attaching happens by hand below, where a null parent combined with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so the exit path after the block can report which view
    // was not found.
    int id;
    // Any failed lookup breaks out of this block, and the method returns from inside it only when
    // all six views are found.
    missingId: {
      id = R.id.img_top_bg;
      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_vip_end_time;
      TextView textVipEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textVipEndTime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityPaySuccessBinding((FrameLayout) rootView, imgTopBg, ivBack, recycleView,
          statusBar, textVipEndTime, titleBar);
    }
    // Converts the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
