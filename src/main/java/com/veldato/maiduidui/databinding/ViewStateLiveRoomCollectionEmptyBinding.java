/*
 * Holds the frame-layout root of the live-room collection empty state with its image and tips
 * text, so callers use fields instead of repeated lookups. Both inflate overloads build the layout
 * and pass its root to bind, which finds each child by id and throws on the first one it cannot
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * 空布局
 */
public final class ViewStateLiveRoomCollectionEmptyBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts the given view to FrameLayout, a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLiveRoomCollectionEmpty;

  @NonNull
  public final TextView tvTips;

  private ViewStateLiveRoomCollectionEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLiveRoomCollectionEmpty, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivLiveRoomCollectionEmpty = ivLiveRoomCollectionEmpty;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateLiveRoomCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateLiveRoomCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attachment
    // is left to the next step so the view is added once. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_state_live_room_collection_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateLiveRoomCollectionEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id always holds the one being tried. If the image is
    // found but tv_tips is not, the break reaches the throw with id still set to R.id.tv_tips.
    missingId: {
      id = R.id.ivLiveRoomCollectionEmpty;
      ImageView ivLiveRoomCollectionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveRoomCollectionEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ViewStateLiveRoomCollectionEmptyBinding((FrameLayout) rootView,
          ivLiveRoomCollectionEmpty, tvTips);
    }
    // The resource name is resolved only on failure, so the message names the absent view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
