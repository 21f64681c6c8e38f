/*
 * Binds a FrameLayout root that contains two instances of the same included item layout. Each
 * instance is exposed through its own ItemLiveRoomActionMsgBinding rather than as a raw view. bind
 * finds each include by ID and hands that child to ItemLiveRoomActionMsgBinding.bind, so the
 * nested binding resolves its own children. The outer binding exists only when both includes are
 * found and bound.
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

public final class ViewLiveTopMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemLiveRoomActionMsgBinding layoutMsg1;

  @NonNull
  public final ItemLiveRoomActionMsgBinding layoutMsg2;

  private ViewLiveTopMsgBinding(@NonNull FrameLayout rootView,
      @NonNull ItemLiveRoomActionMsgBinding layoutMsg1,
      @NonNull ItemLiveRoomActionMsgBinding layoutMsg2) {
    this.rootView = rootView;
    this.layoutMsg1 = layoutMsg1;
    this.layoutMsg2 = layoutMsg2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveTopMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveTopMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_top_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveTopMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_msg_1;
      // Looked up as a plain View and turned into a typed binding by the nested bind call below.
      View layoutMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg1 == null) {
        break missingId;
      }
      // Bound before layout_msg_2 is searched, so an exception from this nested bind passes
      // through unchanged and the second include is never examined.
      ItemLiveRoomActionMsgBinding binding_layoutMsg1 = ItemLiveRoomActionMsgBinding.bind(layoutMsg1);

      id = R.id.layout_msg_2;
      View layoutMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg2 == null) {
        break missingId;
      }
      ItemLiveRoomActionMsgBinding binding_layoutMsg2 = ItemLiveRoomActionMsgBinding.bind(layoutMsg2);

      return new ViewLiveTopMsgBinding((FrameLayout) rootView, binding_layoutMsg1,
          binding_layoutMsg2);
    }
    // The message names the include ID that was absent, for example layout_msg_2 when only the
    // first include exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
