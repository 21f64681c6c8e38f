/*
 * Binds the live room chat layout: a LinearLayout root holding a chat room detail view, a chat
 * room session view and a FrameLayout container. Both inflate overloads hand off to bind, which
 * resolves the three children by ID. If one is absent, it fails at once with that ID's resource
 * name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ChatRoomDetailView;
import com.veldato.maiduidui.view.ChatRoomSessionView;

public final class ViewLiveRoomChatBinding implements ViewBinding {
  /**
   * Returned by getRoot already typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatRoomDetailView chatRoomDetailView;

  @NonNull
  public final ChatRoomSessionView chatRoomSessionView;

  @NonNull
  public final FrameLayout layoutChatParent;

  private ViewLiveRoomChatBinding(@NonNull LinearLayout rootView,
      @NonNull ChatRoomDetailView chatRoomDetailView,
      @NonNull ChatRoomSessionView chatRoomSessionView, @NonNull FrameLayout layoutChatParent) {
    this.rootView = rootView;
    this.chatRoomDetailView = chatRoomDetailView;
    this.chatRoomSessionView = chatRoomSessionView;
    this.layoutChatParent = layoutChatParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRoomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_room_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRoomChatBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null one breaks out. That leaves id pointing
    // at the missing view so the code after the block can report it.
    missingId: {
      id = R.id.chat_room_detail_view;
      ChatRoomDetailView chatRoomDetailView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomDetailView == null) {
        break missingId;
      }

      id = R.id.chat_room_session_view;
      ChatRoomSessionView chatRoomSessionView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSessionView == null) {
        break missingId;
      }

      id = R.id.layout_chat_parent;
      FrameLayout layoutChatParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatParent == null) {
        break missingId;
      }

      // By this point the three children are known to be non-null; only the cast of the root to
      // LinearLayout can still fail.
      return new ViewLiveRoomChatBinding((LinearLayout) rootView, chatRoomDetailView,
          chatRoomSessionView, layoutChatParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view raises NullPointerException with a readable message instead of leaving a
    // field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
