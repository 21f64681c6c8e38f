/*
 * Inflates the layout_live_room_default resource and exposes its FrameLayout root plus five views
 * inside it: a FollowLiveRoomView, a LiveRoomChatView, a LiveRoomGiftGivingView and two plain
 * Views. inflate always finishes by calling bind, which looks the children up in a fixed order and
 * either returns a complete binding or throws, naming the first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveRoomChatView;
import com.veldato.maiduidui.view.LiveRoomGiftGivingView;
import com.veldato.maiduidui.view.live.FollowLiveRoomView;

public final class LayoutLiveRoomDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FollowLiveRoomView followLiveRoomView;

  @NonNull
  public final LiveRoomChatView liveRoomChatView;

  @NonNull
  public final LiveRoomGiftGivingView vLiveRoomGiftGiving;

  @NonNull
  public final View viewChatBottom;

  @NonNull
  public final View viewChatTop;

  private LayoutLiveRoomDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull FollowLiveRoomView followLiveRoomView, @NonNull LiveRoomChatView liveRoomChatView,
      @NonNull LiveRoomGiftGivingView vLiveRoomGiftGiving, @NonNull View viewChatBottom,
      @NonNull View viewChatTop) {
    this.rootView = rootView;
    this.followLiveRoomView = followLiveRoomView;
    this.liveRoomChatView = liveRoomChatView;
    this.vLiveRoomGiftGiving = vLiveRoomGiftGiving;
    this.viewChatBottom = viewChatBottom;
    this.viewChatTop = viewChatTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; attachment is a separate addView below, so passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_live_room_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomDefaultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // findChildViewById searches inside rootView's children, not rootView itself, and a null
    // result sends control past this block to the throw. Lookup order decides which id is named
    // when several are missing: with both chat Views absent, only view_chat_bottom is reported.
    missingId: {
      id = R.id.follow_live_room_view;
      FollowLiveRoomView followLiveRoomView = ViewBindings.findChildViewById(rootView, id);
      if (followLiveRoomView == null) {
        break missingId;
      }

      id = R.id.live_room_chat_view;
      LiveRoomChatView liveRoomChatView = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomChatView == null) {
        break missingId;
      }

      id = R.id.v_live_room_gift_giving;
      LiveRoomGiftGivingView vLiveRoomGiftGiving = ViewBindings.findChildViewById(rootView, id);
      if (vLiveRoomGiftGiving == null) {
        break missingId;
      }

      id = R.id.view_chat_bottom;
      View viewChatBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewChatBottom == null) {
        break missingId;
      }

      id = R.id.view_chat_top;
      View viewChatTop = ViewBindings.findChildViewById(rootView, id);
      if (viewChatTop == null) {
        break missingId;
      }

      // Each child's class is checked when the generic lookup result is assigned to its typed
      // local, so a wrong view class fails there with ClassCastException; the root is checked here
      // by the same kind of cast.
      return new LayoutLiveRoomDefaultBinding((FrameLayout) rootView, followLiveRoomView,
          liveRoomChatView, vLiveRoomGiftGiving, viewChatBottom, viewChatTop);
    }
    // getResourceName turns the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
