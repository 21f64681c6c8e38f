/*
 * Binds the frame-layout root of the live-room collection error state to its icon, refresh image,
 * retry row and tips text. Inflating hands the new root to bind, which looks up four children in a
 * fixed order and builds the binding only once all four are present. A caller can keep the
 * returned instance and use retryLayout or ivRefresh without calling findViewById again.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * 错误页面
 */
public final class ViewStateLiveRoomCollectionErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as AppCompatImageView, not plain ImageView, so the view under iv_refresh must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final TextView tvTips;

  private ViewStateLiveRoomCollectionErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon, @NonNull AppCompatImageView ivRefresh,
      @NonNull LinearLayout retryLayout, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRefresh = ivRefresh;
    this.retryLayout = retryLayout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateLiveRoomCollectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateLiveRoomCollectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the attach step can be controlled separately; layout
    // params still come from the parent when one is given.
    View root = inflater.inflate(R.layout.view_state_live_room_collection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateLiveRoomCollectionErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on the first null lookup, skipping the constructor. For example, if
    // iv_icon and iv_refresh resolve but retry_layout does not, id equals R.id.retry_layout when
    // the block is left.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      // findChildViewById casts its result to the declared type, so a view of an unrelated class
      // under this id throws ClassCastException here instead of reaching the throw below.
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ViewStateLiveRoomCollectionErrorBinding((FrameLayout) rootView, ivIcon, ivRefresh,
          retryLayout, tvTips);
    }
    // Reached only after a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
